/*
 * Binds a BiometricOpenView and its context to the shared BasePresenter base and adds no requests
 * or behaviour of its own.
 */
package com.rz.cjr.mine.presenter;

import android.content.Context;

import com.jalvonor.common_lib.base.BasePresenter;
import com.rz.cjr.mine.view.BiometricOpenView;

public class BiometricOpenPresenter extends BasePresenter<BiometricOpenView> {

    public BiometricOpenPresenter(Context context, BiometricOpenView view) {
        super(context, view);
    }
}
