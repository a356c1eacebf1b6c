/*
 * Overrides only SysSelect's two hooks, so its next screen is a plain SysSelect and the gender
 * choice chains into the system choice.
 */
package com.TellaDor.re.Fragments;

import android.support.v4.app.Fragment;

import com.TellaDor.re.R;

/**
 * SysSelect's two image choices in the gender layout; both lead to SysSelect after an interstitial.
 */
public class GenderSelect extends SysSelect {

    @Override
    int layoutId() {
        return R.layout.fragment_gender_select;
    }

    @Override
    Fragment nextScreen() {
        return new SysSelect();
    }
}
