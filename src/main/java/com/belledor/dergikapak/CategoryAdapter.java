/*
 * Feeds a navigation ListView from a list of Magazine entries, showing at first a slice of up to
 * ten and adding the rest when the footer on the last row is clicked. A click on a row's text does
 * one of two things. Entries without a nameUf are account menu items, and they are routed by label
 * to DrawerFragment methods. Magazine entries open ReadMagazineActivity with a member or a remote
 * action, depending on LoginHelper.hasRoles. The highlighted row is kept in the static
 * selectedItemView, which DrawerFragment's footer buttons also set and clear.
 */
package com.belledor.dergikapak;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belledor.dergikapak.helper.LoginHelper;
import com.belledor.dergikapak.magazines.ReadMagazineActivity;
import com.belledor.dergikapak.service.data.Magazine;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class CategoryAdapter extends BaseAdapter {

    /**
     * The rows actually shown: getCount, getItem and getView read only this list, never mData, so
     * positions are positions in this slice.
     */
    private List<Magazine> tempItems;
    private List<Magazine> mData;
    private BaseActivity baseActivity;
    /**
     * Visible slice length: 10 normally, lowered to the size of mData when it has fewer than 10
     * items.
     */
    private int tempItemSize = 10;
    private OnItemClickListener itemClickListener;
    /**
     * Static, so one highlight is shared by every adapter instance and by DrawerFragment, and
     * selecting anything clears the highlight set anywhere else.
     */
    public static View selectedItemView;
    /**
     * Cleared after the first footer click, which keeps the footer hidden once the full list is in
     * place.
     */
    protected boolean isLoadMore = true;

    public CategoryAdapter(BaseActivity baseActivity, List<Magazine> data, OnItemClickListener itemClickListener) {
        this.mData = data;
        this.baseActivity = baseActivity;
        tempItems = new LinkedList<>();
        this.itemClickListener = itemClickListener;
        // Must follow the creation of tempItems, which it fills.
        setTempItems();
    }

    public static class ViewHolder {
        private TextView textView;
        private LinearLayout footerView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means no recycled row is available, so a new one is inflated and its
        // holder is stored as the tag for later reuse.
        if (convertView == null) {
            convertView = baseActivity.getLayoutInflater().inflate(R.layout.navigation_item, parent, false);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.category);
            holder.footerView = (LinearLayout) convertView.findViewById(R.id.llMore);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Magazine category = tempItems.get(position);
        holder.textView.setText(category.getNameFormat());

        // The footer appears only on the last row, before expansion, and only when the slice was a
        // full ten. With 4 items tempItemSize becomes 4, so there is no footer. With exactly 10
        // items the footer shows, and its click adds nothing.
        if (position == tempItems.size() - 1 && isLoadMore && tempItemSize == 10) {
            holder.footerView.setVisibility(View.VISIBLE);
            holder.footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadAllItems();
                    // The list redraws on a later layout pass, so this flag is already false when
                    // getView runs again and the footer disappears.
                    isLoadMore = false;
                }
            });
        } else {
            // Recycled rows may still carry a visible footer from an earlier last row, so it is
            // hidden explicitly.
            holder.footerView.setVisibility(View.GONE);
        }

        holder.textView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void onClick(final View selectedView) {
                // Account menu entries have only a display name; magazines also have a nameUf
                if (category.getNameUf() == null) {
                    DrawerFragment fragment = (DrawerFragment) itemClickListener;
                    String itemName = category.getNameFormat();
                    // These labels must match the ones DrawerFragment.showLogOut builds, since
                    // matching is by exact text.
                    if (itemName.equals("Profil")) {
                        fragment.gotoProfil();
                    } else if (itemName.equals("Şifre Değiştirme")) {
                        fragment.gotoChangePassword();
                    } else if (itemName.equals("Sosyal Ağ Birleştirme")) {
                        fragment.gotoSocialAcounts();
                    } else if (itemName.equals("Çıkış")) {
                        LoginHelper.setUserLogOut(baseActivity);
                        if (itemClickListener instanceof DrawerFragment) {
                            fragment.gotoSignOut();
                        }
                    }
                } else {
                    // Role holders get the row highlighted and the drawer closed. Today's date, in
                    // day-month-year form, and the row position are passed with the member action.
                    if (LoginHelper.hasRoles(baseActivity)) {
                        if (selectedItemView != null) {
                            selectedItemView.setSelected(false);
                        }
                        selectedView.setSelected(true);
                        selectedItemView = selectedView;
                        baseActivity.closeDrawers();

                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                        String localTime = sdf.format(calendar.getTime());

                        Intent intent = new Intent(baseActivity, ReadMagazineActivity.class);
                        intent.putExtra("nameUf", category.getNameUf());
                        intent.putExtra("date", localTime);
                        intent.putExtra("position", position);
                        intent.setAction("com.belledor.gazetemanset.activity.ACTION.MEMBER");

                        baseActivity.startActivity(intent);
                    } else {
                        // Without roles only nameUf is passed, with the remote action and a fade
                        // transition.
                        Intent intent = new Intent(baseActivity, ReadMagazineActivity.class);
                        intent.setAction("com.belledor.gazetemanset.activity.ACTION.REMOTE");
                        intent.putExtra("nameUf", category.getNameUf());
                        baseActivity.startActivity(intent);
                        baseActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Takes the first 10 items, or all of them when there are fewer than 10 (then no footer
     * appears).
     */
    private void setTempItems() {
        // Shorter lists are shown whole. For example, 3 items give tempItemSize 3, and the footer
        // check in getView then fails.
        if (mData.size() < 10) {
            tempItemSize = mData.size();
        }
        for (int i = 0; i < tempItemSize; i++) {
            tempItems.add(mData.get(i));
        }
    }

    private void loadAllItems() {
        // Starts at the current slice length so rows already shown are not added twice. With 25
        // items, indices 10 to 24 are appended.
        for (int i = tempItems.size(); i < mData.size(); i++) {
            tempItems.add(mData.get(i));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tempItems != null ? tempItems.size() : 0;
    }

    @Override
    public Magazine getItem(int position) {
        return tempItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public int getTempItemSize() {
        return tempItemSize;
    }

    /**
     * Changing this after construction does not change which items are in tempItems; it only
     * affects the footer check in getView.
     */
    public void setTempItemSize(int tempItemSize) {
        this.tempItemSize = tempItemSize;
    }
}
