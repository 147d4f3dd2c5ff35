/*
 * Loads one gift pack by id and lets the user receive it or copy its code from the same button.
 * onCreate wires the views and calls getData; getData's reply fills the views and sets gift, which
 * the button reads to decide between login, receive and copy. receiveGift shows the code in a
 * dialog and then calls getData again, so the views and the button's state come from a fresh
 * reply.
 */
package com.mellavik.intermodal.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mellavik.intermodal.R;
import com.mellavik.intermodal.base.BaseActivity;
import com.mellavik.intermodal.bean.GiftReceiveBean;
import com.mellavik.intermodal.bean.HomeGiftBean;
import com.mellavik.intermodal.db.SQLiteDbHelper;
import com.mellavik.intermodal.http.HttpCom;
import com.mellavik.intermodal.http.okgo.JsonCallback;
import com.mellavik.intermodal.http.okgo.McResponse;
import com.mellavik.intermodal.http.okgo.OkGo;
import com.mellavik.intermodal.http.okgo.model.Response;
import com.mellavik.intermodal.tools.BarUtils;
import com.mellavik.intermodal.tools.GlideUtils;
import com.mellavik.intermodal.tools.MCLog;
import com.mellavik.intermodal.tools.MCUtils;
import com.mellavik.intermodal.ui.dialog.ReceiveGiftsDialog;
import com.mellavik.intermodal.ui.view.NiceImageView;

/**
 * 礼包详情 of the gift pack given by the String extra "gift_id": its game, name, contents and VIP
 * level. 领取 receives it as the gift centre does; once received, the code shows and 复制 copies it.
 * The reply is the gift centre's group of the pack, holding only that pack.
 */
public class GiftDetActivity extends BaseActivity {
    private String giftId;
    private NiceImageView imgIcon;
    private TextView tvGameName;
    private TextView tvGiftName;
    private TextView tvVip;
    private TextView tvDigest;
    private TextView tvCode;
    private TextView btnLingqu;
    /**
     * Null until the first GIFT_DETAIL reply arrives, and replaced by each later reply.
     */
    private HomeGiftBean.GblistBean gift;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        giftId = getIntent().getStringExtra("gift_id");
        setContentView(R.layout.act_gift_det);
        BarUtils.setStatusBarLightMode(this);
        imgIcon = findViewById(R.id.img_icon);
        tvGameName = findViewById(R.id.tv_game_name);
        tvGiftName = findViewById(R.id.tv_gift_name);
        tvVip = findViewById(R.id.tv_vip);
        tvDigest = findViewById(R.id.tv_digest);
        tvCode = findViewById(R.id.tv_code);
        btnLingqu = findViewById(R.id.btn_lingqu);
        imgIcon.setCornerRadius(9);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnLingqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the detail has loaded does nothing, since geted and the code are
                // not yet known.
                if (gift == null) {
                    return;
                }
                // Login is checked on each tap rather than at open, so a signed-out user can view
                // the pack and is sent to log in only when acting on it.
                if (SQLiteDbHelper.getUser() == null) {
                    startActivity(new Intent(GiftDetActivity.this, LoginAccountActivity.class));
                } else if (gift.getGeted() == 0) {
                    receiveGift();
                } else {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clipboard gets the novice code of the last reply; the first argument is
                    // only the clip's label.
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", gift.getNovice()));
                    MCUtils.TS("礼包码复制成功");
                }
            }
        });
        getData();
    }

    private void getData() {
        OkGo.<McResponse<HomeGiftBean>>post(HttpCom.GIFT_DETAIL)
                .tag(this)
                .params("gift_id", giftId)
                .execute(new JsonCallback<McResponse<HomeGiftBean>>() {
                    @Override
                    public void onSuccess(Response<McResponse<HomeGiftBean>> response) {
                        HomeGiftBean game = response.body().data;
                        // Only the first entry of gblist is read, so the reply must hold at least
                        // one pack.
                        gift = game.getGblist().get(0);
                        Glide.with(MCUtils.con).load(game.getIcon()).apply(GlideUtils.getInstance().getApply()).into(imgIcon);
                        tvGameName.setText(game.getGame_name());
                        tvGiftName.setText(gift.getGiftbag_name());
                        tvVip.setText("所需VIP等级：VIP" + gift.getVip());
                        tvDigest.setText("礼包内容：" + gift.getDigest());
                        // The same geted test as the click handler picks the button's look: 0
                        // hides the code and shows 领取 on btn_gift_lan_bg, anything else shows the
                        // code and 复制 on btn_gift_hui_bg.
                        if (gift.getGeted() == 0) {
                            tvCode.setVisibility(View.GONE);
                            btnLingqu.setText("领取");
                            btnLingqu.setBackgroundResource(R.drawable.btn_gift_lan_bg);
                        } else {
                            tvCode.setVisibility(View.VISIBLE);
                            tvCode.setText("礼包码：" + gift.getNovice());
                            btnLingqu.setText("复制");
                            btnLingqu.setBackgroundResource(R.drawable.btn_gift_hui_bg);
                        }
                    }

                    @Override
                    public void onError(Response<McResponse<HomeGiftBean>> response) {
                        // Errors without an exception pass silently, leaving gift and the views as
                        // they were.
                        if (response.getException() != null) {
                            MCLog.e("获取礼包详情失败", MCUtils.getErrorString(response));
                            MCUtils.TS(MCUtils.getErrorString(response));
                        }
                    }
                });
    }

    private void receiveGift() {
        // The loading dialog is dismissed first in both callbacks, so it closes whether the
        // request succeeds or fails.
        MCUtils.ShowLoadDialog(this);
        OkGo.<McResponse<GiftReceiveBean>>post(HttpCom.GIFT_RECEIVE)
                .tag(this)
                .params("gift_id", giftId)
                .execute(new JsonCallback<McResponse<GiftReceiveBean>>() {
                    @Override
                    public void onSuccess(Response<McResponse<GiftReceiveBean>> response) {
                        MCUtils.DissLoadDialog();
                        // The dialog shows the code from the receive reply at once, before the
                        // refreshed detail arrives.
                        new ReceiveGiftsDialog(GiftDetActivity.this, response.body().data.getNovice())
                                .show(getSupportFragmentManager(), "ReceiveGiftsDialog");
                        // Reloading the detail refreshes gift and the views, so the button
                        // switches to copying once the server reports the pack as received.
                        getData();
                    }

                    @Override
                    public void onError(Response<McResponse<GiftReceiveBean>> response) {
                        MCUtils.DissLoadDialog();
                        if (response.getException() != null) {
                            MCLog.e("领取礼包失败", MCUtils.getErrorString(response));
                            MCUtils.TS(MCUtils.getErrorString(response));
                        }
                    }
                });
    }
}
