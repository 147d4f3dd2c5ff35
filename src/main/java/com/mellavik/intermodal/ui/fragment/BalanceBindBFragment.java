/*
 * Shows the signed-in user's list of BalanceBindBean entries from the server, or an error text
 * when the list is empty or the request fails. ButterKnife binds the two views in initView, which
 * then attaches an adapter. Each onResume posts the current user's id to
 * HttpCom.BALANCE_BIND_LIST. The callback either hands the list to the adapter or switches
 * visibility to the error text. lazyLoad does nothing, so loading is driven only by resuming.
 */
package com.mellavik.intermodal.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.adapter.BalanceBindBRecyAdapter;
import com.mellavik.intermodal.base.BaseFragment;
import com.mellavik.intermodal.bean.BalanceBindBean;
import com.mellavik.intermodal.db.SQLiteDbHelper;
import com.mellavik.intermodal.http.HttpCom;
import com.mellavik.intermodal.http.okgo.JsonCallback;
import com.mellavik.intermodal.http.okgo.McResponse;
import com.mellavik.intermodal.http.okgo.OkGo;
import com.mellavik.intermodal.http.okgo.model.Response;
import com.mellavik.intermodal.http.okgo.request.PostRequest;
import com.mellavik.intermodal.tools.MCLog;
import com.mellavik.intermodal.tools.MCUtils;

import java.util.ArrayList;
import java.util.List;

public class BalanceBindBFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.tv_error)
    TextView tvError;


    private BalanceBindBRecyAdapter adapter;

    /**
     * Each successful response replaces this list; the initial empty list is never handed to the
     * adapter.
     */
    private List<BalanceBindBean> listBean = new ArrayList<>();

    @Override
    protected int setContentView() {
        return R.layout.fm_balance_bind;
    }

    @Override
    protected void initView(View inflate) {
        // This must run before the adapter is set, because recyclerView stays null until
        // ButterKnife assigns it.
        ButterKnife.bind(this, inflate);

        adapter = new BalanceBindBRecyAdapter(this.getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so returning to the fragment reloads the list.
        getBalanceBindList();
    }

    private void getBalanceBindList() {
        PostRequest<McResponse<List<BalanceBindBean>>> request = OkGo.<McResponse<List<BalanceBindBean>>>post(HttpCom.BALANCE_BIND_LIST)
                .tag(this)
                .params("user_id"
                        , SQLiteDbHelper.getUser().id);
        request.execute(new JsonCallback<McResponse<List<BalanceBindBean>>>() {

            @Override
            public void onSuccess(Response<McResponse<List<BalanceBindBean>>> response) {

                listBean = response.body().data;
                // A null or empty data list counts as nothing to show; the adapter keeps whatever
                // it held before, but the list is hidden.
                if (listBean != null && listBean.size() > 0) {
                    tvError.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    adapter.setListData(listBean);
                } else {
                    tvError.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<McResponse<List<BalanceBindBean>>> response) {
                // Closes any loading dialog and shows the error text; the message is logged and
                // toasted only when the failure carries an exception.
                MCUtils.DissLoadDialog();
                tvError.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                if (response.getException() != null) {
                    MCLog.e("获取用户绑币余额失败", MCUtils.getErrorString(response));
                    MCUtils.TS(MCUtils.getErrorString(response));
                }
            }
        });
    }
}
