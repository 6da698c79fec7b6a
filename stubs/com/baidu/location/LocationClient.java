// Stand-in for the Baidu location SDK (com.baidu.location.LocationClient): there is no location
// source here, so start() reports a location without a fix (no city, no area code) to every
// registered listener, on the main thread, as a device without a fix would.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context mContext;
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption;

    public LocationClient(Context context) {
        mContext = context;
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        mListeners.add(listener);
    }

    public void start() {
        final List<BDAbstractLocationListener> listeners = new ArrayList<>(mListeners);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (BDAbstractLocationListener listener : listeners) {
                listener.onReceiveLocation(new BDLocation());
            }
        });
    }
}
