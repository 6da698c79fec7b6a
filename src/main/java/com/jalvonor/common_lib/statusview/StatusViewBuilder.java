package com.jalvonor.common_lib.statusview;

import android.view.View;

/**
 * Settings of a StatusView, made with {@link Builder} and handed to {@link StatusView#config}.
 */
public class StatusViewBuilder {
    private final boolean showEmptyRetry;
    private final View.OnClickListener emptyRetryClickListener;

    private StatusViewBuilder(Builder builder) {
        this.showEmptyRetry = builder.showEmptyRetry;
        this.emptyRetryClickListener = builder.emptyRetryClickListener;
    }

    /**
     * Whether the empty view shows its retry button.
     */
    public boolean isShowEmptyRetry() {
        return showEmptyRetry;
    }

    /**
     * Called when the retry button of the empty view is clicked.
     */
    public View.OnClickListener getEmptyRetryClickListener() {
        return emptyRetryClickListener;
    }

    public static class Builder {
        private boolean showEmptyRetry;
        private View.OnClickListener emptyRetryClickListener;

        public Builder showEmptyRetry(boolean show) {
            this.showEmptyRetry = show;
            return this;
        }

        public Builder setOnEmptyRetryClickListener(View.OnClickListener listener) {
            this.emptyRetryClickListener = listener;
            return this;
        }

        public StatusViewBuilder build() {
            return new StatusViewBuilder(this);
        }
    }
}
