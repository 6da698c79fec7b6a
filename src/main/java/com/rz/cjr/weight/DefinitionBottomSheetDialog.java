package com.rz.cjr.weight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rz.cjr.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet for picking the definition: index 0 is 高清 and 1 is 标清, the same indices the
 * players use in getDefinitionFromIndex. The choice is reported through OnDefinitionListener.
 */
public class DefinitionBottomSheetDialog extends BaseBottomSheetDialog {

    private OnDefinitionListener onDefinitionListener;

    private List<TextView> textViews;

    private int currentDefinitionIndex;

    public void setOnDefinitionListener(OnDefinitionListener onDefinitionListener) {
        this.onDefinitionListener = onDefinitionListener;
    }

    public interface OnDefinitionListener {
        void onDefinitionClick(int index);
    }

    /**
     * Set this before the view is created; onViewCreated reads it once to pick the highlighted
     * entry.
     */
    public void setCurrentDefinitionIndex(int currentDefinitionIndex) {
        this.currentDefinitionIndex = currentDefinitionIndex;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_definition, container, false);
    }

    @Override
    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // List order is the definition index: 0 high, 1 standard.
        textViews = new ArrayList<>();
        textViews.add(view.findViewById(R.id.high_definition));
        textViews.add(view.findViewById(R.id.standard_definition));
        for (int i = 0; i < textViews.size(); i++) {
            final int index = i;
            textViews.get(i).setOnClickListener(v -> onDefinitionClick(index));
        }
        view.findViewById(R.id.close_bt).setOnClickListener(v -> dismiss());
        changUi();
    }

    private void onDefinitionClick(int index) {
        currentDefinitionIndex = index;
        // The listener sees the choice before the sheet goes away; it decides itself whether the
        // index differs from the one playing.
        if (onDefinitionListener != null) {
            onDefinitionListener.onDefinitionClick(index);
        }
        changUi();
        dismiss();
    }

    /**
     * Highlights only the entry at currentDefinitionIndex.
     */
    private void changUi() {
        for (int i = 0; i < textViews.size(); i++) {
            TextView textView = textViews.get(i);
            if (currentDefinitionIndex == i) {
                textView.setTextColor(getResources().getColor(R.color.color_37BD4D));
            } else {
                textView.setTextColor(getResources().getColor(R.color.color_333333));
            }
        }
    }
}
