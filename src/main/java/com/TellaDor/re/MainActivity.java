/*
 * Hosts every screen in android.R.id.content and feeds the first one a progress count from 0 to
 * 100, in 50 ms steps on the main thread. Fragments reach it through IAdHandler:
 * showInterstitialAd ends by calling their listener's onAdClosed, either from the ad or at once
 * when none is loaded, and replaceFragment swaps the screen.
 */
package com.TellaDor.re;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.TellaDor.re.Fragments.MainFragment;
import com.TellaDor.re.Interfaces.IAdHandler;
import com.TellaDor.re.Interfaces.ICallHandler;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Starts the flow on MainFragment, fills its progress bar, and shows the interstitials and screens
 * that the fragments ask for; the screens take the whole content view.
 */
public class MainActivity extends FragmentActivity implements IAdHandler, Runnable {

    /**
     * Created with no looper argument, it binds to the thread that builds the activity, so every
     * run() happens on the main thread.
     */
    private final Handler handler = new Handler();
    /**
     * Set once in onCreate to the first fragment and never changed, so every progress step goes to
     * that fragment whichever screen is shown.
     */
    private ICallHandler callHandler;
    private InterstitialAd interstitialAd;
    private int progress;

    public static AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interstitialAd = new InterstitialAd(this);
        // Starting the load here lets one be ready by the first showInterstitialAd call.
        interstitialAd.loadAd(getAdRequest());
        MainFragment mainFragment = new MainFragment();
        callHandler = mainFragment;
        replaceFragment(mainFragment);
        // 101 steps (0 through 100) at 50 ms each end about 5.05 s after creation.
        handler.postDelayed(this, 50);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending step so run() never fires after the activity is gone.
        handler.removeCallbacks(this);
        super.onDestroy();
    }

    /**
     * One step of the start screen's progress, from 0 up to 100, where it stops.
     */
    @Override
    public void run() {
        // The value is sent before it is raised, so 0 goes out first and 100 goes out once, last,
        // with nothing posted after it.
        callHandler.updateProgress(progress);
        if (progress < 100) {
            progress++;
            handler.postDelayed(this, 50);
        }
    }

    /**
     * When no interstitial is loaded the listener is told that the ad closed, so the flow goes on.
     */
    @Override
    public void showInterstitialAd(AdListener adListener) {
        if (interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(adListener);
            interstitialAd.show();
        } else {
            adListener.onAdClosed();
        }
        // Reloads after every call, shown or not, so the next request can find an ad loaded.
        interstitialAd.loadAd(getAdRequest());
    }

    @Override
    public void replaceFragment(Fragment fragment) {
        // Unlike commit(), this does not throw when called after the state is saved, for example
        // from an ad callback; such a change can be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitAllowingStateLoss();
    }
}
