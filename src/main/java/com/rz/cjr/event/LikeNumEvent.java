/*
 * Holds one like flag; it stays false unless the constructor or setter sets it.
 */
package com.rz.cjr.event;

public class LikeNumEvent {

    private boolean isLike;

    public LikeNumEvent(){

    }

    public LikeNumEvent(boolean isLike){
        this.isLike=isLike;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

}
