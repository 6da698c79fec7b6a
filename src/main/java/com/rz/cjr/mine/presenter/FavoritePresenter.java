/*
 * Loads one page of the favourites list. requestListData builds a paging body and sends it to the
 * collection list endpoint. It then reports either the FavoriteListBean or a failure to the view.
 */
package com.rz.cjr.mine.presenter;

import android.content.Context;

import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.BaseResponse;
import com.jalvonor.common_lib.base.net.BaseObserver;
import com.jalvonor.common_lib.base.net.RequestManager;
import com.jalvonor.common_lib.base.net.RetrofitManager;
import com.jalvonor.common_lib.base.net.exception.ResponseException;
import com.rz.cjr.ServiceApi;
import com.rz.cjr.mine.bean.FavoriteListBean;
import com.rz.cjr.mine.view.FavoriteView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class FavoritePresenter extends BasePresenter<FavoriteView> {

    public FavoritePresenter(Context context, FavoriteView view) {
        super(context, view);
    }

    /**
     * 请求收藏列表
     * @param page
     */
    public void requestListData(int page){
        Map<String,Object> body = new HashMap<>();
        body.put("pageNum",page);
        // The page size is fixed at 15 and only the page number comes from the caller, so
        // requestListData(3) sends pageNum=3, pageSize=15.
        body.put("pageSize",15);

        Observable<BaseResponse<FavoriteListBean>> observable = RetrofitManager.getInstance()
                .getServiceApi(ServiceApi.class).collectionList(body);
        // The flags false, true match the interview and legal aid list loads, which also report
        // failure to their views; here a failure calls onLoadDataFailed.
        RequestManager.getInstance().execute(this, observable, new BaseObserver<FavoriteListBean>(context, false, true) {
            @Override
            protected void onSuccess(FavoriteListBean result) {
                view.onLoadDataSuccess(result);
            }

            @Override
            protected void onError(ResponseException e) {
                view.onLoadDataFailed();
            }
        });
    }
}
