// Stand-in for the Aliyun one-click phone sign-in SDK: told of clicks on the auth page's own
// controls (a click code, the page context and a JSON detail).
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {

    void onClick(String code, Context context, String jsonString);
}
