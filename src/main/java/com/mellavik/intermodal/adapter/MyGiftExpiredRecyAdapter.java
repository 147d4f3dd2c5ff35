/*
 * Shows the user's expired gifts in a RecyclerView and lets each row's delete button remove one
 * after confirmation. A tap on delete stores that row's gift id in del_id and opens a
 * ClearGiftDialog that is given the shared listener field. That listener dismisses the dialog and
 * posts the stored id to the delete endpoint. On success, the adapter does not edit listData
 * itself. Instead it asks MyGiftExpiredFragment.instance to fetch the expired gifts again, so the
 * list changes only when new data is set.
 */
package com.mellavik.intermodal.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mellavik.intermodal.R;
import com.mellavik.intermodal.bean.MyGiftBean;
import com.mellavik.intermodal.http.HttpCom;
import com.mellavik.intermodal.http.okgo.JsonCallback;
import com.mellavik.intermodal.http.okgo.McResponse;
import com.mellavik.intermodal.http.okgo.OkGo;
import com.mellavik.intermodal.http.okgo.model.Response;
import com.mellavik.intermodal.http.okgo.request.PostRequest;
import com.mellavik.intermodal.tools.GlideUtils;
import com.mellavik.intermodal.tools.MCLog;
import com.mellavik.intermodal.tools.MCUtils;
import com.mellavik.intermodal.ui.dialog.ClearGiftDialog;
import com.mellavik.intermodal.ui.fragment.MyGiftExpiredFragment;
import com.mellavik.intermodal.ui.view.NiceImageView;

import java.util.ArrayList;
import java.util.List;

public class MyGiftExpiredRecyAdapter extends RecyclerView.Adapter<MyGiftExpiredRecyAdapter.SYViewHolder> {
    private List<MyGiftBean.OverdueBean> listData = new ArrayList<>();
    private ClearGiftDialog giftDialog;
    private FragmentActivity activity;
    /**
     * Gift id from the latest delete tap. Only one pending id is held, so a second tap before
     * confirming replaces it.
     */
    private int del_id;

    public MyGiftExpiredRecyAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setListData(List<MyGiftBean.OverdueBean> data) {
        // Keeps the caller's list by reference. A null argument would make getItemCount throw.
        listData = data;
        notifyDataSetChanged();
    }


    @Override
    public MyGiftExpiredRecyAdapter.SYViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_gift_expired, parent, false);
        return new SYViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyGiftExpiredRecyAdapter.SYViewHolder holder, int position) {
        MyGiftBean.OverdueBean overdueBean = listData.get(position);
        Glide.with(MCUtils.con).load(overdueBean.getIcon()).apply(GlideUtils.getInstance().getApply()).into(holder.imgIcon);
        // Game name and gift name are joined with no separator between them.
        holder.tvGiftName.setText(overdueBean.getGame_name() + overdueBean.getGift_name());
        holder.tvGiftTime.setText("有效期：" + overdueBean.getStart_time() + "至" + overdueBean.getEnd_time());
        holder.btnDelate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remember which gift the confirmed delete applies to
                del_id = overdueBean.getId();
                // Each tap builds a new dialog and overwrites the previous reference, so the
                // shared listener only dismisses the latest one.
                giftDialog = new ClearGiftDialog(activity, R.style.MyDialogStyle, listener, "确认删除过期礼包？");
                giftDialog.show();
            }
        });
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Passed to every ClearGiftDialog this adapter creates. It closes the current dialog if it is
     * still showing, then sends the delete for whatever del_id holds at that moment.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (giftDialog != null && giftDialog.isShowing()) {
                giftDialog.dismiss();
            }
            deleteGift();
        }
    };

    /**
     * 删除礼包
     */
    private void deleteGift() {
        // The request is tagged with this adapter. gift_id is sent as a decimal string, so id 42
        // is posted as "42".
        PostRequest<McResponse<Object>> request = OkGo.<McResponse<Object>>post(HttpCom.DELETE_GIFT)
                .tag(this)//
                .params("gift_id",   String.valueOf(del_id));

        request.execute(new JsonCallback<McResponse<Object>>() {
            @Override
            public void onSuccess(Response<McResponse<Object>> response) {
                // The fragment is reached through a static field. If it is null, the delete still
                // went through but no reload is started.
                if (MyGiftExpiredFragment.instance!=null){
                    MyGiftExpiredFragment.instance.getExpiredGift();
                }
            }

            @Override
            public void onError(Response<McResponse<Object>> response) {
                // Only failures that carry an exception are logged and passed to MCUtils.TS; other
                // failures produce no output.
                if (response.getException() != null) {
                    MCLog.e("删除礼包失败", MCUtils.getErrorString(response));
                    MCUtils.TS(MCUtils.getErrorString(response));
                }
            }
        });
    }


    public class SYViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_delate)
        TextView btnDelate;


        @BindView(R.id.img_icon)
        NiceImageView imgIcon;
        @BindView(R.id.tv_gift_name)
        TextView tvGiftName;
        @BindView(R.id.tv_gift_time)
        TextView tvGiftTime;

        private final View view;

        public SYViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.view = view;
            // Runs after ButterKnife.bind, because imgIcon is only set once binding has filled it;
            // this gives every new holder a corner radius of 9.
            imgIcon.setCornerRadius(9);

        }
    }
}
