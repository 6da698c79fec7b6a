/*
 * Binds the activity's episode_rv RecyclerView into mEpisodeRv with ButterKnife and clears that
 * field again on unbind.
 */
package com.rz.cjr.theater.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rz.cjr.R;

public class AllEpisodeActivity_ViewBinding implements Unbinder {
    private AllEpisodeActivity target;

    public AllEpisodeActivity_ViewBinding(AllEpisodeActivity target) {
        // With only the activity given, views are looked up from its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AllEpisodeActivity_ViewBinding(AllEpisodeActivity target, View source) {
        this.target = target;

        target.mEpisodeRv = Utils.findRequiredViewAsType(source, R.id.episode_rv, "field 'mEpisodeRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AllEpisodeActivity target = this.target;
        // A second unbind fails fast with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEpisodeRv = null;
    }
}
