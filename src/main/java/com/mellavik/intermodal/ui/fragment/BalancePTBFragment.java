/*
 * Shows the signed-in user's platform balance and opens the recharge flow. Each onResume posts the
 * user id to HttpCom.GET_USER_INFO and writes the returned balance into tvBalancePtb. Clicking
 * btn_ok hands the activity and HttpCom.RECHARGE_URL to MCUtils.getAuthCode.
 */
package com.mellavik.intermodal.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.base.BaseFragment;
import com.mellavik.intermodal.bean.UserInfoBean;
import com.mellavik.intermodal.db.SQLiteDbHelper;
import com.mellavik.intermodal.http.HttpCom;
import com.mellavik.intermodal.http.okgo.JsonCallback;
import com.mellavik.intermodal.http.okgo.McResponse;
import com.mellavik.intermodal.http.okgo.OkGo;
import com.mellavik.intermodal.http.okgo.model.Response;
import com.mellavik.intermodal.http.okgo.request.PostRequest;
import com.mellavik.intermodal.tools.MCLog;
import com.mellavik.intermodal.tools.MCUtils;

public class BalancePTBFragment extends BaseFragment {
    @Override
    protected int setContentView() {
        return R.layout.fm_balance_ptb;
    }

    @BindView(R.id.tv_balance_ptb)
    TextView tvBalancePtb;
    @BindView(R.id.btn_ok)
    TextView btnOk;

    @Override
    protected void initView(View inflate) {
        ButterKnife.bind(this, inflate);

    }

    @Override
    protected void lazyLoad() {

    }

    @OnClick({
            R.id.btn_ok,
    })
    public void onViewClicked(View view) {
        // Only btn_ok is registered through @OnClick, so no other id reaches this switch.
        switch (view.getId()) {
            case R.id.btn_ok:
                MCUtils.getAuthCode(getActivity(), HttpCom.RECHARGE_URL);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the balance every time the fragment resumes, so a changed balance shows after
        // returning.
        getUserInfo();
    }


    private void getUserInfo() {
        // The request is tagged with this fragment and carries only the user id read from the
        // local user record.
        PostRequest<McResponse<UserInfoBean>> request = OkGo.<McResponse<UserInfoBean>>post(HttpCom.GET_USER_INFO)
                .tag(this)
                .params("user_id"
                        , SQLiteDbHelper.getUser().id);

        request.execute(new JsonCallback<McResponse<UserInfoBean>>() {

            @Override
            public void onSuccess(Response<McResponse<UserInfoBean>> response) {
                UserInfoBean bean = response.body().data;
                // Displays the balance exactly as returned, with no formatting.
                tvBalancePtb.setText(bean.getBalance());
            }

            @Override
            public void onError(Response<McResponse<UserInfoBean>> response) {
                // Failures without an exception are ignored silently, and the text keeps its
                // previous value.
                if (response.getException() != null) {
                    MCLog.e("请求平台币余额失败", MCUtils.getErrorString(response));
                    MCUtils.TS(MCUtils.getErrorString(response));
                }
            }
        });
    }
}
