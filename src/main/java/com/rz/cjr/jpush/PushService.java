/*
 * Subclasses JCommonService with no overrides, so its behaviour is all inherited.
 */
package com.rz.cjr.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
