// Plain stand-in for the ad service's listener (not served by a registry).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
