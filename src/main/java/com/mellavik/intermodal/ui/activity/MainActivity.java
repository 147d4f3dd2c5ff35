/*
 * Runs the main screen: a bottom bar of tabs drives a pager that does not slide, and a remote
 * check decides what opens first. onCreate binds the views, builds the pager, reads the "game_id"
 * extra and shows or hides the seal tab from Constant.MAIN_SEAL_STATUS. It then calls checkUP,
 * whose success callback fills Constant fields and shows either the update dialog or the privacy
 * prompt followed by the game detail screen. onViewClicked moves the pager and restyles all five
 * tabs, using the same seal flag to map tabs to page indexes. File chooser results are passed to
 * static callbacks held by HomeSealFragment, and back needs two presses within two seconds.
 */
package com.mellavik.intermodal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.adapter.pager.MainPagerAdapter;
import com.mellavik.intermodal.base.BaseActivity;
import com.mellavik.intermodal.bean.AboutUsBean;
import com.mellavik.intermodal.db.SQLiteDbHelper;
import com.mellavik.intermodal.http.HttpCom;
import com.mellavik.intermodal.http.okgo.JsonCallback;
import com.mellavik.intermodal.http.okgo.McResponse;
import com.mellavik.intermodal.http.okgo.OkGo;
import com.mellavik.intermodal.http.okgo.model.Response;
import com.mellavik.intermodal.tools.BarUtils;
import com.mellavik.intermodal.tools.Constant;
import com.mellavik.intermodal.tools.HandleBackUtil;
import com.mellavik.intermodal.tools.MCLog;
import com.mellavik.intermodal.tools.MCUtils;
import com.mellavik.intermodal.tools.SharedPreferencesUtils;
import com.mellavik.intermodal.tools.StatusBarUtil;
import com.mellavik.intermodal.ui.dialog.PrivacyPolicyDialog;
import com.mellavik.intermodal.ui.dialog.UpdateDialog;
import com.mellavik.intermodal.ui.fragment.HomeSealFragment;
import com.mellavik.intermodal.ui.view.NoSlidePager;

/**
 * @Class Name ----> MainActivity
 * @Description -----------------> 主页
 */
