/*
 * Presents two image choices above two banner ads, and either choice leads to the same next
 * screen. The layout and the next screen come from the package-private methods layoutId and
 * nextScreen, so the click and ad flow is shared while those two methods can be overridden.
 * Navigation goes through the activity's interstitial when it supplies an ad handler and is a
 * direct fragment swap otherwise.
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
import android.widget.ImageView;

import com.TellaDor.re.Interfaces.IAdHandler;
import com.TellaDor.re.MainActivity;
import com.TellaDor.re.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

public class SysSelect extends Fragment implements View.OnClickListener {

    ImageView imageButton1;
    ImageView imageButton2;
    AdView banner1;
    AdView banner2;
    private IAdHandler iAdHandler;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated layout must contain all four ids looked up below; otherwise findViewById
        // returns null and the listener setup that follows throws.
        View view = inflater.inflate(layoutId(), null);
        imageButton1 = view.findViewById(R.id.imageButton1);
        imageButton2 = view.findViewById(R.id.imageButton2);

        banner1 = view.findViewById(R.id.banner1);
        banner2 = view.findViewById(R.id.banner2);
        imageButton1.setOnClickListener(this);
        imageButton2.setOnClickListener(this);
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
            // iAdHandler stays null for an activity without IAdHandler, which makes onClick use
            // the direct transaction.
            iAdHandler = (IAdHandler) getActivity();
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener and are not told apart, so either one leads to the same
        // screen.
        if (iAdHandler != null) {
            iAdHandler.showInterstitialAd(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // nextScreen is called only once the ad closes, so each close builds a new
                    // fragment.
                    iAdHandler.replaceFragment(nextScreen());
                }
            });
        } else {
            getFragmentManager().beginTransaction().replace(getId(), nextScreen()).commitAllowingStateLoss();
        }
    }

    /**
     * The layout shown; it holds imageButton1, imageButton2, banner1 and banner2.
     */
    int layoutId() {
        return R.layout.fragment_system_select;
    }

    /**
     * The screen that either choice leads to.
     */
    Fragment nextScreen() {
        return new BrandSelect();
    }
}
