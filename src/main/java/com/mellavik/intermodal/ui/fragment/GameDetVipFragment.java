/*
 * Shows a game's VIP cover image, fetched once in lazyLoad() from the game-detail request. The
 * empty-state text is hidden in initView(). It is shown only when the response has no cover URL,
 * and in that case the image view is hidden instead.
 */
package com.mellavik.intermodal.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mellavik.intermodal.R;
import com.mellavik.intermodal.base.BaseFragment;
import com.mellavik.intermodal.bean.GameDetBean;
import com.mellavik.intermodal.http.HttpCom;
import com.mellavik.intermodal.http.okgo.JsonCallback;
import com.mellavik.intermodal.http.okgo.McResponse;
import com.mellavik.intermodal.http.okgo.OkGo;
import com.mellavik.intermodal.http.okgo.model.Response;
import com.mellavik.intermodal.tools.GlideUtils;
import com.mellavik.intermodal.tools.MCLog;
import com.mellavik.intermodal.tools.MCUtils;
import com.mellavik.intermodal.ui.activity.GameDetActivity;

/**
 * 游戏详情VIP
 */
public class GameDetVipFragment extends BaseFragment {

    @BindView(R.id.img_vip)
    ImageView imgVip;
    @BindView(R.id.layout_no_data)
    TextView tvNoData;

    @Override
    protected int setContentView() {
        return R.layout.fm_game_det_vip;
    }

    @Override
    protected void initView(View mContentView) {
        ButterKnife.bind(this, mContentView);
        // Starts hidden, so the image view is what shows while the request is pending and after a
        // failed one.
        tvNoData.setVisibility(View.GONE);
    }

    @Override
    protected void lazyLoad() {
        getData();
    }

    private void getData() {
        OkGo.<McResponse<GameDetBean>>post(HttpCom.GAME_DETAIL)
                .tag(this)
                .params("game_id", GameDetActivity.game_id)
                .execute(new JsonCallback<McResponse<GameDetBean>>() {
                    @Override
                    public void onSuccess(Response<McResponse<GameDetBean>> response) {
                        GameDetBean data = response.body().data;
                        // TextUtils.isEmpty counts both null and an empty string as no cover, so
                        // either case switches to the empty-state text.
                        if (!TextUtils.isEmpty(data.getVip_cover())) {
                            // Glide loads the image asynchronously into imgVip, using the shared
                            // request options from GlideUtils.
                            Glide.with(MCUtils.con).load(data.getVip_cover())
                                    .apply(GlideUtils.getInstance().getApply())
                                    .into(imgVip);
                        } else {
                            imgVip.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Response<McResponse<GameDetBean>> response) {
                        // A failed request is only logged. The views keep their initial state:
                        // image shown, empty-state text hidden.
                        if (response.getException() != null) {
                            MCLog.e("\u6e38\u620f\u8be6\u60c5\u5f00\u670d\u5931\u8d25", MCUtils.getErrorString(response));
                        }

                    }
                });
    }
}
