// Stand-in for SmartRefreshLayout 1.x (not the real one): only what this app calls.
package com.scwang.smartrefresh.layout.api;

/** What the refresh and load-more listeners are handed: the SmartRefreshLayout that fired. */
public interface RefreshLayout {
}
