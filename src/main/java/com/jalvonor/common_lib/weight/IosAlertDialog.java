package com.jalvonor.common_lib.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.jalvonor.common_lib.R;

/**
 * iOS-style alert: a rounded white box with a bold title, a message and one or two buttons side
 * by side under a thin line. Use it as a chain:
 * {@code new IosAlertDialog(context).builder().setGone().setTitle(..).setMsg(..)
 * .setNegativeButton(..).setPositiveButton(..).show()}.
 * <p>
 * A button click runs its listener (if any) and then closes the dialog, unless
 * {@link #setAutoDismiss(boolean)} turned that off. With no button set, show() adds a single
 * "确定" that only closes the dialog; with neither title nor message, the title reads "提示".
 */
public class IosAlertDialog {
    private static final float WIDTH_OF_SCREEN = 0.8f;

    private final Context context;
    private Dialog dialog;
    private TextView titleTv;
    private TextView msgTv;
    private TextView negativeTv;
    private TextView positiveTv;
    private View buttonLine;

    private boolean showTitle;
    private boolean showMsg;
    private boolean showPositive;
    private boolean showNegative;
    private boolean autoDismiss = true;

    public IosAlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Makes the dialog and its view. Must come before the other calls.
     */
    public IosAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.common_lib_ios_alert_dialog, null);
        LinearLayout rootLayout = view.findViewById(R.id.common_lib_dialog_root);
        titleTv = view.findViewById(R.id.common_lib_dialog_title);
        msgTv = view.findViewById(R.id.common_lib_dialog_msg);
        negativeTv = view.findViewById(R.id.common_lib_dialog_negative);
        positiveTv = view.findViewById(R.id.common_lib_dialog_positive);
        buttonLine = view.findViewById(R.id.common_lib_dialog_button_line);

        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(context, R.color.common_lib_dialog_bg));
        background.setCornerRadius(context.getResources().getDimension(R.dimen.common_lib_dialog_radius));
        rootLayout.setBackground(background);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * WIDTH_OF_SCREEN);
        dialog.setContentView(view, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * Hides title, message and buttons, so only the parts set afterwards show.
     */
    public IosAlertDialog setGone() {
        showTitle = false;
        showMsg = false;
        showPositive = false;
        showNegative = false;
        titleTv.setVisibility(View.GONE);
        msgTv.setVisibility(View.GONE);
        negativeTv.setVisibility(View.GONE);
        positiveTv.setVisibility(View.GONE);
        buttonLine.setVisibility(View.GONE);
        return this;
    }

    public IosAlertDialog setTitle(String title) {
        showTitle = true;
        titleTv.setText(title);
        return this;
    }

    /**
     * The message. Clickable spans in it (links) react to taps.
     */
    public IosAlertDialog setMsg(CharSequence msg) {
        showMsg = true;
        msgTv.setText(msg);
        if (msg instanceof Spanned) {
            msgTv.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return this;
    }

    /**
     * Whether back (and a tap outside) closes the dialog.
     */
    public IosAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Whether a button click closes the dialog (the default). Off for a dialog that must stay,
     * such as a forced update.
     */
    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public IosAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPositive = true;
        positiveTv.setText(text);
        positiveTv.setOnClickListener(v -> onButtonClick(v, listener));
        return this;
    }

    public IosAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegative = true;
        negativeTv.setText(text);
        negativeTv.setOnClickListener(v -> onButtonClick(v, listener));
        return this;
    }

    /**
     * A negative button whose text has this colour.
     */
    public IosAlertDialog setNegativeButton(String text, @ColorRes int color, final View.OnClickListener listener) {
        setNegativeButton(text, listener);
        negativeTv.setTextColor(ContextCompat.getColor(context, color));
        return this;
    }

    public void show() {
        setLayout();
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private void onButtonClick(View v, View.OnClickListener listener) {
        if (listener != null) {
            listener.onClick(v);
        }
        if (autoDismiss) {
            dialog.dismiss();
        }
    }

    private void setLayout() {
        if (!showTitle && !showMsg) {
            titleTv.setText(R.string.common_lib_dialog_default_title);
        }
        titleTv.setVisibility(showTitle || !showMsg ? View.VISIBLE : View.GONE);
        msgTv.setVisibility(showMsg ? View.VISIBLE : View.GONE);
        if (!showPositive && !showNegative) {
            positiveTv.setText(R.string.common_lib_dialog_ok);
            positiveTv.setOnClickListener(v -> onButtonClick(v, null));
        }
        positiveTv.setVisibility(showPositive || !showNegative ? View.VISIBLE : View.GONE);
        negativeTv.setVisibility(showNegative ? View.VISIBLE : View.GONE);
        buttonLine.setVisibility(showPositive && showNegative ? View.VISIBLE : View.GONE);
    }
}
