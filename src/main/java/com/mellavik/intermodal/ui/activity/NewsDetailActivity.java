/*
 * Reads article_id from the intent before the layout is set, then posts it once to the detail
 * endpoint. The reply's title, creation time and content go into three text views. Until the reply
 * arrives, the views hold their layout contents. On failure they keep them, and an error is logged
 * and toasted when an exception is attached.
 */
package com.mellavik.intermodal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mellavik.intermodal.R;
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

/**
 * 资讯详情: the title, time and text of the article given by the String extra article_id, opened by
 * a notice, a news row or a game's 活动 row.
 */
public class NewsDetailActivity extends BaseActivity {

    private String articleId;
    private TextView tvNewsTitle;
    private TextView tvNewsTime;
    private TextView tvNewsContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the caller gave no article_id extra, getStringExtra returns null and articleId stays
        // null.
        articleId = getIntent().getStringExtra("article_id");
        setContentView(R.layout.act_news_detail);
        BarUtils.setStatusBarLightMode(this);
        tvNewsTitle = findViewById(R.id.tv_news_title);
        tvNewsTime = findViewById(R.id.tv_news_time);
        tvNewsContent = findViewById(R.id.tv_news_content);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getArticle();
    }

    private void getArticle() {
        OkGo.<McResponse<HomeDataBean.ArticleBean>>post(HttpCom.NEWS_DETAIL)
                .tag(this)
                .params("article_id", articleId)
                .execute(new JsonCallback<McResponse<HomeDataBean.ArticleBean>>() {
                    @Override
                    public void onSuccess(Response<McResponse<HomeDataBean.ArticleBean>> response) {
                        HomeDataBean.ArticleBean article = response.body().data;
                        // Each field is set as plain text, so any markup in the content appears as
                        // literal characters.
                        tvNewsTitle.setText(article.getPost_title());
                        tvNewsTime.setText(article.getCreate_time());
                        tvNewsContent.setText(article.getContent());
                    }

                    @Override
                    public void onError(Response<McResponse<HomeDataBean.ArticleBean>> response) {
                        if (response.getException() != null) {
                            MCLog.e("获取资讯详情失败", MCUtils.getErrorString(response));
                            MCUtils.TS(MCUtils.getErrorString(response));
                        }
                    }
                });
    }
}
