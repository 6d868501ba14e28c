/*
 * Exercises BaseRecyclerViewAdapter with two kinds of item. Plain MoreComment items are bound
 * through data binding, clicks report the item and its position, a load-more callback fires, and
 * additions update the list at once. Row items implementing IDiffUtilModel are compared by id and
 * content, and their updates land only after the main looper runs, so assertions poll.
 */
package com.belledor.pirimobile.commons.recyclerview.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import com.belledor.piriidcore.models.comment.MoreComment;
import com.belledor.pirimobile.commons.recyclerview.R;
import com.belledor.pirimobile.commons.recyclerview.diffutil.IDiffUtilModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseRecyclerViewAdapterTest {

    /**
     * Identity for diffing is the id, while equality covers id and text, so the same id with new
     * text counts as a changed row rather than a new one.
     */
    static class Row implements IDiffUtilModel {
        final int id;
        final String text;

        Row(int id, String text) { this.id = id; this.text = text; }
        @Override public int getId() { return id; }
        @Override public boolean equals(Object o) { return o instanceof Row && o.toString().equals(toString()); }
        @Override public int hashCode() { return toString().hashCode(); }
        @Override public String toString() { return id + text; }
    }

    @Test
    public void plainListBindsRowsClicksAndAsksForMore() {
        List<MoreComment> items = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            // The second argument is the count a row displays; the item at index 3 holds 4.
            items.add(new MoreComment(null, i));
        }
        BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter(R.layout.comment_more_item, items);
        List<Object> clicks = new ArrayList<>();
        int[] more = {0};
        adapter.setOnClickListener((item, position) -> clicks.addAll(Arrays.asList(item, position)));
        adapter.setLoadMoreListener(() -> more[0]++);
        // Rows are inflated within the module's AppTheme.
        RecyclerView list = new RecyclerView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        // A tall exact size lays out all five rows, so getChildAt(3) exists and the adapter has
        // bound every item.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 4000);

        View row = list.getChildAt(3);
        ((RecyclerViewBindingHolder) list.getChildViewHolder(row)).getBinding().executePendingBindings();
        assertEquals("4 tane daha yorum", ((TextView) row.findViewById(R.id.more_comment_item)).getText().toString());
        row.performClick();
        assertEquals(Arrays.asList(items.get(3), 3), clicks);
        // Five rows laid out produce exactly one load-more request.
        assertEquals(1, more[0]);

        // Single append, list insert at index 0, then list append: counts run 0 to 7 across eight
        // items.
        adapter.addData(new MoreComment(null, 6));
        adapter.addData(0, Collections.singletonList(new MoreComment(null, 0)));
        adapter.addData(Collections.singletonList(new MoreComment(null, 7)));
        assertEquals(8, adapter.getItemCount());
        assertEquals("0 7", ((MoreComment) adapter.getData().get(0)).getCount() + " "
                + ((MoreComment) adapter.getData().get(7)).getCount());
        // A null list empties the adapter.
        adapter.setData(null);
        assertEquals(0, adapter.getItemCount());
    }

    /** Diff results arrive from a background thread through the main looper. */
    private static void waitFor(BaseRecyclerViewAdapter adapter, String expected) throws InterruptedException {
        // Polls for up to about two seconds, idling the main looper each time so posted diff
        // results are applied.
        for (int i = 0; i < 100 && !adapter.getData().toString().equals(expected); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(expected, adapter.getData().toString());
    }

    @Test
    public void diffListAppliesChangesByIdAndContent() throws InterruptedException {
        BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter(R.layout.comment_more_item,
                Arrays.asList(new Row(1, "a"), new Row(2, "b")));
        // The list passed to the constructor counts at once, without waiting.
        assertEquals(2, adapter.getItemCount());
        List<String> events = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            // Only change and insert events are logged, and sorting removes any dependence on
            // callback order.
            @Override public void onItemRangeChanged(int start, int count, Object payload) { events.add("changed " + start); }
            @Override public void onItemRangeInserted(int start, int count) { events.add("inserted " + start); }
        });
        adapter.setData(Arrays.asList(new Row(1, "x"), new Row(2, "b"), new Row(3, "c")));
        waitFor(adapter, "[1x, 2b, 3c]");
        Collections.sort(events);
        // 1a became 1x, a change at 0; 3c is an insert at 2; the unchanged 2b raises nothing.
        assertEquals("[changed 0, inserted 2]", events.toString());

        adapter.addData(new Row(4, "d"));
        waitFor(adapter, "[1x, 2b, 3c, 4d]");
        adapter.addData(0, new Row(0, "z"));
        waitFor(adapter, "[0z, 1x, 2b, 3c, 4d]");
        List<Row> added = Collections.singletonList(new Row(5, "e"));
        adapter.addData(added);
        waitFor(adapter, "[0z, 1x, 2b, 3c, 4d, 5e]");
        // The caller's list is left as it was.
        assertEquals("[5e]", added.toString());
        adapter.addData(1, Collections.singletonList(new Row(9, "y")));
        waitFor(adapter, "[0z, 9y, 1x, 2b, 3c, 4d, 5e]");

        // Cleared, the adapter holds only what is added afterwards.
        adapter.setData(Collections.emptyList());
        // Clearing takes effect immediately, before any diff.
        assertEquals(0, adapter.getItemCount());
        adapter.addData(new Row(7, "g"));
        waitFor(adapter, "[7g]");
    }
}
