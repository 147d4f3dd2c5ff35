package com.mellavik.intermodal.bean;

/**
 * Reply of HttpCom.AGREEMENT: the title and page address of the user agreement.
 */
public class registerAgreementBean {

    /**
     * post_title uses the same key as the article beans' titles.
     */
    private String post_title;
    private String url;

    public String getPost_title() {
        return post_title;
    }

    public String getUrl() {
        return url;
    }
}
