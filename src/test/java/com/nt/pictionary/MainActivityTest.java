/*
 * Robolectric tests of MainActivity. They cover the built-in category grid and the words screen it
 * opens, and the difficulty dialog with how its choice is kept in the "category" preference across
 * a restart. They also cover the own-categories grid behind Preferred, the drawing board behind
 * Draw, the side drawer with its share, contact, intro and purchase entries, and the banner and
 * purchase entries that only non-purchasers see.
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
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.nt.pictionary.Advertisement.Advertise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each call takes the next recorded start off the queue, so successive calls see successive
     * starts.
     */
    private static Intent nextStarted(MainActivity main) {
        return shadowOf(main).getNextStartedActivity();
    }

    /** Lets the drawer's slide run: time passes and a frame is drawn, which moves the slide on. */
    private static void settle(MainActivity main) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The bitmap only has to receive one frame; its pixels are never read.
        main.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
    }

    /**
     * Returns the dialog so a caller can check that a choice closed it.
     */
    private static Dialog chooseDifficulty(MainActivity main, int choice) {
        main.findViewById(R.id.category_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(choice).performClick();
        return dialog;
    }

    @Test
    public void gridShowsTheCategoriesAndATapOpensTheWordsOfOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.recyclerview_main);
        // 32 built-in categories fill the grid.
        assertEquals(32, grid.getAdapter().getItemCount());
        // Child 1 is the second laid-out tile; its extras carry the lower-case key and the
        // capitalised label separately.
        grid.getChildAt(1).findViewById(R.id.rv_layout).performClick();
        Intent words = nextStarted(main);
        assertEquals(Timer_screen.class.getName(), words.getComponent().getClassName());
        assertEquals("movie", words.getStringExtra("categoryName"));
        assertEquals("Movie", words.getStringExtra("categoryName_v"));
    }

    @Test
    public void difficultyIsChosenInTheDialogSavedOnPauseAndRestoredOnResume() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Dialog dialog = chooseDifficulty(main, R.id.hardBtn);
        Button category = main.findViewById(R.id.category_btn);
        assertEquals("Hard", category.getText().toString());
        assertFalse(dialog.isShowing());
        // The choice is expected to be written when the activity goes away, so the full teardown
        // runs before the preference is read.
        controller.pause().stop().destroy();
        // Stored in lower case while the button shows Hard.
        assertEquals("hard", context.getSharedPreferences("mySharedPref", Context.MODE_PRIVATE).getString("category", ""));

        // A fresh activity reads the saved choice back into the button label.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Hard", ((Button) again.findViewById(R.id.category_btn)).getText().toString());
        chooseDifficulty(again, R.id.easyBtn);
        assertEquals("Easy", ((Button) again.findViewById(R.id.category_btn)).getText().toString());
    }

    @Test
    public void theDialogHighlightsTheCurrentChoice() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.category_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        int red = main.getResources().getColor(R.color.red);
        int white = main.getResources().getColor(R.color.white);
        // With fresh preferences Easy is the current choice, shown in red while the others are
        // white.
        assertEquals(red, ((Button) dialog.findViewById(R.id.easyBtn)).getCurrentTextColor());
        assertEquals(white, ((Button) dialog.findViewById(R.id.hardBtn)).getCurrentTextColor());
    }

    @Test
    public void preferredShowsTheOwnCategoriesGridWithItsEntryTileEvenWhenEmpty() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        chooseDifficulty(main, R.id.prefBtn);
        RecyclerView own = main.findViewById(R.id.recyclerview_mainPref);
        assertEquals(View.VISIBLE, own.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.recyclerview_main).getVisibility());
        // With no own categories saved, the grid still holds one row: the entry tile.
        assertEquals(1, own.getAdapter().getItemCount());
        controller.pause().stop().destroy();

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.recyclerview_mainPref).getVisibility());
        assertEquals("Preferred", ((Button) again.findViewById(R.id.category_btn)).getText().toString());
    }

    @Test
    public void drawOpensTheDrawingBoardAndIsSavedAsEasy() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        chooseDifficulty(main, R.id.drawBtn);
        assertEquals(DrawingScreen.class.getName(), nextStarted(main).getComponent().getClassName());
        controller.pause();
        // Draw opens the board but is not kept as the difficulty: the saved value is easy.
        assertEquals("easy", context.getSharedPreferences("mySharedPref", Context.MODE_PRIVATE).getString("category", ""));
    }

    @Test
    public void drawerOpensClosesAndLeadsToItsEntries() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        View navView = main.findViewById(R.id.navView);
        main.findViewById(R.id.drawer_btn).performClick();
        settle(main);
        // settle is needed after each open or close because the drawer slides rather than jumping.
        assertTrue(drawer.isDrawerVisible(navView));
        main.findViewById(R.id.closeDrawer).performClick();
        settle(main);
        assertFalse(drawer.isDrawerVisible(navView));
        // The more menu is hidden once the drawer has closed.
        assertEquals(View.GONE, main.findViewById(R.id.more_menu).getVisibility());

        main.findViewById(R.id.share_menu).performClick();
        Intent share = nextStarted(main);
        // Share goes through a chooser whose wrapped ACTION_SEND text carries the app's store id.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.nt.pictionary"));

        main.findViewById(R.id.contact_menu).performClick();
        // Contact is also a chooser; the wrapped mailto intent carries recipient and subject as
        // extras.
        Intent mail = nextStarted(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("contact@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Regarding Android - Pictionary Word", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        main.findViewById(R.id.intro_menu).performClick();
        assertEquals(IntroScreen.class.getName(), nextStarted(main).getComponent().getClassName());

        main.findViewById(R.id.purchase_menu).performClick();
        assertEquals(PurchaseScreen.class.getName(), nextStarted(main).getComponent().getClassName());
        // Both purchase entries open PurchaseScreen, and each sets PlaceValue to name where the
        // purchase screen was reached from.
        assertEquals("home_side_drawer_tab", FirebaseConstants.PlaceValue);
        main.findViewById(R.id.purchase).performClick();
        assertEquals(PurchaseScreen.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals("home_top_button", FirebaseConstants.PlaceValue);
    }

    @Test
    public void othersGetTheAdBannerAndThePurchaseEntries() {
        // The activity is only created and started, so the listener is in place before resume adds
        // the banner.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
        LinearLayout banner = controller.get().findViewById(R.id.main_banner);
        List<View> added = new ArrayList<>();
        banner.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                added.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        controller.resume();
        // The first view added to main_banner on resume is the ad library's banner layout.
        assertTrue(added.get(0) instanceof IronSourceBannerLayout);
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.purchase).getVisibility());
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.purchase_menu).getVisibility());
    }

    @Test
    public void purchasersSeeNoBannerAndNoPurchaseEntries() {
        Advertise.setPurchased(context, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.main_banner).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.purchase).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.purchase_menu).getVisibility());
        main.findViewById(R.id.category_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button pref = dialog.findViewById(R.id.prefBtn);
        // Index 2 of the compound drawables is the right-hand one; for purchasers the Preferred
        // button has none.
        assertNull(pref.getCompoundDrawables()[2]);
    }
}
