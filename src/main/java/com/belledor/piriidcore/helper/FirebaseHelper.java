/*
 * Resolves the Firebase app registered under the name held in the second_db string resource, and
 * derives its Auth and Firestore instances and sign-in checks from it, so these helpers never use
 * the default app. That named app must already be initialized, or the lookup throws.
 */
package com.belledor.piriidcore.helper;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.belledor.piriidcore.R;

public class FirebaseHelper {

    public static FirebaseApp getFirebaseApp(Context context) {
        return FirebaseApp.getInstance(context.getResources().getString(R.string.second_db));
    }

    public static FirebaseAuth getAuth(Context context) {
        return FirebaseAuth.getInstance(getFirebaseApp(context));
    }

    public static FirebaseFirestore getDB(Context context) {
        return FirebaseFirestore.getInstance(getFirebaseApp(context));
    }

    public static boolean isLoggedIn(Context context) {
        return getAuth(context).getCurrentUser() != null;
    }

    public static boolean isAnonymouslyLoggedIn(Context context) {
        if (isLoggedIn(context)) {
            return getAuth(context).getCurrentUser().isAnonymous();
        } else {
            return false;
        }
    }
}
