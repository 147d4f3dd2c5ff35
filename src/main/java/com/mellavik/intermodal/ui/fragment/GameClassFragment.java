/*
 * Shows a strip of category tabs and a paged, pull-to-refresh list of games for the selected
 * category. initView binds the views, sets up the two adapters and the refresh gestures, then
 * calls getTab. getTab puts a local "全部" tab in front of the server categories and selects index
 * 0. Every load path ends in getGameData, which builds its request from the shared page counter
 * and a listTab index. A refresh or a tab change resets page to 1, so the reply replaces the list;
 * load-more raises page, so the reply is appended. Other code restarts the screen through topSY,
 * topH5 or the bus event handled by selectedClass.
 */
package com.mellavik.intermodal.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.BusUtils;
import com.mellavik.intermodal.R;
import com.mellavik.intermodal.adapter.ClassGameRecyAdapter;
import com.mellavik.intermodal.adapter.ClassTabRecyAdapter;
import com.mellavik.intermodal.base.BaseFragment;
import com.mellavik.intermodal.bean.ClassGameBean;
import com.mellavik.intermodal.bean.ClassTabBean;
import com.mellavik.intermodal.http.HttpCom;
import com.mellavik.intermodal.http.okgo.JsonCallback;
import com.mellavik.intermodal.http.okgo.McResponse;
import com.mellavik.intermodal.http.okgo.OkGo;
import com.mellavik.intermodal.http.okgo.model.Response;
import com.mellavik.intermodal.interfaces.ClassTabItemClickListener;
import com.mellavik.intermodal.tools.MCUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏分类界面
 */
public class GameClassFragment extends BaseFragment {

    @BindView(R.id.recyclerview_tab)
    RecyclerView recyclerviewTab;
    @BindView(R.id.recyclerview_game)
    RecyclerView recyclerviewGame;
    @BindView(R.id.layout_no_data)
    TextView layoutNoData;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private ClassTabRecyAdapter tabRecyAdapter;
    private ClassGameRecyAdapter gameRecyAdapter;
    /**
     * Tab entries in display order. Index 0 is always the local "全部" entry with category_id 0,
     * followed by the server categories in the order the response gives them.
     */
    private List<ClassTabBean> listTab = new ArrayList<>();
    /**
     * Games gathered across pages for the current tab; getGameData clears it on a page-1 reply and
     * appends to it otherwise.
     */
    private List<ClassGameBean> listGame = new ArrayList<>();
    /**
     * Index into listTab of the last chosen tab, so that refresh and load-more reload that same
     * tab.
     */
    private int selectedPos;
    /**
     * Pages are 1-based. Page 1 means "start over": its response replaces listGame.
     */
    private int page = 1;

    @Override
    protected int setContentView() {
        return R.layout.fm_game_hot;
    }

