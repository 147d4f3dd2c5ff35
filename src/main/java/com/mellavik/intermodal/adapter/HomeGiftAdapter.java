/*
 * Drives an expandable list where each group is a game (HomeGiftBean) and each child is one of its
 * gift bags from getGblist. getGroupView shows the game's icon, name and bag count. getChildView
 * shows a bag's name and digest, and styles its button from the bag's geted flag, the login state
 * and how userVIP compares with the bag's vip level. Tapping the button sends a logged-out user to
 * login, claims an unclaimed bag over HTTP when the level allows it, or copies an already claimed
 * code to the clipboard; tapping the row opens the gift detail screen.
 */
package com.mellavik.intermodal.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mellavik.intermodal.R;
import com.mellavik.intermodal.bean.GiftReceiveBean;
import com.mellavik.intermodal.bean.HomeGiftBean;
import com.mellavik.intermodal.db.SQLiteDbHelper;
import com.mellavik.intermodal.http.HttpCom;
import com.mellavik.intermodal.http.okgo.JsonCallback;
import com.mellavik.intermodal.http.okgo.McResponse;
import com.mellavik.intermodal.http.okgo.OkGo;
import com.mellavik.intermodal.http.okgo.model.Response;
import com.mellavik.intermodal.tools.GlideUtils;
import com.mellavik.intermodal.tools.MCLog;
import com.mellavik.intermodal.tools.MCUtils;
import com.mellavik.intermodal.ui.activity.GiftDetActivity;
import com.mellavik.intermodal.ui.activity.LoginAccountActivity;
import com.mellavik.intermodal.ui.dialog.ReceiveGiftsDialog;
import com.mellavik.intermodal.ui.fragment.HomeGiftFragment;
import com.mellavik.intermodal.ui.view.NiceImageView;

import java.util.ArrayList;

public class HomeGiftAdapter extends BaseExpandableListAdapter {

    /**
     * A FragmentActivity rather than a plain Context, because the claim result dialog is shown
     * through its support fragment manager.
     */
    private final FragmentActivity context;
    /**
     * Held as given, not copied, so group and child counts are read from the caller's list on
     * every call.
     */
    private final ArrayList<HomeGiftBean> homeGiftBeans;
    /**
     * Compared with each bag's getVip(): a bag is claimable when userVIP is greater or equal, so
     * level 2 allows a vip-2 bag but not a vip-3 one.
     */
    private int userVIP;
    /**
     * Shared across rows and overwritten by every getChildView call, so it only names the row
     * being bound at that moment.
     */
    private ItemViewHolder itemViewHolder;

    public HomeGiftAdapter(FragmentActivity context, ArrayList<HomeGiftBean> homeGiftBeans, int userVIP) {
        this.context = context;
        this.userVIP = userVIP;
        this.homeGiftBeans = homeGiftBeans;
    }

