/*
 * Subclasses the JPush common service unchanged, so JPush's own behaviour runs.
 */
package com.eldavo;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
