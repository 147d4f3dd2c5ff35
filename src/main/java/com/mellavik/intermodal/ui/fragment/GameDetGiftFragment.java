/*
 * Shows a game's gifts in pages of 20, with entries drawn according to the user's VIP level.
 * lazyLoad() registers for login events, attaches the adapter and footer, then calls getData().
 * For a logged-in user, getData() fetches the VIP level first and passes it to getGiftList();
 * otherwise it uses level 0. Each page is appended to the shared list, and the whole list goes to
 * the adapter. Pulling up advances pager, and a login or logout resets it to 1 so the list is
 * rebuilt from the first page.
 */
package com.mellavik.intermodal.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.adapter.GameDetGiftRecyAdapter;
import com.mellavik.intermodal.base.BaseFragment;
import com.mellavik.intermodal.bean.GameDetGiftBean;
import com.mellavik.intermodal.bean.UserInfoBean;
import com.mellavik.intermodal.db.SQLiteDbHelper;
import com.mellavik.intermodal.http.HttpCom;
import com.mellavik.intermodal.http.okgo.JsonCallback;
import com.mellavik.intermodal.http.okgo.McResponse;
import com.mellavik.intermodal.http.okgo.OkGo;
import com.mellavik.intermodal.http.okgo.model.Response;
import com.mellavik.intermodal.interfaces.LoginNotice;
import com.mellavik.intermodal.tools.BusManager;
import com.mellavik.intermodal.tools.MCLog;
import com.mellavik.intermodal.tools.MCUtils;
import com.mellavik.intermodal.ui.activity.GameDetActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;

/**
 * 游戏详情礼包
 */
public class GameDetGiftFragment extends BaseFragment implements LoginNotice {

    /**
     * Set in setContentView(), so it points at the most recently created instance.
     */
    public static GameDetGiftFragment instance;
    @BindView(R.id.RecyclerView_gift)
    RecyclerView RecyclerViewGift;
    private GameDetGiftRecyAdapter gameDetGiftRecyAdapter;
    @BindView(R.id.layout_no_data)
    TextView layoutNoData;
    @BindView(R.id.layout_have_data)
    SmartRefreshLayout layoutHaveData;
    /**
     * VIP level from the last successful user-info response, or 0 until one arrives. Load-more
     * reads this field, not the argument last passed to getGiftList().
     */
    private int userVIP;
    /**
     * One-based page number sent with each request. A value of 1 also tells getGiftList() to empty
     * the list first.
     */
    int pager = 1;
    ArrayList<GameDetGiftBean> list = new ArrayList<>();

    @Override
    protected int setContentView() {
        instance = this;
        return R.layout.fm_game_det_gift;
    }

    @Override
    protected void initView(View mContentView) {
        ButterKnife.bind(this, mContentView);

    }

    @Override
    protected void lazyLoad() {
        // Registers for login and logout callbacks; onDestroy() removes the registration.
        BusManager.getInstance().addBus(this);
        gameDetGiftRecyAdapter = new GameDetGiftRecyAdapter(getActivity());
        RecyclerViewGift.setAdapter(gameDetGiftRecyAdapter);
        layoutHaveData.setRefreshFooter(new BallPulseFooter(getActivity()));
        layoutHaveData.setEnableRefresh(false);

        layoutHaveData.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the fetch. After the first page, the first pull-up
                // requests page 2 and appends up to 20 more rows, for at most 40.
                pager++;
                getGiftList(userVIP);
            }
        });

        getData();
    }

    public void getData() {
        // A logged-in user waits for the user-info round trip before any gift request is sent, so
        // gifts appear only after two responses.
        if (SQLiteDbHelper.getUser() != null) {
            getUserInfo(SQLiteDbHelper.getUser().id);
        }else {
            getGiftList(0);
        }
    }

    private void getUserInfo(String user_id) {
        OkGo.<McResponse<UserInfoBean>>post(HttpCom.GET_USER_INFO)
                .tag(this)
                .params("user_id", user_id)
                .execute(new JsonCallback<McResponse<UserInfoBean>>() {
                    @Override
                    public void onSuccess(Response<McResponse<UserInfoBean>> response) {
                        UserInfoBean data = response.body().data;
                        userVIP = data.getVip_level();
                        getGiftList(userVIP);
                    }

                    @Override
                    public void onError(Response<McResponse<UserInfoBean>> response) {
                        if (response.getException() != null) {
                            MCLog.e("\u8bf7\u6c42\u7528\u6237\u4fe1\u606f\u5931\u8d25", MCUtils.getErrorString(response));
                            MCUtils.TS(MCUtils.getErrorString(response));
                        }
                        // A failed user-info request still loads gifts, treating the user as level
                        // 0.
                        getGiftList(0);
                    }
                });
    }

    /**
     * The adapter is given this argument, which hides the userVIP field, not the field itself.
     */
    private void getGiftList(int userVIP) {
        // The list is cleared when the request is sent, not when its response arrives. For a
        // logged-in user that happens only after the user-info response.
        if (pager==1){
            list.clear();
        }
        OkGo.<McResponse<ArrayList<GameDetGiftBean>>>post(HttpCom.GAME_GIFT_DETAIL)
                .tag(this)
                .params("game_id", GameDetActivity.game_id)
                .params("page", "" + pager)
                .params("limit", "20")
                .execute(new JsonCallback<McResponse<ArrayList<GameDetGiftBean>>>() {
                    @Override
                    public void onSuccess(Response<McResponse<ArrayList<GameDetGiftBean>>> response) {
                        ArrayList<GameDetGiftBean> data = response.body().data;
                        // The no-data view replaces the list only when nothing has been loaded at
                        // all. An empty later page leaves the rows already shown.
                        if (data == null || data.size() == 0) {
                            if (list.size() == 0) {
                                layoutNoData.setVisibility(View.VISIBLE);
                                layoutHaveData.setVisibility(View.GONE);
                            }
                        } else {
                            list.addAll(data);
                            // The adapter receives the whole accumulated list each time, not just
                            // the new page.
                            gameDetGiftRecyAdapter.setData(list,userVIP);
                        }
                        // Both callbacks end with this, so the load-more footer stops animating
                        // whatever the outcome.
                        layoutHaveData.finishLoadMore();
                    }

                    @Override
                    public void onError(Response<McResponse<ArrayList<GameDetGiftBean>>> response) {
                        if (response.getException() != null) {
                            MCLog.e("\u83b7\u53d6\u6e38\u620f\u8be6\u60c5\u793c\u5305\u5931\u8d25", MCUtils.getErrorString(response));
                        }
                        layoutHaveData.finishLoadMore();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusManager.getInstance().RemoveBus(this);
    }

    @Override
    public void LoginNotice() {
        // Resetting pager makes the next getGiftList() clear the list, and getData() picks its
        // branch from whatever user is stored at that moment.
        pager = 1;
        getData();
    }

    @Override
    public void LogOutNotice() {
        pager = 1;
        getData();
    }

}
