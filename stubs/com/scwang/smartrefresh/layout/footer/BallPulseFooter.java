// Stand-in for SmartRefreshLayout 1.x's BallPulseFooter (not the real one): only what this app calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.widget.ProgressBar;

/** The spinner that SmartRefreshLayout shows at its bottom while loading more. */
public class BallPulseFooter extends ProgressBar {

    public BallPulseFooter(Context context) {
        super(context);
    }
}
