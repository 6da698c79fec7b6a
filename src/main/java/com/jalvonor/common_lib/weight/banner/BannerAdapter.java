package com.jalvonor.common_lib.weight.banner;

import android.view.View;

/**
 * Supplies the pages of a {@link BannerView}.
 */
public abstract class BannerAdapter {

    /**
     * The page for this position (0 to getCount() - 1). convertView is a page the banner no longer
     * shows and may be reused, or null.
     */
    public abstract View getView(int position, View convertView);

    public abstract int getCount();
}
