package com.mellavik.intermodal.tools;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.mellavik.intermodal.base.BaseBackFragment;

/**
 * Offers a back press to the showing BaseBackFragment. Showing means resumed and not hidden: in
 * a pager built with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the current page is resumed.
 */
public class HandleBackUtil {

    /**
     * @return true when a page used the press
     */
    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }

    /**
     * For a fragment that holds its own pages.
     */
    public static boolean handleBackPress(Fragment fragment) {
        return handleBackPress(fragment.getChildFragmentManager());
    }

    private static boolean handleBackPress(FragmentManager fragmentManager) {
        // Fragments are asked in the manager's order. The first one that takes the press ends the
        // search, so later fragments are not asked.
        for (Fragment fragment : fragmentManager.getFragments()) {
            // A hidden fragment can still be resumed and an off-screen pager page is not, so both
            // checks are needed to find the page on screen.
            if (fragment instanceof BaseBackFragment && fragment.isResumed() && !fragment.isHidden()
                    && ((BaseBackFragment) fragment).onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
