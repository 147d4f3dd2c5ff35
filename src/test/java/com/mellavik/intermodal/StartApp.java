package com.mellavik.intermodal;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start on this machine (README): the backend stand-in with its data file, then the launcher
 * activity in Robolectric; saves the screen to target/screen.png and prints the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The data file can be chosen with -Ddata=…; without it, stubs/server-data.json is served.
        AppRun.serve(AppRun.read(System.getProperty("data", "stubs/server-data.json")));
        Activity activity = AppRun.launch(null);
        View screen = activity.getWindow().getDecorView();
        // NATIVE graphics mode makes draw() paint real pixels. The bitmap matches the decor view's
        // laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // target/ must already exist, or FileOutputStream throws FileNotFoundException. PNG is
        // lossless, so the quality value of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppRun.texts(screen).forEach(System.out::println);
    }
}
