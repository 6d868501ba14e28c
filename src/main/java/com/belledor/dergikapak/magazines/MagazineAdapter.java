/*
 * Binds a list of Magazine items to RecyclerView rows that show a cover image and a formatted
 * date, and opens ReadMagazineActivity when a cover is tapped. The adapter works on the list it is
 * given: addItem and clear change it in place and notify the view, and the click handler reads
 * that same list at tap time. A tap sends the category key nameUf and the row position. When
 * LoginHelper.hasRoles is true it also sends the item's date string; otherwise it sends the whole
 * list as parcelables.
 */
package com.belledor.dergikapak.magazines;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.belledor.dergikapak.R;
import com.belledor.dergikapak.helper.Config;
import com.belledor.dergikapak.helper.LoginHelper;
import com.belledor.dergikapak.helper.Tools;
import com.belledor.dergikapak.service.data.Magazine;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MagazineAdapter extends RecyclerView.Adapter<MagazineAdapter.ViewHolder> {
    /**
     * Holds the caller's list object itself, not a copy; the click path casts it to ArrayList, so
     * it must be an ArrayList of Parcelable items.
     */
    private List<Magazine> mData;
    private Context context;
    /**
     * Category key passed unchanged to ReadMagazineActivity on every tap.
     */
    private String nameUf;

    public MagazineAdapter(Context context, List<Magazine> items, String nameUf) {
        mData = items;
        this.context = context;
        this.nameUf = nameUf;
    }

    @SuppressLint("InflateParams")
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The row is inflated without a parent, so the XML root's layout params are dropped; the
        // ones below are set by hand.
        View view = inflater.inflate(R.layout.magazine_slide_item, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Left, right and bottom use the slider_margin dimension; the top is a fixed 5dp converted
        // to pixels.
        params.setMargins((int) context.getResources().getDimension(R.dimen.slider_margin), Tools.convertIntDpToPixel(5, context), (int) context.getResources().getDimension(R.dimen.slider_margin), (int) context.getResources().getDimension(R.dimen.slider_margin));
        view.setLayoutParams(params);
        return new ViewHolder(view);
    }

    public void addItem(Magazine newsItem, int position) {
        // Position must be between 0 and the current size or List.add throws; notifyItemInserted
        // shifts later rows without rebinding all of them.
        mData.add(position, newsItem);
        notifyItemInserted(position);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        final ImageView imageView = viewHolder.getImageView();
        final ProgressBar progressBar = viewHolder.getProgressBar();
        Magazine item = mData.get(i);

        // A parsed value with day 5 and month index 2 renders as a bold 5, then the third month
        // name of the default locale, then the year.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss");
        try {
            Date date = simpleDateFormat.parse(item.getDate());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar.MONTH is zero-based, which matches the index into the locale's array of
            // month names.
            String monthStr = new DateFormatSymbols().getMonths()[calendar.get(Calendar.MONTH)];
            String dateStr = "<b>" + calendar.get(Calendar.DAY_OF_MONTH) + "</b> " + monthStr + " "
                    + calendar.get(Calendar.YEAR);
            viewHolder.getmDate().setText(Html.fromHtml(dateStr));
        } catch (ParseException e) {
            // A bad date shows none, not the date a recycled holder showed before.
            viewHolder.getmDate().setText(null);
            e.printStackTrace();
        }

        // Requests the cover from the resizer service at width Config.LIST_IMAGE_W and height 0 as
        // given, with the item's path as the source.
        String path = String.format("http://resizer.media.example/?w=%s&h=0&url=%s", Config.LIST_IMAGE_W, item.getPath());
        Glide.with(context)
                .load(path)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.INVISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.INVISIBLE);
                        return false;
                    }
                })
                .into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's current position: items inserted later shift rows without rebinding.
                int position = viewHolder.getAdapterPosition();
                // The two branches differ in action string and payload: one sends the item's date
                // string, the other sends the whole list and adds a fade transition.
                if (LoginHelper.hasRoles(context)) {
                    Intent intent = new Intent(context, ReadMagazineActivity.class);
                    intent.putExtra("nameUf", nameUf);
                    intent.putExtra("date", mData.get(position).getDateStr());
                    intent.putExtra("position", position);
                    intent.setAction("com.belledor.gazetemanset.activity.ACTION.MEMBER");
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ReadMagazineActivity.class);
                    intent.putExtra("nameUf", nameUf);
                    // This cast needs mData to be an ArrayList of Parcelable elements, or it
                    // throws at tap time.
                    intent.putParcelableArrayListExtra("news", (ArrayList<? extends Parcelable>) mData);
                    intent.putExtra("position", position);
                    intent.setAction("com.belledor.gazetemanset.activity.ACTION.LOCAL");
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }
        });
    }

    public void clear() {
        // The list is emptied in place, which also empties the caller's list, since both refer to
        // the same object.
        if (mData != null) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Finds its three views once at creation, so binding does no view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final ProgressBar progressBar;
        private final TextView mDate;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.page);
            progressBar = view.findViewById(R.id.progress);
            mDate = view.findViewById(R.id.date);
        }

        public ImageView getImageView() {
            return imageView;
        }

        public ProgressBar getProgressBar() {
            return progressBar;
        }

        public TextView getmDate() {
            return mDate;
        }
    }
}
