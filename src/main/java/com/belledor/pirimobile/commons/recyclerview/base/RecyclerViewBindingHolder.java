package com.belledor.pirimobile.commons.recyclerview.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds the data binding of a row; the row's layout must be a data binding layout.
 */
public class RecyclerViewBindingHolder extends RecyclerView.ViewHolder {

    private ViewDataBinding binding;

    public RecyclerViewBindingHolder(View itemView) {
        super(itemView);
        // The binding is made once per holder, and getBinding returns that same instance each time
        // the holder is reused.
        binding = DataBindingUtil.bind(itemView);
    }

    public ViewDataBinding getBinding() {
        return binding;
    }
}
