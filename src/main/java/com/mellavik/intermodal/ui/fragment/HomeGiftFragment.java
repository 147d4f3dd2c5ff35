/*
 * Shows a paged gift list in an expandable list with pull-to-refresh and load-more, and swaps in
 * an empty view when nothing is loaded. lazyLoad wires the refresh controls and calls getData,
 * which picks the level handed to the adapter: 0 with no stored user, the cached vip level, or the
 * level learned from a user-info request first. getGiftList clears the list on page 1, appends
 * each reply, rebuilds the adapter and expands every group. Login and logout notices reset page
 * and cached level, then reload. page, userVip and listData are shared by these callbacks.
 */
package com.mellavik.intermodal.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.BusUtils;
import com.mellavik.intermodal.R;
import com.mellavik.intermodal.adapter.HomeGiftAdapter;
import com.mellavik.intermodal.base.BaseFragment;
import com.mellavik.intermodal.bean.HomeGiftBean;
import com.mellavik.intermodal.bean.UserInfoBean;
import com.mellavik.intermodal.db.SQLiteDbHelper;
import com.mellavik.intermodal.http.HttpCom;
import com.mellavik.intermodal.http.okgo.JsonCallback;
import com.mellavik.intermodal.http.okgo.McResponse;
import com.mellavik.intermodal.http.okgo.OkGo;
import com.mellavik.intermodal.http.okgo.model.Response;
import com.mellavik.intermodal.http.okgo.request.PostRequest;
import com.mellavik.intermodal.interfaces.LoginNotice;
import com.mellavik.intermodal.tools.BusManager;
import com.mellavik.intermodal.tools.MCLog;
import com.mellavik.intermodal.tools.MCUtils;
import com.mellavik.intermodal.tools.StatusBarUtil;
import com.mellavik.intermodal.ui.activity.SearchActivity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 礼包首页
 */
public class HomeGiftFragment extends BaseFragment implements LoginNotice {
  @BindView(R.id.btn_search)
  RelativeLayout btnSearch;
  @BindView(R.id.home_gift_list)
  ExpandableListView homeGiftList;
  @BindView(R.id.sf_layout)
  SmartRefreshLayout sfLayout;
  @BindView(R.id.layout_no_data)
  TextView layoutNoData;
  @BindView(R.id.img_line)
  ImageView imgLine;
  /**
   * Holds every group loaded so far across pages. It is cleared only when a request for page 1 is
   * sent, and a new adapter is built over it after each non-empty reply.
   */
  private ArrayList<HomeGiftBean> listData = new ArrayList<>();
  /**
   * Set when the content view is requested, so other code can reach the live fragment; it stays
   * null until the first layout inflation, and is cleared when that fragment is destroyed.
   */
  public static HomeGiftFragment instance = null;

  @Override
  protected int setContentView() {
    instance = this;
    return R.layout.fm_home_gift;
  }

  @Override
  protected void initView(View parentView) {
    ButterKnife.bind(this, parentView);
    // Registered with both buses here; onDestroy unregisters from both.
    BusUtils.register(this);
    BusManager.getInstance().addBus(this);
    // Sizes the spacer to the status bar height so the content starts below it.
    imgLine.getLayoutParams().height = BarUtils.getStatusBarHeight();
    StatusBarUtil.setIsHuaWei(imgLine, getContext());
  }

  /**
   * 1-based page sent with each gift request. Load-more raises it before the request, and onError
   * lowers it again when it is above 1.
   */
  private int page = 1;

