/*
 * Maps each HomeTopLableBean in the given list to a page fragment by its tag, so the order and
 * number of pages follow the list and not the tag values. getItem compares the tag against the
 * Constant tags in turn, and the first match picks the fragment. Only the current page is resumed,
 * as the BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT flag requests.
 */
package com.mellavik.intermodal.adapter.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mellavik.intermodal.bean.HomeTopLableBean;
import com.mellavik.intermodal.tools.Constant;
import com.mellavik.intermodal.ui.fragment.GameBTFragment;
import com.mellavik.intermodal.ui.fragment.GameClassFragment;
import com.mellavik.intermodal.ui.fragment.GameDiscountFragment;
import com.mellavik.intermodal.ui.fragment.GameH5Fragment;
import com.mellavik.intermodal.ui.fragment.GameSYFragment;
import com.mellavik.intermodal.ui.fragment.HomeRankingFragment;
import com.mellavik.intermodal.ui.fragment.HomeServerFragment;

import java.util.ArrayList;

/**
 * Pages of the game home's top tabs: one page per tab, in the order of HomeGameFragment's list, so
 * page i is the tab whose pos is i.
 */
public class GamePagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference and read by getCount, so the list must be non-null, and each entry's tag
     * must be non-null because equals is called on it.
     */
    private ArrayList<HomeTopLableBean> listData;

    public GamePagerAdapter(ArrayList<HomeTopLableBean> listData, FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.listData = listData;
    }

    @Override
    public Fragment getItem(int position) {
        String tag = listData.get(position).tag;
        if (tag.equals(Constant.TAG_SY)) {
            return new GameSYFragment();
        } else if (tag.equals(Constant.TAG_H5)) {
            return new GameH5Fragment();
        } else if (tag.equals(Constant.TAG_ZK)) {
            return new GameDiscountFragment();
        } else if (tag.equals(Constant.TAG_QF)) {
            return new HomeServerFragment();
        } else if (tag.equals(Constant.TAG_PH)) {
            return new HomeRankingFragment();
        } else if (tag.equals(Constant.TAG_FL)) {
            return new GameClassFragment();
        } else {
            // Any tag that matches none of the six constants gets the BT page.
            return new GameBTFragment();
        }
    }

    @Override
    public int getCount() {
        return listData.size();
    }
}
