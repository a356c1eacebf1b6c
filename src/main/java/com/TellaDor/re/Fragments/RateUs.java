/*
 * Offers two buttons under a pair of banner ads. A blinking rate button opens the store listing
 * for the running app. A next button leads on to GeneratApp, through an interstitial when the
 * activity supplies an ad handler. The fragment is its own click listener and tells the buttons
 * apart by view id.
 */
package com.TellaDor.re.Fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.TellaDor.re.Interfaces.IAdHandler;
import com.TellaDor.re.MainActivity;
import com.TellaDor.re.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

public class RateUs extends Fragment implements View.OnClickListener {

    AdView banner1;
    AdView banner2;
    ImageView rateBtn;
    ImageView nextBtn;
    private IAdHandler iAdHandler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_rate_us, null);
        banner1 = view.findViewById(R.id.banner1);
        banner2 = view.findViewById(R.id.banner2);
        rateBtn = view.findViewById(R.id.rateBtn);
        nextBtn = view.findViewById(R.id.next);
        rateBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        makeMeBlink(rateBtn, 200, 200);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        banner1.loadAd(MainActivity.getAdRequest());
        banner2.loadAd(MainActivity.getAdRequest());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // iAdHandler stays null for an activity without IAdHandler, which sends onClick down
            // the direct transaction path.
            iAdHandler = (IAdHandler) getActivity();
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rateBtn) {
            rateApp();
        } else {
            if (iAdHandler != null) {
                iAdHandler.showInterstitialAd(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // The GeneratApp fragment is built only once the ad has closed.
                        iAdHandler.replaceFragment(new GeneratApp());
                    }
                });
            } else {
                // Replaces this fragment in its own container; commitAllowingStateLoss lets the
                // commit go through even after state has been saved.
                getFragmentManager().beginTransaction().replace(getId(), new GeneratApp()).commitAllowingStateLoss();
            }
        }
    }

    private void rateApp() {
        try {
            // The market scheme is tried first, with the package name taken from getActivity, so
            // the link points at the app that is running.
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName()));
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName()));
            startActivity(rateIntent);
        }
    }

    /**
     * Fades v from fully transparent to opaque over duration ms, starting after offset ms, then
     * reverses without end to make a blink. With 200 and 200, each fade lasts 200 ms. The method
     * returns v so the call can be chained.
     */
    public static View makeMeBlink(View v, int duration, int offset) {
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(duration);
        anim.setStartOffset(offset);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        v.startAnimation(anim);
        return v;

    }
}
