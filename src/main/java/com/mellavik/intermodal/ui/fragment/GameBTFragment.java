/*
 * Builds a game home screen from one home-data object: a looping banner, a marquee of announcement
 * titles, a floating icon, and several RecyclerView sections that each have an empty-state text
 * view. initView binds the views, registers with BusUtils and BusManager, wires the adapters and
 * pull-to-refresh, and requests the class list on its own. lazyLoad draws from the shared
 * Constant.homeData cache when it holds data, and otherwise calls loadData, which fetches fresh
 * data, stores it in that cache and draws it. loadData also runs on pull-to-refresh and on login
 * and logout notices. The jingxuan section pages sideways through a PagingScrollHelper, and its
 * two tag views and its page-change callback keep the tag backgrounds matched to the current page.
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
import com.bumptech.glide.Glide;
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
import com.mellavik.intermodal.tools.GlideUtils;
import com.mellavik.intermodal.tools.MCLog;
import com.mellavik.intermodal.tools.MCUtils;
import com.mellavik.intermodal.ui.activity.GameDetActivity;
import com.mellavik.intermodal.ui.activity.NewsActivity;
import com.mellavik.intermodal.ui.activity.NewsDetailActivity;
import com.mellavik.intermodal.ui.activity.WebViewActivity;
import com.mellavik.intermodal.ui.view.HorizontalPageLayoutManager;
import com.mellavik.intermodal.ui.view.NiceImageView;
import com.mellavik.intermodal.ui.view.PagingScrollHelper;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements LoginNotice so a login or logout reloads the home data, and implements the paging
 * listener so horizontal page changes in the jingxuan list reach onPageChange.
 */
