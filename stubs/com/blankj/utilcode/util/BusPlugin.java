// Stand-in for utilcode's bus-gradle-plugin (not the real one): the registrations it would inject into BusUtils.init().
package com.blankj.utilcode.util;

/**
 * The plugin reads the {@code @BusUtils.Bus} annotations at build time (they are not kept at run
 * time) and registers each bus with BusUtils. These are the two annotated methods of the app. Call
 * {@link #registerBuses()} at start, before any {@code BusUtils.register}, so that a registered
 * fragment's tags are recorded. BusUtils is a process-wide singleton, so a second call (a second
 * Application in the same process, as in tests) registers nothing more.
 */
public final class BusPlugin {

    private static boolean registered;

    public static synchronized void registerBuses() {
        if (registered) return;
        registered = true;
        BusUtils.registerBus4Test("HOME_GAME_FL", "com.mellavik.intermodal.ui.fragment.HomeGameFragment",
                "HomeFL", "", "", false, "POSTING", 0);
        BusUtils.registerBus4Test("HOME_GAME_FL_PARAM", "com.mellavik.intermodal.ui.fragment.GameClassFragment",
                "selectedClass", "int", "position", false, "POSTING", 0);
    }
}
