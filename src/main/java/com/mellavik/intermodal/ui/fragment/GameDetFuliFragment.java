/*
 * Fills a game-detail tab with screenshots, introduction paragraphs, a welfare text that can be
 * expanded, up to five welfare tags, a list of opening servers and a four-column "guess you like"
 * grid. initView binds the views and hides the tag row and the expand button. lazyLoad then sets
 * up the layout managers and adapters and sends four requests, all keyed by
 * GameDetActivity.game_id. Each reply fills only its own section, so the replies may arrive in any
 * order. The callbacks use adapters created in lazyLoad, so lazyLoad must run after initView.
 */
package com.mellavik.intermodal.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.adapter.GameDetOpenRecyAdapter;
import com.mellavik.intermodal.adapter.GameDetPicRecyAdapter;
import com.mellavik.intermodal.adapter.GameIntroductionRecyAdapter;
import com.mellavik.intermodal.adapter.GameXihuanAdapter;
import com.mellavik.intermodal.base.BaseFragment;
import com.mellavik.intermodal.bean.GameDetBean;
import com.mellavik.intermodal.bean.GameDetGuessBean;
import com.mellavik.intermodal.bean.GameDetServerBean;
import com.mellavik.intermodal.http.HttpCom;
import com.mellavik.intermodal.http.okgo.JsonCallback;
import com.mellavik.intermodal.http.okgo.McResponse;
import com.mellavik.intermodal.http.okgo.OkGo;
import com.mellavik.intermodal.http.okgo.model.Response;
import com.mellavik.intermodal.tools.MCLog;
import com.mellavik.intermodal.tools.MCUtils;
import com.mellavik.intermodal.ui.activity.GameDetActivity;

import java.util.ArrayList;
import java.util.List;

public class GameDetFuliFragment extends BaseFragment {

    @BindView(R.id.btn_switch)
    TextView btnSwitch;
    @BindView(R.id.RecyclerView_introduction)
    RecyclerView recyclerIntroduction;
    @BindView(R.id.RecyclerView_pic)
    RecyclerView RecyclerViewPic;
    @BindView(R.id.RecyclerView_open)
    RecyclerView RecyclerViewOpen;
    @BindView(R.id.RecyclerView_xihuan)
    RecyclerView RecyclerViewXihuan;
    @BindView(R.id.det_tag_layout)
    HorizontalScrollView tagLayout;
    @BindView(R.id.tv_det_tag_1)
    TextView tvTag1;
    @BindView(R.id.tv_det_tag_2)
    TextView tvTag2;
    @BindView(R.id.tv_det_tag_3)
    TextView tvTag3;
    @BindView(R.id.tv_det_tag_4)
    TextView tvTag4;
    @BindView(R.id.tv_det_tag_5)
    TextView tvTag5;
    @BindView(R.id.ll_fuli_msg)
    LinearLayout llFuliMsg;
    @BindView(R.id.tv_fuli_msg)
    TextView tvFuliMsg;
    @BindView(R.id.layout_no_kaifu_data)
    TextView layoutNoKaiFuData;
    @BindView(R.id.btn_more_fuli)
    ImageView btnMoreFuli;

    /**
     * Created in lazyLoad; the screenshot adapter is instead created anew for each detail reply.
     */
    private GameDetOpenRecyAdapter gameDetOpenRecyAdapter;
    private GameIntroductionRecyAdapter introductionAdapter;
    private GameXihuanAdapter gameXihuanAdapter;
    /**
     * Backing list for the opening-server adapter, appended to by getKaiFuData.
     */
    ArrayList<GameDetServerBean> serverList = new ArrayList<>();
    /**
     * Introduction paragraphs, cleared and refilled on each detail reply.
     */
    private List<String> listIntroduction = new ArrayList<>();
    /**
     * Backing list for the guess grid, replaced in full by each non-empty guess reply.
     */
    ArrayList<GameDetGuessBean> xihuanList = new ArrayList<>();


    @Override
    protected int setContentView() {
        return R.layout.fm_game_det_fuli;
    }

    @Override
    protected void initView(View v) {
        ButterKnife.bind(this, v);

        // Both stay hidden until the detail reply shows tags, or a welfare text of 200 characters
        // or more.
        tagLayout.setVisibility(View.GONE);
        btnMoreFuli.setVisibility(View.GONE);
    }

