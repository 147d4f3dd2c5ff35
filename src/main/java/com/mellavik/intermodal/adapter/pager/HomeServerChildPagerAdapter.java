package com.mellavik.intermodal.adapter.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mellavik.intermodal.ui.fragment.HomeServerAlreadyFragment;
import com.mellavik.intermodal.ui.fragment.HomeServerTodayFragment;

/**
 * Pages of the open-server tab, in the order of HomeServerFragment's titles: 今日开服, 即将开服, 已开服.
 * GAME_SERVER has only the today (type 1) and already (type 2) lists, so 即将开服 shows the today
 * list as well.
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
        return new HomeServerTodayFragment();
    }

    @Override
    public int getCount() {
        return 3;
    }
}
