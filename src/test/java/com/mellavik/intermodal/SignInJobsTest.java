/*
 * Robolectric tests of login, profile sign-out and real-name registration, each run from a fresh
 * data.json with the static holders reset. For a signed-in run, start writes a DBUser straight
 * into SQLite, then serves the data and launches. Flows move between screens by tapping, then
 * calling opened, which takes the next started Intent, checks its class and builds that activity.
 * Sign-in state is checked three ways: SQLiteDbHelper.getUser, the users array in AppRun.data, and
 * the gift centre button reading 领取 when signed out or 复制 when signed in.
 */
package com.mellavik.intermodal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mellavik.intermodal.db.DBUser;
import com.mellavik.intermodal.db.SQLiteDbHelper;
import com.mellavik.intermodal.tools.BusManager;
import com.mellavik.intermodal.tools.Constant;
import com.mellavik.intermodal.tools.SharedPreferencesUtils;
import com.mellavik.intermodal.ui.activity.*;
import com.mellavik.intermodal.ui.fragment.HomeGiftFragment;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Log in, my profile with sign-out, and real-name registration, run from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class SignInJobsTest {

    private JsonObject data;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        data = AppRun.read("src/test/resources/data.json");
        BusManager.getInstance().getBus().clear();
        Constant.homeData = null;
        // The screens keep typed text and instances in static fields, and REAL_REGISTER switches
        // on the real-name flow. All of these are cleared so that one test cannot steer the next.
        Constant.EDT_ACCOUNT = Constant.EDT_PASSWORD = Constant.EDT_PASSWORD_AGAIN = null;
        Constant.REAL_REGISTER = 0;
        HomeGiftFragment.instance = null;
        RegisterPhoneActivity.instance = null;
        RegisterAccountActivity.instance = null;
        LoginAccountActivity.instance = null;
        LoginPhoneActivity.instance = null;
        SharedPreferencesUtils.setShowAgreement(RuntimeEnvironment.getApplication(), false);
    }

    @After
    public void tearDown() {
        // Resets REAL_REGISTER again after every test, because realNameRegistrationSavesTheUser
        // sets it to 1 and would leave it set if it failed partway.
        Constant.REAL_REGISTER = 0;
    }

    /** A user whose session ended signs in again: empty fields and a wrong password are refused, the right one saves the user. */
    @Test
    public void signingInWithAccountAndPassword() throws Exception {
        // The served token becomes "expired" while start saves token-player01 locally. The next
        // checks require the app to drop that saved session: 领取 in the gift centre and no saved
        // user.
        user1().addProperty("token", "expired");
        start(true);
        tap(main.findViewById(R.id.btn_gift));
        assertEquals("领取", button(main, "入门礼包").getText().toString());
        tap(main.findViewById(R.id.btn_my));
        assertNull(SQLiteDbHelper.getUser());
        tap(main.findViewById(R.id.btn_login));
        Activity login = opened(LoginAccountActivity.class);
        assertTrue(texts(login).containsAll(List.of("账号登录", "登录", "注册")));
        // Each row holds the account, the password and the expected toast, and every row must
        // leave no user saved. 654321 stands for a wrong password against the one accepted below,
        // 123456.
        String[][] refused = {{"", "", "请输入账号"}, {"player01", "", "请输入密码"}, {"player01", "654321", "账号或密码错误"}};
        for (String[] c : refused) {
            type(login, R.id.edt_account, c[0]);
            type(login, R.id.edt_password, c[1]);
            tap(login.findViewById(R.id.btn_login));
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            assertNull(SQLiteDbHelper.getUser());
        }
        type(login, R.id.edt_account, "player 01"); // spaces are kept out of the field
        type(login, R.id.edt_password, "123456");
        tap(login.findViewById(R.id.btn_login));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        DBUser user = SQLiteDbHelper.getUser();
        assertEquals("1", user.id);
        assertEquals("player01", user.account);
        // The saved token must be the one the served record holds after the login, not the
        // "expired" value seeded at the start.
        assertEquals(AppRun.data.getAsJsonArray("users").get(0).getAsJsonObject().get("token").getAsString(), user.token);
        assertNotEquals("expired", user.token);
        tap(main.findViewById(R.id.btn_gift));
        assertEquals("复制", button(main, "入门礼包").getText().toString());
        tap(main.findViewById(R.id.btn_my));
        assertTrue(texts(main).containsAll(List.of("星海旅人", "账号：player01")));
    }

    /** The profile shows the saved user; 退出登录 leaves 我的 and the gift centre signed out. */
    @Test
    public void profileShowsTheUserAndSignsOut() throws Exception {
        start(true);
        tap(main.findViewById(R.id.btn_gift));
        assertEquals("复制", button(main, "入门礼包").getText().toString());
        tap(main.findViewById(R.id.btn_my));
        // Tapping the signed-in header on 我的 must open UserInfoActivity.
        tap(main.findViewById(R.id.layout_logined));
        Activity info = opened(UserInfoActivity.class);
        assertTrue(texts(info).containsAll(List.of("个人资料", "星海旅人", "账号：player01", "绑定手机：13800000001", "退出登录")));
        tap(info.findViewById(R.id.btn_logout));
        assertTrue(info.isFinishing());
        assertNull(SQLiteDbHelper.getUser());
        tap(main.findViewById(R.id.btn_gift));
        assertEquals("领取", button(main, "入门礼包").getText().toString());
        tap(main.findViewById(R.id.btn_my));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_nologin).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layout_logined).getVisibility());
        assertTrue(texts(main).containsAll(List.of("登录", "注册")));
    }

    /** With real-name registration on, 登录 → 注册 → 账号注册 → 下一步 asks the real name and ID number, then signs in. */
    @Test
    public void realNameRegistrationSavesTheUser() throws Exception {
        // Set before start so that the app sees the real-name flow from launch onwards.
        Constant.REAL_REGISTER = 1;
        start(false);
        tap(main.findViewById(R.id.btn_my));
        tap(main.findViewById(R.id.btn_login));
        Activity login = opened(LoginAccountActivity.class);
        tap(login.findViewById(R.id.btn_register));
        Activity phone = opened(RegisterPhoneActivity.class);
        // Moves from phone registration to account registration.
        tap(phone.findViewById(R.id.btn_to_account));
        Activity register = opened(RegisterAccountActivity.class);
        type(register, R.id.edt_account, "newbie01");
        type(register, R.id.edt_password, "123456");
        type(register, R.id.edt_password_agn, "123456");
        TextView next = register.findViewById(R.id.btn_next);
        assertEquals("下一步", next.getText().toString());
        tap(next);
        Activity auth = opened(RegisterAuthenticationActivity.class);
        assertTrue(texts(auth).containsAll(List.of("实名注册", "注册")));
        tap(auth.findViewById(R.id.btn_submit));
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        type(auth, R.id.edt_real_name, "陈思远");
        tap(auth.findViewById(R.id.btn_submit));
        assertEquals("请输入身份证号码", ShadowToast.getTextOfLatestToast());
        // Two users remain after both refused submits, so neither one added a record. The new user
        // must then land at index 2 and receive id "3".
        assertEquals(2, AppRun.data.getAsJsonArray("users").size());
        type(auth, R.id.edt_id_card, "440106199508123317");
        tap(auth.findViewById(R.id.btn_submit));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = AppRun.data.getAsJsonArray("users").get(2).getAsJsonObject();
        assertEquals("newbie01", saved.get("account").getAsString());
        assertEquals("2", saved.get("type").getAsString());
        assertEquals("陈思远", saved.get("real_name").getAsString());
        assertEquals("440106199508123317", saved.get("idcard").getAsString());
        DBUser user = SQLiteDbHelper.getUser();
        assertEquals(saved.get("token").getAsString(), user.token);
        assertEquals("3", user.id);
        // Every screen in the login → register chain must be finishing, not just the last one.
        for (Activity screen : new Activity[]{auth, register, phone, login}) {
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
        // Leaves 我的 and returns to it before reading its texts.
        tap(main.findViewById(R.id.btn_game));
        tap(main.findViewById(R.id.btn_my));
        assertTrue(texts(main).contains("账号：newbie01"));
    }

    private JsonObject user1() {
        // Always reads the test's own copy, so edits through user1 reach the app only before
        // start.
        return data.getAsJsonArray("users").get(0).getAsJsonObject();
    }

    private void start(boolean signedIn) throws Exception {
        if (signedIn) {
            // The session goes straight into the local database without a login request.
            // profileShowsTheUserAndSignsOut shows that the app accepts token-player01 as signed
            // in when the data is left unchanged.
            DBUser user = new DBUser();
            user.id = "1";
            user.token = "token-player01";
            user.account = "player01";
            SQLiteDbHelper.addUser(user);
        }
        AppRun.serve(data);
        main = AppRun.launch(null);
    }

    /** Taps the view, then lets the replies in and a frame draw. */
    private static void tap(View view) throws Exception {
        view.performClick();
        AppRun.frame(view.getRootView());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Starts the screen the app asked for last, as Android would, and checks its class. */
    private static <T extends Activity> T opened(Class<T> type) throws Exception {
        // Consumes one started Intent. The null check names the expected class, so a missing start
        // fails with a readable message.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Robolectric runs nothing on startActivity, so the Intent is built into an activity and
        // taken through setup.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        AppRun.settle();
        return activity;
    }

    private static List<String> texts(Activity activity) {
        return AppRun.texts(activity.getWindow().getDecorView());
    }

    /** The gift centre's button in the row of this pack. */
    private static TextView button(Activity activity, String pack) {
        View view = text(activity.getWindow().getDecorView(), pack);
        assertNotNull("no \"" + pack + "\" on screen", view);
        // Climbs to the direct child of the AdapterView, which is the pack's row, then finds
        // btn_lingqu inside that same row.
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        return view.findViewById(R.id.btn_lingqu);
    }

    private static TextView text(View root, String text) {
        // Matches only shown, on-screen TextViews and searches depth-first, returning the first
        // hit. The loop below runs zero times for non-group views.
        if (root.isShown() && root.getGlobalVisibleRect(new Rect()) && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