public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";  //打log用的
    /**
     * Assigned the current activity in onCreate, so code outside this class can reach it, for
     * example to call showMsgDots or hideMsgDots.
     */
    public static MainActivity instance;
    @BindView(R.id.img_game)
    ImageView imgGame;
    @BindView(R.id.tv_game)
    TextView tvGame;
    @BindView(R.id.btn_game)
    RelativeLayout btnGame;
    @BindView(R.id.img_gift)
    ImageView imgGift;
    @BindView(R.id.tv_gift)
    TextView tvGift;
    @BindView(R.id.btn_gift)
    RelativeLayout btnGift;
    @BindView(R.id.img_my)
    ImageView imgMy;
    @BindView(R.id.tv_my)
    TextView tvMy;
    @BindView(R.id.btn_my)
    RelativeLayout btnMy;
    @BindView(R.id.pager_NoSlide)
    NoSlidePager pagerNoSlide;
    @BindView(R.id.img_seal)
    ImageView imgSeal;
    @BindView(R.id.tv_seal)
    TextView tvSeal;
    @BindView(R.id.btn_seal)
    RelativeLayout btnSeal;
    @BindView(R.id.img_kefu)
    ImageView imgKefu;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.btn_kefu)
    RelativeLayout btnKefu;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.my_msg_weidu)
    ImageView myMsgWeiDu;//消息提示的点
    /**
     * Game to open once the update check passes. Zero means none, and it is also the default when
     * the extra is absent.
     */
    private int game_id; // 接收要打开哪款游戏

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.act_main);
        // Must follow setContentView, because binding looks up every @BindView field by id in the
        // inflated layout; before this call those fields are null.
        ButterKnife.bind(this);
        //初始化statusbar
        BarUtils.setTranslucentStatus2(this);
        //初始化沉浸式状态栏
        StatusBarUtil.setLightStatusBar(this, true, true);
        initView();
        // Read before checkUP, because its asynchronous success callback uses this value to decide
        // whether to open a game.
        game_id = getIntent().getIntExtra("game_id", 0);
        //判断是否显示封号盒子
        if (Constant.MAIN_SEAL_STATUS == 1) {
            btnSeal.setVisibility(View.VISIBLE);
        } else {
            btnSeal.setVisibility(View.GONE);
        }
        checkUP();
    }

    private void initView() {
        // Keeps four pages on each side of the current one, so a pager of up to five pages keeps
        // every page created while tabs switch.
        pagerNoSlide.setOffscreenPageLimit(4);
        pagerNoSlide.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
    }

    /**
     * Each case selects one pager page, gives the chosen tab its _s icon and lan text colour, and
     * resets the other four tabs to _n and hei. With MAIN_SEAL_STATUS 1 the pages are game 0, gift
     * 1, seal 2, kefu 3 and my 4. Otherwise the seal page is skipped, so kefu is 2 and my is 3.
     */
    @OnClick({R.id.btn_game, R.id.btn_gift, R.id.btn_my, R.id.btn_seal, R.id.btn_kefu})
    public void onViewClicked(View view) {
        // Cleared on every tab click, including a seal click that goes to login instead.
        Constant.IS_CHECK_VIDEO = false;
        switch (view.getId()) {
            case R.id.btn_game: // 游戏
                //切换页面
                StatusBarUtil.setLightStatusBar(this, true, true);
                pagerNoSlide.setCurrentItem(0);
                //切换底部导航样式
                imgGame.setBackgroundResource(R.mipmap.my_tab_btn_game_s);
                imgGift.setBackgroundResource(R.mipmap.my_tab_btn_gift_n);
                imgSeal.setBackgroundResource(R.mipmap.my_tab_btn_seal_n);
                imgKefu.setBackgroundResource(R.mipmap.my_tab_btn_kefu_n);
                imgMy.setBackgroundResource(R.mipmap.my_tab_btn_my_n);
                //字体颜色切换
                tvGame.setTextColor(getResources().getColor(R.color.lan));
                tvGift.setTextColor(getResources().getColor(R.color.hei));
                tvSeal.setTextColor(getResources().getColor(R.color.hei));
                tvKefu.setTextColor(getResources().getColor(R.color.hei));
                tvMy.setTextColor(getResources().getColor(R.color.hei));
                layoutBottom.setBackgroundColor(getResources().getColor(R.color.bai));
                line.setBackgroundColor(Color.parseColor("#EDEDEE"));
                break;
            case R.id.btn_gift: // 礼包
                //切换页面
                StatusBarUtil.setLightStatusBar(this, true, true);
                pagerNoSlide.setCurrentItem(1);
                //切换底部导航样式
                imgGame.setBackgroundResource(R.mipmap.my_tab_btn_game_n);
                imgGift.setBackgroundResource(R.mipmap.my_tab_btn_gift_s);
                imgSeal.setBackgroundResource(R.mipmap.my_tab_btn_seal_n);
                imgKefu.setBackgroundResource(R.mipmap.my_tab_btn_kefu_n);
                imgMy.setBackgroundResource(R.mipmap.my_tab_btn_my_n);
                //字体颜色切换
                tvGame.setTextColor(getResources().getColor(R.color.hei));
                tvGift.setTextColor(getResources().getColor(R.color.lan));
                tvSeal.setTextColor(getResources().getColor(R.color.hei));
                tvKefu.setTextColor(getResources().getColor(R.color.hei));
                tvMy.setTextColor(getResources().getColor(R.color.hei));
                layoutBottom.setBackgroundColor(getResources().getColor(R.color.bai));
                line.setBackgroundColor(Color.parseColor("#EDEDEE"));
                break;
            case R.id.btn_kefu: // 客服
                //切换页面
                StatusBarUtil.setLightStatusBar(this, true, true);
                // Example: with the flag at 1, a kefu click shows page 3; with any other value it
                // shows page 2.
                if (Constant.MAIN_SEAL_STATUS == 1) {
                    pagerNoSlide.setCurrentItem(3);
                } else {
                    pagerNoSlide.setCurrentItem(2);
                }
                //切换底部导航样式
                imgGame.setBackgroundResource(R.mipmap.my_tab_btn_game_n);
                imgGift.setBackgroundResource(R.mipmap.my_tab_btn_gift_n);
                imgSeal.setBackgroundResource(R.mipmap.my_tab_btn_seal_n);
                imgKefu.setBackgroundResource(R.mipmap.my_tab_btn_kefu_s);
                imgMy.setBackgroundResource(R.mipmap.my_tab_btn_my_n);
                //字体颜色切换
                tvGame.setTextColor(getResources().getColor(R.color.hei));
                tvGift.setTextColor(getResources().getColor(R.color.hei));
                tvSeal.setTextColor(getResources().getColor(R.color.hei));
                tvKefu.setTextColor(getResources().getColor(R.color.lan));
                tvMy.setTextColor(getResources().getColor(R.color.hei));
                layoutBottom.setBackgroundColor(getResources().getColor(R.color.bai));
                line.setBackgroundColor(Color.parseColor("#EDEDEE"));
                break;
            case R.id.btn_my: // 我的
                //切换页面
                if (Constant.MAIN_SEAL_STATUS == 1) {
                    pagerNoSlide.setCurrentItem(4);
                } else {
                    pagerNoSlide.setCurrentItem(3);
                }

                //切换底部导航样式
                imgGame.setBackgroundResource(R.mipmap.my_tab_btn_game_n);
                imgGift.setBackgroundResource(R.mipmap.my_tab_btn_gift_n);
                imgSeal.setBackgroundResource(R.mipmap.my_tab_btn_seal_n);
                imgKefu.setBackgroundResource(R.mipmap.my_tab_btn_kefu_n);
                imgMy.setBackgroundResource(R.mipmap.my_tab_btn_my_s);
                //字体颜色切换
                tvGame.setTextColor(getResources().getColor(R.color.hei));
                tvGift.setTextColor(getResources().getColor(R.color.hei));
                tvSeal.setTextColor(getResources().getColor(R.color.hei));
                tvKefu.setTextColor(getResources().getColor(R.color.hei));
                tvMy.setTextColor(getResources().getColor(R.color.lan));
                // Only the my tab passes false as the second argument. It runs after the tab
                // restyling, and the other tabs pass true again when chosen.
                StatusBarUtil.setLightStatusBar(this, false, true);
                layoutBottom.setBackgroundColor(getResources().getColor(R.color.bai));
                line.setBackgroundColor(Color.parseColor("#EDEDEE"));
                break;
            case R.id.btn_seal: // 封号盒子
                // With no stored user, the login screen opens and the method returns before the
                // pager or tab styles change, so the previous tab stays selected.
                if (SQLiteDbHelper.getUser() == null) {
                    startActivity(new Intent(this, LoginAccountActivity.class));
                    return;
                }
                //切换页面
                StatusBarUtil.setLightStatusBar(this, true, true);
                // Fixed at index 2. The button is GONE unless MAIN_SEAL_STATUS is 1, which is the
                // case where index 2 is the seal page.
                pagerNoSlide.setCurrentItem(2);
                //切换底部导航样式
                imgGame.setBackgroundResource(R.mipmap.my_tab_btn_game_n);
                imgGift.setBackgroundResource(R.mipmap.my_tab_btn_gift_n);
                imgSeal.setBackgroundResource(R.mipmap.my_tab_btn_seal_s);
                imgKefu.setBackgroundResource(R.mipmap.my_tab_btn_kefu_n);
                imgMy.setBackgroundResource(R.mipmap.my_tab_btn_my_n);
                //字体颜色切换
                tvGame.setTextColor(getResources().getColor(R.color.hei));
                tvGift.setTextColor(getResources().getColor(R.color.hei));
                tvSeal.setTextColor(getResources().getColor(R.color.lan));
                tvKefu.setTextColor(getResources().getColor(R.color.hei));
                tvMy.setTextColor(getResources().getColor(R.color.hei));
                layoutBottom.setBackgroundColor(getResources().getColor(R.color.bai));
                line.setBackgroundColor(Color.parseColor("#EDEDEE"));
                break;
        }
    }

    /**
     * 检查更新
     */
    private void checkUP() {
        // Posts to HttpCom.ABOUT_US, tagged with this activity so OkGo can cancel the request by
        // that tag.
        OkGo.<McResponse<AboutUsBean>>post(HttpCom.ABOUT_US)
                .tag(this)//
                .execute(new JsonCallback<McResponse<AboutUsBean>>() {

                    @Override
                    public void onSuccess(Response<McResponse<AboutUsBean>> response) {
                        AboutUsBean aboutUsBean = response.body().data;
                        // Stored in Constant statics so that other screens can read the server
                        // values after this call.
                        Constant.serverQQ = aboutUsBean.getQq();
                        Constant.appName = aboutUsBean.getApp_name();
                        // With an empty or non-numeric version there is no update dialog, no
                        // privacy dialog and no game jump.
                        if(TextUtils.isEmpty(aboutUsBean.getVersion()) || !TextUtils.isDigitsOnly(aboutUsBean.getVersion())){
                            MCUtils.TS("请在后台设置app版本号");
                            return;
                        }
                        // The server version is compared as an integer against the local version
                        // code. For example, "12" against a local code of 11 shows the update
                        // dialog.
                        if (Integer.valueOf(aboutUsBean.getVersion())>MCUtils.getVersionCode(MainActivity.this)) {
                            // In this branch neither the privacy prompt nor the game jump runs;
                            // both follow only when the server version is not newer.
                            new UpdateDialog(MainActivity.this, R.style.MyDialogStyle, aboutUsBean).show();
                        } else {
                            showTips();
                            if (game_id != 0) {
                                //打开游戏详情
                                Intent intent = new Intent(MainActivity.this, GameDetActivity.class);
                                // The id arrives as an int but is sent on as a String extra; 37
                                // becomes "37".
                                intent.putExtra("game_id", "" + game_id);
                                startActivity(intent);
                            }
                        }
                        // Runs only for responses that pass the version format check, in both the
                        // update and no-update cases.
                        MCLog.w("后端配置的版本号："+aboutUsBean.getVersion(),
                                "本地的版本号："+MCUtils.getVersionCode(MainActivity.this));
                    }

                    @Override
                    public void onError(Response<McResponse<AboutUsBean>> response) {
                        // A toast appears only when the response carries an exception; other
                        // errors pass silently.
                        if (response.getException() != null) {
                            MCLog.e("检查更新失败",MCUtils.getErrorString(response));
                            MCUtils.TS(MCUtils.getErrorString(response));
                        }
                    }
                });
    }

    //展示用户提示
    private void showTips() {

        // The dialog is shown whenever the stored flag is true. This method does not change the
        // flag.
        if (SharedPreferencesUtils.getShowAgreement(this)) {
            new PrivacyPolicyDialog(this, R.style.MyDialogStyle).show();
        }

    }

    //获取文件选择的回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            //Android 5.0 及以上的文件选择
            case HomeSealFragment.REQUEST_SELECT_FILE_CODE:
                // On devices older than Android 5.0 this request code has no effect.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (null == HomeSealFragment.mUploadMsgs) {
                        return;
                    }
                    // parseResult turns the result code and intent into a Uri array. When the user
                    // cancels or no data comes back, it gives null, which still completes the
                    // pending chooser.
                    HomeSealFragment.mUploadMsgs.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                    HomeSealFragment.mUploadMsgs = null;
                }
                break;
            //低版本的文件选择
            case HomeSealFragment.REQUEST_FILE_CHOOSER_CODE:
                if (null == HomeSealFragment.mUploadMsg) {
                    return;
                }
                Uri uri = null;
                // A cancelled pick or an empty intent delivers a null Uri, so the waiting WebView
                // chooser is still answered.
                if (intent != null && resultCode == RESULT_OK) {
                    uri = intent.getData();
                }
                HomeSealFragment.mUploadMsg.onReceiveValue(uri);
                HomeSealFragment.mUploadMsg = null;
                break;
        }
    }

    //用于控制消息的显示
    public void showMsgDots() {
        myMsgWeiDu.setVisibility(View.VISIBLE);
    }

    //用于控制消息的隐藏
    public void hideMsgDots() {
        myMsgWeiDu.setVisibility(View.GONE);
    }

    /**
     * Starts at 0, so on the first back press the difference from the current time is far above
     * 2000 ms and the toast is shown.
     */
    private long exitTime = 0;//双击退出程序用的

    @Override
    public void onBackPressed() {
        // The double-press logic runs only when HandleBackUtil.handleBackPress returns false.
        if (!HandleBackUtil.handleBackPress(this)) {
            // Example: a press at 10,000 ms shows the toast and stores that time. A press at
            // 11,500 ms is 1,500 ms later, so the process is killed. A press at 12,500 ms instead
            // would show the toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                MCUtils.TS("再按一次退出应用");
                exitTime = System.currentTimeMillis();
            } else {
                //退出时执行
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    }

}
