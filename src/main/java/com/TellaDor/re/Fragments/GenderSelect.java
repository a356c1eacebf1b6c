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

/**
 * Offers two image choices; both lead to SysSelect after an interstitial.
 */
public class GenderSelect extends Fragment implements View.OnClickListener {

    ImageView imageButton1;
    ImageView imageButton2;
    AdView banner1;
    AdView banner2;
    private IAdHandler iAdHandler;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_gender_select, null);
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
            iAdHandler = (IAdHandler) getActivity();
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onClick(View v) {
        if (iAdHandler != null) {
            iAdHandler.showInterstitialAd(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    iAdHandler.replaceFragment(new SysSelect());
                }
            });
        } else {
            getFragmentManager().beginTransaction().replace(getId(), new SysSelect()).commitAllowingStateLoss();
        }
    }
}
