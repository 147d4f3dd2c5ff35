/*
 * Shows the user's profile page, switching between a signed-in and a signed-out layout each time
 * the fragment resumes, based on the locally stored user. For a signed-in user it posts a profile
 * request whose reply fills in the nickname, account, phone, balances, points, avatar,
 * unread-message dot and VIP badge. initView binds every view field, sizes the top bar for the
 * status bar and fills two four-column shortcut grids from fixed lists, so it must run before
 * onResume or the click handler touches a field. Clicks on the balance, avatar, message and point
 * entries need a stored user, and registration posts a ban check first. A failed profile request
 * other than an I/O error clears the stored login and notifies every BusManager listener.
 */
package com.mellavik.intermodal.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.mellavik.intermodal.R;
import com.mellavik.intermodal.adapter.MyCommonMoreRecyAdapter;
import com.mellavik.intermodal.adapter.MyCommonWanjiaRecyAdapter;
import com.mellavik.intermodal.base.BaseFragment;
import com.mellavik.intermodal.bean.MyGridBean;
import com.mellavik.intermodal.bean.UserInfoBean;
import com.mellavik.intermodal.db.SQLiteDbHelper;
import com.mellavik.intermodal.http.HttpCom;
import com.mellavik.intermodal.http.okgo.JsonCallback;
import com.mellavik.intermodal.http.okgo.McResponse;
import com.mellavik.intermodal.http.okgo.OkGo;
import com.mellavik.intermodal.http.okgo.model.Response;
import com.mellavik.intermodal.interfaces.LoginNotice;
import com.mellavik.intermodal.tools.BusManager;
import com.mellavik.intermodal.tools.Constant;
import com.mellavik.intermodal.tools.MCLog;
import com.mellavik.intermodal.tools.MCUtils;
import com.mellavik.intermodal.tools.SharedPreferencesUtils;
import com.mellavik.intermodal.tools.StatusBarUtil;
import com.mellavik.intermodal.ui.activity.BalanceActivity;
import com.mellavik.intermodal.ui.activity.LoginAccountActivity;
import com.mellavik.intermodal.ui.activity.MainActivity;
import com.mellavik.intermodal.ui.activity.MyMsgActivity;
import com.mellavik.intermodal.ui.activity.RegisterPhoneActivity;
import com.mellavik.intermodal.ui.activity.UserInfoActivity;
import com.mellavik.intermodal.ui.view.NiceImageView;

import java.io.IOException;
import java.util.ArrayList;

public class HomeMyFragment extends BaseFragment {
    private String TAG = "HomeMyFragment";

    /**
     * View fields are package-private because the binding class in this package assigns them
     * directly; each is null until initView binds the layout and again after unbind.
     */
    @BindView(R.id.btn_server)
    ImageView btnServer;//客服
    @BindView(R.id.ico_msg_weidu)
    ImageView icoMsgWeidu;//消息未读圆点
    @BindView(R.id.btn_msg)
    RelativeLayout btnMsg;//站内消息
    @BindView(R.id.img_head_icon)
    NiceImageView imgHeadIcon;//用户头像
    @BindView(R.id.tv_nickname)
    TextView tvNickname;//用户昵称
    @BindView(R.id.tv_account)
    TextView tvAccount;//用户账号
    @BindView(R.id.tv_phone)
    TextView tvPhone;//用户绑定手机号
    @BindView(R.id.layout_logined)
    RelativeLayout layoutLogined;//已登录的布局
    @BindView(R.id.btn_login)
    TextView btnLogin;//登录按钮
    @BindView(R.id.btn_register)
    TextView btnRegister;//注册按钮
    /**
     * Shown instead of layoutLogined when no user is stored; each branch of onResume makes one of
     * the two visible and hides the other.
     */
    @BindView(R.id.layout_nologin)
    LinearLayout layoutNologin;
    @BindView(R.id.tv_ptb_balance)
    TextView tvPtbBalance;//可用游戏币余额
    @BindView(R.id.btn_layout_ptb)
    LinearLayout btnLayoutPtb;//充值游戏币按钮
    @BindView(R.id.tv_bindPTB_balance)
    TextView tvBindPTBBalance;//绑定游戏币余额
    @BindView(R.id.btn_layout_bindPTB)
    LinearLayout btnLayoutBindPTB;//绑定游戏币充值按钮
    @BindView(R.id.recy_view_common)
    RecyclerView recyViewCommon;//常用功能入口
    @BindView(R.id.recy_view_common_wanjia)
    RecyclerView recyViewCommonWanjia;//玩家常用入口
    @BindView(R.id.img_line)
    ImageView imgLine;//占位线
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;//topbar布局
    @BindView(R.id.tv_point)
    TextView tvPoint;//疗程币数量
    @BindView(R.id.btn_layout_point)
    LinearLayout btnLayoutPoint;//疗程币界面入口
    @BindView(R.id.img_vip_bg)
    ImageView imgVipBg;//vip等级背景
    @BindView(R.id.tv_vip_live)
    TextView tvVipLive;//vip等级
    /**
     * Hidden in initView and shown again only when a profile reply reports vip_status 1.
     */
    @BindView(R.id.layout_vip)
    RelativeLayout layoutVip;//vip入口管理

