/*
 * Holds one public isRefresh flag, which stays false until assigned directly.
 */
package com.rz.cjr.event;

public class RefreshMoveEvent {
    public boolean isRefresh;
}
