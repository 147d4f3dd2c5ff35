package com.mellavik.intermodal.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of HttpCom.HOME_DATA: the banners, notices and game sections of one game home page.
 */
public class HomeDataBean {

    /**
     * Gson leaves any key missing from the reply as null, so each object or list here may be null
     * rather than empty.
     */
    private AdvBean adv;
    private List<GonggaoBean> gonggao;
    private List<QualityBean> quality;
    private List<RecommendBean> recommend;
    /**
     * hot and new share HotBeanX, so both lists carry the server and download fields.
     */
    private List<HotBeanX> hot;
    /**
     * "new" is a Java keyword, so the key is mapped onto newX; without the annotation Gson would
     * look for a key named newX.
     */
    @SerializedName("new")
    private List<HotBeanX> newX;
    private List<ArticleBean> article;

    public AdvBean getAdv() {
        return adv;
    }

    public List<GonggaoBean> getGonggao() {
        return gonggao;
    }

    public List<QualityBean> getQuality() {
        return quality;
    }

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    public List<HotBeanX> getHot() {
        return hot;
    }

    public List<HotBeanX> getNewX() {
        return newX;
    }

    public List<ArticleBean> getArticle() {
        return article;
    }

    /**
     * The page's advertisements: the top banner slides, the images above the hot and new lists and
     * the floating icon.
     */
    public static class AdvBean {

        private List<SlideBean> slide;
        private HotBean hot;
        /**
         * Mapped the same way; this new is an advert (HotBean), unlike the outer new, which is a
         * list of games (HotBeanX).
         */
        @SerializedName("new")
        private HotBean newX;
        private HotBean index;

        public List<SlideBean> getSlide() {
            return slide;
        }

        public HotBean getHot() {
            return hot;
        }

        public HotBean getNewX() {
            return newX;
        }

        public HotBean getIndex() {
            return index;
        }

        /**
         * One banner slide. type 0 is a web advertisement opened at url, any other type opens the
         * game game_id.
         */
        public static class SlideBean {

            /**
             * data alone has a setter, so it can be changed after parsing.
             */
            private String data;
            /**
             * Only 0 is a web advertisement; every other value, unknown ones included, opens
             * game_id.
             */
            private int type;
            private String url;
            private String title;
            private String game_id;

            public String getData() {
                return data;
            }

            public void setData(String data) {
                this.data = data;
            }

            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public String getTitle() {
                return title;
            }

            public String getGame_id() {
                return game_id;
            }
        }

        /** An advert image (above the hot or new list, or the floating icon): a slide's fields. */
        public static class HotBean extends SlideBean {
        }
    }

    /** A notice shown in the marquee. */
    public static class GonggaoBean {

        /**
         * A notice has only an id and a title; its text is not part of this reply.
         */
        private String article_id;
        private String post_title;

        public String getArticle_id() {
            return article_id;
        }

        public String getPost_title() {
            return post_title;
        }
    }

    /** A featured game. discount_type 0 means no discount. */
    public static class QualityBean {

        /**
         * QualityBean is also RecommendBean's parent, so a field added here appears in recommended
         * games too.
         */
        private String game_id;
        private String game_name;
        private String icon;
        private String game_type_name;
        private int discount_type;
        private String discount;

        public String getGame_id() {
            return game_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getIcon() {
            return icon;
        }

        public String getGame_type_name() {
            return game_type_name;
        }

        public int getDiscount_type() {
            return discount_type;
        }

        public String getDiscount() {
            return discount;
        }
    }

    /**
     * A recommended game: a featured game's fields and screen_type, the orientation an H5 game is
     * played in.
     */
    public static class RecommendBean extends QualityBean {

        /**
         * Only recommended games carry screen_type; featured games parsed as QualityBean have
         * none.
         */
        private int screen_type;

        public int getScreen_type() {
            return screen_type;
        }
    }

    /** A game of the hot list. down_status 1 means it can be downloaded. */
    public static class HotBeanX {

        private String game_id;
        private String game_name;
        private String icon;
        private String game_type_name;
        private int down_status;
        /**
         * server_name and server_time are strings as sent, as in ServerTodayBean.
         */
        private String server_name;
        private String server_time;
        private List<String> tag_name;
        private int discount_type;
        private String discount;

        public String getGame_id() {
            return game_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getIcon() {
            return icon;
        }

        public String getGame_type_name() {
            return game_type_name;
        }

        public int getDown_status() {
            return down_status;
        }

        public String getServer_name() {
            return server_name;
        }

        public String getServer_time() {
            return server_time;
        }

        public List<String> getTag_name() {
            return tag_name;
        }

        public int getDiscount_type() {
            return discount_type;
        }

        public String getDiscount() {
            return discount;
        }
    }

    /** A news article; HttpCom.NEWS_DETAIL's reply also has its text (content). */
    public static class ArticleBean {

        /**
         * content is filled only where the reply sends it, as HttpCom.NEWS_DETAIL's does;
         * otherwise it stays null.
         */
        private String article_id;
        private String post_title;
        private String thumbnail;
        private String create_time;
        private String content;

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

        public String getContent() {
            return content;
        }
    }
}
