/*
 * Shows one game ranking list, fetched from the server a page at a time, with the first three
 * items drawn into fixed top slots and a RecyclerView used below them once more than three items
 * are loaded. initView binds the views, sets up pull-to-refresh and load-more, and sends the first
 * request. Refresh, load-more, topSY and topH5 all go through loadData and differ only in how they
 * set page. Each reply is merged into listData, which both the slot drawing and the slot tap
 * handler read by index. The type value, set from outside through setType, is sent with every
 * request, so it must be set before initView runs to affect the first load.
 */
package com.mellavik.intermodal.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BusUtils;
import com.bumptech.glide.Glide;
import com.mellavik.intermodal.R;
import com.mellavik.intermodal.adapter.HomeRankingRecyAdapter;
import com.mellavik.intermodal.base.BaseFragment;
import com.mellavik.intermodal.bean.RankingBean;
import com.mellavik.intermodal.http.HttpCom;
import com.mellavik.intermodal.http.okgo.JsonCallback;
import com.mellavik.intermodal.http.okgo.McResponse;
import com.mellavik.intermodal.http.okgo.OkGo;
import com.mellavik.intermodal.http.okgo.model.Response;
import com.mellavik.intermodal.http.okgo.request.PostRequest;
import com.mellavik.intermodal.tools.GlideUtils;
import com.mellavik.intermodal.tools.MCLog;
import com.mellavik.intermodal.tools.MCUtils;
import com.mellavik.intermodal.ui.activity.GameDetActivity;
import com.mellavik.intermodal.ui.view.NiceImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment whose content view comes from setContentView and whose views are bound by ButterKnife
 * in initView; everything below depends on that binding having happened.
 */
public class HomeRankingChildFragment extends BaseFragment {

