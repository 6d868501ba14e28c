package com.belledor.pirimobile.android.fontloader.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.belledor.pirimobile.android.fontloader.R;
import com.belledor.pirimobile.android.fontloader.helper.FontLoader;

/**
 * Textview component'i üzerine eklenmiş font'dur.
 * <p>
 * ---- Kullanım ---- <p>
 *     1- App klasörünü main içerisine 'assets' klasörü oluşturun.<p>
 *     2- oluşturulan 'assets' klasörü altına 'fonts' klasörü oluşturun. (Fontlarınızı bu bu klasör altına koyacaksınız).<p>
 *     4- Use 'typeface' ile font'u tanımlayabilirsiniz.
 *
 */
public class FontTextView extends TextView {

    private Context context;

    public FontTextView(Context mContext) {
        super(mContext);
        // In the layout editor no context is kept and no asset font is loaded.
        if (!isInEditMode())
            context = mContext;
    }

    public FontTextView(Context mContext, AttributeSet attrs) {
        this(mContext, attrs, 0);
    }

    public FontTextView(Context mContext, AttributeSet attrs, int defStyle) {
        super(mContext, attrs, defStyle);
        if (!isInEditMode()) {
            context = mContext;
            // Reads the custom "typeface" attribute; a missing attribute yields null, which is
            // then skipped.
            TypedArray styleAttrs = mContext.obtainStyledAttributes(attrs, R.styleable.FontTextView, defStyle, 0);
            String typeface = styleAttrs.getString(R.styleable.FontTextView_typeface);
            styleAttrs.recycle();
            // Must run after context is assigned, because the font loader needs it to reach the
            // assets.
            setTypeface(typeface);
        }
    }

    /**
     * Verilen fontu, text view component'ine atar.
     *
     * @param typeface - font ismi.
     */
    public void setTypeface(String typeface) {
        // A null name leaves the current typeface unchanged; the call resolves to TextView's
        // Typeface overload.
        if (!isInEditMode() && typeface != null)
            setTypeface(FontLoader.getInstance().getTypeFace(context, typeface));
    }
}
