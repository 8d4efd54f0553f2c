/*
 * Checks the purchase screen against the local billing client, which lists each in-app product at
 * LocalStore.PLACEHOLDER_PRICE and holds no purchase unless a test adds one. Most tests first run
 * the splash screen, then open PurchaseScreen, tap continue and idle the main looper, since every
 * billing answer is posted there and nothing changes until it runs. The @Before and @After methods
 * clear the static check state and the store's purchase list, which would otherwise carry from one
 * test into the next.
 */
package com.nt.pictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.LocalStore;
import com.android.billingclient.api.Purchase;
import com.nt.pictionary.Advertisement.Advertise;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PurchaseScreenTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Resets the statics the purchase check fills, so each test starts as if the store had never
     * been asked; the test that opens the purchase screen before any check relies on this to see
     * an empty price.
     */
    @Before
    public void noCheckYet() {
        SplashScreen.inAppCurrency = "";
        IAPCheck.isInitPurchase = false;
        IAPCheck.productDetails = null;
    }

    @After
    public void emptyStore() {
        // The list is static and public, so a purchase added by one test would make every later
        // test see a purchaser.
        LocalStore.purchases.clear();
    }

    private static void startCheck() {
        // setup() runs create, start and resume of the splash screen; the three idle seconds then
        // run the posted billing answers and any task delayed within that span.
        Robolectric.buildActivity(SplashScreen.class).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    private static PurchaseScreen pressContinue() {
        PurchaseScreen screen = Robolectric.buildActivity(PurchaseScreen.class).setup().get();
        screen.findViewById(R.id.continuePurchase).performClick();
        // The billing answer to the click is posted to the main looper, so the result only shows
        // once it is idled.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return screen;
    }

    private static String price(PurchaseScreen screen) {
        return ((TextView) screen.findViewById(R.id.yearlyPrice)).getText().toString();
    }

    private void offline() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app sees no connection; the local billing client never looks
        // at the network, so the failure seen offline comes from the app side.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    @Test
    public void showsThePriceFromTheStartCheckAndContinueIsAnsweredUnpaid() {
        startCheck();
        PurchaseScreen screen = pressContinue();
        // The product is listed and nothing is held, so launchBillingFlow answers
        // BILLING_UNAVAILABLE: no purchase is made and the screen stays open.
        assertEquals(LocalStore.PLACEHOLDER_PRICE, price(screen));
        assertFalse(Advertise.isPurchased(context));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void openedBeforeAnyCheckItRunsOneAndShowsThePriceWhenItEnds() {
        PurchaseScreen screen = Robolectric.buildActivity(PurchaseScreen.class).setup().get();
        // Right after setup the check has been posted but not answered, so the price text is still
        // empty.
        assertEquals("", price(screen));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(LocalStore.PLACEHOLDER_PRICE, price(screen));
    }

    @Test
    public void offlineNoPriceComesAndContinueAsksForTheInternet() {
        offline();
        PurchaseScreen screen = Robolectric.buildActivity(PurchaseScreen.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Offline the price text becomes the literal Failed! instead of staying empty.
        assertEquals("Failed!", price(screen));
        screen.findViewById(R.id.continuePurchase).performClick();
        assertEquals("Connect To Internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPurchaseTheStoreHoldsMakesAPurchaserAtStartAndInTheFlow() {
        // With this product held, queryPurchasesAsync returns it at start and launchBillingFlow
        // answers ITEM_ALREADY_OWNED during the flow.
        LocalStore.purchases.add(new Purchase("com.nt.pictionary.removeads", "token"));
        startCheck();
        assertTrue(Advertise.isPurchased(context));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.purchase).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.main_banner).getVisibility());

        // Clearing the flag shows that continue sets it again from the already-owned answer, not
        // from what the start check stored, and then finishes the screen.
        Advertise.setPurchased(context, false);
        PurchaseScreen screen = pressContinue();
        assertTrue(Advertise.isPurchased(context));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void closeAndBackReturnWithTheReverseSlide() {
        startCheck();
        PurchaseScreen screen = Robolectric.buildActivity(PurchaseScreen.class).setup().get();
        screen.findViewById(R.id.closePurchase).performClick();
        assertTrue(screen.isFinishing());
        // Close sets the enter animation and back the exit animation; each path is checked for the
        // one it sets.
        assertEquals(R.anim.slide_from_left, shadowOf(screen).getPendingTransitionEnterAnimationResourceId());

        screen = Robolectric.buildActivity(PurchaseScreen.class).setup().get();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(R.anim.slide_to_right, shadowOf(screen).getPendingTransitionExitAnimationResourceId());
    }
}
