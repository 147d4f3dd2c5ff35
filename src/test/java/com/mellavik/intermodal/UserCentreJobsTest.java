/*
 * Drives the app's gift centre, the my-gifts screen, the 我的 tab and the screens it opens through
 * real taps on a Robolectric device. Each test edits the JSON in data first, then calls start to
 * sign in or not, serve that JSON and launch the home activity. After launch, edits go to
 * AppRun.data, which the server answers from. tap and opened advance the app after every step: tap
 * clicks and lets replies and a frame through, and opened builds the activity the app last asked
 * for. row, text, texts and pageTexts find views by their shown text, so the checks follow what a
 * user would see.
 */
package com.mellavik.intermodal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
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
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mellavik.intermodal.db.DBUser;
import com.mellavik.intermodal.db.SQLiteDbHelper;
import com.mellavik.intermodal.http.HttpCom;
import com.mellavik.intermodal.tools.BusManager;
import com.mellavik.intermodal.tools.Constant;
import com.mellavik.intermodal.tools.SharedPreferencesUtils;
import com.mellavik.intermodal.ui.activity.*;
import com.mellavik.intermodal.ui.fragment.*;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The gift centre, my gifts, the 我的 tab and its screens, run from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class UserCentreJobsTest {

    /**
     * The JSON that start hands to AppRun.serve; tests change it before start, since user1
     * switches to AppRun.data once main is set.
     */
    private JsonObject data;
    /**
     * The home activity from AppRun.launch; null until start, which user1 uses to tell
     * before-launch from after-launch.
     */
    private Activity main;

    /**
     * Clears static state that lives across tests in one JVM: bus subscribers, cached home data,
     * remembered form fields and static activity or fragment instances, so no test sees another's
     * screens.
     */
    @Before
    public void setUp() throws Exception {
        data = AppRun.read("src/test/resources/data.json");
        BusManager.getInstance().getBus().clear();
        Constant.homeData = null;
        Constant.EDT_ACCOUNT = Constant.EDT_PASSWORD = Constant.EDT_PASSWORD_AGAIN = null;
        HomeGiftFragment.instance = null;
        MyGiftExpiredFragment.instance = null;
        RegisterPhoneActivity.instance = null;
        LoginAccountActivity.instance = null;
        LoginPhoneActivity.instance = null;
        // Stores the agreement flag as false before any activity launches, so every test starts
        // from the same stored value.
        SharedPreferencesUtils.setShowAgreement(RuntimeEnvironment.getApplication(), false);
    }

    // ---- Gifts

    /** The gift centre shows each game with its pack count and packs; the button follows VIP and claims. */
    @Test
    public void giftCentreListsGamesAndPacks() throws Exception {
        // Signed in as player01, whose VIP level shows as V2 on the 我的 tab.
        start(true);
        tap(main.findViewById(R.id.btn_gift));
        assertTrue(texts(main).containsAll(List.of("星海远航", "新手礼包", "钻石x100，加速卡x5", "VIP2专属礼包", "VIP5豪华礼包", "竹林剑影", "入门礼包")));
        // tv_num holds the game's pack count: three packs for 星海远航, one for 竹林剑影.
        assertEquals("3", ((TextView) row(main, "星海远航").findViewById(R.id.tv_num)).getText().toString());
        assertEquals("1", ((TextView) row(main, "竹林剑影").findViewById(R.id.tv_num)).getText().toString());
        TextView vip2 = row(main, "VIP2专属礼包").findViewById(R.id.btn_lingqu);
        TextView vip5 = row(main, "VIP5豪华礼包").findViewById(R.id.btn_lingqu);
        assertEquals("领取", vip2.getText().toString());
        // White text marks a pack player01 may claim; the VIP5 pack gets grey 0xff999999 because
        // it is above level 2.
        assertEquals(0xffffffff, vip2.getCurrentTextColor());
        assertEquals("领取", vip5.getText().toString());
        assertEquals(0xff999999, vip5.getCurrentTextColor());
        // player01 has already received 入门礼包, so its button offers 复制 instead of 领取.
        assertEquals("复制", ((TextView) row(main, "入门礼包").findViewById(R.id.btn_lingqu)).getText().toString());

        // Another account (VIP0) signs in: the page asks for its level, and the VIP2 pack greys out.
        DBUser other = new DBUser();
        // A second user in the local database, with no VIP level in the served data, becomes the
        // signed-in one. LoginNotice makes the page reload, and the frame lets the new level
        // arrive.
        other.id = "2";
        other.token = "token-player02";
        other.account = "player02";
        SQLiteDbHelper.addUser(other);
        BusManager.getInstance().LoginNotice();
        AppRun.frame(main.getWindow().getDecorView());
        assertEquals(0xff999999, ((TextView) row(main, "VIP2专属礼包").findViewById(R.id.btn_lingqu)).getCurrentTextColor());
    }

    /** No gifts: the no-data view instead of the list. */
    @Test
    public void emptyGiftCentreShowsNoData() throws Exception {
        // An empty array, not a missing key, so the page parses a valid reply with no packs.
        data.add("gifts", new JsonArray());
        start(false);
        tap(main.findViewById(R.id.btn_gift));
        assertTrue(texts(main).contains("暂无礼包"));
        assertEquals(View.GONE, main.findViewById(R.id.sf_layout).getVisibility());
    }

    /** After a failed load the list comes back with the next one; a failed load-more keeps it. */
    @Test
    public void giftCentreComesBackAfterAFailedLoad() throws Exception {
        // Keeps the real packs, then swaps in a string so the first load cannot parse and the page
        // falls back to its no-data view.
        JsonArray gifts = data.getAsJsonArray("gifts");
        data.addProperty("gifts", "坏数据");
        start(false);
        tap(main.findViewById(R.id.btn_gift));
        assertTrue(texts(main).contains("暂无礼包"));
        // After launch the server reads AppRun.data, so the packs go back there before the sign-in
        // notice triggers the reload.
        AppRun.data.add("gifts", gifts);
        AppRun.signIn(); // player01 signs in: the page loads again
        BusManager.getInstance().LoginNotice();
        AppRun.frame(main.getWindow().getDecorView());
        View list = main.findViewById(R.id.sf_layout);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertTrue(texts(main).contains("新手礼包"));
        // Breaks the data again so only the load-more that follows fails.
        AppRun.data.addProperty("gifts", "坏数据");
        long t = SystemClock.uptimeMillis();
        // Six events 20 ms apart: DOWN at y=400, four MOVEs, and UP at y=100 (400 − 60·5), a 300
        // px upward drag at the list's end.
        for (int i = 0; i <= 5; i++) { // a push up at the end of the list: load more
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, 100, 400 - 60 * i, 0));
        }
        AppRun.frame(list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertTrue(texts(main).contains("新手礼包"));
    }

    /** Receiving a pack shows its code, turns the button into a grey 复制, and the dialog copies the code. */
    @Test
    public void receivingAGiftShowsItsCode() throws Exception {
        start(true);
        tap(main.findViewById(R.id.btn_gift));
        tap(row(main, "新手礼包").findViewById(R.id.btn_lingqu));
        // The claim dialog is a DialogFragment added under the tag ReceiveGiftsDialog; its view
        // lives in its own window, not in main's.
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("ReceiveGiftsDialog");
        View view = dialog.getDialog().getWindow().getDecorView();
        assertEquals("XH101A7K2", ((TextView) view.findViewById(R.id.tv_code)).getText().toString());
        tap(view.findViewById(R.id.btn_copy));
        assertEquals("XH101A7K2", clip());
        assertEquals("礼包码复制成功", ShadowToast.getTextOfLatestToast());
        TextView button = row(main, "新手礼包").findViewById(R.id.btn_lingqu);
        assertEquals("复制", button.getText().toString());
        // The grey background is checked by the drawable's resource id, since its colour cannot be
        // read off the view.
        assertEquals(R.drawable.btn_gift_hui_bg, shadowOf(button.getBackground()).getCreatedFromResId());
        // The claim reaches the server data: player01's received list grows from one entry to two.
        assertEquals(2, user1().getAsJsonObject("gifts").getAsJsonArray("received").size());
    }

    /** A pack above the user's VIP level is refused without asking the server. */
    @Test
    public void receivingAboveTheVipLevelFails() throws Exception {
        start(true);
        tap(main.findViewById(R.id.btn_gift));
        tap(row(main, "VIP5豪华礼包").findViewById(R.id.btn_lingqu));
        assertEquals("领取失败！", ShadowToast.getTextOfLatestToast());
        assertNull(((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("ReceiveGiftsDialog"));
        // Still one entry, so no claim request reached the server.
        assertEquals(1, user1().getAsJsonObject("gifts").getAsJsonArray("received").size());
    }

    /** 复制 on a received pack copies its code. */
    @Test
    public void copyingAReceivedCode() throws Exception {
        start(true);
        tap(main.findViewById(R.id.btn_gift));
        tap(row(main, "入门礼包").findViewById(R.id.btn_lingqu));
        assertEquals("ZL201X8Q4", clip());
        assertEquals("礼包码复制成功", ShadowToast.getTextOfLatestToast());
    }

    /** A pack's row opens its detail. */
    @Test
    public void giftRowOpensItsDetail() throws Exception {
        start(false);
        tap(main.findViewById(R.id.btn_gift));
        tap(row(main, "VIP2专属礼包"));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // peekNextStartedActivity leaves the intent queued, so opened below can still build the
        // detail screen from it.
        assertEquals("102", intent.getStringExtra("gift_id"));
        assertTrue(texts(opened(GiftDetActivity.class)).contains("礼包详情"));
    }

    /**
     * Opens 我的礼包 from the 我的 tab and returns the built MyGiftActivity; start must run first.
     */
    private Activity myGifts() throws Exception {
        tap(main.findViewById(R.id.btn_my));
        tap(row(main, "我的礼包"));
        return opened(MyGiftActivity.class);
    }

    /** My received gifts with their codes; 复制 copies one, an empty code can't be copied. */
    @Test
    public void myReceivedGiftsAndTheirCodes() throws Exception {
        // Adds a second received gift copied from the first, under another game and with an empty
        // novice field, so one row has no code to copy.
        JsonArray received = user1().getAsJsonObject("gifts").getAsJsonArray("received");
        JsonObject second = received.get(0).getAsJsonObject().deepCopy();
        second.addProperty("game_name", "星海远航");
        second.addProperty("novice", "");
        received.add(second);
        start(true);
        Activity gifts = myGifts();
        // A row's title is the game name followed by the pack name, hence 竹林剑影入门礼包.
        assertTrue(texts(gifts).containsAll(List.of("竹林剑影入门礼包", "有效期：2024-06-01至2024-12-31", "ZL201X8Q4", "星海远航入门礼包")));
        tap(row(gifts, "竹林剑影入门礼包").findViewById(R.id.btn_copy));
        assertEquals("ZL201X8Q4", clip());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        tap(row(gifts, "星海远航入门礼包").findViewById(R.id.btn_copy));
        assertEquals("复制失败，兑换码为空", ShadowToast.getTextOfLatestToast());
        // The failed copy leaves the clipboard holding the earlier code.
        assertEquals("ZL201X8Q4", clip());
    }

    /** Deleting an expired gift after confirming; the list comes back without it. */
    @Test
    public void deletingAnExpiredGift() throws Exception {
        // A copy with a new id and name gives the expired list two rows, so deleting one can be
        // checked against the one that stays.
        JsonArray overdue = user1().getAsJsonObject("gifts").getAsJsonArray("overdue");
        JsonObject second = overdue.get(0).getAsJsonObject().deepCopy();
        second.addProperty("id", 3);
        second.addProperty("gift_name", "春节礼包");
        overdue.add(second);
        start(true);
        Activity gifts = myGifts();
        tap(gifts.findViewById(R.id.btn_tab_expired));
        assertTrue(texts(gifts).containsAll(List.of("星海远航公测礼包", "星海远航春节礼包", "有效期：2024-01-01至2024-03-31")));
        tap(row(gifts, "星海远航春节礼包").findViewById(R.id.btn_delate));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("确认删除过期礼包？", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        tap(dialog.findViewById(R.id.btn_confirm));
        // Confirming dismisses the dialog, and the list reloads from the server data.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        List<String> texts = texts(gifts);
        assertTrue(texts.contains("星海远航公测礼包"));
        assertFalse(texts.contains("星海远航春节礼包"));
    }

    // ---- User centre

    /** Signed in, the 我的 tab shows the profile, balances, points, VIP level and the unread dots. */
    @Test
    public void myTabShowsTheAccount() throws Exception {
        // A string balance, to show it is formatted with two decimals: "36.5" appears as 36.50.
        user1().addProperty("bind_balance", "36.5");
        start(true);
        tap(main.findViewById(R.id.btn_my));
        assertTrue(texts(main).containsAll(List.of("星海旅人", "V2", "账号：player01", "绑定手机：13800000001", "128.00", "36.50", "520")));
        assertEquals(View.GONE, main.findViewById(R.id.layout_nologin).getVisibility());
        // Both unread dots show because player01's messages include an unread one (see
        // readingMessages).
        assertEquals(View.VISIBLE, main.findViewById(R.id.ico_msg_weidu).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_msg_weidu).getVisibility());
        // Showing the account also stores its name as the last login account.
        assertEquals("player01", SharedPreferencesUtils.getLoginAccount(main));
    }

    /** A refused user-info request signs the user out and the gift centre reloads as signed out. */
    @Test
    public void refusedUserInfoSignsOut() throws Exception {
        start(true);
        tap(main.findViewById(R.id.btn_gift));
        assertEquals("复制", ((TextView) row(main, "入门礼包").findViewById(R.id.btn_lingqu)).getText().toString());
        // Changes player01's token in the live data after launch, so the next user-info request is
        // refused and the local user is removed.
        user1().addProperty("token", "expired");
        tap(main.findViewById(R.id.btn_my));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(SQLiteDbHelper.getUser());
        // Back on the gift centre the page has reloaded signed out, so the received pack offers 领取
        // again.
        tap(main.findViewById(R.id.btn_gift));
        assertEquals("领取", ((TextView) row(main, "入门礼包").findViewById(R.id.btn_lingqu)).getText().toString());
    }

    /** 登录 opens the login screen, and so does every gated entry while signed out. */
    @Test
    public void signedOutEntriesOpenLogin() throws Exception {
        start(false);
        tap(main.findViewById(R.id.btn_gift));
        tap(row(main, "新手礼包").findViewById(R.id.btn_lingqu));
        assertEquals(LoginAccountActivity.class.getName(), started());
        tap(main.findViewById(R.id.btn_my));
        assertEquals(View.GONE, main.findViewById(R.id.layout_logined).getVisibility());
        // Each gated entry in turn must start the login screen; started consumes the intent, so
        // each check sees only its own tap.
        for (int id : new int[]{R.id.btn_layout_ptb, R.id.btn_layout_bindPTB, R.id.btn_layout_point, R.id.img_head_icon, R.id.btn_msg}) {
            tap(main.findViewById(id));
            assertEquals(LoginAccountActivity.class.getName(), started());
        }
        tap(row(main, "我的游戏"));
        assertEquals(LoginAccountActivity.class.getName(), started());
        tap(main.findViewById(R.id.btn_login));
        assertTrue(texts(opened(LoginAccountActivity.class)).contains("账号登录"));
    }

    /**
     * Goes 我的 → 注册 → the phone screen → its switch to the account screen, and returns the built
     * RegisterAccountActivity.
     */
    private Activity registerScreen() throws Exception {
        tap(main.findViewById(R.id.btn_my));
        tap(main.findViewById(R.id.btn_register));
        Activity phone = opened(RegisterPhoneActivity.class);
        tap(phone.findViewById(R.id.btn_to_account));
        return opened(RegisterAccountActivity.class);
    }

    /**
     * Sets all three fields at once; each setText can change whether the next button is enabled.
     */
    private static void fill(Activity register, String account, String password, String again) {
        ((EditText) register.findViewById(R.id.edt_account)).setText(account);
        ((EditText) register.findViewById(R.id.edt_password)).setText(password);
        ((EditText) register.findViewById(R.id.edt_password_agn)).setText(again);
    }

    /** Register through the phone screen to the account screen; bad input is refused, a good account signs in. */
    @Test
    public void registeringAnAccount() throws Exception {
        start(false);
        Activity register = registerScreen();
        TextView next = register.findViewById(R.id.btn_next);
        assertEquals("同意协议并注册", next.getText().toString());
        fill(register, "newbie01", "123456", "");
        // With the second password empty the button stays disabled, so a tap would do nothing.
        assertFalse(next.isEnabled());
        // Each row holds account, password, repeated password and the toast expected: too short an
        // account, too short a password, mismatched passwords, and an existing account.
        String[][] refused = {
            {"abc12", "123456", "123456", "账号为6-15位字母或数字组合"},
            {"newbie01", "12345", "12345", "密码为6-15位字母或数字组合"},
            {"newbie01", "123456", "654321", "两次输入的密码不一致"},
            {"player01", "123456", "123456", "该账号已被注册"}};
        for (String[] c : refused) {
            fill(register, c[0], c[1], c[2]);
            tap(next);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            // A refused registration must not sign anyone in.
            assertNull(SQLiteDbHelper.getUser());
        }
        fill(register, "newbie01", "123456", "123456");
        tap(next);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The new account is appended as the third user, index 2, and gets id 3.
        JsonObject saved = AppRun.data.getAsJsonArray("users").get(2).getAsJsonObject();
        assertEquals("newbie01", saved.get("account").getAsString());
        DBUser user = SQLiteDbHelper.getUser();
        assertEquals(saved.get("token").getAsString(), user.token);
        assertEquals("3", user.id);
        assertTrue(register.isFinishing());
        // A successful registration also closes the phone screen it came from, through its static
        // instance.
        assertTrue(RegisterPhoneActivity.instance.isFinishing());
        // Switching tabs and back makes 我的 show the new account.
        tap(main.findViewById(R.id.btn_game));
        tap(main.findViewById(R.id.btn_my));
        assertTrue(texts(main).contains("账号：newbie01"));
    }

    /** Registration closed on the server: the register button says so and opens nothing. */
    @Test
    public void registerRefusedWhenBanned() throws Exception {
        // The flag goes into the served data, so the register button checks it before opening any
        // screen.
        data.addProperty("register_ban", true);
        start(false);
        tap(main.findViewById(R.id.btn_my));
        tap(main.findViewById(R.id.btn_register));
        assertEquals("暂不开放注册", ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }

    /** The agreement's title from the server opens its page; an empty address says so. */
    @Test
    public void readingTheAgreement() throws Exception {
        // Gives the agreement a title the test can find on screen and tap.
        data.getAsJsonObject("agreement").addProperty("post_title", "《盒子用户协议》");
        start(false);
        Activity register = registerScreen();
        tap(text(register, "《盒子用户协议》"));
        WebViewActivity web = opened(WebViewActivity.class);
        assertTrue(texts(web).contains("《盒子用户协议》"));
        // The web view loads the agreement url from the server data, resolved against
        // HttpCom.domainUrl.
        assertEquals(HttpCom.domainUrl + "/mobile/agreement", shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        // With the url emptied, the agreement link on a freshly built account screen has no page
        // to open, and the screen toasts instead.
        AppRun.data.getAsJsonObject("agreement").addProperty("url", "");
        // Back to the phone screen and forward again, so the account screen reloads the agreement.
        tap(register.findViewById(R.id.btn_to_phone));
        tap(RegisterPhoneActivity.instance.findViewById(R.id.btn_to_account));
        tap(text(opened(RegisterAccountActivity.class), "《盒子用户协议》"));
        assertEquals("注册协议为空", ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }

    /** The signed-in header and avatar open the profile. */
    @Test
    public void headerOpensTheProfile() throws Exception {
        start(true);
        tap(main.findViewById(R.id.btn_my));
        tap(main.findViewById(R.id.img_head_icon));
        assertEquals(UserInfoActivity.class.getName(), started());
        tap(main.findViewById(R.id.layout_logined));
        opened(UserInfoActivity.class);
    }

    /** The messages, unread ones marked, and 查看 opening the coupon page through an auth code. */
    @Test
    public void readingMessages() throws Exception {
        start(true);
        tap(main.findViewById(R.id.btn_my));
        tap(main.findViewById(R.id.btn_msg));
        Activity msgs = opened(MyMsgActivity.class);
        assertTrue(texts(msgs).containsAll(List.of("代金券到账", "您获得一张5元代金券，已放入账户。", "2024-06-02 09:00", "欢迎加入", "感谢注册，祝您游戏愉快。")));
        View unread = row(msgs, "代金券到账");
        View read = row(msgs, "欢迎加入");
        assertEquals(View.VISIBLE, unread.findViewById(R.id.pint).getVisibility());
        // Unread titles use the lan colour and show the pint dot and the 查看 button; read ones are
        // hui_666 with neither.
        assertEquals(msgs.getColor(R.color.lan), ((TextView) unread.findViewById(R.id.tv_title)).getCurrentTextColor());
        assertEquals(View.GONE, read.findViewById(R.id.pint).getVisibility());
        assertEquals(msgs.getColor(R.color.hui_666), ((TextView) read.findViewById(R.id.tv_title)).getCurrentTextColor());
        assertEquals(View.GONE, read.findViewById(R.id.btn_see).getVisibility());
        tap(unread.findViewById(R.id.btn_see));
        // getNextStartedActivity consumes the intent; the page opens with its title bar hidden.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(web.getBooleanExtra("hide_title", false));
        // The coupon address is carried Base64-encoded after /redirect_url/ in the url extra;
        // redirectOf decodes it.
        assertEquals(HttpCom.COUPON_URL + "/type/1", redirectOf(web));
    }

    /** The platform-coin balance, and 充值 opening the recharge page signed in. */
    @Test
    public void platformCoinBalanceAndRecharge() throws Exception {
        start(true);
        tap(main.findViewById(R.id.btn_my));
        tap(main.findViewById(R.id.btn_layout_ptb));
        Activity balance = opened(BalanceActivity.class);
        assertTrue(texts(balance).containsAll(List.of("我的游戏币", "128.00")));
        tap(balance.findViewById(R.id.btn_ok));
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(HttpCom.RECHARGE_URL, redirectOf(web));
        // Fetches the url over HTTP to check that the served page is the recharge page.
        String page = new OkHttpClient().newCall(new Request.Builder().url(web.getStringExtra("url")).build()).execute().body().string();
        assertTrue(page.contains("平台币充值"));
    }

    /** The bound coins per game; a refused request shows the error text. */
    @Test
    public void boundCoinBalances() throws Exception {
        start(true);
        tap(main.findViewById(R.id.btn_my));
        tap(main.findViewById(R.id.btn_layout_bindPTB));
        Activity balance = opened(BalanceActivity.class);
        assertTrue(texts(balance).containsAll(List.of("我的绑定游戏币", "星海远航", "30.00", "竹林剑影", "6.50")));
        user1().addProperty("token", "expired");
        // The 我的 tab in main is still there behind the balance screen, so the entry can be tapped
        // again with the expired token.
        tap(main.findViewById(R.id.btn_layout_bindPTB));
        balance = opened(BalanceActivity.class);
        assertEquals(View.VISIBLE, balance.findViewById(R.id.tv_error).getVisibility());
        // A refused request hides the list and shows the error text.
        assertEquals(View.GONE, balance.findViewById(R.id.recycler_view).getVisibility());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    /** 积分 opens the points mall signed in. */
    @Test
    public void pointsOpenTheMall() throws Exception {
        start(true);
        tap(main.findViewById(R.id.btn_my));
        tap(main.findViewById(R.id.btn_layout_point));
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HttpCom.MALL_TASK_URL, redirectOf(web));
    }

    /** The two grids' tiles; 代金券 opens its page (the 玩家常用 tiles: ServiceJobsTest), 我的游戏, 我的礼包 and 游戏账单 their screens. */
    @Test
    public void gridTiles() throws Exception {
        start(true);
        tap(main.findViewById(R.id.btn_my));
        assertTrue(texts(main).containsAll(List.of("代金券", "邀请奖励", "试玩有奖", "小号管理", "我的返利", "我的游戏", "我的礼包", "游戏账单")));
        tap(row(main, "代金券"));
        assertEquals(WebViewActivity.class.getName(), started());
        tap(row(main, "我的游戏"));
        opened(MyGameActivity.class);
        tap(row(main, "我的礼包"));
        opened(MyGiftActivity.class);
        tap(row(main, "游戏账单"));
        opened(GameBillActivity.class);
    }

    /** The game bill with its total and orders; a failed load-more keeps them; no orders: the empty view. */
    @Test
    public void gameBill() throws Exception {
        start(true);
        tap(main.findViewById(R.id.btn_my));
        tap(row(main, "游戏账单"));
        Activity bill = opened(GameBillActivity.class);
        assertTrue(texts(bill).containsAll(List.of("￥98.00", "星海远航", "￥68.00", "订单号：202406010001", "竹林剑影", "订单号：202406030002")));
        // A string in place of the orders array makes the next page fail to parse.
        user1().getAsJsonObject("bills").addProperty("data", "维护中"); // a failed load-more keeps the orders shown
        View refresh = bill.findViewById(R.id.smartRefresh);
        // A 600 px upward drag, from y=900 to y=300 over 100 ms, pulls the refresh layout's
        // load-more.
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 900, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 300, 0));
        // settle lets the failing reply arrive before the orders are checked again.
        AppRun.settle();
        assertTrue(texts(bill).contains("订单号：202406030002"));
        assertEquals(View.GONE, bill.findViewById(R.id.layout_no_data).getVisibility());
        // An empty orders array makes a reopened bill show its empty view and hide the total.
        user1().getAsJsonObject("bills").add("data", new JsonArray());
        tap(row(main, "游戏账单"));
        bill = opened(GameBillActivity.class);
        assertEquals(View.VISIBLE, bill.findViewById(R.id.layout_no_data).getVisibility());
        assertEquals(View.GONE, bill.findViewById(R.id.layout_price).getVisibility());
    }

    // ---- Cross-cutting

    /** After registering, the BT, 手游, H5, gift-centre and detail-gift pages load again. */
    @Test
    public void pagesReloadAfterRegistering() throws Exception {
        start(false);
        FragmentActivity home = (FragmentActivity) main;
        tap(row(main, "星海远航"));
        FragmentActivity detail = opened(GameDetActivity.class);
        // Opens the detail's gift tab, then moves main to the gift centre, so both gift pages have
        // loaded once before the data changes.
        tap(text(detail, "礼包"));
        tap(main.findViewById(R.id.btn_gift));
        assertTrue(pageTexts(detail, GameDetGiftFragment.class).contains("新手礼包|"));
        // Rewrites the data as text: every game_name value gets 新 in front (星海远航 becomes 新星海远航),
        // then 新手礼包 becomes 首充礼包.
        String renamed = AppRun.data.toString().replace("\"game_name\":\"", "\"game_name\":\"新").replace("新手礼包", "首充礼包");
        // Copies each top-level member back into AppRun.data, so the object the server answers
        // from is the one that changes.
        JsonParser.parseString(renamed).getAsJsonObject().entrySet().forEach(e -> AppRun.data.add(e.getKey(), e.getValue()));
        Activity register = registerScreen();
        fill(register, "newbie01", "123456", "123456");
        tap(register.findViewById(R.id.btn_next));
        AppRun.frame(main.getWindow().getDecorView());
        AppRun.frame(detail.getWindow().getDecorView());
        // pageTexts ends every text with '|', so "新星海远航|" matches only a whole text and not a
        // longer title.
        assertTrue(pageTexts(home, GameBTFragment.class).contains("新星海远航|"));
        assertTrue(pageTexts(home, GameSYFragment.class).contains("新星海远航|"));
        assertTrue(pageTexts(home, GameH5Fragment.class).contains("新萌宠消消看|"));
        assertTrue(pageTexts(home, HomeGiftFragment.class).contains("首充礼包|"));
        assertTrue(pageTexts(detail, GameDetGiftFragment.class).contains("首充礼包|"));
    }

    // ---- helpers

    /** player01 in the data: the test's before the start, the stand-in's live data after. */
    private JsonObject user1() {
        // Before launch the users are in data, after launch in AppRun.data; edits on the wrong one
        // would not reach the server.
        return (main == null ? data : AppRun.data).getAsJsonArray("users").get(0).getAsJsonObject();
    }

    /** Starts the app, signed in as player01 or signed out. */
    private void start(boolean signedIn) throws Exception {
        // Signs in before serving and launching, so the first screens load already signed in.
        if (signedIn) {
            AppRun.signIn();
        }
        AppRun.serve(data);
        main = AppRun.launch(null);
    }

    /** Taps the view, then lets the replies in and a frame draw. */
    private static void tap(View view) throws Exception {
        // performClick runs the click listener without touch events; frame then lets the replies
        // arrive and the root view draw.
        view.performClick();
        AppRun.frame(view.getRootView());
    }

    /** Starts the screen the app asked for last, as Android would, and checks its class. */
    private static <T extends Activity> T opened(Class<T> type) throws Exception {
        // Takes the next started intent off the queue, fails if there is none or it is for another
        // class, and builds the activity from that intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // settle lets the new screen's requests complete before the caller checks it.
        AppRun.settle();
        return activity;
    }

    /**
     * Consumes the next started intent and returns its class name, or null when nothing was
     * started.
     */
    private static String started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Shown texts of the activity's whole window, dialogs in their own windows excluded.
     */
    private static List<String> texts(Activity activity) {
        return AppRun.texts(activity.getWindow().getDecorView());
    }

    /** The page of this class in the activity, searched through the fragments' own fragments too. */
    private static <T extends Fragment> T page(FragmentManager fm, Class<T> type) {
        // Depth first: each fragment is checked, then the fragments it holds, before the next
        // sibling; null when none is found.
        for (Fragment f : fm.getFragments()) {
            T found = type.isInstance(f) ? type.cast(f) : page(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of a page, on screen or not. */
    private static String pageTexts(FragmentActivity activity, Class<? extends Fragment> type) {
        StringBuilder all = new StringBuilder();
        // Breadth first over the page's view tree; the page must exist and have a view. Only texts
        // whose parents are all visible count.
        List<View> views = new ArrayList<>(List.of(page(activity.getSupportFragmentManager(), type).getView()));
        while (!views.isEmpty()) {
            View view = views.remove(0);
            if (view instanceof TextView && view.isShown()) {
                all.append(((TextView) view).getText()).append('|');
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                views.add(((ViewGroup) view).getChildAt(i));
            }
        }
        return all.toString();
    }

    /** The text view on screen with this text under root. */
    private static TextView text(View root, String text) {
        // The view must be shown and have a visible part on screen, so a text laid out off screen
        // or in a hidden page is passed over.
        if (root.isShown() && root.getGlobalVisibleRect(new Rect()) && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Like the search above, but fails the test when no shown view has the text.
     */
    private static TextView text(Activity activity, String text) {
        TextView view = text(activity.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" on screen", view);
        return view;
    }

    /** The list row that shows this text. */
    private static View row(Activity activity, String text) {
        // Climbs from the text to the child directly under the list or grid; the text must sit
        // inside an AdapterView or RecyclerView.
        View view = text(activity, text);
        while (!(view.getParent() instanceof AdapterView || view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * The text of the first item in the primary clip, the one a copy put there; a copy must have
     * happened first.
     */
    private static String clip() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Decodes what follows /redirect_url/ (14 characters) in the url extra, with standard Base64.
     */
    private static String redirectOf(Intent web) {
        String url = web.getStringExtra("url");
        return new String(Base64.decode(url.substring(url.indexOf("/redirect_url/") + 14), Base64.DEFAULT));
    }
}
