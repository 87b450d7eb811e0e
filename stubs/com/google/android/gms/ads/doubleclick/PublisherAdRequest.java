// Stand-in for Google's ads SDK (not served here; ads are not rebuilt): a request that no server answers.
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {
    public static class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
