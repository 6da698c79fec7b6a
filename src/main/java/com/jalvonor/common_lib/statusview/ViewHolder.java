package com.jalvonor.common_lib.statusview;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;

/**
 * Looks up views of one status view (empty or error) and keeps them, so a convert listener can
 * reach for example the retry button of the error layout.
 */
public class ViewHolder {
    private final View mItemView;
    private final SparseArray<View> mViews = new SparseArray<>();

    public ViewHolder(View itemView) {
        this.mItemView = itemView;
    }

    /**
     * The view with this id inside the status view, or null when the layout has none.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mItemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getItemView() {
        return mItemView;
    }
}
