/*
 * Drives MainActivity end to end under Robolectric. Each test edits the parsed JSON data and
 * serves it through start. It then reads dialogs, toasts, started intents and the service page's
 * WebView through Robolectric shadows. Static fields the app keeps between launches are reset in
 * setUp, so one test cannot read another's values. Helpers find the bottom bar, click and drain
 * the main looper, take the resumed fragment, and call the page's "xgsdk" JavaScript bridge by
 * reflection. A shadow of FileChooserParams.parseResult lets the chooser test turn a picked result
 * into URIs.
 */
package com.mellavik.intermodal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;


import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mellavik.intermodal.http.HttpCom;
import com.mellavik.intermodal.tools.BusManager;
import com.mellavik.intermodal.tools.Constant;
import com.mellavik.intermodal.tools.SharedPreferencesUtils;
import com.mellavik.intermodal.tools.smallAccountUtils.ZpWebChromeClient;
import com.mellavik.intermodal.ui.activity.AuthenticationActivity;
import com.mellavik.intermodal.ui.activity.BindMailActivity;
import com.mellavik.intermodal.ui.activity.BindPhoneActivity;
import com.mellavik.intermodal.ui.activity.GameDetActivity;
import com.mellavik.intermodal.ui.activity.LoginAccountActivity;
import com.mellavik.intermodal.ui.activity.MainActivity;
import com.mellavik.intermodal.ui.activity.MyAddressActivity;
import com.mellavik.intermodal.ui.dialog.PrivacyPolicyDialog;
import com.mellavik.intermodal.ui.dialog.UpdateDialog;
import com.mellavik.intermodal.ui.fragment.HomeGameFragment;
import com.mellavik.intermodal.ui.fragment.HomeGiftFragment;
import com.mellavik.intermodal.ui.fragment.HomeKefuFragment;
import com.mellavik.intermodal.ui.fragment.HomeMyFragment;
import com.mellavik.intermodal.ui.fragment.HomeSealFragment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The app shell (MainActivity: update check, privacy notice, launch jump, tabs, back) and the service page. */
@RunWith(RobolectricTestRunner.class)
public class AppShellJobsTest {

    /**
     * Read fresh before each test and edited before start serves it. A later start serves the
     * edited copy again, as the update test does with version "1".
     */
    private JsonObject data;

    @Before
    public void setUp() throws Exception {
        // A fresh read keeps one test's edits, such as an emptied version or qq, out of the next
        // test.
        data = AppRun.read("src/test/resources/data.json");
        // These are static and outlive a single launch. Without clearing them, the serverQQ
        // assertion in the update test could pass on a number left by an earlier test.
        BusManager.getInstance().getBus().clear();
        Constant.serverQQ = null;
        HomeKefuFragment.mUploadMsgs = null;
        HomeKefuFragment.mUploadMsg = null;
    }

    /** The bottom tab bar: the pages hold views of the same ids, the bar is a child of the screen's root. */
    private static View bar(Activity main) {
        // The content frame's first child is the screen's root layout. The bar is searched among
        // that root's direct children only, so same-id views inside the pages are never matched.
        ViewGroup root = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        // There is no upper bound. If no child has the id, getChildAt returns null past the end
        // and the next call throws.
        for (int i = 0; ; i++) {
            if (root.getChildAt(i).getId() == R.id.layout_bottom) {
                return root.getChildAt(i);
            }
        }
    }

    private static void click(Activity main, int id) {
        // Looking the id up inside the bar ensures the tab button is clicked, not a page view that
        // shares its id.
        click(bar(main), id);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Draining the main looper runs the work the click posted, such as fragment switches,
        // before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity start(boolean agreed, Intent extras) throws Exception {
        // The stored flag means "show the agreement", so it is the inverse of agreed. start(false,
        // …) leaves the privacy notice to appear unless the update dialog comes first.
        SharedPreferencesUtils.setShowAgreement(RuntimeEnvironment.getApplication(), !agreed);
        AppRun.serve(data);
        return (MainActivity) AppRun.launch(extras);
    }

