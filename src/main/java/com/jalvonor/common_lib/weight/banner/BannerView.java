package com.jalvonor.common_lib.weight.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalvonor.common_lib.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a {@link BannerAdapter} side by side, swiped by hand or, after {@link #startLoop()},
 * turned to the next one every few seconds. The pages go round: after the last comes the first
 * again. Turning pauses while a finger is on the banner and while it is off the window.
 */
public class BannerView extends FrameLayout {
    /** Each page appears this many times in the pager, so it can be swiped round both ways. */
    private static final int LOOP_ROUNDS = 1000;

    private final ViewPager viewPager;
    private final int interval;
    private LoopScroller scroller;
    private boolean looping;

    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            PagerAdapter pagerAdapter = viewPager.getAdapter();
            if (pagerAdapter == null || pagerAdapter.getCount() <= 1) {
                return;
            }
            int next = (viewPager.getCurrentItem() + 1) % pagerAdapter.getCount();
            // Only the automatic turn takes the duration set by setScrollerDuration; swipes settle
            // at the pager's own speed.
            if (scroller != null) {
                scroller.fixed = true;
            }
            viewPager.setCurrentItem(next, true);
            if (scroller != null) {
                scroller.fixed = false;
            }
            postDelayed(this, interval);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        interval = getResources().getInteger(R.integer.common_lib_banner_interval);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the pages of this adapter, starting at its first page.
     */
    public void setAdapter(BannerAdapter adapter) {
        LoopPagerAdapter pagerAdapter = new LoopPagerAdapter(adapter);
        viewPager.setAdapter(pagerAdapter);
        int count = adapter.getCount();
        if (count > 1) {
            // The middle of the rounds, on a first page, so there is room to swipe both ways.
            int middle = pagerAdapter.getCount() / 2;
            viewPager.setCurrentItem(middle - middle % count, false);
        }
    }

    /**
     * Turns to the next page every few seconds from now on.
     */
    public void startLoop() {
        looping = true;
        removeCallbacks(loopRunnable);
        postDelayed(loopRunnable, interval);
    }

    /**
     * How long an automatic page turn takes, in milliseconds.
     */
    public void setScrollerDuration(int duration) {
        if (scroller == null) {
            scroller = new LoopScroller(getContext());
            try {
                // ViewPager has no setter for its scroller.
                Field field = ViewPager.class.getDeclaredField("mScroller");
                field.setAccessible(true);
                field.set(viewPager, scroller);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        scroller.duration = duration;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            return;
        }
        // A pager has no height of its own: without a fixed height the banner is as tall as its
        // tallest page.
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = 0;
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View page = viewPager.getChildAt(i);
            page.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, page.getMeasuredHeight());
        }
        height += getPaddingTop() + getPaddingBottom();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(resolveSize(height, heightMeasureSpec),
                MeasureSpec.EXACTLY));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(loopRunnable);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (looping) {
                    removeCallbacks(loopRunnable);
                    postDelayed(loopRunnable, interval);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (looping) {
            removeCallbacks(loopRunnable);
            postDelayed(loopRunnable, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(loopRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * Repeats the banner pages LOOP_ROUNDS times; a single page is shown once.
     */
    private static class LoopPagerAdapter extends PagerAdapter {
        private final BannerAdapter adapter;
        private final List<View> unused = new ArrayList<>();

        LoopPagerAdapter(BannerAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            int count = adapter.getCount();
            return count > 1 ? count * LOOP_ROUNDS : count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View convertView = unused.isEmpty() ? null : unused.remove(unused.size() - 1);
            View view = adapter.getView(position % adapter.getCount(), convertView);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
            unused.add(view);
        }
    }

    /**
     * The pager's scroller; while {@code fixed}, every scroll takes {@code duration}.
     */
    private static class LoopScroller extends Scroller {
        int duration;
        boolean fixed;

        LoopScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, fixed ? this.duration : duration);
        }
    }
}
