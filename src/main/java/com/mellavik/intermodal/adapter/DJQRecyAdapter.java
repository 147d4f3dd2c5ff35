/*
 * Shows the vouchers handed in through setData with amount, use condition and validity range, plus
 * a button whose text and background follow the geted flag. A tap first checks SQLiteDbHelper for
 * a signed-in user, then the flag, and only then posts the voucher id to COUPON_RECEIVE. On
 * success the bean is marked received and the list redraws, so the button takes its received look
 * without reloading the list.
 */
package com.mellavik.intermodal.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.bean.GameCouponBean;
import com.mellavik.intermodal.db.SQLiteDbHelper;
import com.mellavik.intermodal.http.HttpCom;
import com.mellavik.intermodal.http.okgo.JsonCallback;
import com.mellavik.intermodal.http.okgo.McResponse;
import com.mellavik.intermodal.http.okgo.OkGo;
import com.mellavik.intermodal.http.okgo.model.Response;
import com.mellavik.intermodal.tools.MCLog;
import com.mellavik.intermodal.tools.MCUtils;
import com.mellavik.intermodal.ui.activity.LoginAccountActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A game's vouchers: amount, condition and validity. 领取 needs a signed-in user and turns the row
 * to 已领取.
 */
public class DJQRecyAdapter extends RecyclerView.Adapter<DJQRecyAdapter.ViewHolder> {

    private List<GameCouponBean> objects = new ArrayList<>();
    private final Activity activity;

    public DJQRecyAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_djq, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GameCouponBean bean = objects.get(position);
        holder.tvMoney.setText("¥" + bean.getMoney());
        // A limit_money of exactly the string "0" means the voucher has no minimum spend; any
        // other value, such as "50", shows as 满50元可用.
        holder.tvLimit.setText("0".equals(bean.getLimit_money()) ? "无门槛" : "满" + bean.getLimit_money() + "元可用");
        holder.tvTime.setText("有效期：" + bean.getStart_time() + "至" + bean.getEnd_time());
        // Any geted value other than 0 is drawn as received.
        if (bean.getGeted() == 0) {
            holder.btnLingqu.setText("领取");
            holder.btnLingqu.setBackgroundResource(R.drawable.btn_gift_lan_bg);
        } else {
            holder.btnLingqu.setText("已领取");
            holder.btnLingqu.setBackgroundResource(R.drawable.btn_gift_hui_bg);
        }
        holder.btnLingqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check comes first, so without a user the login screen opens even for a
                // voucher already received.
                if (SQLiteDbHelper.getUser() == null) {
                    activity.startActivity(new Intent(activity, LoginAccountActivity.class));
                } else if (bean.getGeted() == 1) {
                    MCUtils.TS("已领取过该代金券");
                } else {
                    receive(bean);
                }
            }
        });
    }

    /**
     * Takes the bean object that was read from the list at bind time rather than a position, so
     * the success callback changes that same object.
     */
    private void receive(final GameCouponBean bean) {
        OkGo.<McResponse<Object>>post(HttpCom.COUPON_RECEIVE).tag(this)
                .params("coupon_id", bean.getCoupon_id())
                .execute(new JsonCallback<McResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<McResponse<Object>> response) {
                        MCUtils.TS("领取成功");
                        // Setting the flag before notifyDataSetChanged makes the rebind draw 已领取.
                        // It also makes a further tap show the already-received toast instead of
                        // posting again.
                        bean.setGeted(1);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<McResponse<Object>> response) {
                        // Only errors that carry an exception are logged and shown to the user.
                        if (response.getException() != null) {
                            MCLog.e("领取代金券失败", MCUtils.getErrorString(response));
                            MCUtils.TS(MCUtils.getErrorString(response));
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    public void setData(List<GameCouponBean> objects) {
        this.objects = objects;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvMoney;
        final TextView tvLimit;
        final TextView tvTime;
        final TextView btnLingqu;

        ViewHolder(View view) {
            super(view);
            tvMoney = view.findViewById(R.id.tv_djq_money);
            tvLimit = view.findViewById(R.id.tv_djq_limit);
            tvTime = view.findViewById(R.id.tv_djq_time);
            btnLingqu = view.findViewById(R.id.btn_djq_lingqu);
        }
    }
}
