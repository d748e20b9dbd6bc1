// Plain stand-in for the ad service's banner view (not served by a registry): shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeExpressAdView extends View {

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getAdUnitId() {
        // Always null here, unlike the real view, which returns the ad unit id it was given.
        return null;
    }

    public void loadAd(AdRequest adRequest) {
    }
}
