/*
 * Binds tv_title into mTvTitle and routes clicks on linear_back and linear_right to
 * AsideActivity.onClick through ButterKnife's DebouncingOnClickListener. The clickable views are
 * kept in fields so unbind can detach their listeners and drop every reference to the activity.
 */
package com.rz.cjr.theater.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rz.cjr.R;

public class AsideActivity_ViewBinding implements Unbinder {
    private AsideActivity target;

    private View linearBackView;
    private View linearRightView;

    public AsideActivity_ViewBinding(AsideActivity target) {
        // Looks the views up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AsideActivity_ViewBinding(AsideActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.linear_back, "method 'onClick'");
        linearBackView = view;
        // The debouncing listener ignores clicks that follow too closely and passes the clicked
        // view on, so onClick can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.linear_right, "method 'onClick'");
        linearRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AsideActivity target = this.target;
        // Unbinding twice fails fast with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;

        // Listeners are cleared because they capture the activity; removing them stops the views
        // from holding it.
        linearBackView.setOnClickListener(null);
        linearBackView = null;
        linearRightView.setOnClickListener(null);
        linearRightView = null;
    }
}
