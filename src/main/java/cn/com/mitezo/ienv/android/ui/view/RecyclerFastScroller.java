/*
 * Lays a small grey bar over a FrameLayout and keeps its vertical position in proportion to an
 * attached RecyclerView's scroll offset. Touches on the frame jump the list to the matching
 * adapter position. attachRecyclerView must run before the thumb can move. It moves the one shared
 * scroll listener onto the new list. That listener and the touch handler both end in updateThumb,
 * which reads the list's scroll metrics afresh each time.
 */
package cn.com.mitezo.ienv.android.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A thumb beside a list that follows its scroll position; dragging the thumb scrolls the list.
 * attachRecyclerView may be called again with another list: the scroller then follows that one.
 */
public class RecyclerFastScroller extends FrameLayout {

    private final View thumb;
    private RecyclerView recyclerView;

    /**
     * A single instance is kept so it can be removed from the old list when another is attached.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            updateThumb();
        }
    };

    public RecyclerFastScroller(Context context) {
        this(context, null);
    }

    public RecyclerFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumb = new View(context);
        thumb.setBackgroundColor(Color.parseColor("#9A9A9A"));
        float density = context.getResources().getDisplayMetrics().density;
        // The thumb is 6 by 48 dp turned into pixels with the display density, for example 12 by
        // 96 px at density 2. It is pinned top-right and then moved by translation.
        addView(thumb, new LayoutParams(Math.round(6 * density), Math.round(48 * density), Gravity.TOP | Gravity.RIGHT));
    }

    public void attachRecyclerView(RecyclerView rv) {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        recyclerView = rv;
        recyclerView.addOnScrollListener(scrollListener);
        updateThumb();
    }

    private void updateThumb() {
        // range is the distance the list can scroll. An offset of 300 in a range of 600 gives 0.5,
        // which puts the thumb halfway down the free height. A list that cannot scroll gives range
        // 0, and the thumb stays at the top.
        int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        float fraction = range > 0 ? (float) recyclerView.computeVerticalScrollOffset() / range : 0;
        thumb.setTranslationY(fraction * (getHeight() - thumb.getHeight()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null || recyclerView.getAdapter() == null || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // The touch is clamped to 0..1 of this view's height and mapped to a position. With 21
            // items, a touch at mid-height scrolls to Math.round(0.5 * 20) = 10.
            float fraction = Math.max(0, Math.min(1, event.getY() / getHeight()));
            int last = recyclerView.getAdapter().getItemCount() - 1;
            recyclerView.scrollToPosition(Math.round(fraction * last));
            updateThumb();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
