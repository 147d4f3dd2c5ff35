package com.mellavik.intermodal.interfaces;

/**
 * Click on a category tab of the class page.
 */
public interface ClassTabItemClickListener {

    /**
     * position is the index of the clicked tab.
     */
    void onItemClick(int position);
}
