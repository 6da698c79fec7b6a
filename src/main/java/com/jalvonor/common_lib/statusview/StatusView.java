package com.jalvonor.common_lib.statusview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import com.jalvonor.common_lib.R;

/**
 * Switches one content view of a screen between the content itself, an empty view and an error
 * view. On first use the content view is moved into a frame that takes its place (same layout
 * params, same id) in its parent; the empty and error views are shown in that frame instead of the
 * content.
 * <p>
 * The content view is looked up when a view is first shown, so a fragment may call init before
 * its view exists. A second init on the same content reuses the frame made by the first.
 */
public class StatusView {

    public interface OnConvertListener {
        void onConvert(ViewHolder holder);
    }

    private final Activity mActivity;
    private final Fragment mFragment;
    @IdRes
    private final int mContentId;

    private StatusLayout mLayout;
    private StatusViewBuilder mBuilder = new StatusViewBuilder.Builder().build();
    private View mEmptyView;
    private View mErrorView;
    @LayoutRes
    private int mErrorLayoutId;
    private OnConvertListener mErrorConvertListener;

    private StatusView(Activity activity, Fragment fragment, @IdRes int contentId) {
        this.mActivity = activity;
        this.mFragment = fragment;
        this.mContentId = contentId;
    }

    /**
     * Status views over the view with this id in the activity's content.
     */
    public static StatusView init(Activity activity, @IdRes int contentId) {
        return new StatusView(activity, null, contentId);
    }

    /**
     * Status views over the view with this id in the fragment's view.
     */
    public static StatusView init(Fragment fragment, @IdRes int contentId) {
        return new StatusView(null, fragment, contentId);
    }

    /**
     * Takes the empty view settings: whether it shows a retry button and what the button does.
     */
    public void config(StatusViewBuilder builder) {
        this.mBuilder = builder;
        if (mEmptyView != null) {
            bindEmptyView();
        }
    }

    /**
     * The layout of the error view. The next showErrorView inflates it anew.
     */
    public void setErrorView(@LayoutRes int layoutId) {
        this.mErrorLayoutId = layoutId;
        if (mErrorView != null) {
            if (mLayout != null) {
                mLayout.removeView(mErrorView);
            }
            mErrorView = null;
        }
    }

    /**
     * Called with the error view each time one is inflated, to set up its views (for example the
     * retry button). Applied at once to an error view that already exists.
     */
    public void setOnErrorViewConvertListener(OnConvertListener listener) {
        this.mErrorConvertListener = listener;
        if (mErrorView != null && listener != null) {
            listener.onConvert(new ViewHolder(mErrorView));
        }
    }

    public void showContentView() {
        StatusLayout layout = getLayout();
        if (layout != null) {
            layout.show(layout.getContentView());
        }
    }

    public void showEmptyView() {
        StatusLayout layout = getLayout();
        if (layout == null) {
            return;
        }
        if (mEmptyView == null) {
            mEmptyView = inflate(layout.getContext(), R.layout.common_lib_sv_empty_layout, layout);
            bindEmptyView();
        }
        layout.show(mEmptyView);
    }

    public void showErrorView() {
        StatusLayout layout = getLayout();
        if (layout == null) {
            return;
        }
        if (mErrorView == null) {
            mErrorView = inflate(layout.getContext(), mErrorLayoutId, layout);
            if (mErrorConvertListener != null) {
                mErrorConvertListener.onConvert(new ViewHolder(mErrorView));
            }
        }
        layout.show(mErrorView);
    }

    private void bindEmptyView() {
        View retry = mEmptyView.findViewById(R.id.common_lib_sv_empty_retry);
        retry.setVisibility(mBuilder.isShowEmptyRetry() ? View.VISIBLE : View.GONE);
        retry.setOnClickListener(mBuilder.getEmptyRetryClickListener());
    }

    private static View inflate(Context context, @LayoutRes int layoutId, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The status view fills the place of the content whatever the layout's root asks for.
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * The frame around the content view, made on first use. Null while the content view cannot be
     * found (a fragment without its view yet).
     */
    private StatusLayout getLayout() {
        if (mLayout != null) {
            return mLayout;
        }
        View content;
        if (mActivity != null) {
            content = mActivity.findViewById(mContentId);
        } else {
            View root = mFragment.getView();
            content = root == null ? null : root.findViewById(mContentId);
        }
        if (content == null) {
            return null;
        }
        if (content instanceof StatusLayout) {
            // The id was handed on to the frame of an earlier init.
            mLayout = (StatusLayout) content;
        } else if (content.getParent() instanceof StatusLayout) {
            mLayout = (StatusLayout) content.getParent();
        } else {
            mLayout = new StatusLayout(content);
        }
        // Views of an earlier StatusView on the same content are dropped; this one starts from the
        // content.
        mLayout.removeStatusViews();
        return mLayout;
    }

    /**
     * Frame that takes the content view's place and holds it together with at most the status
     * views of one StatusView.
     */
    private static class StatusLayout extends FrameLayout {
        private final View mContentView;

        StatusLayout(View content) {
            super(content.getContext());
            this.mContentView = content;
            ViewGroup parent = (ViewGroup) content.getParent();
            int index = parent.indexOfChild(content);
            ViewGroup.LayoutParams params = content.getLayoutParams();
            parent.removeViewAt(index);
            // The frame keeps the content's id so sibling rules (below, toRightOf, constraints)
            // still find it. It saves no state of its own, so the content's saved state is not
            // handed to it under the shared id.
            setId(content.getId());
            setSaveEnabled(false);
            addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(this, index, params);
        }

        View getContentView() {
            return mContentView;
        }

        /**
         * Shows this child (adding it when needed) and hides every other child.
         */
        void show(View view) {
            if (view.getParent() == null) {
                addView(view);
            }
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.setVisibility(child == view ? View.VISIBLE : View.GONE);
            }
        }

        void removeStatusViews() {
            for (int i = getChildCount() - 1; i >= 0; i--) {
                if (getChildAt(i) != mContentView) {
                    removeViewAt(i);
                }
            }
            mContentView.setVisibility(View.VISIBLE);
        }
    }
}
