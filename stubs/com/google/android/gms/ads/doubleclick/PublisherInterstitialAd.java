// Stand-in for Google's ads SDK (not served here; ads are not rebuilt): no ad ever loads, so none shows.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class PublisherInterstitialAd {
    public PublisherInterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(PublisherAdRequest request) {
    }

    public boolean isLoaded() {
        // Always false; the SDK returns true once loaded.
        return false;
    }

    public void show() {
    }
}
