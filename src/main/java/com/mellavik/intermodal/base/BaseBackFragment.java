package com.mellavik.intermodal.base;

import com.mellavik.intermodal.tools.HandleBackUtil;

/**
 * A page that may take the back key. HandleBackUtil calls onBackPressed on the showing page;
 * it returns true when the press was used. By default it hands the press to its own child pages.
 */
public abstract class BaseBackFragment extends BaseFragment {

    public boolean onBackPressed() {
        // A page that handles back itself overrides this and returns true when it used the press.
        return HandleBackUtil.handleBackPress(this);
    }
}
