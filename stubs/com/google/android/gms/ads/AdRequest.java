// Stand-in for the Mobile Ads service's AdRequest (stubs/, see README): it carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
