// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): an ad object.
package com.facebook.ads;

public interface Ad {
}
