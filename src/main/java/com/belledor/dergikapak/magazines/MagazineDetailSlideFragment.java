/*
 * Shows one magazine page image in a pager and reports taps together with the page's position. The
 * image is either a plain view or, in full screen, a ScaleImageView. newInstance packs the url,
 * the mode and the position into the arguments. onCreateView reads the mode and picks the layout;
 * onActivityCreated, which runs after it, builds a resized image URL and loads it with Glide. Both
 * click paths meet in clickEvent, which forwards a tap only when a listener has been set through
 * setPageOnClickListener.
 */
package com.belledor.dergikapak.magazines;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.matabii.dev.scaleimageview.ScaleImageView;
import com.belledor.dergikapak.BaseFragment;
import com.belledor.dergikapak.R;
import com.belledor.dergikapak.helper.Config;
import com.belledor.dergikapak.helper.Tools;

@SuppressLint("RtlHardcoded")
public class MagazineDetailSlideFragment extends BaseFragment implements View.OnClickListener, ScaleImageView.OnClickImageListener {
    private String url;
    private boolean isFullScreen;
    private ImageView image;
    /**
     * Kept only in this field and not in the arguments, so a fragment the framework rebuilds has
     * no listener until one is set again, and its taps are ignored.
     */
    private OnPageClickListener onClickListener;
    private int position;
    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments no view is created, yet onActivityCreated still reads the arguments,
        // so instances should come from newInstance.
        if (getArguments() == null)
            return null;

        isFullScreen = getArguments().getBoolean("isFullScreen");
        View view;
        if (isFullScreen) {
            // The full screen layout's image is a ScaleImageView, which reports taps through its
            // own listener rather than through OnClickListener.
            view = inflater.inflate(R.layout.read_magazine_detail_slide_full_screen, container, false);
            image = view.findViewById(R.id.image);
            ((ScaleImageView) image).setOnClickImageListener(this);
        } else {
            view = inflater.inflate(R.layout.read_magazine_detail_slide, container, false);
            image = view.findViewById(R.id.image);
            image.setOnClickListener(this);
        }
        progressBar = view.findViewById(R.id.progress);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        url = getArguments().getString("url");

        // isFullScreen was set in onCreateView, which runs before this method.
        if (isFullScreen) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                url = String.format("http://resizer.media.example/?w=%s&h=0&url=%s", Tools.getScreenWidth(getActivity()), url);
            } else {
                // In portrait the width asked for is a third more than the screen width, using
                // integer pixels: a 1080 px screen gives 1080 + 360 = 1440.
                int w = Tools.getScreenWidth(getActivity()) + Tools.getScreenWidth(getActivity()) / 3;
                url = String.format("http://resizer.media.example/?w=%s&h=0&url=%s", w, url);
            }
        } else {
            // Outside full screen the list width from Config is used, the same width as in the
            // cover list.
            url = String.format("http://resizer.media.example/?w=%s&h=0&url=%s", Config.LIST_IMAGE_W, url);
        }

        position = getArguments().getInt("position");

        Glide.with(getContext())
                .load(url)
                .apply(new RequestOptions().fitCenter())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Hidden on both outcomes; returning false leaves Glide to set the result
                        // or error image.
                        progressBar.setVisibility(View.INVISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.INVISIBLE);
                        return false;
                    }
                })
                .into(image);
    }

    public void setPageOnClickListener(OnPageClickListener listener) {
        onClickListener = listener;
    }

    public static MagazineDetailSlideFragment newInstance(String image, boolean isFullScreen, int i) {
        MagazineDetailSlideFragment f = new MagazineDetailSlideFragment();
        Bundle args = new Bundle();
        args.putString("url", image);
        args.putBoolean("isFullScreen", isFullScreen);
        args.putInt("position", i);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onClick(View view) {
        clickEvent();
    }

    @Override
    public void onImageClick() {
        clickEvent();
    }

    private void clickEvent() {
        // Taps that come before a listener is set are dropped.
        if (onClickListener != null)
            onClickListener.onClick(position);
    }

    public interface OnPageClickListener {
        void onClick(int i);
    }
}
