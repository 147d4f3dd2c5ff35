package com.mellavik.intermodal.ui.view;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes a horizontally scrolling RecyclerView (HorizontalPageLayoutManager) move by whole pages:
 * a fling turns one page, a slow drag settles on the nearest page, and each new page index is
 * reported to the listener.
 */
public class PagingScrollHelper {
    private RecyclerView recyclerView;
    private onPageChangeListener listener;
    /**
     * Last page index reported; the listener fires only when it changes.
     */
    private int page;

    public interface onPageChangeListener {
        void onPageChange(int index);
    }

    public void setUpRecycleView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // The extent is one page width, so offset / size is the current page. The view
                // must be laid out first, since an extent of 0 would divide by zero.
                int size = recyclerView.computeHorizontalScrollExtent();
                int offset = recyclerView.computeHorizontalScrollOffset();
                // A rightward fling (velocityX > 0) goes one page on; any other fling returns to
                // the start of the current page. Size 1000, offset 1500 gives page 2, a scroll of
                // 500. Returning true stops RecyclerView's own fling.
                int target = offset / size + (velocityX > 0 ? 1 : 0);
                recyclerView.smoothScrollBy(target * size - offset, 0);
                return true;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                int size = rv.computeHorizontalScrollExtent();
                int offset = rv.computeHorizontalScrollOffset();
                // Rounds to the nearest page: offset 1400 at size 1000 gives page 1, offset 1600
                // gives page 2.
                int nearest = (offset + size / 2) / size;
                // Off a page boundary another snap scroll starts. The page is reported only when a
                // scroll ends exactly on a boundary.
                if (nearest * size != offset) {
                    rv.smoothScrollBy(nearest * size - offset, 0);
                } else if (nearest != page) {
                    page = nearest;
                    // The listener must be set before the first page change.
                    listener.onPageChange(page);
                }
            }
        });
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Call after setting up or replacing the layout manager: a new one starts on page 0.
     */
    public void updateLayoutManger() {
        page = 0;
    }

    /**
     * Scrolls to the page with the given index.
     */
    public void scrollToPosition(int position) {
        // position is a page index; the distance is taken from the current offset.
        int size = recyclerView.computeHorizontalScrollExtent();
        recyclerView.smoothScrollBy(position * size - recyclerView.computeHorizontalScrollOffset(), 0);
    }
}
