// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api): what listeners and
// header/footer creators see of the refresh layout.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.ColorRes;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    /**
     * Pull-down refresh on or off (on by default). Off also makes autoRefresh do nothing.
     */
    RefreshLayout setEnableRefresh(boolean enabled);

    /**
     * Load-more on or off. Until this is called, load-more is on exactly when an
     * OnLoadMoreListener is set.
     */
    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /**
     * Colours of the header and footer: the first is the background, the second the foreground.
     */
    RefreshLayout setPrimaryColorsId(@ColorRes int... primaryColorId);

    /**
     * Ends a running refresh and hides the header.
     */
    RefreshLayout finishRefresh();

    /**
     * Ends a running load-more and hides the footer.
     */
    RefreshLayout finishLoadMore();

    /**
     * Shows the header and starts a refresh (OnRefreshListener.onRefresh) at once.
     *
     * @return false when refresh is disabled or a refresh or load-more is already running
     */
    boolean autoRefresh();
}
