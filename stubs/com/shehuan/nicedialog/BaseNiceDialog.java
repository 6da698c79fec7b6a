// Stand-in for NiceDialog (com.shehuan.nicedialog): a DialogFragment that shows one layout, with
// chained size, dim and cancel-on-outside-touch settings. The settings live in the fragment's
// arguments, so a dialog recreated by its FragmentManager keeps them.
package com.shehuan.nicedialog;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public abstract class BaseNiceDialog extends DialogFragment {

    private static final String KEY_WIDTH = "nice_width";
    private static final String KEY_HEIGHT = "nice_height";
    private static final String KEY_DIM = "nice_dim_amount";
    private static final String KEY_OUT_CANCEL = "nice_out_cancel";

    public BaseNiceDialog() {
        setArguments(new Bundle());
    }

    /**
     * The layout shown as the dialog's content.
     */
    @LayoutRes
    public abstract int intLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return inflater.inflate(intLayoutId(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        Bundle settings = requireArguments();
        getDialog().setCanceledOnTouchOutside(settings.getBoolean(KEY_OUT_CANCEL, true));
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = settings.getFloat(KEY_DIM, 0.5f);
            int width = settings.getInt(KEY_WIDTH);
            int height = settings.getInt(KEY_HEIGHT);
            if (width > 0) {
                params.width = dp2px(width);
            }
            if (height > 0) {
                params.height = dp2px(height);
            }
            window.setAttributes(params);
        }
    }

    /**
     * Dialog width in dp (0, the default, keeps the window's own width).
     */
    public BaseNiceDialog setWidth(int width) {
        requireArguments().putInt(KEY_WIDTH, width);
        return this;
    }

    /**
     * Dialog height in dp (0, the default, keeps the window's own height).
     */
    public BaseNiceDialog setHeight(int height) {
        requireArguments().putInt(KEY_HEIGHT, height);
        return this;
    }

    /**
     * How much the screen behind is darkened, 0 (not at all) to 1 (black); 0.5 by default.
     */
    public BaseNiceDialog setDimAmount(float dimAmount) {
        requireArguments().putFloat(KEY_DIM, dimAmount);
        return this;
    }

    /**
     * Whether a touch outside the dialog closes it (true by default).
     */
    public BaseNiceDialog setOutCancel(boolean outCancel) {
        requireArguments().putBoolean(KEY_OUT_CANCEL, outCancel);
        return this;
    }

    /**
     * Adds the dialog to the manager; a dialog already added is left as it is. State loss is
     * allowed, as with dismissAllowingStateLoss.
     */
    public BaseNiceDialog show(FragmentManager manager) {
        if (!isAdded()) {
            manager.beginTransaction()
                    .add(this, String.valueOf(System.currentTimeMillis()))
                    .commitAllowingStateLoss();
        }
        return this;
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
