/*
 * Immutable value holding one flag, fixed at construction, that tells a receiver whether order
 * data should be reloaded.
 */
package com.jalvonor.common_lib.base;

public class OrderNeedRefreshEventBean {

    private boolean needRefresh ;

    public OrderNeedRefreshEventBean(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }
}
