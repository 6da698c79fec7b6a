/*
 * Runs a search screen whose behaviour is fixed by the integer type read from the launching
 * intent. For that type, init picks the layout manager, divider sizes and result adapter, and
 * request sends the keyword to the matching presenter call. A search can start from the keyboard's
 * search action, the right-hand button, a hot or history tag, a content extra or a finished voice
 * recording. Except for the organisation type, startSearch then triggers a pull-to-refresh, and
 * onRefresh resets pageNum to 1 before calling request. Presenter callbacks stop the refresh
 * animations, store total, and either replace the rows on page 1 or append later pages. onLoadMore
 * asks for the next page only while fewer rows are held than total, and recent keywords are kept
 * as a JSON list in shared preferences.
 */
package com.rz.cjr.main.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.jalvonor.common_lib.base.utils.BaseUtil;
import com.jalvonor.common_lib.base.utils.KeyboardUtils;
import com.jalvonor.common_lib.base.utils.NetUtil;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.jalvonor.common_lib.base.utils.SoftKeyBoardListener;
import com.jalvonor.common_lib.base.utils.ToastUtil;
import com.jalvonor.common_lib.statusview.StatusView;
import com.jalvonor.common_lib.statusview.StatusViewBuilder;
import com.jalvonor.common_lib.weight.GridItemDecoration;
import com.jalvonor.common_lib.weight.TagContainerLayout;
import com.jalvonor.common_lib.weight.TagView;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.rz.cjr.CjrApp;
import com.rz.cjr.R;
import com.rz.cjr.event.UmengEvent;
import com.rz.cjr.main.adater.SearchAdapter;
import com.rz.cjr.main.bean.SearchHotWordBean;
import com.rz.cjr.main.bean.Voice;
import com.rz.cjr.main.presenter.SearchPresenter;
import com.rz.cjr.main.view.SearchView;
import com.rz.cjr.service.activity.CourseVideoPlayActivity;
import com.rz.cjr.service.activity.WorkDetailsActivity;
import com.rz.cjr.service.adapter.CourseAdapter;
import com.rz.cjr.service.adapter.OrganizationAdapter;
import com.rz.cjr.service.adapter.RecoveryAdapter;
import com.rz.cjr.service.adapter.WorkAdapter;
import com.rz.cjr.service.bean.CourseListBean;
import com.rz.cjr.service.bean.JobBean;
import com.rz.cjr.service.bean.OrgBean;
import com.rz.cjr.service.bean.RecoveryBean;
import com.rz.cjr.theater.activity.AsideDetailsActivity;
import com.rz.cjr.theater.activity.VideoPlayActivity;
import com.rz.cjr.theater.adapter.MoreAsideAdapter;
import com.rz.cjr.theater.adapter.MoreMovieAdapter;
import com.rz.cjr.theater.adapter.MoreTeleplayAdapter;
import com.rz.cjr.theater.bean.ClassProgramBean;
import com.rz.cjr.theater.bean.MovieBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for SearchPresenter, the refresh and load-more listener for refreshLayout, the
 * row click listener for whichever adapter intiAdapter builds, and the editor action listener for
 * the search field.
 */
public class SearchActivity extends BaseMvpActivity<SearchPresenter> implements SearchView, OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener, TextView.OnEditorActionListener {

