// Stand-in for the StartApp SDK (an ad service, not rebuilt here): SDK start-up, which does nothing.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
