/*
 * Draws letter group headers over a list of CityBean rows. getItemOffsets reserves a 30dp gap
 * above position 0 and above each row whose letter differs from the previous row's; onDraw fills
 * that gap, and onDrawOver pins the first visible row's letter at the top. When the next group's
 * first row is about to reach the top, the pinned header is pushed up. Positions index directly
 * into mData, so the list must match the adapter's order; the layout manager must be a
 * LinearLayoutManager or a subclass.
 */
package com.rz.cjr.service.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvonor.common_lib.base.utils.BaseUtil;
import com.rz.cjr.service.bean.CityBean;

import java.util.List;

public class SectionItemDecoration extends RecyclerView.ItemDecoration {/**

 * 显示分组的高度
 */

    private int mSectionHeight;
    private Paint mBgPaint;

    private TextPaint mTextPaint;

    private Context context;
    /**
     * Reused for every text measurement, so drawing does not allocate a Rect per frame.
     */
    private Rect mBounds;
    private List<CityBean> mData;
    private int mPaddingLeft = 0;

    /**
     * Converts the 30dp header height to pixels once; text is drawn at 18sp in grey on a light
     * background.
     */
    public SectionItemDecoration(Context context, List<CityBean> data) {
        this.mData = data;
        this.context = context;
        //初始化参数
        mSectionHeight = BaseUtil.dip2px(context, 30);

        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(Color.parseColor("#F6F6F6"));

        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(BaseUtil.sp2px(18));
        mTextPaint.setColor(Color.parseColor("#4D4D4D"));

        mBounds = new Rect();

    }

    /**
     * Replaces the list used for every header decision; it has to match the adapter's current
     * positions.
     */
    public void setData(List<CityBean> data) {
        this.mData = data;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int position = params.getViewLayoutPosition();

            // Skips children whose position falls outside mData, such as rows added to the adapter
            // before setData caught up.
            if (mData == null || mData.isEmpty() || position > mData.size() - 1 || position <= -1) {
                continue;
            }
            if (position == 0) {
                drawSection(c, left, right, child, params, position);
            } else {
                if (mData.get(position).getCityLetter() != null) {
                    if (!(mData.get(position).getCityLetter()).equals(mData.get(position - 1).getCityLetter())) {
                        drawSection(c, left, right, child, params, position);
                    }
                }
            }
        }
    }

    private void drawSection(Canvas c, int left, int right, View child,
                             RecyclerView.LayoutParams params, int position) {
        // A null letter gets no header. The header ends at the child's top margin, filling the
        // offset getItemOffsets reserves. With 30dp = 90px, it spans from top-90 to top.
        if (mData.get(position).getCityLetter() == null) return;
        final int bottom = child.getTop() - params.topMargin;
        final int top = bottom - mSectionHeight;
        c.drawRect(left, top, right, bottom, mBgPaint);
        mTextPaint.setTextSize(BaseUtil.sp2px(18));
        mPaddingLeft = BaseUtil.dip2px(context, 15);
        mTextPaint.getTextBounds(mData.get(position).getCityLetter(), 0, mData.get(position).getCityLetter().length(), mBounds);
        // Baseline sits half the header height minus half the text height above the header bottom:
        // a 90px header with 40px-tall text gives y = bottom - 25, centring the text.
        float y = child.getTop() - params.topMargin - (mSectionHeight / 2 - mBounds.height() / 2);
        c.drawText(mData.get(position).getCityLetter(), mPaddingLeft, y, mTextPaint);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state)
    {
        // The cast requires a LinearLayoutManager; the position is -1 when nothing is laid out,
        // which the next check catches.
        final int pos = ((LinearLayoutManager) parent.getLayoutManager())
                .findFirstVisibleItemPosition();
        if (pos < 0)
            return;
        // A first visible item with a null letter gets no pinned header.
        if (mData == null || mData.isEmpty() || mData.get(pos).getCityLetter() == null) return;
        String sectionTag = mData.get(pos).getCityLetter();

        RecyclerView.ViewHolder viewHolder = parent.findViewHolderForLayoutPosition(pos);
        View itemView = viewHolder.itemView;
        int save = 0;
        // 下一项属于新分组且当前项即将滑出时，把吸顶的分组头向上推
        if (pos + 1 < mData.size() &&
                sectionTag != null && !sectionTag.equals(mData.get(pos + 1).getCityLetter()) && itemView.getHeight() + itemView.getTop() < mSectionHeight) {
            save = c.save();
            c.translate(0, itemView.getHeight() + itemView.getTop() - mSectionHeight);
        }
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight()
                        - parent.getPaddingRight(), parent.getPaddingTop() + mSectionHeight,
                mBgPaint);

        mTextPaint.getTextBounds(sectionTag, 0, sectionTag.length(), mBounds);
        mTextPaint.setTextSize(BaseUtil.sp2px(18));
        mPaddingLeft = BaseUtil.dip2px(context, 15);
        // Same vertical centring as drawSection, measured from the list's top padding.
        c.drawText(sectionTag, mPaddingLeft, parent.getPaddingTop() + mSectionHeight - (mSectionHeight / 2 - mBounds.height() / 2),
                mTextPaint);

        if (save != 0) {
            c.restore();
        }


    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final int position = ((RecyclerView.LayoutParams) view
                .getLayoutParams()).getViewLayoutPosition();
        if (mData == null || mData.isEmpty() || position > mData.size() - 1 || position <= -1) {
            return;
        }
        if (position == 0) {
            outRect.set(0, mSectionHeight, 0, 0);
        } else {
            if (mData.get(position).getCityLetter() != null) {
                if (!(mData.get(position).getCityLetter()).equals(mData.get(position - 1).getCityLetter())) {
                    outRect.set(0, mSectionHeight, 0, 0);
                }
            }
        }

    }
}
