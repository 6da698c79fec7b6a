// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api): a footer view shown
// below the content while it is pulled up and while loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    /**
     * The view placed below the content; its measured height is the pull distance that starts a
     * load-more.
     */
    View getView();

    /**
     * Colours given to RefreshLayout.setPrimaryColorsId, resolved: background first, then
     * foreground.
     */
    void setPrimaryColors(int... colors);

    /**
     * Called when a load-more starts (true) and ends (false).
     */
    void onLoading(boolean loading);
}
