// Stand-in for the Mobile Ads service's banner (stubs/, see README): a plain view that takes its
// place in a layout and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the request here, unlike the library's banner, which fetches an ad.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
