/*
 * Builds the game home screen from one HttpCom.HOME_DATA request sent with model "2". The reply
 * fills a banner, an announcement marquee, a recommended list, the Renqi and new-game sections,
 * and an article list, and each section is swapped for its no-data text when it is empty. A
 * separate HttpCom.GET_TYPE request fills a five-column category grid once, from initView.
 * loadData runs on lazyLoad, on pull-to-refresh, from refresh(), and from both LoginNotice
 * callbacks. onStart and onStop start and stop the banner and marquee animations, and isShowBinner
 * holds the banner back until its adapter has been set.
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
import com.mellavik.intermodal.adapter.GameNewsRecyAdapter;
import com.mellavik.intermodal.adapter.GameRenqiRecyAdapter;
import com.mellavik.intermodal.adapter.GameTuijianRecyAdapter;
import com.mellavik.intermodal.adapter.GameXinYouRecyAdapter;
import com.mellavik.intermodal.adapter.HomeHotClassAdapter;
import com.mellavik.intermodal.adapter.HomeLatelyAdapter;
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
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class GameH5Fragment extends BaseFragment implements LoginNotice{


    @BindView(R.id.home_banner)
    Banner homeBanner;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.ll_home_store_marquee)
    LinearLayout llHomeStoreMarquee;
    @BindView(R.id.RecyclerView_tuijian)
    RecyclerView RecyclerViewTuijian;
    @BindView(R.id.RecyclerView_renqi)
    RecyclerView RecyclerViewRenqi;
    @BindView(R.id.RecyclerView_news)
    RecyclerView RecyclerViewNews;
    @BindView(R.id.layout_no_tuijian)
    TextView layoutNoTuijian;
    @BindView(R.id.layout_no_renqi)
    TextView layoutNoRenqi;
    @BindView(R.id.layout_no_gongGao)
    TextView layoutNoGongGao;
    @BindView(R.id.game_SmartRefresh)
    SmartRefreshLayout gameSmartRefresh;
    @BindView(R.id.layout_tuijian)
    RelativeLayout layoutTuijian;
    @BindView(R.id.layout_lately)
    LinearLayout layoutLately;
    @BindView(R.id.recyclerView_lately)
    RecyclerView recyclerViewLately;
    @BindView(R.id.RecyclerView_leixing)
    RecyclerView RecyclerViewLeixing;
    @BindView(R.id.RecyclerView_newGame)
    RecyclerView RecyclerViewNewGame;
    @BindView(R.id.layout_no_newGame)
    TextView layoutNoNewGame;
    @BindView(R.id.layout_no_leixing)
    TextView layoutNoLeixing;
    @BindView(R.id.btn_leixing_more)
    RelativeLayout btnLeixingMore;
    @BindView(R.id.btn_xinyou_more)
    RelativeLayout btnXinyouMore;
    @BindView(R.id.btn_renqi_more)
    RelativeLayout btnRenqiMore;
    @BindView(R.id.btn_news_more)
    RelativeLayout btnNewsMore;


    private GameTuijianRecyAdapter gameTuijianRecyAdapter;
    private GameNewsRecyAdapter gameNewsRecyAdapter;
    private HomeLatelyAdapter latelyAdapter;
    /**
     * Stays false until the first successful home-data reply has given the banner an adapter;
     * onStart and onStop only touch the banner after that.
     */
    private boolean isShowBinner = false;
    /**
     * The marquee titles are filled only while this list is empty, so the first reply that has
     * announcements sets them and later reloads keep them.
     */
    private List<String> listMarquee = new ArrayList<>();   //走马灯
    /**
     * Reassigned to the response's recommend list on each success, so it does not keep its own
     * copy across loads.
     */
    private List<HomeDataBean.RecommendBean> listLately = new ArrayList<>();

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        BusUtils.register(this);
        // Registers with BusManager as well as BusUtils; onDestroy removes it from both.
        BusManager.getInstance().addBus(this);

        // Starting state: the Tuijian block is hidden, the recommended block is visible, and the
        // marquee row stays hidden until announcements arrive.
        layoutTuijian.setVisibility(View.GONE);
        layoutLately.setVisibility(View.VISIBLE);
        llHomeStoreMarquee.setVisibility(View.GONE);

        // Load-more is off, so the only gesture is pull-to-refresh, and it re-runs loadData only.
        gameSmartRefresh.setEnableLoadMore(false);
        gameSmartRefresh.setRefreshHeader(new MaterialHeader(getContext()));
        gameSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });

        // All adapters are created here, before any request, so the reply callbacks can feed them.
        gameTuijianRecyAdapter = new GameTuijianRecyAdapter(getActivity());
        RecyclerViewTuijian.setAdapter(gameTuijianRecyAdapter);

        gameRenqiRecyAdapter = new GameRenqiRecyAdapter(getActivity());
        RecyclerViewRenqi.setAdapter(gameRenqiRecyAdapter);

        gameXinYouRecyAdapter = new GameXinYouRecyAdapter(getActivity());
        RecyclerViewNewGame.setAdapter(gameXinYouRecyAdapter);

        gameNewsRecyAdapter = new GameNewsRecyAdapter(getActivity());
        RecyclerViewNews.setAdapter(gameNewsRecyAdapter);

        hotClassAdapter = new HomeHotClassAdapter(getActivity());
        // Categories are laid out five per row.
        RecyclerViewLeixing.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        RecyclerViewLeixing.setAdapter(hotClassAdapter);
        // The category request is made only here, so a pull-to-refresh or refresh() does not fetch
        // categories again.
        getHotClass();
    }

    @Override
    protected void lazyLoad() {
        loadData();
    }

    private void loadData() {
        OkGo.<McResponse<HomeDataBean>>post(HttpCom.HOME_DATA)
                .tag(this)
                .params("model", "2")
                .execute(new JsonCallback<McResponse<HomeDataBean>>() {

                    @Override
                    public void onSuccess(Response<McResponse<HomeDataBean>> response) {
                        // The response data may be null, and each section below checks for that on
                        // its own.
                        HomeDataBean bean = response.body().data;
                        //轮播图
                        List<HomeDataBean.AdvBean.SlideBean> listSlide = bean != null && bean.getAdv() != null ? bean.getAdv().getSlide() : null;
                        if (listSlide == null) {
                            listSlide = new ArrayList<>();
                        }
                        // For an empty slide list a single SlideBean with empty data is added, so
                        // the banner always gets at least one item; for example, a reply with no
                        // adv shows one placeholder slide.
                        if (listSlide == null || listSlide.size() == 0) {
                            HomeDataBean.AdvBean.SlideBean slideBean = new HomeDataBean.AdvBean.SlideBean();
                            slideBean.setData("");
                            listSlide.add(slideBean);
                        }
                        homeBanner.setAdapter(new ImageAdapter(listSlide, getActivity()));
                        // Slides advance every 1500 ms.
                        homeBanner.setLoopTime(1500);
                        homeBanner.start();
                        // From now on onStart and onStop restart and pause the banner.
                        isShowBinner = true;

                        //公告
                        if (listMarquee != null && listMarquee.size() == 0) {
                            if (Constant.homeData != null && Constant.homeData.getGonggao().size() > 0) {
                                for (int i = 0; i < Constant.homeData.getGonggao().size(); i++) {
                                    listMarquee.add(Constant.homeData.getGonggao().get(i).getPost_title());
                                }
                                marqueeView.startWithList(listMarquee);
                                marqueeView.startWithList(listMarquee, R.anim.anim_bottom_in, R.anim.anim_top_out);
                                // Shows the marquee row that initView hid.
                                llHomeStoreMarquee.setVisibility(View.VISIBLE);
                                marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position, TextView textView) {
                                        Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                                        // The clicked position indexes the same Constant.homeData
                                        // announcement list that listMarquee was built from, so
                                        // the position matches the title shown; the article id is
                                        // passed under "article_id".
                                        intent.putExtra("article_id", Constant.homeData.getGonggao().get(position).getArticle_id());
                                        startActivity(intent);
                                    }
                                });
                            }
                        }

                        //今日推荐
                        layoutTuijian.setVisibility(View.GONE);
                        // The old list is cleared first and then the field is pointed at the
                        // response's list, or at an empty one when the response has none.
                        listLately.clear();
                        listLately = bean != null && bean.getRecommend() != null ? bean.getRecommend() : new ArrayList<>();
                        // Each non-empty reply creates a new adapter and sets it on the recycler
                        // view, replacing the previous one.
                        if (listLately.size() > 0) {
                            latelyAdapter = new HomeLatelyAdapter(getActivity());
                            recyclerViewLately.setAdapter(latelyAdapter);
                            latelyAdapter.setListData(listLately);
                            layoutLately.setVisibility(View.VISIBLE);
                        } else {
                            layoutLately.setVisibility(View.GONE);
                        }

                        // The Renqi section shows whenever hot games exist, and the hot ad is set
                        // as its banner first if there is one.
                        if (bean != null && bean.getHot() != null && bean.getHot().size() > 0) {
                            RecyclerViewRenqi.setVisibility(View.VISIBLE);
                            layoutNoRenqi.setVisibility(View.GONE);
                            if (bean.getAdv() != null && bean.getAdv().getHot() != null) {
                                gameRenqiRecyAdapter.setBanner(bean.getAdv().getHot());
                            }
                            gameRenqiRecyAdapter.setData(bean.getHot());
                        } else {
                            if (bean != null && bean.getAdv() != null && bean.getAdv().getHot() != null && !TextUtils.isEmpty(bean.getAdv().getHot().getData())) {
                                RecyclerViewRenqi.setVisibility(View.VISIBLE);
                                layoutNoRenqi.setVisibility(View.GONE);
                                gameRenqiRecyAdapter.setBanner(bean.getAdv().getHot());
                                gameRenqiRecyAdapter.notifyDataSetChanged();
                            } else {
                                RecyclerViewRenqi.setVisibility(View.GONE);
                                layoutNoRenqi.setVisibility(View.VISIBLE);
                            }
                        }

                        // Uses the same rule as the Renqi section, applied to getNewX games and
                        // the getNewX ad: games, or only a non-empty ad, keep the section visible.
                        if (bean != null && bean.getNewX() != null && bean.getNewX().size() > 0) {
                            RecyclerViewNewGame.setVisibility(View.VISIBLE);
                            layoutNoNewGame.setVisibility(View.GONE);
                            if (bean.getAdv() != null && bean.getAdv().getNewX() != null) {
                                gameXinYouRecyAdapter.setBanner(bean.getAdv().getNewX());
                            }
                            gameXinYouRecyAdapter.setData(bean.getNewX());
                        } else {
                            if (bean != null && bean.getAdv() != null && bean.getAdv().getNewX() != null && !TextUtils.isEmpty(bean.getAdv().getNewX().getData())) {
                                RecyclerViewNewGame.setVisibility(View.VISIBLE);
                                layoutNoNewGame.setVisibility(View.GONE);
                                gameXinYouRecyAdapter.setBanner(bean.getAdv().getNewX());
                                gameXinYouRecyAdapter.notifyDataSetChanged();
                            } else {
                                RecyclerViewNewGame.setVisibility(View.GONE);
                                layoutNoNewGame.setVisibility(View.VISIBLE);
                            }
                        }

                        // When articles exist, the list is shown again, so a list hidden by an
                        // earlier empty or failed load comes back.
                        if (bean != null && bean.getArticle() != null && bean.getArticle().size() > 0) {
                            RecyclerViewNews.setVisibility(View.VISIBLE);
                            layoutNoGongGao.setVisibility(View.GONE);
                            gameNewsRecyAdapter.setData(bean.getArticle());
                        } else {
                            RecyclerViewNews.setVisibility(View.GONE);
                            layoutNoGongGao.setVisibility(View.VISIBLE);
                        }
                        // The refresh header closes after 300 ms, and DissLoadDialog closes the
                        // dialog that refresh() opens.
                        gameSmartRefresh.finishRefresh(300);
                        MCUtils.DissLoadDialog();
                    }

                    @Override
                    public void onError(Response<McResponse<HomeDataBean>> response) {
                        if (response.getException() != null) {
                            MCLog.e("首页数据", MCUtils.getErrorString(response));
                        }
                        // A failure hides the Tuijian, Renqi, new-game and article lists in favour
                        // of their no-data texts, while the banner, marquee and recommended block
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
     * initView sets up the adapters; getHotClass clears the category list before each request.
     */
    private List<ClassTabBean> listClass = new ArrayList<>();
    /**
     * Created in initView before getHotClass is called, so the callbacks can use it.
     */
    private HomeHotClassAdapter hotClassAdapter;
    private GameRenqiRecyAdapter gameRenqiRecyAdapter;
    private GameXinYouRecyAdapter gameXinYouRecyAdapter;

    private void getHotClass() {
        // Clearing before the request means that, after addAll, listClass holds only the rows of
        // the latest reply.
        if (listClass.size() > 0) {
            listClass.clear();
        }
        OkGo.<McResponse<List<ClassTabBean>>>post(HttpCom.GET_TYPE)
                .tag(this).execute(new JsonCallback<McResponse<List<ClassTabBean>>>() {

            @Override
            public void onSuccess(Response<McResponse<List<ClassTabBean>>> response) {
                // Null or empty data counts as no categories and shows the no-data text.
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
                if (response.getException() != null) {
                    // Passes the error text to MCUtils.TS only when the response carries an
                    // exception.
                    MCUtils.TS("获取类别失败：" + MCUtils.getErrorString(response));
                }
            }
        });
    }

    /**
     * The category, Renqi and new-game "more" buttons post the same two BusUtils events,
     * "HOME_GAME_FL" and then "HOME_GAME_FL_PARAM" with 0. The news button opens NewsActivity
     * instead.
     */
    @OnClick({R.id.btn_leixing_more, R.id.btn_news_more, R.id.btn_renqi_more, R.id.btn_xinyou_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_leixing_more:
                BusUtils.post("HOME_GAME_FL");
                BusUtils.post("HOME_GAME_FL_PARAM", 0);
                break;
            case R.id.btn_news_more:
                startActivity(new Intent(getActivity(), NewsActivity.class));
                break;
            case R.id.btn_renqi_more:
                BusUtils.post("HOME_GAME_FL");
                BusUtils.post("HOME_GAME_FL_PARAM", 0);
                break;
            case R.id.btn_xinyou_more:
                BusUtils.post("HOME_GAME_FL");
                BusUtils.post("HOME_GAME_FL_PARAM", 0);
                break;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // The banner is started only after loadData has given it an adapter.
        if (isShowBinner) {
            homeBanner.start();
        }
        // The marquee is flipped here without a guard, even when it has no titles yet.
        marqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isShowBinner) {
            homeBanner.stop();
        }
        marqueeView.stopFlipping();
    }

    @Override
    protected int setContentView() {
        return R.layout.fm_game_recommend;
    }

    public void refresh() {
        // The loading dialog shown here is closed by DissLoadDialog in both the success and the
        // error callback.
        MCUtils.ShowLoadDialog(getActivity());
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
        // Undoes both registrations made in initView.
        BusManager.getInstance().RemoveBus(this);
    }

    @Override
    public void LoginNotice() {
        loadData();
    }

    @Override
    public void LogOutNotice() {
        loadData();
    }

}
