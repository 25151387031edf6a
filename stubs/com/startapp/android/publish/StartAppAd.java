// Stand-in for the StartApp SDK (an ad service, not rebuilt here): an ad that is never shown.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
    public StartAppAd(Context context) {
    }
}
