/*
 * Tests of a game's detail screen, each reached the way a user reaches it. The main activity is
 * launched once per test against the served fixture, a 人气游戏 row is tapped, and the intent it
 * started is built into a GameDetActivity. Tests change games through game(), which edits the
 * local fixture before launch and the served AppRun.data after it, and they sign in by writing a
 * DBUser. Tab pages are reached by tapping MagicIndicator titles and stepping the pager's scroll
 * frame by frame. Downloads are run by starting DownLoadService directly and pumping the main
 * looper until the stored game status ends.
 */
package com.mellavik.intermodal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;


import com.arialyy.aria.core.download.DownloadReceiver;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mellavik.intermodal.db.DBGame;
import com.mellavik.intermodal.db.DBUser;
import com.mellavik.intermodal.db.SQLiteDbHelper;
import com.mellavik.intermodal.service.DownLoadService;
import com.mellavik.intermodal.tools.FileTools;
import com.mellavik.intermodal.tools.MCUtils;
import com.mellavik.intermodal.tools.SharedPreferencesUtils;
import com.mellavik.intermodal.ui.activity.GameDetActivity;
import com.mellavik.intermodal.ui.activity.LoadH5GameActivity;
import com.mellavik.intermodal.ui.activity.LoginAccountActivity;
import com.mellavik.intermodal.ui.activity.MyGameActivity;
import com.mellavik.intermodal.ui.activity.ReceiveDJQActivity;
import com.mellavik.intermodal.ui.fragment.GameDetFuliFragment;
import com.mellavik.intermodal.ui.fragment.GameDetGiftFragment;
import com.mellavik.intermodal.ui.fragment.GameDetNewsFragment;
import com.mellavik.intermodal.ui.fragment.GameDetVipFragment;
import com.mellavik.intermodal.ui.view.FlikerProgressBar;

