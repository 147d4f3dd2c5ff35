/*
 * Lists news items for the current game, 20 per page, appending each page to one list that the
 * adapter receives in full. initView() sets up the adapter, footer and load-more listener once,
 * and lazyLoad() fetches the first page. Every later page comes from a pull-up, which advances
 * pager. Neither pager nor the list is ever reset here, so the list only grows for the life of the
 * instance.
 */
package com.mellavik.intermodal.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.adapter.GameDetNewsRecyAdapter;
import com.mellavik.intermodal.base.BaseFragment;
import com.mellavik.intermodal.bean.GameDeiNewsBean;
import com.mellavik.intermodal.http.HttpCom;
import com.mellavik.intermodal.http.okgo.JsonCallback;
import com.mellavik.intermodal.http.okgo.McResponse;
import com.mellavik.intermodal.http.okgo.OkGo;
import com.mellavik.intermodal.http.okgo.model.Response;
import com.mellavik.intermodal.tools.MCLog;
import com.mellavik.intermodal.tools.MCUtils;
import com.mellavik.intermodal.ui.activity.GameDetActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;

public class GameDetNewsFragment extends BaseFragment {

    @BindView(R.id.RecyclerView_news)
    RecyclerView RecyclerViewNews;
    private GameDetNewsRecyAdapter gameDetNewsRecyAdapter;
    /**
     * One-based page number, raised before each load-more request and sent as a string.
     */
    int pager = 1;
    ArrayList<GameDeiNewsBean> list= new ArrayList<>();
    @BindView(R.id.layout_no_data)
    TextView layoutNoData;
    @BindView(R.id.layout_have_data)
    SmartRefreshLayout layoutHaveData;

    @Override
    protected void initView(View mContentView) {
        ButterKnife.bind(this, mContentView);

        // Created in initView() rather than lazyLoad(), so the adapter and listener exist before
        // the first response arrives.
        gameDetNewsRecyAdapter = new GameDetNewsRecyAdapter(getActivity());
        RecyclerViewNews.setAdapter(gameDetNewsRecyAdapter);

        layoutHaveData.setRefreshFooter(new BallPulseFooter(getActivity()));
        layoutHaveData.setEnableRefresh(false);
        layoutHaveData.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, once page 1 has loaded, the first pull-up requests page 2 with
                // limit 20.
                pager++;
                getData();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        getData();
    }

    private void getData(){
        OkGo.<McResponse<ArrayList<GameDeiNewsBean>>>post(HttpCom.GAME_NEWS_DETAIL)
                .tag(this)
                .params("game_id", GameDetActivity.game_id)
                .params("page",""+pager)
                .params("limit","20")
                .execute(new JsonCallback<McResponse<ArrayList<GameDeiNewsBean>>>() {
                    @Override
                    public void onSuccess(Response<McResponse<ArrayList<GameDeiNewsBean>>> response) {
                        ArrayList<GameDeiNewsBean> data = response.body().data;
                        // The no-data view replaces the list only if the first fetch returns
                        // nothing. An empty later page keeps the rows already shown.
                        if (data==null||data.size()==0){
                            if (list.size()==0){
                                layoutNoData.setVisibility(View.VISIBLE);
                                layoutHaveData.setVisibility(View.GONE);
                            }
                        }else {
                            list.addAll(data);
                            gameDetNewsRecyAdapter.setData(list);
                        }
                        // Reached on both the success and the error path, so the footer stops
                        // spinning either way.
                        layoutHaveData.finishLoadMore();
                    }

                    @Override
                    public void onError(Response<McResponse<ArrayList<GameDeiNewsBean>>> response) {
                        // Only failures that carry an exception are logged. No message is shown to
                        // the user in either case.
                        if (response.getException()!=null){
                            MCLog.e("\u6e38\u620f\u8d44\u8baf\u5931\u8d25", MCUtils.getErrorString(response));
                        }
                        layoutHaveData.finishLoadMore();
                    }

                });
    }

    @Override
    protected int setContentView() {
        return R.layout.fm_game_det_news;
    }
}