    @Override
    public int getGroupCount() {
        return homeGiftBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group needs a non-null gift list; a game with 3 bags reports 3 children.
        return homeGiftBeans.get(groupPosition).getGblist().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolder groupViewHolder;
        // Inflates a row only when there is nothing to recycle and keeps the holder in the view's
        // tag, so a reused row skips the ID lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_gift_group, null);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        final HomeGiftBean homeGiftBean = this.homeGiftBeans.get(groupPosition);
        // The icon loads asynchronously with the shared GlideUtils options; Glide replaces any
        // earlier request on a recycled ImageView.
        Glide.with(MCUtils.con)
                .load(homeGiftBean.getIcon())
                .apply(GlideUtils.getInstance().getApply())
                .into(groupViewHolder.imgGift);
        groupViewHolder.tvName.setText(homeGiftBean.getGame_name());
        // Appending an empty string passes text, since setText with a bare int would treat the
        // count as a resource ID; 3 bags show as 3.
        groupViewHolder.tvNum.setText(homeGiftBean.getGblist().size() + "");

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_gift_child, null);
            itemViewHolder = new ItemViewHolder(convertView);
            convertView.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ItemViewHolder) convertView.getTag();
        }
        final HomeGiftBean.GblistBean gblistBean = this.homeGiftBeans.get(groupPosition).getGblist().get(childPosition);

        //设置数据
        itemViewHolder.tvName.setText(gblistBean.getGiftbag_name());
        itemViewHolder.tvJieshao.setText(gblistBean.getDigest());

        //设置领取按钮状态
        itemViewHolder.btnLingqu.setTextColor(Color.parseColor("#ffffff"));
        // With geted 0 the button reads "领取" on btn_gift_lan_bg when logged out or when userVIP
        // meets the bag's level, and on btn_gift_hui_bg with #999999 text when it does not. Any
        // other geted value shows "复制" on btn_gift_hui_bg in white.
        if (gblistBean.getGeted() == 0) {
            itemViewHolder.btnLingqu.setText("领取");
            if (SQLiteDbHelper.getUser() == null) {
                itemViewHolder.btnLingqu.setBackgroundResource(R.drawable.btn_gift_lan_bg);
            } else {

                if (userVIP >= gblistBean.getVip())
                    itemViewHolder.btnLingqu.setBackgroundResource(R.drawable.btn_gift_lan_bg);
                else {
                    itemViewHolder.btnLingqu.setBackgroundResource(R.drawable.btn_gift_hui_bg);
                    itemViewHolder.btnLingqu.setTextColor(Color.parseColor("#999999"));
                }
            }
        } else {
            itemViewHolder.btnLingqu.setText("复制");
            itemViewHolder.btnLingqu.setBackgroundResource(R.drawable.btn_gift_hui_bg);
        }
        // holder of this row, so the click updates the clicked button
        final ItemViewHolder clickedHolder = itemViewHolder;
        //领取按钮点击事件
        itemViewHolder.btnLingqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login and geted are checked again at tap time rather than relying on the state
                // used when the row was bound.
                if (SQLiteDbHelper.getUser() == null) {
                    context.startActivity(new Intent(context, LoginAccountActivity.class));
                } else {//已登录
                    if (gblistBean.getGeted() == 0) {//如果礼包未领取
                        if (userVIP >= gblistBean.getVip()) {
                            MCUtils.ShowLoadDialog(context);
                            // Posts only the bag's gift_id; the loading dialog opened just above
                            // is dismissed in both callbacks.
                            OkGo.<McResponse<GiftReceiveBean>>post(HttpCom.GIFT_RECEIVE).tag(this)
                                    .params("gift_id", gblistBean.getGift_id())
                                    .execute(new JsonCallback<McResponse<GiftReceiveBean>>() {
                                        @Override
                                        public void onSuccess(Response<McResponse<GiftReceiveBean>> response) {
                                            MCUtils.DissLoadDialog();
                                            GiftReceiveBean giftReceiveBean = response.body().data;
                                            // The dialog receives the claimed code from getNovice
                                            // and is shown through the activity's support fragment
                                            // manager.
                                            new ReceiveGiftsDialog(context, giftReceiveBean.getNovice())
                                                    .show(context.getSupportFragmentManager(), "ReceiveGiftsDialog");
                                            // The button switches to the claimed look at once.
                                            // After that, the fragment's getData is asked to
                                            // reload, but only if a fragment instance is
                                            // registered.
                                            clickedHolder.btnLingqu.setBackgroundResource(R.drawable.btn_gift_hui_bg);
                                            clickedHolder.btnLingqu.setTextColor(Color.parseColor("#ffffff"));
                                            clickedHolder.btnLingqu.setText("复制");
                                            if (HomeGiftFragment.instance != null) {
                                                HomeGiftFragment.instance.getData();
                                            }
                                        }

                                        @Override
                                        public void onError(Response<McResponse<GiftReceiveBean>> response) {
                                            MCUtils.DissLoadDialog();
                                            // A failure is only logged, and only when the response
                                            // holds an exception; the user sees no message.
                                            if (response.getException() != null) {
                                                MCLog.e("领取礼包失败", MCUtils.getErrorString(response));
                                            }
                                        }
                                    });
                        } else {
                            // Below the required level no request is sent; a toast and a log entry
                            // are the only result.
                            MCUtils.TS("领取失败！");
                            MCLog.e("领取礼包失败", "用户vip等级不符合领取条件");
                        }
                    } else {
                        //复制
                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText("Label", gblistBean.getNovice()));
                        MCUtils.TS("礼包码复制成功");
                    }
                }
            }
        });
        //item点击事件
        itemViewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GiftDetActivity.class);
                // The id is put as a String extra, so it has to be read back as a String.
                intent.putExtra("gift_id", gblistBean.getGift_id() + "");
                context.startActivity(intent);
            }
        });
        // The bottom layout appears only under the last bag of a group that is not the final
        // group. With 3 groups it shows after the last child of groups 0 and 1, never in group 2,
        // and never under a non-last child. Every branch sets visibility because rows are
        // recycled.
        if (isLastChild)
            if (groupPosition == homeGiftBeans.size() - 1)
                itemViewHolder.layoutBottom.setVisibility(View.GONE);
            else itemViewHolder.layoutBottom.setVisibility(View.VISIBLE);
        else itemViewHolder.layoutBottom.setVisibility(View.GONE);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false keeps ExpandableListView from treating children as selectable items;
        // taps reach the listeners set on the row and button instead.
        return false;
    }

    /**
     * Holder for a game header row; it rounds the icon's corners to 5 after binding.
     */
    class GroupViewHolder {
        @BindView(R.id.img_gift)
        NiceImageView imgGift;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_num)
        TextView tvNum;

        GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
            imgGift.setCornerRadius(5);
        }
    }

    /**
     * Holder for a gift row; it keeps the inflated root as view so the whole row can take a click
     * listener.
     */
    class ItemViewHolder {
        @BindView(R.id.btn_lingqu)
        TextView btnLingqu;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_jieshao)
        TextView tvJieshao;
        @BindView(R.id.layout_bottom)
        LinearLayout layoutBottom;
        private final View view;

        ItemViewHolder(View view) {
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }
}
