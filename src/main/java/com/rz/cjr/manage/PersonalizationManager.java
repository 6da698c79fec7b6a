package com.rz.cjr.manage;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.rz.cjr.mine.bean.PersonalizationBean;

/**
 * Keeps the user's personalization switches (background play, default play mode, auto play on
 * the operator network, personalised recommendation). They are stored as JSON in SharePCach, so
 * they survive a restart, and are cleared on logout by storing null. With nothing stored every
 * switch reads as off.
 */
public class PersonalizationManager {

    private static final String KEY_PERSONALIZATION = "personalization_info";

    private static PersonalizationManager instance;

    private PersonalizationBean personalizationInfo;
    private boolean loaded;

    private PersonalizationManager() {
    }

    public static synchronized PersonalizationManager getInstance() {
        if (instance == null) {
            instance = new PersonalizationManager();
        }
        return instance;
    }

    /**
     * The stored settings, or null when none are stored.
     */
    public PersonalizationBean getPersonalizationInfo() {
        if (!loaded) {
            String json = SharePCach.loadStringCach(KEY_PERSONALIZATION);
            personalizationInfo = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, PersonalizationBean.class);
            loaded = true;
        }
        return personalizationInfo;
    }

    /**
     * Stores bean as the current settings; null removes them.
     */
    public void setPersonalizationInfo(PersonalizationBean bean) {
        personalizationInfo = bean;
        loaded = true;
        SharePCach.saveStringCach(KEY_PERSONALIZATION, bean == null ? null : new Gson().toJson(bean));
    }

    public boolean isBackgroundPlay() {
        PersonalizationBean info = getPersonalizationInfo();
        return info != null && info.isBackgroundPlay();
    }

    public boolean isDefaultPlayVideo() {
        PersonalizationBean info = getPersonalizationInfo();
        return info != null && info.isDefaultPlayVideo();
    }

    public boolean isOperatorNetworkAutoPlay() {
        PersonalizationBean info = getPersonalizationInfo();
        return info != null && info.isOperatorNetworkAutoPlay();
    }
}
