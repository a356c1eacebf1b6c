/*
 * Overrides only SysSelect's two hooks, the layout to inflate and the next screen, which is a new
 * GenerateCode on every call.
 */
package com.TellaDor.re.Fragments;

import android.support.v4.app.Fragment;

import com.TellaDor.re.R;

/**
 * SysSelect's two image choices in the brand layout; both lead to GenerateCode after an interstitial.
 */
public class BrandSelect extends SysSelect {

    @Override
    int layoutId() {
        return R.layout.fragment_brand_select;
    }

    @Override
    Fragment nextScreen() {
        return new GenerateCode();
    }
}
