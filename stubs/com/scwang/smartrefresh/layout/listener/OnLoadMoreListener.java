// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.listener): told when a
// load-more starts (list scrolled to its end, or pull-up released past the footer).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    /**
     * The load-more runs until refreshLayout.finishLoadMore() is called.
     */
    void onLoadMore(RefreshLayout refreshLayout);
}
