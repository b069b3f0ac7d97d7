// Stand-in for Google Mobile Ads' banner AdView: no ad network is reached. A loaded banner is a
// plain labelled bar; loadAd answers on the main looper like InterstitialAd's.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public void setAdSize(AdSize size) {
        setMinWidth(getResources().getDisplayMetrics().widthPixels);
        setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (adUnitId != null) {
                    setText("Google ad");
                    setBackgroundColor(Color.rgb(52, 120, 60));
                }
                if (listener == null) return;
                if (adUnitId != null) listener.onAdLoaded();
                else listener.onAdFailedToLoad(1);
            }
        });
    }
}
