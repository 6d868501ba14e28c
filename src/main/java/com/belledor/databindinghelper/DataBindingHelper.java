/*
 * Binding adapters and one binding conversion that layouts use to turn string colors, sizes, image
 * URLs and timestamps into changes on a view. Every method is static and keeps no state; each acts
 * only on the view it receives, and the attribute names in the annotations map layout values to
 * parameters. Several adapters skip null or empty input, and several swallow any exception so that
 * a bad value leaves the view as it was. Images load through Glide: the one-attribute adapter
 * looks up a placeholder and hands off to the two-attribute one.
 */
package com.belledor.databindinghelper;

import android.databinding.BindingAdapter;
import android.databinding.BindingConversion;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.belledor.pirimobile.android.helper.helper.DateHelper;
import com.belledor.pirimobile.android.helper.util.ScreenMeasure;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Class that contains new Data Binding adapters to set corresponding fields.
 */
public class DataBindingHelper {

    @BindingConversion
    public static ColorDrawable getColorDrawable(String color) {

        // A null color becomes black, and a value with no "#" anywhere gets one prefixed, so
        // "ff0000" becomes "#ff0000".
        if (color == null)
            color = "#000000";
        else if (!color.contains("#"))
            color = "#" + color;

        // Hex digits of either case match; the short form "#abc" stands for "#aabbcc".
        final String regex = "#([0-9a-f]{3}|[0-9a-f]{6}|[0-9a-f]{8})";

        final Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        final Matcher matcher = pattern.matcher(color);
        // Only a "#" followed by three digits has length 4. The replace doubles each word
        // character and leaves "#" alone, so that form is widened before parsing.
        if (matcher.matches())
            return new ColorDrawable(Color.parseColor(color.length() == 4 ? color.replaceAll("(\\w)", "$1$1") : color));

        // Anything the pattern rejects, such as "#12" or "red", falls back to black.
        return new ColorDrawable(Color.BLACK);
    }

    @BindingAdapter("deliveryTime")
    public static void getDeliveryTime(TextView view, String timeSt) {
        // When the input is null or empty, the view keeps its current text.
        if (timeSt != null && timeSt.length() > 0)
            view.setText(DateHelper.getDeliveryTime(timeSt, view.getContext()));
    }

    @BindingAdapter("width")
    public static void setLayoutWidth(View view, int width) {
        // The width is written into the existing params and then set again, so the view lays
        // itself out with the new size.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = width;
        view.setLayoutParams(lp);
    }

    @BindingAdapter("height")
    public static void setLayoutHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = height;
        view.setLayoutParams(lp);
    }

    @BindingAdapter("bgColor")
    public static void getBackGroundDrawableWithColor(View view, String colorCode) {
        if (colorCode != null && colorCode.length() > 0)
            try {
                // A background that is not a GradientDrawable, or a color string that does not
                // parse, throws here. The catch swallows it and leaves the background as it was.
                GradientDrawable bgShape = (GradientDrawable) view.getBackground();
                bgShape.setColor(Color.parseColor(colorCode));
            } catch (Exception ignore) {
            }

    }

    @BindingAdapter(value = {"roundedBgColor", "roundRadius"})
    public static void getRoundedBackGroundDrawableWithColor(View view, String colorCode, int roundRadius) {

        if (colorCode != null && colorCode.length() > 0)
            try {
                int colorInt = Color.parseColor(colorCode);

                // Both gradient stops use the same color, so the shape is a solid fill with
                // rounded corners.
                int[] colorsTemp = {colorInt, colorInt};
                GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colorsTemp);
                // The radius is passed through ScreenMeasure.dpToPx before it is used as the
                // corner radius.
                gradient.setCornerRadius(ScreenMeasure.dpToPx(view.getContext(), roundRadius));

                view.setBackground(gradient);
            } catch (Exception ignore) {
            }

    }

    @BindingAdapter(value = {"imageUrl"})
    public static void loadImage(ImageView view, String imageUrl) {
        // getIdentifier returns 0 when the app has no drawable named "placeholder", and the
        // overload then loads with no placeholder.
        int placeHolder = view.getResources()
                .getIdentifier("placeholder", "drawable", view.getContext().getPackageName());
        // When the enable_image_loader flag is false, no request is made and the view is left
        // untouched.
        if (view.getContext().getResources().getBoolean(R.bool.enable_image_loader))
            loadImage(view, imageUrl, placeHolder);
    }

    @BindingAdapter(value = {"imageUrl", "placeholder"})
    public static void loadImage(ImageView view, String imageUrl, int placeHolder) {
        RequestBuilder requestBuilder = Glide.with(view.getContext()).load(imageUrl);
        if (placeHolder != 0)
            requestBuilder = requestBuilder.apply(new RequestOptions().placeholder(placeHolder));

        requestBuilder.into(view);
    }

    /**
     * Not bound to any attribute; callers invoke it directly to cancel or clear Glide's load into
     * the view.
     */
    public static void unloadImage(ImageView view) {
        try {
            Glide.with(view.getContext()).clear(view);
        } catch (Exception ignore) {
        }

    }

    @BindingAdapter(value = {"timeInMillis", "dateFormat"})
    public static void setDateText(TextView view, long timeInMillis, String dateFormat) {
        if (dateFormat != null && !dateFormat.isEmpty()) {
            try {
                // Month and day names come out in Turkish, and Calendar.getInstance uses the
                // device's default time zone. An invalid pattern throws, and the text then stays
                // unchanged.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, new Locale("tr", "tr"));
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(timeInMillis);
                view.setText(simpleDateFormat.format(calendar.getTime()));
            } catch (Exception ignore) {
            }

        }
    }
}
