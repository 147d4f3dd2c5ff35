/*
 * Binds a list of GameDetGuessBean into rows inflated from item_game_xihuan. setData swaps in a
 * new list and redraws every row. onBindViewHolder loads the icon through Glide, sets the name and
 * attaches a click handler that starts GameDetActivity with the bean's game_id as an extra. The
 * only state is the list reference and the activity, which both inflates the rows and starts the
 * detail screen.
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
import com.mellavik.intermodal.bean.GameDetGuessBean;
import com.mellavik.intermodal.tools.GlideUtils;
import com.mellavik.intermodal.tools.MCUtils;
import com.mellavik.intermodal.ui.activity.GameDetActivity;
import com.mellavik.intermodal.ui.view.NiceImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 猜你喜欢: icon and name of each game; a tap opens that game's detail screen.
 */
public class GameXihuanAdapter extends RecyclerView.Adapter<GameXihuanAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 before the first setData; setData then keeps the
     * caller's own list, not a copy.
     */
    private List<GameDetGuessBean> objects = new ArrayList<>();
    private final Activity activity;

    public GameXihuanAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row its layout params from
        // the RecyclerView without adding it to the parent, which the RecyclerView does itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_game_xihuan, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GameDetGuessBean bean = objects.get(position);
        Glide.with(MCUtils.con)
                .load(bean.getIcon())
                .apply(GlideUtils.getInstance().getApply())
                .into(holder.imgIcon);
        holder.tvName.setText(bean.getGame_name());
        // A new listener is set on every bind because holders are reused; it captures this
        // position's bean, so a tap opens the game last bound to the row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, GameDetActivity.class);
                intent.putExtra("game_id", bean.getGame_id());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    public void setData(List<GameDetGuessBean> objects) {
        // The list must not be null, since getItemCount calls size on it.
        this.objects = objects;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final NiceImageView imgIcon;
        final TextView tvName;

        ViewHolder(View view) {
            super(view);
            imgIcon = view.findViewById(R.id.img_xihuan_icon);
            tvName = view.findViewById(R.id.tv_xihuan_name);
            // Set once per holder rather than on each bind, as the radius is the same for every
            // item.
            imgIcon.setCornerRadius(9);
        }
    }
}
