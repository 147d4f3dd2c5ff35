/*
 * Tests of the game home: the top tab bar, its pager of pages (BT, 手游, H5, 折扣, 开服, 排行 and 分类) and
 * the screens they open. Each test edits the fixture in data, then start() serves it and launches
 * the main activity. Later edits go to the served AppRun.data and reach the app on its next
 * request. User actions go through tap, drag, pull and loadMore, which wait for the replies and a
 * frame. swipe and blocks synchronized on AppRun.server let a test act before a reply arrives.
 * tearDown puts back the Constant switches tests change and takes the pages off the process-wide
 * buses.
 */
package com.mellavik.intermodal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.BusUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.mellavik.intermodal.tools.BusManager;
import com.mellavik.intermodal.tools.Constant;
import com.mellavik.intermodal.tools.SharedPreferencesUtils;
import com.mellavik.intermodal.db.DBUser;
import com.mellavik.intermodal.db.SQLiteDbHelper;
import com.mellavik.intermodal.http.HttpCom;
import com.mellavik.intermodal.ui.activity.GameDetActivity;
import com.mellavik.intermodal.ui.activity.LoadH5GameActivity;
import com.mellavik.intermodal.ui.activity.LoginAccountActivity;
import com.mellavik.intermodal.ui.activity.NewsActivity;
import com.mellavik.intermodal.ui.activity.NewsDetailActivity;
import com.mellavik.intermodal.ui.activity.SearchActivity;
import com.mellavik.intermodal.ui.activity.WebViewActivity;
import com.mellavik.intermodal.ui.fragment.GameBTFragment;
import com.mellavik.intermodal.ui.fragment.GameClassFragment;
import com.mellavik.intermodal.ui.fragment.GameDiscountFragment;
import com.mellavik.intermodal.ui.fragment.GameH5Fragment;
import com.mellavik.intermodal.ui.fragment.GameSYFragment;
import com.mellavik.intermodal.ui.fragment.HomeGiftFragment;
import com.mellavik.intermodal.ui.fragment.HomeRankingChildFragment;
import com.mellavik.intermodal.ui.fragment.HomeRankingFragment;
import com.mellavik.intermodal.ui.fragment.HomeServerFragment;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The game home, run from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class GameHomeJobsTest {

    /**
     * Read fresh before each test. Edits made before start() are what the launch is served.
     */
    private JsonObject data;
    /**
     * Set by start(). page() and in() search its fragment tree, and tearDown unregisters it.
     */
    private FragmentActivity main;

    @Before
    public void setUp() throws Exception {
        data = AppRun.read("src/test/resources/data.json");
        // The cached home data from an earlier test is dropped, so each launch starts from its own
        // served home.
        Constant.homeData = null;
        // Tapping 手游 and H5 changes this static value, so it is put back before each test.
        Constant.CHANGE_GAME_TYPE = 1;
        SharedPreferencesUtils.setShowAgreement(RuntimeEnvironment.getApplication(), false);
    }

    @After
    public void tearDown() {
        // Put back to 3 and 1, the values the other tests start from, after
        // topTabsAreTheOnesTheSwitchesAllow changed them.
        Constant.GAMET_TYPE = 3;
        Constant.HOME_DISCOUNT_STATUS = Constant.HOME_SERVER_STATUS = Constant.HOME_RANKING_STATUS = Constant.HOME_CLASS_STATUS = 1;
        // This test's pages stay registered in the process-wide buses: let them go.
        if (main != null) unregister(main.getSupportFragmentManager());
        // Everything registered on the BusManager bus is removed too.
        BusManager.getInstance().getBus().clear();
    }

    private static void unregister(FragmentManager fm) {
        // Goes depth first: each fragment is unregistered, then every fragment in its child
        // manager.
        for (Fragment f : fm.getFragments()) {
            BusUtils.unregister(f);
            unregister(f.getChildFragmentManager());
        }
    }

    // ---- running the app

    private void start() throws Exception {
        // The fixture is served before the launch, so the launch's first requests are answered
        // from it.
        AppRun.serve(data);
        main = (FragmentActivity) AppRun.launch(null);
    }

    /** A user's tap, then the replies and the page scroll it starts. */
    private void tap(View view) throws Exception {
        // A tap on a hidden view fails the test rather than clicking something the user could not
        // reach.
        assertTrue(view.isShown());
        view.performClick();
        AppRun.frame(main.getWindow().getDecorView());
    }

    private void tap(int id) throws Exception {
        tap(main.findViewById(id));
    }

    /** A finger moved across the view by dx, dy from its middle, then the replies and a frame. */
    private void drag(View view, int dx, int dy) throws Exception {
        touch(view, dx, dy);
        AppRun.frame(main.getWindow().getDecorView());
    }

    /** A finger moved across the view by dx, dy from its middle. */
    private static void touch(View view, int dx, int dy) {
        // Every event shares the down time t. The four moves come 20 ms apart and the up comes at
        // 100 ms.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            // Move i of 4 lies i quarters of the way along. For dx -700, x shifts by -175, -350,
            // -525 and then -700.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 4f, y + dy * i / 4f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** Scroll its list to the top and pull: refresh. */
    private void pull(View refresh) throws Exception {
        ((ViewGroup) refresh).getChildAt(0).scrollBy(0, -(1 << 20));
        // The scroll by -(1 << 20) reaches the list's top from any position, so the 600 px
        // downward drag is a pull and not a scroll.
        drag(refresh, 0, 600);
    }

    /** Scroll its list to the end and push on: load more. */
    private void loadMore(View refresh) throws Exception {
        ((ViewGroup) refresh).getChildAt(0).scrollBy(0, 1 << 20);
        // The scroll by 1 << 20 reaches the end, so the 600 px upward drag pushes past it and asks
        // for the next page.
        drag(refresh, 0, -600);
    }

    private <T extends Fragment> T page(Class<T> type) {
        // Searches the whole tree and returns null when no page of the type exists, which
        // assertNull(page(GameSYFragment.class)) depends on.
        return find(main.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        // A match at this level is returned before any child is searched. Otherwise each child
        // manager is searched in turn.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T found = find(f.getChildFragmentManager(), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The view with this id in the page of this type. */
    private <V extends View> V in(Class<? extends Fragment> type, int id) {
        // Throws if the page does not exist or has no view yet.
        return page(type).getView().findViewById(id);
    }

    private Intent started(Class<? extends Activity> type) {
        // Takes the next intent started on main, so each started screen is checked once, in order.
        // No started screen throws on getComponent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** n items made from this one, with ids from 101 and numbered names. */
    private static JsonArray many(JsonObject item, String idKey, String name, int n) {
        // For example, many(game, "game_id", "精选", 3) gives ids "101", "102" and "103" named 精选1
        // to 精选3. Every other field is the item's.
        JsonArray list = new JsonArray();
        for (int i = 1; i <= n; i++) {
            JsonObject copy = item.deepCopy();
            copy.addProperty(idKey, String.valueOf(100 + i));
            copy.addProperty("game_name", name + i);
            list.add(copy);
        }
        return list;
    }

    private static int count(RecyclerView list) {
        // A list with no adapter yet counts as 0 instead of failing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private List<String> screen() {
        return AppRun.texts(main.getWindow().getDecorView());
    }

    /** The texts shown in the list's row at this adapter position. */
    private static String row(RecyclerView list, int position) throws Exception {
        if (list.findViewHolderForAdapterPosition(position) == null) { // off screen: scroll to it
            list.scrollToPosition(position);
            AppRun.frame(list.getRootView());
        }
        // The row's shown texts are joined with spaces, so a contains() check matches any of them.
        return String.join(" ", shown(list.findViewHolderForAdapterPosition(position).itemView));
    }

    private static List<String> shown(View view) {
        List<String> texts = new ArrayList<>();
        // Only shown, non-empty TextViews count, so hidden labels such as a missing discount are
        // left out.
        if (view.isShown() && view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // Children are visited in order, so the texts come out in view-tree order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(shown(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Returns the first match. With no match, get(0) throws.
        return found.get(0);
    }

    @Test
    public void topTabsKeepLabelAndPageInStep() throws Exception {
        start();
        ViewPager pager = main.findViewById(R.id.game_pager);
        // Buttons, pages and labels share one index: 0 BT, 1 手游, 2 H5, 3 折扣, 4 开服, 5 排行, 6 分类.
        int[] buttons = {R.id.btn_bt, R.id.btn_shouyou, R.id.btn_h5, R.id.btn_zhekou, R.id.btn_server, R.id.btn_racking, R.id.btn_classification};
        Class<? extends Fragment>[] pages = new Class[]{GameBTFragment.class, GameSYFragment.class, GameH5Fragment.class, GameDiscountFragment.class,
                HomeServerFragment.class, HomeRankingFragment.class, GameClassFragment.class};
        // With the default switches every tab is present, seven pages.
        assertEquals(7, pager.getAdapter().getCount());
        // Each tap: its page shown and only its label selected; 手游 and H5 also pick the game type.
        for (int i : new int[]{3, 6, 1, 5, 2, 4, 0}) {
            tap(buttons[i]);
            assertEquals(i, pager.getCurrentItem());
            Fragment shown = page(pages[i]);
            // Resumed and with a visible area on screen, so the page really is the one in view and
            // not just created.
            assertTrue(shown.isResumed() && shown.getView().getGlobalVisibleRect(new Rect()));
            assertTrue(labelsSelected(i));
            if (i == 1 || i == 2) assertEquals(i, Constant.CHANGE_GAME_TYPE);
        }
        // 今日推荐 belongs to the BT page, the last one tapped.
        assertTrue(screen().contains("今日推荐"));
        // Swipes move page and label together.
        drag(pager, -700, 0);
        // A leftward drag of 700 px turns one page forward, from 0 to 1, and the 手游 label and game
        // type follow.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(labelsSelected(1));
        assertEquals(1, Constant.CHANGE_GAME_TYPE);
        drag(pager, -700, 0);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(labelsSelected(2));
        assertEquals(2, Constant.CHANGE_GAME_TYPE);
        // The H5 page lists only H5 games: 萌宠消消看 but not 星海远航.
        assertTrue(screen().contains("萌宠消消看") && !screen().contains("星海远航"));
        // A rightward drag goes back to 手游.
        drag(pager, 700, 0);
        assertTrue(labelsSelected(1));
    }

    private boolean labelsSelected(int selected) {
        int[] labels = {R.id.tv_bt, R.id.tv_shouyou, R.id.tv_h5, R.id.tv_zhekou, R.id.tv_server, R.id.tv_racking, R.id.tv_classification};
        for (int j = 0; j < labels.length; j++) {
            // True only when the selected label is the one at that index and no other label is
            // selected.
            if (main.findViewById(labels[j]).isSelected() != (j == selected)) return false;
        }
        return true;
    }

    @Test
    public void topTabsAreTheOnesTheSwitchesAllow() throws Exception {
        // H5 only; 折扣 off, 排行 set to a value other than 1: both stay out.
        Constant.GAMET_TYPE = 2;
        // The switches are read at launch, so all three are set before start().
        Constant.HOME_DISCOUNT_STATUS = 0;
        Constant.HOME_RANKING_STATUS = 2;
        start();
        ViewPager pager = main.findViewById(R.id.game_pager);
        // Four pages remain, BT, H5, 开服 and 分类, indexed 0 to 3. The taps below check that mapping.
        assertEquals(4, pager.getAdapter().getCount());
        for (int id : new int[]{R.id.btn_shouyou, R.id.btn_zhekou, R.id.btn_racking}) {
            assertEquals(View.GONE, main.findViewById(id).getVisibility());
        }
        tap(R.id.btn_classification);
        assertEquals(3, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.tv_classification).isSelected());
        assertTrue(page(GameClassFragment.class).isResumed());
        tap(R.id.btn_h5);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(page(GameH5Fragment.class).isResumed());
        tap(R.id.btn_server);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(page(HomeServerFragment.class).isResumed());
        // No 手游 page was ever created.
        assertNull(page(GameSYFragment.class));
    }

    @Test
    public void searchNoticesAndNewsOpenTheirScreens() throws Exception {
        start();
        tap(R.id.btn_sreach);
        Intent search = started(SearchActivity.class);
        // The home search opens with no extras at all.
        assertNull(search.getExtras());
        MarqueeView marquee = in(GameBTFragment.class, R.id.marqueeView);
        // The marquee holds two notices. showNext moves to the second, whose article id is 2.
        assertEquals(2, marquee.getChildCount());
        marquee.showNext();
        tap(marquee.getCurrentView());
        Intent notice = started(NewsDetailActivity.class);
        assertEquals("2", notice.getStringExtra("article_id"));
        RecyclerView news = in(GameBTFragment.class, R.id.RecyclerView_news);
        assertEquals(2, count(news));
        // The second news row opens article 11.
        tap(news.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("11", started(NewsDetailActivity.class).getStringExtra("article_id"));
        tap(in(GameBTFragment.class, R.id.btn_news_more));
        started(NewsActivity.class);
        // The 手游 page's notices and news.
        tap(R.id.btn_shouyou);
        // The 手游 marquee is still on its first notice, article 1.
        tap(((MarqueeView) in(GameSYFragment.class, R.id.marqueeView)).getCurrentView());
        assertEquals("1", started(NewsDetailActivity.class).getStringExtra("article_id"));
        tap(in(GameSYFragment.class, R.id.btn_news_more));
        started(NewsActivity.class);
        // The gift page's search.
        tap(R.id.btn_gift);
        tap(in(HomeGiftFragment.class, R.id.btn_search));
        // The gift page's search also opens with no extras.
        assertNull(started(SearchActivity.class).getExtras());
        // The screens open.
        assertEquals("搜索", ((TextView) Robolectric.buildActivity(SearchActivity.class, search).setup().get().findViewById(R.id.tv_title)).getText().toString());
        // Both screens are built from the intents caught above, to check that each opens with its
        // title.
        assertEquals("资讯详情", ((TextView) Robolectric.buildActivity(NewsDetailActivity.class, notice).setup().get().findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void homePagesFillEverySection() throws Exception {
        // Indexed by the home key: "1" is 手游, "2" is H5 and "3" is BT. Index 0 is unused.
        String[] names = {"", "手游", "H5", "BT"};
        for (int m = 1; m <= 3; m++) {
            JsonObject home = data.getAsJsonObject("home").getAsJsonObject(String.valueOf(m));
            // Each home's first hot game is the template for the lists made below.
            JsonObject game = home.getAsJsonArray("hot").get(0).getAsJsonObject();
            home.add("quality", many(game, "game_id", names[m] + "精选", 6));
            home.add("recommend", many(game, "game_id", names[m] + "推荐", 3));
            home.add("hot", many(game, "game_id", names[m] + "人气", 3));
            home.add("new", many(game, "game_id", names[m] + "新游", 2));
            // Each home's hot advert gets an image. Only the BT page shows its floating icon, as
            // checked below.
            home.getAsJsonObject("adv").getAsJsonObject("hot").addProperty("data", "/img/hot.png");
        }
        start();
        assertHome(GameBTFragment.class, "BT", true);
        assertEquals(View.VISIBLE, in(GameBTFragment.class, R.id.img_float_icon).getVisibility());
        tap(R.id.btn_shouyou);
        assertHome(GameSYFragment.class, "手游", true);
        assertEquals(View.GONE, in(GameSYFragment.class, R.id.img_float_icon).getVisibility());
        tap(R.id.btn_h5);
        // H5 is checked without 精选 and 推荐. Its 推荐 games fill the lately list instead.
        assertHome(GameH5Fragment.class, "H5", false);
        RecyclerView lately = in(GameH5Fragment.class, R.id.recyclerView_lately);
        assertEquals(3, count(lately));
        // Lately row 0 is the first 推荐 game, H5推荐1.
        assertTrue(row(lately, 0).contains("H5推荐1"));
        assertEquals(View.GONE, in(GameH5Fragment.class, R.id.layout_tuijian).getVisibility());
        assertEquals(View.GONE, in(GameH5Fragment.class, R.id.layout_jingxuan).getVisibility());
        assertEquals(View.GONE, in(GameH5Fragment.class, R.id.img_float_icon).getVisibility());
        assertTrue(screen().contains("H5推荐1"));
    }

    private void assertHome(Class<? extends Fragment> type, String name, boolean recommend) throws Exception {
        Banner banner = in(type, R.id.home_banner);
        // getRealCount leaves out the banner's looping copies, so it is the two slides of the
        // fixture.
        assertEquals(2, banner.getRealCount());
        assertEquals(2, ((MarqueeView) in(type, R.id.marqueeView)).getChildCount());
        assertEquals(3, count(in(type, R.id.RecyclerView_leixing)));
        assertEquals(2, count(in(type, R.id.RecyclerView_news)));
        RecyclerView hot = in(type, R.id.RecyclerView_renqi);
        // The three hot games and a row for the hot advert, given an image above, make four. The
        // advert sits at position 1, so position 2 is 人气2.
        assertEquals(4, count(hot));
        assertTrue(row(hot, 2).contains(name + "人气2"));
        RecyclerView fresh = in(type, R.id.RecyclerView_newGame);
        // The two new games alone fill the new list.
        assertEquals(2, count(fresh));
        assertTrue(row(fresh, 1).contains(name + "新游2"));
        if (recommend) {
            RecyclerView quality = in(type, R.id.RecyclerView_jingxuan);
            assertEquals(6, count(quality));
            assertTrue(row(quality, 0).contains(name + "精选1"));
            assertEquals(View.VISIBLE, in(type, R.id.layout_jingxuan_tag).getVisibility());
            RecyclerView tuijian = in(type, R.id.RecyclerView_tuijian);
            assertEquals(3, count(tuijian));
            assertTrue(row(tuijian, 2).contains(name + "推荐3"));
        }
        // Every no-data placeholder stays hidden when its section has items.
        for (int id : new int[]{R.id.layout_no_leixing, R.id.layout_no_jingxuan, R.id.layout_no_tuijian, R.id.layout_no_renqi,
                R.id.layout_no_newGame, R.id.layout_no_gongGao}) {
            assertEquals(View.GONE, in(type, id).getVisibility());
        }
    }

    @Test
    public void homePagesShowNoDataForEmptySections() throws Exception {
        for (int m = 1; m <= 3; m++) {
            JsonObject home = data.getAsJsonObject("home").getAsJsonObject(String.valueOf(m));
            // All six lists of every home are emptied, then the slides, and below, the category
            // types.
            for (String list : new String[]{"gonggao", "quality", "recommend", "hot", "new", "article"}) {
                home.add(list, new JsonArray());
            }
            home.getAsJsonObject("adv").add("slide", new JsonArray());
        }
        data.add("types", new JsonArray());
        start();
        int[] noData = {R.id.layout_no_leixing, R.id.layout_no_renqi, R.id.layout_no_newGame, R.id.layout_no_gongGao};
        int[] lists = {R.id.RecyclerView_leixing, R.id.RecyclerView_renqi, R.id.RecyclerView_newGame, R.id.RecyclerView_news};
        for (Class<? extends Fragment> type : new Class[]{GameBTFragment.class, GameSYFragment.class, GameH5Fragment.class}) {
            // Picks the tab button of the page being checked.
            tap(type == GameBTFragment.class ? R.id.btn_bt : type == GameSYFragment.class ? R.id.btn_shouyou : R.id.btn_h5);
            for (int i = 0; i < noData.length; i++) {
                assertEquals(View.VISIBLE, in(type, noData[i]).getVisibility());
                assertEquals(View.GONE, in(type, lists[i]).getVisibility());
            }
            // With no notices the whole marquee bar is hidden.
            assertEquals(View.GONE, in(type, R.id.ll_home_store_marquee).getVisibility());
            // An empty slide list still leaves one banner item.
            assertEquals(1, ((Banner) in(type, R.id.home_banner)).getRealCount());
        }
        // Only BT and 手游 have 精选 and 推荐 sections, so only they can show these placeholders.
        for (Class<? extends Fragment> type : new Class[]{GameBTFragment.class, GameSYFragment.class}) {
            assertEquals(View.VISIBLE, in(type, R.id.layout_no_jingxuan).getVisibility());
            assertEquals(View.VISIBLE, in(type, R.id.layout_no_tuijian).getVisibility());
        }
        // With 推荐 empty, H5's lately section is hidden.
        assertEquals(View.GONE, in(GameH5Fragment.class, R.id.layout_lately).getVisibility());
    }

    @Test
    public void homeDataAndCategoryFailuresShowNoDataAndSay() throws Exception {
        // The BT page's HOME_DATA is refused, and GET_TYPE fails on the server.
        data.getAsJsonObject("home").remove("3");
        // A string where the types list should be: the test expects GET_TYPE to fail with HTTP
        // 500.
        data.addProperty("types", "坏数据");
        start();
        for (int id : new int[]{R.id.layout_no_tuijian, R.id.layout_no_renqi, R.id.layout_no_newGame, R.id.layout_no_gongGao, R.id.layout_no_leixing}) {
            assertEquals(View.VISIBLE, in(GameBTFragment.class, id).getVisibility());
        }
        assertEquals(View.GONE, in(GameBTFragment.class, R.id.RecyclerView_renqi).getVisibility());
        // GET_TYPE fails for the BT, 手游, H5 and 分类 pages.
        assertEquals(4, ShadowToast.shownToastCount());
        // Each page reports its own failure, four toasts with this same text.
        assertTrue(ShadowToast.showedToast("获取类别失败：HTTP 500 Internal Server Error"));
        // The 分类 page has no tabs at all after the failure.
        assertEquals(0, count(in(GameClassFragment.class, R.id.recyclerview_tab)));
    }

    @Test
    public void homePagesTakeDataWithoutAdvertsOrNoneAtAll() throws Exception {
        JsonObject home = data.getAsJsonObject("home");
        // A copy of the H5 home without its adv block, used below for several homes.
        JsonObject noAdv = home.getAsJsonObject("2").deepCopy();
        noAdv.remove("adv");
        // 手游's home is JSON null at launch.
        home.add("1", JsonNull.INSTANCE);
        home.add("2", noAdv);
        // BT: no hot or new games and no ad for either.
        home.getAsJsonObject("3").add("hot", new JsonArray());
        // BT keeps its other sections but loses both game lists and both of their adverts.
        home.getAsJsonObject("3").add("new", new JsonArray());
        home.getAsJsonObject("3").getAsJsonObject("adv").remove("hot");
        home.getAsJsonObject("3").getAsJsonObject("adv").remove("new");
        start();
        tap(R.id.btn_shouyou);
        for (int id : new int[]{R.id.layout_no_tuijian, R.id.layout_no_renqi, R.id.layout_no_newGame, R.id.layout_no_gongGao}) {
            assertEquals(View.VISIBLE, in(GameSYFragment.class, id).getVisibility());
        }
        tap(R.id.btn_h5);
        // H5's unchanged home lists a single hot row.
        assertEquals(1, count(in(GameH5Fragment.class, R.id.RecyclerView_renqi)));
        // After launch the served H5 home is set to null, so the pull below gets none.
        AppRun.data.getAsJsonObject("home").add("2", JsonNull.INSTANCE);
        pull(in(GameH5Fragment.class, R.id.game_SmartRefresh));
        assertEquals(View.VISIBLE, in(GameH5Fragment.class, R.id.layout_no_renqi).getVisibility());
        // 手游 refreshed to data without an ad block.
        AppRun.data.getAsJsonObject("home").add("1", noAdv);
        tap(R.id.btn_shouyou);
        // 手游 refreshes to the H5 copy without adverts, and it lists one hot row.
        pull(in(GameSYFragment.class, R.id.game_SmartRefresh));
        assertEquals(1, count(in(GameSYFragment.class, R.id.RecyclerView_renqi)));
        assertEquals(View.GONE, in(GameSYFragment.class, R.id.layout_no_renqi).getVisibility());
        // The app opened again: the BT page shows the home data it keeps.
        unregister(main.getSupportFragmentManager());
        start();
        assertEquals(View.VISIBLE, in(GameBTFragment.class, R.id.layout_no_renqi).getVisibility());
        assertEquals(View.VISIBLE, in(GameBTFragment.class, R.id.layout_no_newGame).getVisibility());
        // The BT page still shows three 推荐 games from the home data it keeps, while hot and new
        // stay empty.
        assertEquals(3, count(in(GameBTFragment.class, R.id.RecyclerView_tuijian)));
        // BT refreshed to data without an ad block, then to none.
        AppRun.data.getAsJsonObject("home").add("3", noAdv);
        // BT refreshes to the copy without adverts and then to null. Each pull must cope with
        // both.
        pull(in(GameBTFragment.class, R.id.game_SmartRefresh));
        assertEquals(1, count(in(GameBTFragment.class, R.id.RecyclerView_renqi)));
        AppRun.data.getAsJsonObject("home").add("3", JsonNull.INSTANCE);
        pull(in(GameBTFragment.class, R.id.game_SmartRefresh));
        assertEquals(View.VISIBLE, in(GameBTFragment.class, R.id.layout_no_renqi).getVisibility());
    }

    @Test
    public void homeListsComeBackWhenARefreshSucceedsAfterAFailure() throws Exception {
        JsonObject home = data.getAsJsonObject("home");
        // The served home is an empty object at launch, so every home page starts with nothing.
        data.add("home", new JsonObject());
        start();
        tap(R.id.btn_shouyou);
        tap(R.id.btn_h5);
        // The full home is served again after launch, so each pull below must bring the lists
        // back.
        AppRun.data.add("home", home);
        // 手游 and H5 first, before the BT page has any home data again.
        for (Class<? extends Fragment> type : new Class[]{GameSYFragment.class, GameH5Fragment.class, GameBTFragment.class}) {
            // The order is 手游, H5 and then BT, so the first two refresh while the BT page still
            // has no home data.
            tap(type == GameBTFragment.class ? R.id.btn_bt : type == GameSYFragment.class ? R.id.btn_shouyou : R.id.btn_h5);
            pull(in(type, R.id.game_SmartRefresh));
            assertEquals(View.VISIBLE, in(type, R.id.RecyclerView_news).getVisibility());
            assertEquals(View.GONE, in(type, R.id.layout_no_gongGao).getVisibility());
            // H5 has no 推荐 section, so only the news checks apply to it.
            if (type == GameH5Fragment.class) continue;
            assertEquals(View.VISIBLE, in(type, R.id.RecyclerView_tuijian).getVisibility());
            assertEquals(View.GONE, in(type, R.id.layout_no_tuijian).getVisibility());
        }
    }

    @Test
    public void advertsOpenTheirPageOrTheirGame() throws Exception {
        JsonObject adv = data.getAsJsonObject("home").getAsJsonObject("3").getAsJsonObject("adv");
        // A third slide copied from the second, with an empty url.
        JsonObject noUrl = adv.getAsJsonArray("slide").get(1).getAsJsonObject().deepCopy();
        noUrl.addProperty("url", "");
        adv.getAsJsonArray("slide").add(noUrl);
        // The hot advert points at game 2. The new advert gets an image and a title, so both give
        // rows in their lists.
        adv.getAsJsonObject("hot").addProperty("data", "/img/hot.png");
        adv.getAsJsonObject("hot").addProperty("game_id", "2");
        adv.getAsJsonObject("new").addProperty("data", "/img/new.png");
        adv.getAsJsonObject("new").addProperty("title", "新游活动");
        start();
        // The floating icon (type 1) and the first slide (type 1) open their game.
        tap(in(GameBTFragment.class, R.id.img_float_icon));
        // The floating icon opens game 1.
        assertEquals("1", started(GameDetActivity.class).getStringExtra("game_id"));
        Banner banner = in(GameBTFragment.class, R.id.home_banner);
        // slide() waits for the banner to turn by itself, so the taps follow its own order 0, 1
        // and 2.
        tap(slide(banner, 0));
        assertEquals("1", started(GameDetActivity.class).getStringExtra("game_id"));
        // The banner turns to the next slide by itself: type 0 opens its page.
        tap(slide(banner, 1));
        // The second slide opens a web page with its url and title.
        Intent page = started(WebViewActivity.class);
        assertTrue(page.getStringExtra("url").endsWith("/mobile/activity"));
        assertEquals("新服活动", page.getStringExtra("title"));
        // Type 0 without a url: nothing.
        tap(slide(banner, 2));
        // The slide without a url starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        // The hot list's and the new list's banner rows.
        RecyclerView hot = in(GameBTFragment.class, R.id.RecyclerView_renqi);
        // Position 1 of the hot list is the advert row, which opens game 2, the id set above.
        tap(hot.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("2", started(GameDetActivity.class).getStringExtra("game_id"));
        RecyclerView fresh = in(GameBTFragment.class, R.id.RecyclerView_newGame);
        // Position 1 of the new list is the new-game advert, which opens a web page titled 新游活动.
        tap(fresh.findViewHolderForAdapterPosition(1).itemView);
        Intent newPage = started(WebViewActivity.class);
        assertEquals("新游活动", newPage.getStringExtra("title"));
        // The page shows its title and loads its url.
        Activity web = Robolectric.buildActivity(WebViewActivity.class, newPage).setup().get();
        assertEquals("新游活动", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // The web screen loads exactly the url it was given.
        assertEquals(newPage.getStringExtra("url"), shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** The slide the banner shows once it has turned to this one by itself. */
    private View slide(Banner banner, int real) throws Exception {
        // Steps the clock 50 ms at a time, at most 200 steps, until the banner rests at rest on
        // the wanted slide.
        for (int i = 0; i < 200 && (banner.getAdapter().getRealPosition(banner.getCurrentItem()) != real
                || banner.getViewPager2().getScrollState() != ViewPager2.SCROLL_STATE_IDLE); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The ViewPager2's first child is its RecyclerView, and the current adapter position finds
        // the slide's view there.
        RecyclerView slides = (RecyclerView) banner.getViewPager2().getChildAt(0);
        return slides.getLayoutManager().findViewByPosition(banner.getCurrentItem());
    }

    @Test
    public void moreButtonsAndCategoryTilesOpenTheCategoryTab() throws Exception {
        JsonArray games = data.getAsJsonArray("games");
        // Twelve copies of game 2, named 动作1 to 动作12 with ids 101 to 112, put 13 games in its
        // category.
        games.addAll(many(games.get(1).getAsJsonObject(), "game_id", "动作", 12));
        start();
        ViewPager pager = main.findViewById(R.id.game_pager);
        RecyclerView tabs = in(GameClassFragment.class, R.id.recyclerview_tab);
        RecyclerView list = in(GameClassFragment.class, R.id.recyclerview_game);
        // The BT page's tile 动作冒险: the 分类 tab with that category.
        RecyclerView tiles = in(GameBTFragment.class, R.id.RecyclerView_leixing);
        // Tile 1 is 动作冒险, which is tab position 2 in 分类, after 全部 at 0.
        tap(tiles.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(6, pager.getCurrentItem());
        assertTrue(labelsSelected(6));
        // The chosen tab's name is drawn in the lan colour.
        assertEquals(lan(), ((TextView) tabs.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_class_name)).getCurrentTextColor());
        // The first page shows 10 of the 13, and one load-more brings the other 3.
        assertEquals(10, count(list));
        loadMore(in(GameClassFragment.class, R.id.smartRefresh));
        assertEquals(13, count(list));
        // Checks positions 0, 4, 8 and 12. Each row is scrolled in, and a zero-length drag runs
        // the replies and a frame.
        for (int i = 0; i < 13; i += 4) {
            list.scrollToPosition(i);
            drag(list, 0, 0);
            assertTrue(row(list, i).contains("动作冒险"));
        }
        // The 手游 page's 更多: the 分类 tab with 全部.
        tap(R.id.btn_shouyou);
        // 更多 under the 手游 hot list opens 分类 on 全部, at position 0.
        tap(in(GameSYFragment.class, R.id.btn_renqi_more));
        assertEquals(6, pager.getCurrentItem());
        assertTrue(labelsSelected(6));
        assertEquals(lan(), ((TextView) tabs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_class_name)).getCurrentTextColor());
        // 全部 shows a first page of 10 of all the games.
        assertEquals(10, count(list));
    }

    private int lan() {
        return main.getResources().getColor(R.color.lan);
    }

    @Test
    public void latelyGameGetsItsAuthCodeAndPlays() throws Exception {
        JsonObject h5 = data.getAsJsonObject("home").getAsJsonObject("2");
        // 手游's first 推荐 game is added to H5's, so the lately list holds two.
        h5.getAsJsonArray("recommend").add(data.getAsJsonObject("home").getAsJsonObject("1").getAsJsonArray("recommend").get(0));
        start();
        tap(R.id.btn_h5);
        RecyclerView lately = in(GameH5Fragment.class, R.id.recyclerView_lately);
        assertEquals(2, count(lately));
        // Signed out: log in first.
        tap(lately.findViewHolderForAdapterPosition(0).itemView);
        // Signed out, the row asks for a login and starts no game.
        started(LoginAccountActivity.class);
        // player01's token, which the served users know.
        signIn("token-player01");
        tap(lately.findViewHolderForAdapterPosition(0).itemView);
        Intent game = started(LoadH5GameActivity.class);
        // The orientation goes to the game screen as an int extra.
        assertEquals(1, game.getIntExtra("screenOrientation", -1));
        Activity play = Robolectric.buildActivity(LoadH5GameActivity.class, game).setup().get();
        String url = shadowOf((WebView) play.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(game.getStringExtra("url"), url);
        // The server takes the code and sends the player on to the game.
        HttpURLConnection check = (HttpURLConnection) new URL(url.replace("\n", "%0A")).openConnection();
        // Newlines in the url are written as %0A before the connection is opened, and redirects
        // are not followed.
        check.setInstanceFollowRedirects(false);
        assertEquals(302, check.getResponseCode());
        // The redirect goes to game 3 and has no pid segment.
        assertEquals(HttpCom.domainUrl + "/mobile/game/open_game/game_id/3", check.getHeaderField("Location"));
        // A token the server doesn't know: no code, and it says so.
        signIn("token-expired");
        // Row 1 is the game added from 手游, asked for with the expired token.
        tap(lately.findViewHolderForAdapterPosition(1).itemView);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("获取校验码失败：请先登录", ShadowToast.getTextOfLatestToast());
        // The waiting dialog is closed again after the failed request.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private void signIn(String token) {
        // Always user 1, player01, so only the token decides whether the server knows the user.
        DBUser user = new DBUser();
        user.id = "1";
        user.token = token;
        user.account = "player01";
        SQLiteDbHelper.addUser(user);
    }

    @Test
    public void categoryTabListsPagesRefreshesAndShowsNoData() throws Exception {
        JsonArray games = data.getAsJsonArray("games");
        // Eleven copies of game 1 make 14 games: 3 in the fixture and 11 more.
        games.addAll(many(games.get(0).getAsJsonObject(), "game_id", "星海", 11));
        // A category with no games. With 全部 and the fixture's types, the tabs number five.
        JsonObject empty = new JsonObject();
        empty.addProperty("category_id", 4);
        empty.addProperty("type_name", "棋牌");
        data.getAsJsonArray("types").add(empty);
        start();
        tap(R.id.btn_classification);
        RecyclerView tabs = in(GameClassFragment.class, R.id.recyclerview_tab);
        RecyclerView list = in(GameClassFragment.class, R.id.recyclerview_game);
        View refresh = in(GameClassFragment.class, R.id.smartRefresh);
        assertEquals(5, count(tabs));
        assertEquals("全部", row(tabs, 0));
        assertEquals(10, count(list));
        loadMore(refresh);
        // 10 first, then the other 4. A second load-more past the end adds nothing.
        assertEquals(14, count(list));
        loadMore(refresh);
        assertEquals(14, count(list));
        pull(refresh);
        // A pull reloads from the first page, so the list is 10 again.
        assertEquals(10, count(list));
        tap(tabs.findViewHolderForAdapterPosition(2).itemView);
        // Tab 2, 动作冒险, holds only 竹林剑影.
        assertEquals(1, count(list));
        assertTrue(row(list, 0).contains("竹林剑影"));
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("2", started(GameDetActivity.class).getStringExtra("game_id"));
        // Tab 4, the empty 棋牌, hides the refresh layout and shows the no-data text.
        tap(tabs.findViewHolderForAdapterPosition(4).itemView);
        assertEquals(View.GONE, refresh.getVisibility());
        assertEquals(View.VISIBLE, in(GameClassFragment.class, R.id.layout_no_data).getVisibility());
    }

    @Test
    public void categoryTabsReloadOnAllAndRefreshIt() throws Exception {
        start();
        tap(R.id.btn_classification);
        // The page is kept so topSY and topH5 can be called on it directly.
        GameClassFragment page = page(GameClassFragment.class);
        RecyclerView tabs = in(GameClassFragment.class, R.id.recyclerview_tab);
        RecyclerView list = in(GameClassFragment.class, R.id.recyclerview_game);
        View refresh = in(GameClassFragment.class, R.id.smartRefresh);
        tap(tabs.findViewHolderForAdapterPosition(2).itemView);
        assertEquals(1, count(list));
        // The tabs reload on 全部, and a refresh lists 全部.
        page.topSY();
        // After the reload the list is on 全部 of the plain fixture, three games.
        AppRun.settle();
        assertEquals(3, count(list));
        pull(refresh);
        assertEquals(3, count(list));
        // A reload that fails keeps only 全部: a refresh lists it.
        tap(tabs.findViewHolderForAdapterPosition(2).itemView);
        // The types reload fails from here on.
        AppRun.data.addProperty("types", "坏数据");
        page.topH5();
        AppRun.settle();
        pull(refresh);
        // The tab stays on 全部, so the pull lists all three.
        assertEquals(3, count(list));
    }

    @Test
    public void categoryListShowsTheLastTappedTabOnly() throws Exception {
        start();
        tap(R.id.btn_classification);
        RecyclerView tabs = in(GameClassFragment.class, R.id.recyclerview_tab);
        RecyclerView list = in(GameClassFragment.class, R.id.recyclerview_game);
        // 动作冒险, then 全部 before the first one's games are shown.
        View action = tabs.findViewHolderForAdapterPosition(2).itemView, all = tabs.findViewHolderForAdapterPosition(0).itemView;
        // Tapped without waiting, so the 动作冒险 request goes out first.
        action.performClick();
        // The 动作冒险 reply is in before 全部 is asked for, so it reaches the main thread first.
        answered();
        all.performClick();
        // Both replies are run now in order. The list must show 全部's three games, not the one game
        // of the earlier tab.
        AppRun.frame(list);
        assertEquals(3, count(list));
        assertTrue(row(list, 0).contains("星海远航"));
    }

    /** Waits until the requests sent have their replies, which then wait for the main thread. */
    private static void answered() throws Exception {
        while (AppRun.inFlight() > 0) Thread.sleep(20);
    }

    /** Starts the app with 11 more games (折扣1-折扣11, 13 in all) and opens the 折扣 tab. */
    private void openDiscountWithElevenMoreGames() throws Exception {
        JsonArray games = data.getAsJsonArray("games");
        // Copies of game 1 named 折扣1 to 折扣11 with ids 101 to 111.
        games.addAll(many(games.get(0).getAsJsonObject(), "game_id", "折扣", 11));
        start();
        tap(R.id.btn_zhekou);
    }

    @Test
    public void discountListsPagesAndOpensAGame() throws Exception {
        openDiscountWithElevenMoreGames();
        RecyclerView list = in(GameDiscountFragment.class, R.id.recyclerView);
        View refresh = in(GameDiscountFragment.class, R.id.smartRefresh);
        // The first page is 10 of the 13.
        assertEquals(10, count(list));
        assertTrue(screen().containsAll(Arrays.asList("星海远航", "萌宠消消看", "6.0折", "折扣1")));
        // Row 1 is game 3.
        tap(list.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("3", started(GameDetActivity.class).getStringExtra("game_id"));
        // A load-more adds the next page; past the end, the rows stay.
        loadMore(refresh);
        // The second page adds the last 3, so row 12 is 折扣11.
        assertEquals(13, count(list));
        assertTrue(row(list, 12).contains("折扣11"));
        loadMore(refresh);
        assertEquals(13, count(list));
        // Past the end the rows stay, and no no-data text appears.
        assertEquals(View.VISIBLE, refresh.getVisibility());
        assertEquals(View.GONE, in(GameDiscountFragment.class, R.id.tv_no_data).getVisibility());
    }

    @Test
    public void discountRowsStayWhileARefreshWaitsOrALoadMoreFails() throws Exception {
        openDiscountWithElevenMoreGames();
        RecyclerView list = in(GameDiscountFragment.class, R.id.recyclerView);
        View refresh = in(GameDiscountFragment.class, R.id.smartRefresh);
        loadMore(refresh);
        assertEquals(13, count(list));
        // A pull at the top, and the list scrolled to its end before the reply comes.
        synchronized (AppRun.server) {
            // The pull and the scroll to the end both happen before the refresh's reply.
            swipe(refresh, 600);
            list.scrollBy(0, 1 << 20);
        }
        AppRun.frame(list);
        // The reply replaces the 13 rows with a first page of 10.
        assertEquals(10, count(list));
        // A load-more that fails keeps the rows.
        AppRun.data.addProperty("games", "坏数据");
        loadMore(refresh);
        // The failed load-more leaves the 10 rows as they are.
        assertEquals(10, count(list));
        assertEquals(View.VISIBLE, refresh.getVisibility());
        assertEquals(View.GONE, in(GameDiscountFragment.class, R.id.tv_no_data).getVisibility());
    }

    @Test
    public void serverListsTodayUpcomingAndAlreadyOpen() throws Exception {
        JsonObject servers = data.getAsJsonObject("servers");
        // Twelve servers opening today and twelve already open. Key "3" holds the one upcoming
        // server that 即将开服 lists.
        servers.add("1", many(servers.getAsJsonArray("1").get(0).getAsJsonObject(), "game_id", "今日", 12));
        servers.add("2", many(servers.getAsJsonArray("2").get(0).getAsJsonObject(), "game_id", "已开", 12));
        servers.add("3", many(servers.getAsJsonArray("2").get(0).getAsJsonObject(), "game_id", "将开", 1));
        start();
        tap(R.id.btn_server);
        View server = page(HomeServerFragment.class).getView();
        ViewPager pager = server.findViewById(R.id.view_pager);
        FragmentManager fm = page(HomeServerFragment.class).getChildFragmentManager();
        List<Fragment> pages = new ArrayList<>();
        // FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>, which finds
        // the three child pages.
        for (int i = 0; i < 3; i++) pages.add(fm.findFragmentByTag("android:switcher:" + pager.getId() + ":" + i));
        RecyclerView todayList = pages.get(0).getView().findViewById(R.id.recyclerView);
        assertEquals(10, count(todayList));
        // Server name and time come from the copied template entry.
        assertTrue(screen().containsAll(Arrays.asList("今日1", "星海3服", "今日 10:00")));
        loadMore(pages.get(0).getView().findViewById(R.id.smartRefresh));
        // The second page brings the last 2 of the 12.
        assertEquals(12, count(todayList));
        assertTrue(row(todayList, 11).contains("今日12"));
        // 即将开服 lists type 3.
        tap(withText(server, "即将开服"));
        // 即将开服 is page 1 of the server pager.
        assertEquals(1, pager.getCurrentItem());
        RecyclerView upcoming = pages.get(1).getView().findViewById(R.id.recyclerView);
        assertEquals(1, count(upcoming));
        assertTrue(row(upcoming, 0).contains("将开1"));
        tap(withText(server, "已开服"));
        assertEquals(2, pager.getCurrentItem());
        RecyclerView already = pages.get(2).getView().findViewById(R.id.recyclerView);
        // Already-open servers also come 10 to a page.
        assertEquals(10, count(already));
        loadMore(pages.get(2).getView().findViewById(R.id.smartRefresh));
        assertEquals(12, count(already));
        assertTrue(row(already, 11).contains("已开12"));
        tap(already.findViewHolderForAdapterPosition(11).itemView);
        // Row 11 is the twelfth copy, with id 112.
        assertEquals("112", started(GameDetActivity.class).getStringExtra("game_id"));
    }

    /** A pull (dy > 0) or a push at the end (dy < 0), without waiting for the replies. */
    private static void swipe(View refresh, int dy) {
        ((ViewGroup) refresh).getChildAt(0).scrollBy(0, dy > 0 ? -(1 << 20) : 1 << 20);
        // Only the touch is sent, with no wait for the replies that pull and loadMore wait for.
        touch(refresh, 0, dy);
        // 200 ms of looper time lets the drag's own handling run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void serverLoadMoreKeepsRowsOnFailureAndRunsOneAtATime() throws Exception {
        JsonObject servers = data.getAsJsonObject("servers");
        servers.add("1", many(servers.getAsJsonArray("1").get(0).getAsJsonObject(), "game_id", "今日", 12));
        servers.add("2", many(servers.getAsJsonArray("2").get(0).getAsJsonObject(), "game_id", "已开", 25));
        start();
        tap(R.id.btn_server);
        View server = page(HomeServerFragment.class).getView();
        ViewPager pager = server.findViewById(R.id.view_pager);
        FragmentManager fm = page(HomeServerFragment.class).getChildFragmentManager();
        View today = fm.findFragmentByTag("android:switcher:" + pager.getId() + ":0").getView();
        RecyclerView todayList = today.findViewById(R.id.recyclerView);
        // 今日开服: a failed load-more keeps the rows and is asked for again; past the end the rows stay.
        servers = AppRun.data.getAsJsonObject("servers");
        // The served servers object is kept so it can be put back after the failure.
        AppRun.data.addProperty("servers", "坏数据");
        loadMore(today.findViewById(R.id.smartRefresh));
        // Still 10 rows after the failure, and the list stays visible.
        assertEquals(10, count(todayList));
        assertEquals(View.VISIBLE, today.findViewById(R.id.smartRefresh).getVisibility());
        assertEquals(View.GONE, today.findViewById(R.id.tv_no_data).getVisibility());
        AppRun.data.add("servers", servers);
        // The failed page is asked for again, giving 12.
        loadMore(today.findViewById(R.id.smartRefresh));
        assertEquals(12, count(todayList));
        loadMore(today.findViewById(R.id.smartRefresh));
        assertEquals(12, count(todayList));
        assertEquals(View.VISIBLE, today.findViewById(R.id.smartRefresh).getVisibility());
        // 已开服: a second push while a load-more is on its way starts nothing.
        tap(withText(server, "已开服"));
        // The already-open page, found by its tag at position 2.
        View already = fm.findFragmentByTag("android:switcher:" + pager.getId() + ":2").getView();
        RecyclerView alreadyList = already.findViewById(R.id.recyclerView);
        View refresh = already.findViewById(R.id.smartRefresh);
        synchronized (AppRun.server) {
            swipe(refresh, -600);
            swipe(refresh, -600);
        }
        // Only one page was added, making 20. Had the second push also loaded, all 25 would show.
        AppRun.frame(main.getWindow().getDecorView());
        assertEquals(20, count(alreadyList));
        AppRun.data.addProperty("servers", "坏数据");
        loadMore(refresh);
        // A failed load-more keeps the 20 rows.
        assertEquals(20, count(alreadyList));
        assertEquals(View.VISIBLE, refresh.getVisibility());
        assertEquals(View.GONE, already.findViewById(R.id.tv_no_data).getVisibility());
        AppRun.data.add("servers", servers);
        loadMore(refresh);
        // The next load-more brings the last 5: 20 + 5 = 25.
        assertEquals(25, count(alreadyList));
        assertTrue(row(alreadyList, 24).contains("已开25"));
    }

    @Test
    public void rankingShowsTopThreeAndTheRest() throws Exception {
        JsonObject rankings = data.getAsJsonObject("rankings");
        // Twelve ranked games, 排行1 to 排行12, with relation_game_id 101 to 112.
        JsonArray ranks = many(rankings.getAsJsonArray("1").get(0).getAsJsonObject(), "relation_game_id", "排行", 12);
        // With sdk_version 0 the second slot reads 去玩游戏, and with discount_type 0 the third shows
        // no discount.
        ranks.get(1).getAsJsonObject().addProperty("sdk_version", 0);
        ranks.get(2).getAsJsonObject().addProperty("discount_type", 0);
        rankings.add("1", ranks);
        start();
        tap(R.id.btn_racking);
        View view = page(HomeRankingChildFragment.class).getView();
        // The first three games fill the three top slots.
        assertEquals(Arrays.asList("排行1", "排行2", "排行3"), Arrays.asList(text(view, R.id.tv_name_one), text(view, R.id.tv_name_two), text(view, R.id.tv_name_three)));
        assertEquals(Arrays.asList("下载游戏", "去玩游戏", "下载游戏"), Arrays.asList(text(view, R.id.btn_down_one), text(view, R.id.btn_down_two), text(view, R.id.btn_down_three)));
        assertEquals("4.5折", text(view, R.id.tv_zhekou_one));
        // The orange label reads on its button: the fill is far lighter than the text.
        int fill = ImageIO.read(main.getResources().openRawResource(R.drawable.ranking_down_btn_bg)).getRGB(60, 24);
        // The fill must be more than 60 brighter in luma than the label's text colour.
        assertTrue(luma(fill) - luma(((TextView) view.findViewById(R.id.btn_down_one)).getCurrentTextColor()) > 60);
        assertEquals(View.GONE, view.findViewById(R.id.tv_zhekou_three).getVisibility());
        RecyclerView rest = view.findViewById(R.id.recy_game);
        // This list holds every rank, 10 to a page: after one load-more it has 12, with 排行12 at
        // position 11.
        assertEquals(10, count(rest));
        loadMore(view.findViewById(R.id.SmartRefresh));
        assertEquals(12, count(rest));
        assertTrue(row(rest, 11).contains("排行12"));
        tap(rest.findViewHolderForAdapterPosition(11).itemView);
        assertEquals("112", started(GameDetActivity.class).getStringExtra("game_id"));
        // Back at the top: slot two opens its game.
        pull(view.findViewById(R.id.SmartRefresh));
        // A pull reloads the first page of 10.
        assertEquals(10, count(rest));
        tap(view.findViewById(R.id.ll_layout_top_two));
        // Slot two is 排行2, with id 102.
        assertEquals("102", started(GameDetActivity.class).getStringExtra("game_id"));
        // Two ranked games: the third slot and the list stay empty; none: no data.
        AppRun.data.getAsJsonObject("rankings").add("1", many(ranks.get(0).getAsJsonObject(), "relation_game_id", "排行", 2));
        // Two ranked games: the third slot becomes INVISIBLE, keeping its space, and the list is
        // hidden.
        pull(view.findViewById(R.id.SmartRefresh));
        assertEquals(View.INVISIBLE, view.findViewById(R.id.ll_layout_top_three).getVisibility());
        assertEquals(View.GONE, rest.getVisibility());
        AppRun.data.getAsJsonObject("rankings").add("1", new JsonArray());
        // No ranked games at all: the no-data text shows.
        pull(view.findViewById(R.id.SmartRefresh));
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_no_data).getVisibility());
    }

    @Test
    public void rankingRefreshKeepsItsRowsTillTheReplyAndRetriesAFailedPage() throws Exception {
        JsonObject rankings = data.getAsJsonObject("rankings");
        JsonArray ranks = many(rankings.getAsJsonArray("1").get(0).getAsJsonObject(), "relation_game_id", "排行", 12);
        rankings.add("1", ranks);
        start();
        tap(R.id.btn_racking);
        View view = page(HomeRankingChildFragment.class).getView();
        View refresh = view.findViewById(R.id.SmartRefresh);
        RecyclerView rest = view.findViewById(R.id.recy_game);
        // A pull, a tap on slot two and a second pull before the reply: the slot opens its game, one list comes back.
        synchronized (AppRun.server) {
            // A pull, a slot tap and a second pull, all before the first reply.
            swipe(refresh, 600);
            view.findViewById(R.id.ll_layout_top_two).performClick();
            swipe(refresh, 600);
        }
        AppRun.frame(main.getWindow().getDecorView());
        // The slot tapped while the refresh was waiting still opens game 102.
        assertEquals("102", started(GameDetActivity.class).getStringExtra("game_id"));
        // The two pulls leave one list of 10, not 20.
        assertEquals(10, count(rest));
        // A failed load-more is asked for again by the next one.
        rankings = AppRun.data.getAsJsonObject("rankings");
        // The served rankings object is kept, then replaced with a string so the next load-more
        // fails.
        AppRun.data.addProperty("rankings", "坏数据");
        loadMore(refresh);
        // The failed load-more keeps the 10 rows.
        assertEquals(10, count(rest));
        AppRun.data.add("rankings", rankings);
        loadMore(refresh);
        // The failed page is asked for again, giving all 12.
        assertEquals(12, count(rest));
        assertTrue(row(rest, 11).contains("排行12"));
        // No ranked games, then a reload with some: the list is back in place of the no-data text.
        rankings.add("1", new JsonArray());
        // An empty ranking hides the refresh layout.
        pull(refresh);
        assertEquals(View.GONE, refresh.getVisibility());
        rankings.add("1", ranks);
        // topSY reloads the page with the twelve ranks back in the served data.
        page(HomeRankingChildFragment.class).topSY();
        AppRun.frame(main.getWindow().getDecorView());
        assertEquals(View.VISIBLE, refresh.getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.tv_no_data).getVisibility());
        assertEquals(10, count(rest));
    }

    private static int luma(int rgb) {
        // Weighted brightness from 0 to 255 of the red, green and blue bytes, with weights of 299,
        // 587 and 114 per thousand. White gives 255 and pure red gives 299 * 255 / 1000 = 76.
        return (299 * (rgb >> 16 & 255) + 587 * (rgb >> 8 & 255) + 114 * (rgb & 255)) / 1000;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
