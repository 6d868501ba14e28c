// Stand-in for android.viewbinding.ViewBinding from com.android.databinding:viewbinding (not served
// here); the served databinding runtime's ViewDataBinding implements it.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {

    View getRoot();
}
