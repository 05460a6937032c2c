// Stand-in for the ad service's listener (the ad SDK is not served here); the stand-in ad never
// calls it.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
