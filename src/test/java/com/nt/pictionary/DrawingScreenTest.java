/*
 * Robolectric tests of DrawingScreen: strokes keep the colour they were drawn in, the eraser and
 * pencil tools switch that colour, and reset and back empty the board. They also check that the
 * countdown pauses and resumes across an activity pause and that the duration picker opens only
 * for purchasers. DrawDisplay keeps its strokes in static fields, so each test starts by emptying
 * them.
 */
package com.nt.pictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DrawingScreenTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void blankBoard() {
        // Without this, strokes from an earlier test in the same JVM would shift the indexes read
        // below.
        DrawDisplay.pathList.clear();
        DrawDisplay.colorList.clear();
        DrawDisplay.currentColor = Color.WHITE;
    }

    /**
     * One stroke is a down, a move and an up event, so each call adds exactly one path and one
     * colour.
     */
    private static void stroke(View board, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 50, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 60, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, toX, 70, 0));
    }

    private static String timer(DrawingScreen screen) {
        return ((TextView) screen.findViewById(R.id.timerTextViewDraw)).getText().toString();
    }

    @Test
    public void strokesKeepTheirColourAndTheToolsChangeAndClearIt() {
        DrawingScreen screen = Robolectric.buildActivity(DrawingScreen.class).setup().get();
        // The drawing board is taken to be the first child of drawLayout.
        View board = ((ViewGroup) screen.findViewById(R.id.drawLayout)).getChildAt(0);
        stroke(board, 10, 100);
        screen.findViewById(R.id.eraseDraw).performClick();
        stroke(board, 20, 80);
        screen.findViewById(R.id.pencilDraw).performClick();
        stroke(board, 30, 90);
        // The eraser is expected to draw in the board's own background colour, which must be a
        // plain ColorDrawable for this cast.
        int under = ((ColorDrawable) board.getBackground()).getColor();
        int pencil = DrawDisplay.colorList.get(2);
        // Stroke one uses the starting colour, stroke two the eraser and stroke three the pencil,
        // so this also checks that the starting colour is the pencil's.
        assertEquals(Arrays.asList(pencil, under, pencil), DrawDisplay.colorList);
        // Contrast ratio of the two relative luminances: white on black gives 1.05 / 0.05 = 21,
        // and the pencil must reach at least 4.5 against the background.
        double lighter = Math.max(Color.luminance(pencil), Color.luminance(under)) + 0.05;
        assertTrue(lighter / (Math.min(Color.luminance(pencil), Color.luminance(under)) + 0.05) >= 4.5);
        assertEquals(3, DrawDisplay.pathList.size());
        assertTrue(!DrawDisplay.pathList.get(0).isEmpty());

        screen.findViewById(R.id.resetDraw).performClick();
        assertTrue(DrawDisplay.pathList.isEmpty() && DrawDisplay.colorList.isEmpty());
        // Reset also leaves the shared paint transparent, so the pencil is clicked again before
        // the next stroke.
        assertEquals(Color.TRANSPARENT, DrawDisplay.paint.getColor());

        screen.findViewById(R.id.pencilDraw).performClick();
        stroke(board, 10, 100);
        screen.findViewById(R.id.backBtnDraw).performClick();
        assertTrue(DrawDisplay.pathList.isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void countdownPausesResumesAndSurvivesPauseOfTheScreen() {
        ActivityController<DrawingScreen> controller = Robolectric.buildActivity(DrawingScreen.class).setup();
        DrawingScreen screen = controller.get();
        TextView start = screen.findViewById(R.id.startBtnDraw);
        start.performClick();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // The default duration is 60 seconds, so 10 seconds of running leave 00:50.
        assertEquals("00:50", timer(screen));
        start.performClick();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // The second click paused the countdown, so idle time does not change it.
        assertEquals("00:50", timer(screen));
        screen.findViewById(R.id.startBtn2Draw).performClick();
        assertEquals("Pause", start.getText().toString());
        controller.pause();
        controller.resume();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        String left = timer(screen);
        // Either value is accepted, since the tick boundary may fall on either side of the 10
        // seconds.
        assertTrue(left, left.equals("00:40") || left.equals("00:39"));
        ShadowLooper.idleMainLooper(50, TimeUnit.SECONDS);
        // After 50 more seconds the countdown has run out, and the display and the button return
        // to their starting state.
        assertEquals("01:00", timer(screen));
        assertEquals("Start", start.getText().toString());
    }

    @Test
    public void theDurationPickerIsForPurchasersOnly() {
        DrawingScreen screen = Robolectric.buildActivity(DrawingScreen.class).setup().get();
        screen.findViewById(R.id.dropdown_draw).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelBtn).performClick();
        // Without a purchase, the dropdown opens a dialog instead of the picker, and PlaceValue
        // records where it was opened from.
        assertEquals("draw_screen_timer_dialog", FirebaseConstants.PlaceValue);

        Advertise.setPurchased(context, true);
        screen = Robolectric.buildActivity(DrawingScreen.class).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.draw_banner).getVisibility());
        screen.findViewById(R.id.dropdown_draw).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.time2).performClick();
        assertEquals("02:00", timer(screen));
        // Choosing time2 shows 02:00 at once and stores the minutes as the string "2" under
        // "time".
        assertEquals("2", context.getSharedPreferences("mySharedPref", Context.MODE_PRIVATE).getString("time", ""));
    }
}
