/*
 * Drives the personal-info screen: it saves edited fields, uploads a head image, and opens pickers
 * for gender, disability information and the photo source. The gender and disability dialogs pass
 * the chosen value straight to the view. The photo popup hands off to PictureSelector, which crops
 * the image to a square and compresses it into imagePath. The result goes back to the activity's
 * onActivityResult under CHOOSE_REQUEST or REQUEST_CAMERA. sendPhotoFile takes a local file path
 * and uploads it as a multipart part, and each network call notifies the view only on success.
 */
package com.rz.cjr.mine.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentManager;

import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.net.BaseObserver;
import com.jalvonor.common_lib.base.net.RequestManager;
import com.jalvonor.common_lib.base.net.RetrofitManager;
import com.jalvonor.common_lib.base.net.exception.ResponseException;
import com.jalvonor.common_lib.common.Constants;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.rz.cjr.R;
import com.rz.cjr.ServiceApi;
import com.rz.cjr.mine.view.PersonalInfoView;
import com.rz.cjr.weight.DisabilityInfoDialog;
import com.rz.cjr.weight.GenderDialog;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 个人信息
 */
public class PersonalInfoPresenter extends BasePresenter<PersonalInfoView> {

    /**
     * Folder under the app root where cropped and compressed images are written; creatDir makes
     * sure it exists before either picker opens, so compressSavePath has a place to write.
     */
    String imagePath = Constants.ROOTPATH + "/headImages/";

    public PersonalInfoPresenter(Context context, PersonalInfoView personalInfoView) {
        super(context, personalInfoView);
    }


    /**
     * 修改个人信息
     */
    public void upDateUserInfo(Map<String, Object> params) {
        // params go straight to changeInfo; the view hears only about success, through
        // onUpadteUserInfoSuccess.
        RequestManager.getInstance().execute(this,
                RetrofitManager.getInstance().getServiceApi(ServiceApi.class).changeInfo(params),
                new BaseObserver<String>(context, true, true) {
                    @Override
                    protected void onSuccess(String data) {
                        view.onUpadteUserInfoSuccess();
                    }

                    @Override
                    protected void onError(ResponseException e) {

                    }
                });
    }

    /**
     * 上传图片
     */
    public void sendPhotoFile(String imgPath) {
        //把imgPath路径下的文件转化为file类型
        File file = new File(imgPath);
        //构建requestBody，"multipart/form-data"是表单上传
        RequestBody photo = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        //参数类型：参数名，文件名，requestBody,将上传的文件包装成一个MultipartBody
        MultipartBody.Part body = MultipartBody.Part.createFormData("pic", file.getName(), photo);
        // The upload carries a single form part named pic with the file's own name, and the file
        // contents are read when the request body is written.
        RequestManager.getInstance().execute(this,
                RetrofitManager.getInstance().getServiceApi(ServiceApi.class).sendPhotoFile(body),
                new BaseObserver<String>(context, true, true) {
                    @Override
                    protected void onSuccess(String data) {
                        view.onSendPhotoSuccess();
                    }

                    @Override
                    protected void onError(ResponseException e) {

                    }
                });
    }

    /**
     * 创建文件夹
     */
    private void creatDir() {
        File file = new File(imagePath);
        // mkdirs also creates any missing parent folders; when the folder already exists nothing
        // happens.
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public void showSexPickerView(FragmentManager fragmentManager) {
        GenderDialog dialog = new GenderDialog();
        // The gender type chosen in the dialog is forwarded to the view unchanged.
        dialog.setOnGenderListener(type -> view.onSelectSexSuccess(type));
        dialog.show(fragmentManager, null);
    }

    public void showDisabilityPickerView(FragmentManager fragmentManager) {
        DisabilityInfoDialog dialog = new DisabilityInfoDialog();
        // The disability type chosen in the dialog is forwarded to the view unchanged.
        dialog.setOnDisabilityInfoListener(type -> view.onSelectDisabilitySuccess(type));
        dialog.show(fragmentManager, null);
    }


    /**
     * Builds a full-width popup from popwindow_photo and shows it at the bottom of the screen,
     * with gallery, camera and cancel buttons; the gallery and camera buttons start their picker
     * first and then dismiss the popup.
     */
    public void showSelectPicturePopupWindow(Activity activity, View activityRootView) {
        PopupWindow popupWindow = new PopupWindow(context);
        LayoutInflater infater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = infater.inflate(R.layout.popwindow_photo, null);
        Button camera_btn = contentView.findViewById(R.id.icon_btn_camera);
        Button photo_btn = contentView.findViewById(R.id.icon_btn_choose);
        Button cancel_btn = contentView.findViewById(R.id.icon_btn_cancel);
        photo_btn.setOnClickListener(v -> {
            selectPhoto(activity);
            popupWindow.dismiss();
        });
        camera_btn.setOnClickListener(v -> {
            takePhont(activity);
            popupWindow.dismiss();
        });
        cancel_btn.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        popupWindow.setContentView(contentView);
        popupWindow.setAnimationStyle(R.style.DialogBottomInAndOutStyle);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Being focusable and having a non-null background lets the popup receive key events and
        // outside touches, so the back key and taps outside the window close it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The content view also covers the transparent area above the ll_pop panel. When a finger
        // is lifted at a y above the panel's top, the popup closes: with the panel top at 600 px,
        // a lift at y 300 dismisses it and a lift at y 700 does not. Returning true consumes the
        // event.
        contentView.setOnTouchListener((v, event) -> {
            final int top = contentView.findViewById(R.id.ll_pop).getTop();
            final int y = (int) event.getY();
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP) {
                if (y < top) {
                    popupWindow.dismiss();
                }
            }
            return true;
        });
        //在底部显示
        popupWindow.showAtLocation(activityRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Gallery picker limited to one image, four thumbnails per row and no camera cell. The result
     * is cropped to 1:1 under a circular dimmed layer, rotation is disabled but scaling is
     * allowed, and files under 10 KB are not compressed.
     */
    private void selectPhoto(Activity activity) {
        creatDir();
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)//主题样式
                .selectionMode(PictureConfig.SINGLE)
                .imageSpanCount(4)
                .previewImage(true)
                .isCamera(false)
                .sizeMultiplier(0.5f)//压缩比率
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(1, 1)
                .compressSavePath(imagePath)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .previewEggs(true)
                .minimumCompressSize(10)//小于多少kb不压缩
                .rotateEnabled(false)
                .scaleEnabled(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Uses the same crop and compression settings as selectPhoto, but opens the camera directly
     * and writes the raw shot to its own output path before cropping.
     */
    private void takePhont(Activity activity) {
        creatDir();
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)//主题样式
                .previewImage(true)
                .sizeMultiplier(0.5f)//压缩比率
                .setOutputCameraPath("/timeDoctor/headImages")
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(1, 1)
                .compressSavePath(imagePath)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .previewEggs(true)
                .minimumCompressSize(10)//小于多少kb不压缩
                .rotateEnabled(false)
                .scaleEnabled(true)
                .forResult(PictureConfig.REQUEST_CAMERA);//结果回调onActivityResult code
    }

}
