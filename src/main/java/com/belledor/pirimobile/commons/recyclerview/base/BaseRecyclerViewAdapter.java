/*
 * Generic RecyclerView adapter that inflates one layout for every row and binds each item to that
 * layout's data-binding variable whose id is read as item from BR. It runs in one of two modes
 * held in the useDiffUtil flag: items implementing IDiffUtilModel go to an AsyncListDiffer, which
 * diffs lists off the main thread and posts row changes through AdapterListUpdateCallback; other
 * items stay in the plain data list with explicit notify calls. Every setter and add recomputes
 * the mode, and binding, counting, getData and getItemId read whichever list the flag selects.
 */
package com.belledor.pirimobile.commons.recyclerview.base;

import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.recyclerview.extensions.AsyncDifferConfig;
import android.support.v7.recyclerview.extensions.AsyncListDiffer;
import android.support.v7.util.AdapterListUpdateCallback;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belledor.pirimobile.commons.recyclerview.BR;
import com.belledor.pirimobile.commons.recyclerview.R;
import com.belledor.pirimobile.commons.recyclerview.diffutil.IDiffUtilModel;

import java.util.ArrayList;
import java.util.List;

public class BaseRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewBindingHolder> {

    /**
     * Backing list for plain mode; in diff mode the items live in diffHelper and this field is not
     * updated.
     */
    private List<?> data = new ArrayList<>();
    private AsyncListDiffer diffHelper;
    /**
     * Written as a side effect by both useDiffUtil overloads and read by every accessor.
     */
    private boolean useDiffUtil;

    public interface OnItemClickListener {
        void onClick(Object item, int position);
    }

    public interface OnLoadMoreListener {
        void loadMore();
    }

    public OnItemClickListener clickListener;
    public OnLoadMoreListener loadMoreListener;
    private int resourceId;

    public BaseRecyclerViewAdapter(int resourceId, List<?> data) {
        // The differ is created in both modes because the plain branch of setData also calls it.
        this.diffHelper = new AsyncListDiffer(new AdapterListUpdateCallback(this),
                new AsyncDifferConfig.Builder(DIFF_CALLBACK).build());
        this.resourceId = resourceId;
        // Field initialisers have already run, so data is the empty list here and the mode depends
        // only on the given list's first element; an empty or null list starts in plain mode.
        if (useDiffUtil(data)) {
            diffHelper.submitList(data);
        } else {
            this.data = data;
        }
    }

