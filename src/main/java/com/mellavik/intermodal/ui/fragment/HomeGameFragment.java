/*
 * Builds a row of top tab buttons over a ViewPager with one page per enabled tab, and keeps the
 * selected state of the tab labels in step with the page on screen. initView binds the views,
 * registers the fragment on BusUtils and hides the optional buttons. lazyLoad then decides which
 * tabs exist from static flags in Constant, records them as HomeTopLableBean entries and hands
 * that list to GamePagerAdapter. Swipes, taps on the tab buttons and the "HOME_GAME_FL" bus event
 * all move the pager through that shared list. Reaching the TAG_SY or TAG_H5 page also writes
 * Constant.CHANGE_GAME_TYPE.
 */
package com.mellavik.intermodal.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.BusUtils;
import com.mellavik.intermodal.R;
import com.mellavik.intermodal.adapter.pager.GamePagerAdapter;
import com.mellavik.intermodal.base.BaseFragment;
import com.mellavik.intermodal.bean.HomeTopLableBean;
import com.mellavik.intermodal.tools.Constant;
import com.mellavik.intermodal.tools.StatusBarUtil;
import com.mellavik.intermodal.ui.activity.SearchActivity;
import com.mellavik.intermodal.ui.view.TopLabelTextView;

import java.util.ArrayList;

public class HomeGameFragment extends BaseFragment {

    /**
     * Each RelativeLayout button here is paired with a TopLabelTextView label, and the label's
     * selected state marks the current page. Every handler that moves the pager selects one of the
     * seven labels and clears the other six.
     */
    @BindView(R.id.btn_server)
    RelativeLayout btnServer;
    @BindView(R.id.btn_racking)
    RelativeLayout btnRacking;
    @BindView(R.id.btn_zhekou)
    RelativeLayout btnZhekou;
    /**
     * btnSreach has no label and no page; tapping it only opens SearchActivity.
     */
    @BindView(R.id.btn_sreach)
    RelativeLayout btnSreach;
    @BindView(R.id.game_pager)
    ViewPager gamePager;
    @BindView(R.id.tv_server)
    TopLabelTextView tvServer;
    @BindView(R.id.tv_racking)
    TopLabelTextView tvRacking;
    @BindView(R.id.tv_zhekou)
    TopLabelTextView tvZhekou;
    @BindView(R.id.btn_classification)
    RelativeLayout btnClass;
    @BindView(R.id.tv_classification)
    TopLabelTextView tvClass;
    /**
     * Sized to the status bar height in initView.
     */
    @BindView(R.id.img_line)
    ImageView imgLine;
    @BindView(R.id.btn_shouyou)
    RelativeLayout btnShouyou;
    @BindView(R.id.tv_shouyou)
    TopLabelTextView tvShouyou;
    @BindView(R.id.btn_h5)
    RelativeLayout btnH5;
    @BindView(R.id.tv_h5)
    TopLabelTextView tvH5;
    @BindView(R.id.btn_bt)
    RelativeLayout btnBT;
    @BindView(R.id.tv_bt)
    TopLabelTextView tvBT;

    /**
     * Tabs in display order, built by lazyLoad. Each entry's pos equals its list index, and the
     * page listener and getPos rely on that to map between tags and pager positions. The list is
     * null until lazyLoad runs.
     */
    private ArrayList<HomeTopLableBean> homeTopLableBeans;
    private GamePagerAdapter gamePagerAdapter;

    @Override
    protected int setContentView() {
        return R.layout.fm_home_game;
    }

