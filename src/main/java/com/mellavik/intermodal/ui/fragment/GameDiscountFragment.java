/*
 * Shows a two-column grid of discount entries that it fetches one page at a time from
 * HttpCom.GAME_DISCOUNT, with pull-to-refresh and load-more. The shared page field drives
 * everything. Refresh, topSY and topH5 set it to 1, load-more raises it by one, and loadData sends
 * it as the "page" parameter. The reply callbacks read page again when they run, to decide whether
 * to clear listData or to roll the counter back. lazyLoad makes the first request, and the
 * fragment registers with BusUtils in initView and unregisters in onDestroy.
 */
package com.mellavik.intermodal.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.BusUtils;
import com.mellavik.intermodal.R;
import com.mellavik.intermodal.adapter.HomeDiscountRecyAdapter;
import com.mellavik.intermodal.base.BaseFragment;
import com.mellavik.intermodal.bean.HomeDiscountBean;
import com.mellavik.intermodal.http.HttpCom;
import com.mellavik.intermodal.http.okgo.JsonCallback;
import com.mellavik.intermodal.http.okgo.McResponse;
import com.mellavik.intermodal.http.okgo.OkGo;
import com.mellavik.intermodal.http.okgo.model.Response;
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


public class GameDiscountFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    private HomeDiscountRecyAdapter adapter;
    /**
     * Rows gathered across every page loaded so far, and the same list object is handed to the
     * adapter on each successful reply.
     */
    private List<HomeDiscountBean> listData = new ArrayList<>();
    /**
     * One-based number of the last page requested; it starts at 1, so the first lazyLoad fetches
     * page 1.
     */
    private int page = 1;


    @Override
    protected void initView(View view) {
        // Binding has to happen before any of the annotated view fields below are used, or they
        // are still null.
        ButterKnife.bind(this, view);
        BusUtils.register(this);
        adapter = new HomeDiscountRecyAdapter(getActivity());
        // The span count of 2 lays the entries out two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(adapter);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setRefreshHeader(new MaterialHeader(getContext()));
        smartRefresh.setRefreshFooter(new BallPulseFooter(getContext()));

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Setting page back to 1 makes the success handler clear the old rows before
                // adding the fresh ones.
                page = 1;
                loadData();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more moves to the next page, whose rows are added after the pages before it.
                page += 1;
                loadData();
            }
        });

    }

    @Override
    protected void lazyLoad() {
        loadData();
    }

    private void loadData() {
        // The page number is sent as a string parameter, and the request is tagged with this
        // fragment.
        OkGo.<McResponse<List<HomeDiscountBean>>>post(HttpCom.GAME_DISCOUNT).tag(this)
                .params("page", String.valueOf(page))
                .execute(new JsonCallback<McResponse<List<HomeDiscountBean>>>() {

                    @Override
                    public void onSuccess(Response<McResponse<List<HomeDiscountBean>>> response) {
                        // Only page 1 discards earlier rows, when its reply comes; later pages add
                        // to the ones already shown.
                        if (page == 1) {
                            listData.clear();
                        }
                        // Rows are appended in page order; for example, if page 1 returns 10 rows
                        // and page 2 returns 10 more, listData then holds 20 rows.
                        listData.addAll(response.body().data);
                        // With no rows at all the refresh layout is swapped for the no-data text; a
                        // load-more past the last page keeps the rows already there.
                        if (listData.size() > 0) {
                            tvNoData.setVisibility(View.GONE);
                            smartRefresh.setVisibility(View.VISIBLE);
                            adapter.setListData(listData);
                        } else {
                            tvNoData.setVisibility(View.VISIBLE);
                            smartRefresh.setVisibility(View.GONE);
                        }
                        // Both finish calls run whichever gesture started the load; finishLoadMore
                        // is given a 100 ms delay.
                        smartRefresh.finishLoadMore(100);
                        smartRefresh.finishRefresh();
                    }

                    @Override
                    public void onError(Response<McResponse<List<HomeDiscountBean>>> response) {
                        // A failed request shows the no-data text only when no rows are showing;
                        // a failed load-more asks for the same page again next time.
                        if (listData.size() == 0) {
                            tvNoData.setVisibility(View.VISIBLE);
                            smartRefresh.setVisibility(View.GONE);
                        }
                        // Step back only above 1 so page never drops below 1; for example, a
                        // failed load-more from 2 to 3 leaves page at 2.
                        if (page > 1) page -= 1;
                        if (response.getException() != null) {
                            MCLog.e("获取折扣列表数据失败", MCUtils.getErrorString(response));
                        }
                        smartRefresh.finishLoadMore(100);
                        smartRefresh.finishRefresh();
                    }
                });
    }

    /**
     * Reloads from the first page the same way a pull-to-refresh does, but without the refresh
     * gesture.
     */
    public void topSY() {
        page = 1;
        loadData();
    }

    /**
     * Does exactly what topSY does: resets to page 1 and reloads.
     */
    public void topH5() {
        page = 1;
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the BusUtils.register call in initView.
        BusUtils.unregister(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.fm_home_discount;
    }
}
