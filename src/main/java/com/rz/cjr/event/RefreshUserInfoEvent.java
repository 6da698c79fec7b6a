/*
 * Holds one refresh flag: the no-argument constructor leaves it false, and the other constructor
 * or the setter sets it.
 */
package com.rz.cjr.event;

public class RefreshUserInfoEvent {
   //刷新用户资料
    private boolean isRefresh;

    public RefreshUserInfoEvent(){

    }

    public RefreshUserInfoEvent(boolean isRefresh){
        this.isRefresh=isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

}
