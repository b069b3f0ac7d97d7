// Stand-in for Facebook Audience Network's InterstitialAd: no ad network is reached. loadAd
// answers on the main looper once the call has returned: loaded when a placement id was given,
// else an AdError. show() on a loaded ad reports it displayed, then dismissed, and uses it up.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void loadAd() {
        main.post(new Runnable() {
            public void run() {
                loaded = placementId != null;
                if (listener == null) return;
                if (loaded) listener.onAdLoaded(InterstitialAd.this);
                else listener.onError(InterstitialAd.this, new AdError("No placement id"));
            }
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        main.post(new Runnable() {
            public void run() {
                if (listener == null) return;
                listener.onInterstitialDisplayed(InterstitialAd.this);
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }
}
