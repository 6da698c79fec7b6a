package com.rz.cjr.event;

/**
 * Carries the text recognised from the user's speech; MainActivity opens the search page with it
 * when it is not empty.
 */
public class AudioResultEvent {

    private String result;

    public AudioResultEvent(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
