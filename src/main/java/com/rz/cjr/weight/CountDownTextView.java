package com.rz.cjr.weight;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The "send verification code" button of the register, forgot-password, perfect-info and
 * unregister screens. The screens call start() once the server has sent the code: the button then
 * stays disabled for 60 seconds and shows the seconds left, and afterwards shows its own text again
 * and can be clicked for a new code.
 */
public class CountDownTextView extends TextView {

    private static final long COUNT_DOWN_MILLIS = 60 * 1000L;
    private static final long INTERVAL_MILLIS = 1000L;

    private CountDownTimer mTimer;
    private CharSequence mNormalText;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts the wait. A second call while counting starts the 60 seconds again.
     */
    public void start() {
        if (mTimer == null) {
            mNormalText = getText();
        } else {
            mTimer.cancel();
        }
        setEnabled(false);
        mTimer = new CountDownTimer(COUNT_DOWN_MILLIS, INTERVAL_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so the first tick shows 60s and the last one 1s.
                setText((millisUntilFinished + INTERVAL_MILLIS - 1) / INTERVAL_MILLIS + "s");
            }

            @Override
            public void onFinish() {
                reset();
            }
        };
        mTimer.start();
    }

    private void reset() {
        mTimer = null;
        setText(mNormalText);
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The timer would otherwise keep the closed screen alive until it ends.
        if (mTimer != null) {
            mTimer.cancel();
            reset();
        }
        super.onDetachedFromWindow();
    }
}
