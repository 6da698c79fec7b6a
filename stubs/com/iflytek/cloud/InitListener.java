// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud.InitListener): told the result code of
// creating a SpeechRecognizer (ErrorCode.SUCCESS when it is ready).
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