    @Override
    protected void lazyLoad() {
        // The screenshot strip scrolls horizontally. It gets its layout manager here but its
        // adapter only when the detail reply arrives, because that adapter is built from the
        // screenshot list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        RecyclerViewPic.setLayoutManager(linearLayoutManager);
        gameDetOpenRecyAdapter = new GameDetOpenRecyAdapter(getActivity());
        RecyclerViewOpen.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerViewOpen.setAdapter(gameDetOpenRecyAdapter);
        introductionAdapter = new GameIntroductionRecyAdapter(getActivity());
        recyclerIntroduction.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerIntroduction.setAdapter(introductionAdapter);
        gameXihuanAdapter = new GameXihuanAdapter(getActivity());
        // Four games per grid row.
        RecyclerViewXihuan.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        RecyclerViewXihuan.setAdapter(gameXihuanAdapter);

        btnSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap fetches a new "guess you like" batch, which replaces the list when it
                // comes.
                getGuessLike();
            }
        });

        // Loads the first batch; later batches come from taps on btnSwitch.
        getGuessLike();

        getKaiFuData();
        getData();
    }

    /**
     * Loads the game's opening-server entries into RecyclerViewOpen.
     */
    private void getKaiFuData() {
        OkGo.<McResponse<ArrayList<GameDetServerBean>>>post(HttpCom.GAME_SERVER_DETAIL)
                .tag(this)
                .params("game_id", GameDetActivity.game_id)
                .execute(new JsonCallback<McResponse<ArrayList<GameDetServerBean>>>() {
                    @Override
                    public void onSuccess(Response<McResponse<ArrayList<GameDetServerBean>>> response) {
                        // A non-empty list is appended and shown; a null or empty list hides the
                        // list and shows the no-data text in its place.
                        ArrayList<GameDetServerBean> list = response.body().data;
                        if (list != null && list.size() > 0) {
                            serverList.addAll(list);
                            gameDetOpenRecyAdapter.setData(serverList);
                        } else {
                            layoutNoKaiFuData.setVisibility(View.VISIBLE);
                            RecyclerViewOpen.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response<McResponse<ArrayList<GameDetServerBean>>> response) {
                        if (response.getException() != null) {
                            MCLog.e("游戏详情开服信息获取失败", MCUtils.getErrorString(response));
                        }
                        // A failure shows the same no-data text as an empty list.
                        layoutNoKaiFuData.setVisibility(View.VISIBLE);
                        RecyclerViewOpen.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Loads the game's detail and fills the screenshot, introduction, welfare and tag sections
     * from that one reply.
     */
    private void getData() {
        OkGo.<McResponse<GameDetBean>>post(HttpCom.GAME_DETAIL)
                .tag(this)
                .params("game_id", GameDetActivity.game_id)
                .execute(new JsonCallback<McResponse<GameDetBean>>() {
                    @Override
                    public void onSuccess(Response<McResponse<GameDetBean>> response) {
                        GameDetBean data = response.body().data;
                        //精彩截图
                        List<GameDetBean.ScreenshotBean> screenshot = data.getScreenshot();
                        // When there are no screenshots, one blank ScreenshotBean is added so the
                        // strip still has one item. Both null and an empty list end as a list of
                        // size 1; a non-empty list is used as it is.
                        if (screenshot == null || screenshot.size() == 0) {
                            if (screenshot == null) screenshot = new ArrayList<>();
                            screenshot.add(new GameDetBean.ScreenshotBean());
                        }
                        // A new adapter is built for each reply, around the screenshot list
                        // itself.
                        RecyclerViewPic.setAdapter(new GameDetPicRecyAdapter(screenshot, getActivity()));

                        //游戏介绍
                        listIntroduction.clear();
                        // A missing or empty introduction hides the section instead of showing an
                        // empty list.
                        if (data.getIntroduction() != null && data.getIntroduction().size() > 0) {
                            recyclerIntroduction.setVisibility(View.VISIBLE);
                            listIntroduction.addAll(data.getIntroduction());
                            introductionAdapter.setData(listIntroduction);
                        } else {
                            recyclerIntroduction.setVisibility(View.GONE);
                        }

                        //游戏福利
                        if (!TextUtils.isEmpty(data.getWelfare())) {
                            // A non-empty welfare text shows the message block; a null or empty
                            // text hides it.
                            llFuliMsg.setVisibility(View.VISIBLE);
                            // Texts under 200 characters are shown in full. At 200 or more, the
                            // first 200 characters plus "..." are shown with the expand button.
                            // For example, a 250-character text shows characters 0–199 and "...".
                            // Exactly 200 characters is also cut, because the test is strictly
                            // less than 200.
                            if (data.getWelfare().length() < 200) {
                                tvFuliMsg.setText(data.getWelfare());
                                btnMoreFuli.setVisibility(View.GONE);
                            } else {
                                tvFuliMsg.setText(data.getWelfare().substring(0, 200) + "...");
                                btnMoreFuli.setVisibility(View.VISIBLE);
                                // Expanding works only one way: the full text replaces the excerpt
                                // and the button hides itself.
                                btnMoreFuli.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tvFuliMsg.setText(data.getWelfare());
                                        btnMoreFuli.setVisibility(View.GONE);
                                    }
                                });
                            }
                        } else {
                            llFuliMsg.setVisibility(View.GONE);
                        }

                        // At most five tags are shown, in order. With 7 tags, tags 1–5 appear and
                        // the rest are ignored. Unused slots are hidden; no tags hide the row.
                        if (data.getWelfare_tag() != null && data.getWelfare_tag().size() > 0) {
                            // Each case sets the visibility of all five slots, then the text of
                            // the visible ones, so the number of shown slots always matches the
                            // list length up to five.
                            switch (data.getWelfare_tag().size()) {
                                case 1:
                                    tvTag1.setVisibility(View.VISIBLE);
                                    tvTag2.setVisibility(View.GONE);
                                    tvTag3.setVisibility(View.GONE);
                                    tvTag4.setVisibility(View.GONE);
                                    tvTag5.setVisibility(View.GONE);

                                    tvTag1.setText(data.getWelfare_tag().get(0));
                                    break;
                                case 2:
                                    tvTag1.setVisibility(View.VISIBLE);
                                    tvTag2.setVisibility(View.VISIBLE);
                                    tvTag3.setVisibility(View.GONE);
                                    tvTag4.setVisibility(View.GONE);
                                    tvTag5.setVisibility(View.GONE);

                                    tvTag1.setText(data.getWelfare_tag().get(0));
                                    tvTag2.setText(data.getWelfare_tag().get(1));
                                    break;
                                case 3:
                                    tvTag1.setVisibility(View.VISIBLE);
                                    tvTag2.setVisibility(View.VISIBLE);
                                    tvTag3.setVisibility(View.VISIBLE);
                                    tvTag4.setVisibility(View.GONE);
                                    tvTag5.setVisibility(View.GONE);

                                    tvTag1.setText(data.getWelfare_tag().get(0));
                                    tvTag2.setText(data.getWelfare_tag().get(1));
                                    tvTag3.setText(data.getWelfare_tag().get(2));
                                    break;
                                case 4:
                                    tvTag1.setVisibility(View.VISIBLE);
                                    tvTag2.setVisibility(View.VISIBLE);
                                    tvTag3.setVisibility(View.VISIBLE);
                                    tvTag4.setVisibility(View.VISIBLE);
                                    tvTag5.setVisibility(View.GONE);

                                    tvTag1.setText(data.getWelfare_tag().get(0));
                                    tvTag2.setText(data.getWelfare_tag().get(1));
                                    tvTag3.setText(data.getWelfare_tag().get(2));
                                    tvTag4.setText(data.getWelfare_tag().get(3));
                                    break;
                                // Reached for five or more tags; only indices 0 to 4 are read.
                                default:
                                    tvTag1.setVisibility(View.VISIBLE);
                                    tvTag2.setVisibility(View.VISIBLE);
                                    tvTag3.setVisibility(View.VISIBLE);
                                    tvTag4.setVisibility(View.VISIBLE);
                                    tvTag5.setVisibility(View.VISIBLE);

                                    tvTag1.setText(data.getWelfare_tag().get(0));
                                    tvTag2.setText(data.getWelfare_tag().get(1));
                                    tvTag3.setText(data.getWelfare_tag().get(2));
                                    tvTag4.setText(data.getWelfare_tag().get(3));
                                    tvTag5.setText(data.getWelfare_tag().get(4));
                                    break;
                            }
                            tagLayout.setVisibility(View.VISIBLE);
                        } else {
                            tagLayout.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(Response<McResponse<GameDetBean>> response) {
                        // A failed detail request is only logged. The sections keep the state that
                        // initView and the layout gave them, so the tag row and the expand button
                        // stay hidden.
                        if (response.getException() != null) {
                            MCLog.e("游戏详情开服失败", MCUtils.getErrorString(response));
                        }
                    }
                });
    }

    /**
     * Requests a batch of related games for the current game_id.
     */
    private void getGuessLike() {
        // Cleared when a non-empty response arrives, so a second tap's reply replaces the first. If
        // the response is empty the adapter is not updated, so it keeps showing its previous data.
        OkGo.<McResponse<ArrayList<GameDetGuessBean>>>post(HttpCom.GUESS_LIKE)
                .tag(this)
                .params("game_id", GameDetActivity.game_id)
                .execute(new JsonCallback<McResponse<ArrayList<GameDetGuessBean>>>() {
                    @Override
                    public void onSuccess(Response<McResponse<ArrayList<GameDetGuessBean>>> response) {
                        ArrayList<GameDetGuessBean> list = response.body().data;
                        if (list != null && list.size() > 0) {
                            xihuanList.clear();
                            xihuanList.addAll(list);
                            gameXihuanAdapter.setData(xihuanList);
                        }
                    }

                    @Override
                    public void onError(Response<McResponse<ArrayList<GameDetGuessBean>>> response) {
                        // A failure is only logged; the grid keeps its current items.
                        if (response.getException() != null) {
                            MCLog.e("获取猜你喜欢数据失败", MCUtils.getErrorString(response));
                        }
                    }
                });
    }
}
