package com.rz.cjr.weight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rz.cjr.R;

/**
 * Bottom sheet for picking the disability type. The label tapped, one of the
 * R.string.disability_type_* texts, is reported through OnDisabilityInfoListener; the
 * personal-info screen maps that text back to its code 1 to 7, so it must be passed unchanged.
 */
public class DisabilityInfoDialog extends BaseBottomSheetDialog {

    /**
     * The choices in code order 1 to 7; each view shows the matching disability_type string.
     */
    private static final int[] TYPE_VIEW_IDS = {
            R.id.disability_spirit_tv,
            R.id.disability_eyes_tv,
            R.id.disability_accept_tv,
            R.id.disability_limbs_tv,
            R.id.disability_speech_tv,
            R.id.disability_brains_tv,
            R.id.disability_other_tv
    };

    private OnDisabilityInfoListener onDisabilityInfoListener;

    public void setOnDisabilityInfoListener(OnDisabilityInfoListener onDisabilityInfoListener) {
        this.onDisabilityInfoListener = onDisabilityInfoListener;
    }

    public interface OnDisabilityInfoListener {
        void onDisabilitySelect(String type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_disability_info, container, false);
    }

    @Override
    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (int id : TYPE_VIEW_IDS) {
            view.findViewById(id).setOnClickListener(this::onTypeClick);
        }
        view.findViewById(R.id.close_bt).setOnClickListener(v -> dismiss());
    }

    private void onTypeClick(View view) {
        if (onDisabilityInfoListener != null) {
            onDisabilityInfoListener.onDisabilitySelect(((TextView) view).getText().toString());
        }
        dismiss();
    }
}
