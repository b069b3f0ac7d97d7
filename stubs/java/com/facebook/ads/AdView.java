// Stand-in for Facebook Audience Network's banner AdView: no ad network is reached. A loaded
// banner is a plain labelled bar; loadAd answers on the main looper like InterstitialAd's.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Unlike the Audience Network AdView, which is a RelativeLayout, this stub is a TextView that
 * paints its own label and colour.
 */
public class AdView extends TextView implements Ad {
    private final String placementId;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setMinWidth(getResources().getDisplayMetrics().widthPixels);
        setMinHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (placementId != null) {
                    setText("Facebook ad");
                    setBackgroundColor(Color.rgb(59, 89, 152));
                }
                if (listener == null) return;
                if (placementId != null) listener.onAdLoaded(AdView.this);
                else listener.onError(AdView.this, new AdError("No placement id"));
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
