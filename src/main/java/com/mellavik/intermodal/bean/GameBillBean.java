/*
 * Models one page of the order list: the outer object carries the total as text plus a list of
 * DataBean orders, each with its order number, game name, amount paid and creation time, all kept
 * as strings.
 */
package com.mellavik.intermodal.bean;

import java.util.List;

/**
 * Reply of HttpCom.GAME_ORDER: one page of the user's orders and the total spent.
 */
public class GameBillBean {

    private String total;
    /**
     * Gson leaves this null, not empty, when the reply has no data key, so check it before
     * iterating.
     */
    private List<DataBean> data;

    public String getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** One order. */
    public static class DataBean {

        private String order_number;
        private String game_name;
        private String pay_amount;
        private String create_time;

        public String getOrder_number() {
            return order_number;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getPay_amount() {
            return pay_amount;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
