/*
 * Shows banner and interstitial ads from either the Google or the Facebook ads SDK, choosing the
 * network from the status string Ac_Splsh.ads_status and the unit ids saved in PrefShr. Status "1"
 * uses Google only, "0" Facebook only, "2" Facebook with Google as fallback, and "3" Google with
 * Facebook as fallback. Interstitials are created by the SendRequest methods and kept in static
 * fields. The Display methods then show them, gated by the timer flags in Drawer_Activity, and
 * restart those timers when an ad is closed. Decryptstr wraps Scripting to turn an encrypted hex
 * string into text.
 */
package com.drarolor.drarolor.Util;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.drarolor.drarolor.Ac_Splsh;
import com.drarolor.drarolor.Drawer_Activity;
import com.drarolor.drarolor.R;

public class Model {
    /**
     * Set by Disply_Fb_admob_Bnr; goo_context is the context that BannerAdmob's failure handler
     * passes to the Facebook banner.
     */
    static View goo_view,fb_view;
    static String fbngl = Ac_Splsh.ads_status;
    public static AdRequest adRequest;
    public static String Ads = "Ads";
    public static com.google.android.gms.ads.InterstitialAd mInterAds;
    public static com.facebook.ads.InterstitialAd interstitialAd;
    public static AdView adView;
    static Context goo_context,fb_context;

