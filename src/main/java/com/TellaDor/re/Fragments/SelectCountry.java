/*
 * Lets the user choose a country with a CountryCodePicker and allows moving on to GenderSelect
 * only after a country change has been seen. A change shows an interstitial and marks the choice
 * made when that ad closes. The next button either navigates, again through an interstitial, or
 * shows a toast asking for a selection. The ad handler comes from the hosting activity, and when
 * it is absent both steps happen without ads.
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
import android.widget.Toast;

import com.TellaDor.re.Interfaces.IAdHandler;
import com.TellaDor.re.MainActivity;
import com.TellaDor.re.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.hbb20.CountryCodePicker;

public class SelectCountry extends Fragment implements View.OnClickListener {
    AdView banner1;
    AdView banner2;
    ImageView nextButton;
    CountryCodePicker countryCodePicker;
    private IAdHandler iAdHandler;
    /**
     * Set when an interstitial that follows a country change is closed, or at the change when there
     * is no ad handler, and never reset, so later changes just show more ads.
     */
    private boolean selected = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_country_picker, null);
        banner1 = view.findViewById(R.id.banner1);
        banner2 = view.findViewById(R.id.banner2);
        countryCodePicker = view.findViewById(R.id.countryPicker);
        countryCodePicker.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                if (iAdHandler != null) {
                    iAdHandler.showInterstitialAd(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            selected = true;
                        }
                    });
                } else {
                    selected = true;
                }
            }
        });
        nextButton = view.findViewById(R.id.next);
        nextButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banners are reloaded on each resume, not only on the first display.
        banner1.loadAd(MainActivity.getAdRequest());
        banner2.loadAd(MainActivity.getAdRequest());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A cast failure leaves iAdHandler null, and both the picker listener and onClick then
            // skip ads.
            iAdHandler = (IAdHandler) getActivity();
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onClick(View v) {
        // Before any country change, for example on a first tap of next, selected is false and
        // only the toast is shown.
        if (selected) {
            if (iAdHandler != null) {
                iAdHandler.showInterstitialAd(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // A new GenderSelect is made when the ad closes.
                        iAdHandler.replaceFragment(new GenderSelect());
                    }
                });
            } else {
                // Replaces this fragment in its own container, with a commit that is allowed after
                // state has been saved.
                getFragmentManager().beginTransaction().replace(getId(), new GenderSelect()).commitAllowingStateLoss();
            }
        } else {
            // The string is read through getActivity, so the fragment must still be attached when
            // next is tapped.
            Toast.makeText(getContext(), getActivity().getResources().getString(R.string.select_option), Toast.LENGTH_LONG).show();
        }
    }
}
