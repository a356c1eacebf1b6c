/*
 * Lets callers request an interstitial ad, with events delivered to their own AdListener, and hand
 * over a support-library Fragment for replacement.
 */
package com.TellaDor.re.Interfaces;

import android.support.v4.app.Fragment;

import com.google.android.gms.ads.AdListener;

public interface IAdHandler {

    void showInterstitialAd(AdListener adListener);

    void replaceFragment(Fragment fragment);
}
