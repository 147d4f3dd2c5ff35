/*
 * Lists the gifts the user has received, showing each gift's icon, names, validity range and code.
 * When a row's copy button is tapped, it copies that gift's code to the system clipboard. Data
 * arrives only through setListData, and no network requests are made here. The activity given to
 * the constructor supplies the clipboard service.
 */
package com.mellavik.intermodal.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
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
import com.mellavik.intermodal.tools.GlideUtils;
import com.mellavik.intermodal.tools.MCUtils;
import com.mellavik.intermodal.ui.view.NiceImageView;

import java.util.ArrayList;
import java.util.List;

public class MyGiftHavedRecyAdapter extends RecyclerView.Adapter<MyGiftHavedRecyAdapter.SYViewHolder> {
    private List<MyGiftBean.ReceivedBean> listData = new ArrayList<>();
    private FragmentActivity activity;

    public MyGiftHavedRecyAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setListData(List<MyGiftBean.ReceivedBean> data) {
        // Keeps the caller's list by reference. A null argument would make getItemCount throw.
        listData = data;
        notifyDataSetChanged();
    }


    @Override
    public MyGiftHavedRecyAdapter.SYViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_gift_haved, parent, false);
        return new SYViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyGiftHavedRecyAdapter.SYViewHolder holder, int position) {
        MyGiftBean.ReceivedBean receivedBean = listData.get(position);
        Glide.with(MCUtils.con).load(receivedBean.getIcon()).apply(GlideUtils.getInstance().getApply()).into(holder.imgIcon);
        holder.tvGiftName.setText(receivedBean.getGame_name() + receivedBean.getGift_name());
        holder.tvGiftTime.setText("有效期：" + receivedBean.getStart_time() + "至" + receivedBean.getEnd_time());
        // Shows the code exactly as the bean returns it; the empty case is handled only when
        // copying.
        holder.tvCode.setText(receivedBean.getNovice());
        holder.btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null code is not copied; a failure message goes to MCUtils.TS
                // instead.
                if (!TextUtils.isEmpty(receivedBean.getNovice())) {
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Each tap replaces the clipboard's primary clip with this row's code as plain
                    // text under the label "Label".
                    ClipData clip = ClipData.newPlainText("Label", receivedBean.getNovice());
                    clipboard.setPrimaryClip(clip);
                    MCUtils.TS("复制成功");
                } else {
                    MCUtils.TS("复制失败，兑换码为空");
                }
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


    public class SYViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_icon)
        NiceImageView imgIcon;
        @BindView(R.id.tv_gift_name)
        TextView tvGiftName;
        @BindView(R.id.tv_gift_time)
        TextView tvGiftTime;
        @BindView(R.id.btn_copy)
        TextView btnCopy;
        @BindView(R.id.tv_code_hint)
        TextView tvCodeHint;
        @BindView(R.id.tv_code)
        TextView tvCode;

        private final View view;

        public SYViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.view = view;
            // Must follow ButterKnife.bind, because imgIcon is null until binding runs.
            imgIcon.setCornerRadius(9);

        }
    }
}
