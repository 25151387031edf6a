// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): ad callbacks.
// The stand-in never fills an ad, so none of these is ever called.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
