/*
 * Shows the game home page: a slide banner, a notice marquee, a grid of category tabs and the
 * recommend, quality, hot, new-game and article lists. Category tabs are fetched once when the
 * view is set up. The home payload is fetched on lazy load, pull-to-refresh, login and logout, and
 * each pass rewrites every section by showing its list or that section's empty-state text. The
 * quality list scrolls by page, and a paging helper reports page changes so the two tag labels
 * above it stay in step with the visible page. The fragment registers with two buses when its view
 * is built and unregisters from both in onDestroy.
 */
package com.mellavik.intermodal.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BusUtils;
import com.mellavik.intermodal.R;
import com.mellavik.intermodal.adapter.GameJingxuanAdapter;
import com.mellavik.intermodal.adapter.GameNewsRecyAdapter;
import com.mellavik.intermodal.adapter.GameRenqiRecyAdapter;
import com.mellavik.intermodal.adapter.GameTuijianRecyAdapter;
import com.mellavik.intermodal.adapter.GameXinYouRecyAdapter;
import com.mellavik.intermodal.adapter.HomeHotClassAdapter;
import com.mellavik.intermodal.adapter.pager.ImageAdapter;
import com.mellavik.intermodal.base.BaseFragment;
import com.mellavik.intermodal.bean.ClassTabBean;
import com.mellavik.intermodal.bean.HomeDataBean;
import com.mellavik.intermodal.http.HttpCom;
import com.mellavik.intermodal.http.okgo.JsonCallback;
import com.mellavik.intermodal.http.okgo.McResponse;
import com.mellavik.intermodal.http.okgo.OkGo;
import com.mellavik.intermodal.http.okgo.model.Response;
import com.mellavik.intermodal.interfaces.LoginNotice;
import com.mellavik.intermodal.tools.BusManager;
import com.mellavik.intermodal.tools.Constant;
import com.mellavik.intermodal.tools.MCLog;
import com.mellavik.intermodal.tools.MCUtils;
import com.mellavik.intermodal.ui.activity.NewsActivity;
import com.mellavik.intermodal.ui.activity.NewsDetailActivity;
import com.mellavik.intermodal.ui.view.HorizontalPageLayoutManager;
import com.mellavik.intermodal.ui.view.PagingScrollHelper;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class GameSYFragment extends BaseFragment implements LoginNotice, PagingScrollHelper.onPageChangeListener {

    @BindView(R.id.game_SmartRefresh)
    SmartRefreshLayout gameSmartRefresh;
    @BindView(R.id.RecyclerView_newGame)
    RecyclerView RecyclerViewNewGame;
    @BindView(R.id.RecyclerView_tuijian)
    RecyclerView RecyclerViewTuijian;
    @BindView(R.id.RecyclerView_renqi)
    RecyclerView RecyclerViewRenqi;
    @BindView(R.id.RecyclerView_news)
    RecyclerView RecyclerViewNews;
    @BindView(R.id.btn_xinyou_more)
    RelativeLayout btnXinyouMore;
    @BindView(R.id.btn_renqi_more)
    RelativeLayout btnRenqiMore;
    @BindView(R.id.btn_news_more)
    RelativeLayout btnNewsMore;
    @BindView(R.id.btn_leixing_more)
    RelativeLayout btnLeixingMore;
    @BindView(R.id.home_banner)
    Banner homeBanner;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.ll_home_store_marquee)
    LinearLayout llHomeStoreMarquee;
    @BindView(R.id.RecyclerView_leixing)
    RecyclerView RecyclerViewLeixing;
    @BindView(R.id.RecyclerView_jingxuan)
    RecyclerView recyclerViewJingxuan;
    @BindView(R.id.recyclerView_lately)
    RecyclerView recyclerViewLately;
    @BindView(R.id.layout_tuijian)
    RelativeLayout layoutTuijian;
    @BindView(R.id.layout_lately)
    LinearLayout layoutLately;
    @BindView(R.id.tv_jingxuan_tag_1)
    TextView tvJingxuanTag1;
    @BindView(R.id.tv_jingxuan_tag_2)
    TextView tvJingxuanTag2;
    @BindView(R.id.layout_jingxuan_tag)
    LinearLayout layoutJingxuanTag;
    @BindView(R.id.layout_jingxuan)
    RelativeLayout layoutJingxuan;

    @BindView(R.id.layout_no_gongGao)
    TextView layoutNoGongGao;
    @BindView(R.id.layout_no_leixing)
    TextView layoutNoLeixing;
    @BindView(R.id.layout_no_jingxuan)
    TextView layoutNoJingxuan;
    @BindView(R.id.layout_no_tuijian)
    TextView layoutNoTuijian;
    @BindView(R.id.layout_no_newGame)
    TextView layoutNoNewGame;
    @BindView(R.id.layout_no_renqi)
    TextView layoutNoRenqi;

    /**
     * Each adapter is created once in initView and then only refilled through setData or
     * setBanner, so a reload never replaces an adapter instance.
     */
    private GameTuijianRecyAdapter gameTuijianRecyAdapter;
    private GameXinYouRecyAdapter gameXinYouRecyAdapter;
    private GameRenqiRecyAdapter gameRenqiRecyAdapter;
    private GameNewsRecyAdapter gameNewsRecyAdapter;
    private HomeHotClassAdapter hotClassAdapter;
    private GameJingxuanAdapter jingxuanAdapter;
    /**
     * Reused buffer for category tabs; getHotClass clears it before each request and hands this
     * same list to hotClassAdapter.
     */
    private List<ClassTabBean> listClass = new ArrayList<>();
    /**
     * Created with the fragment, so it exists before initView attaches it to the quality list.
     */
    private PagingScrollHelper scrollHelper = new PagingScrollHelper();
    private HorizontalPageLayoutManager horizontalPageLayoutManager;
    /**
     * Stays false until the first successful home load gives the banner an adapter; onStart and
     * onStop check it so the banner is never started or stopped before it has items.
     */
    private boolean isShowBinner = false;
    /**
     * Holds notice titles for the marquee; it fills only while it is empty, so titles are added
     * once and later reloads do not append them again.
     */
    private List<String> listMarquee = new ArrayList<>();

    /**
     * Binds the views, registers the bus listeners, sets each section's starting visibility, wires
     * the refresh callback and adapters, then requests the category tabs. Home data is not
     * requested here; lazyLoad does that.
     */
    @Override
    protected void initView(View view) {
        // Binding has to come first, because every step below dereferences the bound view fields.
        ButterKnife.bind(this, view);
        // Both registrations here are paired with the unregistrations in onDestroy.
        BusUtils.register(this);
        BusManager.getInstance().addBus(this);

        layoutJingxuan.setVisibility(View.VISIBLE);
        layoutTuijian.setVisibility(View.VISIBLE);
        layoutLately.setVisibility(View.GONE);

        // The tag row and the marquee stay hidden until loadData finds more than four quality
        // items or some notice titles.
        layoutJingxuanTag.setVisibility(View.GONE);
        llHomeStoreMarquee.setVisibility(View.GONE);

        // Only pull-down refresh is used; a refresh reloads the home payload but not the category
        // tabs.
        gameSmartRefresh.setEnableLoadMore(false);
        gameSmartRefresh.setRefreshHeader(new MaterialHeader(getContext()));
        gameSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });

        gameTuijianRecyAdapter = new GameTuijianRecyAdapter(getActivity());
        RecyclerViewTuijian.setAdapter(gameTuijianRecyAdapter);
        gameRenqiRecyAdapter = new GameRenqiRecyAdapter(getActivity());
        RecyclerViewRenqi.setAdapter(gameRenqiRecyAdapter);
        gameXinYouRecyAdapter = new GameXinYouRecyAdapter(getActivity());
        RecyclerViewNewGame.setAdapter(gameXinYouRecyAdapter);
        gameNewsRecyAdapter = new GameNewsRecyAdapter(getActivity());
        RecyclerViewNews.setAdapter(gameNewsRecyAdapter);
        hotClassAdapter = new HomeHotClassAdapter(getActivity());
        // Five spans per row, so twelve categories, for example, fill rows of 5, 5 and 2.
        RecyclerViewLeixing.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        RecyclerViewLeixing.setAdapter(hotClassAdapter);
        jingxuanAdapter = new GameJingxuanAdapter(getActivity());

        // Hooks the paging helper to the quality list and routes its page callbacks to
        // onPageChange, starting on page 0 so the first tag is the one that matches.
        scrollHelper.setUpRecycleView(recyclerViewJingxuan);
        scrollHelper.setOnPageChangeListener(this);
        scrollHelper.updateLayoutManger();
        scrollHelper.scrollToPosition(0);

        // The second argument, 4, matches the threshold loadData uses to decide whether the tag
        // row is shown.
        horizontalPageLayoutManager = new HorizontalPageLayoutManager(1, 4);
        recyclerViewJingxuan.setLayoutManager(horizontalPageLayoutManager);
        recyclerViewJingxuan.setAdapter(jingxuanAdapter);

        getHotClass();
    }

    @Override
    protected int setContentView() {

        return R.layout.fm_game_recommend;
    }

    /**
     * The first home-data request is issued here, not in initView.
     */
    @Override
    protected void lazyLoad() {
        loadData();
    }

    /**
     * Requests the category tabs. On success it fills the grid; on an empty list or an error it
     * hides the grid and shows the no-category text.
     */
    private void getHotClass() {
        // Clearing before the request keeps a repeated call from appending a second copy of the
        // tabs.
        if (listClass.size() > 0) {
            listClass.clear();
        }
        OkGo.<McResponse<List<ClassTabBean>>>post(HttpCom.GET_TYPE)
                .tag(this)
                .execute(new JsonCallback<McResponse<List<ClassTabBean>>>() {
                    @Override
                    public void onSuccess(Response<McResponse<List<ClassTabBean>>> response) {
                        // Both a null list and an empty list take the empty-state branch.
                        if (response.body().data != null && response.body().data.size() > 0) {
                            layoutNoLeixing.setVisibility(View.GONE);
                            RecyclerViewLeixing.setVisibility(View.VISIBLE);
                            listClass.addAll(response.body().data);
                            hotClassAdapter.setData(listClass);
                        } else {
                            layoutNoLeixing.setVisibility(View.VISIBLE);
                            RecyclerViewLeixing.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response<McResponse<List<ClassTabBean>>> response) {
                        layoutNoLeixing.setVisibility(View.VISIBLE);
                        RecyclerViewLeixing.setVisibility(View.GONE);
                        // The toast appears only when the failure carries an exception; the
                        // empty-state text is shown in either case.
                        if (response.getException() != null)
                            MCUtils.TS("获取类别失败：" + MCUtils.getErrorString(response));
                    }
                });
    }

    /**
     * Fetches the home payload with model set to 1 and maps each part of it onto its section.
     * Every section is rewritten on each call, so a refresh that returns fewer sections turns the
     * missing ones into empty states.
     */
    private void loadData() {
        OkGo.<McResponse<HomeDataBean>>post(HttpCom.HOME_DATA)
                .tag(this)
                .params("model", "1")
                .execute(new JsonCallback<McResponse<HomeDataBean>>() {
                    @Override
                    public void onSuccess(Response<McResponse<HomeDataBean>> response) {
                        // data may be null, which is why every section check below starts with
                        // data != null.
                        HomeDataBean data = response.body().data;
                        // A missing payload, a missing adv block and a missing slide list all
                        // reduce to the same empty list handled below.
                        List<HomeDataBean.AdvBean.SlideBean> slide = data != null && data.getAdv() != null ? data.getAdv().getSlide() : null;
                        if (slide == null) {
                            slide = new ArrayList<>();
                        }
                        // Placeholder slide so the banner always has an item
                        if (slide.size() == 0) {
                            HomeDataBean.AdvBean.SlideBean slideBean = new HomeDataBean.AdvBean.SlideBean();
                            slideBean.setData("");
                            slide.add(slideBean);
                        }
                        // A new ImageAdapter is set on every load; with a loop time of 1500 ms,
                        // the banner moves on every 1.5 seconds.
                        homeBanner.setAdapter(new ImageAdapter(slide, getActivity()));
                        homeBanner.setLoopTime(1500);
                        homeBanner.start();

                        // From here on, onStart and onStop will restart and pause the banner.
                        isShowBinner = true;
                        // Titles come from Constant.homeData, not from this response, and are read
                        // only while listMarquee is still empty. With three notices, for example,
                        // three titles are added and the marquee row is made visible.
                        if (listMarquee != null && listMarquee.size() == 0 && Constant.homeData != null && Constant.homeData.getGonggao().size() > 0) {
                            for (int k = 0; k < Constant.homeData.getGonggao().size(); k++) {
                                listMarquee.add(Constant.homeData.getGonggao().get(k).getPost_title());
                            }
                            marqueeView.startWithList(listMarquee);
                            marqueeView.startWithList(listMarquee, R.anim.anim_bottom_in, R.anim.anim_top_out);
                            llHomeStoreMarquee.setVisibility(View.VISIBLE);
                            // position is used as an index into Constant.homeData's notice list,
                            // so a click on the third title (position 2) opens that list's third
                            // article. This depends on the titles having been added in the same
                            // order, which the loop above does.
                            marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position, TextView textView) {
                                    Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                                    intent.putExtra("article_id", Constant.homeData.getGonggao().get(position).getArticle_id());
                                    startActivity(intent);
                                }
                            });
                        }

                        // Resets these two areas on every success, whatever state they were in
                        // before.
                        layoutTuijian.setVisibility(View.VISIBLE);
                        layoutLately.setVisibility(View.GONE);

                        // Each section follows the same rule: if it has data, show the list and fill
                        // its adapter; if it does not, hide the list and show that section's
                        // empty-state text.
                        if (data != null && data.getRecommend() != null && data.getRecommend().size() > 0) {
                            RecyclerViewTuijian.setVisibility(View.VISIBLE);
                            layoutNoTuijian.setVisibility(View.GONE);
                            gameTuijianRecyAdapter.setData(data.getRecommend());

                        } else {
                            RecyclerViewTuijian.setVisibility(View.GONE);
                            layoutNoTuijian.setVisibility(View.VISIBLE);
                        }
                        // With five quality items the tag row is shown so the second page can be
                        // reached by tag; with four or fewer it is hidden, because the 4 used here
                        // matches the layout manager's second argument.
                        if (data != null && data.getQuality() != null && data.getQuality().size() > 0) {
                            recyclerViewJingxuan.setVisibility(View.VISIBLE);
                            layoutNoJingxuan.setVisibility(View.GONE);
                            jingxuanAdapter.setData(data.getQuality());
                            if (data.getQuality().size() > 4) {
                                layoutJingxuanTag.setVisibility(View.VISIBLE);
                            } else
                                layoutJingxuanTag.setVisibility(View.GONE);
                        } else {
                            recyclerViewJingxuan.setVisibility(View.GONE);
                            layoutNoJingxuan.setVisibility(View.VISIBLE);
                        }

                        if (data != null && data.getHot() != null && data.getHot().size() > 0) {
                            RecyclerViewRenqi.setVisibility(View.VISIBLE);
                            layoutNoRenqi.setVisibility(View.GONE);
                            // The hot list can carry an adv banner next to its items; the banner
                            // is set only when the payload provides one.
                            if (data.getAdv() != null && data.getAdv().getHot() != null) {
                                gameRenqiRecyAdapter.setBanner(data.getAdv().getHot());
                            }
                            gameRenqiRecyAdapter.setData(data.getHot());
                        } else {
                            // With no hot items, the section still shows if the adv banner has
                            // non-empty data. For example, zero items plus a banner shows a list
                            // holding only the banner; zero items and no banner shows the empty
                            // text.
                            if (data != null && data.getAdv() != null && data.getAdv().getHot() != null && !TextUtils.isEmpty(data.getAdv().getHot().getData())) {
                                RecyclerViewRenqi.setVisibility(View.VISIBLE);
                                layoutNoRenqi.setVisibility(View.GONE);
                                gameRenqiRecyAdapter.setBanner(data.getAdv().getHot());
                                // Only setBanner was called on this path, so the adapter is
                                // refreshed explicitly here.
                                gameRenqiRecyAdapter.notifyDataSetChanged();
                            } else {
                                RecyclerViewRenqi.setVisibility(View.GONE);
                                layoutNoRenqi.setVisibility(View.VISIBLE);
                            }
                        }

                        if (data != null && data.getNewX() != null && data.getNewX().size() > 0) {
                            RecyclerViewNewGame.setVisibility(View.VISIBLE);
                            layoutNoNewGame.setVisibility(View.GONE);
                            if (data.getAdv() != null && data.getAdv().getNewX() != null) {
                                gameXinYouRecyAdapter.setBanner(data.getAdv().getNewX());
                            }
                            gameXinYouRecyAdapter.setData(data.getNewX());
                        } else {
                            // Same fallback as the hot section: a non-empty new-game banner keeps
                            // the section visible even when there are no new-game items.
                            if (data != null && data.getAdv() != null && data.getAdv().getNewX() != null && !TextUtils.isEmpty(data.getAdv().getNewX().getData())) {
                                RecyclerViewNewGame.setVisibility(View.VISIBLE);
                                layoutNoNewGame.setVisibility(View.GONE);
                                gameXinYouRecyAdapter.setBanner(data.getAdv().getNewX());
                                gameXinYouRecyAdapter.notifyDataSetChanged();
                            } else {
                                RecyclerViewNewGame.setVisibility(View.GONE);
                                layoutNoNewGame.setVisibility(View.VISIBLE);
                            }
                        }

                        if (data != null && data.getArticle() != null && data.getArticle().size() > 0) {
                            RecyclerViewNews.setVisibility(View.VISIBLE);
                            layoutNoGongGao.setVisibility(View.GONE);
                            gameNewsRecyAdapter.setData(data.getArticle());
                        } else {
                            RecyclerViewNews.setVisibility(View.GONE);
                            layoutNoGongGao.setVisibility(View.VISIBLE);
                        }
                        // The refresh header closes after a 300 ms delay; the error path closes it
                        // at once.
                        gameSmartRefresh.finishRefresh(300);
                        MCUtils.DissLoadDialog();

                    }

                    @Override
                    public void onError(Response<McResponse<HomeDataBean>> response) {
                        // The log call depends on an exception being present, but the reset below
                        // runs on every error.
                        if (response.getException() != null)
                            MCLog.e("首页数据", MCUtils.getErrorString(response));

                        // Only the recommend, hot, new-game and article sections fall back to
                        // empty text here; the banner, marquee, category grid and quality list
                        // keep whatever they showed before.
                        RecyclerViewTuijian.setVisibility(View.GONE);
                        layoutNoTuijian.setVisibility(View.VISIBLE);
                        RecyclerViewRenqi.setVisibility(View.GONE);
                        layoutNoRenqi.setVisibility(View.VISIBLE);
                        RecyclerViewNewGame.setVisibility(View.GONE);
                        layoutNoNewGame.setVisibility(View.VISIBLE);
                        RecyclerViewNews.setVisibility(View.GONE);
                        layoutNoGongGao.setVisibility(View.VISIBLE);
                        gameSmartRefresh.finishRefresh();
                        MCUtils.DissLoadDialog();
                    }
                });

    }

    /**
     * ButterKnife sends all six ids to this handler, so each id has to appear as a case below or
     * its click does nothing.
     */
    @OnClick({R.id.btn_xinyou_more, R.id.btn_renqi_more, R.id.btn_news_more, R.id.btn_leixing_more, R.id.tv_jingxuan_tag_1, R.id.tv_jingxuan_tag_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_xinyou_more:
                // The new-game, hot and category "more" buttons share the same behaviour: they
                // post HOME_GAME_FL and then HOME_GAME_FL_PARAM with 0.
                BusUtils.post("HOME_GAME_FL");
                BusUtils.post("HOME_GAME_FL_PARAM", 0);

                break;
            case R.id.btn_renqi_more:
                BusUtils.post("HOME_GAME_FL");
                BusUtils.post("HOME_GAME_FL_PARAM", 0);
                break;
            case R.id.btn_news_more:
                // The articles "more" button is the only one that opens an activity directly
                // instead of posting events.
                startActivity(new Intent(getActivity(), NewsActivity.class));
                break;
            case R.id.btn_leixing_more:
                BusUtils.post("HOME_GAME_FL");
                BusUtils.post("HOME_GAME_FL_PARAM", 0);
                break;
            // A tag click scrolls the quality list to that page and highlights its tag at once; it
            // does not wait for onPageChange.
            case R.id.tv_jingxuan_tag_1:
                scrollHelper.scrollToPosition(0);
                setJingxuanTagType(0);
                break;
            case R.id.tv_jingxuan_tag_2:
                scrollHelper.scrollToPosition(1);
                setJingxuanTagType(1);
                break;
        }
    }

    /**
     * Gives the selected tag news_lable_hong_bg and the other tag btn_gift_hui_bg. Only 0 and 1
     * are handled; any other index leaves both backgrounds as they were.
     */
    private void setJingxuanTagType(int type) {
        switch (type) {
            case 0:
                tvJingxuanTag2.setBackground(getResources().getDrawable(R.drawable.btn_gift_hui_bg));
                tvJingxuanTag1.setBackground(getResources().getDrawable(R.drawable.news_lable_hong_bg));


                break;
            case 1:
                tvJingxuanTag1.setBackground(getResources().getDrawable(R.drawable.btn_gift_hui_bg));
                tvJingxuanTag2.setBackground(getResources().getDrawable(R.drawable.news_lable_hong_bg));
                break;
        }
    }

    /**
     * The banner restarts only after a successful load has set its adapter; marquee flipping
     * resumes without any such condition.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (isShowBinner)
            homeBanner.start();
        marqueeView.startFlipping();
    }

    /**
     * Mirrors onStart, pausing the banner and the marquee while the fragment is not visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (isShowBinner)
            homeBanner.stop();
        marqueeView.stopFlipping();
    }

    /**
     * Undoes both registrations made in initView, once the fragment itself is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
        BusManager.getInstance().RemoveBus(this);
    }

    /**
     * Login and logout both trigger the same full reload of the home payload, so every section
     * reflects the new session.
     */
    @Override
    public void LoginNotice() {
        loadData();
    }

    @Override
    public void LogOutNotice() {
        loadData();
    }

    /**
     * Called by the paging helper with the page now shown; a swipe to page 1 highlights the second
     * tag, and indexes beyond 1 change nothing.
     */
    @Override
    public void onPageChange(int index) {
        setJingxuanTagType(index);
    }
}