    @Override
    protected int setContentView() {
        // Every @BindView and @OnClick ID must exist in this layout, or the binding lookup throws
        // when the fragment binds.
        return R.layout.fm_home_my;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        // Binding has to come first, because every later line here and all of onResume read the
        // bound fields.
        ButterKnife.bind(this,view);

        // The VIP entry starts hidden, so it cannot appear before a profile reply decides whether
        // to show it.
        layoutVip.setVisibility(View.GONE);

        // The spacer takes the status bar height and the top bar grows by the spacer's height as
        // it stands after setIsHuaWei. For example, a 48 px bar under a 24 px spacer becomes 72
        // px.
        imgLine.getLayoutParams().height= BarUtils.getStatusBarHeight();
        StatusBarUtil.setIsHuaWei(imgLine, getContext());
        layoutTop.getLayoutParams().height= layoutTop.getLayoutParams().height+ imgLine.getLayoutParams().height;

        imgHeadIcon.setCornerRadius(100);

        // Five fixed player shortcuts in a four-column grid wrap to a second row that holds one
        // item.
        recyViewCommonWanjia.setLayoutManager(new GridLayoutManager(getActivity(),4));
        ArrayList<MyGridBean> wanjiaCommonBeans=getWanjiaCommonBeans();
        MyCommonWanjiaRecyAdapter myCommonWanjiaRecyAdapter=new MyCommonWanjiaRecyAdapter(wanjiaCommonBeans,getActivity());
        recyViewCommonWanjia.setAdapter(myCommonWanjiaRecyAdapter);

        // Three entries fill three of the four columns in a single row.
        recyViewCommon.setLayoutManager(new GridLayoutManager(getActivity(),4));
        ArrayList<MyGridBean> commonBeans=getCommonBeans();
        MyCommonMoreRecyAdapter commonRecyAdapter=new MyCommonMoreRecyAdapter(commonBeans,getActivity());
        recyViewCommon.setAdapter(commonRecyAdapter);

    }

    /**
     * List order is the order handed to the adapter, so reordering these blocks reorders the grid.
     */
    private ArrayList<MyGridBean> getWanjiaCommonBeans() {
        ArrayList<MyGridBean> list = new ArrayList<>();

        MyGridBean youhui=new MyGridBean();
        youhui.img=getResources().getDrawable(R.mipmap.my_ico_conpouns);
        youhui.name="代金券";
        list.add(youhui);

        MyGridBean fanli=new MyGridBean();
        fanli.img=getResources().getDrawable(R.mipmap.my_ico_invite);
        fanli.name="邀请奖励";
        list.add(fanli);

        MyGridBean demo=new MyGridBean();
        demo.img=getResources().getDrawable(R.mipmap.my_ico_demo);
        demo.name="试玩有奖";
        list.add(demo);

        MyGridBean account=new MyGridBean();
        account.img=getResources().getDrawable(R.mipmap.my_ico_account);
        account.name="小号管理";
        list.add(account);

        MyGridBean back=new MyGridBean();
        back.img=getResources().getDrawable(R.mipmap.my_ico_back);
        back.name="我的返利";
        list.add(back);

        return list;
    }

    /**
     * Same pattern as the player shortcuts, with three entries in display order.
     */
    private ArrayList<MyGridBean> getCommonBeans() {
        ArrayList<MyGridBean> list = new ArrayList<>();

        MyGridBean youxi=new MyGridBean();
        youxi.img=getResources().getDrawable(R.mipmap.my_ico_game);
        youxi.name="我的游戏";
        list.add(youxi);

        MyGridBean libao=new MyGridBean();
        libao.img=getResources().getDrawable(R.mipmap.my_ico_gift);
        libao.name="我的礼包";
        list.add(libao);

        MyGridBean zhangdan=new MyGridBean();
        zhangdan.img=getResources().getDrawable(R.mipmap.my_ico_bill);
        zhangdan.name="游戏账单";
        list.add(zhangdan);

        return list;

    }

