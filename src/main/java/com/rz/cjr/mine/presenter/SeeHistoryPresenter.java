/*
 * Loads and clears the user's watch history, and fetches a signed playback URL for one history
 * entry. Each request goes through RequestManager with a ServiceApi from RetrofitManager, and
 * results go back to SeeHistoryView. Only the list load reports failure, through onLoadDataFailed.
 */
package com.rz.cjr.mine.presenter;

import android.content.Context;

import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.net.BaseObserver;
import com.jalvonor.common_lib.base.net.RequestManager;
import com.jalvonor.common_lib.base.net.RetrofitManager;
import com.jalvonor.common_lib.base.net.exception.ResponseException;
import com.rz.cjr.ServiceApi;
import com.rz.cjr.mine.bean.SeeHistoryListBean;
import com.rz.cjr.mine.view.SeeHistoryView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeeHistoryPresenter extends BasePresenter<SeeHistoryView> {

    public SeeHistoryPresenter(Context context, SeeHistoryView view) {
        super(context, view);
    }

    /**
     * Takes no parameters; on success the list is handed to the view as received.
     */
    public void requestListData(){
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class)
                .watchHistory(), new BaseObserver<List<SeeHistoryListBean>>(context, false, true) {
            @Override
            protected void onSuccess(List<SeeHistoryListBean> result) {
                view.onLoadDataSuccess(result);
            }

            @Override
            protected void onError(ResponseException e) {
                view.onLoadDataFailed();
            }
        });
    }

    /**
     * Asks the server to clear the history, and the view hears about it through onClearHistory
     * only on success.
     */
    public void clearWatchHistory(){
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class)
                .clearWatchHistory(), new BaseObserver<String>(context, true, true) {
            @Override
            protected void onSuccess(String result) {
                view.onClearHistory();
            }

            @Override
            protected void onError(ResponseException e) {

            }
        });
    }

    /**
     * Picks which URL to sign: videoPlayType 1 uses the audio URL, and any other type uses the
     * standard URL unless index is 0, which uses getUrl(). Example: type 2 with index 0 signs
     * getUrl(); type 2 with index 3 signs getStandardUrl().
     */
    public void getVideoSign(SeeHistoryListBean recordsBean, int index, int videoPlayType){
        String keyWord;
        if (videoPlayType == 1) {
            keyWord = recordsBean.getAudioUrl();
        }else {
            keyWord = recordsBean.getStandardUrl();
            if (index == 0){
                keyWord = recordsBean.getUrl();
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("keyWord", keyWord);
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class)
                .getVideoSign(params), new BaseObserver<String>(context, false, false) {
            @Override
            protected void onSuccess(String result) {
                // The entry and index are passed back with the signed string, so the view knows
                // which item and choice the URL belongs to.
                view.getVideoSignUrl(result, recordsBean, index);
            }

            @Override
            protected void onError(ResponseException e) {

            }
        });
    }




}
