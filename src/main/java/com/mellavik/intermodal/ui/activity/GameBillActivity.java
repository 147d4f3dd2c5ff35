/*
 * Shows the signed-in user's game bill as a paged list with a total amount, fetched 20 rows at a
 * time from HttpCom.GAME_ORDER. onCreate binds the views, installs the refresh and load-more
 * listeners and requests the first page. Each listener sets the shared page field and calls
 * getGameOrder. The callback either replaces the list (page 1) or appends to it (later pages), and
 * switches between the list and the no-data text. The same listData instance holds all loaded rows
 * and is handed to the adapter after each change.
 */
package com.mellavik.intermodal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.adapter.GameBillRecyAdapter;
import com.mellavik.intermodal.base.BaseActivity;
import com.mellavik.intermodal.bean.GameBillBean;
import com.mellavik.intermodal.db.SQLiteDbHelper;
import com.mellavik.intermodal.http.HttpCom;
import com.mellavik.intermodal.http.okgo.JsonCallback;
import com.mellavik.intermodal.http.okgo.McResponse;
import com.mellavik.intermodal.http.okgo.OkGo;
import com.mellavik.intermodal.http.okgo.model.Response;
import com.mellavik.intermodal.http.okgo.request.PostRequest;
import com.mellavik.intermodal.tools.BarUtils;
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

public class GameBillActivity extends BaseActivity {

    @BindView(R.id.RecyclerView_bill)
    RecyclerView RecyclerViewBill;
    @BindView(R.id.btn_back)
    RelativeLayout btnBack;
    @BindView(R.id.layout_no_data)
    TextView layoutNoData;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.layout_price)
    LinearLayout layoutPrice;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * 1-based page number. Refresh resets it to 1, load-more advances it, and a failed load-more
     * steps it back.
     */
    private int page = 1;
    /**
     * Created once in onCreate. It receives listData again each time rows are replaced or
     * appended.
     */
    private GameBillRecyAdapter recyAdapter;
    /**
     * Holds every row loaded so far across pages. Only a successful page-1 response clears it, so
     * a failed refresh keeps the old rows in memory even though the list view is hidden.
     */
    private List<GameBillBean.DataBean> listData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_game_bill);
        BarUtils.setStatusBarLightMode(this);
        // Must follow setContentView, because the binding looks the views up in the window's decor
        // view and fails on any required id it cannot find.
        ButterKnife.bind(this);
        recyAdapter = new GameBillRecyAdapter(this);
        RecyclerViewBill.setAdapter(recyAdapter);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setRefreshHeader(new MaterialHeader(this));
        smartRefresh.setRefreshFooter(new BallPulseFooter(this));
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts from the first page, whatever page load-more had
                // reached.
                page = 1;
                getGameOrder(page);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request is sent; a failed load-more steps it back, so the
                // next load-more asks for that page again.
                page++;
                getGameOrder(page);
            }
        });
        // Initial load with page still 1, so the page-1 branch decides between the list and the
        // no-data view.
        getGameOrder(page);
    }


    @OnClick(R.id.btn_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * The parameter hides the page field. Inside the callbacks, page is the page this request
     * asked for, not whatever the field holds when the response arrives.
     */
    private void getGameOrder(int page) {
        // Sends the id of the stored user, the page and a fixed limit of 20. The limit must stay
        // in step with the page size the adapter and load-more expect.
        OkGo.<McResponse<GameBillBean>>post(HttpCom.GAME_ORDER)
                .tag(this)
                .params("user_id", SQLiteDbHelper.getUser().id)
                .params("page", page)
                .params("limit", 20)
                .execute(new JsonCallback<McResponse<GameBillBean>>() {

                    @Override
                    public void onSuccess(Response<McResponse<GameBillBean>> response) {
                        // Both indicators are closed on every response, because the callback
                        // cannot tell whether a refresh or a load-more started the request.
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        GameBillBean data = response.body().data;
                        // Page 1 replaces the list, and later pages append. For example, page 1
                        // with 20 rows leaves 20 in listData, then page 2 with 20 more leaves 40.
                        if (page == 1) {
                            listData.clear();
                            if (data.getData().size() > 0) {
                                // The total is shown only from a non-empty first page. Later pages
                                // never update it.
                                tvPrice.setText("￥"+data.getTotal());
                                listData.addAll(data.getData());
                                smartRefresh.setVisibility(View.VISIBLE);
                                layoutNoData.setVisibility(View.GONE);
                                layoutPrice.setVisibility(View.VISIBLE);
                                recyAdapter.setData(listData);
                            } else {
                                layoutPrice.setVisibility(View.GONE);
                                smartRefresh.setVisibility(View.GONE);
                                layoutNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // An empty later page leaves both the list and the page field
                            // unchanged.
                            if (data.getData().size() > 0) {
                                listData.addAll(data.getData());
                                recyAdapter.setData(listData);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<McResponse<GameBillBean>> response) {
                        // A failed first page switches to the empty view; a failed load-more keeps
                        // the rows already loaded.
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        if (page == 1) {
                            layoutPrice.setVisibility(View.GONE);
                            smartRefresh.setVisibility(View.GONE);
                            layoutNoData.setVisibility(View.VISIBLE);
                        } else {
                            // Sets the field from the request's own page, not from the field's
                            // current value. For example, a failed request for page 3 sets the
                            // field to 2.
                            GameBillActivity.this.page = page - 1;
                        }
                        // The error is logged and shown as a toast only when the response carries
                        // an exception. The visibility changes above happen either way.
                        if (response.getException() != null) {
                            MCLog.e("删除礼包失败", MCUtils.getErrorString(response));
                            MCUtils.TS(MCUtils.getErrorString(response));
                        }
                    }
                });


    }
}
