// Stand-in for the Baidu location SDK (com.baidu.location.LocationClientOption): holds the
// options the app sets for a LocationClient.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    private LocationMode mLocationMode;
    private boolean mIsNeedAddress;
    private boolean mOpenGps;
    private String mCoorType;

    public void setLocationMode(LocationMode mode) {
        mLocationMode = mode;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        mIsNeedAddress = isNeedAddress;
    }

    public void setOpenGps(boolean openGps) {
        mOpenGps = openGps;
    }

    public void setCoorType(String coorType) {
        mCoorType = coorType;
    }
}
