// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a layout around one content
// view with a refresh header above it and a load-more footer below it. Pulling the content down past
// the header (or autoRefresh) starts a refresh; scrolling a RecyclerView content to its end, or
// pulling up past the footer, starts a load-more. Each runs until finishRefresh / finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayDeque;

/**
 * One offset, applied as translationY to the content, header and footer together, follows the
 * finger at half its travel during a drag and otherwise follows the idle, refreshing or loading
 * state. A drag released past the header or footer height starts that state and calls its
 * listener. Unlike the library layout, this one does not act as a nested scrolling parent, so only
 * its own touch handling starts a pull.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;

    private static DefaultRefreshFooterCreator sFooterCreator;

    private static final int STATE_IDLE = 0;

    private static final int STATE_REFRESHING = 1;

    private static final int STATE_LOADING = 2;

    /**
     * Pulled distance is this fraction of the finger's travel.
     */
    private static final float DRAG_RATE = 0.5f;

    private final RefreshHeader mHeader;

    private final RefreshFooter mFooter;

    private View mContent;

    private final int mTouchSlop;

    private int mState = STATE_IDLE;

    private boolean mEnableRefresh = true;

    private boolean mEnableLoadMore;

    /**
     * True once setEnableLoadMore was called; until then load-more follows the listener.
     */
    private boolean mManualLoadMore;

    private OnRefreshListener mRefreshListener;

    private OnLoadMoreListener mLoadMoreListener;

    private int[] mPrimaryColors;

    private float mDownY;

    private boolean mDragging;

    /**
     * Direction of the current drag: true pulls the header down, false pulls the footer up.
     */
    private boolean mPullDown;

    private float mDragStartY;

    private float mDragOffset;

    /**
     * The RecyclerView that got the scroll listener which starts load-more at its end.
     */
    private RecyclerView mWatchedList;

    private final RecyclerView.OnScrollListener mEndListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1) && mState == STATE_IDLE && !mDragging
                    && isLoadMoreEnabled()) {
                startLoadMore();
            }
        }
    };

    /**
     * Header and footer of the layouts created from now on. The creator gets the new layout, for
     * example to set its primary colours.
     */
    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(@NonNull DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(context, this) : new MaterialHeader(context);
        // With no creator registered, a MaterialHeader and a ClassicsFooter are used here, whereas
        // the library falls back to other default header and footer classes.
        mFooter = sFooterCreator != null ? sFooterCreator.createRefreshFooter(context, this) : new ClassicsFooter(context);
        addView(mHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (mPrimaryColors != null) {
            mHeader.setPrimaryColors(mPrimaryColors);
            mFooter.setPrimaryColors(mPrimaryColors);
        }
    }

    // ----- RefreshLayout

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore) {
            mEnableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(@ColorRes int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        mPrimaryColors = colors;
        // Called from a header creator, this runs before the header and footer exist; the
        // constructor applies the colours once they do.
        if (mHeader != null) {
            mHeader.setPrimaryColors(colors);
        }
        if (mFooter != null) {
            mFooter.setPrimaryColors(colors);
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == STATE_REFRESHING) {
            mState = STATE_IDLE;
            mHeader.onRefreshing(false);
            // The header jumps out of sight at once, where the library animates it back.
            applyOffset();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == STATE_LOADING) {
            mState = STATE_IDLE;
            mFooter.onLoading(false);
            applyOffset();
        }
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != STATE_IDLE) {
            return false;
        }
        mDragging = false;
        // As in the library, the refresh starts once the header has come down, after this call
        // returns: screens set their listener right after autoRefresh().
        mState = STATE_REFRESHING;
        post(this::startRefresh);
        return true;
    }

    // ----- states

    private boolean isLoadMoreEnabled() {
        return mEnableLoadMore && mLoadMoreListener != null;
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        mHeader.onRefreshing(true);
        applyOffset();
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mState = STATE_LOADING;
        mFooter.onLoading(true);
        applyOffset();
        mLoadMoreListener.onLoadMore(this);
    }

    /**
     * Moves content, header and footer by the current offset: the drag while dragging, else the
     * header height while refreshing, minus the footer height while loading, or zero.
     */
    private void applyOffset() {
        float offset;
        if (mDragging) {
            offset = mDragOffset;
        } else if (mState == STATE_REFRESHING) {
            offset = mHeader.getView().getMeasuredHeight();
        } else if (mState == STATE_LOADING) {
            offset = -mFooter.getView().getMeasuredHeight();
        } else {
            offset = 0;
        }
        mHeader.getView().setTranslationY(offset);
        mFooter.getView().setTranslationY(offset);
        if (mContent != null) {
            mContent.setTranslationY(offset);
        }
    }

    // ----- content

    private View findContent() {
        if (mContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeader.getView() && child != mFooter.getView()) {
                    mContent = child;
                    break;
                }
            }
        }
        return mContent;
    }

    /**
     * The view whose scroll position decides whether a pull may start: the content itself or the
     * first scrolling view inside it.
     */
    private View findScrollTarget() {
        View content = findContent();
        if (content == null) {
            return null;
        }
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(content);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return content;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContent();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View target = findScrollTarget();
        if (target instanceof RecyclerView && target != mWatchedList) {
            if (mWatchedList != null) {
                mWatchedList.removeOnScrollListener(mEndListener);
            }
            mWatchedList = (RecyclerView) target;
            mWatchedList.addOnScrollListener(mEndListener);
        }
    }

    // ----- touch

    private boolean canPullDown() {
        View target = findScrollTarget();
        return mEnableRefresh && target != null && !target.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View target = findScrollTarget();
        return isLoadMoreEnabled() && target != null && !target.canScrollVertically(1);
    }

    /**
     * Starts a drag when the finger has moved past the touch slop towards a side that may be
     * pulled.
     */
    private boolean tryStartDrag(float y) {
        if (mState != STATE_IDLE) {
            return false;
        }
        float dy = y - mDownY;
        if (dy > mTouchSlop && canPullDown()) {
            mPullDown = true;
        } else if (dy < -mTouchSlop && canPullUp()) {
            mPullDown = false;
        } else {
            return false;
        }
        mDragging = true;
        mDragStartY = y;
        mDragOffset = 0;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    tryStartDrag(ev.getY());
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                return mState == STATE_IDLE && (mEnableRefresh || isLoadMoreEnabled());
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && !tryStartDrag(event.getY())) {
                    return true;
                }
                float travel = (event.getY() - mDragStartY) * DRAG_RATE;
                mDragOffset = mPullDown ? Math.max(0, travel) : Math.min(0, travel);
                applyOffset();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    release(event.getActionMasked() == MotionEvent.ACTION_UP);
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * A drag let go past the header (or footer) height starts a refresh (or load-more); any other
     * drag springs back.
     */
    private void release(boolean up) {
        mDragging = false;
        if (up && mPullDown && mDragOffset >= mHeader.getView().getMeasuredHeight()) {
            startRefresh();
        } else if (up && !mPullDown && -mDragOffset >= mFooter.getView().getMeasuredHeight()) {
            startLoadMore();
        } else {
            // A drag that falls short jumps straight back with no spring animation, unlike the
            // library.
            applyOffset();
        }
    }

    // ----- layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int contentWidth = 0;
        int contentHeight = 0;
        View content = findContent();
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            contentWidth = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            contentHeight = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int width = resolveSize(contentWidth + horizontalPadding, widthMeasureSpec);
        int height = resolveSize(contentHeight + verticalPadding, heightMeasureSpec);
        int edgeWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width - horizontalPadding), MeasureSpec.EXACTLY);
        int edgeHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mHeader.getView().measure(edgeWidthSpec, edgeHeightSpec);
        mFooter.getView().measure(edgeWidthSpec, edgeHeightSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        View content = findContent();
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int contentLeft = left + lp.leftMargin;
            int contentTop = top + lp.topMargin;
            content.layout(contentLeft, contentTop, contentLeft + content.getMeasuredWidth(),
                    contentTop + content.getMeasuredHeight());
        }
        View header = mHeader.getView();
        header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        View footer = mFooter.getView();
        footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
        // The header and footer heights are known only now, so a refresh started before the
        // first layout gets its offset here.
        applyOffset();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
