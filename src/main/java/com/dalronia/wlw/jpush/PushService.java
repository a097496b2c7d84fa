package com.dalronia.wlw.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * Subclass of the push library's common service that inherits every behaviour unchanged.
 */
public class PushService extends JCommonService {
    // use default Service implementation.
}
