/*
 * Drives Timer_screen, built with a word-list category in its intent, through word paging, saved
 * positions, button marking, the countdown and its picker, and the ad or rating prompt that comes
 * on the tenth tap. Time passes only when a test idles the main looper, so each countdown value is
 * checked after a set number of seconds. Tap counters are statics reset in @Before, while the
 * purchased and rated flags are set through Advertise before the screen is built.
 */
package com.nt.pictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nt.pictionary.Advertisement.Advertise;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TimerScreenTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file the app writes for saved word positions, the chosen time and the
     * difficulty key category.
     */
    private final SharedPreferences prefs = context.getSharedPreferences("mySharedPref", Context.MODE_PRIVATE);

    @Before
    public void resetCounters() {
        // These static tap counters keep their values from one test to the next; left set, a tap
        // in one test could land on the tenth and open an ad or rating prompt.
        SplashScreen.INTERSTITIAL_ADVERTISEMENT_COUNTER = 0;
        SplashScreen.RATE_COUNTER = 0;
    }

    /**
     * categoryName picks the word list and categoryName_v is the label shown; the Shown prefix
     * lets a test tell the two apart.
     */
    private ActivityController<Timer_screen> words(String category) {
        Intent intent = new Intent(context, Timer_screen.class)
                .putExtra("categoryName", category).putExtra("categoryName_v", "Shown " + category);
        return Robolectric.buildActivity(Timer_screen.class, intent).setup();
    }

    private static String text(Timer_screen screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void seconds(int seconds) {
        // idleMainLooper moves the scheduler clock on by the span and runs every task due within
        // it, which is how the countdown ticks here.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    @Test
    public void wordListShowsOneWordAtATimeWithItsIndexAndTotal() {
        Timer_screen screen = words("food").get();
        assertEquals("Shown food", text(screen, R.id.category_indicator));
        // The food list at the default difficulty has six words, starting Pizza then Bread; the
        // index shown counts from 1.
        assertEquals("Pizza", text(screen, R.id.content_indicator));
        assertEquals("1", text(screen, R.id.indexIndicator));
        assertEquals("6", text(screen, R.id.totalItems));
        screen.findViewById(R.id.next_btn).performClick();
        assertEquals("Bread", text(screen, R.id.content_indicator));
        assertEquals("2", text(screen, R.id.indexIndicator));
        screen.findViewById(R.id.backBtn).performClick();
        // Back opens MainActivity itself as well as finishing the screen.
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void positionIsKeptPerListAndDifficultyAndStopsAtTheEnds() {
        Timer_screen screen = words("food").get();
        // Previous on the first word leaves it in place.
        screen.findViewById(R.id.previous_btn).performClick();
        assertEquals("Pizza", text(screen, R.id.content_indicator));
        // Eight taps from the first of six words stop at the last, Rice, shown as 6.
        for (int i = 0; i < 8; i++) {
            screen.findViewById(R.id.next_btn).performClick();
        }
        assertEquals("Rice", text(screen, R.id.content_indicator));
        assertEquals("6", text(screen, R.id.indexIndicator));
        screen.findViewById(R.id.previous_btn).performClick();
        // The stored value is the zero-based index under the list's file name: Rice is index 5,
        // one step back gives 4, which is Soup.
        assertEquals(4, prefs.getInt("food_easy.json", -1));

        // A new screen on the same list resumes at the saved word.
        assertEquals("Soup", text(words("food").get(), R.id.content_indicator));
        prefs.edit().putString("category", "hard").commit();
        // With category set to hard the food list keeps a separate position, so it does not open
        // at the saved Soup.
        assertEquals("Lasagna", text(words("food").get(), R.id.content_indicator));
        assertEquals("Platypus", text(words("person_place_animal").get(), R.id.content_indicator));
    }

    /** The label's contrast with what lies behind it: the button's fill, else the screen's colour. */
    private static double contrast(Button button) {
        ColorStateList fill = ((GradientDrawable) button.getBackground()).getColor();
        // The button's grandparent carries the screen colour as a ColorDrawable; a
        // GradientDrawable with no solid fill gives a null colour list, so that colour shows
        // through and is used instead.
        int screen = ((ColorDrawable) ((View) button.getParent().getParent()).getBackground()).getColor();
        // Uses the WCAG contrast ratio: each relative luminance plus 0.05, larger over smaller,
        // against the AA minimum of 4.5 for normal text. Example: black on white gives 1.05 / 0.05
        // = 21.
        double label = Color.luminance(button.getCurrentTextColor()) + 0.05;
        double behind = Color.luminance(fill == null ? screen : fill.getDefaultColor()) + 0.05;
        return Math.max(label, behind) / Math.min(label, behind);
    }

    private static void assertMarked(Button tapped, Button other) {
        // getCreatedFromResId tells which drawable resource a background came from, so the marking
        // is checked by resource rather than by colour.
        assertEquals(R.drawable.black_background, shadowOf(tapped.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.white_background, shadowOf(other.getBackground()).getCreatedFromResId());
        assertTrue(contrast(tapped) >= 4.5 && contrast(other) >= 4.5);
    }

    @Test
    public void nextAndPreviousStayReadableAndMarkTheLastTapped() {
        Timer_screen screen = words("sports").get();
        Button next = screen.findViewById(R.id.next_btn);
        Button previous = screen.findViewById(R.id.previous_btn);
        // Checked before any tap as well, when neither button is marked yet.
        assertTrue(contrast(next) >= 4.5 && contrast(previous) >= 4.5);
        next.performClick();
        assertMarked(next, previous);
        previous.performClick();
        assertMarked(previous, next);
    }

    @Test
    public void countdownStartsPausesResumesResetsAndFinishes() {
        Timer_screen screen = words("food").get();
        TextView start = screen.findViewById(R.id.startBtn);
        View resume = screen.findViewById(R.id.startBtn2);
        start.performClick();
        assertEquals("Pause", start.getText().toString());
        seconds(5);
        // Five seconds from the one-minute start leave 00:55.
        assertEquals("00:55", text(screen, R.id.timerTextView));
        start.performClick();
        // Pausing shows the separate resume view, and the five seconds idled next must leave the
        // display at 00:55.
        assertEquals(View.VISIBLE, resume.getVisibility());
        seconds(5);
        assertEquals("00:55", text(screen, R.id.timerTextView));
        resume.performClick();
        seconds(10);
        String resumed = text(screen, R.id.timerTextView);
        // Resume may keep or drop a partial second, so after ten more seconds either 00:45 or
        // 00:44 is accepted.
        assertTrue(resumed, resumed.equals("00:45") || resumed.equals("00:44"));
        screen.findViewById(R.id.next_btn).performClick();
        seconds(5);
        // Next restarts the countdown from the full minute and keeps it running, so five seconds
        // later it reads 00:55.
        assertEquals("00:55", text(screen, R.id.timerTextView));
        start.performClick();
        resume.performClick();
        screen.findViewById(R.id.previous_btn).performClick();
        seconds(5);
        // After pause and resume, previous also restarts it from the full minute.
        assertEquals("00:55", text(screen, R.id.timerTextView));
        screen.findViewById(R.id.resetBtn).performClick();
        // Reset stops the countdown, shows the full minute and relabels the button Start.
        assertEquals("01:00", text(screen, R.id.timerTextView));
        assertEquals("Start", start.getText().toString());

        start.performClick();
        seconds(61);
        // Once the 60 seconds run out within the 61 idled, the display returns to the full minute
        // and the button to Start.
        assertEquals("01:00", text(screen, R.id.timerTextView));
        assertEquals("Start", start.getText().toString());
    }

    @Test
    public void runningCountdownSurvivesPauseAndResumeOfTheScreen() {
        ActivityController<Timer_screen> controller = words("food");
        Timer_screen screen = controller.get();
        screen.findViewById(R.id.startBtn).performClick();
        seconds(20);
        controller.pause();
        seconds(30);
        // Time idled while the screen is paused does not count: 20 seconds run leave 40, and the
        // 30 seconds during the pause change nothing.
        assertEquals("00:40", text(screen, R.id.timerTextView));
        controller.resume();
        seconds(10);
        // After resume the countdown goes on from 40, so ten more seconds leave 30.
        assertEquals("00:30", text(screen, R.id.timerTextView));
    }

    @Test
    public void purchasersPickTheDurationFromThePicker() {
        Advertise.setPurchased(context, true);
        Timer_screen screen = words("food").get();
        screen.findViewById(R.id.dropDownIcon).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.time30).performClick();
        assertFalse(picker.isShowing());
        assertEquals("00:30", text(screen, R.id.timerTextView));
        assertEquals("30", prefs.getString("time", ""));
        // The time is saved as the string 30, and a new screen reads it back as its starting time.
        assertEquals("00:30", text(words("food").get(), R.id.timerTextView));
    }

    @Test
    public void othersGetThePremiumDialogWhoseOkOpensThePurchaseScreen() {
        Timer_screen screen = words("food").get();
        screen.findViewById(R.id.dropDownIcon).performClick();
        Dialog premium = ShadowDialog.getLatestDialog();
        // The dialog non-purchasers get has no time30 option, which tells it apart from the
        // picker.
        assertNull(premium.findViewById(R.id.time30));
        premium.findViewById(R.id.okBtn).performClick();
        assertEquals(PurchaseScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The static PlaceValue must hold this name once OK has opened the purchase screen.
        assertEquals("timer_screen_timer_dialog", FirebaseConstants.PlaceValue);
        // No time is saved, so the default 1 passed here comes back.
        assertEquals("1", prefs.getString("time", "1"));
    }

    @Test
    public void everyTenthTapOfARatedAppLoadsAnInterstitialBehindTheLoader() {
        Advertise.setAppRated(context, true);
        Timer_screen screen = words("food").get();
        for (int i = 0; i < 9; i++) {
            // Nine alternating taps, starting with next, bring the counter to nine without showing
            // a dialog.
            screen.findViewById(i % 2 == 0 ? R.id.next_btn : R.id.previous_btn).performClick();
        }
        // getLatestDialog is null when no dialog has been shown in this test, hence the null check
        // before isShowing.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        screen.findViewById(R.id.next_btn).performClick();
        // The tenth tap shows Advertise.loader at once; idling the looper lets the load finish and
        // the loader close.
        assertTrue(Advertise.loader.isShowing());
        ShadowLooper.idleMainLooper();
        assertFalse(Advertise.loader.isShowing());
    }

    @Test
    public void theTenthTapOfAnUnratedFirstStartAsksForARatingInstead() {
        // RATE_COUNTER at 1 marks a first start; loader is nulled so the test can see that the
        // rating path creates none.
        SplashScreen.RATE_COUNTER = 1;
        Advertise.loader = null;
        Timer_screen screen = words("food").get();
        for (int i = 0; i < 10; i++) {
            screen.findViewById(R.id.next_btn).performClick();
        }
        ShadowLooper.idleMainLooper();
        assertNull(Advertise.loader);
        // Asking for a rating does not by itself mark the app as rated.
        assertFalse(Advertise.isAppRated(context));
    }

    @Test
    public void purchasersGetTheTimeIconAndNoBanner() {
        Advertise.setPurchased(context, true);
        Timer_screen screen = words("food").get();
        assertEquals(View.GONE, screen.findViewById(R.id.timer_banner).getVisibility());
        // Purchasers get no banner and the down-arrow icon on the time picker button.
        assertEquals(R.mipmap.down_arrow, shadowOf(((android.widget.ImageView) screen.findViewById(R.id.dropDownIcon)).getDrawable()).getCreatedFromResId());
    }
}
