package com.jalvonor.common_lib.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jalvonor.common_lib.R;

/**
 * Vertical bar of the letters A to Z beside an alphabetical list. Touching or sliding over it
 * reports the letter under the finger, so the list can jump to it; the touched letter is drawn in
 * the highlight colour until the finger lifts.
 */
public class CustomLetterNavigationView extends View {

    public interface OnNavigationScrollerListener {
        /**
         * The finger went down on the bar.
         */
        void onDown();

        /**
         * The finger is on a new letter; letterPosition is its index, 0 for A.
         */
        void onScroll(String letter, int letterPosition);

        /**
         * The finger left the bar.
         */
        void onUp();
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int normalColor;
    private final int selectedColor;
    private int selectedIndex = -1;
    private OnNavigationScrollerListener listener;

    public CustomLetterNavigationView(Context context) {
        this(context, null);
    }

    public CustomLetterNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLetterNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        normalColor = ContextCompat.getColor(context, R.color.common_lib_letter_normal);
        selectedColor = ContextCompat.getColor(context, R.color.common_lib_letter_selected);
        paint.setTextSize(getResources().getDimension(R.dimen.common_lib_letter_text_size));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnNavigationScrollerListener(OnNavigationScrollerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wide enough for one letter, tall enough for all of them, unless the layout sets a size.
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int letterHeight = (int) Math.ceil(metrics.descent - metrics.ascent);
        int wantedWidth = (int) Math.ceil(paint.measureText("W")) + getPaddingLeft() + getPaddingRight()
                + letterHeight;
        int wantedHeight = letterHeight * 3 / 2 * LETTERS.length + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellHeight = cellHeight();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baselineOffset = -(metrics.ascent + metrics.descent) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == selectedIndex ? selectedColor : normalColor);
            paint.setFakeBoldText(i == selectedIndex);
            float centerY = getPaddingTop() + cellHeight * i + cellHeight / 2f;
            canvas.drawText(LETTERS[i], centerX, centerY + baselineOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onDown();
                }
                selectAt(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                selectAt(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedIndex = -1;
                invalidate();
                if (listener != null) {
                    listener.onUp();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
    }

    /**
     * Selects the letter at this height (clamped to the first and last letter) and reports it
     * when it changed.
     */
    private void selectAt(float y) {
        int index = (int) ((y - getPaddingTop()) / cellHeight());
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        if (index == selectedIndex) {
            return;
        }
        selectedIndex = index;
        invalidate();
        if (listener != null) {
            listener.onScroll(LETTERS[index], index);
        }
    }
}
