/*
 * Shows one game's detail screen and drives its download, install, open and H5-play actions.
 * getData loads the game into data and fills the header, and onResume reads the local DBGame row
 * for the shared static game_id and turns its status code into button text. Clicks go through
 * onViewClicked to DownOrOpenGame or downWeiDuan, which pick an action by status and often call
 * getGameDowmUrl, which creates the row and starts DownLoadService. Aria events reach the handlers
 * through the registered listener proxy and change the buttons only when the task key equals
 * dbGame.url, and the matching task is remembered so a later click can stop it.
 */
package com.mellavik.intermodal.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.mellavik.intermodal.R;
import com.mellavik.intermodal.adapter.pager.GameDetPagerAdapter;
import com.mellavik.intermodal.base.BaseActivity;
import com.mellavik.intermodal.bean.GameDetBean;
import com.mellavik.intermodal.bean.GameDownUrlBean;
import com.mellavik.intermodal.db.DBGame;
import com.mellavik.intermodal.db.SQLiteDbHelper;
import com.mellavik.intermodal.http.HttpCom;
import com.mellavik.intermodal.http.okgo.JsonCallback;
import com.mellavik.intermodal.http.okgo.McResponse;
import com.mellavik.intermodal.http.okgo.OkGo;
import com.mellavik.intermodal.http.okgo.model.Response;
import com.mellavik.intermodal.http.okgo.request.PostRequest;
import com.mellavik.intermodal.service.DownLoadService;
import com.mellavik.intermodal.tools.BarUtils;
import com.mellavik.intermodal.tools.FileTools;
import com.mellavik.intermodal.tools.GlideUtils;
import com.mellavik.intermodal.tools.MCLog;
import com.mellavik.intermodal.tools.MCUtils;
import com.mellavik.intermodal.tools.PromoteTools;
import com.mellavik.intermodal.tools.StatusBarUtil;
import com.mellavik.intermodal.tools.permissions.PermissionUtils;
import com.mellavik.intermodal.tools.permissions.RxPermissions;
import com.mellavik.intermodal.ui.view.FlikerProgressBar;
import com.mellavik.intermodal.ui.view.NiceImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/*
 * 描述：游戏详情
 */
public class GameDetActivity extends BaseActivity {

    private static final String TAG = "GameDetActivity";
    /**
     * Static, so every instance shares one game_id; each screen puts its own intent's id back when
     * it resumes, and the download handlers read it back through getGamePath.
     */
    public static String game_id;