public class GameBTFragment extends BaseFragment implements LoginNotice, PagingScrollHelper.onPageChangeListener {
    @BindView(R.id.home_banner)
    Banner homeBanner;
    @BindView(R.id.ll_home_store_marquee)
    LinearLayout llHomeStoreMarquee;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.img_float_icon)
    NiceImageView imgFloatIcon;

    @BindView(R.id.layout_jingxuan)
    RelativeLayout layoutJingxuan;
    @BindView(R.id.recyclerView_lately)
    RecyclerView recyclerViewLately;
    @BindView(R.id.layout_lately)
    LinearLayout layoutLately;

    @BindView(R.id.layout_tuijian)
    RelativeLayout layoutTuijian;
    @BindView(R.id.game_SmartRefresh)
    SmartRefreshLayout gameSmartRefresh;
    @BindView(R.id.btn_leixing_more)
    RelativeLayout btnLeixingMore;
    @BindView(R.id.RecyclerView_leixing)
    RecyclerView RecyclerViewLeixing;
    @BindView(R.id.RecyclerView_jingxuan)
    RecyclerView recyclerViewJingxuan;
    @BindView(R.id.RecyclerView_tuijian)
    RecyclerView RecyclerViewTuijian;
    @BindView(R.id.btn_renqi_more)
    RelativeLayout btnRenqiMore;
    @BindView(R.id.RecyclerView_renqi)
    RecyclerView RecyclerViewRenqi;
    @BindView(R.id.btn_xinyou_more)
    RelativeLayout btnXinyouMore;
    @BindView(R.id.RecyclerView_newGame)
    RecyclerView RecyclerViewNewGame;
    @BindView(R.id.btn_news_more)
    RelativeLayout btnNewsMore;
    @BindView(R.id.RecyclerView_news)
    RecyclerView RecyclerViewNews;
    /**
     * Adapters are created once in initView and are only refilled with setData afterwards, so
     * lazyLoad and loadData depend on initView having run first.
     */
    private GameTuijianRecyAdapter gameTuijianRecyAdapter;
    private HomeHotClassAdapter hotClassAdapter;
    private GameRenqiRecyAdapter gameRenqiRecyAdapter;
    private GameXinYouRecyAdapter gameXinYouRecyAdapter;
    private GameNewsRecyAdapter gameNewsRecyAdapter;
    /**
     * Owned by this fragment and handed to hotClassAdapter; getHotClass empties it before each
     * request and the success callback appends the new items.
     */
    private List<ClassTabBean> listClass = new ArrayList<>();
    private GameJingxuanAdapter jingxuanAdapter;

    @BindView(R.id.tv_jingxuan_tag_1)
    TextView tvJingxuanTag1;
    @BindView(R.id.tv_jingxuan_tag_2)
    TextView tvJingxuanTag2;
    private HorizontalPageLayoutManager horizontalPageLayoutManager;
    /**
     * Drives page snapping for recyclerViewJingxuan and reports page indexes back through
     * onPageChange.
     */
    private PagingScrollHelper scrollHelper = new PagingScrollHelper();

    @BindView(R.id.layout_no_leixing)
    TextView layoutNoLeixing;
    @BindView(R.id.layout_no_jingxuan)
    TextView layoutNoJingxuan;
    @BindView(R.id.layout_no_tuijian)
    TextView layoutNoTuijian;
    @BindView(R.id.layout_no_renqi)
    TextView layoutNoRenqi;
    @BindView(R.id.layout_no_newGame)
    TextView layoutNoNewGame;
    @BindView(R.id.layout_no_gongGao)
    TextView layoutNoGongGao;
    /**
     * Becomes true only after the banner has been given an adapter and started, so onStart and
     * onStop touch the banner only after that point; no code here sets it back to false.
     */
    private boolean isShowBinner = false;

    @BindView(R.id.layout_jingxuan_tag)
    LinearLayout layoutJingxuanTag;

    @Override
    protected int setContentView() {
        return R.layout.fm_game_recommend;
    }

    @Override
    protected void initView(View view) {
        // Binding must run before any bound field is used, because every later step in initView
        // reads these views.
        ButterKnife.bind(this, view);
        // Registered on two buses; onDestroy removes the fragment from both, so each register call
        // needs its matching removal.
        BusUtils.register(this);
        BusManager.getInstance().addBus(this);

        // Starting state: lately is hidden, the jingxuan tag row stays hidden until more than four
        // quality items arrive, and the marquee and floating icon stay hidden until the data
        // handlers show them.
        layoutJingxuan.setVisibility(View.VISIBLE);
        layoutTuijian.setVisibility(View.VISIBLE);
        layoutLately.setVisibility(View.GONE);
        layoutJingxuanTag.setVisibility(View.GONE);

        llHomeStoreMarquee.setVisibility(View.GONE);
        imgFloatIcon.setVisibility(View.GONE);

        // Only pull-to-refresh is enabled; each pull calls loadData, whose callbacks end the
        // refresh animation.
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
        // The class list is laid out as a grid of five columns.
        RecyclerViewLeixing.setLayoutManager(new GridLayoutManager(getActivity(),5));
        RecyclerViewLeixing.setAdapter(hotClassAdapter);

        jingxuanAdapter = new GameJingxuanAdapter(getActivity());
        // The paging helper is attached and reset to page 0 before the horizontal layout manager
        // is set on the same RecyclerView.
        scrollHelper.setUpRecycleView(recyclerViewJingxuan);
        scrollHelper.setOnPageChangeListener(this);
        scrollHelper.updateLayoutManger();
        scrollHelper.scrollToPosition(0);
        // The 4 here matches the threshold in both data handlers, which show the jingxuan tag row
        // only when there are more than four quality items, for example five items give a second
        // page.
        horizontalPageLayoutManager = new HorizontalPageLayoutManager(1,4);
        recyclerViewJingxuan.setLayoutManager(horizontalPageLayoutManager);

        recyclerViewJingxuan.setAdapter(jingxuanAdapter);
        // The class list comes from its own request and does not wait for the home data.
        getHotClass();

    }

    /**
     * Draws from Constant.homeData when it is non-null, and otherwise falls through to a network
     * load that fills it.
     */
    @Override
    protected void lazyLoad() {
        if (Constant.homeData != null) {

            // If the ad object or its slide list is missing or empty, a single slide with empty
            // data is added so the banner still has one page; for example a null adv gives a new
            // list with one placeholder. When the cached list exists but is empty, the placeholder
            // is added to that cached list itself.
            List<HomeDataBean.AdvBean.SlideBean> slide = Constant.homeData.getAdv()!=null ? Constant.homeData.getAdv().getSlide() : null;
            if (slide==null || slide.size() == 0) {
                if (slide == null) {
                    slide = new ArrayList<>();
                }
                HomeDataBean.AdvBean.SlideBean slideBean = new HomeDataBean.AdvBean.SlideBean();
                slideBean.setData("");
                slide.add(slideBean);
            }
            homeBanner.setAdapter(new ImageAdapter(slide, getActivity()));
            // The banner loop time is set in milliseconds, so each slide shows for 1.5 seconds.
            homeBanner.setLoopTime(1500);
            homeBanner.start();
            isShowBinner = true;
            // Titles are added only while listMarquee is empty, so later calls do not append the
            // same announcements again; the list is never cleared here, so the titles from the
            // first non-empty load stay in place.
            if (listMarquee != null && listMarquee.size() == 0 && Constant.homeData.getGonggao().size()>0) {
                for (int i = 0; i < Constant.homeData.getGonggao().size(); i++) {
                    listMarquee.add(Constant.homeData.getGonggao().get(i).getPost_title());
                }

                marqueeView.startWithList(listMarquee);
                marqueeView.startWithList(listMarquee, R.anim.anim_bottom_in, R.anim.anim_top_out);
                llHomeStoreMarquee.setVisibility(View.VISIBLE);

                // The clicked position is looked up in the gonggao list of whatever
                // Constant.homeData holds at click time, which relies on that list being in the
                // same order as listMarquee.
                marqueeView.setOnItemClickListener((position, textView) -> {
                    Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                    intent.putExtra("article_id", Constant.homeData.getGonggao().get(position).getArticle_id());
                    startActivity(intent);
                });
            }
            // A non-empty quality list shows the paged list and hides the empty text; the tag row
            // appears only for more than four items, since four or fewer fit on one page.
            if (Constant.homeData!=null && Constant.homeData.getQuality()!=null && Constant.homeData.getQuality().size()>0){
                recyclerViewJingxuan.setVisibility(View.VISIBLE);
                layoutNoJingxuan.setVisibility(View.GONE);
                jingxuanAdapter.setData(Constant.homeData.getQuality());
                if (Constant.homeData.getQuality().size()>4){
                    layoutJingxuanTag.setVisibility(View.VISIBLE);
                }else {
                    layoutJingxuanTag.setVisibility(View.GONE);
                }
            }else {
                recyclerViewJingxuan.setVisibility(View.GONE);
                layoutNoJingxuan.setVisibility(View.VISIBLE);
            }
            // Unlike loadData, this branch only sets the data and does not force the list visible,
            // so it relies on the list's current visibility.
            if (Constant.homeData!=null && Constant.homeData.getRecommend()!=null && Constant.homeData.getRecommend().size()>0){
                gameTuijianRecyAdapter.setData(Constant.homeData.getRecommend());
            }else {
                RecyclerViewTuijian.setVisibility(View.GONE);
                layoutNoTuijian.setVisibility(View.VISIBLE);
            }

            // With hot items present, the optional ad banner is passed first and then the list.
            // With no items, a hot ad whose data string is non-empty is still shown on its own
            // through notifyDataSetChanged, and only when both are missing does the empty text
            // replace the list.
            if (Constant.homeData!=null && Constant.homeData.getHot()!=null && Constant.homeData.getHot().size()>0){
                if (Constant.homeData.getAdv()!=null){
                    gameRenqiRecyAdapter.setBanner(Constant.homeData.getAdv().getHot());
                }
                gameRenqiRecyAdapter.setData(Constant.homeData.getHot());
            } else {
                if (Constant.homeData!=null && Constant.homeData.getAdv()!=null && Constant.homeData.getAdv().getHot()!=null && !TextUtils.isEmpty(Constant.homeData.getAdv().getHot().getData())){
                    gameRenqiRecyAdapter.setBanner(Constant.homeData.getAdv().getHot());
                    gameRenqiRecyAdapter.notifyDataSetChanged();
                } else {
                    RecyclerViewRenqi.setVisibility(View.GONE);
                    layoutNoRenqi.setVisibility(View.VISIBLE);
                }
            }

            // Same three-way choice as the hot section: list plus optional banner, banner alone
            // when its data string is non-empty, or the empty-state text.
            if (Constant.homeData!=null && Constant.homeData.getNewX()!=null && Constant.homeData.getNewX().size()>0){
                if (Constant.homeData.getAdv()!=null){
                    gameXinYouRecyAdapter.setBanner(Constant.homeData.getAdv().getNewX());
                }
                gameXinYouRecyAdapter.setData(Constant.homeData.getNewX());
            }else {
                if (Constant.homeData!=null && Constant.homeData.getAdv()!=null && Constant.homeData.getAdv().getNewX()!=null && !TextUtils.isEmpty(Constant.homeData.getAdv().getNewX().getData())){
                    gameXinYouRecyAdapter.setBanner(Constant.homeData.getAdv().getNewX());
                    gameXinYouRecyAdapter.notifyDataSetChanged();
                }else {
                    RecyclerViewNewGame.setVisibility(View.GONE);
                    layoutNoNewGame.setVisibility(View.VISIBLE);
                }
            }

            // News articles fill the news list, and the gonggao empty text is shown when there are
            // none.
            if (Constant.homeData!=null && Constant.homeData.getArticle()!=null && Constant.homeData.getArticle().size()>0){
                gameNewsRecyAdapter.setData(Constant.homeData.getArticle());
            }else {
                RecyclerViewNews.setVisibility(View.GONE);
                layoutNoGongGao.setVisibility(View.VISIBLE);
            }

            // The floating icon appears only when the ad object carries an index entry; its click
            // handler reads that entry again from Constant.homeData when tapped.
            if (Constant.homeData!=null && Constant.homeData.getAdv()!=null && Constant.homeData.getAdv().getIndex()!=null){
                imgFloatIcon.setVisibility(View.VISIBLE);
                imgFloatIcon.setCornerRadius(9);
                imgFloatIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 0 opens a web page, and only when the url is non-empty; every other
                        // type opens the game detail screen. The leading empty string turns each
                        // extra into a String, so a null value arrives as the text "null".
                        if (Constant.homeData.getAdv().getIndex().getType()==0) {
                            if (!TextUtils.isEmpty(Constant.homeData.getAdv().getIndex().getUrl())) {
                                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                intent.putExtra("url", ""+Constant.homeData.getAdv().getIndex().getUrl());
                                intent.putExtra("title", ""+Constant.homeData.getAdv().getIndex().getTitle());
                                getActivity().startActivity(intent);
                            }
                        }else {
                            Intent intent = new Intent(getActivity(), GameDetActivity.class);
                            intent.putExtra("game_id", ""+Constant.homeData.getAdv().getIndex().getGame_id());
                            getActivity().startActivity(intent);
                        }
                    }
                });
                // The image is loaded with the MCUtils.con context and the shared Glide options
                // from GlideUtils.
                Glide.with(MCUtils.con).load(Constant.homeData.getAdv().getIndex().getData()).apply(GlideUtils.getInstance().getApply()).into(imgFloatIcon);
            }else {
                imgFloatIcon.setVisibility(View.GONE);
            }
        }else {
            // Nothing is cached yet, so the screen is filled by the network request, which also
            // stores the result for later lazyLoad calls.
            loadData();
        }
    }

    /**
     * Empties listClass, then posts GET_TYPE tagged with this fragment. A non-empty result is
     * appended and handed to hotClassAdapter; an empty result or an error shows the no-leixing
     * text instead. A toast appears only when the error carries an exception.
     */
    private void getHotClass(){
        if (listClass.size()>0){
            listClass.clear();
        }
        OkGo.<McResponse<List<ClassTabBean>>>post(HttpCom.GET_TYPE)
                .tag(this)
                .execute(new JsonCallback<McResponse<List<ClassTabBean>>>() {
                    @Override
                    public void onSuccess(Response<McResponse<List<ClassTabBean>>> response) {
                        // Both a null and an empty data list count as no classes.
                        if (response.body().data!=null && response.body().data.size()>0){
                            layoutNoLeixing.setVisibility(View.GONE);
                            RecyclerViewLeixing.setVisibility(View.VISIBLE);
                            listClass.addAll(response.body().data);
                            hotClassAdapter.setData(listClass);
                        }else {
                            layoutNoLeixing.setVisibility(View.VISIBLE);
                            RecyclerViewLeixing.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response<McResponse<List<ClassTabBean>>> response) {
                        layoutNoLeixing.setVisibility(View.VISIBLE);
                        RecyclerViewLeixing.setVisibility(View.GONE);
                        if (response.getException() != null) {
                            MCUtils.TS("获取类别失败：" + MCUtils.getErrorString(response));
                        }
                    }
                });
    }

    /**
     * Posts HOME_DATA with model "3" and replaces Constant.homeData with the response body, even
     * when that body's data is null. It then redraws every section. Unlike lazyLoad, each success
     * branch here sets its list visible and its empty text gone, so a refresh after an earlier
     * empty state brings the list back.
     */
    private void loadData(){
        OkGo.<McResponse<HomeDataBean>>post(HttpCom.HOME_DATA)
                .tag(this)
                .params("model", "3")
                .execute(new JsonCallback<McResponse<HomeDataBean>>() {
                    @Override
                    public void onSuccess(Response<McResponse<HomeDataBean>> response) {
                        HomeDataBean data = response.body().data;
                        Constant.homeData = data;

                        // Same single-placeholder rule as in lazyLoad: missing or empty slides
                        // become one slide with empty data.
                        List<HomeDataBean.AdvBean.SlideBean> slide = data!=null && data.getAdv()!=null ? data.getAdv().getSlide() : null;
                        if (slide==null || slide.size() == 0) {
                            if (slide == null) {
                                slide = new ArrayList<>();
                            }
                            HomeDataBean.AdvBean.SlideBean slideBean = new HomeDataBean.AdvBean.SlideBean();
                            slideBean.setData("");
                            slide.add(slideBean);
                        }
                        homeBanner.setAdapter(new ImageAdapter(slide, getActivity()));
                        homeBanner.setLoopTime(1500);
                        homeBanner.start();
                        isShowBinner = true;
                        if (listMarquee != null && listMarquee.size() == 0 && data!=null && data.getGonggao().size()>0) {
                            for (int i = 0; i < data.getGonggao().size(); i++) {
                                listMarquee.add(data.getGonggao().get(i).getPost_title());
                            }

                            marqueeView.startWithList(listMarquee);
                            marqueeView.startWithList(listMarquee, R.anim.anim_bottom_in, R.anim.anim_top_out);
                            llHomeStoreMarquee.setVisibility(View.VISIBLE);

                            // This click handler reads the gonggao list of this response's data
                            // object, not the shared cache.
                            marqueeView.setOnItemClickListener((position, textView) -> {
                                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                                intent.putExtra("article_id", data.getGonggao().get(position).getArticle_id());
                                startActivity(intent);
                            });
                        }

                        // Each successful load shows the tuijian section and hides the lately
                        // section, matching the starting state set in initView.
                        layoutTuijian.setVisibility(View.VISIBLE);
                        layoutLately.setVisibility(View.GONE);

                        if (data!=null && data.getRecommend()!=null && data.getRecommend().size()>0){
                            RecyclerViewTuijian.setVisibility(View.VISIBLE);
                            layoutNoTuijian.setVisibility(View.GONE);
                            gameTuijianRecyAdapter.setData(data.getRecommend());
                        }else {
                            RecyclerViewTuijian.setVisibility(View.GONE);
                            layoutNoTuijian.setVisibility(View.VISIBLE);
                        }

                        // Five or more quality items show the tag row; four or fewer hide it,
                        // matching the four-item page.
                        if (data!=null && data.getQuality()!=null && data.getQuality().size()>0){
                            recyclerViewJingxuan.setVisibility(View.VISIBLE);
                            layoutNoJingxuan.setVisibility(View.GONE);
                            jingxuanAdapter.setData(data.getQuality());
                            if (data.getQuality().size()>4){
                                layoutJingxuanTag.setVisibility(View.VISIBLE);
                            }else {
                                layoutJingxuanTag.setVisibility(View.GONE);
                            }
                        }else {
                            recyclerViewJingxuan.setVisibility(View.GONE);
                            layoutNoJingxuan.setVisibility(View.VISIBLE);
                        }

                        if (data!=null && data.getHot()!=null && data.getHot().size()>0){
                            RecyclerViewRenqi.setVisibility(View.VISIBLE);
                            layoutNoRenqi.setVisibility(View.GONE);
                            // The ad object or its hot banner may be null here, so the list data is
                            // set without it.
                            if (data.getAdv()!=null && data.getAdv().getHot()!=null){
                                gameRenqiRecyAdapter.setBanner(data.getAdv().getHot());
                            }
                            gameRenqiRecyAdapter.setData(data.getHot());
                        } else {
                            // With no hot items, the section stays visible only for a hot ad with
                            // a non-empty data string, and that banner is shown alone.
                            if (data!=null && data.getAdv()!=null && data.getAdv().getHot()!=null && !TextUtils.isEmpty(data.getAdv().getHot().getData())){
                                RecyclerViewRenqi.setVisibility(View.VISIBLE);
                                layoutNoRenqi.setVisibility(View.GONE);
                                gameRenqiRecyAdapter.setBanner(data.getAdv().getHot());
                                gameRenqiRecyAdapter.notifyDataSetChanged();
                            } else {
                                RecyclerViewRenqi.setVisibility(View.GONE);
                                layoutNoRenqi.setVisibility(View.VISIBLE);
                            }
                        }

                        if (data!=null && data.getNewX()!=null && data.getNewX().size()>0){
                            RecyclerViewNewGame.setVisibility(View.VISIBLE);
                            layoutNoNewGame.setVisibility(View.GONE);
                            if (data.getAdv()!=null && data.getAdv().getNewX()!=null){
                                gameXinYouRecyAdapter.setBanner(data.getAdv().getNewX());
                            }
                            gameXinYouRecyAdapter.setData(data.getNewX());
                        }else {
                            // Same fallback for new games: a newX ad with non-empty data is shown
                            // alone, otherwise the empty text is shown.
                            if (data!=null && data.getAdv()!=null && data.getAdv().getNewX()!=null && !TextUtils.isEmpty(data.getAdv().getNewX().getData())){
                                RecyclerViewNewGame.setVisibility(View.VISIBLE);
                                layoutNoNewGame.setVisibility(View.GONE);
                                gameXinYouRecyAdapter.setBanner(data.getAdv().getNewX());
                                gameXinYouRecyAdapter.notifyDataSetChanged();
                            }else {
                                RecyclerViewNewGame.setVisibility(View.GONE);
                                layoutNoNewGame.setVisibility(View.VISIBLE);
                            }
                        }

                        if (data!=null && data.getArticle()!=null && data.getArticle().size()>0){
                            RecyclerViewNews.setVisibility(View.VISIBLE);
                            layoutNoGongGao.setVisibility(View.GONE);
                            gameNewsRecyAdapter.setData(data.getArticle());
                        }else {
                            RecyclerViewNews.setVisibility(View.GONE);
                            layoutNoGongGao.setVisibility(View.VISIBLE);
                        }

                        // The floating icon handler captures this response's data, so a tap uses
                        // the ad entry from this load.
                        if (data!=null && data.getAdv()!=null && data.getAdv().getIndex()!=null){
                            imgFloatIcon.setVisibility(View.VISIBLE);
                            imgFloatIcon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (data.getAdv().getIndex().getType()==0) {
                                        if (!TextUtils.isEmpty(data.getAdv().getIndex().getUrl())) {
                                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                            intent.putExtra("url", ""+data.getAdv().getIndex().getUrl());
                                            intent.putExtra("title", ""+data.getAdv().getIndex().getTitle());
                                            getActivity().startActivity(intent);
                                        }
                                    }else {
                                        Intent intent = new Intent(getActivity(), GameDetActivity.class);
                                        intent.putExtra("game_id", ""+data.getAdv().getIndex().getGame_id());
                                        getActivity().startActivity(intent);
                                    }
                                }
                            });
                            Glide.with(MCUtils.con).load(data.getAdv().getIndex().getData()).apply(GlideUtils.getInstance().getApply()).into(imgFloatIcon);
                        }else {
                            imgFloatIcon.setVisibility(View.GONE);
                        }
                        // On success the refresh header closes after a 300 ms delay, while the
                        // error path closes it at once; both paths call MCUtils.DissLoadDialog.
                        gameSmartRefresh.finishRefresh(300);
                        MCUtils.DissLoadDialog();
                    }

                    @Override
                    public void onError(Response<McResponse<HomeDataBean>> response) {
                        // Logs only when the response carries an exception, then switches the
                        // tuijian, renqi, newGame and news sections to their empty text. The
                        // banner, marquee, jingxuan list and floating icon keep whatever they
                        // already showed.
                        if (response.getException() != null) {
                            MCLog.e("首页数据", MCUtils.getErrorString(response));
                        }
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
     * The three "more" buttons for leixing, xinyou and renqi post the same two events, the second
     * carrying 0. News "more" opens NewsActivity. Each tag scrolls the paged list to page 0 or 1
     * and sets the tag backgrounds right away instead of waiting for onPageChange.
     */
    @OnClick({R.id.btn_news_more, R.id.btn_xinyou_more, R.id.btn_renqi_more, R.id.btn_leixing_more,R.id.tv_jingxuan_tag_1,R.id.tv_jingxuan_tag_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_leixing_more:
                BusUtils.post("HOME_GAME_FL");
                BusUtils.post("HOME_GAME_FL_PARAM", Integer.valueOf(0));
                break;
            case R.id.btn_xinyou_more:
                BusUtils.post("HOME_GAME_FL");
                BusUtils.post("HOME_GAME_FL_PARAM", Integer.valueOf(0));
                break;
            case R.id.btn_renqi_more:
                BusUtils.post("HOME_GAME_FL");
                BusUtils.post("HOME_GAME_FL_PARAM", Integer.valueOf(0));
                break;
            case R.id.btn_news_more:
                startActivity(new Intent(getActivity(), NewsActivity.class));
                break;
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
     * The selected tag gets the news_lable_hong_bg background and the other tag gets
     * btn_gift_hui_bg; any type other than 0 or 1 leaves both unchanged.
     */
    private void setJingxuanTagType(int type){
        switch (type){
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
     * The banner restarts only if it was started before, while the marquee resumes flipping every
     * time.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (isShowBinner) {
            homeBanner.start();
        }

        marqueeView.startFlipping();
    }

    /**
     * Mirrors onStart: the banner stops only if it was shown, and the marquee always stops
     * flipping.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (isShowBinner) {
            homeBanner.stop();
        }
        marqueeView.stopFlipping();
    }

    /**
     * Removes the fragment from the same two buses that initView registered it with.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
        BusManager.getInstance().RemoveBus(this);
    }

    /**
     * A login notice reloads the home data from the network, and so does the logout notice below.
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
     * Shared by lazyLoad and loadData as the marquee's title list; it is created when the fragment
     * is constructed, so it exists before either method runs.
     */
    private List<String> listMarquee = new ArrayList<>();

    /**
     * The index comes from PagingScrollHelper; pages 0 and 1 update the tag backgrounds, and other
     * indexes leave them unchanged.
     */
    @Override
    public void onPageChange(int index) {
        setJingxuanTagType(index);
    }
}
