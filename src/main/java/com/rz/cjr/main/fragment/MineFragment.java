/*
 * Drives the "mine" profile tab, switching between a logged-in block and a logged-out prompt
 * according to the cached "isLogin" flag. Whenever the fragment resumes, is shown or hidden, or
 * receives a RefreshUserInfoEvent, RefreshUserInfo updates that switch and, if the fragment is
 * visible and logged in, asks MinePresenter for user info. The presenter reports back through
 * onLoadUserInfoSuccess, which fills in the name, approval reminder, avatar and skill tags, and
 * writes approval state and the whole user bean into SharePCach for other screens. Clicks routed
 * to onClick need login; clicks routed to otherClick do not.
 */
package com.rz.cjr.main.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvonor.common_lib.base.activity.BaseActivity;
import com.jalvonor.common_lib.base.fragment.BaseMvpFragment;
import com.jalvonor.common_lib.base.utils.ImageLoaderUtils;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.jalvonor.common_lib.base.utils.StringUtils;
import com.jalvonor.common_lib.common.Constants;
import com.jalvonor.common_lib.weight.TagContainerLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rz.cjr.CjrApp;
import com.rz.cjr.R;
import com.rz.cjr.event.RefreshUserInfoEvent;
import com.rz.cjr.main.activity.MessageActivity;
import com.rz.cjr.mine.activity.FavoriteActivity;
import com.rz.cjr.mine.activity.FeedBackActivity;
import com.rz.cjr.mine.activity.MineLegalAidActivity;
import com.rz.cjr.mine.activity.MineSignUpInterviewActivity;
import com.rz.cjr.mine.activity.PersonalInfoEntryActivity;
import com.rz.cjr.mine.activity.SeeHistoryActivity;
import com.rz.cjr.mine.activity.SettingActivity;
import com.rz.cjr.mine.bean.UserInfoBean;
import com.rz.cjr.mine.presenter.MinePresenter;
import com.rz.cjr.mine.view.MineView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing MineView is what lets MinePresenter hand results back to onLoadUserInfoSuccess.
 */
public class MineFragment extends BaseMvpFragment<MinePresenter> implements MineView {
    @BindView(R.id.rivMineHead)
    RoundedImageView rivMineHead;
    @BindView(R.id.tvMineName)
    TextView tvMineName;
    @BindView(R.id.tvMineRemind)
    TextView tvMineRemind;
    @BindView(R.id.rlMineInterview)
    RelativeLayout rlMineInterview;
    @BindView(R.id.rlLegalAid)
    RelativeLayout rlLegalAid;
    @BindView(R.id.rlAboutUs)
    RelativeLayout rlAboutUs;
    @BindView(R.id.rlShareApp)
    RelativeLayout rlShareApp;
    @BindView(R.id.mine_login_ly)
    LinearLayout mMineLoginLy;
    @BindView(R.id.mine_unlogin_tv)
    TextView mMineUnloginTv;
    @BindView(R.id.tagContainerLayout)
    TagContainerLayout tagContainerLayout;