    /**
     * Returns the decrypted bytes as a String in the platform default charset, or null when
     * decryption throws, for example on empty or non-hex input.
     */
    public static String Decryptstr(String str){
        Scripting s = new Scripting();
        String result = null;
        try {
            result = new String(s.decrypt(str));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return result;
    }

    /**
     * The view must contain a RelativeLayout with id bannerbotm, which receives the banner; with a
     * status outside "0" to "3" nothing is shown.
     */
    public static void Disply_Fb_admob_Bnr(Context context, View view){
        goo_view = view;
        goo_context = context;

        Log.e("ads_status",""+Ac_Splsh.ads_status);
        if(Ac_Splsh.ads_status.matches("1") || Ac_Splsh.ads_status.contentEquals("3") ){
            BannerAdmob(context, goo_view.findViewById(R.id.bannerbotm));
        }
        else if (Ac_Splsh.ads_status.matches("0") || Ac_Splsh.ads_status.contentEquals("2") ){
            fbBannerAdmob(context, goo_view.findViewById(R.id.bannerbotm));
        }
    }

    public static void BannerAdmob(final Context context,final RelativeLayout bannerlayout){

        // An empty layer 50dp high, added over the ad view; at a density of 2.0, 50dp becomes 100
        // px. Its click listener only logs.
        RelativeLayout layout = new RelativeLayout(context);
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, px));
        com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(context);
        bannerlayout.addView(mAdView);
        bannerlayout.addView(layout);
        mAdView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);

        String BannerID = PrefShr.getPrefsHelper().getPref(PrefShr.PREF_BANNER_GOOGLE);

        // Without a stored Google banner id the container is hidden, but the request below is
        // still made.
        if(BannerID != null){
            mAdView.setAdUnitId(BannerID);
        }else {
            bannerlayout.setVisibility(View.GONE);
            Log.w("ADMOB_BANNER_LOCAL_ID","");
        }


        AdRequest request = new AdRequest.Builder().
                        build();
        mAdView.loadAd(request);

        mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // With status "3" a failed Google banner falls back to Facebook in the same
                // container; the hide below runs after that, and the Facebook banner's onAdLoaded
                // makes the container visible again.
                if (Ac_Splsh.ads_status.matches("3"))
                {
                    fbBannerAdmob(goo_context,bannerlayout);
                }

                // Codes 0 to 3 are logged by name; any other value is logged as its number.
                if (errorCode == 3) {
                    Log.e("ADMOB", "BANNER_ERROR_CODE_NO_FILL");
                } else if (errorCode == 0) {
                    Log.e("ADMOB", "BANNER_ERROR_CODE_INTERNAL_ERROR");
                } else if (errorCode == 1) {
                    Log.e("ADMOB", "BANNER_CODE_INVALID_REQUEST");
                } else if (errorCode == 2) {
                    Log.e("ADMOB", "BANNER_ERROR_CODE_NETWORK_ERROR");
                } else {
                    Log.e("ADMOB", "onAdFailedToLoad:" + errorCode);
                }


                bannerlayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("Admob_Loaded_notclick", "---------------------------------");
                bannerlayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.e("Admob_Touch","===========");

            }
        });
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.w("Clicked_Banner_Ads","-------");
            }
        });
    }

    public static void fbBannerAdmob(final Context context,final RelativeLayout bannerlayout){

        String fb_BannerID = PrefShr.getPrefsHelper().getPref(PrefShr.PREF_BANNER_FB);


        // The static adView is replaced on each call and holds the most recent Facebook banner.
        adView = new AdView( context , fb_BannerID, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        bannerlayout.addView(adView);
        // Request an ad
        adView.loadAd();
        adView.setAdListener( new com.facebook.ads.AdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                // With status "2" a failed Facebook banner falls back to a Google banner in the
                // same container; the Google path falls back only for status "3", so the two
                // cannot call each other in a loop.
                if (Ac_Splsh.ads_status.matches("2"))
                {
                    BannerAdmob(context,bannerlayout);
                }
                Log.e("FBADMOB", "onAdFailedToLoad:");
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                Log.e("FBADMOB", "ONLOAD_fb:");
                bannerlayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                Log.e("FBADMOB", "CLIK_fb:");

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }
        } );
    }

    public static void Disply_Fb_admob_Inter(Context context){
        if (Ac_Splsh.ads_status == null) return; // no ad settings: the reply was not "200"
        // A one-digit pattern in matches and contentEquals both accept only that exact string, so
        // either test alone decides the branch.
        if (Ac_Splsh.ads_status.matches("1") || Ac_Splsh.ads_status.contentEquals("1") ){
            if(Drawer_Activity.isStartTimer == true){
                DisplayInterAds(context) ;
            }

        }
        else if (Ac_Splsh.ads_status.matches("0") || Ac_Splsh.ads_status.contentEquals("0") ){
            if(Drawer_Activity.isStartTimer_fb == true){
                DisplayInterAds_fb(context);
            }
        }
        else if (Ac_Splsh.ads_status.matches("2") || Ac_Splsh.ads_status.contentEquals("2") ){
            // The fallback modes show an ad only when both isStartTimer and isStartTimer_fb are
            // true.
            if(Drawer_Activity.isStartTimer == true & Drawer_Activity.isStartTimer_fb == true){
                DisplayInterAds_fb(context);
            }

        }
        else if (Ac_Splsh.ads_status.matches("3") || Ac_Splsh.ads_status.contentEquals("3") ){
            if(Drawer_Activity.isStartTimer == true & Drawer_Activity.isStartTimer_fb == true){
                DisplayInterAds(context);
            }

        }
    }

    /**
     * Must run before DisplayInterAds, which uses the mInterAds and adRequest stored here and
     * reuses that request for every reload.
     */
    public static void SendRequestInterAds(final Context mContext){

            mInterAds = new com.google.android.gms.ads.InterstitialAd(mContext);
            String AdmobInterId = PrefShr.getPrefsHelper().getPref(PrefShr.PREF_INTER_GOOGLE);

            mInterAds.setAdUnitId(AdmobInterId);
            adRequest = new AdRequest.Builder().
                          build();
            mInterAds.loadAd(adRequest);
            Log.d(Ads,"Send New Ads Request................ :) ");
    }
    public static void DisplayInterAds(Context context){
            // If no ad is ready yet, status "3" tries the Facebook interstitial instead, and the
            // Google one is requested again for the next call.
            if(mInterAds.isLoaded()){
                mInterAds.show();
                Log.w(Ads,"Ads Is Show................ :) ");
            }else{
                if (Ac_Splsh.ads_status.matches("3"))
                {
                    DisplayInterAds_fb(context);
                }
                Log.e("AdsLoaded","Ads not loaded................ :) ");

                mInterAds.loadAd(adRequest);
                 }

        // A new listener replaces the previous one on each call, so it is set even when this call
        // shows nothing.
        mInterAds.setAdListener(new com.google.android.gms.ads.AdListener(){
            @Override
            public void onAdClosed() {
                Log.d(Ads, "onAdClosed");
                // After a close the next ad is requested at once. isStartTimer is cleared, so
                // Disply_Fb_admob_Inter shows no Google ad until it is true again, and
                // Drawer_Activity's timer is started with COUNTER_TIME.
                mInterAds.loadAd(adRequest);
                Drawer_Activity.isStartTimer = false;
                Drawer_Activity.Timer(Drawer_Activity.COUNTER_TIME).start();

                Log.w(Ads, "Send New Ads Request................ :) ");
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.d(Ads,"onAdLeftApplication....");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);


            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.e(Ads,"onAdOpened....---------------------------------------- :) ");
            }

            @Override
            public void onAdLoaded() {

            }
        });
    }
    /**
     * Must run before DisplayInterAds_fb; without a stored Facebook interstitial id, the fixed
     * placement string is used.
     */
    public static void SendRequestInterAds_fb(Context context){
        String fb_intrappid = PrefShr.getPrefsHelper().getPref(PrefShr.PREF_INTER_FB);

        if(fb_intrappid != null){
            interstitialAd = new com.facebook.ads.InterstitialAd(context,fb_intrappid);
        }
        else{
            interstitialAd = new com.facebook.ads.InterstitialAd(context,"YOUR_PLACEMENT_ID");
        }
        interstitialAd.loadAd();

    }


    public static void DisplayInterAds_fb(Context context){

        final String fb_intrappid = PrefShr.getPrefsHelper().getPref(PrefShr.PREF_INTER_FB);



       try {

            // If no ad is ready, status "2" tries the Google interstitial and the Facebook one is
            // requested again; DisplayInterAds falls back only for status "3", so the two do not
            // loop.
            if( interstitialAd.isAdLoaded()){
                interstitialAd.show();
            }else {

                    if (Ac_Splsh.ads_status.matches("2"))
                    {
                        DisplayInterAds(context) ;
                    }
                    interstitialAd.loadAd();
                }
        }
        catch (Exception e){
            // On any exception the current instance is destroyed and rebuilt from the id read at
            // the top of the method. The same fallback and load then run as in the not-ready case.
            interstitialAd.destroy();
            interstitialAd = null;
            if(fb_intrappid != null){
                interstitialAd = new com.facebook.ads.InterstitialAd(context,fb_intrappid);
            }
            else{
                interstitialAd = new com.facebook.ads.InterstitialAd(context,"YOUR_PLACEMENT_ID");
            }

            if (Ac_Splsh.ads_status.matches("2"))
            {
                DisplayInterAds(context) ;
            }
            interstitialAd.loadAd();
        }


        // The listener goes on whichever instance is current after the try block, including one
        // rebuilt in the catch.
        interstitialAd.setAdListener( new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                // Interstitial ad displayed callback
                Log.e("adds_fb",  "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                // The dismissed ad is destroyed, and a new instance is created and loaded; that
                // instance gets its listener on the next DisplayInterAds_fb call. isStartTimer_fb
                // is cleared and its timer restarted with COUNTER_TIME_fb, as the Google path does
                // with its own flag.
                interstitialAd.destroy();
                interstitialAd = null;
                if(fb_intrappid != null){
                    interstitialAd = new com.facebook.ads.InterstitialAd(context,fb_intrappid);
                }
                else{
                    interstitialAd = new com.facebook.ads.InterstitialAd(context,"YOUR_PLACEMENT_ID");
                }

                Drawer_Activity.isStartTimer_fb = false;
                Drawer_Activity.Timer_fb(Drawer_Activity.COUNTER_TIME_fb).start();
                interstitialAd.loadAd();

                Log.e("adds_fb",  "Interstitial ad dismissed_fb.");
                // Interstitial dismissed callback
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                // Ad error callback
                Log.e("adds_fb",  "Interstitial ad failed to load: " + adError.getErrorMessage());

            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e("adds_fb",  "Interstitial ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                // Ad clicked callback
                Log.e("adds_fb",  "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                // Ad impression logged callback
                Log.e("adds",  "Interstitial ad impression logged!");
            }
        } );

    }
}
