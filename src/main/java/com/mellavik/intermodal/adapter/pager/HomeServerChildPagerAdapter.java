/*
 * Builds the three open-server pages by position: 2 is the already-opened list, while 0 and 1 both
 * use HomeServerTodayFragment and differ only in its type field.
 */
package com.mellavik.intermodal.adapter.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mellavik.intermodal.ui.fragment.HomeServerAlreadyFragment;
import com.mellavik.intermodal.ui.fragment.HomeServerTodayFragment;

/**
 * Pages of the open-server tab, in the order of HomeServerFragment's titles: 今日开服 (GAME_SERVER
 * type 1), 即将开服 (type 3), 已开服 (type 2).
 */
public class HomeServerChildPagerAdapter extends FragmentPagerAdapter {

    public HomeServerChildPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 2) {
            return new HomeServerAlreadyFragment();
        }
        HomeServerTodayFragment fragment = new HomeServerTodayFragment();
        // type is set before the fragment is returned, so it is in place when the fragment later
        // loads; position 0 keeps the fragment's own default.
        if (position == 1) {
            fragment.type = "3";
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
