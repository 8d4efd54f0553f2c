/*
 * Shows a full-screen launch screen, runs an in-app purchase check and then forwards to the intro
 * or main screen. onResume passes this activity to IAPCheck.startIAPCheck as its callback. When
 * onIAPCheckEnd fires, moveToConcernedActivity runs on the UI thread, reads the "opened" flag from
 * the "mySharedPref" preferences and starts the next activity. The public static fields hold
 * purchase and counter state that other classes can read or set for the life of the process.
 */
package com.nt.pictionary;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.nt.pictionary.loader.loader;

import java.util.ArrayList;

public class SplashScreen extends AppCompatActivity implements IAPCheck.IAPCheckCallback {

    /************************
     * In-app purchase state
     ************************/
    public static ArrayList<String> inAppSkuList = new ArrayList<>();
    public static String inAppCurrency = "";
    public static boolean isInAppPurchased = false;
    public static String inAppSKUPrice = "";

    private boolean isBillingErrorHandled = false;
    public static int RATE_COUNTER = 0;

    private loader mLoader;
    public static int INTERSTITIAL_ADVERTISEMENT_COUNTER = 0;
    public static boolean isAsyncMethodFinished = false;

    private static final int SPLASH_SCREEN_TIME_OUT = 1000;
    private static final String TAG = "SplashScreen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // Because the field is static, it counts every creation of this activity in the process,
        // not just this instance.
        RATE_COUNTER++;
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so coming back to this screen starts the check again and can
        // forward a second time.
        IAPCheck.startIAPCheck(this);
    }

    /**
     * Returns false when there is no active network or when the lookup throws.
     */
    private boolean isDeviceOnlineInSplash(Context ctx) {
        try {
            ConnectivityManager conMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conMgr.getActiveNetworkInfo() != null)
                return conMgr.getActiveNetworkInfo().isConnected();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    private void moveToConcernedActivity() {
        SharedPreferences sharedPref=getSharedPreferences("mySharedPref",Context.MODE_PRIVATE);
        String status=sharedPref.getString("opened","");
        // The default "" means a first launch, where the flag was never written, goes to
        // IntroScreen.
        if(status.equals("opened")){
            Intent intent= new Intent(SplashScreen.this, MainActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
            // finish removes the splash from the back stack, so Back does not return to it.
            finish();
        }
        else{
            Intent intent= new Intent(SplashScreen.this, IntroScreen.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
            finish();
        }
    }

    @Override
    public void onIAPCheckEnd() {
        // runOnUiThread makes the activity start happen on the main thread, whatever thread
        // IAPCheck calls back on.
        SplashScreen.this.runOnUiThread(this::moveToConcernedActivity);
    }
}
