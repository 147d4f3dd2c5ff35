package com.mellavik.intermodal.adapter;

import android.app.Activity;

/**
 * 新游推荐: the new-games list, with its banner, in the rows of GameRenqiRecyAdapter.
 */
public class GameXinYouRecyAdapter extends GameRenqiRecyAdapter {

    /**
     * Adds nothing; rows, banner and taps are all GameRenqiRecyAdapter's.
     */
    public GameXinYouRecyAdapter(Activity activity) {
        super(activity);
    }
}
