/*
 * Lists the DBGame records read from SQLiteDbHelper once in onCreate, or an empty-state text when
 * there are none. The list is not reloaded while the screen stays open, so games added meanwhile
 * appear only when it is opened again.
 */
package com.mellavik.intermodal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.adapter.MyGameRecyAdapter;
import com.mellavik.intermodal.base.BaseActivity;
import com.mellavik.intermodal.db.DBGame;
import com.mellavik.intermodal.db.SQLiteDbHelper;
import com.mellavik.intermodal.tools.BarUtils;

import java.util.List;

/**
 * 我的游戏: the games downloaded on this device (the DBGame records), opened by the game detail's
 * download-list button and the 我的 grid; a row opens the game's detail page.
 */
public class MyGameActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_list);
        BarUtils.setStatusBarLightMode(this);
        ((TextView) findViewById(R.id.tv_title)).setText("我的游戏");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        TextView tvError = findViewById(R.id.tv_error);
        tvError.setText("暂无游戏");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        MyGameRecyAdapter adapter = new MyGameRecyAdapter(this);
        recyclerView.setAdapter(adapter);
        List<DBGame> games = SQLiteDbHelper.getGames();
        // With zero records the adapter gets no data, "暂无游戏" becomes visible and the list is
        // hidden; with one or more, the adapter receives the whole list in the order getGames
        // returns it.
        if (games.size() > 0) {
            adapter.setListData(games);
        } else {
            tvError.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
