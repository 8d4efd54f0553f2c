/*
 * Tests the intro pager's buttons: Next moves to the second page and turns into Start, Start and
 * Skip both open MainActivity, and back finishes the intro.
 */
package com.nt.pictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class IntroScreenTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own freshly set-up
     * IntroScreen.
     */
    private final IntroScreen intro = Robolectric.buildActivity(IntroScreen.class).setup().get();

    private void assertMainScreenStarted() {
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nextThenStartReachTheMainScreen() {
        Button introBtn = intro.findViewById(R.id.introBtn);
        assertEquals("Next", introBtn.getText().toString());
        introBtn.performClick();
        // Idling the looper lets the page change settle before its effects are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(1, intro.viewPager2.getCurrentItem());
        assertEquals("Start", introBtn.getText().toString());
        // Skip is hidden on the second page.
        assertEquals(View.GONE, intro.findViewById(R.id.skipIntro).getVisibility());
        introBtn.performClick();
        assertMainScreenStarted();
    }

    @Test
    public void skipReachesTheMainScreen() {
        intro.findViewById(R.id.skipIntro).performClick();
        assertMainScreenStarted();
    }

    @Test
    public void backOnTheFirstRunLeavesTheApp() {
        intro.onBackPressed();
        assertTrue(intro.isFinishing());
    }
}
