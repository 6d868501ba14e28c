/*
 * Checks an item decoration on a two-item vertical list laid out at 200 by 400 pixels under xhdpi,
 * where one dp is two pixels: items must be inset by the given dp margins, the margins must be
 * painted in the given color, and item content stays white.
 */
package com.belledor.pirimobile.commons.recyclerview.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.belledor.piriidcore.models.comment.MoreComment;
import com.belledor.pirimobile.commons.recyclerview.R;
import com.belledor.pirimobile.commons.recyclerview.base.BaseRecyclerViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi")
public class ItemDecorationTest {

    @Test
    public void padsItemsByDpAndPaintsTheMargins() {
        RecyclerView list = new RecyclerView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        // The asserts below read the arguments as left, top, right and bottom in dp: 1, 2, 3 and 4
        // become 2, 4, 6 and 8 pixels.
        list.addItemDecoration(new ItemDecoration(1, 2, 3, 4, Color.RED));
        list.setAdapter(new BaseRecyclerViewAdapter(R.layout.comment_more_item,
                Arrays.asList(new MoreComment(null, 1), new MoreComment(null, 2))));
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 200, 400);

        View first = list.getChildAt(0);
        assertEquals("2 4 194", first.getLeft() + " " + first.getTop() + " " + first.getRight());
        // The gap between rows is the first row's 8-pixel bottom margin plus the second row's
        // 4-pixel top margin.
        assertEquals(first.getBottom() + 8 + 4, list.getChildAt(1).getTop());

        Bitmap bitmap = Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888);
        list.draw(new Canvas(bitmap));
        // x=1 lies inside the 2-pixel left margin.
        assertEquals(Color.RED, bitmap.getPixel(1, 10));
        assertEquals(Color.RED, bitmap.getPixel(100, first.getBottom() + 2));
        assertEquals(Color.WHITE, bitmap.getPixel(100, 10));
    }
}
