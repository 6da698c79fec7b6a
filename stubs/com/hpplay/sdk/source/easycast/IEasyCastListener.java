// Stand-in for the LeBo/Lelink screen-casting SDK (com.hpplay.sdk.source.easycast.IEasyCastListener):
// callbacks of the easy-cast receiver list: onCast asks for the media once a receiver is picked,
// the others report that cast's state, and onDismiss reports that the list was closed.
package com.hpplay.sdk.source.easycast;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.easycast.bean.EasyCastBean;

public interface IEasyCastListener {

    EasyCastBean onCast(LelinkServiceInfo info);

    void onCastLoading(LelinkServiceInfo info, EasyCastBean bean);

    void onCastStart(LelinkServiceInfo info, EasyCastBean bean);

    void onCastPause(LelinkServiceInfo info, EasyCastBean bean);

    void onCastCompletion(LelinkServiceInfo info, EasyCastBean bean);

    void onCastStop(LelinkServiceInfo info, EasyCastBean bean);

    void onCastError(LelinkServiceInfo info, EasyCastBean bean, int what, int extra);

    void onCastPositionUpdate(LelinkServiceInfo info, EasyCastBean bean, long currentPosition, long duration);

    void onDismiss();
}
