/*
 * Places RecyclerView items on a horizontal strip of pages. Each page is the padded width of the
 * view, split into rows by columns equal cells that are filled row by row. offsetX, the scroll
 * position in pixels, is the only state. Both layout and scrolling rebuild the visible children
 * through fill from that offset. The computeHorizontalScroll methods report the offset, one page
 * as extent and all pages as range, which a page-snapping helper can read to find page boundaries.
 */
package com.mellavik.intermodal.ui.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lays items out in pages of rows x columns cells, each page as wide as the RecyclerView, pages
 * side by side; it scrolls horizontally. PagingScrollHelper snaps it to whole pages.
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager {
    private final int rows;
    private final int columns;
    /**
     * Pixels scrolled from the left edge of page 0, kept within 0..maxOffset().
     */
    private int offsetX;

    public HorizontalPageLayoutManager(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    /**
     * With a height that is not fixed, the RecyclerView is as tall as rows items.
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        // Only a height that is not exact is computed; an EXACTLY spec is used as given.
        if (heightMode != View.MeasureSpec.EXACTLY) {
            int wanted = getPaddingTop() + getPaddingBottom();
            if (state.getItemCount() > 0) {
                View view = recycler.getViewForPosition(0);
                // The first item is measured at one cell's width with unlimited height, and that
                // height is used for every row; e.g. 40px items and 2 rows ask for 80px plus
                // padding.
                int itemWidth = (width - getPaddingLeft() - getPaddingRight()) / columns;
                view.measure(View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                wanted += view.getMeasuredHeight() * rows;
                recycler.recycleView(view);
            }
            // AT_MOST caps the wanted height at the parent's limit; UNSPECIFIED takes it as is.
            height = heightMode == View.MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Clamping keeps the offset valid when the item count or width has shrunk since the last
        // scroll, e.g. after items on the last page are removed.
        offsetX = Math.min(offsetX, maxOffset());
        fill(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only the part of dx that keeps offsetX within 0..maxOffset is applied and returned,
        // which tells RecyclerView it hit an edge; e.g. offsetX 0 with dx -30 consumes 0.
        int consumed = Math.max(-offsetX, Math.min(dx, maxOffset() - offsetX));
        offsetX += consumed;
        fill(recycler);
        return consumed;
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return pageWidth();
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return pageCount() * pageWidth();
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageCount() {
        int perPage = rows * columns;
        // Ceiling division: 13 items at 2x3=6 per page give 3 pages, and 0 items give 0.
        return (getItemCount() + perPage - 1) / perPage;
    }

    private int maxOffset() {
        // The left edge of the last page; with 0 or 1 pages it is 0.
        return Math.max(0, (pageCount() - 1) * pageWidth());
    }

    /**
     * Attaches the items of the one or two pages in view and recycles the rest.
     */
    private void fill(RecyclerView.Recycler recycler) {
        // Every attached child is scrapped first and only visible ones are re-added, so each call
        // fully rebuilds what is on screen.
        detachAndScrapAttachedViews(recycler);
        int width = pageWidth();
        // While the view has no width, no items are laid out, which also avoids dividing by zero
        // below.
        if (width > 0) {
            int perPage = rows * columns;
            int itemWidth = width / columns;
            int itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
            // first is the first item of the page containing offsetX, and end runs through the
            // page after it. E.g. width 300, offset 450 and 6 per page attach items 6 to 17, while
            // offset 300 attaches only 6 to 11.
            int first = offsetX / width * perPage;
            int end = Math.min(getItemCount(), ((offsetX + width - 1) / width + 1) * perPage);
            for (int i = first; i < end; i++) {
                int cell = i % perPage;
                // The cell index gives the column (cell % columns) and the row (cell / columns);
                // page index times width, minus offsetX, shifts the whole page into place.
                int left = getPaddingLeft() + i / perPage * width + cell % columns * itemWidth - offsetX;
                int top = getPaddingTop() + cell / columns * itemHeight;
                View view = recycler.getViewForPosition(i);
                addView(view);
                view.measure(View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(itemHeight, View.MeasureSpec.EXACTLY));
                layoutDecorated(view, left, top, left + itemWidth, top + itemHeight);
            }
        }
        // Scrap views that were not re-added are recycled; the list is copied because recycleView
        // removes entries from the scrap list during the loop.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }
}
