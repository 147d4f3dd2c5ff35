/*
 * Shows the user's expired gifts in a list and passes the received gifts from the same reply up to
 * MyGiftActivity. getExpiredGift posts MY_GIFT with the stored user's id. On success the overdue
 * list fills the adapter, or, when it is null or empty, the error text replaces the list. On error
 * the activity gets null and the error text shows. The static instance is set in onCreate, so
 * outside callers reach the fragment created last.
 */
package com.mellavik.intermodal.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.adapter.MyGiftExpiredRecyAdapter;
import com.mellavik.intermodal.base.BaseFragment;
import com.mellavik.intermodal.bean.MyGiftBean;
import com.mellavik.intermodal.db.SQLiteDbHelper;
import com.mellavik.intermodal.http.HttpCom;
import com.mellavik.intermodal.http.okgo.JsonCallback;
import com.mellavik.intermodal.http.okgo.McResponse;
import com.mellavik.intermodal.http.okgo.OkGo;
import com.mellavik.intermodal.http.okgo.model.Response;
import com.mellavik.intermodal.tools.MCLog;
import com.mellavik.intermodal.tools.MCUtils;
import com.mellavik.intermodal.ui.activity.MyGiftActivity;

import java.util.List;

/**
 * The expired gifts of the my-gifts screen. It loads MY_GIFT for the screen and hands it the
 * received gifts; MyGiftExpiredRecyAdapter reloads it through instance after a gift is deleted.
 */
public class MyGiftExpiredFragment extends BaseFragment {
    /**
     * Holds the last fragment created; each new onCreate replaces it.
     */
    public static MyGiftExpiredFragment instance;
    private RecyclerView recyclerView;
    private TextView tvError;
    private MyGiftExpiredRecyAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    protected int setContentView() {
        return R.layout.fm_my_gift_expired;
    }

    @Override
    protected void initView(View view) {
        // getExpiredGift uses these views and the adapter, so it must not run before initView has
        // set them.
        recyclerView = view.findViewById(R.id.recycler_view);
        tvError = view.findViewById(R.id.tv_error);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MyGiftExpiredRecyAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void lazyLoad() {
        getExpiredGift();
    }

    public void getExpiredGift() {
        // The user id comes from SQLiteDbHelper's stored user, so a user must be saved before this
        // request is built.
        OkGo.<McResponse<MyGiftBean>>post(HttpCom.MY_GIFT)
                .tag(this)
                .params("user_id", SQLiteDbHelper.getUser().id)
                .execute(new JsonCallback<McResponse<MyGiftBean>>() {
                    @Override
                    public void onSuccess(Response<McResponse<MyGiftBean>> response) {
                        ((MyGiftActivity) getActivity()).showReceived(response.body().data.getReceived());
                        // The activity already received the gifts from the line above regardless
                        // of this list; only the overdue ones decide between the list and the
                        // error text.
                        List<MyGiftBean.OverdueBean> list = response.body().data.getOverdue();
                        // Null and an empty list are treated alike: both show tvError and hide the
                        // list.
                        if (list != null && list.size() > 0) {
                            tvError.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            // The adapter gets new data only in this branch; after an empty or
                            // failed reply it keeps its old rows, which are hidden.
                            adapter.setListData(list);
                        } else {
                            tvError.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response<McResponse<MyGiftBean>> response) {
                        ((MyGiftActivity) getActivity()).showReceived(null);
                        // On failure the list is hidden, whatever it held, and tvError is shown.
                        tvError.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        // The log entry and message are produced only when the reply carries an
                        // exception; a failure without one only shows tvError.
                        if (response.getException() != null) {
                            MCLog.e("获取我的礼包失败", MCUtils.getErrorString(response));
                            MCUtils.TS(MCUtils.getErrorString(response));
                        }
                    }
                });
    }
}
