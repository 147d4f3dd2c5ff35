package com.mellavik.intermodal.tools;

import com.mellavik.intermodal.interfaces.LoginNotice;

import java.util.ArrayList;

/**
 * The pages that want to hear of sign-in and sign-out.
 */
public class BusManager {

    private static BusManager instance;
    private final ArrayList<LoginNotice> bus = new ArrayList<>();

    public static BusManager getInstance() {
        if (instance == null) {
            instance = new BusManager();
        }
        return instance;
    }

    public void addBus(LoginNotice notice) {
        bus.add(notice);
    }

    public void RemoveBus(LoginNotice notice) {
        bus.remove(notice);
    }

    /**
     * Returns the live list, not a copy, so changes made through it change who is notified.
     */
    public ArrayList<LoginNotice> getBus() {
        return bus;
    }

    /**
     * Tells every registered page that a user has signed in.
     */
    public void LoginNotice() {
        // Uses an index loop, not an iterator, so a page that registers during the call causes no
        // ConcurrentModificationException and is also reached in this pass.
        for (int i = 0; i < bus.size(); i++) {
            bus.get(i).LoginNotice();
        }
    }
}
