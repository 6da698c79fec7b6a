// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api): a header view shown
// above the content while it is pulled down and while refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    /**
     * The view placed above the content; its measured height is the pull distance that starts a
     * refresh.
     */
    View getView();

    /**
     * Colours given to RefreshLayout.setPrimaryColorsId, resolved: background first, then
     * foreground.
     */
    void setPrimaryColors(int... colors);

    /**
     * Called when a refresh starts (true) and ends (false).
     */
    void onRefreshing(boolean refreshing);
}