    @Override
    protected void initView(View v) {
        ButterKnife.bind(this, v);
        // Subscribes to the HOME_GAME_FL_PARAM bus event handled by selectedClass; onDestroy
        // unsubscribes.
        BusUtils.register(this);

        tabRecyAdapter = new ClassTabRecyAdapter(getActivity());
        recyclerviewTab.setAdapter(tabRecyAdapter);
        gameRecyAdapter = new ClassGameRecyAdapter(getActivity());
        recyclerviewGame.setAdapter(gameRecyAdapter);

        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setRefreshHeader(new MaterialHeader(getActivity()));
        smartRefresh.setRefreshFooter(new BallPulseFooter(getActivity()));
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down restarts at page 1 for the current tab, so the reply replaces the
                // list.
                page = 1;
                getGameData(selectedPos);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request is sent. If the request fails, onError
                // steps it back, e.g. page 2 becomes 3, the request fails, and page returns to 2.
                page = page + 1;
                getGameData(selectedPos);
            }
        });

        // The first game request is sent only after the tab list arrives.
        getTab();
    }

    /**
     * Empty; all loading starts from initView.
     */
    @Override
    protected void lazyLoad() {

    }

    private void getTab() {
        if (listTab.size() > 0) listTab.clear();
        // The tab indices are rebuilt on each reload, so the selection goes back to the "全部"
        // entry.
        selectedPos = 0;
        ClassTabBean bean = new ClassTabBean();
        bean.setCategory_id(0);
        bean.setType_name("全部");
        listTab.add(bean);
        OkGo.<McResponse<List<ClassTabBean>>>post(HttpCom.GET_TYPE)
                .tag(this)
                .execute(new JsonCallback<McResponse<List<ClassTabBean>>>() {
                    @Override
                    public void onSuccess(Response<McResponse<List<ClassTabBean>>> response) {
                        // Server categories are appended after the local entry, so server item k
                        // sits at tab index k+1. For example, with three categories returned,
                        // listTab holds four entries and index 2 is the second category.
                        listTab.addAll(response.body().data);
                        tabRecyAdapter.setData(listTab);
                        // The listener is attached on each successful load. A failed load leaves
                        // listTab holding only the local entry, and no game request is made.
                        tabRecyAdapter.setOnItemClickListener(new ClassTabItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                selectedPos = position;
                                selectedTab(position);
                            }
                        });
                        // Selects "全部" and loads its first page.
                        selectedTab(0);
                    }

                    @Override
                    public void onError(Response<McResponse<List<ClassTabBean>>> response) {
                        if (response.getException() != null) {
                            MCUtils.TS("获取类别失败：" + MCUtils.getErrorString(response));
                        }
                    }
                });
    }

    /**
     * Highlights the tab, resets paging and requests page 1, so the reply replaces the previous
     * category's games. position must be a valid listTab index, because getGameData reads
     * listTab.get(pos).
     */
    private void selectedTab(int position) {
        tabRecyAdapter.setSelectedItem(position);
        page = 1;
        getGameData(position);
    }

    /**
     * 获取游戏列表
     */
    private void getGameData(int pos) {
        OkGo.<McResponse<List<ClassGameBean>>>post(HttpCom.GET_TYPE_GAMES)
                .tag(this)
                .params("category_id", listTab.get(pos).getCategory_id())
                .params("page", String.valueOf(page))
                .execute(new JsonCallback<McResponse<List<ClassGameBean>>>() {
                    @Override
                    public void onSuccess(Response<McResponse<List<ClassGameBean>>> response) {
                        // Cleared when the reply comes, so a first-page response replaces the
                        // previous category's games.
                        if (page == 1) listGame.clear();
                        if (response.body().data != null && response.body().data.size() > 0) {
                            smartRefresh.setVisibility(View.VISIBLE);
                            layoutNoData.setVisibility(View.GONE);
                            listGame.addAll(response.body().data);
                            gameRecyAdapter.setData(listGame);
                        } else {
                            // An empty page after the first changes nothing on screen: the games
                            // already loaded stay visible.
                            if (page == 1) {
                                smartRefresh.setVisibility(View.GONE);
                                layoutNoData.setVisibility(View.VISIBLE);
                            }
                        }
                        // Both finishers are called because either a refresh or a load-more may
                        // have started this request.
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                    }

                    @Override
                    public void onError(Response<McResponse<List<ClassGameBean>>> response) {
                        // A failed load-more asks for the same page again next time.
                        if (page > 1) page = page - 1;
                        if (response.getException() != null) {
                            MCUtils.TS("获取游戏列表失败：" + MCUtils.getErrorString(response));
                        }
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                    }
                });
    }

    /**
     * Starts over by reloading the tabs, which reselects "全部" and fetches its page 1.
     */
    public void topSY() {
        page = 1;
        getTab();
    }

    /**
     * Takes the same steps as topSY.
     */
    public void topH5() {
        page = 1;
        getTab();
    }

    /**
     * Bus handler. position is a listTab index, with 0 meaning "全部"; indices above 0 exist only
     * after the tab request has succeeded.
     */
    @BusUtils.Bus(tag = "HOME_GAME_FL_PARAM")
    public void selectedClass(int position) {
        selectedPos = position;
        page = 1;
        selectedTab(position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        BusUtils.unregister(this);
    }
}
