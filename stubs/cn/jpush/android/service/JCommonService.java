// Stand-in for the JPush SDK's cn.jpush.android.service.JCommonService: the service the app
// declares (through its subclass jpush.PushService) for the SDK to run in. No push connection
// exists here, so the service offers no binding.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
