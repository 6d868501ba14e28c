/*
 * Shows stored notifications as rows whose date text is a delivery time parsed from each item's
 * date string. Tapping a row opens ReadMagazineActivity. The intent extras and action depend on
 * whether LoginHelper.hasRoles reports roles for the context. The adapter keeps the same list
 * object the caller passes in, so removeItem changes that caller's list too.
 */
package com.belledor.dergikapak.notification;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belledor.dergikapak.R;
import com.belledor.dergikapak.helper.LoginHelper;
import com.belledor.dergikapak.magazines.ReadMagazineActivity;
import com.belledor.dergikapak.service.data.Notification;
import com.utils.widget.DeliveryTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    /**
     * Used both to build intents and, on the no-roles path, cast to Activity, so it must be an
     * Activity there.
     */
    private Context context;

    /**
     * Held by reference, not copied; may be null, which getItemCount treats as an empty list.
     */
    private List<Notification> mData;

    public NotificationAdapter(List<Notification> data, Context context) {
        mData = data;
        this.context = context;
    }

    /**
     * Removes from the list first, then reports the index so the item animator can animate that
     * single row out.
     */
    public void removeItem(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    @SuppressLint("InflateParams")
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the row's root layout parameters are not resolved against
        // the RecyclerView.
        View view = inflater.inflate(R.layout.notification_item, null);
        return new ViewHolder(view);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        DeliveryTextView holderTextView = viewHolder.getTextView();
        final Notification data = mData.get(position);
        // Built on each bind; the stored date must match this pattern exactly or parsing throws.
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        try {
            holderTextView.setDeliveryTime(df.parse(data.getDate()).getTime());
        } catch (ParseException e) {
            // On a date that fails to parse, only the trace is logged and no delivery time is set
            // during this bind.
            e.printStackTrace();
        }
        viewHolder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users with roles get the member action plus today's date in dd-MM-yyyy and the
                // row position. Others get the remote action with only the name extra.
                if (LoginHelper.hasRoles(context)) {
                    Calendar cal = Calendar.getInstance();
                    String date = new SimpleDateFormat("dd-MM-yyyy")
                            .format(cal.getTime());
                    Intent intent = new Intent(context, ReadMagazineActivity.class);
                    intent.putExtra("nameUf", "DerinTarih");
                    intent.putExtra("date", date);
                    intent.putExtra("position", position);
                    intent.setAction("com.belledor.gazetemanset.activity.ACTION.MEMBER");
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ReadMagazineActivity.class);
                    intent.setAction("com.belledor.gazetemanset.activity.ACTION.REMOTE");
                    intent.putExtra("nameUf", "DerinTarih");
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.fade_in,
                            R.anim.fade_out);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return mData != null ? mData.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once when the holder is created, so binds skip findViewById.
         */
        private final DeliveryTextView textView;

        private final View view;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = (DeliveryTextView) itemView.findViewById(R.id.date);
            view = itemView;
        }

        public DeliveryTextView getTextView() {
            return textView;
        }

        public View getView() {
            return view;
        }

    }

}
