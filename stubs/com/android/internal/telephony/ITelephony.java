// Compile-time stand-in for the hidden framework interface com.android.internal.telephony.ITelephony,
// with the one member PhoneCallReceiver calls. At run time the device's own interface is loaded.
package com.android.internal.telephony;

public interface ITelephony {
    boolean endCall();
}
