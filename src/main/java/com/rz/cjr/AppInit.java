package com.rz.cjr;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sets up the SDKs that may run only after the user has accepted the service agreement and the
 * privacy policy: LaunchActivity calls it on consent, CjrApp on later starts.
 */
public class AppInit {

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private static final AppInit INSTANCE = new AppInit();

    private AppInit() {
    }

    public static AppInit getInstance() {
        return INSTANCE;
    }

    public void appInit() {
        CjrApp app = CjrApp.getInstance();
        if (app.iwxapi == null) {
            app.iwxapi = WXAPIFactory.createWXAPI(app, WX_APP_ID, true);
            app.iwxapi.registerApp(WX_APP_ID);
        }
    }
}
