// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.listener): told when a
// refresh starts (pull-down released past the header, or autoRefresh).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    /**
     * The refresh runs until refreshLayout.finishRefresh() is called.
     */
    void onRefresh(RefreshLayout refreshLayout);
}
