/*
 * Waits for the search button, then trims the typed text. If anything remains, it posts the text
 * as keyword to the game search endpoint. A non-empty reply goes to the adapter and shows the
 * list. An empty or null reply hides the list and shows the error text. A failed request only logs
 * and toasts, so whatever the previous search showed stays on screen. Nothing is requested when
 * the screen opens.
 */
package com.mellavik.intermodal.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.adapter.ClassGameRecyAdapter;
import com.mellavik.intermodal.base.BaseActivity;
import com.mellavik.intermodal.bean.ClassGameBean;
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
 * 搜索: opened by the search buttons of the game home and the gift centre. 搜索 lists the games
 * whose name holds the keyword; a row opens the game's detail page.
 */
public class SearchActivity extends BaseActivity {
    private EditText edtSearch;
    private RecyclerView recyclerView;
    private TextView tvError;
    private ClassGameRecyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_search);
        BarUtils.setStatusBarLightMode(this);
        edtSearch = findViewById(R.id.edt_search);
        recyclerView = findViewById(R.id.recycler_view);
        tvError = findViewById(R.id.tv_error);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Attached with no data; the first successful search fills it.
        adapter = new ClassGameRecyAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    private void search() {
        // Trimmed, so a keyword made only of spaces is refused; for example, "  abc " is sent as
        // "abc".
        String keyword = edtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            MCUtils.TS("请输入游戏名称");
            return;
        }
        // Each tap on the button builds a new request, tagged with this activity like the other
        // screens' requests.
        OkGo.<McResponse<List<ClassGameBean>>>post(HttpCom.GAME_SEARCH)
                .tag(this)
                .params("keyword", keyword)
                .execute(new JsonCallback<McResponse<List<ClassGameBean>>>() {
                    @Override
                    public void onSuccess(Response<McResponse<List<ClassGameBean>>> response) {
                        List<ClassGameBean> list = response.body().data;
                        // Null and zero-length lists are both treated as no match.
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
                    public void onError(Response<McResponse<List<ClassGameBean>>> response) {
                        // Unlike the success path, this leaves the list and the error text with
                        // their current visibility.
                        if (response.getException() != null) {
                            MCLog.e("搜索游戏失败", MCUtils.getErrorString(response));
                            MCUtils.TS(MCUtils.getErrorString(response));
                        }
                    }
                });
    }
}