    @BindView(R.id.img_game)
    NiceImageView imgGame;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_downNum)
    TextView tvDownNum;
    @BindView(R.id.tv_zhekou)
    TextView tvZhekou;
    @BindView(R.id.btn_dowm_progress)
    FlikerProgressBar btnDowmProgress;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_type1)
    TextView tvType1;
    @BindView(R.id.tv_type2)
    TextView tvType2;
    @BindView(R.id.tv_game_fen)
    TextView tvGameFen;

    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.btn_share)
    RelativeLayout btnShare;
    @BindView(R.id.btn_collect)
    RelativeLayout btnCollect;
    @BindView(R.id.game_pager)
    ViewPager gamePager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.tv_top_name)
    TextView tvTopName;
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.layout_top2)
    RelativeLayout layoutTop2;
    @BindView(R.id.btn_dowm)
    TextView btnDowm;
    @BindView(R.id.ll_layout_down)
    LinearLayout llLayoutDown;
    @BindView(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @BindView(R.id.view_shu_1)
    View shu1;
    @BindView(R.id.view_shu_2)
    View shu2;
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;
    @BindView(R.id.layout_fen)
    RelativeLayout layoutFen;
    @BindView(R.id.btn_get_coupon)
    TextView btnGetCoupon;
    @BindView(R.id.btn_weiduan)
    TextView btnWeiDuan;
    @BindView(R.id.tv_coupon_count)
    TextView tvCouponCount;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @BindView(R.id.lable_1)
    TextView lable1;
    @BindView(R.id.lable_2)
    TextView lable2;
    @BindView(R.id.lable_3)
    TextView lable3;
    @BindView(R.id.btn_top_down)
    RelativeLayout btnTopDown;


    /**
     * Stays null until the detail request succeeds. The download and play clicks check it, and the
     * replies in getGameDowmUrl and getAuthCode read it.
     */
    private GameDetBean data;
    /**
     * The pattern "#.00" prints no integer digit for values below 1, so 0.5 becomes ".50". That is
     * why running prepends a "0".
     */
    private DecimalFormat df; //保留两位小数
    /**
     * The row this screen tracks, set from onResume, the click handlers or getGameDowmUrl. While
     * it is null every Aria handler ignores its event; otherwise handlers act only on tasks whose
     * key equals its url.
     */
    private DBGame dbGame;
    /**
     * Cleared in onPause, so every onResume after the first reloads the details; the first load
     * already happens in onCreate.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_game_det);
        // Binding has to follow setContentView because it looks the annotated views up in the
        // inflated layout, and every view access below depends on it.
        ButterKnife.bind(this);

        BarUtils.setTranslucentStatus2(this);
        // Makes the top spacer exactly as tall as the status bar, which the previous call made
        // translucent.
        imgTop.getLayoutParams().height = com.blankj.utilcode.util.BarUtils.getStatusBarHeight();
        StatusBarUtil.setIsHuaWei(imgTop, this);

        imgGame.setCornerRadius(9);
        // Optional pieces start hidden. getData later shows the discount, score, coupon or
        // micro-client views when the reply calls for them.
        tvZhekou.setVisibility(View.GONE);
        btnShare.setVisibility(View.GONE);
        btnWeiDuan.setVisibility(View.GONE);
        layoutFen.setVisibility(View.GONE);
        layoutCoupon.setVisibility(View.GONE);

        // Copied into the shared static field before any request, because getData, markGameDown
        // and collectGame all send it as their game_id parameter.
        game_id = getIntent().getStringExtra("game_id");


        // Registers this activity for Aria download events, which arrive at the handlers below
        // through the listener proxy. onDestroy undoes it.
        Aria.download(this).register();
        btnDowmProgress.setText("立即下载");
        // A full bar with the download label is the idle look. It stays invisible until getData
        // shows it for non-H5 games.
        btnDowmProgress.setProgress(100);
        btnDowmProgress.setVisibility(View.INVISIBLE);
        df = new DecimalFormat("#.00");

        gamePager.setAdapter(new GameDetPagerAdapter(getSupportFragmentManager()));
        // Keeps up to four pages on each side of the current one attached, so switching tabs
        // within that range does not destroy them.
        gamePager.setOffscreenPageLimit(4);
        initMagicIndicator(); //指示器初始化
        getData();
    }

    //游戏详情
    private void getData() {
        ((PostRequest) OkGo.post(HttpCom.GAME_DETAIL).tag(this)
                .params("game_id", game_id))
                .execute(new JsonCallback<McResponse<GameDetBean>>() {
                    @Override
                    public void onSuccess(Response<McResponse<GameDetBean>> response) {

                        // Each successful reply replaces data, which the click handlers,
                        // getGameDowmUrl and getAuthCode then read.
                        data = response.body().data;
                        // sdk_version 3 is an H5 game played in-app (see DownOrOpenGame), so it shows
                        // a play count, hides the size and never uses the progress bar.
                        if (data.getSdk_version() == 3) {
                            tvDownNum.setText(data.getDow_num() + "人在玩");
                            btnDowm.setText("立即去玩");
                            btnDowm.setBackgroundResource(R.drawable.btn_gamedown_lan_bg);
                            btnDowmProgress.setVisibility(View.INVISIBLE);
                            llLayoutDown.setVisibility(View.VISIBLE);
                            // Only a down_status of 1 reveals the micro-client button; otherwise
                            // it stays hidden from onCreate.
                            if (data.getDown_status() == 1)
                                btnWeiDuan.setVisibility(View.VISIBLE);
                            shu2.setVisibility(View.GONE);
                            tvSize.setVisibility(View.GONE);
                        } else {
                            tvDownNum.setText(data.getDow_num() + "人下载");
                            btnDowm.setText("立即下载");
                            btnDowmProgress.setVisibility(View.VISIBLE);
                            // down_status 0 gets the grey background and any other value the blue
                            // one. The button stays clickable either way, but DownOrOpenGame
                            // downloads only when sdk_version is 1 and down_status is 1.
                            if (data.getDown_status() == 0) {
                                btnDowm.setBackgroundResource(R.drawable.btn_gamedown_hui_bg);
                            } else {
                                btnDowm.setBackgroundResource(R.drawable.btn_gamedown_lan_bg);
                            }
                            shu2.setVisibility(View.VISIBLE);
                            tvSize.setVisibility(View.VISIBLE);
                        }

                        // The divider before the type name appears only when there is a type name
                        // to separate.
                        if (TextUtils.isEmpty(data.getGame_type_name())) {
                            shu1.setVisibility(View.GONE);
                        } else {
                            shu1.setVisibility(View.VISIBLE);
                        }

                        //折扣
                        if (data.getDiscount_type() == 0) {
                            tvZhekou.setVisibility(View.GONE);
                            layoutFen.setVisibility(View.VISIBLE);
                        } else {
                            tvZhekou.setVisibility(View.VISIBLE);
                            layoutFen.setVisibility(View.GONE);
                            tvZhekou.setText(data.getDiscount() + "折");
                        }

                        //代金券
                        if (data.getCoupon().getCount() > 0) {
                            layoutCoupon.setVisibility(View.VISIBLE);
                            tvCouponPrice.setText(data.getCoupon().getMoney());
                            tvCouponCount.setText("共" + data.getCoupon().getCount() + "张");
                        } else {
                            layoutCoupon.setVisibility(View.GONE);
                        }

                        tvName.setText(data.getGame_name());
                        Glide.with(MCUtils.con)
                                .load(data.getIcon())
                                .apply(GlideUtils.getInstance().getApply())
                                .into(imgGame);


                        //游戏标签
                        List<String> tagNames = data.getTag_name();
                        // Tags map to labels by index, so only the first three are shown and
                        // longer lists are cut off. Labels for absent tags keep the visibility
                        // they already had.
                        if (null != tagNames && tagNames.size() > 0) {
                            for (int i = 0; i < tagNames.size(); i++) {
                                if (i == 0) {
                                    lable1.setVisibility(View.VISIBLE);
                                    lable1.setText(tagNames.get(i));
                                }
                                if (i == 1) {
                                    lable2.setVisibility(View.VISIBLE);
                                    lable2.setText(tagNames.get(i));
                                }
                                if (i == 2) {
                                    lable3.setVisibility(View.VISIBLE);
                                    lable3.setText(tagNames.get(i));
                                }
                            }
                        }


                        tvSize.setText(data.getGame_size());
                        tvType1.setText(data.getGame_type_name());
                        tvType2.setVisibility(View.GONE);

                        // The empty-string prefix turns the score into a String before it is
                        // passed to setText.
                        tvGameFen.setText("" + data.getGame_score());

                        List<GameDetBean.ScreenshotBean> screenShots = data.getScreenshot();
                        // An empty screenshot list gets one blank entry added in place inside
                        // data, so later readers see at least one item. A null list stays null.
                        if (null != screenShots && screenShots.size() == 0) {
                            screenShots.add(new GameDetBean.ScreenshotBean());
                        }
                        tvTopName.setText(data.getGame_name());

                        // Any value other than 1 shows the uncollected icon.
                        if (data.getIs_collect() == 1) { //0：未收藏  1：已收藏
                            imgCollect.setBackgroundResource(R.mipmap.detalis_bar_btn_collection_s);
                        } else {
                            imgCollect.setBackgroundResource(R.mipmap.detalis_bar_btn_collection_n);
                        }

                    }

                    @Override
                    public void onError(Response<McResponse<GameDetBean>> response) {
                        // Failures are only logged. The header keeps its onCreate defaults and
                        // data keeps its previous value (null on the first load), so the download
                        // clicks do nothing until a later load succeeds.
                        if (null != response.getException())
                            MCLog.e("游戏详情失败", MCUtils.getErrorString(response));
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Read again because game_id is static. Another detail screen stacked above may have left
        // its own id in the field, and this screen's requests and handlers need this screen's id.
        game_id = getIntent().getStringExtra("game_id");

        // A row exists only if this game was downloaded or started before, and its status chooses
        // the button state. With no row, the getData defaults stay.
        DBGame dbGame = SQLiteDbHelper.getGame(game_id);
        if (dbGame != null) {

            llLayoutDown.setVisibility(View.GONE);
            MCLog.e("数据不为空", "数据不为空");
            this.dbGame = dbGame;
            // The codes used in this screen are 0 and 6 reset, 1 paused, 2 ready to install, 3
            // installed, 5 failed, 7 waiting and 8 preparing. Code 4 (downloading) is handled only
            // by the click handlers, so a row with 4 keeps the current text here.
            switch (dbGame.status) {
                case 0:
                // Both codes delete the row, so the next click starts over with a fresh link. The
                // field dbGame still holds the deleted row, so Aria events for its url keep
                // matching.
                case 6: //清除数据
                    SQLiteDbHelper.deleteGame(dbGame.id);
                    btnDowmProgress.setText("立即下载");
                    btnDowmProgress.setProgress(100);
                    btnWeiDuan.setText("下载微端");
                    break;

                case 1: //暂停状态

                    // Finds the unfinished Aria task whose key equals the stored url and restores
                    // its percent on the bar. The micro-client text written in the loop is
                    // overwritten just below, so only the bar keeps the percent.
                    List<DownloadEntity> downinglist = Aria.download(this).getAllNotCompleteTask();
                    for (int i = 0; i < downinglist.size(); i++) {
                        DownloadEntity info = downinglist.get(i);
                        if (info.getKey().equals(dbGame.url)) {
                            btnDowmProgress.setProgress(info.getPercent());
                            btnWeiDuan.setText(info.getPercent() + "%");
                        }
                    }
                    btnDowmProgress.setText("继续下载");
                    btnWeiDuan.setText("继续下载");

                    break;

                case 5: //下载失败


                    btnDowmProgress.setText("下载失败");
                    btnDowmProgress.setProgress(100);
                    btnWeiDuan.setText("下载失败");

                    break;
                case 7: //等待
                    btnDowmProgress.setText("等待");
                    btnDowmProgress.setProgress(0);
                    btnWeiDuan.setText("等待");
                    break;
                case 8: //准备
                    // Same lookup as the paused case: the bar keeps the matching task's percent,
                    // while both texts end up as "准备".
                    List<DownloadEntity> preList = Aria.download(this).getAllNotCompleteTask();
                    for (int i = 0; i < preList.size(); i++) {
                        DownloadEntity info = preList.get(i);
                        if (info.getKey().equals(dbGame.url)) {
                            btnDowmProgress.setProgress(info.getPercent());
                            btnWeiDuan.setText(info.getPercent() + "%");
                        }
                    }
                    btnDowmProgress.setText("准备");
                    btnWeiDuan.setText("准备");
                    break;
                case 2: //安装游戏
                case 3: //打开游戏
                    // Returning here leaves onResume early, so the getData refresh at the end is
                    // skipped for this resume.
                    if (TextUtils.isEmpty(dbGame.packageName)) {
                        MCLog.e(TAG, "包名为空");
                        return;
                    }
                    // An installed package takes precedence over the file state. The row becomes
                    // status 3 (open) and the leftover package file at the game path is deleted;
                    // the delete result is only logged.
                    if (AppUtils.isAppInstalled(dbGame.packageName)) { //游戏已安装
                        dbGame.status = 3;
                        SQLiteDbHelper.addGame(dbGame);
                        btnDowmProgress.setProgress(100);
                        btnDowmProgress.setText("打开");
                        btnWeiDuan.setText("打开微端");

                        final String filePath = FileTools.getInstance().getGamePath(game_id);
                        MCLog.w("准备删除的路径为", filePath);
                        MCLog.w("删除安装包是否成功", "" + FileUtils.delete(filePath));
                        break;
                    }
                    // The app is not installed and the package file is gone. Status 6 makes the
                    // next click fetch a new link instead of installing.
                    if (!FileUtils.isFileExists(FileTools.getInstance().getGamePath(game_id))) { //安装包找不到了
                        dbGame.status = 6;
                        SQLiteDbHelper.addGame(dbGame);
                        btnDowmProgress.setProgress(100);
                        btnDowmProgress.setText("下载游戏");
                        btnWeiDuan.setText("下载微端");
                        break;
                    }
                    // The app is not installed but the file exists, so the row is stored as 2 and
                    // a click installs it. For example, a row saved as 3 whose app was removed
                    // while the file remains falls back to install.
                    btnDowmProgress.setProgress(100);
                    btnDowmProgress.setText("安装");
                    btnWeiDuan.setText("安装微端");
                    dbGame.status = 2;
                    SQLiteDbHelper.addGame(dbGame);
                    break;
            }
        }


        // Later resumes reload the details, which refreshes the collect state and counts that may
        // have changed while the screen was hidden.
        if (!isFirst) {
            getData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFirst = false;
    }

    /**
     * 上报下载的游戏
     */
    private void markGameDown() {
        ((PostRequest) OkGo.post(HttpCom.DOWN_GAME_MARK).tag(this)
                .params("game_id", game_id))
                .execute(new JsonCallback<McResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<McResponse<Object>> response) {

                        Object o = response.body().data;
                    }

                    @Override
                    public void onError(Response<McResponse<Object>> response) {
                        // A failed report only shows a toast; it neither stops nor undoes the
                        // download.
                        if (null != response.getException())
                            MCUtils.TS("上报下载的游戏-失败：" + MCUtils.getErrorString(response));

                    }
                });
    }

    @OnClick({R.id.btn_top_down, R.id.btn_back, R.id.btn_collect, R.id.btn_share, R.id.btn_get_coupon, R.id.btn_dowm_progress, R.id.btn_dowm, R.id.btn_weiduan})
    public void onViewClicked(View view) {

        // The download, collect and game-list actions need a logged-in user and open the login
        // screen otherwise. Back, share and coupon skip this check.
        if (view.getId() == R.id.btn_top_down || view.getId() == R.id.btn_collect
                || view.getId() == R.id.btn_dowm_progress || view.getId() == R.id.btn_dowm || view.getId() == R.id.btn_weiduan) {
            if (SQLiteDbHelper.getUser() == null) {
                startActivity(new Intent(GameDetActivity.this, LoginAccountActivity.class));
                return;
            }
        }
        switch (view.getId()) {

            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_top_down: //下载列表
                startActivity(new Intent(GameDetActivity.this, MyGameActivity.class));

                break;
            case R.id.btn_collect:
                collectGame();
                break;
            case R.id.btn_share:

                break;

            case R.id.btn_get_coupon:  //领取代金券
                Intent intent = new Intent(GameDetActivity.this, ReceiveDJQActivity.class);
                // Sends the id taken from data rather than the static game_id; the empty-string
                // prefix turns it into a String extra.
                intent.putExtra("game_id", "" + data.getGame_id());
                startActivity(intent);
                break;
            case R.id.btn_dowm_progress:
                // Clicks before the detail load succeeds are ignored, because DownOrOpenGame reads
                // sdk_version and down_status from data.
                if (data != null)
                    DownOrOpenGame(game_id);
                break;
            case R.id.btn_dowm:
                if (data != null)
                    DownOrOpenGame(game_id);
                break;
            case R.id.btn_weiduan:
                downWeiDuan(game_id);
                break;
        }
    }


    //等待状态
    void onWait(DownloadTask task) {
        // Each Aria handler below does nothing while dbGame is null and ignores events for other
        // downloads by comparing the task key with dbGame.url. Matching events store the task in
        // downloadTask.
        if (dbGame != null) if (task.getKey().equals(dbGame.url)) {
            downloadTask = task;
            btnDowmProgress.setText("等待");
            btnDowmProgress.setProgress(task.getPercent());
            btnWeiDuan.setText("等待");
        }
    }

    //准备状态 显示
    protected void onPre(DownloadTask downloadTask) {
        if (dbGame != null && downloadTask.getKey().equals(dbGame.url)) {
            this.downloadTask = downloadTask;
            btnDowmProgress.setText("准备");
            btnDowmProgress.setProgress(downloadTask.getPercent());
            btnWeiDuan.setText("准备");
        }
    }

    //任务开始
    void taskStart(DownloadTask task) {
        if (dbGame != null && task.getKey().equals(dbGame.url)) {
            // Start, resume and complete only remember the task. The button text is left to
            // running and the other handlers.
            downloadTask = task;
        }
    }


    /**
     * 执行中回调
     *
     * @param task 任务
     */
    protected void running(DownloadTask task) {
        // Called repeatedly while bytes arrive. It sets the bar to the exact fraction and both
        // texts to a two-decimal percent.
        if (null != dbGame && task.getKey().equals(dbGame.url)) {
            downloadTask = task;
            double fileSize = task.getFileSize();
            double currentProgress = task.getCurrentProgress();
            // The percentage is computed from bytes rather than task.getPercent() to get two
            // decimals, e.g. 512/2048 → 25.00. A file size still unknown (0) counts as 0.
            double proportion = fileSize > 0 ? currentProgress / fileSize : 0;
            double baifen = proportion * 100;

            String percent = df.format(baifen);
            // df drops the integer zero, so 0.5 formats as ".50" and gets a leading "0" to read
            // "0.50%". A value such as 37.256 formats as "37.26" and is shown unchanged.
            if (baifen < 1) {
                btnDowmProgress.setText("0" + percent + "%");
                btnWeiDuan.setText("0" + percent + "%");
            } else {
                btnDowmProgress.setText(percent + "%");
                btnWeiDuan.setText(percent + "%");
            }
            btnDowmProgress.setProgress((float) baifen);
        }
    }

    //恢复
    void taskResume(DownloadTask task) {
        if (dbGame != null && task.getKey().equals(dbGame.url)) {
            downloadTask = task;
        }
    }

    //停止
    void taskStop(DownloadTask task) {
        // A stopped task shows the resume label with Aria's whole-number percent on the bar,
        // matching what onResume shows for a paused row.
        if (dbGame != null && task.getKey().equals(dbGame.url)) {
            downloadTask = task;
            btnDowmProgress.setText("继续下载");
            btnDowmProgress.setProgress(task.getPercent());
            btnWeiDuan.setText("继续下载");
        }
    }

    //取消
    void taskCancel(DownloadTask task) {
        // A cancelled task returns the buttons to the fresh-download look with a full bar.
        if (dbGame != null && task.getKey().equals(dbGame.url)) {
            downloadTask = task;
            btnDowmProgress.setText("下载游戏");
            btnDowmProgress.setProgress(100);
            btnWeiDuan.setText("下载微端");
        }
    }

    //下载失败
    void taskFail(DownloadTask task) {
        // The key is read from the task's entity inside a try. Any exception while matching still
        // shows the failure state, whichever task failed.
        try {
            if (dbGame != null && task.getDownloadEntity() != null)
                if (task.getDownloadEntity().getKey().equals(dbGame.url)) {
                    downloadTask = task;
                    btnDowmProgress.setText("下载失败");
                    btnDowmProgress.setProgress(100);
                    btnWeiDuan.setText("下载失败");
                }
        } catch (Exception e) {
            MCLog.e(TAG, "下载异常");
            btnDowmProgress.setText("下载失败");
            btnDowmProgress.setProgress(100);
            btnWeiDuan.setText("下载失败");
        }

    }

    //下载完成
    void taskComplete(DownloadTask task) {
        if (dbGame != null && task.getKey().equals(dbGame.url)) {
            downloadTask = task;
        }
    }

    /**
     * The last matching Aria task seen by the handlers above, and only they assign it. It is null
     * until this screen has received an event for the game; DownOrOpenGame stops it to pause.
     */
    DownloadTask downloadTask;


    //判断游戏列表中是否有些游戏，如果有则判断状态
    private void DownOrOpenGame(final String gameid) {
        if (SQLiteDbHelper.getUser() == null) {
            startActivity(new Intent(GameDetActivity.this, LoginAccountActivity.class));
            return;
        }
        // Only sdk_version 1 with down_status 1 takes the download path, and only after the
        // storage permission is granted. sdk_version 3 opens the H5 page below, and any other
        // combination does nothing.
        if (data.getSdk_version() == 1 && data.getDown_status() == 1) {
            PermissionUtils.requestExternalStorage(new RxPermissions(this), new PermissionUtils.RequestPermission() {
                @Override
                public void onSuccess() {


                    // Read fresh from the database inside the grant callback, so it reflects
                    // status changes made since onResume.
                    DBGame dbGame = SQLiteDbHelper.getGame(gameid);
                    if (null == dbGame) {
                        getGameDowmUrl("", gameid);
                    } else { //本地包含游戏信息，更新状态
                        // Status 6 requests a new link with the stored taskid and reports the
                        // download, then returns before the row is copied into the field.
                        if (dbGame.status == 6) { //数据库中存了，但是没有安装包
                            getGameDowmUrl(dbGame.taskid, gameid);
                            markGameDown();
                            return;
                        }
                        // Copying the row into the field lets the Aria handlers match later events
                        // for this game's url.
                        GameDetActivity.this.dbGame = dbGame;


                        MCLog.e("按钮状态", dbGame.status + "");
                        switch (dbGame.status) {
                            case 2: //已下载，安装
                                //安装APK

                                MCUtils.installAPK(FileTools.getInstance().getGamePath(gameid));

                                break;
                            case 8:
                            case 7:
                            case 4://正在下载中，暂停
                                // A known task is stopped, which pauses it. Without one, for
                                // example after the screen was reopened and no event has arrived
                                // yet, a new link is requested instead.
                                if (downloadTask != null) {

                                    Aria.download(this).load(downloadTask.getDownloadEntity().getId()).stop();
                                    btnDowmProgress.setText("继续下载");
                                } else {
                                    getGameDowmUrl(dbGame.taskid, gameid);
                                }

                                break;

                            // Status 0 requests a new link; the link's reply starts the service.
                            case 0:
                                getGameDowmUrl(dbGame.taskid, gameid);
                                markGameDown();
                                break;
                            case 1://下载失败或暂停下载，继续下载
                            case 5: //下载失败，重新下载
                            case 6://下载失败或暂停下载，继续下载
                                // Status 5 fetches a new link. Statuses 1 and 6 restart the
                                // service with the stored url, id and taskid.
                                if (dbGame.status == 5) {
                                    getGameDowmUrl(dbGame.taskid, gameid);
                                } else {
                                    Intent intent = new Intent(GameDetActivity.this, DownLoadService.class);
                                    intent.putExtra("url", dbGame.url);
                                    intent.putExtra("id", dbGame.id);
                                    intent.putExtra("taskid", dbGame.taskid);
                                    startService(intent);
                                }
                                break;
                            case 3: //打开
                                // Launches the installed app by the row's packageName.
                                MCUtils.OpenGame(dbGame.packageName);
                                break;
                        }
                    }

                }

                @Override
                public void onFailure(List<String> permissionDenied, List<String> permissionNeverAsk) {
                    MCUtils.TS("权限被拒绝，无法下载游戏");
                }
            });
        }
        if (data.getSdk_version() == 3) {
            // The play url carries the game id and promote id in its path. getAuthCode wraps it in
            // an auth-code check before it is opened.
            String url = HttpCom.domainUrl + "/mobile/game/open_game/game_id/" + data.getGame_id() + "/pid/" + PromoteTools.getInstance().getPromoteId();
            getAuthCode(url);

        }
    }

    //下载微端
    private void downWeiDuan(final String gameid) {
        // This path skips the login and sdk_version checks used by DownOrOpenGame. It reports the
        // download only via getGameDowmUrl; status 0 here goes straight to the service, no new link.
        PermissionUtils.requestExternalStorage(new RxPermissions(this), new PermissionUtils.RequestPermission() {
            @Override
            public void onSuccess() {
                DBGame dbGame = SQLiteDbHelper.getGame(gameid);
                if (null == dbGame) {
                    getGameDowmUrl("", gameid);
                } else { //本地包含游戏信息，更新状态
                    if (dbGame.status == 6) { //数据库中存了，但是没有安装包
                        getGameDowmUrl(dbGame.taskid, gameid);
                        return;
                    }
                    GameDetActivity.this.dbGame = dbGame;

                    MCLog.e("按钮状态", dbGame.status + "");
                    // The same status handling as DownOrOpenGame, with two differences: 0 joins 1
                    // and 6 in restarting the service, and the pause label goes to the
                    // micro-client button.
                    switch (dbGame.status) {
                        case 2: //已下载，安装
                            //安装APK

                            MCUtils.installAPK(FileTools.getInstance().getGamePath(gameid));

                            break;
                        case 8:
                        case 7:
                        case 4://正在下载中，暂停
                            if (downloadTask != null) {

                                Aria.download(this).load(downloadTask.getDownloadEntity().getId()).stop();
                                btnWeiDuan.setText("继续下载");
                            } else {
                                getGameDowmUrl(dbGame.taskid, gameid);
                            }

                            break;

                        case 1://下载失败或暂停下载，继续下载
                        case 5: //下载失败，重新下载
                        case 6:
                        case 0:
                            if (dbGame.status == 5) {
                                getGameDowmUrl(dbGame.taskid, gameid);
                            } else {
                                Intent intent = new Intent(GameDetActivity.this, DownLoadService.class);
                                intent.putExtra("url", dbGame.url);
                                intent.putExtra("id", dbGame.id);
                                intent.putExtra("taskid", dbGame.taskid);
                                startService(intent);
                            }
                            break;
                        case 3: //打开
                            MCUtils.OpenGame(dbGame.packageName);
                            break;
                    }
                }
            }

            @Override
            public void onFailure(List<String> permissionDenied, List<String> permissionNeverAsk) {
                MCUtils.TS("权限被拒绝，无法下载微端包");
            }
        });
    }


    /**
     * 获取游戏下载链接
     */
    private void getGameDowmUrl(String taskid, String gameid) {
        // The loading dialog opened here is closed on every reply path below, success or error.
        MCUtils.ShowLoadDialog(this);
        ((PostRequest) OkGo.post(HttpCom.GET_DOWN_URL).tag(this)
                .params("game_id", gameid)
                .params("user_id", SQLiteDbHelper.getUser().id))
                .execute(new JsonCallback<McResponse<GameDownUrlBean>>() {

                    @Override
                    public void onSuccess(Response<McResponse<GameDownUrlBean>> response) {


                        String downUrl = response.body().data.getUrl();
                        if (!TextUtils.isEmpty(downUrl)) {
                            // The last four characters decide the type. A url ending in game.apk
                            // gives ".apk" and is downloaded in the app, while one ending in
                            // index.html gives "html" and opens externally.
                            String suffix = downUrl.substring(downUrl.length() - 4, downUrl.length());
                            MCLog.w(TAG, "下载链接后缀：" + suffix);
                            // For sdk_version 1 the download layout is hidden as soon as any link
                            // arrives, whatever its type.
                            if (data.getSdk_version() == 1) {
                                llLayoutDown.setVisibility(View.GONE);
                            }

                            if (suffix.equals(".apk")) { //apk文件
                                //如果数据库中不包含游戏信息，则添加到数据库中
                                DBGame dbGame = SQLiteDbHelper.getGame(game_id);
                                if (null == dbGame) {
                                    // A new row starts at status 0 with the link as its url, so
                                    // the Aria handlers can match this download's events by that
                                    // url.
                                    GameDetActivity.this.dbGame = new DBGame();
                                    GameDetActivity.this.dbGame.status = 0;
                                    GameDetActivity.this.dbGame.icon = data.getIcon();
                                    GameDetActivity.this.dbGame.id = gameid;
                                    GameDetActivity.this.dbGame.name = data.getGame_name();
                                    GameDetActivity.this.dbGame.url = downUrl;
                                    GameDetActivity.this.dbGame.taskid = taskid;
                                    SQLiteDbHelper.addGame(GameDetActivity.this.dbGame);
                                }

                                // The service starts with the fresh link even when a row already
                                // existed; that row's stored url is left as it was.
                                Intent intent = new Intent(GameDetActivity.this, DownLoadService.class);
                                intent.putExtra("url", downUrl);
                                intent.putExtra("id", gameid);
                                intent.putExtra("taskid", taskid);
                                startService(intent);
                            } else { //跳转下载
                                // A non-apk link goes to whatever app can view it. A missing
                                // handler or other failure is caught and shown as a toast.
                                try {
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    intent.setData(Uri.parse(downUrl));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    MCLog.e(TAG, e.toString());
                                    MCUtils.TS("跳转异常，请稍候再试");
                                }

                            }
                            // Every non-empty link is reported, whether it was downloaded in the
                            // app or opened externally.
                            markGameDown();
                            MCUtils.DissLoadDialog();

                        } else {
                            MCUtils.DissLoadDialog();
                            MCUtils.TS("下载链接为空");
                        }

                    }

                    @Override
                    public void onError(Response<McResponse<GameDownUrlBean>> response) {
                        // Errors close the dialog first. A toast appears only when the response
                        // carries an exception.
                        MCUtils.DissLoadDialog();
                        if (null != response.getException())
                            MCUtils.TS("下载失败" + MCUtils.getErrorString(response));

                    }
                });
    }


    /**
     * 收藏游戏
     */
    private void collectGame() {
        ((PostRequest) OkGo.post(HttpCom.GAME_COLLECT).tag(this)
                .params("game_id", game_id))
                .execute(new JsonCallback<McResponse<String>>() {
                    @Override
                    public void onSuccess(Response<McResponse<String>> response) {

                        String collectState = response.body().data;

                        // Any value other than "1" or "2" leaves the icon unchanged and shows no
                        // toast.
                        if (collectState.equals("1")) { //1：收藏   2：取消收藏
                            imgCollect.setBackgroundResource(R.mipmap.detalis_bar_btn_collection_s);
                            MCUtils.TS("已收藏");
                        }
                        if (collectState.equals("2")) { //1：收藏   2：取消收藏
                            imgCollect.setBackgroundResource(R.mipmap.detalis_bar_btn_collection_n);
                            MCUtils.TS("已取消收藏");
                        }

                    }

                    @Override
                    public void onError(Response<McResponse<String>> response) {
                        if (null != response.getException())
                            MCUtils.TS("收藏失败：" + MCUtils.getErrorString(response));

                    }
                });
    }


    /**
     * Created once and reused if initMagicIndicator runs again.
     */
    private CommonNavigator commonNavigator;
    private ArrayList<String> titleArr = new ArrayList<>();

    private void initMagicIndicator() {
        // Cleared first so a repeated call does not append the four titles twice.
        titleArr.clear();
        titleArr.add("福利");
        titleArr.add("礼包");
        titleArr.add("VIP");
        titleArr.add("活动");

        if (commonNavigator == null) {
            commonNavigator = new CommonNavigator(this);
        }
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleArr.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF6700"));
                simplePagerTitleView.setText(titleArr.get(index));
                simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
                // pt2Px converts screen-adapted points to pixels, so the size is given in raw
                // pixels.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AdaptScreenUtils.pt2Px(44));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager. The page listener below then moves the
                        // indicator.
                        gamePager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 160pt width set below instead of the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(AdaptScreenUtils.pt2Px(160));
                indicator.setLineHeight(AdaptScreenUtils.pt2Px(6));
                indicator.setColors(Color.parseColor("#FF6700"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no color set only supplies width here, putting 120pt of space
        // between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return AdaptScreenUtils.pt2Px(120);
            }
        });

        // The indicator is moved only through this helper when a page is selected, animated over
        // 300 ms with an overshoot, rather than following the swipe offset.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        gamePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
    }


    /**
     * 获取授权码
     */
    private void getAuthCode(final String mUrl) {
        MCUtils.ShowLoadDialog(GameDetActivity.this);
        ((PostRequest) OkGo.post(HttpCom.GET_AUTH_CODE).tag(this)).execute(new JsonCallback<McResponse<String>>() {
            @Override
            public void onSuccess(Response<McResponse<String>> response) {
                String authCode = response.body().data;
                // An empty code stops with a toast. Otherwise the code and the play url are both
                // Base64-encoded into path segments of the check url.
                if (!TextUtils.isEmpty(authCode)) {
                    String redirectUrl = mUrl;

                    // NO_WRAP: no line breaks inside the path segments of the redirect URL.
                    String codeEncode = Base64.encodeToString(authCode.getBytes(), Base64.NO_WRAP);
                    // getBytes uses the platform default charset, which is UTF-8 on Android, for
                    // both the code and the url.
                    String redirectUrlEncode = Base64.encodeToString(redirectUrl.getBytes(), Base64.NO_WRAP);
                    redirectUrl = HttpCom.domainUrl + "/mobile/user/check_auth_code/auth_code/" + codeEncode + "/request_source/app/redirect_url/" + redirectUrlEncode;

                    if (!TextUtils.isEmpty(redirectUrl)) {
                        Intent intent = new Intent(GameDetActivity.this, LoadH5GameActivity.class);
                        intent.putExtra("url", redirectUrl);
                        // The game's screen_type from data is passed as the screenOrientation
                        // extra.
                        intent.putExtra("screenOrientation", data.getScreen_type());
                        startActivity(intent);
                    }
                } else {
                    MCUtils.TS("校验码为空，加载失败！");
                }
                // Closed after either branch, pairing with ShowLoadDialog above.
                MCUtils.DissLoadDialog();

            }

            @Override
            public void onError(Response<McResponse<String>> response) {
                MCUtils.DissLoadDialog();
                if (null != response.getException())
                    MCUtils.TS("获取校验码失败：" + MCUtils.getErrorString(response));

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the destroyed activity stops receiving
        // download events through the proxy.
        Aria.download(this).unRegister();
    }
}
