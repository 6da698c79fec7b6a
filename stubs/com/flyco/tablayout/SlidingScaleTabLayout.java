// Stand-in for SlidingScaleTabLayout (com.flyco.tablayout, a flycoTabLayout variant missing from the
// served 3.0.0 AAR): a SlidingTabLayout whose selected tab title is drawn larger, the scale following
// the ViewPager as it scrolls between pages.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SlidingScaleTabLayout extends SlidingTabLayout {

    /**
     * Scale of the selected title; unselected titles keep their size.
     */
    private static final float SELECTED_SCALE = 1.2f;

    public SlidingScaleTabLayout(Context context) {
        super(context);
    }

    public SlidingScaleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingScaleTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        applyScale(getCurrentTab(), 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        applyScale(position, positionOffset);
    }

    /**
     * Tab position is selected by (1 - offset) and the next tab by offset; the others are not.
     */
    private void applyScale(int position, float offset) {
        for (int i = 0; i < getTabCount(); i++) {
            float selected = i == position ? 1 - offset : i == position + 1 ? offset : 0;
            float scale = 1 + (SELECTED_SCALE - 1) * selected;
            TextView title = getTitleView(i);
            title.setScaleX(scale);
            title.setScaleY(scale);
        }
    }
}
