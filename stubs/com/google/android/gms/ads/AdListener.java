// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): ad callbacks. The stand-in
// never fills an ad, so onAdLoaded is never called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
