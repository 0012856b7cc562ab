package cn.com.mitezo.ienv.android.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A RecyclerView that pages: pulling down while at the top asks the listener for the newer page
 * (onRefresh), scrolling to the end asks for the older one (onLoadMore). Each request stays
 * pending until setReFreshComplete or setloadMoreComplete is called.
 */
public class YRecycleview extends RecyclerView {

    /** How far, in pixels, a pull at the top must go to ask for a refresh. */
    private static final int PULL_DISTANCE = 100;

    public interface OnRefreshAndLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    private OnRefreshAndLoadMoreListener listener;
    private boolean refreshing = false;
    private boolean loadingMore = false;
    private float downY = -1;

    public YRecycleview(Context context) {
        this(context, null);
    }

    public YRecycleview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YRecycleview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE && !canScrollVertically(1)
                        && canScrollVertically(-1)) {
                    loadMore();
                }
            }
        });
    }

    public void setRefreshAndLoadMoreListener(OnRefreshAndLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (downY >= 0 && e.getY() - downY > PULL_DISTANCE && !canScrollVertically(-1)
                        && listener != null && !refreshing) {
                    refreshing = true;
                    listener.onRefresh();
                }
                downY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    private void loadMore() {
        if (listener != null && !loadingMore && !refreshing) {
            loadingMore = true;
            listener.onLoadMore();
        }
    }

    public void setReFreshComplete() {
        refreshing = false;
    }

    public void setloadMoreComplete() {
        loadingMore = false;
    }
}
