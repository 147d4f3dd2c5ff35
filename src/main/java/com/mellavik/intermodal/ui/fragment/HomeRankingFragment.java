package com.mellavik.intermodal.ui.fragment;

import android.view.View;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.base.BaseFragment;

/**
 * 排行: the ranking tab of the game home, holding one HomeRankingChildFragment of ranking type 1.
 */
public class HomeRankingFragment extends BaseFragment {

    @Override
    protected int setContentView() {
        return R.layout.fm_home_ranking;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void lazyLoad() {
        // The type must be set before the child's view exists, because its first request runs in
        // initView.
        HomeRankingChildFragment child = new HomeRankingChildFragment();
        child.setType(1);
        // replace removes any child left from an earlier call, so fl_ranking holds one child.
        // commit only schedules the transaction; it does not run it at once.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_ranking, child).commit();
    }
}
