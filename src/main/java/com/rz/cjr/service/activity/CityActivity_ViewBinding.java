/*
 * Binds CityActivity's four annotated view fields to views found by id, either in the activity's
 * decor view or in a given root view. unbind clears those fields again.
 */
package com.rz.cjr.service.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvonor.common_lib.weight.CustomLetterNavigationView;
import com.rz.cjr.R;

public class CityActivity_ViewBinding implements Unbinder {
    private CityActivity target;

    public CityActivity_ViewBinding(CityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CityActivity_ViewBinding(CityActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an error that names the field when the id is missing or
        // the view has the wrong type.
        target.mCityRv = Utils.findRequiredViewAsType(source, R.id.city_rv, "field 'mCityRv'", RecyclerView.class);
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", CustomLetterNavigationView.class);
        target.mLetterTv = Utils.findRequiredViewAsType(source, R.id.letter_tv, "field 'mLetterTv'", TextView.class);
        target.mCityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'mCityTv'", TextView.class);
    }

    @Override
    public void unbind() {
        CityActivity target = this.target;
        // unbind may run only once: after the first call target is null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCityRv = null;
        target.navigationView = null;
        target.mLetterTv = null;
        target.mCityTv = null;

    }
}
