/*
 * Two tests of what the screens depend on, both going through the AppRun helpers and the
 * SQLiteDbHelper store. The first serves the fixture data and launches the main activity. It then
 * checks that the gift tab's content appears only once its button is tapped, and that showing the
 * tab again keeps that content after the served gifts are emptied. The second stores a user and a
 * game, reads them back through a new context, and then deletes them.
 */
package com.mellavik.intermodal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContextWrapper;
import android.view.View;

import com.google.gson.JsonArray;
import com.mellavik.intermodal.db.DBGame;
import com.mellavik.intermodal.db.SQLiteDbHelper;
import com.mellavik.intermodal.tools.MCUtils;
import com.mellavik.intermodal.tools.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the pages rest on: lazy loading of the tab pages and the saved user and games. */
@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    @Test
    public void aTabPageLoadsOnceWhenItFirstShows() throws Exception {
        AppRun.serve(AppRun.read("src/test/resources/data.json"));
        // Set before AppRun.launch, because the launch builds the first screen and the setting
        // only counts if it is already in place.
        SharedPreferencesUtils.setShowAgreement(RuntimeEnvironment.getApplication(), false);
        Activity main = AppRun.launch(null);
        View gift = main.findViewById(R.id.btn_gift);
        // Before any tap the gift page's title text is nowhere on screen, so its content is not
        // built when the app starts.
        assertFalse(AppRun.texts(main.getWindow().getDecorView()).contains("新手礼包"));

        gift.performClick();
        AppRun.settle();
        assertTrue(AppRun.texts(main.getWindow().getDecorView()).contains("新手礼包"));

        // The served gift list is emptied after the first load. If the page asked again on its
        // second showing it would lose 新手礼包, so the last assertion proves the first result is
        // kept.
        AppRun.data.add("gifts", new JsonArray());
        main.findViewById(R.id.btn_game).performClick();
        AppRun.settle();
        gift.performClick();
        AppRun.settle();
        assertTrue(AppRun.texts(main.getWindow().getDecorView()).contains("新手礼包"));
    }

    @Test
    public void theSavedUserAndGamesOutliveARestart() {
        AppRun.signIn();
        DBGame game = new DBGame();
        game.id = "7";
        game.status = 4;
        SQLiteDbHelper.addGame(game);
        // The same id is stored a second time with status 2. The read below expects 2, not 4, so
        // the later addGame replaces the earlier row for id "7".
        game.status = 2;
        SQLiteDbHelper.addGame(game);

        // A new wrapper around the application context is set before reading, so the user and game
        // come back through a different context object, as after a restart.
        MCUtils.con = new ContextWrapper(RuntimeEnvironment.getApplication());
        assertEquals("token-player01", SQLiteDbHelper.getUser().token);
        assertEquals(2, SQLiteDbHelper.getGame("7").status);

        SQLiteDbHelper.deleteLoginUser();
        SQLiteDbHelper.deleteGame("7");
        assertNull(SQLiteDbHelper.getUser());
        assertNull(SQLiteDbHelper.getGame("7"));
    }
}
