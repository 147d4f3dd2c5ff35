// Stand-in for SmartRefreshLayout 1.x's MaterialHeader (not the real one): only what this app calls.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.widget.ProgressBar;

/** The spinner that SmartRefreshLayout shows at its top while refreshing. */
public class MaterialHeader extends ProgressBar {

    public MaterialHeader(Context context) {
        super(context);
    }
}
