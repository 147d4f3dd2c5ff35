/*
 * Supplies the four fragments of the game detail pager by position. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen reaches onResume, which is when
 * BaseFragment runs its one-time lazyLoad.
 */
package com.mellavik.intermodal.adapter.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mellavik.intermodal.ui.fragment.GameDetFuliFragment;
import com.mellavik.intermodal.ui.fragment.GameDetGiftFragment;
import com.mellavik.intermodal.ui.fragment.GameDetNewsFragment;
import com.mellavik.intermodal.ui.fragment.GameDetVipFragment;

/**
 * Tabs of the game detail screen, in the order of GameDetActivity's titles: 福利, 礼包, VIP, 活动.
 */
public class GameDetPagerAdapter extends FragmentPagerAdapter {

    public GameDetPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new GameDetFuliFragment();
            case 1:
                return new GameDetGiftFragment();
            case 2:
                return new GameDetVipFragment();
            // Any position other than 0 to 2 gets the news page; with getCount at 4, that is only
            // position 3.
            default:
                return new GameDetNewsFragment();
        }
    }

    @Override
    public int getCount() {
        return 4;
    }
}
