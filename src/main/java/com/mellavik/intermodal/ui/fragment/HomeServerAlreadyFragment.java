/*
 * Shows the already-open server list as pages fetched from the GAME_SERVER endpoint with type "2",
 * in a RecyclerView inside a SmartRefreshLayout. Pull-to-refresh sets page back to 1 and load-more
 * moves it up by one, and both then call loadData. loadData clears listData only for page 1 and
 * appends each reply's rows, then hands the whole list to the adapter. The empty-data text
 * replaces the refresh layout whenever no rows are held, and a failed load-more undoes its page
 * step. The first fetch comes from lazyLoad, and topSY and topH5 restart from page 1.
 */
package com.mellavik.intermodal.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.BusUtils;
import com.mellavik.intermodal.R;
import com.mellavik.intermodal.adapter.ServerAlreadAdapter;
import com.mellavik.intermodal.base.BaseFragment;
import com.mellavik.intermodal.bean.ServerAlreadyBean;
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

public class HomeServerAlreadyFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * Gets the full accumulated list on each successful load, not only the newest page.
     */
    private ServerAlreadAdapter alreadAdapter;
    /**
     * Holds the rows of every page loaded so far and is shared by both callbacks; it is emptied
     * only when a page-1 load starts.
     */
    private List<ServerAlreadyBean> listData = new ArrayList<>();
    /**
     * The 1-based page number that the next request sends; it also stays set to the page of the
     * last request.
     */
    private int page = 1;

    @Override
    protected int setContentView() {
        return R.layout.fm_home_server_child;
    }

    @Override
    protected void initView(View view) {
        // Binding has to run first, because the three view fields stay null until it does and
        // every line below uses them.
        ButterKnife.bind(this, view);
        // Registers this fragment with BusUtils; onDestroy undoes this.
        BusUtils.register(this);
        alreadAdapter = new ServerAlreadAdapter(getActivity());
        recyclerView.setAdapter(alreadAdapter);

        // Without load-more enabled, the footer would never call onLoadMore, and only page 1 could
        // ever be shown.
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setRefreshHeader(new MaterialHeader(getContext()));
        smartRefresh.setRefreshFooter(new BallPulseFooter(getContext()));
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes loadData clear the held rows, so a refresh replaces the
                // list instead of adding to it.
                page = 1;
                loadData();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, with pages 1 and 2 shown this asks for page 3, and if that request
                // fails, onError sets page back to 2.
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
        // Page 1 starts a fresh list, while any higher page adds its rows after the ones already
        // held.
        if (page == 1) {
            listData.clear();
        }
        // Tags the request with this fragment and sends the page as a string.
        PostRequest request = OkGo.post(HttpCom.GAME_SERVER)
                .tag(this)
                .params("page", String.valueOf(page));
        // The same endpoint serves the other server tabs; "2" selects the already-open list.
        request.params("type", "2");
        request.execute(new JsonCallback<McResponse<List<ServerAlreadyBean>>>() {
            @Override
            public void onSuccess(Response<McResponse<List<ServerAlreadyBean>>> response) {
                // The indicators close when the reply is in, so no other load starts meanwhile.
                smartRefresh.finishLoadMore(100);
                smartRefresh.finishRefresh();
                // Appends rather than replaces: a 10-row page 1 followed by a 10-row page 2 leaves
                // 20 rows.
                listData.addAll(response.body().data);
                // The test counts every held row, so an empty page 2 after a 10-row page 1 still
                // keeps the list visible.
                if (listData.size() > 0) {
                    tvNoData.setVisibility(View.GONE);
                    smartRefresh.setVisibility(View.VISIBLE);
                    alreadAdapter.setListData(listData);
                } else {
                    tvNoData.setVisibility(View.VISIBLE);
                    smartRefresh.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<McResponse<List<ServerAlreadyBean>>> response) {
                // The footer closes after a 100 ms delay, and the header closes at once.
                smartRefresh.finishLoadMore(100);
                smartRefresh.finishRefresh();
                // A failed load-more goes back a page and keeps the rows shown; the empty-data
                // text is for an error with no rows loaded.
                if (page > 1) {
                    page--;
                }
                // The error text only takes over when nothing has been loaded yet, so rows already
                // on screen stay visible.
                if (listData.size() == 0) {
                    tvNoData.setVisibility(View.VISIBLE);
                    smartRefresh.setVisibility(View.GONE);
                }
                // Logs only when the failed response carries an exception.
                if (response.getException() != null) {
                    MCLog.e("\u83b7\u53d6\u5df2\u5f00\u670d\u6570\u636e\u5931\u8d25", MCUtils.getErrorString(response));
                }
            }
        });
    }

    /**
     * Reloads the list from page 1, dropping the rows held now.
     */
    public void topSY() {
        page = 1;
        loadData();
    }

    /**
     * Does the same as topSY: it goes back to page 1 and reloads.
     */
    public void topH5() {
        page = 1;
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the BusUtils registration made in initView.
        BusUtils.unregister(this);
    }
}
