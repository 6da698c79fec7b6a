/*
 * Keeps a list of strings and a row of TagView children in step, so index i of the list is always
 * the text of child i; adding, removing and dragging change both together. Measuring fills rows
 * left to right and wraps when the next tag would pass the inner width, and layout repeats that
 * rule and records where each child was placed. A drag moves one tag freely inside the padding; on
 * release, those recorded places decide the drop index, the view and its string are moved there,
 * and a new layout snaps every tag back into its slot.
 */
package com.jalvonor.common_lib.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.customview.widget.ViewDragHelper;

import com.jalvonor.common_lib.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Tags laid out left to right, wrapping to a new row when a row is full.
 * <p>
 * Each tag gets a random colour from a small palette unless {@code setRandomColor(false)}, which
 * gives all tags the plain grey look. While dragging is enabled (the default) a tag can be dragged
 * to another place; dropping it there reorders the tags and reports the new place through
 * {@link TagView.OnTagClickListener#onSelectedTagDrag}.
 */
public class TagContainerLayout extends ViewGroup {
    /**
     * Same order as the children; code that changes one without the other breaks dropPosition and
     * onViewReleased, which index both with the same number.
     */
    private final ArrayList<String> tags = new ArrayList<>();
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final int[] randomColors;
    private final Random random = new Random();
    private final ViewDragHelper dragHelper;
    /**
     * Four density-independent pixels in pixels, e.g. density 2.0 gives 8 px of lift while
     * dragging.
     */
    private final float dragElevation;

    private boolean randomColor = true;
    private boolean dragEnable = true;
    private TagView.OnTagClickListener onTagClickListener;
    /** Left and top of each child as last laid out, in child order. */
    private int[] childPositions = new int[0];

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.common_lib_tag_spacing_horizontal);
        verticalSpacing = getResources().getDimensionPixelSize(R.dimen.common_lib_tag_spacing_vertical);
        // Entries that are not colours read as 0; the TypedArray is recycled once all colours are
        // copied out.
        TypedArray palette = getResources().obtainTypedArray(R.array.common_lib_tag_random_colors);
        randomColors = new int[palette.length()];
        for (int i = 0; i < randomColors.length; i++) {
            randomColors[i] = palette.getColor(i, 0);
        }
        palette.recycle();
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragElevation = 4 * getResources().getDisplayMetrics().density;
    }

    /**
     * Replaces all tags with these.
     */
    public void setTags(List<String> tags) {
        // The list and the views are both emptied first so the indices match again; a null list
        // leaves the container empty.
        this.tags.clear();
        removeAllViews();
        if (tags != null) {
            for (String tag : tags) {
                addTag(tag);
            }
        }
    }

    /**
     * The tags in their current order (after drags and removals).
     */
    public ArrayList<String> getTags() {
        // A copy, so a caller changing it cannot put the list out of step with the views.
        return new ArrayList<>(tags);
    }

    /**
     * Adds a tag at the end.
     */
    public void addTag(String text) {
        tags.add(text);
        // Each new tag takes the current click listener and colours, so tags added later look and
        // behave like the earlier ones.
        TagView tagView = new TagView(getContext(), text);
        tagView.setOnTagClickListener(onTagClickListener);
        applyColors(tagView);
        addView(tagView);
    }

    public void removeTag(int position) {
        // The list is changed first, so an out-of-range position throws there before any view is
        // removed.
        tags.remove(position);
        removeViewAt(position);
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        this.onTagClickListener = listener;
        // Relies on every child being a TagView, which holds as long as children come only from
        // addTag.
        for (int i = 0; i < getChildCount(); i++) {
            ((TagView) getChildAt(i)).setOnTagClickListener(listener);
        }
    }

    public void setDragEnable(boolean enable) {
        this.dragEnable = enable;
    }

    /**
     * Whether each tag gets a random palette colour (true) or the plain look (false). Applies to
     * the tags already shown too.
     */
    public void setRandomColor(boolean randomColor) {
        this.randomColor = randomColor;
        for (int i = 0; i < getChildCount(); i++) {
            applyColors((TagView) getChildAt(i));
        }
    }

    private void applyColors(TagView tagView) {
        if (randomColor) {
            // A fresh random pick on each call, so setRandomColor(true) gives the tags already
            // shown new colours as well.
            int color = randomColors[random.nextInt(randomColors.length)];
            // A light fill of the colour, with border and text in the colour itself.
            int fill = (color & 0x00FFFFFF) | 0x1F000000;
            tagView.setTagColors(fill, color, color);
        } else {
            tagView.setTagColors(ContextCompat.getColor(getContext(), R.color.common_lib_tag_background),
                    ContextCompat.getColor(getContext(), R.color.common_lib_tag_border),
                    ContextCompat.getColor(getContext(), R.color.common_lib_tag_text));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit no row ever wraps, so all tags go on one line.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        boolean firstLine = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // A tag may be at most as wide as the inner width, and its height is left free.
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, maxWidth), widthMode == MeasureSpec.UNSPECIFIED
                            ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // The lineWidth > 0 test keeps the first tag of a row on it even when too wide. With
            // maxWidth 300 and spacing 10, a row of 200 plus a tag of 100 gives 310 > 300, so the
            // tag starts a new row.
            if (lineWidth > 0 && lineWidth + horizontalSpacing + childWidth > maxWidth) {
                // Wrap: the row so far is done.
                totalHeight += lineHeight + (firstLine ? 0 : verticalSpacing);
                firstLine = false;
                usedWidth = Math.max(usedWidth, lineWidth);
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // The last row is never closed inside the loop, so its height and width are added here.
        if (lineWidth > 0) {
            totalHeight += lineHeight + (firstLine ? 0 : verticalSpacing);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        int height = totalHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Inner right edge in this view's own coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        // Two ints per child; a GONE child keeps zeros here.
        childPositions = new int[getChildCount() * 2];
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // The same wrap rule as onMeasure (x already includes the spacing), so the rows match
            // the measured height.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            childPositions[i * 2] = x;
            childPositions[i * 2 + 1] = y;
            x += childWidth + horizontalSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While dragging is on, the helper decides whether to take the gesture away from the tags.
        if (dragEnable) {
            return dragHelper.shouldInterceptTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragEnable) {
            // Returning true keeps the rest of the gesture coming here so the helper can follow
            // it.
            dragHelper.processTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The place whose laid-out centre is nearest to the centre of the dropped tag.
     */
    private int dropPosition(View dragged) {
        // Centre of the tag where the drag left it, compared with the slots recorded at the last
        // layout.
        int centerX = dragged.getLeft() + dragged.getWidth() / 2;
        int centerY = dragged.getTop() + dragged.getHeight() / 2;
        // The dragged tag's own slot is among those checked, so a short drag finds its old place
        // and leaves the order as it was.
        int best = indexOfChild(dragged);
        long bestDistance = Long.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int dx = childPositions[i * 2] + child.getWidth() / 2 - centerX;
            int dy = childPositions[i * 2 + 1] + child.getHeight() / 2 - centerY;
            // Squared distance as long so the products cannot overflow int; dx 30 and dy 40 give
            // 2500.
            long distance = (long) dx * dx + (long) dy * dy;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }
        return best;
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Any tag can be picked up while dragging is enabled.
            return dragEnable;
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            // A scrolling parent must not take the gesture while a tag is dragged, and the tag is
            // drawn above the others.
            getParent().requestDisallowInterceptTouchEvent(true);
            capturedChild.setTranslationZ(dragElevation);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // The helper starts a drag on an axis only when its range is above zero.
            return getWidth() - child.getWidth();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return getHeight() - child.getHeight();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int min = getPaddingLeft();
            int max = getWidth() - getPaddingRight() - child.getWidth();
            // The inner Math.max lets min win when the tag is wider than the inner space, pinning
            // it to the left padding.
            return Math.max(min, Math.min(left, Math.max(min, max)));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            int min = getPaddingTop();
            int max = getHeight() - getPaddingBottom() - child.getHeight();
            return Math.max(min, Math.min(top, Math.max(min, max)));
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Undoes what onViewCaptured set, so a scrolling parent gets gestures again and the
            // tag sinks back.
            getParent().requestDisallowInterceptTouchEvent(false);
            releasedChild.setTranslationZ(0);
            // Read before the move, as it goes back into the list at the new index.
            String text = ((TagView) releasedChild).getText().toString();
            int from = indexOfChild(releasedChild);
            int target = dropPosition(releasedChild);
            // The tag and its text move to the drop place; the next layout puts every tag in its
            // slot again.
            removeViewAt(from);
            tags.remove(from);
            addView(releasedChild, target);
            tags.add(target, text);
            // The new layout moves every tag to its slot and records childPositions for the next
            // drag.
            requestLayout();
            if (onTagClickListener != null) {
                // The listener gets the new index and the text of the moved tag.
                onTagClickListener.onSelectedTagDrag(target, text);
            }
        }
    }
}