    private static Intent gameId(int id) {
        // The extra is an int. launchGameIdOpensGameDetail checks that the app passes it on to the
        // detail page as the String "2".
        return new Intent().putExtra("game_id", id);
    }

    private static List<Dialog> shown(Class<? extends Dialog> type) {
        List<Dialog> list = new ArrayList<>();
        // ShadowDialog keeps every dialog shown during the test, dismissed ones included. Counts
        // therefore add up across launches, which is why the privacy test expects 2 after the
        // third launch.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d)) {
                list.add(d);
            }
        }
        return list;
    }

    private static Fragment page(MainActivity main) {
        // The current tab's page is taken to be the first resumed fragment. Returns null when none
        // is resumed.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isResumed()) {
                return f;
            }
        }
        return null;
    }

    private static Intent next(Activity activity) {
        // Each call consumes one started intent and returns null once all are read. Tests use that
        // null to prove nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String title(Intent intent) throws Exception {
        // Runs the target screen to resumed from the intent's own component, so a wrong class or
        // missing extra fails here rather than passing on the intent alone.
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        return ((TextView) screen.findViewById(R.id.tv_title)).getText().toString();
    }

    /** Opens the 客服 tab and returns its web view. */
    private static WebView kefu(MainActivity main) {
        click(main, R.id.btn_kefu);
        // Only valid right after the click, while the service page is the resumed fragment.
        return page(main).getView().findViewById(R.id.webview);
    }

    private static void bridge(WebView web, String method, Object... args) throws Exception {
        // The object the app registered with addJavascriptInterface under the name the page script
        // uses.
        Object js = shadowOf(web).getJavascriptInterface("xgsdk");
        // Matches by name alone and takes the first declared method with it. The arguments must
        // therefore fit that method's parameters.
        for (Method m : js.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method)) {
                // Page script can only reach methods carrying this annotation, so a bridge method
                // without it would be unreachable from the real page.
                assertTrue(method, m.isAnnotationPresent(JavascriptInterface.class));
                // Needed when the bridge class or method is not public; invoke would otherwise
                // throw IllegalAccessException.
                m.setAccessible(true);
                m.invoke(js, args);
                return;
            }
        }
        throw new AssertionError("no bridge method " + method);
    }

    // A newer server version shows the update dialog (and nothing else follows); an equal one doesn't.
    @Test
    public void updateCheckShowsUpdateDialogOnlyForNewerVersion() throws Exception {
        data.getAsJsonObject("about_us").addProperty("version", "2");
        // Privacy not agreed and a game id given, so the test can show that neither the notice nor
        // the detail jump follows the update dialog.
        MainActivity main = start(false, gameId(1));
        List<Dialog> updates = shown(UpdateDialog.class);
        assertEquals(1, updates.size());
        assertTrue(updates.get(0).isShowing());
        assertEquals("最新版本号：2，请下载新版本后使用。",
                ((TextView) updates.get(0).findViewById(R.id.tv_version)).getText().toString());
        assertTrue(shown(PrivacyPolicyDialog.class).isEmpty());
        assertNull(next(main));
        // The same ABOUT_US reply that carries the version also sets the service QQ number.
        assertEquals("800000000", Constant.serverQQ);
        updates.get(0).findViewById(R.id.btn_update).performClick();
        Intent update = next(main);
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        // The download link is built from HttpCom.domainUrl plus the APK path.
        assertEquals(HttpCom.domainUrl + "/download/app.apk", update.getDataString());

        data.getAsJsonObject("about_us").addProperty("version", "1");
        start(true, null);
        // Still 1, because the list counts the earlier dialog too: launching with version "1"
        // added none.
        assertEquals(1, shown(UpdateDialog.class).size());
    }

    // The update check's error paths: an empty or non-numeric version only asks for one; a failed reply shows its message. None goes on.
    @Test
    public void updateCheckEmptyVersionAndFailedReplyOnlyToast() throws Exception {
        data.getAsJsonObject("about_us").addProperty("version", "");
        // Both launches use the same start as the update test. Only the toast differs, and no
        // dialog or detail jump follows.
        MainActivity main = start(false, gameId(1));
        assertEquals("请在后台设置app版本号", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertNull(next(main));

        data.getAsJsonObject("about_us").addProperty("version", "1.0.2");
        main = start(false, gameId(1));
        assertEquals("请在后台设置app版本号", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertNull(next(main));

        // The stand-in never refuses ABOUT_US: a reply the app can't read fails the same way (onError, its message).
        data.add("about_us", new JsonPrimitive("维护中"));
        main = start(false, gameId(1));
        // Checks only a part of the toast, the JSON path "$.data". On failure the whole toast text
        // is reported as the message.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("$.data"));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertNull(next(main));
    }

    // The privacy notice shows on each start until it is agreed to, then no more.
    @Test
    public void privacyNoticeShowsUntilAgreed() throws Exception {
        MainActivity main = start(false, null);
        Dialog notice = shown(PrivacyPolicyDialog.class).get(0);
        notice.findViewById(R.id.btn_disagree).performClick();
        // Disagreeing closes the screen. The stored flag stays unchanged, so the next launch asks
        // again.
        assertTrue(main.isFinishing());

        // A second MainActivity with the same flag, so a second notice is expected.
        AppRun.launch(null);
        List<Dialog> notices = shown(PrivacyPolicyDialog.class);
        assertEquals(2, notices.size());
        notices.get(1).findViewById(R.id.btn_agree).performClick();
        assertFalse(notices.get(1).isShowing());

        AppRun.launch(null);
        // After agreeing, a third launch adds no notice, so the count stays 2.
        assertEquals(2, shown(PrivacyPolicyDialog.class).size());
    }

    // An int game_id given at launch opens that game's detail page.
    @Test
    public void launchGameIdOpensGameDetail() throws Exception {
        MainActivity main = start(true, gameId(2));
        Intent intent = next(main);
        assertEquals(GameDetActivity.class.getName(), intent.getComponent().getClassName());
        // The int extra from gameId arrives as a String.
        assertEquals("2", intent.getStringExtra("game_id"));
        Activity det = Robolectric.buildActivity(GameDetActivity.class, intent).setup().get();
        // Lets the detail page's data request finish before its texts are read.
        AppRun.settle();
        assertTrue(AppRun.texts(det.getWindow().getDecorView()).contains("竹林剑影"));
    }

    // Each tab shows its page and marks its icon and label; the seal tab sends a signed-out user to login.
    @Test
    public void bottomTabsSwitchPagesAndSealNeedsLogin() throws Exception {
        MainActivity main = start(true, null);
        int[] buttons = {R.id.btn_game, R.id.btn_gift, R.id.btn_seal, R.id.btn_kefu, R.id.btn_my};
        int[] labels = {R.id.tv_game, R.id.tv_gift, R.id.tv_seal, R.id.tv_kefu, R.id.tv_my};
        int[] icons = {R.id.img_game, R.id.img_gift, R.id.img_seal, R.id.img_kefu, R.id.img_my};
        int[] selected = {R.mipmap.my_tab_btn_game_s, R.mipmap.my_tab_btn_gift_s, R.mipmap.my_tab_btn_seal_s,
                R.mipmap.my_tab_btn_kefu_s, R.mipmap.my_tab_btn_my_s};
        int[] unselected = {R.mipmap.my_tab_btn_game_n, R.mipmap.my_tab_btn_gift_n, R.mipmap.my_tab_btn_seal_n,
                R.mipmap.my_tab_btn_kefu_n, R.mipmap.my_tab_btn_my_n};
        Class<?>[] pages = {HomeGameFragment.class, HomeGiftFragment.class, HomeSealFragment.class,
                HomeKefuFragment.class, HomeMyFragment.class};
        int lan = main.getResources().getColor(R.color.lan);
        int hei = main.getResources().getColor(R.color.hei);
        View bar = bar(main);

        // Signed out, the gift tab is chosen first so the test can show the seal tab leaves it
        // selected.
        click(main, R.id.btn_gift);
        click(main, R.id.btn_seal);
        Intent login = next(main);
        assertEquals(LoginAccountActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("账号登录", title(login));
        // The refused seal tab does not switch pages. The gift page stays resumed and its label
        // stays lan.
        assertEquals(HomeGiftFragment.class, page(main).getClass());
        assertEquals(lan, ((TextView) bar.findViewById(R.id.tv_gift)).getCurrentTextColor());

        AppRun.signIn();
        // The five arrays are parallel, indexed by tab in bar order.
        for (int tab = 0; tab < 5; tab++) {
            click(main, buttons[tab]);
            // Lets the new page load its data before its view and the bar are checked.
            AppRun.settle();
            assertEquals(pages[tab], page(main).getClass());
            assertTrue(page(main).getView().isShown());
            for (int i = 0; i < 5; i++) {
                // Exactly one label is lan, the chosen tab's; all the others are hei.
                assertEquals(i == tab ? lan : hei, ((TextView) bar.findViewById(labels[i])).getCurrentTextColor());
                // getCreatedFromResId tells which mipmap the icon's background came from, so
                // selected versus unselected is checked per tab.
                assertEquals(i == tab ? selected[i] : unselected[i],
                        shadowOf(((ImageView) bar.findViewById(icons[i])).getBackground()).getCreatedFromResId());
            }
        }
    }

    // One back only warns (again after 2 s); a second back within 2 s ends the process.
    @Test
    public void doubleBackWithinTwoSecondsLeaves() throws Exception {
        MainActivity main = start(true, null);
        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100); // the app reads System.currentTimeMillis, the real clock here
        // More than 2 s after the first press, this one only warns again. That makes two toasts
        // and no kill.
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // Within 2 s of the previous press, the third press shows no toast and ends the process.
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    // QQ service from the 我的 tab and from the service page opens the chat with ABOUT_US's number.
    @Test
    public void qqServiceOpensChatWithServerQQ() throws Exception {
        // The number is the one the ABOUT_US reply holds; the update test asserts it as serverQQ.
        String chat = "mqqwpa://im/chat?chat_type=wpa&uin=800000000";
        MainActivity main = start(true, null);
        click(main, R.id.btn_my);
        AppRun.settle();
        // btn_server lives inside the 我的 page, so it is looked up in that page's view rather than
        // in the bar.
        click(page(main).getView(), R.id.btn_server);
        Intent intent = next(main);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(chat, intent.getDataString());
        // The page passes its own number "123456", yet the chat still opens with the server's
        // number.
        bridge(kefu(main), "sy_small_serviceQQ", "123456");
        assertEquals(chat, next(main).getDataString());

        data.getAsJsonObject("about_us").addProperty("qq", "");
        main = start(true, null);
        click(main, R.id.btn_my);
        AppRun.settle();
        click(page(main).getView(), R.id.btn_server);
        // With an empty number, nothing is started.
        assertNull(next(main));
    }

    // The 客服 tab loads KEFU_URL with the xgsdk bridge; back walks the web history first.
    @Test
    public void servicePageLoadsKefuUrlWithBridge() throws Exception {
        MainActivity main = start(true, null);
        WebView web = kefu(main);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(HttpCom.KEFU_URL, shadow.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getDomStorageEnabled());
        // A dialog is shown while the page loads, and progress 100 closes it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        shadow.setCanGoBack(true);
        // While the web view can go back, back pages through its history. It neither warns nor
        // leaves.
        main.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertEquals(0, ShadowToast.shownToastCount());
        shadow.setCanGoBack(false);
        // With no history left, back falls through to the app's double-press exit, as in
        // doubleBackWithinTwoSecondsLeaves.
        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    // The page's bridge calls open their screens (signed in: signed out they show login), and reload reloads the page.
    @Test
    public void bridgeCallsOpenTheirScreens() throws Exception {
        // Signed in before the launch, so the bridge calls open their screens instead of login.
        AppRun.signIn();
        MainActivity main = start(true, null);
        WebView web = kefu(main);
        // calls, screens and titles are parallel arrays.
        String[] calls = {"toBindPhone", "toBindMail", "toCertificate", "toAddress"};
        Class<?>[] screens = {BindPhoneActivity.class, BindMailActivity.class, AuthenticationActivity.class,
                MyAddressActivity.class};
        String[] titles = {"绑定手机号", "绑定邮箱", "实名认证", "完善地址"};
        for (int i = 0; i < calls.length; i++) {
            bridge(web, calls[i]);
            Intent intent = next(main);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(titles[i], title(intent));
        }
        // The page calls the bridge on a thread of its own: the reload is left to the main thread.
        Thread page = new Thread(() -> {
            try {
                bridge(web, "reload");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        page.start();
        // join ensures the bridge call has returned, so the count of 0 shows the reload was posted
        // and not run on the calling thread.
        page.join();
        assertEquals(0, shadowOf(web).getReloadInvocations());
        // Running the posted work on the main looper performs exactly one reload.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    // Payment links go out to the payment apps and aren't loaded; other links load in the page.
    @Test
    public void paymentLinksGoOutAsViewIntents() throws Exception {
        MainActivity main = start(true, null);
        WebView web = kefu(main);
        String[] links = {"weixin://wap/pay?prepayid=wx01&package=1", "alipays://platformapi/startApp?appId=20000067"};
        for (String link : links) {
            // Returning true means the web view does not load the link itself; the app starts a
            // VIEW intent with the same URI instead.
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
            Intent intent = next(main);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(link, intent.getDataString());
        }
        // An ordinary page link returns false and starts nothing. The web view would load it, so
        // the shadow's last loaded URL stays KEFU_URL.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, HttpCom.domainUrl + "/mobile/coupon"));
        assertNull(next(main));
        assertEquals(HttpCom.KEFU_URL, shadowOf(web).getLastLoadedUrl());
    }

    /**
     * The WebView provider reads a chooser's result (FileChooserParams.parseResult); Robolectric has none, so this
     * does what Chromium's parseFileChooserResult does.
     */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class ShadowFileChooserParams {
        @Implementation
        protected static Uri[] parseResult(int resultCode, Intent intent) {
            // Null when the chooser was cancelled, returned no intent, or the intent has no data;
            // otherwise a one-element array.
            Uri uri = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            return uri == null ? null : new Uri[]{uri};
        }
    }

    // An image picked for the page (codes 100 and 101) reaches the callback the page gave; a pending one gets null.
    @Test
    @Config(shadows = ShadowFileChooserParams.class)
    public void pickedImageReachesPageCallback() throws Exception {
        MainActivity main = start(true, null);
        WebView web = kefu(main);
        ZpWebChromeClient chrome = (ZpWebChromeClient) shadowOf(web).getWebChromeClient();
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // got[0] starts non-null, so assertNull proves the first callback was actually called with
        // null.
        Uri[][] got = {{Uri.EMPTY}, null};
        Uri[] one = new Uri[1];
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        };
        // Two requests in a row: the second replaces the first, which is answered with null.
        assertTrue(chrome.onShowFileChooser(web, v -> got[0] = v, params));
        assertTrue(chrome.onShowFileChooser(web, v -> got[1] = v, params));
        assertNull(got[0]);
        // The newer-style chooser uses request code 100. The result goes through onActivityResult
        // and the parseResult shadow to the second callback.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(100, request.requestCode);
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, got[1]);

        // The older single-Uri form uses request code 101 and wraps its intent in ACTION_CHOOSER.
        // It delivers one Uri, not an array.
        chrome.openFileChooser(v -> one[0] = v, "image/*", "");
        request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(101, request.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, request.intent.getAction());
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, one[0]);
    }
}
