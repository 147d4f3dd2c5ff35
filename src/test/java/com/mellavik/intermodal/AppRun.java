package com.mellavik.intermodal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mellavik.intermodal.db.DBUser;
import com.mellavik.intermodal.db.SQLiteDbHelper;
import com.mellavik.intermodal.http.okgo.request.PostRequest;
import com.mellavik.intermodal.server.BackendStandIn;

import java.io.FileReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Runs the app as Android does, against the backend stand-in on a free port of this machine. */
public final class AppRun {

    /** The data the stand-in answers from; its actions write into it. */
    public static final JsonObject data = new JsonObject();
    /** The stand-in answers one request at a time: while a test holds its lock, the requests stay on their way. */
    static BackendStandIn server;

    private AppRun() {
    }

    /** Reads a data file of the stand-in's shape. */
    public static JsonObject read(String path) throws Exception {
        try (FileReader reader = new FileReader(path)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** Gives the stand-in this data, starting it first (HttpCom reads its address once). */
    public static void serve(JsonObject newData) throws Exception {
        if (server == null) {
            // Port 0 takes any free port. The property is set only on the first start, because
            // HttpCom reads the address only once.
            server = new BackendStandIn(data).start(0);
            System.setProperty("intermodal.server", "http://localhost:" + server.port());
        }
        for (String key : new ArrayList<>(data.keySet())) {
            data.remove(key);
        }
        newData.deepCopy().entrySet().forEach(e -> data.add(e.getKey(), e.getValue()));
    }

    /** Starts the manifest's launcher activity with these extras and lets the replies in. */
    public static Activity launch(Intent extras) throws Exception {
        // ButterKnife's click debounce turns itself back on by a post that an earlier test's looper reset dropped.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The flag is static, hence the null receiver.
        enabled.setBoolean(null, true);
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        // The class comes from the manifest's launcher entry, so tests follow whichever activity
        // is the launcher.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Runs the main looper, its clock going on, until no request is in flight and the replies have
     * been handled.
     */
    public static void settle() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // Ends after three passes in a row with nothing in flight, or after 10 s of real time even
        // if requests remain. The caller is not told which.
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
                // Robolectric does not draw frames, so scrolls in progress are advanced by hand on
                // each pass.
                computeScroll(activity.getWindow().getDecorView());
            }
            quiet = inFlight() == 0 ? quiet + 1 : 0;
            // The looper clock is simulated; this real pause lets OkHttp's threads send replies.
            Thread.sleep(20);
        }
        // Runs what is already due without moving the clock further.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves player01 as the signed-in user, as a login does. */
    public static void signIn() {
        DBUser user = new DBUser();
        // Fixed values; requests built from the stored user will carry this id and token.
        user.id = "1";
        user.token = "token-player01";
        user.account = "player01";
        SQLiteDbHelper.addUser(user);
    }

    /** The requests sent whose replies have not come yet. */
    public static int inFlight() throws Exception {
        // The client field must be static, since it is read with a null receiver.
        Field field = PostRequest.class.getDeclaredField("client");
        field.setAccessible(true);
        Dispatcher dispatcher = ((OkHttpClient) field.get(null)).dispatcher();
        return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
    }

    /** Lets time pass and a frame draw (a pager's scroll, a list's new rows), and the replies in. */
    public static void frame(View root) throws Exception {
        settle();
        // Two seconds of looper time lets delayed posts and animations finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Drawing runs the views' onDraw code once; the 10 x 10 bitmap size does not matter.
        root.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        settle();
    }

    /** What a drawn frame does for scrolls in progress (a pager's page change), which Robolectric doesn't draw. */
    private static void computeScroll(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                computeScroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The texts of the text views on screen under this view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Keeps only text views that are shown, have a visible area on screen, and hold non-empty
        // text. Children follow their parent, depth first.
        if (view.isShown() && view.getGlobalVisibleRect(new Rect()) && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