    @Override
    protected void init() {
        // Dragging is turned off, so the skill tags are only displayed and cannot be moved.
        tagContainerLayout.setDragEnable(false);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checking on every resume picks up a login or logout made in another screen while this
        // one was paused.
        RefreshUserInfo(null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hide and show; when hidden, RefreshUserInfo still updates the login/logout
        // visibility but skips the network request.
        RefreshUserInfo(null);
    }

    @OnClick({R.id.rivMineHead, R.id.rlMineInterview, R.id.rlSeeRecord, R.id.rlMyFavorite, R.id.rlSetting, R.id.rlLegalAid, R.id.rlMessage, R.id.cl_top})
    public void onClick(View view) {
        // Every id routed here needs login. When logged out, the click only starts quick login and
        // is then dropped. cl_top has no case below, so for it this check is all that happens.
        if (!SharePCach.loadBooleanCach("isLogin")) {
            // The host context is cast to BaseActivity, so this fragment must be attached to a
            // BaseActivity or the cast throws.
            CjrApp.getInstance().getQuickLogin().login((BaseActivity) getContext());
            return;
        }
        switch (view.getId()) {
            case R.id.rlMessage:
                //消息
                MessageActivity.launch(context);
                break;
            case R.id.rlSeeRecord:
                //看过
                SeeHistoryActivity.launch(context);
                break;
            case R.id.rlMyFavorite:
                //最爱
                FavoriteActivity.launch(context);
                break;
            case R.id.rlSetting:
                //设置
                SettingActivity.launch(context);
                break;
            case R.id.rlLegalAid:
                //法务援助
                startActivity(MineLegalAidActivity.class);
                break;
            case R.id.rlMineInterview:
                startActivity(MineSignUpInterviewActivity.class);
                break;
            case R.id.rivMineHead:
                startActivity(PersonalInfoEntryActivity.class);
                break;
            default:
                break;

        }
    }

    /**
     * Unlike onClick there is no login gate here, so these two rows work for logged-out users too.
     */
    @OnClick({R.id.rlAboutUs,R.id.rlShareApp})
    public void otherClick(View view) {
        switch (view.getId()) {
            case R.id.rlAboutUs:
                //关于我们
                startActivity(FeedBackActivity.class);
                break;
            case R.id.rlShareApp:
                //分享App
                EventBus.getDefault().post(Constants.MINE_SHOW_SAHRE_POPWINDOW);
                break;
            default:
                break;

        }
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.fragment_mine;
    }

    /**
     * Empty: user data arrives through RefreshUserInfo instead of the base class's load hooks.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected MinePresenter initPresenter() {
        // Passing this fragment as the view is what routes getUserInfo results into
        // onLoadUserInfoSuccess.
        return new MinePresenter(context, this);
    }

    @Override
    public void onLoadUserInfoSuccess(UserInfoBean userInfoBean) {
        // The logged-in layout is shown before the null check, so even a null bean flips the
        // screen to its logged-in state.
        mMineLoginLy.setVisibility(View.VISIBLE);
        mMineUnloginTv.setVisibility(View.GONE);
        if (userInfoBean == null) {
            return;
        }
        // The boolean is true only when approval is exactly "1"; any other value, including null,
        // stores false, while the raw string is kept beside it.
        SharePCach.saveBooleanCach("user_approval", "1".equals(userInfoBean.getApproval()));
        SharePCach.saveStringCach("user_approval_state", userInfoBean.getApproval());
        // Display name priority: masked real name, then the username passed through
        // transformPhone, then the masked phone; if all three are empty the previous text stays.
        if (!TextUtils.isEmpty(userInfoBean.getName())) {
            tvMineName.setText(userInfoBean.getNameHide());
        } else if (!TextUtils.isEmpty(userInfoBean.getUsername())) {
            tvMineName.setText(StringUtils.transformPhone(userInfoBean.getUsername()));
        } else if (!TextUtils.isEmpty(userInfoBean.getPhone())) {
            tvMineName.setText(userInfoBean.getPhoneHide());
        }
        // The reminder appears for every approval value other than "1", so an unset approval also
        // shows it.
        if (!"1".equalsIgnoreCase(userInfoBean.getApproval())) {
            tvMineRemind.setVisibility(View.VISIBLE);
        } else {
            tvMineRemind.setVisibility(View.GONE);
        }
        // The whole bean is stored as JSON under "userInfo" on each successful load, replacing the
        // previous copy.
        SharePCach.saveStringCach("userInfo", new Gson().toJson(userInfoBean));
        // An empty picture URL falls back to the bundled default icon; otherwise the URL is
        // loaded, with the same icon also passed to the loader.
        if (TextUtils.isEmpty(userInfoBean.getPic())) {
            rivMineHead.setImageResource(R.mipmap.icon_man_pic);
        } else {
            ImageLoaderUtils.displayImage(userInfoBean.getPic(), rivMineHead, R.mipmap
                    .icon_man_pic);
        }

        String userSkill = userInfoBean.getSkill();
        if (!TextUtils.isEmpty(userSkill)) {
            tagContainerLayout.setVisibility(View.VISIBLE);
            // Skills come as one ';'-separated string, e.g. "a;b;c" gives three tags; String.split
            // drops trailing empties, so "a;b;" gives two, but "a;;b" keeps an empty middle tag.
            String[] userSkillArray = userSkill.split(";");
            List<String> stringList = new ArrayList<>();
            for (int i = 0; i < userSkillArray.length; i++) {
                stringList.add(userSkillArray[i]);
            }
            tagContainerLayout.setTags(stringList);
        } else {
            tagContainerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Called both by EventBus on the main thread and directly with null from the lifecycle
     * methods; the event argument is never read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshUserInfo(RefreshUserInfoEvent refreshUserInfoEvent) {
        if (SharePCach.loadBooleanCach("isLogin")) {
            mMineLoginLy.setVisibility(View.VISIBLE);
            mMineUnloginTv.setVisibility(View.GONE);
            if (!isHidden()) {
                // The request is skipped while the fragment is hidden, so a tab that is not on
                // screen does not fetch user info.
                presenter.getUserInfo(false);
            }
        } else {
            mMineLoginLy.setVisibility(View.GONE);
            mMineUnloginTv.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected boolean enableEventBus() {
        // Returning true opts this fragment into the base class's EventBus handling, which
        // RefreshUserInfo depends on to receive events.
        return true;
    }
}
