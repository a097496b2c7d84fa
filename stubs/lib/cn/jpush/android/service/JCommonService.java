// Stand-in for JPush's cn.jpush.android.service.JCommonService (the JPush SDK is served by no registry).
// A plain Service that does nothing; the app's jpush/PushService extends it.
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