    @BindView(R.id.search_tv)
    EditText mSearchEt;
    @BindView(R.id.result_tv)
    TextView mResultTv;
    @BindView(R.id.linear_right)
    LinearLayout mLinearRight;
    @BindView(R.id.search_rv)
    RecyclerView mSearchRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tagContainerLayout)
    TagContainerLayout mTagContainerLayout;
    @BindView(R.id.history_tl)
    TagContainerLayout mHistoryTl;
    @BindView(R.id.hot_search_ly)
    LinearLayout mHotSearchLy;
    @BindView(R.id.history_fy)
    FrameLayout mHistoryFy;
    /**
     * mRecordIm and mRecordTv swap visibility: the image shows while a recording is running and
     * the text hint shows otherwise.
     */
    @BindView(R.id.record_im)
    ImageView mRecordIm;
    @BindView(R.id.record_tv)
    TextView mRecordTv;
    /**
     * The press-and-hold voice area appears when the field is empty, and hides when text is typed
     * or the keyboard closes.
     */
    @BindView(R.id.record_rl)
    RelativeLayout mRecordRl;
    /**
     * 类型：0，综合查询 5课程查询 6 防返查询 7 职位查询，20-22 剧场搜索 23 盲文搜索
     */
    private int type = 0;
    /**
     * Both are set once by intiAdapter according to type; every result callback writes into
     * baseQuickAdapter, whatever bean type that adapter holds.
     */
    private RecyclerView.LayoutManager layoutManager;
    private BaseQuickAdapter baseQuickAdapter;
    //当前页数
    private int pageNum = 1;

    //总数据条数
    private int total;

    //盲文页面id
    public static final int SEARCH_TYPE_BLIND = 0x17;
    //影视页面id
    public static final int SEARCH_TYPE_MOVIE = 0x14;
    //电视页面id
    public static final int SEARCH_TYPE_TELEPLAY = 0x15;
    //综艺页面id
    public static final int SEARCH_TYPE_VARIETY = 0x16;
    //所有参数
    public static final String SEARCH_TYPE = "search_type";
    //功能
    public static final int SEARCH_TYPE_ALL = 0x0;
    //功能
    public static final int SEARCH_TYPE_COURSE = 0x5;
    //功能
    public static final int SEARCH_TYPE_RECOVERY = 0x6;
    //工作
    public static final int SEARCH_TYPE_WORK = 0x7;
    //组织
    public static final int SEARCH_TYPE_ORG = 0x8;
    //搜索文字
    public static final String SEARCH_TYPE_CONTETNT = "search_content";
    //语音识别结果
    StringBuffer resultBuffer = new StringBuffer();
    // 语音识别对象
    private SpeechRecognizer mIat;
    /**
     * Holds the go-to-settings dialog while it is in use; AskForPermission returns early while it
     * is non-null, so only one such dialog is built at a time, and either button resets it to
     * null.
     */
    private AlertDialog.Builder builder;
    //引擎类型
    private String mEngineType = SpeechConstant.TYPE_CLOUD;
    /**
     * Created lazily by addHistorySearch or getHistorySearch, whichever runs first.
     */
    private Gson mGson;
    /**
     * Built in init over refreshLayout; showEmptyView, showErrorView and the list callbacks switch
     * it between the empty, content and error states.
     */
    private StatusView statusView;
    /**
     * Set by remindPermission and requestPermissions; while it is false, touching the voice area
     * asks for permissions instead of recording.
     */
    private boolean isPermission;
    /**
     * Non-null while the permission explanation dialog is in use; remindPermission returns early
     * then, so repeated touches do not stack dialogs.
     */
    private AlertDialog.Builder remindBuilder;
    /**
     * Set when the finger leaves the voice area. The next recognizer result then fills the field,
     * starts a search and clears the flag; results that arrive before the release are only
     * buffered.
     */
    private boolean isUp = false;
    /**
     * Extra keys for the organisation search: latitude and longitude as doubles, and a city value
     * that orgParams sends as cityId.
     */
    public static final String SEARCH_TYPE_LAT = "search_lat";
    public static final String SEARCH_TYPE_LNG = "search_lng";
    public static final String SEARCH_TYPE_CITY = "search_city";

    /**
     * 默认搜索
     */
    public static void jumpSearch(Context context, int type) {
        // Only the type is passed. For SEARCH_TYPE_ALL the screen waits for input; for
        // SEARCH_TYPE_ORG the coordinates default to 0.0 and cityId to null.
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(SEARCH_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * 传搜索内容
     */
    public static void jumpSearch(Context context, int type, String content) {
        // The content is read back only by the SEARCH_TYPE_ALL branch of intiAdapter, which fills
        // the field and searches at once; other types ignore it.
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(SEARCH_TYPE, type);
        intent.putExtra(SEARCH_TYPE_CONTETNT, content);
        context.startActivity(intent);
    }

    /**
     * 传搜索地址
     */
    public static void jumpSearch(Context context, int type, double lat, double lng, String city) {
        // Used for the organisation search: lat and lng go both to OrganizationAdapter and to
        // orgParams, and city is sent as cityId.
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(SEARCH_TYPE, type);
        intent.putExtra(SEARCH_TYPE_LAT, lat);
        intent.putExtra(SEARCH_TYPE_LNG, lng);
        intent.putExtra(SEARCH_TYPE_CITY, city);
        context.startActivity(intent);
    }

    @Override
    protected SearchPresenter initPresenter() {
        return new SearchPresenter(context, this);
    }

    @Override
    protected void loadData() {
        // Checks permissions first, which either sets isPermission or shows the explanation
        // dialog, then asks for the hot words that onLoadHotWordSuccess turns into tags.
        remindPermission();
        presenter.getHotWord();

    }

    @Override
    protected void init() {
        setStatus();
        // type must be read before intiAdapter, which branches on it; a missing extra gives
        // SEARCH_TYPE_ALL.
        type = getIntent().getIntExtra(SEARCH_TYPE, SEARCH_TYPE_ALL);
        intiAdapter();
        mSearchEt.setOnEditorActionListener(this);
        mSearchEt.setCursorVisible(true);
        mSearchEt.requestFocus();
        setListener();
        // Wraps refreshLayout so that empty and error layouts can replace the list; the empty
        // state is configured without a retry button.
        statusView = StatusView.init(this, R.id.refreshLayout);
        statusView.config(new StatusViewBuilder.Builder()
                .showEmptyRetry(false)
                .build());
        intiTagLayout();
        //搜索埋点
        UmengEvent.searchEvent();
    }

    /**
     * Both tag layouts share one listener, so tapping a hot word behaves the same as tapping a
     * history entry.
     */
    private void intiTagLayout() {
        mTagContainerLayout.setRandomColor(false);
        mHistoryTl.setRandomColor(false);
        mTagContainerLayout.setOnTagClickListener(mTagClickListener);
        mHistoryTl.setOnTagClickListener(mTagClickListener);
        setHistoryData();
    }

    /**
     * Tapping any tag copies its text into the field, moves the cursor to the end and searches;
     * setText also fires afterTextChanged, which hides the hot-search block. Long click, drag and
     * cross taps are ignored.
     */
    private TagView.OnTagClickListener mTagClickListener = new TagView.OnTagClickListener() {
        @Override
        public void onTagClick(int position, String text) {
            mSearchEt.setText(text);
            mHotSearchLy.setVisibility(View.GONE);
            mSearchEt.setSelection(text.length());
            startSearch();
        }

        @Override
        public void onTagLongClick(int position, String text) {
        }

        @Override
        public void onSelectedTagDrag(int position, String text) {
        }

        @Override
        public void onTagCrossClick(int position) {
        }
    };

    /**
     * Keeps at most 20 keywords, newest first. A keyword already in the list returns without
     * moving it. With 20 stored, the last (oldest) entry is dropped before the new one goes to
     * index 0, so the size stays at 20; for example, [b, a] plus c gives [c, b, a].
     */
    private void addHistorySearch(String content) {
        if (mGson == null) {
            mGson = new Gson();
        }
        ArrayList<String> searchList = getHistorySearch();
        if (searchList.contains(content))
            return;
        if (searchList.size() >= 20) {
            searchList.remove(searchList.size() - 1);
        }
        searchList.add(0, content);
        String history = mGson.toJson(searchList);
        SharePCach.saveStringCach("search_history", history);
        setHistoryData();
    }

    /**
     * Reads the stored JSON list; an empty stored value or a parse failure yields a new empty
     * list.
     */
    private ArrayList<String> getHistorySearch() {
        if (mGson == null) {
            mGson = new Gson();
        }
        String history = SharePCach.loadStringCach("search_history");
        if (!TextUtils.isEmpty(history)) {
            try {
                return mGson.fromJson(history, ArrayList.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new ArrayList<>();
    }

    /**
     * Hides the history block when the list is empty and shows it otherwise; the tags are set
     * either way.
     */
    private void setHistoryData() {
        ArrayList<String> searchList = getHistorySearch();
        if (searchList.isEmpty()) {
            mHistoryFy.setVisibility(View.GONE);
            mHistoryTl.setVisibility(View.GONE);
        } else {
            mHistoryFy.setVisibility(View.VISIBLE);
            mHistoryTl.setVisibility(View.VISIBLE);
        }
        mHistoryTl.setTags(searchList);
    }

    private void setListener() {
        //长按录音
        mRecordRl.setOnTouchListener((view, motionEvent) -> {
            if (!isPermission) {
                remindPermission();
            } else {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // setParam builds a new recognizer on every press, so it must run before
                        // startListening. A non-zero return code means listening did not start,
                        // and the text hint is put back. Each recording starts with an empty buffer.
                        resultBuffer.setLength(0);
                        setParam();
                        if (mIat.startListening(mRecognizerListener) != 0) {
                            ToastUtil.hintToastShort(this, "听写失败");
                            mRecordIm.setVisibility(View.GONE);
                            mRecordTv.setVisibility(View.VISIBLE);
                        } else {
                            mRecordIm.setVisibility(View.VISIBLE);
                            mRecordTv.setVisibility(View.GONE);
                        }
                        break;
                    // Stopping ends the recording, but recognition results can still arrive
                    // afterwards; isUp makes the next one fill the field and search.
                    case MotionEvent.ACTION_UP:
                        // mIat is null until a press with permission has reached setParam.
                        if (mIat != null)
                            mIat.stopListening();
                        mRecordIm.setVisibility(View.GONE);
                        mRecordTv.setVisibility(View.VISIBLE);
                        isUp = true;
                        break;
                }
            }
            return true;
        });

        // The voice area reappears, fading in over one second, only when the keyboard opens on an
        // empty field; it always hides with the keyboard.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (TextUtils.isEmpty(mSearchEt.getText().toString().trim())) {
                    mRecordRl.setVisibility(View.VISIBLE);
                    setAlpha();
                }
            }

            @Override
            public void keyBoardHide(int height) {
                mRecordRl.setVisibility(View.GONE);
            }
        });

        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field restores the idle state: the voice area with its text hint,
                // the hot words and an emptied result list. Typing hides the voice area and the
                // hot words but keeps the current results until the next search.
                if (TextUtils.isEmpty(mSearchEt.getText().toString().trim())) {
                    mRecordRl.setVisibility(View.VISIBLE);
                    mRecordIm.setVisibility(View.GONE);
                    mRecordTv.setVisibility(View.VISIBLE);
                    mHotSearchLy.setVisibility(View.VISIBLE);
                    baseQuickAdapter.setNewData(null);
                } else {
                    mRecordRl.setVisibility(View.GONE);
                    mHotSearchLy.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setAlpha() {
        // Fades mRecordRl from fully transparent to opaque over 1000 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mRecordRl, "alpha", 0f, 1f);
        animator.setDuration(1000);
        animator.start();
    }

    private void intiAdapter() {
        // These are the defaults. Every listed type overrides both divider sizes, and only the
        // course branch changes the colour from white.
        int verticalDis = R.dimen.dp_0_5;
        int horizontalDis = R.dimen.dp_10;
        int color = R.color.white;
        mResultTv.setBackgroundColor(context.getResources().getColor(R.color.white));
        switch (type) {
            //课程
            case SEARCH_TYPE_COURSE:
                layoutManager = new LinearLayoutManager(this);
                verticalDis = R.dimen.dp_0_5;
                horizontalDis = R.dimen.dp_0_5;
                color = R.color.color_EDEDED;
                baseQuickAdapter = new CourseAdapter(R.layout.item_course, null);
                break;
            //防返
            case SEARCH_TYPE_RECOVERY:
                layoutManager = new GridLayoutManager(this, 2);
                verticalDis = R.dimen.dp_10;
                horizontalDis = R.dimen.dp_5;
                baseQuickAdapter = new RecoveryAdapter(R.layout.item_recovery, null);
                break;
            //工作
            case SEARCH_TYPE_WORK:
                mResultTv.setBackgroundColor(context.getResources().getColor(R.color.color_F5F5F5));
                layoutManager = new LinearLayoutManager(this);
                verticalDis = R.dimen.dp_0;
                horizontalDis = R.dimen.dp_0;
                baseQuickAdapter = new WorkAdapter(R.layout.item_work, null);
                refreshLayout.setBackgroundColor(context.getResources().getColor(R.color.color_F5F5F5));
                refreshLayout.setPadding(0, 0, 0, 0);
                break;

            // The combined search has no count line and no paging, so load more is off and params
            // sends no page fields. The list stays hidden until startSearch shows it, and a
            // content extra triggers a search right away.
            case SEARCH_TYPE_ALL:
                refreshLayout.setEnableLoadMore(false);
                mResultTv.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                layoutManager = new LinearLayoutManager(this);
                verticalDis = R.dimen.dp_0;
                horizontalDis = R.dimen.dp_0;
                baseQuickAdapter = new SearchAdapter(R.layout.item_search, null);
                String content = getIntent().getStringExtra(SEARCH_TYPE_CONTETNT);
                if (!TextUtils.isEmpty(content)) {
                    mHotSearchLy.setVisibility(View.GONE);
                    mSearchEt.setText(content);
                    mSearchEt.setSelection(content.length());
                    startSearch();
                }
                break;

            // Organisation results come back as one unpaged list, so refresh and load more are
            // both off and startSearch calls request directly. The adapter receives the caller's
            // coordinates, or 0.0 when they are absent.
            case SEARCH_TYPE_ORG:
                mResultTv.setBackgroundColor(context.getResources().getColor(R.color.color_F5F5F5));
                mResultTv.setPadding(BaseUtil.dip2px(this, 20f), BaseUtil.dip2px(this, 14f), 0, BaseUtil.dip2px(this, 14f));
                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadMore(false);
                double lat = getIntent().getDoubleExtra(SEARCH_TYPE_LAT, 0.00);
                double lng = getIntent().getDoubleExtra(SEARCH_TYPE_LNG, 0.00);
                layoutManager = new LinearLayoutManager(this);
                verticalDis = R.dimen.dp_0;
                horizontalDis = R.dimen.dp_0;
                baseQuickAdapter = new OrganizationAdapter(R.layout.item_org, null, lat, lng);
                refreshLayout.setBackgroundColor(context.getResources().getColor(R.color.color_F5F5F5));
                refreshLayout.setPadding(0, 0, 0, 0);
                break;

            // The theater types differ only in grid width and adapter: movies use three columns
            // and the others two. The last MoreTeleplayAdapter argument is 1 for variety and 0 for
            // teleplay.
            case SEARCH_TYPE_MOVIE:
                layoutManager = new GridLayoutManager(this, 3);
                verticalDis = R.dimen.dp_10;
                horizontalDis = R.dimen.dp_10;
                baseQuickAdapter = new MoreMovieAdapter(R.layout.item_more_movie, null);
                break;

            case SEARCH_TYPE_VARIETY:
                layoutManager = new GridLayoutManager(this, 2);
                verticalDis = R.dimen.dp_10;
                horizontalDis = R.dimen.dp_10;
                baseQuickAdapter = new MoreTeleplayAdapter(R.layout.item_more_teleplay, null, 1);
                break;

            case SEARCH_TYPE_TELEPLAY:
                layoutManager = new GridLayoutManager(this, 2);
                verticalDis = R.dimen.dp_10;
                horizontalDis = R.dimen.dp_10;
                baseQuickAdapter = new MoreTeleplayAdapter(R.layout.item_more_teleplay, null, 0);
                break;

            case SEARCH_TYPE_BLIND:
                layoutManager = new GridLayoutManager(this, 2);
                verticalDis = R.dimen.dp_0;
                horizontalDis = R.dimen.dp_0;
                baseQuickAdapter = new MoreAsideAdapter(R.layout.item_blind_child, null);
                break;

            default:
                verticalDis = R.dimen.dp_0;
                horizontalDis = R.dimen.dp_0;
                break;
        }

        // The builder receives the chosen dimension and colour resource ids, not pixel values.
        GridItemDecoration itemDecoration = new GridItemDecoration.Builder(context)
                .setVerticalSpan(verticalDis)
                .setHorizontalSpan(horizontalDis)
                .setShouLaseVerticalLine(true)
                .setColorResource(color)
                .setShowLastLine(true)
                .build();
        mSearchRv.setLayoutManager(layoutManager);
        mSearchRv.addItemDecoration(itemDecoration);
        mSearchRv.setAdapter(baseQuickAdapter);
        // The activity itself handles refresh, load more and row taps; onItemClick branches on the
        // same type to cast rows.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        baseQuickAdapter.setOnItemClickListener(this);
    }

    @OnClick({R.id.linear_back, R.id.linear_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_back:
                finish();
                break;
            case R.id.linear_right:
                // Both the search button and the keyboard action clear the current rows and any
                // empty or error state before searching.
                baseQuickAdapter.setNewData(null);
                statusView.showContentView();
                startSearch();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the search action is consumed; any other editor action returns false and gets
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            baseQuickAdapter.setNewData(null);
            statusView.showContentView();
            startSearch();
            return true;
        }
        return false;
    }

    /**
     * Blank input only shows a toast and sends nothing. Otherwise the list becomes visible, and so
     * does the count line except for the combined type.
     */
    private void startSearch() {
        String searchContent = mSearchEt.getText().toString().trim();
        if (TextUtils.isEmpty(searchContent)) {
            ToastUtil.customMsgToastShort(this, "请输入搜索内容");
            return;
        }
        if (type != SEARCH_TYPE_ALL) {
            mResultTv.setVisibility(View.VISIBLE);
        }
        refreshLayout.setVisibility(View.VISIBLE);
        // Organisations are queried directly. Every other type goes through autoRefresh, which
        // calls onRefresh, so pageNum is reset to 1 before request runs.
        if (type == SEARCH_TYPE_ORG) {
            request();
        } else {
            refreshLayout.autoRefresh();
        }
        KeyboardUtils.hideSoftInput(this);
        // Saving happens after the request is started, and only for non-blank keywords.
        addHistorySearch(searchContent);
    }

    /**
     * Picks one presenter call by type. The four theater types share theaterSearch and are told
     * apart by the id that params adds; a type matching no branch sends nothing.
     */
    private void request() {
        if (type == SEARCH_TYPE_MOVIE || type == SEARCH_TYPE_TELEPLAY || type == SEARCH_TYPE_VARIETY || type == SEARCH_TYPE_BLIND) {
            presenter.theaterSearch(params());
        } else if (type == SEARCH_TYPE_COURSE) {
            presenter.courseSearch(params());
        } else if (type == SEARCH_TYPE_RECOVERY) {
            presenter.recoverySearch(params());
        } else if (type == SEARCH_TYPE_WORK) {
            presenter.workSearch(params());
        } else if (type == SEARCH_TYPE_ALL) {
            presenter.allSearch(params());
        } else if (type == SEARCH_TYPE_ORG) {
            presenter.getOrgList(orgParams());
        }
    }

    /**
     * Builds the query: keyWord always, id equal to type for the theater searches (20 to 23), and
     * pageNum with a fixed pageSize of 15 for every type except the combined one. For example,
     * page 2 of a teleplay search sends id 21, keyWord, pageNum 2 and pageSize 15.
     */
    private Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();
        String searchContent = mSearchEt.getText().toString().trim();
        if (type == SEARCH_TYPE_MOVIE || type == SEARCH_TYPE_TELEPLAY || type == SEARCH_TYPE_VARIETY || type == SEARCH_TYPE_BLIND) {
            params.put("id", type);
        }
        params.put("keyWord", TextUtils.isEmpty(searchContent) ? "" : searchContent);
        if (type != SEARCH_TYPE_ALL) {
            params.put("pageNum", pageNum);
            params.put("pageSize", 15);
        }
        return params;
    }

    private Map<String, Object> orgParams() {
        // Reads the extras from jumpSearch with lat and lng; when they are missing, cityId is null
        // and the coordinates are 0.0.
        String adcode = getIntent().getStringExtra(SEARCH_TYPE_CITY);
        double lat = getIntent().getDoubleExtra(SEARCH_TYPE_LAT, 0.00);
        double lng = getIntent().getDoubleExtra(SEARCH_TYPE_LNG, 0.00);
        String searchContent = mSearchEt.getText().toString().trim();
        Map<String, Object> params = new HashMap<>();
        params.put("keyWord", TextUtils.isEmpty(searchContent) ? "" : searchContent);
        params.put("cityId", adcode);
        params.put("lat", lat);
        params.put("lng", lng);
        return params;
    }

    /**
     * Requests the next page only while fewer rows are held than the last reported total. With 15
     * rows and a total of 40, page 2 is loaded; with 40 rows of 40, only the load-more animation
     * ends. pageNum is raised before request because params reads it.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (baseQuickAdapter.getData().size() < total) {
            pageNum++;
            request();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Always restarts from page 1, so the success callbacks replace the rows instead of
        // appending.
        pageNum = 1;
        request();

    }

    /**
     * Every paged callback follows the same order: stop both animations, store total, switch the
     * status view by total, then replace the rows on page 1 or append them.
     */
    @Override
    public void onLoadTheaterSearchSuccess(ClassProgramBean data) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        total = data.getTotal();
        showEmptyView();
        List<MovieBean.programItemVoListBean> records = data.getRecords();
        if (pageNum == 1) {
            baseQuickAdapter.setNewData(records);
        } else {
            baseQuickAdapter.addData(records);
        }
    }

    @Override
    public void onLoadCourseSuccess(CourseListBean courseListBean) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // total arrives as a string; an empty value becomes 0, which shows the empty view.
        total = Integer.parseInt(!TextUtils.isEmpty(courseListBean.getTotal()) ? courseListBean.getTotal() : "0");
        showEmptyView();
        List<CourseListBean.RecordsBean> records = courseListBean.getRecords();
        if (pageNum == 1) {
            baseQuickAdapter.setNewData(records);
        } else {
            baseQuickAdapter.addData(records);
        }
    }

    @Override
    public void onLoadRecoveryListSuccess(RecoveryBean recoveryBean) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // A null bean stops after the animations and leaves the rows, total and status unchanged.
        if (recoveryBean == null) {
            return;
        }
        total = Integer.parseInt(!TextUtils.isEmpty(recoveryBean.getTotal()) ? recoveryBean.getTotal() : "0");
        showEmptyView();
        List<RecoveryBean.RecordsBean> records = recoveryBean.getRecords();
        if (pageNum == 1) {
            baseQuickAdapter.setNewData(records);
        } else {
            baseQuickAdapter.addData(records);
        }
    }

    @Override
    public void onLoadWorkListSuccess(JobBean jobBean) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (jobBean == null) {
            return;
        }
        total = Integer.parseInt(!TextUtils.isEmpty(jobBean.getTotal()) ? jobBean.getTotal() : "0");
        showEmptyView();
        List<JobBean.RecordsBean> records = jobBean.getRecords();
        if (pageNum == 1) {
            baseQuickAdapter.setNewData(records);
        } else {
            baseQuickAdapter.addData(records);
        }
    }

    @Override
    public void onLoadAllSuccess(List<MovieBean> data) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (data.size() == 0) {
            showToast("搜索结果无");
            statusView.showEmptyView();
        } else {
            statusView.showContentView();
        }
        baseQuickAdapter.setNewData(data);
    }

    @Override
    public void onLoadOrgListSuccess(List<OrgBean> records) {
        if (records.size() == 0) {
            statusView.showEmptyView();
        } else {
            statusView.showContentView();
        }
        baseQuickAdapter.setNewData(records);
    }

    @Override
    public void onLoadFailed() {
        // A failure on any page stops both animations and swaps the list for an error layout.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        showErrorView();
    }

    @Override
    public void onLoadHotWordSuccess(List<SearchHotWordBean> data) {
        if (data == null)
            return;
        List<String> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            list.add(data.get(i).getName());
        }
        mTagContainerLayout.setTags(list);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Users who are not logged in are sent to login and the tap is dropped. Otherwise the row
        // is cast to the bean type of the adapter built for this type, so type and adapter must
        // stay paired as intiAdapter sets them.
        if (!SharePCach.loadBooleanCach("isLogin")) {
            CjrApp.getInstance().getQuickLogin().login(this);
            return;
        }
        List data;
        switch (type) {
            case SEARCH_TYPE_COURSE:
                CourseVideoPlayActivity.jumpVideoPlay(this, ((CourseListBean.RecordsBean) adapter.getData().get(position)).getId(), 0, 1);
                break;
            case SEARCH_TYPE_MOVIE:
                VideoPlayActivity.jumpVideoPlay(this, VideoPlayActivity.VIDEO_TYPE_MOVIE, ((MovieBean.programItemVoListBean) adapter.getData().get(position)).getId());
                break;
            case SEARCH_TYPE_TELEPLAY:
                VideoPlayActivity.jumpVideoPlay(this, VideoPlayActivity.VIDEO_TYPE_TELEPLAY, ((MovieBean.programItemVoListBean) adapter.getData().get(position)).getId());
                break;
            case SEARCH_TYPE_VARIETY:
                VideoPlayActivity.jumpVideoPlay(this, VideoPlayActivity.VIDEO_TYPE_VARIETY, ((MovieBean.programItemVoListBean) adapter.getData().get(position)).getId());
                break;
            case SEARCH_TYPE_WORK:
                data = adapter.getData();
                Bundle bundle = new Bundle();
                // The whole job row is passed to the details screen as a Serializable extra under
                // records.
                bundle.putSerializable("records", (Serializable) data.get(position));
                startActivity(WorkDetailsActivity.class, bundle);
                break;
            case SEARCH_TYPE_ORG:
                // The chosen organisation is posted on the default EventBus and the screen closes,
                // so any subscriber to OrgBean receives the choice.
                OrgBean orgBean = (OrgBean) adapter.getData().get(position);
                EventBus.getDefault().post(orgBean);
                finish();
                break;
            case SEARCH_TYPE_RECOVERY:
                data = adapter.getData();
                // Recovery rows play in a full-screen player: a one-entry URL map keyed "1", the
                // row's name and id, a Referer header, and the row's id and play time passed to
                // startFullscreen.
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                map.put("1", ((RecoveryBean.RecordsBean) data.get(position)).getUrl());
                JZDataSource jzDataSource = new JZDataSource(map, ((RecoveryBean.RecordsBean) data.get(position)).getName(), ((RecoveryBean.RecordsBean) data.get(position)).getId());
                jzDataSource.headerMap.put("Referer", "http://media-host.example");
                JzvdStd.startFullscreen(this, JzvdStd.class, jzDataSource, ((RecoveryBean.RecordsBean) data.get(position)).getId(), ((RecoveryBean.RecordsBean) data.get(position)).getPlayTime());
                break;
            case SEARCH_TYPE_BLIND:
                List<MovieBean.programItemVoListBean> list = adapter.getData();
                // A pid of "231" gives details type 1, "232" gives 0, and any other value gives 2.
                int detailsType = 0;
                if (list.get(position).getPid().equals("231")) {
                    detailsType = 1;
                } else if (list.get(position).getPid().equals("232")) {
                    detailsType = 0;
                } else {
                    detailsType = 2;
                }
                startActivity(new Intent(this, AsideDetailsActivity.class)
                        .putExtra("details_type", detailsType)
                        .putExtra("videoId", list.get(position).getId())
                        .putExtra("classId", list.get(position).getClassId()));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While a full-screen player is showing, back only leaves the player; otherwise the screen
        // closes.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any playing video is released whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        // Releases the last recognizer built by setParam, if one exists.
        if (mIat != null) {
            mIat.destroy();
        }
        super.onDestroy();
    }

    private void showEmptyView() {
        // A total of 0 from the last paged response shows the empty view.
        if (total == 0) {
            statusView.showEmptyView();
        } else {
            statusView.showContentView();
        }
    }

    private void showErrorView() {
        // The error layout is chosen by whether the network is reachable at the moment of failure.
        if (!NetUtil.isNetworkAvailable()) {
            statusView.setErrorView(R.layout.sv_net_error_layout);
        } else {
            statusView.setErrorView(R.layout.sv_error_layout);
        }
        // Retry clears the error and calls autoRefresh, which starts again from page 1 through
        // onRefresh.
        statusView.setOnErrorViewConvertListener(holder -> {
            TextView errorRetry = holder.getView(R.id.sv_error_retry);
            errorRetry.setOnClickListener(view -> {
                statusView.showContentView();
                refreshLayout.autoRefresh();
            });
        });
        statusView.showErrorView();

    }


    /**
     * 参数设置
     */
    public void setParam() {
        // Each call destroys the previous recognizer and creates a new one, so at most one is
        // held; its parameters are then reset and set for cloud dictation in Mandarin, returning
        // JSON without punctuation.
        if (mIat != null) {
            mIat.destroy();
        }
        //1.创建 SpeechRecognizer 对象，第二个参数：本地听写时传 InitListener
        mIat = SpeechRecognizer.createRecognizer(this, new InitListener() {
            @Override
            public void onInit(int code) {
            }
        });
        //清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);
        //设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        //设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");

        mIat.setParameter(SpeechConstant.CLOUD_GRAMMAR, null);
        mIat.setParameter(SpeechConstant.SUBJECT, null);
        //设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        //设置语言
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 设置语言区域
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin");
        //此处engineType为“cloud”
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter(SpeechConstant.VAD_BOS, "4000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter(SpeechConstant.VAD_EOS, "3000");
        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter(SpeechConstant.ASR_PTT, "0");
    }

    /**
     * 听写监听器。
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            //此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
            Log.i("TAG", "onBeginOfSpeech: 开始说话");
        }

        @Override
        public void onError(SpeechError error) {
            // An error brings back the text hint in the voice area.
            mRecordIm.setVisibility(View.GONE);
            mRecordTv.setVisibility(View.VISIBLE);
            Log.i("TAG", "onBeginOfSpeech: " + error.getPlainDescription(true) + "\n" + "请确认是否已开通翻译功能");
            Log.i("TAG", "onBeginOfSpeech: " + error.getPlainDescription(true));
        }

        @Override
        public void onEndOfSpeech() {
            // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
            Log.i("TAG", "onBeginOfSpeech: 结束说话");

        }

        @Override
        public void onResult(RecognizerResult results, boolean islast) {
            // Each result chunk is parsed and appended to resultBuffer; only after the finger is
            // up does the whole buffer go into the field and start a search. If the release comes
            // before any result, the first chunk starts the search, and later chunks are only
            // buffered until the next press clears them.
            String result = parseVoice(results.getResultString());
            resultBuffer.append(result);
            if (isUp) {
                String buf = resultBuffer.toString();
                mSearchEt.setText(buf);
                mSearchEt.setSelection(buf.length());
                startSearch();
                isUp = false;
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            Log.d("TAG", "返回音频数据：" + volume);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * 解析语音json
     */
    public String parseVoice(String resultString) {
        // Takes the first candidate word of each ws segment and joins them in order into one
        // string.
        Gson gson = new Gson();
        Voice voiceBean = gson.fromJson(resultString, Voice.class);
        StringBuffer sb = new StringBuffer();
        for (Voice.WSBean wsBean : voiceBean.ws) {
            sb.append(wsBean.cw.get(0).w);
        }
        return sb.toString();
    }

    /**
     * Checks the microphone, read storage and write storage permissions without prompting; when
     * all three are granted it sets isPermission and returns. Otherwise it shows an explanation
     * dialog whose confirm button calls requestPermissions, and it leaves isPermission unchanged.
     */
    private void remindPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        boolean audioGranted = rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO);
        boolean writeGranted = rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean readGranted = rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);

        if (audioGranted && writeGranted && readGranted) {
            isPermission = true;
            return;
        }
        if (remindBuilder != null) return;
        remindBuilder = new AlertDialog.Builder(this);
        remindBuilder.setTitle("为了方便您语音搜索影片信息，无障碍影视需要申请麦克风和存储权限");
        remindBuilder.setNegativeButton("取消", (dialog, which) -> remindBuilder = null);
        remindBuilder.setPositiveButton("确定", (dialog, which) -> {
            remindBuilder = null;
            requestPermissions();
        });

        remindBuilder.create().show();
    }

    /**
     * requestEach emits once per permission, the microphone first. A denial clears isPermission,
     * and a later grant in the same request keeps it cleared. A denial with no rationale leads to
     * the settings prompt.
     */
    private void requestPermissions() {
        new RxPermissions(this).requestEach(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        // 用户已经同意该权限
                        isPermission = Manifest.permission.RECORD_AUDIO.equals(permission.name) || isPermission;

                    } else if (permission.shouldShowRequestPermissionRationale) {
                        isPermission = false;
                    } else {
                        isPermission = false;
                        AskForPermission();
                    }
                });
    }

    /**
     * The settings button opens this app's details page in system settings. isPermission is
     * updated only on the next remindPermission check, which runs on load and on each touch of the
     * voice area.
     */
    private void AskForPermission() {
        if (builder != null) return;
        builder = new AlertDialog.Builder(this);
        builder.setTitle("您关闭了此应用访问录音和存储的权限，请前往系统设置中打开权限后重试");
        builder.setNegativeButton("取消", (dialog, which) -> builder = null);
        builder.setPositiveButton("设置", (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:" + getPackageName());
            intent.setData(uri);
            startActivity(intent);
            builder = null;
        });

        builder.create().show();
    }


    @Override
    protected int initLayoutResID() {
        return R.layout.activity_search;
    }
}
