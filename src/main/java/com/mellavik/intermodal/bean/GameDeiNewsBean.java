/*
 * Carries one article's id, title, thumbnail address and creation time as strings, read through
 * getters only; it has no field for the article's text.
 */
package com.mellavik.intermodal.bean;

/**
 * A news article of one game, from HttpCom.GAME_NEWS_DETAIL.
 */
public class GameDeiNewsBean {

    private String article_id;
    private String post_title;
    private String thumbnail;
    private String create_time;

    public String getArticle_id() {
        return article_id;
    }

    public String getPost_title() {
        return post_title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getCreate_time() {
        return create_time;
    }
}