    /**
     * Left empty because all loading happens in onResume, so the profile is fetched again on every
     * resume rather than once.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * One handler serves nine clickable views: it applies the login gate first, then dispatches by
     * view ID.
     */
    @OnClick({R.id.btn_layout_ptb, R.id.btn_layout_bindPTB, R.id.layout_logined, R.id.btn_login, R.id.btn_register, R.id.img_head_icon,
            R.id.btn_msg,R.id.btn_server,R.id.btn_layout_point})
    public void onViewClicked(View view) {

        // Five entries need a stored user: balance, bound balance, avatar, messages and points.
        // With no user, the login screen opens and the switch is skipped. The logged-in layout,
        // service, login and register entries pass straight through.
        if(view.getId() == R.id.btn_layout_ptb ||
                view.getId() == R.id.btn_layout_bindPTB ||
                view.getId() == R.id.img_head_icon ||
                view.getId() == R.id.btn_msg || view.getId() == R.id.btn_layout_point){
            if(SQLiteDbHelper.getUser()==null){
                startActivity(new Intent(getActivity(), LoginAccountActivity.class));
                return;
            }
        }

        switch (view.getId()){
            // Both balance entries open the same activity and differ only in the type extra, 0
            // here and 1 for the bound balance below.
            case R.id.btn_layout_ptb:
                //我的游戏币
                Intent intent=new Intent(getActivity(),BalanceActivity.class);
                intent.putExtra("type",0);
                getActivity().startActivity(intent);
                break;
            case R.id.btn_layout_bindPTB:
                //我的绑定游戏币
                Intent bindIntent=new Intent(getActivity(),BalanceActivity.class);
                bindIntent.putExtra("type",1);
                getActivity().startActivity(bindIntent);
                break;

            case R.id.btn_layout_point:
                //疗程币
                MCUtils.getAuthCode(getActivity(), HttpCom.MALL_TASK_URL);
                break;

            case R.id.img_head_icon:
                //编辑资料
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;

            case R.id.layout_logined:
                //已登录 点击 进入编辑
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;

            case R.id.btn_server:
                //客服
                if(!TextUtils.isEmpty(Constant.serverQQ)){
                    MCUtils.toQQChat(getActivity(),Constant.serverQQ);
                }
                break;

            case R.id.btn_msg:
                //消息中心
                startActivity(new Intent(getActivity(), MyMsgActivity.class));
                break;

            case R.id.btn_register:
                //注册
                isBan();
                break;
            case R.id.btn_login:
                //登录
                startActivity(new Intent(getActivity(), LoginAccountActivity.class));
                break;
        }
    }

