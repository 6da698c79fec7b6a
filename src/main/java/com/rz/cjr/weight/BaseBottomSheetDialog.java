package com.rz.cjr.weight;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet whose height each subclass chooses through getHeight. The sheet opens fully
 * expanded at that height, so the whole choice list shows without dragging.
 */
public abstract class BaseBottomSheetDialog extends BottomSheetDialogFragment {

    /**
     * Height of the sheet in pixels, or ViewGroup.LayoutParams.WRAP_CONTENT to fit the content.
     */
    protected abstract int getHeight();

    @Override
    public void onStart() {
        // The dialog is shown by super.onStart, so the sheet view exists from here on.
        super.onStart();
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog == null) {
            return;
        }
        int height = getHeight();
        View bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
            params.height = height;
            bottomSheet.setLayoutParams(params);
        }
        BottomSheetBehavior<FrameLayout> behavior = dialog.getBehavior();
        if (height > 0) {
            behavior.setPeekHeight(height);
        }
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
