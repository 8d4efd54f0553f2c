/*
 * Purchase screen that shows the price text held in SplashScreen.inAppCurrency and passes the buy
 * button's tap to IAPCheck.handlePurchaseEvent. If that text is still empty, it starts
 * IAPCheck.startIAPCheck with itself as the IAPCheckCallback. onIAPCheckEnd then shows the price
 * or "Failed!". An analytics event is logged each time the screen is created.
 */
package com.nt.pictionary;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nt.pictionary.loader.loader;

public class PurchaseScreen extends AppCompatActivity implements IAPCheck.IAPCheckCallback{

    private static final String TAG = "PurchaseScreen";
    ImageView closePurchase;
    Button continuePurchase;
    TextView purchasePriceView;
    static PurchaseScreen payment;
    loader paymentLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_screen);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        closePurchase = findViewById(R.id.closePurchase);
        continuePurchase = findViewById(R.id.continuePurchase);
        purchasePriceView=findViewById(R.id.yearlyPrice);
        // Static reference to the most recently created screen, overwritten on each onCreate.
        payment=this;

        FirebaseConstants.logPurchaseShownEvent(this);

        // A price already fetched is shown at once; only an empty value triggers a new check.
        if(!SplashScreen.inAppCurrency.isEmpty()){
            purchasePriceView.setText(SplashScreen.inAppCurrency);
        }else{
            IAPCheck.startIAPCheck(this);
        }

        closePurchase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            continuePurchase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    IAPCheck.handlePurchaseEvent(PurchaseScreen.this,true);

                }
            });
        }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        PurchaseScreen.this.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        finish();
    }

    @Override
    public void onIAPCheckEnd() {
        // The callback can arrive off the main thread, so the view update is posted to the UI
        // thread and delayed one second before inAppCurrency is read again.
        runOnUiThread(() -> {
            // Created inside runOnUiThread, so this Handler binds to the main looper.
            new Handler().postDelayed(() -> {
                        if (!SplashScreen.inAppCurrency.isEmpty()) {
                            purchasePriceView.setText(SplashScreen.inAppCurrency);
                        }else{
                            purchasePriceView.setText("Failed!");
                        }
                    },
                    1000);
        });
    }
}
