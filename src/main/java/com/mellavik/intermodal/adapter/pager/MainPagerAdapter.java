/*
 * Chooses the bottom tab fragments, inserting the seal page at index 2 only when
 * Constant.MAIN_SEAL_STATUS is 1. When the seal page is off, getItem shifts positions from 2
 * upward by one, so the same switch serves both layouts.
 */
package com.mellavik.intermodal.adapter.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mellavik.intermodal.tools.Constant;
import com.mellavik.intermodal.ui.fragment.HomeGameFragment;
import com.mellavik.intermodal.ui.fragment.HomeGiftFragment;
import com.mellavik.intermodal.ui.fragment.HomeKefuFragment;
import com.mellavik.intermodal.ui.fragment.HomeMyFragment;
import com.mellavik.intermodal.ui.fragment.HomeSealFragment;

/**
 * Pages of the bottom tabs: game 0, gift 1, seal 2, kefu 3, my 4 with Constant.MAIN_SEAL_STATUS 1;
 * game 0, gift 1, kefu 2, my 3 otherwise.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * Read once when the adapter is built; a later change to MAIN_SEAL_STATUS does not alter this
     * adapter's page count or mapping.
     */
    private final boolean seal = Constant.MAIN_SEAL_STATUS == 1;

    public MainPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        // Without seal, position 2 becomes page 3 (kefu) and 3 becomes 4 (my); positions 0 and 1
        // never shift.
        int page = !seal && position >= 2 ? position + 1 : position;
        switch (page) {
            case 0:
                return new HomeGameFragment();
            case 1:
                return new HomeGiftFragment();
            case 2:
                return new HomeSealFragment();
            case 3:
                return new HomeKefuFragment();
            default:
                return new HomeMyFragment();
        }
    }

    @Override
    public int getCount() {
        return seal ? 5 : 4;
    }
}
