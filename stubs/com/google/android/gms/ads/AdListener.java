// Stand-in for the Mobile Ads service's AdListener (stubs/, see README): no ads are served here.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
