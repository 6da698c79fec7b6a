// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud.SpeechError): an error code with its
// description.
package com.iflytek.cloud;

public class SpeechError {

    private final int mErrorCode;
    private final String mDescription;

    public SpeechError(int errorCode, String description) {
        mErrorCode = errorCode;
        mDescription = description;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    /**
     * The description, followed by the error code when withCode is true.
     */
    public String getPlainDescription(boolean withCode) {
        if (withCode) {
            return mDescription + " (error code: " + mErrorCode + ")";
        }
        return mDescription;
    }
}
