/*
 * Presenter for the main screen that runs two background requests and builds a WeChat share.
 * getVersion passes the version info to MainView, while getUserInfo writes the user's approval
 * status to SharePCach and never calls the view. shareWeiXin checks that WeChat is installed, then
 * sends a webpage message with the app icon as thumbnail. The static bmpToByteArray helper turns
 * that icon into PNG bytes, and buildTransaction tags the request.
 */
package com.rz.cjr.main.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.net.BaseObserver;
import com.jalvonor.common_lib.base.net.RequestManager;
import com.jalvonor.common_lib.base.net.RetrofitManager;
import com.jalvonor.common_lib.base.net.exception.ResponseException;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.jalvonor.common_lib.base.utils.ToastUtil;
import com.jalvonor.common_lib.common.Constants;
import com.rz.cjr.CjrApp;
import com.rz.cjr.R;
import com.rz.cjr.ServiceApi;
import com.rz.cjr.main.bean.VersionBean;
import com.rz.cjr.main.view.MainView;
import com.rz.cjr.mine.bean.UserInfoBean;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;

public class MainPresenter extends BasePresenter<MainView> {
    public MainPresenter(Context context, MainView mainView) {
        super(context, mainView);
    }

    /**
     * Only success reaches the view. Errors are swallowed, so a failed version check leaves the
     * screen unchanged.
     */
    public void getVersion(){
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance()
                .getServiceApi(ServiceApi.class).getVersions(), new BaseObserver<VersionBean>(context, false, false) {

            @Override
            protected void onError(ResponseException e) {}

            @Override
            protected void onSuccess(VersionBean bean) {
                view.onLoadVersionSuccess(bean);
            }
        });
    }

    /**
     * On success, user_approval is true only when getApproval() equals "1". Any other value, null
     * included, stores false, while user_approval_state keeps the raw string for finer checks.
     */
    public void getUserInfo(){
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance()
                .getServiceApi(ServiceApi.class).getUserInfo(), new BaseObserver<UserInfoBean>(context, true, true) {
            @Override
            protected void onSuccess(UserInfoBean userInfoBean) {
                SharePCach.saveBooleanCach("user_approval", "1".equals(userInfoBean.getApproval()));
                SharePCach.saveStringCach("user_approval_state", userInfoBean.getApproval());
            }
            @Override
            protected void onError(ResponseException e) {}
        });
    }

    /**
     * The scene value goes straight into req.scene, so the caller picks the share target using the
     * SDK's scene constants. If WeChat is missing, the user gets a short toast and nothing is
     * sent.
     */
    public void  shareWeiXin(int scene){
        if (!((CjrApp) CjrApp.getContext()).getIWXAPI().isWXAppInstalled()) {
            ToastUtil.customMsgToastShort(context, "请安装微信");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = Constants.H5.SHARE_URL;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "无障碍影视";
        msg.description = " ";

        // The decoded icon is recycled inside bmpToByteArray once compressed, so it must not be
        // used after this call.
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_app_log);
        msg.thumbData = bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // This yields "webpage" followed by the current time in milliseconds. Requests sent in the
        // same millisecond would share a transaction.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = scene;
        ((CjrApp) CjrApp.getContext()).getIWXAPI().sendReq(req);
    }

    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Encodes the bitmap as PNG, which ignores the quality value of 100, and returns the bytes.
     * With needRecycle true the caller's bitmap is recycled after compression and can't be drawn
     * again. Closing a ByteArrayOutputStream has no effect, so the catch is not reached in
     * practice.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {  bmp.recycle();}

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
