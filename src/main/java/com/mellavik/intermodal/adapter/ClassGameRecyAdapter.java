/*
 * Lists the games of one category, handed in through setData, with icon, name, type, up to three
 * tag labels and a discount badge. Binding fills every view of the recycled row. A tap on a row
 * starts GameDetActivity with the game's id sent as a String extra named game_id.
 */
package com.mellavik.intermodal.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mellavik.intermodal.R;
import com.mellavik.intermodal.bean.ClassGameBean;
import com.mellavik.intermodal.tools.GlideUtils;
import com.mellavik.intermodal.tools.MCUtils;
import com.mellavik.intermodal.ui.activity.GameDetActivity;
import com.mellavik.intermodal.ui.view.NiceImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Games of the selected category; a tap opens the game's detail page.
 */
public class ClassGameRecyAdapter extends RecyclerView.Adapter<ClassGameRecyAdapter.ViewHolder> {

    private List<ClassGameBean> listData = new ArrayList<>();
    private Activity activity;

    public ClassGameRecyAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<ClassGameBean> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_renqi, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener created below can still read it when the row is tapped.
        final ClassGameBean bean = listData.get(position);
        Glide.with(MCUtils.con).load(bean.getIcon()).apply(GlideUtils.getInstance().getApply()).into(holder.imgIcon);
        holder.tvName.setText(bean.getGame_name());
        holder.tvType1.setText(bean.getGame_type_name());
        // Shows as many tags as the game has, up to the three labels in the row; further tags are
        // dropped. For a tag list of two, lable1 and lable2 show the tags and lable3 is hidden;
        // with a null list all three are hidden. Each label is set either way because a recycled
        // row may still show tags from an earlier game.
        TextView[] lables = {holder.lable1, holder.lable2, holder.lable3};
        for (int i = 0; i < lables.length; i++) {
            if (bean.getTag_name() != null && i < bean.getTag_name().size()) {
                lables[i].setVisibility(View.VISIBLE);
                lables[i].setText(bean.getTag_name().get(i));
            } else {
                lables[i].setVisibility(View.GONE);
            }
        }
        // A discount_type of 0 means no badge; otherwise the discount gets 折 appended, so a
        // discount of 5 shows 5折. Both branches set visibility so a recycled row does not keep
        // another game's badge.
        if (bean.getDiscount_type() == 0) {
            holder.tvZhekou.setVisibility(View.GONE);
        } else {
            holder.tvZhekou.setVisibility(View.VISIBLE);
            holder.tvZhekou.setText(bean.getDiscount() + "折");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, GameDetActivity.class);
                // Prefixing with "" turns the id into a String, so the detail screen receives a
                // String extra.
                intent.putExtra("game_id", "" + bean.getGame_id());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        NiceImageView imgIcon;
        TextView tvName;
        TextView tvType1;
        TextView lable1;
        TextView lable2;
        TextView lable3;
        TextView tvZhekou;

        public ViewHolder(View view) {
            super(view);
            imgIcon = view.findViewById(R.id.img_icon);
            tvName = view.findViewById(R.id.tv_name);
            tvType1 = view.findViewById(R.id.tv_type1);
            lable1 = view.findViewById(R.id.lable_1);
            lable2 = view.findViewById(R.id.lable_2);
            lable3 = view.findViewById(R.id.lable_3);
            tvZhekou = view.findViewById(R.id.tv_zhekou);
            // The category list has no download state, so the row has no button.
            view.findViewById(R.id.btn_down).setVisibility(View.GONE);
            imgIcon.setCornerRadius(9);
        }
    }
}
