/*
 * Mutable holder of four boolean switches, each read through an is-getter and written through a
 * setter, or set all at once by the four-argument constructor.
 */
package com.rz.cjr.mine.bean;

public class PersonalizationBean {
    private boolean isBackgroundPlay;
    private boolean isDefaultPlayVideo;
    private boolean isOperatorNetworkAutoPlay;
    private boolean isGxPlay;

    public boolean isGxPlay() {
        return isGxPlay;
    }

    public void setGxPlay(boolean gxPlay) {
        isGxPlay = gxPlay;
    }

    /**
     * Every switch keeps Java's default of false until a setter runs.
     */
    public PersonalizationBean() {
    }

    /**
     * The arguments go in a fixed order: background, default video, operator network, then GxPlay.
     * All four are booleans, so swapping two of them still compiles.
     */
    public PersonalizationBean(boolean isBackgroundPlay, boolean isDefaultPlayVideo,
                               boolean isOperatorNetworkAutoPlay, boolean isGxPlay) {
        this.isBackgroundPlay = isBackgroundPlay;
        this.isDefaultPlayVideo = isDefaultPlayVideo;
        this.isOperatorNetworkAutoPlay = isOperatorNetworkAutoPlay;
        this.isGxPlay = isGxPlay;
    }

    public boolean isBackgroundPlay() {
        return isBackgroundPlay;
    }

    public void setBackgroundPlay(boolean backgroundPlay) {
        isBackgroundPlay = backgroundPlay;
    }

    public boolean isDefaultPlayVideo() {
        return isDefaultPlayVideo;
    }

    public void setDefaultPlayVideo(boolean defaultPlayVideo) {
        isDefaultPlayVideo = defaultPlayVideo;
    }

    public boolean isOperatorNetworkAutoPlay() {
        return isOperatorNetworkAutoPlay;
    }

    public void setOperatorNetworkAutoPlay(boolean operatorNetworkAutoPlay) {
        isOperatorNetworkAutoPlay = operatorNetworkAutoPlay;
    }
}
