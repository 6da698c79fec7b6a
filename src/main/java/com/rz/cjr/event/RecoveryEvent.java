/*
 * Holds one public long playTime, given when it is constructed.
 */
package com.rz.cjr.event;

public class RecoveryEvent {
    public long playTime;

    public RecoveryEvent(long playTime){
        this.playTime=playTime;
    }
}
