/*
 * Shows and edits the user's profile form. loadData fills the views from the Gson-parsed
 * "userInfo" JSON cached in SharePCach. Row clicks open pickers or editor activities, whose
 * results return through onActivityResult by request code, while presenter callbacks fill sex and
 * disability. Saving validates the fields, uploads a newly picked avatar first if there is one,
 * then sends the map built by getParam. onUpadteUserInfoSuccess then caches the picked city and
 * closes. Most form state lives in the views' text, which getParam reads back; skillList, the city
 * fields, mHeadImagePath and workExperienceVoList hold the rest.
 */
package com.rz.cjr.mine.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.jalvonor.common_lib.base.utils.ImageLoaderUtils;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.jalvonor.common_lib.base.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rz.cjr.R;
import com.rz.cjr.event.RefreshUserInfoEvent;
import com.rz.cjr.mine.adapters.WorkExperienceAdapter;
import com.rz.cjr.mine.bean.UserInfoBean;
import com.rz.cjr.mine.presenter.PersonalInfoPresenter;
import com.rz.cjr.mine.view.PersonalInfoView;
import com.rz.cjr.service.activity.CityActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @Describe 个人信息填写页面
 */
public class PersonalInfoEntryActivity extends BaseMvpActivity<PersonalInfoPresenter> implements PersonalInfoView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.mGobackImg)
    ImageView mGobackImg;

    @BindView(R.id.linear_back)
    LinearLayout linearBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_center)
    LinearLayout llCenter;

    @BindView(R.id.root_view)
    RelativeLayout rootView;


    @BindView(R.id.photo_im)
    RoundedImageView mPhotoIm;


    @BindView(R.id.rlMineNickName)
    RelativeLayout rlMineNickName;
    @BindView(R.id.tvMineName)
    TextView tvMineName;
    @BindView(R.id.rlMineSex)
    RelativeLayout rlMineSex;
    @BindView(R.id.tvMineSex)
    TextView tvMineSex;
    @BindView(R.id.birthdayYear)
    TextView birthdayYear;
    @BindView(R.id.birthdayMonth)
    TextView birthdayMonth;
    @BindView(R.id.birthdayDay)
    TextView birthdayDay;
    @BindView(R.id.rlMinePhone)
    RelativeLayout rlMinePhone;
    @BindView(R.id.tvMinePhone)
    TextView tvMinePhone;
    @BindView(R.id.rlMineSkills)
    RelativeLayout rlMineSkills;
    @BindView(R.id.llLabelContainer)
    LinearLayout llLabelContainer;
    @BindView(R.id.rlMineDisabilityIntro)
    RelativeLayout rlMineDisabilityIntro;
    @BindView(R.id.tvMineDisabilityIntro)
    TextView tvMineDisabilityIntro;
    @BindView(R.id.city_name_tv)
    TextView mCityNameTv;
    @BindView(R.id.tvAddWork)
    TextView tvAddWork;
    @BindView(R.id.rvWorkExperience)
    RecyclerView rvWorkExperience;
    @BindView(R.id.tvConfirmSave)
    TextView tvConfirmSave;

    private AlertDialog.Builder builder;  //前往设置系统页面弹框
    private AlertDialog.Builder remindBuilder;  //提示页面弹框
    private boolean isPermission;

    /**
     * Starts as an empty list so that setNewData gets a non-null list when the cached profile has
     * no work entries; loadData replaces it with the cached list, and request-code 4 results add,
     * edit or remove entries in it.
     */
    private List<UserInfoBean.WorkVoListBean> workExperienceVoList = new ArrayList<>();



    /**
     * Set only by a gallery or camera result; when non-empty, saving uploads this file before
     * sending the profile update.
     */
    String mHeadImagePath;
    /**
     * Filled by splitting the cached skill string on ";", replaced by the label editor's result,
     * and joined back with ";" in getParam.
     */
    ArrayList<String> skillList = new ArrayList<>();
    /**
     * Comes from the cache in loadData or from the city picker result; checkParams rejects a save
     * while it is empty.
     */
    private String mCityName;
    /**
     * Only the city picker result sets this, so a non-null value means a city was picked on this
     * page; onUpadteUserInfoSuccess uses that to decide whether to cache the location.
     */
    private String mCityId;
    /**
     * Set only by the city picker result, so getParam sends whatever was last picked here and null
     * if no city was picked.
     */
    private String mProvinceName;
    private WorkExperienceAdapter adapter;


    @Override
    protected int initLayoutResID() {
        return R.layout.activity_mine_info_entry;
    }

    /**
     * loadData later calls setNewData on the adapter, so the adapter must be created here before
     * any data is loaded.
     */
    @Override
    protected void init() {
        setStatus();
        setBackClick();
        setTitleTxt(getString(R.string.str_personal_info));
        setStatusBarPadding(0, 0, 0);
        //初始化adapter
        initAdapter();
    }

    private void initAdapter(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvWorkExperience.setNestedScrollingEnabled(false);  //设置不滑动
        rvWorkExperience.setLayoutManager(layoutManager);
        // Starts with no data; rows appear once loadData calls setNewData.
        adapter = new WorkExperienceAdapter(R.layout.item_mine_work_experience, null);
        rvWorkExperience.setAdapter(adapter);
        // Row clicks go to onItemClick, which opens the work editor with request code 4 so the
        // result is merged in onActivityResult.
        adapter.setOnItemClickListener(this);
    }

    /**
     * Rebuilds the skill chips from the list: one TextView per label, styled by position, and each
     * chip opens the label editor with request code 2. A null list returns before clearing, so the
     * old chips stay.
     */
    private void initData(final ArrayList<String> list) {
        if (list == null) {
            return;
        }
        // Clearing is needed because this runs again after every label edit; without it the new
        // chips would be added after the old ones.
        llLabelContainer.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            TextView textView = new TextView(context);
            textView.setText(list.get(i));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only positions 0 to 3 get a coloured background and text colour; a fifth or later
            // label keeps the TextView defaults.
            switch (i) {
                case 0:
                    textView.setBackgroundResource(R.drawable.shape_radius_yellow);
                    textView.setTextColor(getResources().getColor(R.color.color_FC7E40));
                    break;
                case 1:
                    textView.setBackgroundResource(R.drawable.shape_radius_green);
                    textView.setTextColor(getResources().getColor(R.color.color_3BC277));
                    break;
                case 2:
                    textView.setBackgroundResource(R.drawable.shape_radius_blue);
                    textView.setTextColor(getResources().getColor(R.color.color_54B1E7));
                    break;
                case 3:
                    textView.setBackgroundResource(R.drawable.shape_radius_orange);
                    textView.setTextColor(getResources().getColor(R.color.color_f8b853));
                    break;
            }
            // Every chip but the last gets a 25-pixel right gap, so three labels get right margins
            // of 25, 25 and 0.
            if (i == list.size() - 1) {
                params.setMargins(0, 0, 0, 0);
            } else {
                params.setMargins(0, 0, 25, 0);
            }
            textView.setLayoutParams(params);
            textView.setTextSize(12);
            // setPadding takes pixels, while setTextSize(12) above is in sp by default.
            textView.setPadding(20, 6, 20, 6);
            textView.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                // Passes the same list the chips were built from, so the editor starts from the
                // labels shown.
                bundle.putSerializable("MINE_SKILLS", list);
                startActivityForResult(EditLabelActivity.class, bundle, 2);
            });
            llLabelContainer.addView(textView);
        }
    }

    @Override
    protected PersonalInfoPresenter initPresenter() {
        return new PersonalInfoPresenter(context, this);
    }

    @Override
    protected void loadData() {
        Gson gson = new Gson();
        String userInfo = SharePCach.loadStringCach("userInfo");
        // When the cached string does not parse to a bean, userInfoBean is null and the whole form
        // is left empty.
        UserInfoBean userInfoBean = gson.fromJson(userInfo, UserInfoBean.class);
        if (userInfoBean != null) {
            String provinceName = userInfoBean.getProvinceName();
            String cityName = userInfoBean.getCityName();
            // With a known city the text reads "province city"; otherwise the last located city
            // cached under "location_city" is shown, falling back to the given default string.
            if (!TextUtils.isEmpty(cityName)) {
                mCityNameTv.setText(provinceName + " " + cityName);
                mCityName = cityName;
            } else {
                String saveCity = SharePCach.loadStringCach("location_city", "北京市");
                mCityNameTv.setText(saveCity);
                mCityName = saveCity;
            }
            tvMineName.setText(userInfoBean.getName());
            String sex = userInfoBean.getSex();
            // Only codes "1" and "2" map to the two labels; any other code leaves the text unset,
            // and checkParams then reports sex as missing.
            if (sex.equals("1")) {
                tvMineSex.setText("男");
            } else if (sex.equals("2")) {
                tvMineSex.setText("女");
            }
            ImageLoaderUtils.displayImage(userInfoBean.getPic(), mPhotoIm, R.mipmap.icon_man_pic);
            if (userInfoBean.getBirthday() != null && !userInfoBean.getBirthday().isEmpty()) {
                // Expects at least three dash-separated parts, for example "1990-05-07" fills the
                // year 1990, the month 05 and the day 07.
                String[] split = userInfoBean.getBirthday().split("-");
                birthdayYear.setText(split[0]);
                birthdayMonth.setText(split[1]);
                birthdayDay.setText(split[2]);
            }
            // The masked phone is only displayed; getParam does not send it.
            tvMinePhone.setText(userInfoBean.getPhoneHide());
            String disability = userInfoBean.getDisability();
            // Codes outside 1 to 7 show this default text, which getParam cannot match to any
            // disability string and so sends back as 0.
            String content = "无";
            if (disability.equals("1")) {
                content = getResources().getString(R.string.disability_type_spirit);
            } else if (disability.equals("2")) {
                content = getResources().getString(R.string.disability_type_eyes);
            } else if (disability.equals("3")) {
                content = getResources().getString(R.string.disability_type_accept);
            } else if (disability.equals("4")) {
                content = getResources().getString(R.string.disability_type_limbs);
            } else if (disability.equals("5")) {
                content = getResources().getString(R.string.disability_type_speech);
            } else if (disability.equals("6")) {
                content = getResources().getString(R.string.disability_type_brains);
            } else if (disability.equals("7")) {
                content = getResources().getString(R.string.disability_type_other);
            }
            tvMineDisabilityIntro.setText(content);
            String skill = userInfoBean.getSkill();
            if (!TextUtils.isEmpty(skill)) {
                // For example, "a;b;c" gives three labels; they are appended to skillList without
                // clearing it first.
                String[] split = skill.split(";");
                for (int i = 0; i < split.length; i++) {
                    skillList.add(split[i]);
                }
            }
            initData(skillList);

            //初始化工作经历信息
            if (userInfoBean.getWorkExperienceVoList() != null) {
                workExperienceVoList = userInfoBean.getWorkExperienceVoList();
            }
            adapter.setNewData(workExperienceVoList);
        }

    }

    @OnClick({R.id.city_rl, R.id.rlMineNickName, R.id.rlMineSex, R.id.rlMineSkills, R.id.rlMineDisabilityIntro, R.id.tvAddWork, R.id.tvConfirmSave, R.id.photo_ly})
    public void onClick(View view) {
        // One Bundle is shared by all cases; only the cases that start an activity with extras
        // fill it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.city_rl:
                // The picker starts from the last cached location city and code, not from the city
                // shown on this page; its result returns with request code 0.
                String saveCity = SharePCach.loadStringCach("location_city", "北京市");
                String saveCode = SharePCach.loadStringCach("location_city_code", "110100");
                bundle.putString("city", saveCity);
                bundle.putString("cityId", saveCode);
                startActivityForResult(CityActivity.class, bundle, 0);
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                break;

            case R.id.photo_ly:
                // Checks the camera and storage permissions first; the picture popup opens only
                // when all three are already granted.
                remindPermission();
                break;
            case R.id.rlMineNickName:
                bundle.putString("MINE_NICKNAME", tvMineName.getText().toString());
                // Sends the current name text so the editor starts from it; the result returns
                // with request code 1 under "RETURN_NAME".
                startActivityForResult(EditNickNameActivity.class, bundle, 1);
                break;
            case R.id.rlMineSex:
                // The presenter shows the picker and reports the choice through
                // onSelectSexSuccess; the disability picker below reports through
                // onSelectDisabilitySuccess.
                presenter.showSexPickerView(getSupportFragmentManager());
                break;
            case R.id.rlMineDisabilityIntro:
                presenter.showDisabilityPickerView(getSupportFragmentManager());
                break;
            case R.id.rlMineSkills:
                bundle.putSerializable("MINE_SKILLS", skillList);
                startActivityForResult(EditLabelActivity.class, bundle, 2);
                break;
            case R.id.tvAddWork:
                // Opens the work editor with no bean; a result whose id is "-1" is treated in
                // onActivityResult as a new entry.
                startActivityForResult(EditWorkExperienceActivity.class,  4);
                break;
            case R.id.tvConfirmSave:
                checkParams();
                break;
        }

    }

    /**
     * Builds the update request from the views' current text, plus skillList and the city fields.
     * The phone and the work entries are not part of this map.
     */
    private Map<String, Object> getParam() {
        Map<String, Object> map = new HashMap<>();
        map.put("name", tvMineName.getText().toString().trim());
        int sex;
        // Any text other than the male label, including a female pick, is sent as 2.
        if (tvMineSex.getText().toString().equals("男")) {
            sex = 1;
            map.put("sex", sex);
        } else {
            sex = 2;
            map.put("sex", sex);
        }


        String year = birthdayYear.getText().toString();
        String month = birthdayMonth.getText().toString();
        String day = birthdayDay.getText().toString();
        // Single-digit parts are zero-padded, so year "1990", month "5" and day "7" give
        // "1990-05-07".
        if (month.length() == 1) {
            month = "0" + month;
        }
        if (day.length() == 1) {
            day = "0" + day;
        }
        map.put("birthday", year + "-" + month + "-" + day);

        String disability = tvMineDisabilityIntro.getText().toString();
        int disabilityVal = 0;
        // Reverse lookup of the displayed text against the seven resource strings gives codes 1 to
        // 7; anything else, such as the "无" default, gives 0.
        if (disability.equals(context.getString(R.string.disability_type_spirit))) {
            disabilityVal = 1;
        } else if (disability.equals(context.getString(R.string.disability_type_eyes))) {
            disabilityVal = 2;
        } else if (disability.equals(context.getString(R.string.disability_type_accept))) {
            disabilityVal = 3;
        } else if (disability.equals(context.getString(R.string.disability_type_limbs))) {
            disabilityVal = 4;
        } else if (disability.equals(context.getString(R.string.disability_type_speech))) {
            disabilityVal = 5;
        } else if (disability.equals(context.getString(R.string.disability_type_brains))) {
            disabilityVal = 6;
        } else if (disability.equals(context.getString(R.string.disability_type_other))) {
            disabilityVal = 7;
        } else {
            disabilityVal = 0;
        }
        map.put("disability", disabilityVal);
        StringBuilder skills = new StringBuilder();
        // Joins without a trailing separator: ["a","b","c"] becomes "a;b;c", and an empty list
        // gives "".
        for (int i = 0; i < skillList.size(); i++) {
            if (i == skillList.size() - 1) {
                skills.append(skillList.get(i));
            } else {
                skills.append(skillList.get(i) + ";");
            }
        }
        map.put("skill", skills.toString());
        map.put("cityName", mCityName);
        map.put("provinceName", mProvinceName);
        return map;
    }

    /**
     * Checks the fields in order and stops at the first empty one with a toast. The name is
     * trimmed, so a name of only spaces counts as empty, but the other fields are not trimmed.
     */
    private void checkParams() {
        if (TextUtils.isEmpty(tvMineName.getText().toString().trim())) {
            ToastUtil.customMsgToastShort(getApplicationContext(), "请填写姓名");
            return;
        } else if (TextUtils.isEmpty(tvMineSex.getText().toString())) {
            ToastUtil.customMsgToastShort(getApplicationContext(), "请填写性别");
            return;
        } else if (TextUtils.isEmpty(birthdayYear.getText().toString())) {
            ToastUtil.customMsgToastShort(getApplicationContext(), "请填写出生年份");
            return;
        } else if (TextUtils.isEmpty(birthdayMonth.getText().toString())) {
            ToastUtil.customMsgToastShort(getApplicationContext(), "请填写出生月份");
            return;
        } else if (TextUtils.isEmpty(birthdayDay.getText().toString())) {
            ToastUtil.customMsgToastShort(getApplicationContext(), "请填写出生日期");
            return;
        } else if (TextUtils.isEmpty(tvMinePhone.getText().toString())) {
            ToastUtil.customMsgToastShort(getApplicationContext(), "请填写手机号");
            return;
        } else if (TextUtils.isEmpty(tvMineDisabilityIntro.getText().toString())) {
            ToastUtil.customMsgToastShort(getApplicationContext(), "请填写残疾说明");
            return;
        } else if (TextUtils.isEmpty(mCityName)) {
            ToastUtil.customMsgToastShort(getApplicationContext(), "请填写地区");
            return;
        }
        // With a new avatar, the profile update waits for the upload and is sent from
        // onSendPhotoSuccess; otherwise it is sent at once.
        if (!TextUtils.isEmpty(mHeadImagePath)) {
            presenter.sendPhotoFile(mHeadImagePath);
        } else {
            presenter.upDateUserInfo(getParam());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; each case acts whenever data is non-null, and a null Intent
        // leaves the form unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        //请求码：0--选择城市，1--返回修改昵称，2--技能标签，3--手机号，4--工作经历
        switch (requestCode) {
            case 0:
                if (data != null) {
                    mCityName = data.getStringExtra("cityName");
                    mProvinceName = data.getStringExtra("provinceName");
                    mCityId = data.getStringExtra("cityId");
                    // Shows the picked city in the same "province city" form that loadData uses.
                    mCityNameTv.setText(mProvinceName + " " + mCityName);
                }
                break;
            case 1:
                if (data != null) {
                    tvMineName.setText(data.getStringExtra("RETURN_NAME"));
                }
                break;
            case 2:
                if (data != null) {
                    skillList.clear();
                    // The returned list becomes skillList, which the skills row, the chips and
                    // getParam all use from then on.
                    skillList = data.getStringArrayListExtra("RETURN_LABEL");
                    initData(skillList);
                }
                break;

            case 3:
                if (data != null) {
                    tvMinePhone.setText(data.getStringExtra("RETURN_PHONE"));
                }
                break;
            case 4:
                if (data != null) {
                    String company = data.getStringExtra("RETURN_COMPANY_NAME");   //公司名称
                    String position = data.getStringExtra("RETURN_JOB_NAME"); //职位名称
                    String beginTime = data.getStringExtra("RETURN_IN_WORK"); //开始时间
                    String endTime = data.getStringExtra("RETURN_OUT_WORK");  //结束时间
                    String workContent = data.getStringExtra("RETURN_WORK_CONTENT"); //工作内容
                    String workId = data.getStringExtra("RETURN_WORK_ID");  //工作经历id
                    // Defaults to false, so a result without this extra updates the matching entry
                    // instead of removing it.
                    boolean isDel = data.getBooleanExtra("RETURN_WORK_DEL", false);
                    //更新工作经历数据
                    if (workId.equals("-1")) {
                        //添加数据
                        workExperienceVoList.add(new UserInfoBean.WorkVoListBean(beginTime,company,endTime,workContent,position));
                        // The list has grown, so it is handed to the adapter again to redraw it.
                        adapter.setNewData(workExperienceVoList);
                    } else {
                        // Matches the returned id against each entry's id; the matching entry is
                        // either removed or overwritten field by field.
                        for (int i = 0; i < workExperienceVoList.size(); i++) {
                            //更新数据
                            if (workId.equals(workExperienceVoList.get(i).getId())) {
                                if (isDel) {
                                    workExperienceVoList.remove(i);
                                } else {
                                    UserInfoBean.WorkVoListBean workVoListBean = workExperienceVoList.get(i);
                                    workVoListBean.setCompany(company);
                                    workVoListBean.setBeginTime(beginTime);
                                    workVoListBean.setEndTime(endTime);
                                    workVoListBean.setJobContent(workContent);
                                    workVoListBean.setPosition(position);
                                }
                            }
                        }
                        // Edits and removals change the list in place, so only a redraw is needed.
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            // Gallery and camera results share the handling below.
            case PictureConfig.CHOOSE_REQUEST://图库
            case PictureConfig.REQUEST_CAMERA://相机
                // 图片选择结果回调
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                // Only the first selected item is used. Its path is taken from the compressed file
                // first, then the cropped file, then the original.
                if (result != null && result.size() > 0) {
                    LocalMedia media = result.get(0);
                    if (media.isCompressed()) {
                        mHeadImagePath = media.getCompressPath();
                    } else {
                        if (media.isCut()) {
                            mHeadImagePath = media.getCutPath();
                        } else {
                            mHeadImagePath = media.getPath();
                        }
                    }
                    // Shows the preview at once; the file itself is uploaded only when the user
                    // saves.
                    Glide.with(this).load(mHeadImagePath).into(mPhotoIm);
                }
                break;
        }
    }


    @Override
    public void onUpadteUserInfoSuccess() {
        // The chosen city and its id become the cached location only after the server accepts the
        // update; without a pick the cached location stays. RefreshUserInfoEvent(true) is posted to
        // subscribers before the page closes.
        if (mCityId != null) {
            SharePCach.saveStringCach("location_city", mCityName);
            SharePCach.saveStringCach("location_city_code", mCityId);
        }
        EventBus.getDefault().post(new RefreshUserInfoEvent(true));
        ToastUtil.customMsgToastShort(this, "修改成功");
        finish();
    }

    @Override
    public void onSelectSexSuccess(String selectSex) {
        // The text must equal the male label for getParam to send 1; any other text is sent as 2.
        tvMineSex.setText(selectSex);
    }

    @Override
    public void onSelectDisabilitySuccess(String content) {
        // The text must equal one of the seven disability strings to map to a non-zero code in
        // getParam.
        tvMineDisabilityIntro.setText(content);
    }

    @Override
    public void onSendPhotoSuccess() {
        // Second step of a save with a new avatar: the map is built now, from whatever the views
        // show once the upload has finished.
        presenter.upDateUserInfo(getParam());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the clicked bean under "workBean" with request code 4, so the editor's result is
        // matched back by the bean's id.
        List<UserInfoBean.WorkVoListBean> workList = (List<UserInfoBean.WorkVoListBean>) adapter.getData();
        Bundle bundle = new Bundle();
        bundle.putSerializable("workBean", workList.get(position));
        startActivityForResult(EditWorkExperienceActivity.class, bundle, 4);
    }

    /**
     * 请求权限
     */
    private void requestPermissions() {
        final RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one result for each permission, so the callback can run up to three
        // times; isPermission ends with the last result emitted. Each permanently denied
        // permission calls AskForPermission, whose guard allows only one dialog at a time.
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA
        ).subscribe(permission -> {
            if (permission.granted) {
                // 用户已经同意该权限
                isPermission = true;
            } else if (permission.shouldShowRequestPermissionRationale) {
                // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                isPermission = false;
            } else {
                // 用户拒绝了该权限，并且选中『不再询问』
                isPermission = false;
                //提示打开设置页面
                AskForPermission();
            }
        });

    }

    private void AskForPermission() {
        // A non-null builder means the settings dialog is already showing; both buttons reset it
        // so that a later denial can show the dialog again.
        if (builder != null) return;
        builder = new AlertDialog.Builder(this);
        builder.setTitle("您关闭了此应用访问相机和存储的权限，请前往系统设置中打开权限后重试");
        builder.setNegativeButton("取消", (dialog, which) -> {
            builder = null;
        });
        builder.setPositiveButton("设置", (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The "package:" URI with this app's package name opens this app's details page in the
            // system settings.
            Uri uri = Uri.parse("package:" + getPackageName());
            intent.setData(uri);
            startActivity(intent);
            builder = null;
        });
        builder.create().show();
    }

    /**
     * 显示申请相机和存储权限的提示弹框
     */
    private void remindPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // All three permissions must already be granted to go straight to the picture popup;
        // otherwise an explanation dialog is shown first.
        if (!(rxPermissions.isGranted(Manifest.permission.CAMERA) &&
                rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE))) {
            // Same guard as in AskForPermission: a non-null remindBuilder means the explanation
            // dialog is already open.
            if (remindBuilder != null) return;
            remindBuilder = new AlertDialog.Builder(this);
            remindBuilder.setTitle("为了您完成更新头像，无障碍影视需要申请相机和存储权限");
            remindBuilder.setNegativeButton("取消", (dialog, which) -> {
                remindBuilder = null;
            });
            remindBuilder.setPositiveButton("确定", (dialog, which) -> {
                remindBuilder = null;
                // Confirming only asks for the permissions; it does not open the picker, so the
                // avatar must be tapped again once access is granted.
                requestPermissions();
            });
            remindBuilder.create().show();
        } else {
            // The presenter shows the gallery or camera popup over rootView; its result returns
            // through the PictureConfig request codes in onActivityResult.
            presenter.showSelectPicturePopupWindow(this, rootView);
        }
    }

}
