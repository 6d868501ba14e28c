/*
 * Shows mailing lists as rows with a title, a description and an on/off switch, keyed by mailing
 * id. The map's iteration order defines the row positions. setData replaces the map and redraws
 * everything. checkUpdate matches the switches to a map of id to boolean and redraws only the rows
 * that change. Flipping a switch updates the shared model and then tells the listener the key and
 * its new state.
 */
package com.belledor.piriidui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.belledor.piriidcore.models.MailingModel;
import com.belledor.piriidui.R;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class MailingSubscriptionsAdapter extends RecyclerView.Adapter<MailingSubscriptionsAdapter.DenemeViewHolder> {

    private Map<String,MailingModel> map;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(String key, boolean isSelected);
    }

    public MailingSubscriptionsAdapter(Map<String,MailingModel> map,OnItemClickListener listener) {
        this.listener = listener;
        this.map = map;
    }

    @Override
    public DenemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mailing_subscription_item, parent, false);
        return new DenemeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DenemeViewHolder holder, int position) {
        // The row position becomes a key by indexing into the key set's array, which is rebuilt on
        // every bind, so rows follow the map's iteration order.
        holder.bind((String) map.keySet().toArray()[position]);
    }

    @Override
    public int getItemCount() {
        // A null map gives zero rows, which allows the adapter to be built before any data
        // arrives.
        return map != null?map.size():0;
    }


    /**
     * Indexes the values of the map passed in, in its insertion order, and does not use the
     * adapter's own map.
     */
    public MailingModel getByIndex(LinkedHashMap<String, MailingModel> map, int index) {
        return (MailingModel) (map.values().toArray())[index];
    }

    public void setData(Map<String,MailingModel> map){
        this.map = map;
        notifyDataSetChanged();
    }

    /**
     * The position must be the key's index in iteration order, or the wrong row is redrawn.
     */
    public void setItemChangedData(String key,boolean isSelected,int position){
        map.get(key).setSelected(isSelected);
            notifyItemChanged(position);
    }

    public void checkUpdate(Map<String,Object> map){
        // The position counts entries in the same order that onBindViewHolder uses, so it equals
        // the row index.
        int position = 0;
        for(Map.Entry<String,MailingModel> entry : this.map.entrySet()){
            // A key present in the incoming map takes that boolean, and only a value that differs
            // causes a redraw.
            if(map.containsKey(entry.getKey())){
                if(((boolean) map.get(entry.getKey())) != entry.getValue().isSelected())
                setItemChangedData(entry.getKey(),(boolean)map.get(entry.getKey()),position);
            }else{
                // A key missing from the incoming map counts as unsubscribed. Example: rows {a:on,
                // b:on} and incoming {a:true} leave a alone and turn b off at position 1.
                if(entry.getValue().isSelected()){
                    this.map.get(entry.getKey()).setSelected(false);
                    setItemChangedData(entry.getKey(),false,position);
                }
            }
            position++;
        }

    }

    /**
     * Replaces the map without notifying, so the rows change only after a later refresh.
     */
    public void initMailings(HashMap<String, MailingModel> subscriptionModelMap) {
        this.map = subscriptionModelMap;
    }


    public class DenemeViewHolder extends RecyclerView.ViewHolder {

        private TextView title,desc;
        private Switch aSwitch;

        public DenemeViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            desc = (TextView) itemView.findViewById(R.id.desc);
            aSwitch = (Switch) itemView.findViewById(R.id.switch1);
        }

        public void bind(final String key) {
            title.setText(map.get(key).getTitle());
            desc.setText(map.get(key).getDesc());
            // A recycled view's old listener is dropped first, so setting its state writes nothing.
            aSwitch.setOnCheckedChangeListener(null);
            aSwitch.setChecked(map.get(key).isSelected());
            aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // The model is updated before the listener is called, so a later rebind shows
                    // the new state.
                    map.get(key).setSelected(b);
                    listener.onItemClick(key,b);
                }
            });
        }
    }
}
