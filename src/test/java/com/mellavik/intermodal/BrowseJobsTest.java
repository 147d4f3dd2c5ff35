/*
 * Follows browsing flows from a launched MainActivity into the screens it opens. These cover
 * search, news, articles, gift packs, vouchers and my games. Each test edits the data before
 * start, or later through AppRun.data for requests made after launch. It taps views found by their
 * visible text and builds each started activity with opened. Screens are checked as the ordered
 * texts AppRun.texts gathers from a decor view. The fixed screen size keeps the same rows on
 * screen, which matters because text only matches views that are shown and inside the visible
 * area.
 */
package com.mellavik.intermodal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mellavik.intermodal.db.DBGame;
import com.mellavik.intermodal.db.SQLiteDbHelper;
import com.mellavik.intermodal.tools.BusManager;
import com.mellavik.intermodal.tools.Constant;
import com.mellavik.intermodal.tools.FileTools;
import com.mellavik.intermodal.tools.SharedPreferencesUtils;
import com.mellavik.intermodal.ui.activity.*;
import com.mellavik.intermodal.ui.fragment.GameBTFragment;
import com.mellavik.intermodal.ui.fragment.HomeGiftFragment;
import com.sunfusheng.marqueeview.MarqueeView;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Search, the news list and an article, a gift pack's detail, a game's vouchers and my games, run from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class BrowseJobsTest {

    private JsonObject data;
    /**
     * The MainActivity from the last start. in, and row on main, search it.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        data = AppRun.read("src/test/resources/data.json");
        BusManager.getInstance().getBus().clear();
        // Static fields kept by the app between launches; clearing them makes each test load its
        // own data.
        Constant.homeData = null;
        HomeGiftFragment.instance = null;
        // The agreement notice is turned off for every test here, so start needs no flag for it.
        SharedPreferencesUtils.setShowAgreement(RuntimeEnvironment.getApplication(), false);
    }

    /** 搜索: an empty keyword is refused; the games whose name holds it, a row opening its game; none: 暂无游戏. */
    @Test
    public void searchListsGamesByName() throws Exception {
        // deepCopy so changing id and name does not alter the original games[1]. The copy adds a
        // second name containing 星海.
        JsonObject game = data.getAsJsonArray("games").get(1).getAsJsonObject().deepCopy();
        game.addProperty("game_id", "4");
        game.addProperty("game_name", "星海争锋");
        data.getAsJsonArray("games").add(game);
        start(false);
        tap(main.findViewById(R.id.btn_sreach));
        Activity search = opened(SearchActivity.class);
        tap(search.findViewById(R.id.btn_search));
        assertEquals("请输入游戏名称", ShadowToast.getTextOfLatestToast());
        // A refused search lists nothing: only the bar's texts remain.
        assertEquals(List.of("返回", "搜索", "搜索"), texts(search));
        ((EditText) search.findViewById(R.id.edt_search)).setText("星海");
        tap(search.findViewById(R.id.btn_search));
        assertTrue(texts(search).containsAll(List.of("星海远航", "4.5折", "角色扮演", "科幻", "星海争锋", "动作冒险", "武侠")));
        assertFalse(texts(search).contains("竹林剑影"));
        tap(row(search, "星海争锋"));
        // The row opens its game with game_id "4" as a String.
        assertEquals("4", opened(GameDetActivity.class).getIntent().getStringExtra("game_id"));
        ((EditText) search.findViewById(R.id.edt_search)).setText("仙侠");
        tap(search.findViewById(R.id.btn_search));
        assertTrue(texts(search).contains("暂无游戏"));
    }

    /** 更多: the home pages' and the games' news, each once, newest first; a row opens it; none: 暂无资讯. */
    @Test
    public void newsListShowsThePlatformsNews() throws Exception {
        start(false);
        // in is needed because the button sits in GameBTFragment, which may be nested under other
        // fragments.
        tap(in(GameBTFragment.class, R.id.btn_news_more));
        Activity news = opened(NewsActivity.class);
        // Expected order: by date, newest first, each article once, each title followed by its
        // date.
        assertEquals(List.of("返回", "游戏资讯", "竹林剑影门派平衡调整公告", "2024-06-03", "开服七天乐活动说明", "2024-06-02",
                "平台公告：六月福利活动开启", "2024-06-01", "星海远航新版本「深空回响」上线", "2024-06-01"), texts(news));
        tap(row(news, "开服七天乐活动说明"));
        assertEquals("12", opened(NewsDetailActivity.class).getIntent().getStringExtra("article_id"));
        // Edits the served data after launch. The next request sees no articles from the home
        // sections "1" to "3" or from any game.
        for (String m : List.of("1", "2", "3")) AppRun.data.getAsJsonObject("home").getAsJsonObject(m).remove("article");
        for (JsonElement g : AppRun.data.getAsJsonArray("games")) g.getAsJsonObject().remove("news");
        tap(in(GameBTFragment.class, R.id.btn_news_more));
        assertTrue(texts(opened(NewsActivity.class)).contains("暂无资讯"));
    }

    /** An article from a notice and from a news row, its text wherever the data holds it; one gone: the server says so. */
    @Test
    public void articleShowsTitleTimeAndText() throws Exception {
        start(false);
        MarqueeView marquee = (MarqueeView) in(GameBTFragment.class, R.id.marqueeView);
        tap(marquee.getCurrentView());
        Activity article = opened(NewsDetailActivity.class);
        assertEquals(List.of("返回", "资讯详情", "平台公告：六月福利活动开启", "2024-06-01"), texts(article).subList(0, 4));
        assertTrue(texts(article).get(4).startsWith("六月福利活动已于6月1日开启"));
        // Position 1 of the home news list opens the second article, as checked below.
        tap(((RecyclerView) in(GameBTFragment.class, R.id.RecyclerView_news)).findViewHolderForAdapterPosition(1).itemView);
        article = opened(NewsDetailActivity.class);
        assertEquals(List.of("星海远航新版本「深空回响」上线", "2024-06-01"), texts(article).subList(2, 4));
        assertTrue(texts(article).get(4).startsWith("「深空回响」版本今日上线"));
        // Removes notice index 1 from each home section. The marquee still shows it, so tapping it
        // asks for an article that no longer exists.
        for (String m : List.of("1", "2", "3")) AppRun.data.getAsJsonObject("home").getAsJsonObject(m).getAsJsonArray("gonggao").remove(1);
        marquee.showNext();
        tap(marquee.getCurrentView());
        // Only the header remains; the server's refusal appears as a toast.
        assertEquals(List.of("返回", "资讯详情"), texts(opened(NewsDetailActivity.class)));
        assertEquals("文章不存在", ShadowToast.getTextOfLatestToast());
    }

    /** 礼包详情: the pack; 领取 shows its code and turns to 复制; above the VIP level the server refuses; signed out: login. */
    @Test
    public void giftDetailReceivesThePack() throws Exception {
        start(true); // player01, VIP 2
        tap(main.findViewById(R.id.btn_gift));
        tap(row(main, "VIP2专属礼包"));
        FragmentActivity gift = opened(GiftDetActivity.class);
        assertEquals(List.of("返回", "礼包详情", "VIP2专属礼包", "星海远航", "领取", "所需VIP等级：VIP2", "礼包内容：稀有舰长碎片x10"), texts(gift));
        tap(gift.findViewById(R.id.btn_lingqu));
        // The receive dialog is found by its fragment tag, and its code field holds the pack's
        // code.
        DialogFragment dialog = (DialogFragment) gift.getSupportFragmentManager().findFragmentByTag("ReceiveGiftsDialog");
        assertEquals("XH102VIP01", ((TextView) dialog.getDialog().findViewById(R.id.tv_code)).getText().toString());
        assertEquals(List.of("复制", "所需VIP等级：VIP2", "礼包内容：稀有舰长碎片x10", "礼包码：XH102VIP01"), texts(gift).subList(4, 8));
        // After receiving, the same button copies the code to the clipboard instead of asking the
        // server.
        tap(gift.findViewById(R.id.btn_lingqu));
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("XH102VIP01", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // The gift list is still on main behind the detail screen, so row searches main.
        tap(row(main, "VIP5豪华礼包"));
        gift = opened(GiftDetActivity.class);
        tap(gift.findViewById(R.id.btn_lingqu));
        assertEquals("领取失败！", ShadowToast.getTextOfLatestToast());
        // After the refusal the button still reads 领取.
        assertTrue(texts(gift).contains("领取"));
        // Signing out locally makes the next 领取 go to login instead of the server.
        SQLiteDbHelper.deleteLoginUser();
        tap(gift.findViewById(R.id.btn_lingqu));
        assertEquals(LoginAccountActivity.class.getName(), started().getComponent().getClassName());
    }

    /** 代金券: the detail page's strip and the list from the same vouchers; 领取 after login, once each; none: 暂无代金券. */
    @Test
    public void vouchersAreReceivedOnce() throws Exception {
        start(false);
        tap(row(main, "星海远航"));
        Activity det = opened(GameDetActivity.class);
        // The detail strip shows the voucher total and count from the same data the list uses.
        assertTrue(texts(det).containsAll(List.of("代金券 ¥", "30", "共3张")));
        tap(det.findViewById(R.id.btn_get_coupon));
        Activity djq = opened(ReceiveDJQActivity.class);
        assertEquals(List.of("返回", "领取代金券", "¥5", "满30元可用", "有效期：2024-06-01至2024-12-31", "领取", "¥10", "满68元可用"),
                texts(djq).subList(0, 8));
        tap(row(djq, "¥10").findViewById(R.id.btn_djq_lingqu));
        // Signed out, a voucher row's 领取 starts login.
        assertEquals(LoginAccountActivity.class.getName(), started().getComponent().getClassName());
        AppRun.signIn(); // player01 has the ¥5 one
        tap(det.findViewById(R.id.btn_get_coupon));
        djq = opened(ReceiveDJQActivity.class);
        assertEquals("已领取", button(djq, "¥5").getText().toString());
        tap(button(djq, "¥10"));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已领取", button(djq, "¥10").getText().toString());
        tap(button(djq, "¥5"));
        assertEquals("已领取过该代金券", ShadowToast.getTextOfLatestToast());
        // The user's stored coupons now hold the earlier "1" and the new "2". Tapping ¥5 again
        // added nothing.
        assertEquals("[\"1\",\"2\"]", AppRun.data.getAsJsonArray("users").get(0).getAsJsonObject().get("coupons").toString());
        // An empty coupons array makes the list show its empty text.
        AppRun.data.add("coupons", new JsonArray());
        tap(det.findViewById(R.id.btn_get_coupon));
        assertTrue(texts(opened(ReceiveDJQActivity.class)).contains("暂无代金券"));
    }

    /** 我的游戏: none yet: 暂无游戏; then the recorded downloads, a row opening the game with its state. */
    @Test
    public void myGamesListsTheDownloads() throws Exception {
        start(true);
        tap(main.findViewById(R.id.btn_my));
        tap(row(main, "我的游戏"));
        assertEquals(List.of("返回", "我的游戏", "暂无游戏"), texts(opened(MyGameActivity.class)));
        String[] names = {"星海远航", "竹林剑影"};
        for (int i = 1; i <= 2; i++) { // as DownLoadService leaves a finished download
            DBGame game = new DBGame();
            game.id = String.valueOf(i);
            game.name = names[i - 1];
            // Status 2 with a package name, plus the file created below, is what the list needs to
            // show a row.
            game.status = 2;
            game.packageName = "com.game" + i;
            SQLiteDbHelper.addGame(game);
            // createNewFile returns false if the file already exists, so the assertion also proves
            // the game path was empty.
            assertTrue(new File(FileTools.getInstance().getGamePath(game.id)).createNewFile());
        }
        tap(row(main, "我的游戏"));
        Activity games = opened(MyGameActivity.class);
        assertEquals(List.of("返回", "我的游戏", "星海远航", "竹林剑影"), texts(games));
        tap(row(games, "竹林剑影"));
        Activity det = opened(GameDetActivity.class);
        assertEquals("2", det.getIntent().getStringExtra("game_id"));
        // The detail screen reads the recorded state and shows 安装微端.
        assertEquals("安装微端", ((TextView) det.findViewById(R.id.btn_weiduan)).getText().toString());
    }

    // ---- helpers

    private void start(boolean signedIn) throws Exception {
        if (signedIn) AppRun.signIn();
        AppRun.serve(data);
        main = AppRun.launch(null);
    }

    private static void tap(View view) throws Exception {
        view.performClick();
        // Processes the frame for the whole window, so the tap's effects are drawn before texts
        // are read.
        AppRun.frame(view.getRootView());
    }

    private static Intent started() {
        // Reads from the application's shadow, so starts from any screen or dialog are seen. Each
        // call consumes one intent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the screen the app asked for last, as Android would. */
    private static <T extends Activity> T opened(Class<T> type) throws Exception {
        // Fails if the last start was for another screen, then runs the requested one to resumed
        // and lets its requests settle.
        Intent intent = started();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        AppRun.settle();
        return activity;
    }

    private static List<String> texts(Activity activity) {
        return AppRun.texts(activity.getWindow().getDecorView());
    }

    private View in(Class<? extends Fragment> type, int id) {
        // Searches main's fragments at any depth, so nested pages are reachable.
        return find(((FragmentActivity) main).getSupportFragmentManager(), type).getView().findViewById(id);
    }

    private static Fragment find(FragmentManager fm, Class<? extends Fragment> type) {
        for (Fragment f : fm.getFragments()) {
            // Depth-first: a fragment of the type is returned before its children are searched;
            // otherwise the search goes into its child manager.
            Fragment found = type.isInstance(f) ? f : find(f.getChildFragmentManager(), type);
            if (found != null) return found;
        }
        return null;
    }

    private static TextView text(View root, String text) {
        // A match must be shown, at least partly on screen, and equal to the text in full. Rows
        // scrolled out of view or hidden pages do not match.
        if (root.isShown() && root.getGlobalVisibleRect(new Rect()) && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        // Children are searched in order, and the first match wins.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The list row on screen that shows this text. */
    private static View row(Activity activity, String text) {
        View view = text(activity.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" on screen", view);
        while (!(view.getParent() instanceof AdapterView || view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    private static TextView button(Activity djq, String money) {
        // The 领取 button of the voucher row showing that amount.
        return row(djq, money).findViewById(R.id.btn_djq_lingqu);
    }
}
