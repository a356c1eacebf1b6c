/*
 * Shows a progress bar and two banner ads, and acts as the ICallHandler that receives progress
 * updates. Once reported progress reaches 100, it asks the activity's ad handler for an
 * interstitial and moves to SelectCountry when that ad is closed.
 */
package com.TellaDor.re.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.TellaDor.re.Interfaces.IAdHandler;
import com.TellaDor.re.Interfaces.ICallHandler;
import com.TellaDor.re.MainActivity;
import com.TellaDor.re.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

public class MainFragment extends Fragment implements ICallHandler {
    ProgressBar progressBar;
    AdView banner1;
    AdView banner2;
    private IAdHandler iAdHandler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.activity_main, null);
        banner1 = view.findViewById(R.id.banner1);
        banner2 = view.findViewById(R.id.banner2);
        progressBar = view.findViewById(R.id.progressBar);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new ad request is made on every resume, so returning to the screen reloads both
        // banners.
        banner1.loadAd(MainActivity.getAdRequest());
        banner2.loadAd(MainActivity.getAdRequest());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // iAdHandler stays null when the activity does not implement IAdHandler, and
            // updateProgress then never navigates.
            iAdHandler = (IAdHandler) getActivity();
        } catch (Exception e) {

        }
    }

    @Override
    public void updateProgress(int progress) {
        // Every call moves the bar, but only values of 100 or more lead anywhere.
        progressBar.setProgress(progress);
        if (progress >= 100) {
            // Each call at or above 100 asks for another interstitial, so a report of 100 followed
            // by one of 105 makes two requests.
            if (iAdHandler != null) {
                iAdHandler.showInterstitialAd(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        iAdHandler.replaceFragment(new SelectCountry());
                    }
                });
            }
        }
    }
}
