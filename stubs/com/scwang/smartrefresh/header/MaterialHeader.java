// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.header): a Material style refresh
// header, a round disc that shows a spinning progress circle while refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * A white round disc holding an indeterminate progress circle that is visible only while
 * refreshing. setColorSchemeColors keeps just the first colour here, where the library header
 * cycles its spinner through every colour given.
 */
public class MaterialHeader extends FrameLayout implements RefreshHeader {

    private final GradientDrawable mDisc = new GradientDrawable();

    private final ProgressBar mProgress;

    public MaterialHeader(Context context) {
        super(context);
        int padding = dp(12);
        setPadding(0, padding, 0, padding);
        FrameLayout disc = new FrameLayout(context);
        mDisc.setShape(GradientDrawable.OVAL);
        mDisc.setColor(0xFFFFFFFF);
        disc.setBackground(mDisc);
        mProgress = new ProgressBar(context);
        mProgress.setIndeterminate(true);
        mProgress.setVisibility(View.INVISIBLE);
        int inset = dp(4);
        LayoutParams progressParams = new LayoutParams(dp(32), dp(32));
        progressParams.setMargins(inset, inset, inset, inset);
        disc.addView(mProgress, progressParams);
        addView(disc, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Colour of the progress circle (the first colour given).
     */
    public MaterialHeader setColorSchemeColors(int... colors) {
        if (colors.length > 0) {
            mProgress.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
        }
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * The first colour fills the disc.
     */
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            mDisc.setColor(colors[0]);
        }
    }

    @Override
    public void onRefreshing(boolean refreshing) {
        mProgress.setVisibility(refreshing ? View.VISIBLE : View.INVISIBLE);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