    /**
     * Runs on every return to this screen, so the login state and profile are refreshed after
     * logging in, logging out or editing in another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(SQLiteDbHelper.getUser()!=null){
            layoutNologin.setVisibility(View.GONE);
            layoutLogined.setVisibility(View.VISIBLE);
            // The layouts switch at once from the stored user, while the text and images keep
            // their previous values until the request replies.
            getUserInfo(SQLiteDbHelper.getUser().id);
            SharedPreferencesUtils.setLoginAccount(getActivity(),SQLiteDbHelper.getUser().account);
        }else {
            // Balances, points and avatar go back to defaults. Nickname, account and phone are
            // left as they are, because their layout is hidden.
            icoMsgWeidu.setVisibility(View.GONE);
            layoutNologin.setVisibility(View.VISIBLE);
            layoutLogined.setVisibility(View.GONE);

            tvBindPTBBalance.setText("0.00");
            tvPtbBalance.setText("0.00");
            tvPoint.setText("0.00");
            imgHeadIcon.setImageDrawable(getResources().getDrawable(R.mipmap.my_img_head));
            // MainActivity.instance is a static reference that can be null, in which case the dot
            // update is skipped.
            if(MainActivity.instance!=null){
                MainActivity.instance.hideMsgDots();
            }
        }
    }

    /**
     * A failed request is treated as an invalid session: the local user is deleted and every
     * listener registered with BusManager is told to log out; a network failure is not.
     */
    private void getUserInfo(String id){

        // Tagging the request with this fragment lets OkGo find or cancel it by that tag.
        OkGo.<McResponse<UserInfoBean>>post(HttpCom.GET_USER_INFO)
                .tag(this)
                .params("user_id",id)
                .execute(new JsonCallback<McResponse<UserInfoBean>>() {
                    @Override
                    public void onSuccess(Response<McResponse<UserInfoBean>> response) {
                        // Only the bound balance goes through Double.valueOf and MCUtils.format2;
                        // the plain balance and points are shown exactly as received.
                        UserInfoBean userInfoBean=response.body().data;
                        tvNickname.setText(userInfoBean.getNickname());
                        tvAccount.setText("账号："+userInfoBean.getAccount());
                        tvPhone.setText("绑定手机："+userInfoBean.getPhone());
                        tvPtbBalance.setText(userInfoBean.getBalance());
                        tvBindPTBBalance.setText(MCUtils.format2(Double.valueOf(userInfoBean.getBind_balance())));
                        tvPoint.setText(userInfoBean.getPoint());

                        // A null or empty avatar URL leaves the current image in place, either the
                        // default set while logged out or the last one loaded.
                        if(!TextUtils.isEmpty(userInfoBean.getHead_img())){
                            Glide.with(MCUtils.con).load(userInfoBean.getHead_img()).into(imgHeadIcon);
                        }

                        // tip_status 1 shows the unread dot both here and on MainActivity; any
                        // other value hides both.
                        if(userInfoBean.getTip_status() == 1){
                            icoMsgWeidu.setVisibility(View.VISIBLE);
                            if(MainActivity.instance!=null){
                                MainActivity.instance.showMsgDots();
                            }
                        }else {
                            icoMsgWeidu.setVisibility(View.GONE);
                            if(MainActivity.instance!=null){
                                MainActivity.instance.hideMsgDots();
                            }
                        }

                        // With vip_status 1 the badge reads V plus the level. Level 3 gives V3 in
                        // white on the icon_vip background, and level 0 gives V0 in grey on
                        // icon_vip_n.
                        if(userInfoBean.getVip_status() == 1){
                            //展示
                            layoutVip.setVisibility(View.VISIBLE);
                            tvVipLive.setText("V"+userInfoBean.getVip_level());
                            if(userInfoBean.getVip_level() == 0){
                                tvVipLive.setTextColor(Color.parseColor("#b7b7b7"));
                                imgVipBg.setBackgroundResource(R.mipmap.icon_vip_n);
                            }else {
                                tvVipLive.setTextColor(Color.parseColor("#ffffff"));
                                imgVipBg.setBackgroundResource(R.mipmap.icon_vip);
                            }
                        }else {
                            //隐藏
                            layoutVip.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(Response<McResponse<UserInfoBean>> response) {
                        // The local login is cleared before listeners are notified, so any
                        // listener that checks for a user already sees none. A request that
                        // never reached the server (timeout, no network) keeps the login.
                        if(!(response.getException() instanceof IOException)){
                            SQLiteDbHelper.deleteLoginUser();
                            //实时刷新登陆状态
                            ArrayList<LoginNotice> busArray=BusManager.getInstance().getBus();
                            // LogOutNotice is called on each listener in the bus list, in index
                            // order.
                            for(int i=0;i<busArray.size();i++){
                                busArray.get(i).LogOutNotice();
                            }
                        }
                        // The error is logged and shown whenever an exception is attached,
                        // including the I/O case that kept the login.
                        if(response.getException()!=null){
                            MCLog.e("请求用户信息失败",MCUtils.getErrorString(response));
                            MCUtils.TS(MCUtils.getErrorString(response));
                        }
                    }
                });

    }


    /**
     * Shows a loading dialog and posts the ban check with no parameters; only the success callback
     * opens phone registration.
     */
    private void isBan(){
        MCUtils.ShowLoadDialog(getActivity());
        OkGo.<McResponse<Object>>post(HttpCom.USER_IS_BAN)
                .tag(this)
                .execute(new JsonCallback<McResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<McResponse<Object>> response) {
                        Object object=response.body().data;
                        // The dialog is dismissed before the new screen starts, so it does not
                        // stay over the registration screen.
                        MCUtils.DissLoadDialog();
                        startActivity(new Intent(getActivity(), RegisterPhoneActivity.class));
                    }

                    @Override
                    public void onError(Response<McResponse<Object>> response) {
                        // The dialog is dismissed on error as well, and registration stays closed.
                        MCUtils.DissLoadDialog();
                        if(response.getException()!=null){
                            MCLog.e("查询当前IP是否被禁用注册失败",MCUtils.getErrorString(response));
                            MCUtils.TS(MCUtils.getErrorString(response));
                        }
                    }
                });

    }

}
