// Stand-in for the Audience Network SDK's native ads manager: loadAds reports the ads loaded to
// the listener at once. No ad service is reached.
package com.facebook.ads;

import android.content.Context;

public class NativeAdsManager {

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }

    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Calls back at once; SDK loads asynchronously.
     */
    public void loadAds() {
        if (listener != null) {
            listener.onAdsLoaded();
        }
    }

    public void loadAds(NativeAd.MediaCacheFlag mediaCacheFlag) {
        loadAds();
    }
}
