// Stand-in for Google's ads SDK (not served here; ads are not rebuilt): a request that no server answers.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
