/*
 * Checks where the splash screen goes once the purchase check ends: to IntroScreen on a first
 * start, to MainActivity once the opened key is stored, and to IntroScreen with the purchase flag
 * cleared when offline. The helper asserts that no screen has started before the looper is idled,
 * so the splash screen must wait for the check instead of moving on at once.
 */
package com.nt.pictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.nt.pictionary.Advertisement.Advertise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private String nextScreenAfterTheCheck() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Three idle seconds let the posted billing answers, and any delay within that span, run
        // before the next screen is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        // getNextStartedActivity removes each intent it returns, which is why the earlier call
        // returning null does not use up this one.
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void freshStartWaitsForThePurchaseCheckThenOpensTheIntro() {
        assertEquals(IntroScreen.class.getName(), nextScreenAfterTheCheck());
        assertFalse(Advertise.isPurchased(context));
    }

    @Test
    public void laterStartOpensTheMainScreen() {
        // commit writes at once, so the key is stored before the splash screen is built and reads
        // it.
        context.getSharedPreferences("mySharedPref", Context.MODE_PRIVATE).edit().putString("opened", "opened").commit();
        assertEquals(MainActivity.class.getName(), nextScreenAfterTheCheck());
    }

    @Test
    public void offlineTheCheckStillEndsAndTheAppGoesOnUnpaid() {
        // Starting from purchased shows that the offline check clears the flag rather than keeping
        // the last known state.
        Advertise.setPurchased(context, true);
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(IntroScreen.class.getName(), nextScreenAfterTheCheck());
        assertFalse(Advertise.isPurchased(context));
    }
}
