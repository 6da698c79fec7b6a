// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud.RecognizerResult): one recognition result,
// as the text (JSON when RESULT_TYPE is "json") the recognizer produced.
package com.iflytek.cloud;

public class RecognizerResult {

    private final String mResultString;

    public RecognizerResult(String resultString) {
        mResultString = resultString;
    }

    public String getResultString() {
        return mResultString;
    }
}
