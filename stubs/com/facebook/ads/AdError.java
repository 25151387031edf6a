// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): a load error.
package com.facebook.ads;

public class AdError {
    private final int errorCode;

    public AdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