    @NonNull
    @Override
    public RecyclerViewBindingHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(resourceId, viewGroup, false);
        return new RecyclerViewBindingHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewBindingHolder recyclerViewBindingHolder, int i) {
        List list = useDiffUtil ? diffHelper.getCurrentList() : data;

        // Positions past the list and null items get no binding and their click listener is
        // cleared, so a recycled view does not keep the previous row's click.
        if (list != null && list.size() > i && list.get(i) != null) {

            try {
                // If the inflated layout has no variable with this id, setVariable returns false
                // and binding stops with no click or load-more handling.
                if (!recyclerViewBindingHolder.getBinding().setVariable((Integer) BR.class.getDeclaredField("item").get(BR.class), list.get(i))) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            // View.setForeground exists from API 23 on, so the selectableItemBackground ripple is
            // only added there, and only when a click listener is set.
            if (clickListener != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int[] attrs = new int[]{R.attr.selectableItemBackground};
                TypedArray typedArray = recyclerViewBindingHolder.getBinding().getRoot().getContext().obtainStyledAttributes(attrs);
                int backgroundResource = typedArray.getResourceId(0, 0);
                typedArray.recycle();
                recyclerViewBindingHolder.getBinding().getRoot().setForeground(recyclerViewBindingHolder.getBinding().getRoot().getContext().getDrawable(backgroundResource));
            }
            recyclerViewBindingHolder.getBinding().getRoot().setOnClickListener(v -> {
                if (clickListener != null && recyclerViewBindingHolder.getAdapterPosition() > -1) {
                    // Reads the list held now: a later submit may have moved this row without a rebind.
                    clickListener.onClick(getData().get(recyclerViewBindingHolder.getAdapterPosition()), recyclerViewBindingHolder.getAdapterPosition());
                }
            });

            if (loadMoreListener != null) {
                // Fires when the third-from-last row is bound: with 20 rows, binding position 17
                // calls loadMore; with fewer than 3 rows it never fires.
                if (i == getItemCount() - 3) {
                    loadMoreListener.loadMore();
                }
            }
        } else {
            if (recyclerViewBindingHolder.getBinding() != null) {
                recyclerViewBindingHolder.getBinding().getRoot().setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list from the constructor or setData is replaced here, so the plain-mode size
        // call cannot fail.
        if (data == null)
            data = new ArrayList<>();

        return useDiffUtil ? diffHelper.getCurrentList().size() : data.size();
    }

    public void setData(List<?> data) {
        // Mode is recomputed on each call: a non-empty list of IDiffUtilModel items, or plain data
        // that already starts with one, selects the differ.
        if (useDiffUtil(data)) {
            diffHelper.submitList(data);
        } else {
            // The differ's items go too, so a later diff add does not bring them back.
            diffHelper.submitList(null);
            this.data = data;
            notifyDataSetChanged();
        }
    }

    public List<?> getData() {
        return useDiffUtil ? diffHelper.getCurrentList() : data;
    }

    public <T> void addData(List<T> data) {
        if (useDiffUtil(data)) {
            if (data != null) {
                // Copies the current list because submitted lists must not be mutated, nor the
                // caller's list.
                List<T> list = new ArrayList<T>(diffHelper.getCurrentList());
                list.addAll(data);
                diffHelper.submitList(list);
            }
        } else {
            if (this.data == null)
                this.data = new ArrayList();

            ((List) this.data).addAll(data);
            // The range starts at the old end: 5 rows plus 3 added gives
            // notifyItemRangeInserted(5, 3).
            notifyItemRangeInserted(this.data.size() - data.size(), data.size());
        }
    }

    public <T> void addData(int index, List<T> data) {
        if (useDiffUtil(data)) {
            if (data != null) {
                List<T> list = new ArrayList<T>(diffHelper.getCurrentList());
                // An index outside 0..size throws IndexOutOfBoundsException from ArrayList before
                // anything is submitted.
                list.addAll(index, data);
                diffHelper.submitList(list);
            }
        } else {
            if (this.data == null)
                this.data = new ArrayList();

            ((List) this.data).addAll(index, data);
            notifyItemRangeInserted(index, data.size());
        }
    }

    public <T> void addData(T data) {
        // A single item selects diff mode only if it implements IDiffUtilModel itself or the plain
        // list's first item does; a null item with null data also selects it.
        if (useDiffUtil(data)) {
            if (data != null) {
                List<T> list = new ArrayList<T>(diffHelper.getCurrentList());
                list.add(data);
                diffHelper.submitList(list);
            }
        } else {
            if (this.data == null)
                this.data = new ArrayList();

            ((List<T>) this.data).add(data);
            notifyItemInserted(this.data.size() - 1);
        }
    }

    public <T> void addData(int index, T data) {
        if (useDiffUtil(data)) {
            if (data != null) {
                List<T> list = new ArrayList<T>(diffHelper.getCurrentList());
                list.add(index, data);
                diffHelper.submitList(list);
            }
        } else {
            if (this.data == null)
                this.data = new ArrayList();

            ((List<T>) this.data).add(index, data);
            notifyItemInserted(index);
        }
    }

    /**
     * Rows count as the same item when getId matches and as unchanged when equals holds; the
     * differ uses these answers to decide which rows to insert, remove or update.
     */
    private static final DiffUtil.ItemCallback<IDiffUtilModel> DIFF_CALLBACK = new DiffUtil.ItemCallback<IDiffUtilModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull IDiffUtilModel oldItem, @NonNull IDiffUtilModel newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull IDiffUtilModel oldItem, @NonNull IDiffUtilModel newItem) {
            return oldItem.equals(newItem);
        }
    };

    private boolean useDiffUtil(List<?> list) {
        // Only first elements are checked, so a mixed list is judged by its first item alone.
        useDiffUtil = (((list == null) && (data == null)) || ((list != null) && (list.size() > 0) && (list.get(0) instanceof IDiffUtilModel)))
                || (((data != null) && (data.size() > 0) && (data.get(0) instanceof IDiffUtilModel)));

        return useDiffUtil;
    }

    private boolean useDiffUtil(Object object) {
        useDiffUtil = (((object == null) && (data == null)) || (object instanceof IDiffUtilModel))
                || (((data != null) && (data.size() > 0) && (data.get(0) instanceof IDiffUtilModel)));

        return useDiffUtil;
    }

    public void setOnClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public long getItemId(int position) {
        if (useDiffUtil) {
            // Ids are the items' hash codes; plain mode falls back to the default id for an empty
            // list or a position past its end.
            return diffHelper.getCurrentList().get(position).hashCode();
        } else {
            if (data.size() > 0 && position < data.size()) {
                return data.get(position).hashCode();
            } else {
                return super.getItemId(position);
            }
        }
    }
}
