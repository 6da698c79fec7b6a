// Stand-in for NiceDialog (com.shehuan.nicedialog): the ready-made dialog, created with init() and
// given its layout with setLayoutId.
package com.shehuan.nicedialog;

import androidx.annotation.LayoutRes;

public class NiceDialog extends BaseNiceDialog {

    private static final String KEY_LAYOUT_ID = "nice_layout_id";

    public static NiceDialog init() {
        return new NiceDialog();
    }

    public NiceDialog setLayoutId(@LayoutRes int layoutId) {
        requireArguments().putInt(KEY_LAYOUT_ID, layoutId);
        return this;
    }

    @Override
    public int intLayoutId() {
        return requireArguments().getInt(KEY_LAYOUT_ID);
    }
}