  @Override
  protected void lazyLoad() {
    sfLayout.setEnableLoadMore(true);
    sfLayout.setRefreshHeader(new MaterialHeader(getContext()));
    sfLayout.setRefreshFooter(new BallPulseFooter(getContext()));

    sfLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getData();
      }
    });
    sfLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with page 2 shown, load-more asks for page 3. If that fails, onError sets page
        // back to 2, so the next load-more asks for page 3 again.
        page = page + 1;
        getData();
      }
    });
    homeGiftList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

      // Tapping a group header never collapses it, so the groups stay as expandGroup left them.
      @Override
      public boolean onGroupClick(ExpandableListView parent, View v,
          int groupPosition, long id) {
        //返回true消费点击，分组不会展开或收起
        return true;
      }

    });
    getData();
  }

  /**
   * -1 means the level is not known yet. Once the user-info reply sets it, refresh and load-more
   * skip that request.
   */
  private int userVip = -1;

  public void getData() {
    // The stored user is read on each call, so a login or logout is picked up once the notices
    // reset userVip.
    if (SQLiteDbHelper.getUser() != null) {
      if (userVip != -1) {
        getGiftList(userVip);
      } else {
        //先获取用户信息
        getUserInfo(SQLiteDbHelper.getUser().id);
      }
    } else {
      getGiftList(0);
    }
  }

  //获取用户信息
  private void getUserInfo(String userId) {
    OkGo.<McResponse<UserInfoBean>>post(HttpCom.GET_USER_INFO)
        .tag(this)
        .params("user_id", userId)
        .execute(new JsonCallback<McResponse<UserInfoBean>>() {
          @Override
          public void onSuccess(Response<McResponse<UserInfoBean>> response) {
            UserInfoBean userInfoBean = response.body().data;
            // Caching the level here means later pages reuse it without another user-info call.
            userVip = userInfoBean.getVip_level();
            getGiftList(userVip);
          }

          @Override
          public void onError(Response<McResponse<UserInfoBean>> response) {
            if (response.getException() != null) {
              MCLog.e("请求用户信息失败",
                  MCUtils.getErrorString(response));
              MCUtils.TS(MCUtils.getErrorString(response));
            }
            // On failure the list still loads with level 0. userVip stays -1, so the next getData
            // tries the user info again.
            getGiftList(0);
          }
        });

  }

  //获取礼包列表
  private void getGiftList(int userVip) {
    // The clear runs before the request is sent. If a page-1 request fails, the list is empty and
    // onError shows the empty view.
    if (page == 1) {
      listData.clear();
    }
    OkGo.<McResponse<ArrayList<HomeGiftBean>>>post(HttpCom.GIFT_LIST)
        .tag(this)
        .params("page", String.valueOf(page))
        .execute(new JsonCallback<McResponse<ArrayList<HomeGiftBean>>>() {
          @Override
          public void onSuccess(Response<McResponse<ArrayList<HomeGiftBean>>> response) {
            // The indicators close when the reply is in, so no other load starts meanwhile.
            sfLayout.finishLoadMore(100);
            sfLayout.finishRefresh();
           ArrayList<HomeGiftBean> data = response.body().data;
            if (data != null && data.size() > 0) {
              listData.addAll(data);
              // Shown again after an empty or failed load had swapped it for the empty view.
              sfLayout.setVisibility(View.VISIBLE);
              layoutNoData.setVisibility(View.GONE);
              // A new adapter gets the whole accumulated list and the level this request was made
              // with.
              HomeGiftAdapter adapter = new HomeGiftAdapter(getActivity(), listData, userVip);
              homeGiftList.setAdapter(adapter);
              //init,默认全部展开
              for (int i = 0; i < listData.size(); i++) {
                homeGiftList.expandGroup(i);
              }
            } else if (listData.size() == 0) {
              sfLayout.setVisibility(View.GONE);
              layoutNoData.setVisibility(View.VISIBLE);
            }
          }

          @Override
          public void onError(Response<McResponse<ArrayList<HomeGiftBean>>> response) {
            sfLayout.finishLoadMore(100);
            sfLayout.finishRefresh();
            // A failed load-more goes back a page and keeps the groups shown; the empty view is
            // for an error with nothing loaded.
            if (page > 1) {
              page = page - 1;
            }
            if (listData.size() == 0) {
              sfLayout.setVisibility(View.GONE);
              layoutNoData.setVisibility(View.VISIBLE);
            }
            if (response.getException() != null) {
              MCLog.e("获取礼包列表失败", MCUtils.getErrorString(response));
            }
          }
        });
  }

  @OnClick(R.id.btn_search)
  public void onViewClicked() {
    startActivity(new Intent(getActivity(), SearchActivity.class));
  }

  @Override
  public void LoginNotice() {
    // Restarts from the first page and forgets the cached level, so getData asks for the new
    // user's.
    page = 1;
    userVip = -1;
    getData();
  }

  @Override
  public void LogOutNotice() {
   // Same reset as LoginNotice, so the list reloads with level 0 when no user is stored.
   page = 1;
    userVip = -1;
    getData();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    BusManager.getInstance().RemoveBus(this);
    BusUtils.unregister(this);
    // Cleared only if it still points to this fragment, so a newer fragment's reference is not
    // wiped.
    if (instance == this) {
      instance = null;
    }
  }
}
