/*
 * Shows the dialog_gender layout in a bottom sheet and wires the two gender labels and the close
 * button once the view exists. A tap on a label passes that label's text to the listener, if one
 * is set, and then dismisses the sheet, so each open of the sheet reports at most one choice.
 */
package com.rz.cjr.weight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rz.cjr.R;

/**
 * Bottom sheet for picking the gender. The label tapped, "男" or "女", is reported through
 * OnGenderListener; the personal-info screen shows it and sends "男" as sex 1, anything else as 2.
 */
public class GenderDialog extends BaseBottomSheetDialog {

    private OnGenderListener onGenderListener;

    public void setOnGenderListener(OnGenderListener onGenderListener) {
        this.onGenderListener = onGenderListener;
    }

    public interface OnGenderListener {
        void onGenderSelect(String type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_gender, container, false);
    }

    @Override
    protected int getHeight() {
        // WRAP_CONTENT is negative, so BaseBottomSheetDialog sets no peek height and only opens
        // the sheet expanded at its content's height.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.gender_male_tv).setOnClickListener(this::onGenderClick);
        view.findViewById(R.id.gender_female_tv).setOnClickListener(this::onGenderClick);
        view.findViewById(R.id.close_bt).setOnClickListener(v -> dismiss());
    }

    private void onGenderClick(View view) {
        if (onGenderListener != null) {
            // The text comes from the tapped view itself, so the listener gets exactly what the
            // layout shows.
            onGenderListener.onGenderSelect(((TextView) view).getText().toString());
        }
        dismiss();
    }
}
