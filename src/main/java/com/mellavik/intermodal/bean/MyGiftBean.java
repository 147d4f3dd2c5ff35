/*
 * Splits the user's gifts into two lists, received and overdue, each with its own nested type.
 * ReceivedBean keeps the gift's code (novice) for showing to the user, while OverdueBean has no
 * code and adds the numeric id that the delete request takes, so only an overdue entry carries
 * that id. Both types keep their start and end times as strings.
 */
package com.mellavik.intermodal.bean;

import java.util.List;

/**
 * Reply of HttpCom.MY_GIFT: the user's received gifts, still valid and expired.
 */
public class MyGiftBean {

    /**
     * Either list is null, not empty, when its key is missing from the reply, so check before
     * iterating.
     */
    private List<ReceivedBean> received;
    private List<OverdueBean> overdue;

    public List<ReceivedBean> getReceived() {
        return received;
    }

    public List<OverdueBean> getOverdue() {
        return overdue;
    }

    /** A received gift that is still valid, with its code. */
    public static class ReceivedBean {

        private String icon;
        private String game_name;
        private String gift_name;
        private String start_time;
        private String end_time;
        private String novice;

        public String getIcon() {
            return icon;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getGift_name() {
            return gift_name;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getNovice() {
            return novice;
        }
    }

    /** A received gift past its end time; id is what HttpCom.DELETE_GIFT takes as gift_id. */
    public static class OverdueBean {

        /**
         * An int, while the other ids in these beans are strings; turn it into text when putting
         * it into the request.
         */
        private int id;
        private String icon;
        private String game_name;
        private String gift_name;
        private String start_time;
        private String end_time;

        public int getId() {
            return id;
        }

        public String getIcon() {
            return icon;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getGift_name() {
            return gift_name;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
