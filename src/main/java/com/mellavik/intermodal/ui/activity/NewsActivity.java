/*
 * Reuses the generic list layout, giving it this screen's title and empty-state text, then posts
 * once to the news list endpoint with no parameters. A non-empty reply goes to GameNewsRecyAdapter
 * and is shown. An empty or null reply, or any failure, hides the list and shows the empty text
 * instead. Nothing reloads the list after onCreate, so it is fetched once per screen.
 */
package com.mellavik.intermodal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.adapter.GameNewsRecyAdapter;
import com.mellavik.intermodal.base.BaseActivity;
import com.mellavik.intermodal.bean.HomeDataBean;
import com.mellavik.intermodal.http.HttpCom;
import com.mellavik.intermodal.http.okgo.JsonCallback;
import com.mellavik.intermodal.http.okgo.McResponse;
import com.mellavik.intermodal.http.okgo.OkGo;
import com.mellavik.intermodal.http.okgo.model.Response;
import com.mellavik.intermodal.tools.BarUtils;
import com.mellavik.intermodal.tools.MCLog;
import com.mellavik.intermodal.tools.MCUtils;

import java.util.List;

/**
 * 游戏资讯: the platform's news, opened by the news "more" button of the game home pages; a row
 * opens the article.
 */
public class NewsActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private TextView tvError;
    private GameNewsRecyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_list);
        BarUtils.setStatusBarLightMode(this);
        ((TextView) findViewById(R.id.tv_title)).setText("游戏资讯");
        recyclerView = findViewById(R.id.recycler_view);
        tvError = findViewById(R.id.tv_error);
        // Set before any request, so that both the empty state and the error state read as no news
        // rather than the layout's default text.
        tvError.setText("暂无资讯");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GameNewsRecyAdapter(this);
        recyclerView.setAdapter(adapter);
        // Called after setAdapter, because onSuccess writes straight into adapter.
        getNews();
    }

    private void getNews() {
        // Sends no parameters. The reply's data is a list of the same article beans the home data
        // uses.
        OkGo.<McResponse<List<HomeDataBean.ArticleBean>>>post(HttpCom.NEWS_LIST)
                .tag(this)
                .execute(new JsonCallback<McResponse<List<HomeDataBean.ArticleBean>>>() {
                    @Override
                    public void onSuccess(Response<McResponse<List<HomeDataBean.ArticleBean>>> response) {
                        List<HomeDataBean.ArticleBean> list = response.body().data;
                        // Null and zero-length lists are treated alike, as an empty result.
                        if (list != null && list.size() > 0) {
                            tvError.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            adapter.setData(list);
                        } else {
                            tvError.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response<McResponse<List<HomeDataBean.ArticleBean>>> response) {
                        // A failure shows the same text as an empty reply. Only an attached
                        // exception adds a log line and a toast.
                        tvError.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        if (response.getException() != null) {
                            MCLog.e("获取资讯失败", MCUtils.getErrorString(response));
                            MCUtils.TS(MCUtils.getErrorString(response));
                        }
                    }
                });
    }
}
