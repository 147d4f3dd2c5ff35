/*
 * Hosts the server tabs: a MagicIndicator title bar above a ViewPager whose pages come from
 * HomeServerChildPagerAdapter. initView binds the views and builds the title bar from titleArr,
 * but the pager adapter is only attached in lazyLoad. Tapping title i selects pager page i. Each
 * page selection is passed to a FragmentContainerHelper, which moves the indicator line with an
 * overshoot animation. So the title bar and the pager are linked only by the click listeners and
 * the page-change listener set up in initMagicIndicator.
 */
package com.mellavik.intermodal.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.mellavik.intermodal.R;
import com.mellavik.intermodal.adapter.pager.HomeServerChildPagerAdapter;
import com.mellavik.intermodal.base.BaseFragment;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 游戏开服
 */
public class HomeServerFragment extends BaseFragment {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Read by the navigator adapter for both the tab count and each title's text; filled by
     * initMagicIndicator before the adapter is set.
     */
    private ArrayList<String> titleArr = new ArrayList<>();
    private HomeServerChildPagerAdapter pagerAdapter;

    @Override
    protected int setContentView() {
        return R.layout.fm_home_server;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        initMagicIndicator();
    }

    @Override
    protected void lazyLoad() {
        // The child fragment manager makes the tab fragments nested fragments of this one.
        pagerAdapter = new HomeServerChildPagerAdapter(getChildFragmentManager());

        // 加载fragment
        viewPager.setAdapter(pagerAdapter);
        // With a limit of 3, every page within three of the current one is kept alive, so all
        // three tabs stay once they are created.
        viewPager.setOffscreenPageLimit(3);
    }

    private void initMagicIndicator() {
        // Clearing first keeps a repeated call from adding the titles a second time and growing
        // the tab count.
        titleArr.clear();
        // The order matters: title i is tied to pager page i through the click listener below.
        titleArr.add("\u4eca\u65e5\u5f00\u670d");
        titleArr.add("\u5373\u5c06\u5f00\u670d");
        titleArr.add("\u5df2\u5f00\u670d");
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleArr.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // This title view blends its text between the normal and the selected color as the
                // pager scrolls.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF6700"));
                simplePagerTitleView.setText(titleArr.get(index));
                // The size is given in raw pixels, taken from 44 screen-adapted pt, so it scales
                // with the screen.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AdaptScreenUtils.pt2Px(44));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Captures this title's index, so a tap jumps straight to the matching
                        // page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY uses the fixed 180 pt line width set below, instead of the title's
                // own width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(AdaptScreenUtils.pt2Px(180));
                indicator.setLineHeight(AdaptScreenUtils.pt2Px(4));
                indicator.setColors(Color.parseColor("#FF6700"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers go only between titles, so three titles get two gaps.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no color set draws nothing; its only job here is to report a 50 pt
        // width as the gap between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return AdaptScreenUtils.pt2Px(50);
            }
        });
        // Moves the indicator on magicIndicator when told which page was selected.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        // An overshoot tension of 2.0 and a 300 ms duration make the line swing a little past the
        // new tab before it settles.
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swipes on the pager reach the indicator through this call.
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
    }
}
