/*
 * Splash screen that loads remote ad and service settings before opening the main screen. onCreate
 * constructs PrefShr and starts OneSignal, then calls checkConnection. With a network, api_version
 * posts one request, decrypts the "data" field of a status "200" reply, saves the values into
 * preferences and opens Drawer_Activity two seconds later. Without a network, a dialog that cannot
 * be cancelled waits for the user to tap Try Again, then checks the network again. Back presses
 * are ignored, so the screen is left only by that navigation.
 */
package com.drarolor.drarolor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.onesignal.OneSignal;
import com.drarolor.drarolor.Util.Model;
import com.drarolor.drarolor.Util.PrefShr;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Ac_Splsh extends AppCompatActivity {
    RequestQueue requestQueue;
    /**
     * Static so other classes can read the ads flag directly; it stays null until a status "200"
     * reply has been parsed.
     */
    public static String ads_status ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_splsh);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN );
        // Constructed before checkConnection starts the request, because the response handler
        // later calls PrefShr.getPrefsHelper().
        new PrefShr(this);
        // Shows pushes as ordinary notifications even while the app is in the foreground, and
        // unsubscribes the device when notifications are disabled.
        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).unsubscribeWhenNotificationsAreDisabled(true).init();
        checkConnection();
    }
    public void api_version() {
        // The setting drarolor.settings.url points the app at another settings server (README).
        String Url = System.getProperty("drarolor.settings.url", "https://appadmin.example/apps/apps/ads/71");

        // Kept in a field so onDestroy can stop the queue.
        requestQueue = Volley.newRequestQueue(this);

        StringRequest request = new StringRequest(Request.Method.POST, Url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // A missing key throws JSONException here, so the catch below shows the toast
                    // and the delayed navigation is never scheduled.
                    String status = object.getString("status");
                    object.getString("message");
                    if (status.equals("200")){
                        String data = object.getString("data");
                        // The decrypted text must itself be JSON, or the JSONException path is
                        // taken.
                        String settingsJson =Model. Decryptstr(data);
                        JSONObject settings = new JSONObject(settingsJson);
                        // only the field names are logged, the values hold ad and service keys
                        Log.e("responce", ""+settings.names());
                        // All keys are read before any preference is written, so one missing key
                        // leaves every stored value untouched.
                        String version = settings.getString("version");
                        ads_status = settings.getString("ads_status");
                        String timer = settings.getString("timer");
                        String banner_ads = settings.getString("banner_ads");
                        String fb_banner_ads = settings.getString("fb_banner_ads");
                        String interstitial_key = settings.getString("interstitial_key");
                        String fb_interstitial_key = settings.getString("fb_interstitial_key");
                        String firebase_key = settings.getString("firebase_key");
                        String moreapp = settings.getString("moreapp");
                        String native_key = settings.getString("native_key");
                        String g_native_key = settings.getString("g_native_key");
                        // The ads flag is stored under PREF_DESCRIPTION, so readers must use that
                        // key for it.
                        PrefShr.getPrefsHelper().setData( "PREF_DESCRIPTION", ads_status);
                        PrefShr.getPrefsHelper().setData( "PREF_APP_VERSION", version);
                        PrefShr.getPrefsHelper().setData( "PREF_AD_SHOW_TIME", timer);
                        PrefShr.getPrefsHelper().setData( "PREF_BANNER_GOOGLE", banner_ads);

                        PrefShr.getPrefsHelper().setData( "PREF_INTER_GOOGLE", interstitial_key);
                        PrefShr.getPrefsHelper().setData( "PREF_BANNER_FB", fb_banner_ads);
                        PrefShr.getPrefsHelper().setData( "PREF_INTER_FB", fb_interstitial_key);
                        PrefShr.getPrefsHelper().setData( "PREF_MOREAPP_ID", moreapp);
                        PrefShr.getPrefsHelper().setData( "PREF_FB_NATIVID", native_key);
                        PrefShr.getPrefsHelper().setData( "PREF_GOO_NATIVID", g_native_key);
                        PrefShr.getPrefsHelper().setData( "PREF_FIREKEY_MORE", firebase_key);
                    }
                    // Reached for any reply that parses, so a status other than "200" still opens
                    // Drawer_Activity, with the preferences left unchanged.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            Intent in=new Intent(Ac_Splsh.this, Drawer_Activity.class);
                            startActivity(in);
                            // Removes the splash screen from the back stack, so Back from
                            // Drawer_Activity does not return here.
                            finish();
                        }
                    }, 2000L);
                } catch (JSONException e) {
                    // The user stays on this screen: nothing is retried and no navigation is
                    // scheduled.
                    Toast.makeText(getApplicationContext(), "Please Try again", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failure or timeout: only a toast is shown, so the user stays on the
                // splash screen.
                Toast.makeText(getApplicationContext(), "Please Try again", Toast.LENGTH_SHORT).show();
                Log.e("Volley", "Error");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Sends one form field, "Json", whose value is an empty JSON object, "{}".
                params.put("Json",new JSONObject().toString());
                return params;
            }
        };

        // Allows 20 seconds per attempt with zero retries, so exactly one attempt is made.
        request.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(request);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's worker threads, which would otherwise outlive this screen.
        if (requestQueue != null) requestQueue.stop();
    }

    protected boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Returns false when there is no active network (netInfo is null), and true while a
        // connection is still being set up.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Entry point from onCreate, and re-entered from the dialog button until a network is found.
     */
    public void checkConnection() {
        if (isOnline())
        {
            api_version();
        }else {
            final Dialog dialog = new Dialog(this);
            // The dialog cannot be cancelled, so Try Again is the only way to close it.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.exitapp);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //Initializing the views of the dialog.
            Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
            // The shared exitapp layout has cancel and rate buttons that are hidden here, leaving
            // only the retry button.
            btn_cancel.setVisibility(View.GONE);
            Button btn_rate = dialog.findViewById(R.id.btn_rate);
            btn_rate.setVisibility(View.GONE);
            Button btn_submit =dialog.findViewById(R.id.btn_submit);
            btn_submit.setText("Try Again");
            TextView txtMessage=dialog.findViewById(R.id.input_mail);
            txtMessage.setText("please check your internet connection");

            dialog.show();

            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Dismissed first so that, if the device is still offline, the new dialog does
                    // not stack on top of this one.
                    dialog.dismiss();
                    checkConnection();
                }
            });

        }

    }
    @Override
    public void onBackPressed() {
        // back press is disabled on the splash screen
    }
}
