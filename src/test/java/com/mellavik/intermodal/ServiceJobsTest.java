/*
 * Robolectric tests that launch the app against data served by AppRun, reach each service screen
 * through the 客服 tab's JavaScript bridge, and check both the toasts and the served user record.
 * Each test starts from a fresh data.json and cleared static state. start then signs in if asked,
 * serves the data and launches, and from that point user1 reads AppRun.data instead of the test's
 * own copy. tap clicks and then lets a frame run. next takes the latest started Intent off the
 * shadow application. bridge turns that Intent into a running activity, because Robolectric does
 * not start activities by itself.
 */
package com.mellavik.intermodal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mellavik.intermodal.http.HttpCom;
import com.mellavik.intermodal.tools.BusManager;
import com.mellavik.intermodal.tools.Constant;
import com.mellavik.intermodal.tools.SharedPreferencesUtils;
import com.mellavik.intermodal.ui.activity.*;
import com.mellavik.intermodal.ui.fragment.HomeKefuFragment;

import java.lang.reflect.Method;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The service page's bind phone, bind mail, real name and address screens, and the 玩家常用 tiles, run from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class ServiceJobsTest {

    /**
     * A fresh copy of data.json for each test. Edits made to it before start reach the app only
     * because start hands this object to AppRun.serve.
     */
    private JsonObject data;
    /**
     * Null until start launches the app. user1 relies on that to choose between the test's data
     * and AppRun.data.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        data = AppRun.read("src/test/resources/data.json");
        // Static state outlives a test in the same JVM, so the event bus, the cached home data,
        // the login instance and the kefu fragment's upload callbacks are cleared before each run.
        BusManager.getInstance().getBus().clear();
        Constant.homeData = null;
        LoginAccountActivity.instance = null;
        HomeKefuFragment.mUploadMsgs = null;
        HomeKefuFragment.mUploadMsg = null;
        SharedPreferencesUtils.setShowAgreement(RuntimeEnvironment.getApplication(), false);
    }

    /** 绑定手机: an empty field is refused unsent; a phone is bound, the screen closes and 我的 shows it. */
    @Test
    public void bindingAPhone() throws Exception {
        start(true);
        Activity bind = bridge("toBindPhone", BindPhoneActivity.class);
        assertEquals("绑定手机号", ((TextView) bind.findViewById(R.id.tv_title)).getText().toString());
        // The field is still empty here, so the toast must appear and the served phone must keep
        // its data.json value 13800000001, which proves no request went out.
        tap(bind.findViewById(R.id.btn_bind));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000001", user1().get("phone").getAsString());
        assertFalse(bind.isFinishing());
        ((EditText) bind.findViewById(R.id.edt_bind)).setText("13912345678");
        tap(bind.findViewById(R.id.btn_bind));
        assertEquals("手机号绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13912345678", user1().get("phone").getAsString());
        assertTrue(bind.isFinishing());
        // Back on the main activity, the 我的 tab must render the new number, so the bind reached
        // the data that main reads.
        tap(main.findViewById(R.id.btn_my));
        assertTrue(AppRun.texts(main.getWindow().getDecorView()).contains("绑定手机：13912345678"));
    }

    /** 绑定邮箱: an empty field is refused unsent; a mail is stored with the user and the screen closes. */
    @Test
    public void bindingAMail() throws Exception {
        start(true);
        Activity bind = bridge("toBindMail", BindMailActivity.class);
        assertEquals("绑定邮箱", ((TextView) bind.findViewById(R.id.tv_title)).getText().toString());
        tap(bind.findViewById(R.id.btn_bind));
        assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast());
        // player01 has no email in data.json, so has("email") staying false proves the empty tap
        // sent nothing.
        assertFalse(user1().has("email"));
        ((EditText) bind.findViewById(R.id.edt_bind)).setText("xinghai@example.com");
        tap(bind.findViewById(R.id.btn_bind));
        assertEquals("邮箱绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("xinghai@example.com", user1().get("email").getAsString());
        assertTrue(bind.isFinishing());
    }

    /** 实名认证: a missing ID number is refused unsent; name and number are stored with the user and the screen closes. */
    @Test
    public void verifyingTheRealName() throws Exception {
        start(true);
        Activity auth = bridge("toCertificate", AuthenticationActivity.class);
        ((EditText) auth.findViewById(R.id.edt_real_name)).setText("林星海");
        tap(auth.findViewById(R.id.btn_submit));
        assertEquals("请输入身份证号码", ShadowToast.getTextOfLatestToast());
        assertFalse(user1().has("real_name"));
        ((EditText) auth.findViewById(R.id.edt_id_card)).setText("330106199001011234");
        tap(auth.findViewById(R.id.btn_submit));
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals("林星海", user1().get("real_name").getAsString());
        assertEquals("330106199001011234", user1().get("idcard").getAsString());
        assertTrue(auth.isFinishing());
    }

    /** 完善地址: the saved address fills the fields; an emptied field is refused unsent; 保存 stores the new one. */
    @Test
    public void savingTheAddress() throws Exception {
        // Seeds an address into the test's own data before start, because main is still null and
        // user1 returns that copy. The screen can only show it by loading it from the served data.
        JsonObject saved = new JsonObject();
        saved.addProperty("consignee", "林星海");
        saved.addProperty("phone", "13800000001");
        saved.addProperty("address", "浙江省杭州市西湖区文三路90号");
        user1().add("address", saved);
        start(true);
        Activity address = bridge("toAddress", MyAddressActivity.class);
        EditText where = address.findViewById(R.id.edt_address);
        assertEquals("林星海", ((EditText) address.findViewById(R.id.edt_consignee)).getText().toString());
        assertEquals("13800000001", ((EditText) address.findViewById(R.id.edt_phone)).getText().toString());
        assertEquals("浙江省杭州市西湖区文三路90号", where.getText().toString());
        where.setText("");
        tap(address.findViewById(R.id.btn_save));
        assertEquals("请填写完整的收货信息", ShadowToast.getTextOfLatestToast());
        // After the refused save, the served record must still equal the seeded object exactly.
        assertEquals(saved, user1().get("address"));
        where.setText("上海市浦东新区世纪大道100号");
        tap(address.findViewById(R.id.btn_save));
        assertEquals("地址保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("上海市浦东新区世纪大道100号", user1().getAsJsonObject("address").get("address").getAsString());
        assertEquals("上海市浦东新区世纪大道100号", where.getText().toString());
    }

    /** Signed out, each of the four screens shows the login screen instead and closes. */
    @Test
    public void signedOutScreensShowLogin() throws Exception {
        start(false);
        // calls and screens pair up by index, so toBindPhone must start BindPhoneActivity, and so
        // on for all four.
        String[] calls = {"toBindPhone", "toBindMail", "toCertificate", "toAddress"};
        Class<?>[] screens = {BindPhoneActivity.class, BindMailActivity.class, AuthenticationActivity.class, MyAddressActivity.class};
        for (int i = 0; i < calls.length; i++) {
            // asSubclass is needed because the array holds Class<?> while bridge takes a Class of
            // some Activity.
            Activity screen = bridge(calls[i], screens[i].asSubclass(Activity.class));
            assertTrue(screen.isFinishing());
            assertEquals(LoginAccountActivity.class.getName(), next().getComponent().getClassName());
        }
    }

    /** 玩家常用: signed out a tile opens login; signed in each opens its page through an auth code, and the page is served. */
    @Test
    public void playerTilesOpenTheirPages() throws Exception {
        // Copies the pages section from the server stub data, so that the redirect URLs opened
        // below return a page.
        data.add("pages", AppRun.read("stubs/server-data.json").get("pages"));
        start(false);
        tap(main.findViewById(R.id.btn_my));
        tap(row("代金券"));
        assertEquals(LoginAccountActivity.class.getName(), next().getComponent().getClassName());
        // The same main activity is kept after signing in, so the tiles tapped next must react to
        // the new state without a relaunch.
        AppRun.signIn();
        String[] tiles = {"代金券", "邀请奖励", "试玩有奖", "小号管理", "我的返利"};
        String[] urls = {HttpCom.COUPON_URL, HttpCom.INVITE_URL, HttpCom.TRY_PLAY_URL, HttpCom.SMALL_ACCOUNT_URL, HttpCom.REBATE_URL};
        String[] titles = {"我的代金券", "邀请奖励", "试玩有奖", "小号管理", "我的返利"};
        for (int i = 0; i < tiles.length; i++) {
            tap(row(tiles[i]));
            Intent web = next();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            String url = web.getStringExtra("url");
            // The target follows "/redirect_url/" as Base64. The offset 14 is that marker's
            // length, so substring begins just past it. For the first tile the decoded text must
            // equal HttpCom.COUPON_URL.
            assertEquals(urls[i], new String(Base64.decode(url.substring(url.indexOf("/redirect_url/") + 14), Base64.DEFAULT)));
            // Fetches the URL with a plain OkHttp client so that the served page itself is
            // checked, not only the Intent. The page text doubles as the failure message.
            String page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
            assertTrue(page, page.contains("<h3>" + titles[i] + "</h3>"));
        }
    }

    // ---- helpers

    /** player01 in the data: the test's before the start, the stand-in's live data after. */
    private JsonObject user1() {
        // Before start, reads and edits go to the test's data. After start they go to AppRun.data,
        // which holds the changes the app's requests made.
        return (main == null ? data : AppRun.data).getAsJsonArray("users").get(0).getAsJsonObject();
    }

    /** Starts the app, signed in as player01 or signed out. */
    private void start(boolean signedIn) throws Exception {
        // Signing in happens before serve and launch, so the app comes up already signed in.
        if (signedIn) {
            AppRun.signIn();
        }
        AppRun.serve(data);
        main = AppRun.launch(null);
    }

    /** Taps the view, then lets the replies in and a frame draw. */
    private static void tap(View view) throws Exception {
        view.performClick();
        AppRun.frame(view.getRootView());
    }

    private static Intent next() {
        // Each call consumes one Intent from the shadow application's queue. When nothing was
        // started it returns null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the 客服 tab, calls the page's bridge method as its script does, and starts the screen it asks for. */
    private <T extends Activity> T bridge(String call, Class<T> type) throws Exception {
        tap(main.findViewById(R.id.btn_kefu));
        WebView web = null;
        // Scans the support fragments for the HomeKefuFragment and takes its WebView. If there are
        // several, the last match wins.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f.getClass() == HomeKefuFragment.class) {
                web = f.getView().findViewById(R.id.webview);
            }
        }
        // The object the fragment registered under the name "xgsdk", reached the way page script
        // would reach it.
        Object js = shadowOf(web).getJavascriptInterface("xgsdk");
        // getDeclaredMethod with no parameter types finds only no-argument methods. The following
        // assertion requires @JavascriptInterface, without which script could not call the method.
        Method method = js.getClass().getDeclaredMethod(call);
        assertTrue(method.isAnnotationPresent(JavascriptInterface.class));
        // setAccessible lets reflection invoke the method even when the interface class itself is
        // not public.
        method.setAccessible(true);
        method.invoke(js);
        Intent intent = next();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Builds the started Intent into an activity and runs it through setup, then calls
        // AppRun.settle before the screen is used.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        AppRun.settle();
        return activity;
    }

    /** The 我的 grid tile that shows this text. */
    private View row(String text) {
        View view = text(main.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" on screen", view);
        // Climbs from the matched TextView to the direct child of the RecyclerView, which is the
        // tile view that takes the click.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View text(View root, String text) {
        // Only a shown view with a visible on-screen rect can match, so texts in hidden tabs are
        // skipped. The search is depth-first and the first match wins.
        if (root.isShown() && root.getGlobalVisibleRect(new Rect()) && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // The ViewGroup check sits in the loop condition, so for a plain view the loop runs zero
        // times and the method returns null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
