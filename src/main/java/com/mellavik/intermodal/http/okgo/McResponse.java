package com.mellavik.intermodal.http.okgo;

/**
 * The backend's reply: {"code":..,"msg":..,"data":..}. code 200 is success.
 */
public class McResponse<T> {

    /**
     * Any value other than 200 makes JsonCallback fail with msg as the message.
     */
    public int code;
    public String msg;
    public T data;
}
