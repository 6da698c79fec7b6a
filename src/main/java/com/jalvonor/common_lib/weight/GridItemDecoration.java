package com.jalvonor.common_lib.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between the cells of a vertical list or grid, filled with one colour.
 * <p>
 * The vertical span is the gap under each row, the horizontal span the gap between columns. The
 * gap under the last row is there only with {@code setShowLastLine(true)}. With
 * {@code setShouLaseVerticalLine(true)} every column, the last one too, has the gap on its right;
 * otherwise the gaps go only between columns and are shared out so all cells keep the same width.
 * A LinearLayoutManager counts as one column.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int verticalSpan;
    private final int horizontalSpan;
    private final boolean showLastVerticalLine;
    private final boolean showLastLine;
    private final Paint paint = new Paint();
    private final Rect bounds = new Rect();

    private GridItemDecoration(Builder builder) {
        this.verticalSpan = builder.verticalSpan;
        this.horizontalSpan = builder.horizontalSpan;
        this.showLastVerticalLine = builder.showLastVerticalLine;
        this.showLastLine = builder.showLastLine;
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int itemCount = state.getItemCount();
        int spanCount = 1;
        int spanIndex = 0;
        int spanSize = 1;
        boolean lastRow = position == itemCount - 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            spanCount = grid.getSpanCount();
            spanIndex = lookup.getSpanIndex(position, spanCount);
            spanSize = lookup.getSpanSize(position);
            lastRow = lookup.getSpanGroupIndex(position, spanCount)
                    == lookup.getSpanGroupIndex(itemCount - 1, spanCount);
        }

        int left;
        int right;
        if (showLastVerticalLine) {
            left = 0;
            right = horizontalSpan;
        } else {
            // Column c of n takes c*h/n on its left and h-(c+1)*h/n on its right: the gaps
            // between columns add up to h and every cell loses the same (n-1)*h/n.
            left = spanIndex * horizontalSpan / spanCount;
            right = horizontalSpan - (spanIndex + spanSize) * horizontalSpan / spanCount;
        }
        int bottom = !lastRow || showLastLine ? verticalSpan : 0;
        outRect.set(left, 0, right, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            layoutManager.getDecoratedBoundsWithMargins(child, bounds);
            int tx = Math.round(child.getTranslationX());
            int ty = Math.round(child.getTranslationY());
            int cellLeft = bounds.left + tx;
            int cellTop = bounds.top + ty;
            int cellRight = bounds.right + tx;
            int cellBottom = bounds.bottom + ty;
            int childLeft = child.getLeft() + tx;
            int childRight = child.getRight() + tx;
            int childBottom = child.getBottom() + ty;
            // The gaps round the child inside its cell: left, right, then the full width below.
            if (childLeft > cellLeft) {
                c.drawRect(cellLeft, cellTop, childLeft, childBottom, paint);
            }
            if (cellRight > childRight) {
                c.drawRect(childRight, cellTop, cellRight, childBottom, paint);
            }
            if (cellBottom > childBottom) {
                c.drawRect(cellLeft, childBottom, cellRight, cellBottom, paint);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private int verticalSpan;
        private int horizontalSpan;
        private boolean showLastVerticalLine;
        private boolean showLastLine;
        private int color;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Gap under each row, as a dimension resource.
         */
        public Builder setVerticalSpan(@DimenRes int vertical) {
            this.verticalSpan = context.getResources().getDimensionPixelSize(vertical);
            return this;
        }

        /**
         * Gap between columns, as a dimension resource.
         */
        public Builder setHorizontalSpan(@DimenRes int horizontal) {
            this.horizontalSpan = context.getResources().getDimensionPixelSize(horizontal);
            return this;
        }

        /**
         * Whether the last column has the horizontal gap on its right too.
         */
        public Builder setShouLaseVerticalLine(boolean show) {
            this.showLastVerticalLine = show;
            return this;
        }

        /**
         * Colour of the gaps, as a colour resource.
         */
        public Builder setColorResource(@ColorRes int resource) {
            this.color = ContextCompat.getColor(context, resource);
            return this;
        }

        /**
         * Whether the last row has the vertical gap under it too.
         */
        public Builder setShowLastLine(boolean show) {
            this.showLastLine = show;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
