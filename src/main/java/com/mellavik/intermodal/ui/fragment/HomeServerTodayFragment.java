package com.mellavik.intermodal.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.BusUtils;
import com.mellavik.intermodal.R;
import com.mellavik.intermodal.adapter.ServerTodayGroupAdapter;
import com.mellavik.intermodal.base.BaseFragment;
import com.mellavik.intermodal.bean.ServerTodayBean;
import com.mellavik.intermodal.http.HttpCom;
import com.mellavik.intermodal.http.okgo.JsonCallback;
import com.mellavik.intermodal.http.okgo.McResponse;
import com.mellavik.intermodal.http.okgo.OkGo;
import com.mellavik.intermodal.http.okgo.model.Response;
import com.mellavik.intermodal.http.okgo.request.PostRequest;
import com.mellavik.intermodal.tools.MCLog;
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
 * The "today" tab, and the "upcoming" one: it requests its type ("1", or "3" for 即将开服) from the
 * same endpoint, and clears the list only when page 1 loads.
 */
public class HomeServerTodayFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    private ServerTodayGroupAdapter groupAdapter;
    /**
     * Cleared when page 1 loads; later pages add to it.
     */
    private List<ServerTodayBean> listData = new ArrayList<>();
    /**
     * One-based page number sent as the "page" parameter; refresh, topSY and topH5 reset it to 1.
     */
    private int page = 1;
    /**
     * The GAME_SERVER type this page lists: "1" today, "3" upcoming (set by the pager).
     */
    public String type = "1";

    @Override
    protected int setContentView() {
        return R.layout.fm_home_server_child;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroy.
        BusUtils.register(this);
        groupAdapter = new ServerTodayGroupAdapter(getActivity());
        recyclerView.setAdapter(groupAdapter);

        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setRefreshHeader(new MaterialHeader(getContext()));
        smartRefresh.setRefreshFooter(new BallPulseFooter(getContext()));
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page; loadData adds its rows after the shown ones.
                page++;
                loadData();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        loadData();
    }

    private void loadData() {
        if (page == 1) {
            listData.clear();
        }
        PostRequest request = OkGo.post(HttpCom.GAME_SERVER)
                .tag(this)
                .params("page", String.valueOf(page));
        // The type selects this tab's data, while the already-open tab sends "2".
        request.params("type", type);
        request.execute(new JsonCallback<McResponse<List<ServerTodayBean>>>() {
            @Override
            public void onSuccess(Response<McResponse<List<ServerTodayBean>>> response) {
                // The indicators close when the reply is in, so no other load starts meanwhile.
                smartRefresh.finishLoadMore(100);
                smartRefresh.finishRefresh();
                listData.addAll(response.body().data);
                // No rows at all swaps the refresh layout out for the empty-data text.
                if (listData.size() > 0) {
                    tvNoData.setVisibility(View.GONE);
                    smartRefresh.setVisibility(View.VISIBLE);
                    groupAdapter.setListData(listData);
                } else {
                    tvNoData.setVisibility(View.VISIBLE);
                    smartRefresh.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<McResponse<List<ServerTodayBean>>> response) {
                smartRefresh.finishLoadMore(100);
                smartRefresh.finishRefresh();
                // A failed load-more goes back a page and keeps the rows shown; the empty-data
                // text is for an error with no rows loaded.
                if (page > 1) {
                    page--;
                }
                if (listData.size() == 0) {
                    tvNoData.setVisibility(View.VISIBLE);
                    smartRefresh.setVisibility(View.GONE);
                }
                if (response.getException() != null) {
                    MCLog.e("\u83b7\u53d6\u4eca\u65e5\u5f00\u670d\u6570\u636e\u5931\u8d25", MCUtils.getErrorString(response));
                }
            }
        });
    }

    /**
     * Reloads from page 1; this does the same as topH5.
     */
    public void topSY() {
        page = 1;
        loadData();
    }

    public void topH5() {
        page = 1;
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }
}
