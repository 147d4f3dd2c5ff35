package com.mellavik.intermodal.bean;

/**
 * A server already opened, from HttpCom.GAME_SERVER with type 2; the fields of ServerTodayBean.
 */
public class ServerAlreadyBean extends ServerTodayBean {
}
