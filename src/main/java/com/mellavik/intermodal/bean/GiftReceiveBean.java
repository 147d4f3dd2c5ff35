package com.mellavik.intermodal.bean;

/**
 * Reply of HttpCom.GIFT_RECEIVE: the code of the gift just received.
 */
public class GiftReceiveBean {

    /**
     * The same code the gift-pack beans hold as novice once received.
     */
    private String novice;

    public String getNovice() {
        return novice;
    }
}
