package com.mellavik.intermodal.adapter;

import android.app.Activity;

import com.mellavik.intermodal.bean.MyGridBean;
import com.mellavik.intermodal.http.HttpCom;
import com.mellavik.intermodal.tools.MCUtils;

import java.util.ArrayList;

/**
 * The 玩家常用 grid of the 我的 tab. The tiles come in HomeMyFragment's order: 代金券, 邀请奖励,
 * 试玩有奖, 小号管理, 我的返利, and a tap opens that tile's web page signed in (MCUtils.getAuthCode),
 * after login.
 */
public class MyCommonWanjiaRecyAdapter extends MyCommonMoreRecyAdapter {
    /**
     * Indexed by tile position, so the order must match the tiles: position 3 opens
     * SMALL_ACCOUNT_URL.
     */
    private String[] urls = {HttpCom.COUPON_URL, HttpCom.INVITE_URL, HttpCom.TRY_PLAY_URL,
            HttpCom.SMALL_ACCOUNT_URL, HttpCom.REBATE_URL};

    public MyCommonWanjiaRecyAdapter(ArrayList<MyGridBean> listData, Activity activity) {
        super(listData, activity);
    }

    @Override
    protected void open(int position) {
        // Runs only after the base class has found a signed-in user.
        MCUtils.getAuthCode(activity, urls[position]);
    }
}
