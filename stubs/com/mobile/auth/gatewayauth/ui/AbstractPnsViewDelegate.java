// Stand-in for the Aliyun one-click phone sign-in SDK (com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate):
// the app's hook into its custom layout on the auth page. That page is never shown here (no
// carrier gateway), so onViewCreated is never called and there is no page view to search.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {

    public abstract void onViewCreated(View view);

    /**
     * Looks up a view in the custom layout of the auth page; no such page exists here.
     */
    public View findViewById(int id) {
        return null;
    }
}
