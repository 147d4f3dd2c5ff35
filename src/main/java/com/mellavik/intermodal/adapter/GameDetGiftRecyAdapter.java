/*
 * Shows a game's gift packs, handed in with the user's VIP level through setData, and draws one
 * button per row in one of three states: receivable, locked by VIP level, or received. A tap sends
 * a signed-out user to login, posts the gift id to GIFT_RECEIVE when the level allows, or copies
 * the pack's code once received. After a successful receive, the code is shown in
 * ReceiveGiftsDialog, the row's button switches to 复制, and GameDetGiftFragment.instance, if set,
 * is asked to reload its data.
 */
package com.mellavik.intermodal.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.bean.GameDetGiftBean;
import com.mellavik.intermodal.bean.GiftReceiveBean;
import com.mellavik.intermodal.db.SQLiteDbHelper;
import com.mellavik.intermodal.http.HttpCom;
import com.mellavik.intermodal.http.okgo.JsonCallback;
import com.mellavik.intermodal.http.okgo.McResponse;
import com.mellavik.intermodal.http.okgo.OkGo;
import com.mellavik.intermodal.http.okgo.model.Response;
import com.mellavik.intermodal.tools.MCLog;
import com.mellavik.intermodal.tools.MCUtils;
import com.mellavik.intermodal.ui.activity.LoginAccountActivity;
import com.mellavik.intermodal.ui.dialog.ReceiveGiftsDialog;
import com.mellavik.intermodal.ui.fragment.GameDetGiftFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏详情礼包: the game's gift packs. The button receives a pack the user's VIP level allows, or
 * copies the code of a pack already received; signed-out users are sent to login.
 */
public class GameDetGiftRecyAdapter extends RecyclerView.Adapter<GameDetGiftRecyAdapter.ViewHolder> {

    private List<GameDetGiftBean> objects = new ArrayList<>();
    private final FragmentActivity activity;
    /**
     * Compared against each pack's vip. It changes only through setData, so a new level needs
     * another setData call before the buttons redraw.
     */
    private int userVIP;

    public GameDetGiftRecyAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_game_det_gift, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final GameDetGiftBean bean = objects.get(position);
        holder.tvName.setText(bean.getGiftbag_name());
        holder.tvDigest.setText(bean.getDigest());

        // Resets the text to white on every bind, because a recycled row may still have the grey
        // text of a locked pack.
        holder.btnLingqu.setTextColor(Color.parseColor("#ffffff"));
        if (bean.getGeted() == 0) {
            holder.btnLingqu.setText("领取");
            // A signed-out user sees the receivable look, since the tap leads to login rather than
            // to a VIP check. With userVIP 2, a pack of vip 3 gives a grey button with grey text,
            // while a pack of vip 2 or lower gives the blue one.
            if (SQLiteDbHelper.getUser() == null || userVIP >= bean.getVip()) {
                holder.btnLingqu.setBackgroundResource(R.drawable.btn_gift_lan_bg);
            } else {
                holder.btnLingqu.setBackgroundResource(R.drawable.btn_gift_hui_bg);
                holder.btnLingqu.setTextColor(Color.parseColor("#999999"));
            }
        } else {
            holder.btnLingqu.setText("复制");
            holder.btnLingqu.setBackgroundResource(R.drawable.btn_gift_hui_bg);
        }

        holder.btnLingqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click checks the signed-in user and the VIP rule again at tap time rather
                // than relying on the look set during binding.
                if (SQLiteDbHelper.getUser() == null) {
                    activity.startActivity(new Intent(activity, LoginAccountActivity.class));
                } else if (bean.getGeted() == 0) {
                    if (userVIP >= bean.getVip()) {
                        receiveGift(bean, holder);
                    } else {
                        MCUtils.TS("领取失败！");
                        MCLog.e("领取礼包失败", "用户vip等级不符合领取条件");
                    }
                } else {
                    // For a received pack, the code copied is the bean's novice field, under the
                    // clip label Label.
                    ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", bean.getNovice()));
                    MCUtils.TS("礼包码复制成功");
                }
            }
        });
    }

    /**
     * Works on the holder passed in from the bind, so the button changes at once. The bean's geted
     * flag is left as it is, and the list's fresh state comes from the fragment reload.
     */
    private void receiveGift(GameDetGiftBean bean, final ViewHolder holder) {
        MCUtils.ShowLoadDialog(activity);
        OkGo.<McResponse<GiftReceiveBean>>post(HttpCom.GIFT_RECEIVE).tag(this)
                .params("gift_id", bean.getGift_id())
                .execute(new JsonCallback<McResponse<GiftReceiveBean>>() {
                    @Override
                    public void onSuccess(Response<McResponse<GiftReceiveBean>> response) {
                        // The loading dialog is dismissed first in both callbacks, so it is closed
                        // whichever way the request ends.
                        MCUtils.DissLoadDialog();
                        GiftReceiveBean giftReceiveBean = response.body().data;
                        new ReceiveGiftsDialog(activity, giftReceiveBean.getNovice())
                                .show(activity.getSupportFragmentManager(), "ReceiveGiftsDialog");
                        holder.btnLingqu.setBackgroundResource(R.drawable.btn_gift_hui_bg);
                        holder.btnLingqu.setTextColor(Color.parseColor("#ffffff"));
                        holder.btnLingqu.setText("复制");
                        if (GameDetGiftFragment.instance != null) {
                            GameDetGiftFragment.instance.getData();
                        }
                    }

                    @Override
                    public void onError(Response<McResponse<GiftReceiveBean>> response) {
                        MCUtils.DissLoadDialog();
                        if (response.getException() != null) {
                            MCUtils.TS("领取失败：" + MCUtils.getErrorString(response));
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    /**
     * Both values are stored before the single notifyDataSetChanged, so every row is drawn against
     * the same list and level.
     */
    public void setData(List<GameDetGiftBean> objects, int userVIP) {
        this.objects = objects;
        this.userVIP = userVIP;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvDigest;
        final TextView btnLingqu;

        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_det_gift_name);
            tvDigest = view.findViewById(R.id.tv_det_gift_digest);
            btnLingqu = view.findViewById(R.id.btn_det_gift_lingqu);
        }
    }
}