import java.io.File;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A game's detail page, reached from the BT page's 人气游戏 rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class GameDetailJobsTest {

    /**
     * Read fresh for each test. Edits reach the app only if they are made before the first open()
     * serves this object.
     */
    private JsonObject data;
    /**
     * Null until the first open() launches the app. game() also uses it to choose which copy of
     * the data to edit.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        data = AppRun.read("src/test/resources/data.json");
        SharedPreferencesUtils.setShowAgreement(MCUtils.con, false);
        for (String name : new String[]{"LISTENERS", "TASKS"}) { // Aria's tasks outlive a test
            // getDeclaredField with setAccessible reads the two static maps whatever their access.
            // field.get(null) works because both are static, and clearing them empties them for
            // the whole process.
            Field field = DownloadReceiver.class.getDeclaredField(name);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(null)).clear();
        }
    }

    @Test
    public void detailPageShowsTheGameOfTheTappedRow() throws Exception {
        signIn(1); // player01 has collected game 1
        // Set while main is still null, so the change goes into the data that open() serves at
        // launch.
        game(1).addProperty("icon", "/icons/1.png");
        Activity det = open("星海远航");
        assertEquals("1", det.getIntent().getStringExtra("game_id"));
        // The first 19 texts in drawing order are the back label, title, download button, name,
        // type, download count, size, three tags, discount, voucher box and then the four tab
        // titles.
        assertEquals(Arrays.asList("返回", "星海远航", "下载", "星海远航", "角色扮演", "1280人下载", "4KB", "科幻", "策略", "多人", "4.5折",
                "代金券 ¥", "30", "共3张", "领取", "福利", "礼包", "VIP", "活动"), AppRun.texts(det.getWindow().getDecorView()).subList(0, 19));
        // model() reads the address Glide was given for the icon. Only its ending is compared,
        // since the server part comes before the path.
        assertTrue(model(det.findViewById(R.id.img_game)).endsWith("/icons/1.png"));
        assertEquals(R.mipmap.detalis_bar_btn_collection_s, icon(det));

        Activity other = open("竹林剑影"); // no discount, no coupons, two tags, not collected
        List<String> texts = AppRun.texts(other.getWindow().getDecorView());
        assertTrue(texts.containsAll(Arrays.asList("竹林剑影", "武侠", "动作", "9.1")));
        // A game with no discount and no coupons shows neither a 10折 label nor a 共0张 count.
        assertFalse(texts.contains("10折") || texts.contains("共0张"));
        // Only two tags exist for this game, so the third tag slot is hidden.
        assertFalse(other.findViewById(R.id.lable_3).isShown());
        assertEquals(R.mipmap.detalis_bar_btn_collection_n, icon(other));
    }

    @Test
    public void welfareTabShowsPicturesIntroWelfareServersAndGuesses() throws Exception {
        Activity det = open("星海远航");
        // The welfare page is the first tab, so it is already loaded and is found without tapping
        // a title.
        View page = page(det, GameDetFuliFragment.class);
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.RecyclerView_pic)).getAdapter().getItemCount());
        assertEquals(Arrays.asList("首充双倍", "每日签到", "VIP补给", "月卡福利",
                "驾驶星舰探索未知星系，与好友组队攻占资源星球。", "每日登录领取补给，开服七天送稀有舰长。", "游戏福利", str(game(1), "welfare"),
                "开服信息", "星海1服", "2024-06-01 10:00", "星海2服", "2024-06-08 10:00", "猜你喜欢", "换一批", "竹林剑影", "萌宠消消看"),
                AppRun.texts(page));

        // A copy of game 2 with id 4 and a new name goes into the served list after launch, so
        // only the 换一批 tap can bring it onto the page.
        JsonObject newGame = game(2).deepCopy();
        newGame.addProperty("game_id", "4");
        newGame.addProperty("game_name", "云端赛车");
        AppRun.data.getAsJsonArray("games").add(newGame);
        page.findViewById(R.id.btn_switch).performClick();
        AppRun.settle();
        // After the switch the guesses are the other three games. Game 1, which this page is for,
        // is not among them.
        assertEquals(Arrays.asList("竹林剑影", "萌宠消消看", "云端赛车"), AppRun.texts(page.findViewById(R.id.RecyclerView_xihuan)));
    }

    @Test
    public void welfareTabCutsLongWelfareHidesMissingTagsAndSaysWhenNoServerOpens() throws Exception {
        String welfare = "充值返利活动进行中，".repeat(25); // 250 characters
        // All three edits go to game 3 before launch: a long welfare text, an empty introduction
        // array, and no welfare_tag key at all.
        game(3).addProperty("welfare", welfare);
        game(3).add("introduction", new JsonArray());
        game(3).remove("welfare_tag");
        View page = page(open("萌宠消消看"), GameDetFuliFragment.class);
        // Without welfare_tag the whole tag row is hidden, not just left empty.
        assertFalse(page.findViewById(R.id.det_tag_layout).isShown());
        TextView text = page.findViewById(R.id.tv_fuli_msg);
        // 250 characters are cut to the first 200, followed by "...".
        assertEquals(welfare.substring(0, 200) + "...", text.getText().toString());
        assertFalse(page.findViewById(R.id.RecyclerView_introduction).isShown());
        // Game 3 opens no servers, so the notice takes the place of the server list.
        assertTrue(page.findViewById(R.id.layout_no_kaifu_data).isShown());
        assertFalse(page.findViewById(R.id.RecyclerView_open).isShown());
        // 更多 puts back the whole text and then hides itself, so it can only be used once.
        page.findViewById(R.id.btn_more_fuli).performClick();
        assertEquals(welfare, text.getText().toString());
        assertFalse(page.findViewById(R.id.btn_more_fuli).isShown());
    }

    @Test
    public void giftTabLightsTheGiftsOfTheUsersVipLevel() throws Exception {
        Activity det = open("星海远航"); // signed out: every gift can be asked for, and asking means logging in
        RecyclerView gifts = tab(det, 1, GameDetGiftFragment.class).findViewById(R.id.RecyclerView_gift);
        assertEquals(Arrays.asList("新手礼包", "钻石x100，加速卡x5", "领取", "VIP2专属礼包", "稀有舰长碎片x10", "领取", "VIP5豪华礼包",
                "传说星舰x1", "领取"), AppRun.texts(gifts));
        // While signed out, each of the three claim buttons is white, whatever VIP level its gift
        // needs.
        assertEquals(Arrays.asList(Color.WHITE, Color.WHITE, Color.WHITE), buttonColours(gifts));
        // The third gift is the VIP5 one. Signed out, claiming it starts the login screen instead.
        gifts.getChildAt(2).findViewById(R.id.btn_det_gift_lingqu).performClick();
        assertEquals(LoginAccountActivity.class.getName(), shadowOf(det).getNextStartedActivity().getComponent().getClassName());

        signIn(1); // VIP 2: the VIP5 pack is greyed and refused
        // A new page is opened so that it reads the user who has just signed in.
        gifts = tab(open("星海远航"), 1, GameDetGiftFragment.class).findViewById(R.id.RecyclerView_gift);
        assertEquals(Arrays.asList(Color.WHITE, Color.WHITE, Color.parseColor("#999999")), buttonColours(gifts));
        // The claim above the user's level is refused, and the refusal is shown as a toast.
        gifts.getChildAt(2).findViewById(R.id.btn_det_gift_lingqu).performClick();
        assertEquals("领取失败！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vipTabShowsTheCoverOrSaysThereIsNone() throws Exception {
        game(1).addProperty("vip_cover", "/vip/1.png");
        // Tab index 2 is the VIP page, coming after 福利 at 0 and 礼包 at 1.
        View page = tab(open("星海远航"), 2, GameDetVipFragment.class);
        assertTrue(model(page.findViewById(R.id.img_vip)).endsWith("/vip/1.png"));
        assertFalse(page.findViewById(R.id.layout_no_data).isShown());

        // Game 2 has no vip_cover, so the image is hidden and the page's only text is the no-data
        // notice.
        page = tab(open("竹林剑影"), 2, GameDetVipFragment.class);
        assertFalse(page.findViewById(R.id.img_vip).isShown());
        assertEquals(Arrays.asList("暂无VIP信息"), AppRun.texts(page));
    }

    @Test
    public void newsTabPagesThroughTheNews() throws Exception {
        JsonArray news = new JsonArray();
        // Twenty-five copies of game 1's first news item, titled 资讯1 to 资讯25, replace its news
        // list.
        for (int i = 1; i <= 25; i++) {
            JsonObject item = game(1).getAsJsonArray("news").get(0).getAsJsonObject().deepCopy();
            item.addProperty("post_title", "资讯" + i);
            news.add(item);
        }
        game(1).add("news", news);
        RecyclerView list = tab(open("星海远航"), 3, GameDetNewsFragment.class).findViewById(R.id.RecyclerView_news);
        // The first page holds 20 items. Scrolling far past the end loads the remaining 5, making
        // 25.
        assertEquals(20, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        AppRun.settle();
        assertEquals(25, list.getAdapter().getItemCount());
        // The last row is scrolled into view so that its title is among the drawn texts.
        list.scrollToPosition(24);
        AppRun.settle();
        assertTrue(AppRun.texts(list).contains("资讯25"));

        // Game 3 has no news, so the tab shows only its empty text.
        assertEquals(Arrays.asList("暂无活动"), AppRun.texts(tab(open("萌宠消消看"), 3, GameDetNewsFragment.class)));
    }

    @Test
    public void downloadRunsInTheServiceShowsProgressThenInstalls() throws Exception {
        // The file written to disk is checked below against this byte count.
        game(1).addProperty("apk_size", 300000);
        Activity det = open("星海远航");
        // Signed out, the download button only opens the login screen.
        click(det, R.id.btn_dowm);
        assertEquals(LoginAccountActivity.class.getName(), shadowOf(det).getNextStartedActivity().getComponent().getClassName());

        signIn(1);
        // With the storage permissions granted, the next tap goes on to start the download
        // service.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(det, R.id.btn_dowm);
        AppRun.settle();
        // download() runs the started service and returns each change of the progress bar's label.
        List<String> labels = download(det.findViewById(R.id.btn_dowm_progress));
        // Once the download has started, the layout with the plain download button is hidden.
        assertFalse(det.findViewById(R.id.ll_layout_down).isShown());
        assertEquals("准备", labels.get(0)); // then the share written when each callback ran, 100% on this fast line
        // Every label after 准备 is a share with two decimals, such as 42.17%.
        assertTrue(labels.subList(1, labels.size()).stream().allMatch(l -> l.matches("\\d+\\.\\d\\d%")));
        assertEquals("100.00%", labels.get(labels.size() - 1));
        // The saved file at the game's path holds all 300000 bytes.
        assertEquals(300000, new File(FileTools.getInstance().getGamePath("1")).length());
        // dow_num was 1280, shown as 1280人下载, so the report raised it to 1281.
        assertEquals("1281", str(game(1), "dow_num")); // the download is reported

        // Once the download is done, the same button starts the package installer for the file.
        click(det, R.id.btn_dowm_progress);
        Intent install = shadowOf(det).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void failedDownloadSaysSoAndAnInstalledGameOpens() throws Exception {
        signIn(1);
        Activity det = open("竹林剑影");
        click(det, R.id.btn_dowm);
        AppRun.settle();
        AppRun.data.getAsJsonArray("games").remove(1); // the game's file is gone from the server
        // The service is run only after the removal, so its request for game 2's file fails.
        download(det.findViewById(R.id.btn_dowm_progress));
        assertEquals("下载失败", label(det.findViewById(R.id.btn_dowm_progress)));
        // After the failure the stored status is 5, one of the two values download() stops on.
        assertEquals(5, SQLiteDbHelper.getGame("2").status);

        DBGame installed = new DBGame(); // game 1, downloaded and installed earlier
        installed.id = "1";
        installed.status = 3;
        installed.packageName = "com.xinghai.game";
        SQLiteDbHelper.addGame(installed);
        // The package manager is told the package is installed and has a MAIN/LAUNCHER activity,
        // so the page can find an app to open.
        PackageInfo info = new PackageInfo();
        info.packageName = installed.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ComponentName launcher = new ComponentName(installed.packageName, installed.packageName + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(launcher, filter);
        det = open("星海远航");
        // With a stored status of 3 and the package present, the button reads 打开 instead of
        // offering a download.
        assertEquals("打开", label(det.findViewById(R.id.btn_dowm_progress)));
        click(det, R.id.btn_dowm_progress);
        // The launch goes through the application context, so it is read from the application's
        // shadow and not the activity's.
        assertEquals(launcher, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent());
    }

    @Test
    public void h5GamePlaysThroughItsAuthCodeWithThePromoterId() throws Exception {
        Activity det = open("萌宠消消看");
        // Signed out, the play button asks for a login like the other buttons do.
        click(det, R.id.btn_dowm);
        assertEquals(LoginAccountActivity.class.getName(), shadowOf(det).getNextStartedActivity().getComponent().getClassName());

        signIn(1);
        click(det, R.id.btn_dowm);
        AppRun.settle();
        Intent play = shadowOf(det).getNextStartedActivity();
        // The game's address is Base64-encoded after /redirect_url/, which is 14 characters, hence
        // the + 14 in the check below.
        String url = play.getStringExtra("url");
        // The expected address carries pid 0 for the signed-in user of the fixture.
        String game = System.getProperty("intermodal.server") + "/mobile/game/open_game/game_id/3/pid/0";
        assertEquals(game, new String(Base64.decode(url.substring(url.indexOf("/redirect_url/") + 14), Base64.DEFAULT)));
        Activity h5 = Robolectric.buildActivity(LoadH5GameActivity.class, play).setup().get();
        assertEquals(url, shadowOf((WebView) h5.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(1, h5.getRequestedOrientation()); // screen_type 1
        // The server takes the code and sends the game page.
        assertFalse(url.contains("\n"));
        // Following redirects is switched off, so the 302 and its Location header can be read as
        // they come.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(false);
        assertEquals(302, connection.getResponseCode());
        assertEquals(game, connection.getHeaderField("Location"));
    }

    @Test
    @Config(qualifiers = "+de") // a decimal comma: the share reads 100,00%
    public void microClientDownloadsAndInstalls() throws Exception {
        signIn(1);
        Activity det = open("萌宠消消看");
        TextView button = det.findViewById(R.id.btn_weiduan);
        // Game 3 offers a micro-client button next to its play button.
        assertEquals("下载微端", button.getText().toString());
        click(det, R.id.btn_weiduan);
        AppRun.settle();
        download(button);
        // Under the German locale the share is written with a decimal comma, so the label follows
        // the locale's number format.
        assertEquals("100,00%", button.getText().toString());
        // The micro-client file written for game 3 is 3072 bytes.
        assertEquals(3072, new File(FileTools.getInstance().getGamePath("3")).length());
        // A second tap on the finished button opens the installer.
        click(det, R.id.btn_weiduan);
        assertEquals("application/vnd.android.package-archive", shadowOf(det).getNextStartedActivity().getType());
    }

    @Test
    public void collectTogglesTheIconAndTheServerRemembers() throws Exception {
        Activity det = open("星海远航");
        click(det, R.id.btn_collect);
        assertEquals(LoginAccountActivity.class.getName(), shadowOf(det).getNextStartedActivity().getComponent().getClassName());

        signIn(2); // player02 has collected nothing
        det = open("星海远航");
        assertEquals(R.mipmap.detalis_bar_btn_collection_n, icon(det));
        click(det, R.id.btn_collect);
        AppRun.settle();
        // The icon changes only once the server has replied, hence the settle before the check.
        assertEquals(R.mipmap.detalis_bar_btn_collection_s, icon(det));
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());

        // A newly opened page reads the collection from the server, so game 1 shows as collected.
        det = open("星海远航");
        assertEquals(R.mipmap.detalis_bar_btn_collection_s, icon(det));
        click(det, R.id.btn_collect);
        AppRun.settle();
        assertEquals(R.mipmap.detalis_bar_btn_collection_n, icon(det));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        // Users are indexed from 0 in the served data, so index 1 is player02, whose collect list
        // is empty again.
        assertEquals(0, AppRun.data.getAsJsonArray("users").get(1).getAsJsonObject().getAsJsonArray("collect").size());
    }

    /** Back from a game opened under 猜你喜欢, the earlier page is its own game again: 收藏 records it. */
    @Test
    public void backToAnEarlierDetailPageKeepsItsGame() throws Exception {
        signIn(2);
        Activity det = open("星海远航");
        ((RecyclerView) page(det, GameDetFuliFragment.class).findViewById(R.id.RecyclerView_xihuan)).getChildAt(0).performClick();
        // The second detail page is started, then paused, stopped and destroyed, as when the user
        // goes back from it.
        Robolectric.buildActivity(GameDetActivity.class, shadowOf(det).getNextStartedActivity()).setup().pause().stop().destroy();
        // The first page is resumed by hand, which is what a return to it does.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(det);
        click(det, R.id.btn_collect);
        AppRun.settle();
        // Only game 1 is recorded, so the first page kept its own game id and not the one of the
        // page opened from it.
        assertEquals("[\"1\"]", AppRun.data.getAsJsonArray("users").get(1).getAsJsonObject().getAsJsonArray("collect").toString());
    }

    @Test
    public void downloadListAndVouchersOpenTheirScreens() throws Exception {
        Activity det = open("星海远航");
        click(det, R.id.btn_top_down);
        assertEquals(LoginAccountActivity.class.getName(), shadowOf(det).getNextStartedActivity().getComponent().getClassName());
        click(det, R.id.btn_get_coupon); // no login gate for vouchers
        Intent vouchers = shadowOf(det).getNextStartedActivity();
        assertEquals("1", vouchers.getStringExtra("game_id"));
        // The voucher screen gets game 1's id and opens with the title 领取代金券.
        assertEquals("领取代金券", title(Robolectric.buildActivity(ReceiveDJQActivity.class, vouchers).setup().get()));

        signIn(1);
        click(det, R.id.btn_top_down);
        Intent list = shadowOf(det).getNextStartedActivity();
        assertEquals(MyGameActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("我的游戏", title(Robolectric.buildActivity(MyGameActivity.class, list).setup().get()));
        // The signed-in tap started exactly one screen.
        assertNull(shadowOf(det).getNextStartedActivity());
    }

    // ---- helpers

    private static void signIn(int n) {
        // Writes player0n with id n, so n 1 gives id "1", account player01 and token
        // token-player01, which match the served users.
        DBUser user = new DBUser();
        user.id = String.valueOf(n);
        user.token = "token-player0" + n;
        user.account = "player0" + n;
        SQLiteDbHelper.addUser(user);
    }

    private JsonObject game(int id) {
        // Games are found by position, so id n is entry n - 1. Before launch the local fixture is
        // edited, and serve() sends it. After launch the served AppRun.data is edited, so the
        // change reaches the next request.
        return (main == null ? data : AppRun.data).getAsJsonArray("games").get(id - 1).getAsJsonObject();
    }

    /** Taps a button of the page, and lets it take taps again (ButterKnife drops a second tap until the looper runs). */
    private static void click(Activity det, int id) {
        det.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    /** Launches the app once, taps the game's row in the BT page's 人气游戏 list and opens the screen it starts. */
    private Activity open(String name) throws Exception {
        // The app is launched only on the first call. Later calls reuse main and its 人气游戏 list.
        if (main == null) {
            AppRun.serve(data);
            main = AppRun.launch(null);
        }
        RecyclerView rows = main.findViewById(R.id.RecyclerView_renqi);
        // Only rows that are laid out are searched, and every row whose texts include the name is
        // tapped.
        for (int i = 0; i < rows.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            rows.getChildAt(i).findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) rows.getChildAt(i).performClick();
        }
        // The detail screen is built from the intent that the row tap started on main.
        Activity det = Robolectric.buildActivity(GameDetActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        AppRun.settle();
        return det;
    }

    /** Taps the title of tab i and returns its page once it has loaded. */
    private static View tab(Activity det, int i, Class<? extends Fragment> type) throws Exception {
        ((MagicIndicator) det.findViewById(R.id.magic_indicator)).getNavigator().getTitleContainer().getChildAt(i).performClick();
        for (int frame = 0; frame < 60; frame++) { // the pager slides over, a step each drawn frame
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // computeScroll is called by hand each step, so the pager moves on its scroller while
            // the looper's clock advances.
            det.findViewById(R.id.game_pager).computeScroll();
        }
        AppRun.settle();
        return page(det, type);
    }

    /**
     * Searches only the activity's own fragment manager and returns the first fragment of the
     * type. A page that is not there fails the test.
     */
    private static View page(Activity det, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) det).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no page " + type);
    }

    /** Runs the service the page started, and returns the labels the button showed until the download ended. */
    private static List<String> download(View button) throws Exception {
        // The page does not download by itself: the intent of the service it started is taken here
        // and that service is run.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), intent.getComponent().getClassName());
        // startCommand(0, 1) means no flags and start id 1.
        Robolectric.buildService(DownLoadService.class, intent).create().startCommand(0, 1);
        List<String> labels = new ArrayList<>();
        String id = intent.getStringExtra("id");
        // Waits at most 10 seconds of real time for the stored status to reach 2 or 5.
        long end = System.currentTimeMillis() + 10000;
        while (SQLiteDbHelper.getGame(id).status != 2 && SQLiteDbHelper.getGame(id).status != 5 && System.currentTimeMillis() < end) {
            // While the main looper is idle, the worker has posted nothing new, so a 5 ms sleep
            // gives it time.
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(5);
                continue;
            }
            shadowOf(Looper.getMainLooper()).runOneTask();
            // A label is added only when it differs from the last one, so repeated callbacks with
            // the same text count once.
            if (labels.isEmpty() || !labels.get(labels.size() - 1).equals(label(button))) labels.add(label(button));
        }
        AppRun.settle();
        return labels;
    }

    private static String label(View button) throws Exception {
        if (button instanceof TextView) return ((TextView) button).getText().toString();
        // FlikerProgressBar is not a TextView, so its label is read from its field named text by
        // reflection.
        Field text = FlikerProgressBar.class.getDeclaredField("text");
        text.setAccessible(true);
        return (String) text.get(button);
    }

    private static int icon(Activity det) {
        // The resource id the collect icon's background was created from, read through
        // Robolectric's drawable shadow.
        return shadowOf(det.findViewById(R.id.img_collect).getBackground()).getCreatedFromResId();
    }

    /** The address Glide was asked to load into the view. */
    private static String model(ImageView view) throws Exception {
        // A new target on the same view reads the request Glide stored for it, and the request's
        // model field holds what was asked for.
        Object request = new DrawableImageViewTarget(view).getRequest();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return String.valueOf(model.get(request));
    }

    private static List<Integer> buttonColours(RecyclerView gifts) {
        List<Integer> colours = new ArrayList<>();
        for (int i = 0; i < gifts.getChildCount(); i++) {
            // Only laid-out rows are read, and the h1600dp qualifier makes the screen tall enough
            // for all three gifts.
            colours.add(((TextView) gifts.getChildAt(i).findViewById(R.id.btn_det_gift_lingqu)).getCurrentTextColor());
        }
        return colours;
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_title)).getText().toString();
    }
}