    /**
     * Views of the first top slot: a crown-style image, a background image, the round icon, the
     * name, the action button and the clickable container. The two groups that follow repeat the
     * same set for slots two and three.
     */
    @BindView(R.id.img_hg_one)
    ImageView imgHgOne;
    @BindView(R.id.img_one)
    ImageView imgOne;
    @BindView(R.id.img_icon_one)
    NiceImageView imgIconOne;
    @BindView(R.id.tv_name_one)
    TextView tvNameOne;
    @BindView(R.id.btn_down_one)
    TextView btnDownOne;
    @BindView(R.id.ll_layout_top_one)
    LinearLayout llLayoutTopOne;
    @BindView(R.id.img_hg_two)
    ImageView imgHgTwo;
    @BindView(R.id.img_two)
    ImageView imgTwo;
    @BindView(R.id.img_icon_two)
    NiceImageView imgIconTwo;
    @BindView(R.id.tv_name_two)
    TextView tvNameTwo;
    @BindView(R.id.btn_down_two)
    TextView btnDownTwo;
    @BindView(R.id.ll_layout_top_two)
    LinearLayout llLayoutTopTwo;
    @BindView(R.id.img_hg_three)
    ImageView imgHgThree;
    @BindView(R.id.img_three)
    ImageView imgThree;
    @BindView(R.id.img_icon_three)
    NiceImageView imgIconThree;
    @BindView(R.id.tv_name_three)
    TextView tvNameThree;
    @BindView(R.id.btn_down_three)
    TextView btnDownThree;
    @BindView(R.id.ll_layout_top_three)
    LinearLayout llLayoutTopThree;
    /**
     * Wraps the ranking content and supplies the pull-to-refresh header and load-more footer. It
     * is hidden entirely when the accumulated list is empty, and shown again by the next
     * successful reply.
     */
    @BindView(R.id.SmartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Discount labels of the three slots. Each is hidden when its item has discount_type 0 and
     * otherwise shows the discount followed by 折.
     */
    @BindView(R.id.tv_zhekou_one)
    TextView tvZhekouOne;
    @BindView(R.id.tv_zhekou_two)
    TextView tvZhekouTwo;
    @BindView(R.id.tv_zhekou_three)
    TextView tvZhekouThree;
    /**
     * List below the top slots. It is shown only when more than three items are loaded, and hidden
     * by any reply that leaves three or fewer.
     */
    @BindView(R.id.recy_game)
    RecyclerView recyGame;
    /**
     * Empty-state text, shown in place of the whole refresh layout when listData ends up empty.
     */
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Built once in initView and handed listData only by replies that leave more than three items.
     */
    private HomeRankingRecyAdapter adapter;
    /**
     * `page` starts at 1. Refresh resets it to 1, and load-more increments it before requesting
     * (and takes it back when the request fails).
     */
    private int type, page = 1;
    /**
     * Holds every item loaded since the last page-1 reply. It is only cleared when a page-1 reply
     * arrives, so the size checks in `onSuccess` count all accumulated pages, not just the latest
     * response, and the top slots keep their items while a refresh is on its way.
     */
    private List<RankingBean> listData = new ArrayList<>();

    @Override
    protected int setContentView() {
        return R.layout.fm_home_ranking_child;
    }

    /**
     * Binds the views before anything else, because the request sent at the end reports back
     * through callbacks that touch those views.
     */
    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        // Registered here and released in onDestroy; the two calls have to stay paired.
        BusUtils.register(this);

        imgIconOne.setCornerRadius(100);
        imgIconTwo.setCornerRadius(100);
        imgIconThree.setCornerRadius(100);

        // The adapter is created once and reused. Later replies swap the data it is given rather
        // than creating a new adapter.
        adapter = new HomeRankingRecyAdapter(getActivity());
        recyGame.setAdapter(adapter);

        // Load-more is switched on here, and nothing in this class switches it off again.
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setRefreshHeader(new MaterialHeader(getContext()));//下拉样式
        smartRefresh.setRefreshFooter(new BallPulseFooter(getContext()));//加载样式
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh starts over from the first page. Its reply then replaces
                // `listData`.
                page = 1;
                loadData();
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page, and its results are appended to `listData`;
                // a failed page is asked for again by the next load-more.
                page++;
                loadData();
            }
        });

        // First request, for page 1 of the current type. A setType call made after this point only
        // affects later requests.
        loadData();
    }


    /**
     * Stores the ranking type that every later request sends as its type parameter. It does not
     * reload anything itself; a new type only takes effect on the next refresh, load-more, topSY
     * or topH5.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Requests one page of rankings and redraws the top three slots from the first three
     * accumulated items. With page 1 the list is rebuilt from scratch when the reply arrives;
     * otherwise new items are added after the existing ones.
     */
    private void loadData() {
        // Tags the request with this fragment and sends page and type as string parameters.
        // Example: page 3 and type 2 go out as "3" and "2".
        PostRequest request = OkGo.post(HttpCom.GAME_RANKING)
                .tag(this)
                .params("page", String.valueOf(page))
                .params("type", String.valueOf(type));
        // The reply is parsed as an McResponse wrapping a list of RankingBean, and onSuccess reads
        // that list from its data field.
        request.execute(new JsonCallback<McResponse<List<RankingBean>>>() {
            @Override
            public void onSuccess(Response<McResponse<List<RankingBean>>> response) {
                // The indicators close when the reply is in, so no other load starts while one
                // is on its way; load-more after a 100 ms delay.
                smartRefresh.finishLoadMore(100);
                smartRefresh.finishRefresh();
                // Example: after pages 1 and 2 brought 10 items each, listData holds 20. A refresh
                // reply of 10 items clears those 20 and leaves only the new 10, while a page 3
                // reply would raise the count to 30.
                if (page == 1) {
                    listData.clear();
                }
                // The data list must be non-null, because addAll throws a NullPointerException on
                // null. An empty list adds nothing, so an empty page 2 leaves the count unchanged
                // and the slots are simply drawn again from the same first three items.
                listData.addAll(response.body().data);
                // Shown again after an empty reply had swapped it for the no-data text.
                smartRefresh.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
                // The accumulated count picks the layout. With 3 or fewer items, only the top
                // slots are used and the list below is hidden; with 4 or more, the slots show
                // items 0 to 2 and the list appears as well. Example: 2 items take the size-2
                // branch, while 7 items take the final else branch.
                if (listData.size() <= 3) {
                    recyGame.setVisibility(View.GONE);
                    // All three slots are filled. The adapter is not updated on this path, but its
                    // list is hidden, so any rows left from earlier replies stay out of sight.
                    if (listData.size() == 3) {
                        // The button label depends on sdk_version. A value of 1 gets the download
                        // label, and any other value gets the play label. The same rule is
                        // repeated for every slot in each branch.
                        if (listData.get(0).getSdk_version() == 1) {// 0网页 1app
                            btnDownOne.setText("下载游戏");
                        } else {
                            btnDownOne.setText("去玩游戏");
                        }
                        if (listData.get(1).getSdk_version() == 1) {
                            btnDownTwo.setText("下载游戏");
                        } else {
                            btnDownTwo.setText("去玩游戏");
                        }
                        if (listData.get(2).getSdk_version() == 1) {
                            btnDownThree.setText("下载游戏");
                        } else {
                            btnDownThree.setText("去玩游戏");
                        }

                        // A discount_type of 0 hides the label. Any other value shows
                        // getDiscount() followed by 折, so a discount of 8 reads 8折.
                        if (listData.get(0).getDiscount_type() == 0) {
                            tvZhekouOne.setVisibility(View.GONE);
                        } else {
                            tvZhekouOne.setVisibility(View.VISIBLE);
                            tvZhekouOne.setText(listData.get(0).getDiscount() + "折");
                        }
                        if (listData.get(1).getDiscount_type() == 0) {
                            tvZhekouTwo.setVisibility(View.GONE);
                        } else {
                            tvZhekouTwo.setVisibility(View.VISIBLE);
                            tvZhekouTwo.setText(listData.get(1).getDiscount() + "折");
                        }
                        if (listData.get(2).getDiscount_type() == 0) {
                            tvZhekouThree.setVisibility(View.GONE);
                        } else {
                            tvZhekouThree.setVisibility(View.VISIBLE);
                            tvZhekouThree.setText(listData.get(2).getDiscount() + "折");
                        }

                        // The slots are made visible again here, in case an earlier reply with
                        // fewer items had made them INVISIBLE.
                        llLayoutTopOne.setVisibility(View.VISIBLE);
                        llLayoutTopTwo.setVisibility(View.VISIBLE);
                        llLayoutTopThree.setVisibility(View.VISIBLE);
                        // Icons load through Glide using the shared request options from
                        // GlideUtils, into the rounded NiceImageView of each slot.
                        Glide.with(MCUtils.con)
                                .load(listData.get(0).getIcon())
                                .apply(GlideUtils.getInstance().getApply())
                                .into(imgIconOne);
                        tvNameOne.setText(listData.get(0).getGame_name());
                        // For an app entry (sdk_version 1), a down_status of 1 gets orange text
                        // with ranking_down_btn_bg, and any other down_status gets grey text with
                        // ranking_down_btn_hui_bg. Entries that are not apps always get the orange
                        // style. The label was set earlier, so a greyed button keeps the download
                        // label.
                        if (listData.get(0).getSdk_version() == 1) {// 0网页 1app
                            if (listData.get(0).getDown_status() == 1) {
                                btnDownOne.setTextColor(Color.parseColor("#FF6700"));
                                btnDownOne.setBackground(getResources().getDrawable(R.drawable.ranking_down_btn_bg));
                            } else {
                                btnDownOne.setTextColor(Color.parseColor("#999999"));
                                btnDownOne.setBackground(getResources().getDrawable(R.drawable.ranking_down_btn_hui_bg));
                            }
                        } else {
                            btnDownOne.setTextColor(Color.parseColor("#FF6700"));
                            btnDownOne.setBackground(getResources().getDrawable(R.drawable.ranking_down_btn_bg));
                        }
                        Glide.with(MCUtils.con)
                                .load(listData.get(1).getIcon())
                                .apply(GlideUtils.getInstance().getApply())
                                .into(imgIconTwo);
                        tvNameTwo.setText(listData.get(1).getGame_name());
                        if (listData.get(1).getSdk_version() == 1) {// 0网页 1app
                            if (listData.get(1).getDown_status() == 1) {
                                btnDownTwo.setTextColor(Color.parseColor("#FF6700"));
                                btnDownTwo.setBackground(getResources().getDrawable(R.drawable.ranking_down_btn_bg));
                            } else {
                                btnDownTwo.setTextColor(Color.parseColor("#999999"));
                                btnDownTwo.setBackground(getResources().getDrawable(R.drawable.ranking_down_btn_hui_bg));
                            }
                        } else {
                            btnDownTwo.setTextColor(Color.parseColor("#FF6700"));
                            btnDownTwo.setBackground(getResources().getDrawable(R.drawable.ranking_down_btn_bg));
                        }

                        Glide.with(MCUtils.con)
                                .load(listData.get(2).getIcon())
                                .apply(GlideUtils.getInstance().getApply())
                                .into(imgIconThree);
                        tvNameThree.setText(listData.get(2).getGame_name());
                        if (listData.get(2).getSdk_version() == 1) {// 0网页 1app
                            if (listData.get(2).getDown_status() == 1) {
                                btnDownThree.setTextColor(Color.parseColor("#FF6700"));
                                btnDownThree.setBackground(getResources().getDrawable(R.drawable.ranking_down_btn_bg));
                            } else {
                                btnDownThree.setTextColor(Color.parseColor("#999999"));
                                btnDownThree.setBackground(getResources().getDrawable(R.drawable.ranking_down_btn_hui_bg));
                            }
                        } else {
                            btnDownThree.setTextColor(Color.parseColor("#FF6700"));
                            btnDownThree.setBackground(getResources().getDrawable(R.drawable.ranking_down_btn_bg));
                        }
                    } else if (listData.size() == 2) {
                        if (listData.get(0).getSdk_version() == 1) {
                            btnDownOne.setText("下载游戏");
                        } else {
                            btnDownOne.setText("去玩游戏");
                        }
                        if (listData.get(1).getSdk_version() == 1) {
                            btnDownTwo.setText("下载游戏");
                        } else {
                            btnDownTwo.setText("去玩游戏");
                        }

                        if (listData.get(0).getDiscount_type() == 0) {
                            tvZhekouOne.setVisibility(View.GONE);
                        } else {
                            tvZhekouOne.setVisibility(View.VISIBLE);
                            tvZhekouOne.setText(listData.get(0).getDiscount() + "折");
                        }
                        if (listData.get(1).getDiscount_type() == 0) {
                            tvZhekouTwo.setVisibility(View.GONE);
                        } else {
                            tvZhekouTwo.setVisibility(View.VISIBLE);
                            tvZhekouTwo.setText(listData.get(1).getDiscount() + "折");
                        }

                        llLayoutTopOne.setVisibility(View.VISIBLE);
                        llLayoutTopTwo.setVisibility(View.VISIBLE);
                        // INVISIBLE rather than GONE, so slot three keeps its space in the layout.
                        // Its name, icon and button still hold whatever an earlier reply put
                        // there, but none of it is drawn.
                        llLayoutTopThree.setVisibility(View.INVISIBLE);

                        Glide.with(MCUtils.con)
                                .load(listData.get(0).getIcon())
                                .apply(GlideUtils.getInstance().getApply())
                                .into(imgIconOne);
                        tvNameOne.setText(listData.get(0).getGame_name());
                        if (listData.get(0).getSdk_version() == 1) {// 0网页 1app
                            if (listData.get(0).getDown_status() == 1) {
                                btnDownOne.setTextColor(Color.parseColor("#FF6700"));
                                btnDownOne.setBackground(getResources().getDrawable(R.drawable.ranking_down_btn_bg));
                            } else {
                                btnDownOne.setTextColor(Color.parseColor("#999999"));
                                btnDownOne.setBackground(getResources().getDrawable(R.drawable.ranking_down_btn_hui_bg));
                            }
                        } else {
                            btnDownOne.setTextColor(Color.parseColor("#FF6700"));
                            btnDownOne.setBackground(getResources().getDrawable(R.drawable.ranking_down_btn_bg));
                        }

                        Glide.with(MCUtils.con)
                                .load(listData.get(1).getIcon())
                                .apply(GlideUtils.getInstance().getApply())
                                .into(imgIconTwo);
                        tvNameTwo.setText(listData.get(1).getGame_name());
                        if (listData.get(1).getSdk_version() == 1) {// 0网页 1app
                            if (listData.get(1).getDown_status() == 1) {
                                btnDownTwo.setTextColor(Color.parseColor("#FF6700"));
                                btnDownTwo.setBackground(getResources().getDrawable(R.drawable.ranking_down_btn_bg));
                            } else {
                                btnDownTwo.setTextColor(Color.parseColor("#999999"));
                                btnDownTwo.setBackground(getResources().getDrawable(R.drawable.ranking_down_btn_hui_bg));
                            }
                        } else {
                            btnDownTwo.setTextColor(Color.parseColor("#FF6700"));
                            btnDownTwo.setBackground(getResources().getDrawable(R.drawable.ranking_down_btn_bg));
                        }
                    } else if (listData.size() == 1) {
                        if (listData.get(0).getSdk_version() == 1) {
                            btnDownOne.setText("下载游戏");
                        } else {
                            btnDownOne.setText("去玩游戏");
                        }

                        if (listData.get(0).getDiscount_type() == 0) {
                            tvZhekouOne.setVisibility(View.GONE);
                        } else {
                            tvZhekouOne.setVisibility(View.VISIBLE);
                            tvZhekouOne.setText(listData.get(0).getDiscount() + "折");
                        }

                        llLayoutTopOne.setVisibility(View.VISIBLE);
                        // Slots two and three keep their space in the layout but show nothing.
                        llLayoutTopTwo.setVisibility(View.INVISIBLE);
                        llLayoutTopThree.setVisibility(View.INVISIBLE);

                        Glide.with(MCUtils.con)
                                .load(listData.get(0).getIcon())
                                .apply(GlideUtils.getInstance().getApply())
                                .into(imgIconOne);
                        tvNameOne.setText(listData.get(0).getGame_name());
                        if (listData.get(0).getSdk_version() == 1) {// 0网页 1app
                            if (listData.get(0).getDown_status() == 1) {
                                btnDownOne.setTextColor(Color.parseColor("#FF6700"));
                                btnDownOne.setBackground(getResources().getDrawable(R.drawable.ranking_down_btn_bg));
                            } else {
                                btnDownOne.setTextColor(Color.parseColor("#999999"));
                                btnDownOne.setBackground(getResources().getDrawable(R.drawable.ranking_down_btn_hui_bg));
                            }
                        } else {
                            btnDownOne.setTextColor(Color.parseColor("#FF6700"));
                            btnDownOne.setBackground(getResources().getDrawable(R.drawable.ranking_down_btn_bg));
                        }
                    } else {
                        // No items at all: the whole refresh layout is hidden in favour of the
                        // no-data text. That also removes pull-to-refresh until a reload with
                        // items shows the layout again.
                        smartRefresh.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (listData.get(0).getSdk_version() == 1) {// 0网页 1app
                        btnDownOne.setText("下载游戏");
                    } else {
                        btnDownOne.setText("去玩游戏");
                    }
                    if (listData.get(1).getSdk_version() == 1) {// 0网页 1app
                        btnDownTwo.setText("下载游戏");
                    } else {
                        btnDownTwo.setText("去玩游戏");
                    }
                    if (listData.get(2).getSdk_version() == 1) {// 0网页 1app
                        btnDownThree.setText("下载游戏");
                    } else {
                        btnDownThree.setText("去玩游戏");
                    }

                    // Same discount rule as in the smaller branches: type 0 hides the label, and
                    // anything else shows the value with 折.
                    if (listData.get(0).getDiscount_type() == 0) {// 0无折扣 1有折扣
                        tvZhekouOne.setVisibility(View.GONE);
                    } else {
                        tvZhekouOne.setVisibility(View.VISIBLE);
                        tvZhekouOne.setText(listData.get(0).getDiscount() + "折");
                    }
                    if (listData.get(1).getDiscount_type() == 0) {// 0无折扣 1有折扣
                        tvZhekouTwo.setVisibility(View.GONE);
                    } else {
                        tvZhekouTwo.setVisibility(View.VISIBLE);
                        tvZhekouTwo.setText(listData.get(1).getDiscount() + "折");
                    }
                    if (listData.get(2).getDiscount_type() == 0) {// 0无折扣 1有折扣
                        tvZhekouThree.setVisibility(View.GONE);
                    } else {
                        tvZhekouThree.setVisibility(View.VISIBLE);
                        tvZhekouThree.setText(listData.get(2).getDiscount() + "折");
                    }

                    llLayoutTopOne.setVisibility(View.VISIBLE);
                    llLayoutTopTwo.setVisibility(View.VISIBLE);
                    llLayoutTopThree.setVisibility(View.VISIBLE);
                    // Shows the list again after a reply with three or fewer items had hidden it.
                    recyGame.setVisibility(View.VISIBLE);
                    Glide.with(MCUtils.con)
                            .load(listData.get(0).getIcon())
                            .apply(GlideUtils.getInstance().getApply())
                            .into(imgIconOne);
                    tvNameOne.setText(listData.get(0).getGame_name());
                    if (listData.get(0).getSdk_version() == 1) {// 0网页 1app
                        if (listData.get(0).getDown_status() == 1) {
                            btnDownOne.setTextColor(Color.parseColor("#FF6700"));
                            btnDownOne.setBackground(getResources().getDrawable(R.drawable.ranking_down_btn_bg));
                        } else {
                            btnDownOne.setTextColor(Color.parseColor("#999999"));
                            btnDownOne.setBackground(getResources().getDrawable(R.drawable.ranking_down_btn_hui_bg));
                        }
                    } else {
                        btnDownOne.setTextColor(Color.parseColor("#FF6700"));
                        btnDownOne.setBackground(getResources().getDrawable(R.drawable.ranking_down_btn_bg));
                    }

                    Glide.with(MCUtils.con)
                            .load(listData.get(1).getIcon())
                            .apply(GlideUtils.getInstance().getApply())
                            .into(imgIconTwo);
                    tvNameTwo.setText(listData.get(1).getGame_name());
                    if (listData.get(1).getSdk_version() == 1) {// 0网页 1app
                        if (listData.get(1).getDown_status() == 1) {
                            btnDownTwo.setTextColor(Color.parseColor("#FF6700"));
                            btnDownTwo.setBackground(getResources().getDrawable(R.drawable.ranking_down_btn_bg));
                        } else {
                            btnDownTwo.setTextColor(Color.parseColor("#999999"));
                            btnDownTwo.setBackground(getResources().getDrawable(R.drawable.ranking_down_btn_hui_bg));
                        }
                    } else {
                        btnDownTwo.setTextColor(Color.parseColor("#FF6700"));
                        btnDownTwo.setBackground(getResources().getDrawable(R.drawable.ranking_down_btn_bg));
                    }

                    Glide.with(MCUtils.con)
                            .load(listData.get(2).getIcon())
                            .apply(GlideUtils.getInstance().getApply())
                            .into(imgIconThree);
                    tvNameThree.setText(listData.get(2).getGame_name());
                    if (listData.get(2).getSdk_version() == 1) {// 0网页 1app
                        if (listData.get(2).getDown_status() == 1) {
                            btnDownThree.setTextColor(Color.parseColor("#FF6700"));
                            btnDownThree.setBackground(getResources().getDrawable(R.drawable.ranking_down_btn_bg));
                        } else {
                            btnDownThree.setTextColor(Color.parseColor("#999999"));
                            btnDownThree.setBackground(getResources().getDrawable(R.drawable.ranking_down_btn_hui_bg));
                        }
                    } else {
                        btnDownThree.setTextColor(Color.parseColor("#FF6700"));
                        btnDownThree.setBackground(getResources().getDrawable(R.drawable.ranking_down_btn_bg));
                    }
                    // The whole accumulated listData is passed, items 0 to 2 included, on every
                    // successful reply that leaves more than three items. Replies with three or
                    // fewer skip this call.
                    adapter.setListData(listData);
                }

            }

            // Closes both indicators just as onSuccess does, so the user can pull or swipe again.
            // listData and every view are left exactly as they were before the failed request.
            @Override
            public void onError(Response<McResponse<List<RankingBean>>> response) {
                smartRefresh.finishLoadMore(100);
                smartRefresh.finishRefresh();
                // A failed load-more goes back a page, so the next one asks for the same page.
                if (page > 1) {
                    page--;
                }
                // Logs only when the response carries an exception. Otherwise the failure passes
                // without a log entry.
                if (null != response.getException()) {
                    MCLog.e("获取排行榜数据失败", MCUtils.getErrorString(response));
                }
            }
        });
    }

    /**
     * Left empty. The first request is sent from initView instead of here.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * Each top slot opens GameDetActivity with its item's relation_game_id as the game_id extra:
     * slot one uses item 0, slot two item 1 and slot three item 2. A null or empty id makes the
     * tap do nothing, and the tapped slot's item must already be in listData, since the index is
     * read directly.
     */
    @OnClick({R.id.ll_layout_top_one, R.id.ll_layout_top_three, R.id.ll_layout_top_two})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_layout_top_one:
                if (!TextUtils.isEmpty(listData.get(0).getRelation_game_id())) {
                    intent = new Intent(getActivity(), GameDetActivity.class);
                    intent.putExtra("game_id", listData.get(0).getRelation_game_id());
                    startActivity(intent);
                }
                break;
            case R.id.ll_layout_top_three:
                if (!TextUtils.isEmpty(listData.get(2).getRelation_game_id())) {
                    intent = new Intent(getActivity(), GameDetActivity.class);
                    intent.putExtra("game_id", listData.get(2).getRelation_game_id());
                    startActivity(intent);
                }
                break;
            case R.id.ll_layout_top_two:
                if (!TextUtils.isEmpty(listData.get(1).getRelation_game_id())) {
                    intent = new Intent(getActivity(), GameDetActivity.class);
                    intent.putExtra("game_id", listData.get(1).getRelation_game_id());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Reloads page 1 for the current type, the same as a pull-to-refresh but without starting the
     * refresh header. The reply then replaces listData.
     */
    public void topSY() {
        page = 1;
        loadData();
    }

    /**
     * Does exactly what topSY does. Neither method changes type, so setType has to come first if a
     * different ranking is wanted.
     */
    public void topH5() {
        page = 1;
        loadData();
    }

    /**
     * Unregisters from BusUtils, pairing the register call in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }

}
