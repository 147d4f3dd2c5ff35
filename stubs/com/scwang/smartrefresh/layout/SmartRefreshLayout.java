// Stand-in for SmartRefreshLayout 1.x (not the real one): only what this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one scrolling child (its first child in the layout XML). A finger pulled down at least
 * 60dp from where the child was at its top refreshes; a finger pushed up while the child is at its
 * end, or a RecyclerView scrolled to its end, loads more. Each shows its spinner until
 * finishRefresh / finishLoadMore, and neither starts while the other runs.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int touchSlop;
    private final int pullDistance;
    private View content;
    private View header;
    private View footer;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private boolean downAtTop;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) loadMore();
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downAtTop = !content.canScrollVertically(-1);
                break;
            // Unlike the real layout, where the content and header follow the finger while it
            // drags and the gesture is judged as it moves, this stub has no drag animation and
            // only compares the lift point with the touch-down point.
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                if (downAtTop && dy >= pullDistance) {
                    refresh();
                } else if (dy <= -touchSlop && !content.canScrollVertically(1)) {
                    loadMore();
                }
                break;
        }
        return handled;
    }

    private void refresh() {
        if (!enableRefresh || refreshing || loading || onRefreshListener == null) return;
        refreshing = true;
        show(header, true);
        onRefreshListener.onRefresh(this);
    }

    private void loadMore() {
        if (!enableLoadMore || refreshing || loading || onLoadMoreListener == null) return;
        loading = true;
        show(footer, true);
        onLoadMoreListener.onLoadMore(this);
    }

    private static void show(View view, boolean shown) {
        if (view != null) view.setVisibility(shown ? VISIBLE : GONE);
    }

    public void setRefreshHeader(MaterialHeader header) {
        this.header = header;
        header.setVisibility(GONE);
        // Each call here adds one more header view and keeps any header set before, while the real
        // layout swaps out its old header for the new one.
        addView(header, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setRefreshFooter(BallPulseFooter footer) {
        this.footer = footer;
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void finishRefresh() {
        finishRefresh(0);
    }

    /** Ends the refresh and hides the header after delayed milliseconds. */
    public void finishRefresh(int delayed) {
        // The stub only hides the header when the delay is up, while the real layout animates the
        // header back out as the refresh finishes.
        postDelayed(() -> {
            refreshing = false;
            show(header, false);
        }, delayed);
    }

    public void finishLoadMore() {
        finishLoadMore(0);
    }

    /** Ends the load and hides the footer after delayed milliseconds. */
    public void finishLoadMore(int delayed) {
        postDelayed(() -> {
            loading = false;
            show(footer, false);
        }, delayed);
    }
}
