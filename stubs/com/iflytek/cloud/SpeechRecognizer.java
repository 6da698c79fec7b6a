// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud.SpeechRecognizer): there is no speech
// recognizer here. Creating one reports a failed init to the InitListener, and startListening
// returns an error code and reports the same error to the RecognizerListener's onError. Callbacks
// run on the main thread.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    /** Error code of every call that needs the (absent) recognizer engine. */
    private static final int ERROR_NO_RECOGNIZER = -1;

    private final Context mContext;
    private final Map<String, String> mParams = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private SpeechRecognizer(Context context) {
        mContext = context;
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer(context);
        if (listener != null) {
            recognizer.mHandler.post(() -> listener.onInit(ERROR_NO_RECOGNIZER));
        }
        return recognizer;
    }

    /**
     * Stores one parameter; a null value removes it. SpeechConstant.PARAMS with null clears all
     * parameters.
     */
    public void setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            mParams.clear();
        } else if (value == null) {
            mParams.remove(key);
        } else {
            mParams.put(key, value);
        }
    }

    public int startListening(RecognizerListener listener) {
        final SpeechError error = new SpeechError(ERROR_NO_RECOGNIZER, "No speech recognizer available");
        mHandler.post(() -> listener.onError(error));
        return error.getErrorCode();
    }

    /**
     * Nothing is ever listening (startListening never starts), so there is nothing to stop.
     */
    public void stopListening() {
    }

    /**
     * Nothing is held here, so there is nothing to release.
     */
    public boolean destroy() {
        return true;
    }
}
