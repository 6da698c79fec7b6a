/*
 * Stores the refresh layout and the movie list from the fragment's layout in its fields and clears
 * them on unbind, which may run only once.
 */
package com.rz.cjr.theater.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rz.cjr.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MovieFragment_ViewBinding implements Unbinder {
  private MovieFragment target;

  public MovieFragment_ViewBinding(MovieFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Fails at bind time if movie_rv is absent or not a RecyclerView.
    target.mMovieRv = Utils.findRequiredViewAsType(source, R.id.movie_rv, "field 'mMovieRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MovieFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards both fields are null until a new binding fills them.
    target.refreshLayout = null;
    target.mMovieRv = null;
  }
}
