/*
 * Holds one category's numeric id and display name; unlike most reply beans it has setters, so
 * code can build or change a tab entry as well as read one.
 */
package com.mellavik.intermodal.bean;

/**
 * A game category from HttpCom.GET_TYPE.
 */
public class ClassTabBean {

    private int category_id;
    private String type_name;

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