    @Override
    protected void initView(View view) {
        // Binding must come first, because every view field used below stays null until
        // ButterKnife fills it from view.
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroy, so HomeFL can receive "HOME_GAME_FL"
        // events while the fragment is alive.
        BusUtils.register(this);

        // imgLine's height becomes the status bar height, reserving that strip at the top of the
        // layout.
        imgLine.getLayoutParams().height = BarUtils.getStatusBarHeight();
        StatusBarUtil.setIsHuaWei(imgLine, getContext());

        // All optional tab buttons start hidden. Only btnShouyou and btnH5 are reconsidered here,
        // and lazyLoad shows the rest when their flags are on. btnBT is not hidden; lazyLoad makes
        // it visible.
        btnShouyou.setVisibility(View.GONE);
        btnH5.setVisibility(View.GONE);


        btnServer.setVisibility(View.GONE);
        btnRacking.setVisibility(View.GONE);
        btnZhekou.setVisibility(View.GONE);
        btnClass.setVisibility(View.GONE);


        // GAMET_TYPE 3 shows both btnShouyou and btnH5, 1 shows only btnShouyou and 2 shows only
        // btnH5. Any other value leaves both hidden.
        if (Constant.GAMET_TYPE == 3) {
            btnShouyou.setVisibility(View.VISIBLE);
            btnH5.setVisibility(View.VISIBLE);
        } else {
            if (Constant.GAMET_TYPE == 1) {
                btnShouyou.setVisibility(View.VISIBLE);
                btnH5.setVisibility(View.GONE);
            }
            if (Constant.GAMET_TYPE == 2) {
                btnShouyou.setVisibility(View.GONE);
                btnH5.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds the tab list in display order and binds the pager to it. Each bean's pos equals its
     * index in the list: BT is 0, and every later tab takes ++lastPos (1, 2, 3...). For example, with
     * GAMET_TYPE 3 and only the discount flag on, the positions are BT 0, SY 1, H5 2, ZK 3. A new
     * tab must be added with ++lastPos in the same spot as its list add, or pos and index will drift
     * apart.
     */
    @Override
    protected void lazyLoad() {
        homeTopLableBeans = new ArrayList<>();
        int pos = 0;
        int lastPos = 0;
        // The TAG_BT entry is added unconditionally, so the list always has at least one entry.
        // That is why get(0) below cannot fail.
        HomeTopLableBean homeTopLableBean = new HomeTopLableBean();
        homeTopLableBean.tag = Constant.TAG_BT;
        homeTopLableBean.pos = pos;
        btnBT.setVisibility(View.VISIBLE);
        homeTopLableBeans.add(homeTopLableBean);

        // Same GAMET_TYPE rule as initView: 3 adds TAG_SY then TAG_H5, 1 adds only TAG_SY, 2 adds
        // only TAG_H5, and any other value adds neither.
        if (Constant.GAMET_TYPE == 3) {
            HomeTopLableBean homeTopLableShouyou = new HomeTopLableBean();
            homeTopLableShouyou.tag = Constant.TAG_SY;
            homeTopLableShouyou.pos = ++lastPos;
            btnShouyou.setVisibility(View.VISIBLE);
            homeTopLableBeans.add(homeTopLableShouyou);

            HomeTopLableBean homeTopLableH5 = new HomeTopLableBean();
            homeTopLableH5.tag = Constant.TAG_H5;
            homeTopLableH5.pos = ++lastPos;
            btnH5.setVisibility(View.VISIBLE);
            homeTopLableBeans.add(homeTopLableH5);
        } else {
            if (Constant.GAMET_TYPE == 1) {
                HomeTopLableBean homeTopLableShouyou = new HomeTopLableBean();
                homeTopLableShouyou.tag = Constant.TAG_SY;
                homeTopLableShouyou.pos = ++lastPos;
                btnShouyou.setVisibility(View.VISIBLE);
                homeTopLableBeans.add(homeTopLableShouyou);
            }
            if (Constant.GAMET_TYPE == 2) {
                HomeTopLableBean homeTopLableH5 = new HomeTopLableBean();
                homeTopLableH5.tag = Constant.TAG_H5;
                homeTopLableH5.pos = ++lastPos;
                btnH5.setVisibility(View.VISIBLE);
                homeTopLableBeans.add(homeTopLableH5);
            }
        }

        // The flag-driven tabs follow in the fixed order ZK, QF, PH, FL, and each takes the next
        // position only when its flag equals 1. For example, GAMET_TYPE 1 with only the server and
        // class flags on gives BT 0, SY 1, QF 2, FL 3.
        if (Constant.HOME_DISCOUNT_STATUS == 1) {//决定是否显示 折扣页面
            HomeTopLableBean homeTopLableZhekou = new HomeTopLableBean();
            homeTopLableZhekou.tag = Constant.TAG_ZK;
            homeTopLableZhekou.pos = ++lastPos;
            btnZhekou.setVisibility(View.VISIBLE);
            homeTopLableBeans.add(homeTopLableZhekou);
        }
        if (Constant.HOME_SERVER_STATUS == 1) {//决定是否显示 gq页面
            HomeTopLableBean homeTopLableqi = new HomeTopLableBean();
            homeTopLableqi.tag = Constant.TAG_QF;
            homeTopLableqi.pos = ++lastPos;
            btnServer.setVisibility(View.VISIBLE);
            homeTopLableBeans.add(homeTopLableqi);
        }
        if (Constant.HOME_RANKING_STATUS == 1) {//决定是否显示 排行页面
            HomeTopLableBean homeToprank = new HomeTopLableBean();
            homeToprank.tag = Constant.TAG_PH;
            homeToprank.pos = ++lastPos;
            btnRacking.setVisibility(View.VISIBLE);
            homeTopLableBeans.add(homeToprank);
        }
        if (Constant.HOME_CLASS_STATUS == 1) {//决定是否显示 class页面
            HomeTopLableBean homeTopLableClass = new HomeTopLableBean();
            homeTopLableClass.tag = Constant.TAG_FL;
            homeTopLableClass.pos = ++lastPos;
            btnClass.setVisibility(View.VISIBLE);
            homeTopLableBeans.add(homeTopLableClass);
        }
        // The off-screen limit equals the tab count, which always covers every other page. For
        // example, with 5 tabs there are at most 4 pages on one side of the current one, so
        // ViewPager keeps all pages alive instead of tearing down distant ones.
        gamePager.setOffscreenPageLimit(homeTopLableBeans.size());
        // ViewPager shows item 0 after setAdapter without calling onPageSelected, so the label for
        // the first list entry is selected by hand here. TAG_SY and TAG_H5 also set
        // CHANGE_GAME_TYPE to 1 and 2, matching what the listener does.
        HomeTopLableBean firstTab = homeTopLableBeans.get(0);
        if (firstTab.tag.equals(Constant.TAG_BT)) {
            tvBT.setSelected(true);
        } else {
            if (firstTab.tag.equals(Constant.TAG_H5)) {
                Constant.CHANGE_GAME_TYPE=2;
                tvH5.setSelected(true);
            } else {
                if (firstTab.tag.equals(Constant.TAG_SY)) {
                    Constant.CHANGE_GAME_TYPE=1;
                    tvShouyou.setSelected(true);
                } else {
                    if (firstTab.tag.equals(Constant.TAG_ZK)) {
                        tvZhekou.setSelected(true);
                    } else {
                        if (firstTab.tag.equals(Constant.TAG_QF)) {
                            tvServer.setSelected(true);
                        } else {
                            if (firstTab.tag.equals(Constant.TAG_PH)) {
                                tvRacking.setSelected(true);
                            } else {
                                if (firstTab.tag.equals(Constant.TAG_FL)) {
                                    tvClass.setSelected(true);
                                }
                            }
                        }
                    }
                }
            }
        }

        // The adapter is built from the same list that the listener and getPos read, so page
        // positions and label lookups follow one order.
        gamePagerAdapter = new GamePagerAdapter(homeTopLableBeans, getChildFragmentManager());
        gamePager.setAdapter(gamePagerAdapter);
        gamePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Looks for the entry whose pos equals the new position; since pos equals index,
                // that is the entry at that index. The matched tag's label is selected and the
                // others cleared.
                for (int i = 0; i < homeTopLableBeans.size(); i++) {
                    HomeTopLableBean homeTopLableBean = homeTopLableBeans.get(i);
                    if (homeTopLableBean.pos == position) {
                        if (homeTopLableBean.tag.equals(Constant.TAG_BT)) {
                            tvBT.setSelected(true);
                            tvH5.setSelected(false);
                            tvShouyou.setSelected(false);
                            tvZhekou.setSelected(false);
                            tvServer.setSelected(false);
                            tvRacking.setSelected(false);
                            tvClass.setSelected(false);
                        } else {
                            if (homeTopLableBean.tag.equals(Constant.TAG_H5)) {
                                // Swiping to the TAG_H5 or TAG_SY page writes 2 or 1 here, so
                                // CHANGE_GAME_TYPE follows swipes as well as taps. Other tabs
                                // leave the last value in place.
                                Constant.CHANGE_GAME_TYPE=2;
                                tvBT.setSelected(false);
                                tvH5.setSelected(true);
                                tvShouyou.setSelected(false);
                                tvZhekou.setSelected(false);
                                tvServer.setSelected(false);
                                tvRacking.setSelected(false);
                                tvClass.setSelected(false);
                            } else {
                                if (homeTopLableBean.tag.equals(Constant.TAG_SY)) {
                                    Constant.CHANGE_GAME_TYPE=1;
                                    tvBT.setSelected(false);
                                    tvH5.setSelected(false);
                                    tvShouyou.setSelected(true);
                                    tvZhekou.setSelected(false);
                                    tvServer.setSelected(false);
                                    tvRacking.setSelected(false);
                                    tvClass.setSelected(false);
                                } else {
                                    if (homeTopLableBean.tag.equals(Constant.TAG_ZK)) {

                                        tvBT.setSelected(false);
                                        tvH5.setSelected(false);
                                        tvShouyou.setSelected(false);
                                        tvZhekou.setSelected(true);
                                        tvServer.setSelected(false);
                                        tvRacking.setSelected(false);
                                        tvClass.setSelected(false);
                                    } else {
                                        if (homeTopLableBean.tag.equals(Constant.TAG_QF)) {

                                            tvBT.setSelected(false);
                                            tvH5.setSelected(false);
                                            tvShouyou.setSelected(false);
                                            tvZhekou.setSelected(false);
                                            tvServer.setSelected(true);
                                            tvRacking.setSelected(false);
                                            tvClass.setSelected(false);
                                        } else {
                                            if (homeTopLableBean.tag.equals(Constant.TAG_PH)) {

                                                tvBT.setSelected(false);
                                                tvH5.setSelected(false);
                                                tvShouyou.setSelected(false);
                                                tvZhekou.setSelected(false);
                                                tvServer.setSelected(false);
                                                tvRacking.setSelected(true);
                                                tvClass.setSelected(false);
                                            } else {
                                                if (homeTopLableBean.tag.equals(Constant.TAG_FL)) {

                                                    tvBT.setSelected(false);
                                                    tvH5.setSelected(false);
                                                    tvShouyou.setSelected(false);
                                                    tvZhekou.setSelected(false);
                                                    tvServer.setSelected(false);
                                                    tvRacking.setSelected(false);
                                                    tvClass.setSelected(true);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Each tab button moves the pager to its tag's page through getPos and also sets the labels
     * directly. setCurrentItem only fires onPageSelected when the page actually changes, so the
     * direct calls keep the labels correct when the tapped tab is already showing.
     */
    @OnClick({R.id.btn_server, R.id.btn_racking, R.id.btn_zhekou, R.id.btn_sreach, R.id.btn_classification, R.id.btn_shouyou, R.id.btn_h5, R.id.btn_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_server:
                gamePager.setCurrentItem(getPos(Constant.TAG_QF));
                tvBT.setSelected(false);
                tvH5.setSelected(false);
                tvShouyou.setSelected(false);
                tvZhekou.setSelected(false);
                tvServer.setSelected(true);
                tvRacking.setSelected(false);
                tvClass.setSelected(false);
                break;
            case R.id.btn_racking:
                gamePager.setCurrentItem(getPos(Constant.TAG_PH));
                tvBT.setSelected(false);
                tvH5.setSelected(false);
                tvShouyou.setSelected(false);
                tvZhekou.setSelected(false);
                tvServer.setSelected(false);
                tvRacking.setSelected(true);
                tvClass.setSelected(false);
                break;
            case R.id.btn_zhekou:
                gamePager.setCurrentItem(getPos(Constant.TAG_ZK));
                tvBT.setSelected(false);
                tvH5.setSelected(false);
                tvShouyou.setSelected(false);
                tvZhekou.setSelected(true);
                tvServer.setSelected(false);
                tvRacking.setSelected(false);
                tvClass.setSelected(false);
                break;
            case R.id.btn_sreach:
                // Search leaves both the pager and the labels untouched.
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.btn_classification:
                gamePager.setCurrentItem(getPos(Constant.TAG_FL));
                tvBT.setSelected(false);
                tvH5.setSelected(false);
                tvShouyou.setSelected(false);
                tvZhekou.setSelected(false);
                tvServer.setSelected(false);
                tvRacking.setSelected(false);
                tvClass.setSelected(true);
                break;
            case R.id.btn_shouyou:
                // CHANGE_GAME_TYPE is written before the page change, so it already holds 1 when
                // onPageSelected runs. The listener then writes the same value again.
                Constant.CHANGE_GAME_TYPE=1;
                gamePager.setCurrentItem(getPos(Constant.TAG_SY));
                tvBT.setSelected(false);
                tvH5.setSelected(false);
                tvShouyou.setSelected(true);
                tvZhekou.setSelected(false);
                tvServer.setSelected(false);
                tvRacking.setSelected(false);
                tvClass.setSelected(false);
                break;
            case R.id.btn_h5:
                Constant.CHANGE_GAME_TYPE=2;
                gamePager.setCurrentItem(getPos(Constant.TAG_H5));
                tvBT.setSelected(false);
                tvH5.setSelected(true);
                tvShouyou.setSelected(false);
                tvZhekou.setSelected(false);
                tvServer.setSelected(false);
                tvRacking.setSelected(false);
                tvClass.setSelected(false);
                break;
            case R.id.btn_bt:
                gamePager.setCurrentItem(getPos(Constant.TAG_BT));
                tvBT.setSelected(true);
                tvH5.setSelected(false);
                tvShouyou.setSelected(false);
                tvZhekou.setSelected(false);
                tvServer.setSelected(false);
                tvRacking.setSelected(false);
                tvClass.setSelected(false);
                break;
                default:
                    break;
        }

    }

    /**
     * Returns the pos of the first entry whose tag equals tag, scanning in list order. If no entry
     * has that tag, the result is 0, the TAG_BT page; for example, TAG_FL is absent when
     * HOME_CLASS_STATUS is not 1. The method needs lazyLoad to have built the list first.
     */
    private int getPos(String tag) {
        int pos = 0;
        for (int i = 0; i < homeTopLableBeans.size(); i++) {
            HomeTopLableBean homeTopLableBean = homeTopLableBeans.get(i);
            if (homeTopLableBean.tag.equals(tag)) {
                pos = homeTopLableBean.pos;
                break;
            }
        }
        return pos;
    }

    /**
     * BusUtils delivers "HOME_GAME_FL" here while the fragment is registered, between initView and
     * onDestroy. It jumps to the TAG_FL page and selects tvClass, just as a tap on btnClass does.
     */
    @BusUtils.Bus(tag = "HOME_GAME_FL")
    public void HomeFL() {
        gamePager.setCurrentItem(getPos(Constant.TAG_FL));
        tvBT.setSelected(false);
        tvH5.setSelected(false);
        tvShouyou.setSelected(false);
        tvZhekou.setSelected(false);
        tvServer.setSelected(false);
        tvRacking.setSelected(false);
        tvClass.setSelected(true);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initView, so the bus stops calling HomeFL on this
        // fragment once it is destroyed.
        super.onDestroy();
        BusUtils.unregister(this);
    }
}
