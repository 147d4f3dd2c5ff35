package com.mellavik.intermodal.interfaces;

/**
 * A page that reloads when a user signs in or out; registered with BusManager.
 */
public interface LoginNotice {

    /**
     * BusManager.LoginNotice calls this on each registered page.
     */
    void LoginNotice();

    void LogOutNotice();
}
