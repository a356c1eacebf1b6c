/*
 * Inflates the closing layout, keeps references to its two banners, and asks both for an ad every
 * time the screen resumes.
 */
package com.TellaDor.re.Fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.TellaDor.re.MainActivity;
import com.TellaDor.re.R;
import com.google.android.gms.ads.AdView;

/**
 * The flow's last screen: its two banners, and nothing leads on from it.
 */
public class GeneratApp extends Fragment {

    AdView banner1;
    AdView banner2;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // With a null parent, the root's XML layout parameters are not applied and the view is not
        // attached here; the fragment manager attaches the view that is returned.
        View view = inflater.inflate(R.layout.fragment_generat_app, null);
        banner1 = view.findViewById(R.id.banner1);
        banner2 = view.findViewById(R.id.banner2);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreateView gives both banners a new request each time
        // the screen comes back to the front.
        banner1.loadAd(MainActivity.getAdRequest());
        banner2.loadAd(MainActivity.getAdRequest());
    }
}
