/*
 * Tests own categories end to end. Preferred builds a category from a title and words typed one
 * per Enter. Create or update writes the words as a JSON array under the title's own key, keeps
 * titles in "titles" and image paths in "images" at matching indexes, and saves the image in
 * imageDir as title + "C.jpg" for generated initials or title + ".jpg" for a chosen icon or photo.
 * MainActivity's own grid shows an entry tile at row 0, then one tile per title with edit and
 * remove buttons, and a tile opens Timer_screen on its words.
 */
package com.nt.pictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.nt.pictionary.Advertisement.Advertise;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class OwnCategoriesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The same preference file and image directory the app writes, so the tests can read what it
     * stored.
     */
    private final SharedPreferences prefs = context.getSharedPreferences("mySharedPref", Context.MODE_PRIVATE);
    private final File imageDir = context.getDir("imageDir", Context.MODE_PRIVATE);

    private static Preferred open(Intent intent) {
        return Robolectric.buildActivity(Preferred.class, intent).setup().get();
    }

    /**
     * The title is set first, then each word is submitted by an Enter press and release, as a user
     * would add a chip.
     */
    private static void type(Preferred screen, String title, String... words) {
        ((EditText) screen.findViewById(R.id.prefTitle)).setText(title);
        EditText word = screen.findViewById(R.id.prefWord);
        for (String w : words) {
            word.setText(w);
            word.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            word.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        }
    }

    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Creates an own category through Preferred as the main screen's entry tile opens it. */
    private void create(String title, String... words) {
        Preferred screen = open(new Intent(context, Preferred.class));
        type(screen, title, words);
        screen.findViewById(R.id.createBtnPref).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    private MainActivity mainWithOwnCategories() {
        // commit writes synchronously, so the activity built next already sees Preferred as the
        // chosen view.
        prefs.edit().putString("category", "Preferred").commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static RecyclerView.ViewHolder row(MainActivity main, int position) {
        // Idling first lets the grid lay out; findViewHolderForAdapterPosition gives null for a
        // row that is not laid out.
        ShadowLooper.idleMainLooper();
        return ((RecyclerView) main.findViewById(R.id.recyclerview_mainPref)).findViewHolderForAdapterPosition(position);
    }

    private static int rows(MainActivity main) {
        return ((RecyclerView) main.findViewById(R.id.recyclerview_mainPref)).getAdapter().getItemCount();
    }

    /**
     * Item 0 of the chooser list starts the camera and item 2 opens the default icons, as the
     * tests below use them.
     */
    private void chooseImageSource(Preferred screen, int item) {
        screen.findViewById(R.id.getImgPref).performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(chooser.getListView()).performItemClick(item);
    }

    @Test
    public void createStoresTheWordsTitleAndInitialsImageAndTheGridShowsIt() throws Exception {
        MainActivity main = mainWithOwnCategories();
        row(main, 0).itemView.performClick();
        assertEquals(Preferred.class.getName(), nextStarted(main).getComponent().getClassName());

        Preferred screen = open(new Intent(context, Preferred.class));
        // Five entries give three chips: "  Dog  " is trimmed to Dog and the blank entry is
        // dropped.
        type(screen, "Pets", "Cat", "  Dog  ", "   ", "Hamster");
        RecyclerView chips = screen.findViewById(R.id.rvPref);
        assertEquals(3, chips.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper();
        chips.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.icon_word).performClick();
        // Removing chip 2, Hamster, rewrites the draft list under "word" straight away, before
        // anything is created.
        assertEquals("[\"Cat\",\"Dog\"]", prefs.getString("word", ""));
        screen.findViewById(R.id.createBtnPref).performClick();

        assertEquals(MainActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertEquals("[\"Cat\",\"Dog\"]", prefs.getString("Pets", ""));
        assertEquals("[\"Pets\"]", prefs.getString("titles", ""));
        // With no image chosen, create renders the title's initials into PetsC.jpg and records its
        // path at the same index as the title.
        File initials = new File(imageDir, "PetsC.jpg");
        assertEquals(initials.getPath(), new JSONArray(prefs.getString("images", "")).getString(0));
        assertTrue(initials.length() > 0);
        // The draft is cleared once the category exists.
        assertNull(prefs.getString("word", null));

        MainActivity again = mainWithOwnCategories();
        // The entry tile plus the one new category.
        assertEquals(2, rows(again));
        assertEquals("Pets", ((TextView) row(again, 1).itemView.findViewById(R.id.rv_text_visible_mainPref)).getText().toString());
    }

    @Test
    public void createRefusesAnEmptyTitleNoWordsAndATitleThatExists() {
        Preferred screen = open(new Intent(context, Preferred.class));
        type(screen, "  ", "Cat");
        screen.findViewById(R.id.createBtnPref).performClick();
        // A blank title is refused first, even though a word was given.
        assertEquals("Please add category title", ShadowToast.getTextOfLatestToast());

        // The refused screen left Cat in the draft key, which the next screen would otherwise
        // load.
        prefs.edit().remove("word").commit();
        screen = open(new Intent(context, Preferred.class));
        type(screen, "Pets");
        screen.findViewById(R.id.createBtnPref).performClick();
        assertEquals("Please enter category word", ShadowToast.getTextOfLatestToast());

        create("Pets", "Cat");
        screen = open(new Intent(context, Preferred.class));
        type(screen, "Pets", "Dog");
        screen.findViewById(R.id.createBtnPref).performClick();
        // A duplicate title is refused with no change to titles and no move back to the main
        // screen.
        assertEquals("Title exists! please enter different title", ShadowToast.getTextOfLatestToast());
        assertEquals("[\"Pets\"]", prefs.getString("titles", ""));
        assertNull(nextStarted(screen));
    }

    @Test
    public void aDefaultIconIsPickedOnItsScreenAndSavedAsTheImage() throws Exception {
        Preferred screen = open(new Intent(context, Preferred.class));
        type(screen, "Toys", "Ball");
        chooseImageSource(screen, 2);
        assertEquals(PrefIconScreen.class.getName(), nextStarted(screen).getComponent().getClassName());

        PrefIconScreen icons = Robolectric.buildActivity(PrefIconScreen.class).setup().get();
        RecyclerView grid = icons.findViewById(R.id.rv_icon);
        // There are 15 default icons; the one at position 2 is mipmap three.
        assertEquals(15, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iconLayout1).performClick();
        // The icon goes back to Preferred in the extra img of a newly started intent, and the icon
        // screen finishes.
        Intent back = nextStarted(icons);
        assertEquals(R.mipmap.three, back.getIntExtra("img", 0));
        assertTrue(icons.isFinishing());

        Preferred withIcon = open(back);
        // Preferred opened with that intent still shows the title typed before, and shows the
        // picked icon in the image button.
        assertEquals("Toys", ((EditText) withIcon.findViewById(R.id.prefTitle)).getText().toString());
        assertEquals(R.mipmap.three, shadowOf(((android.widget.ImageView) withIcon.findViewById(R.id.getImgPref)).getDrawable()).getCreatedFromResId());
        withIcon.findViewById(R.id.createBtnPref).performClick();
        // A chosen image is saved without the C suffix that marks generated initials.
        File image = new File(imageDir, "Toys.jpg");
        assertTrue(image.length() > 0);
        assertEquals(image.getPath(), new JSONArray(prefs.getString("images", "")).getString(0));
        assertEquals("[\"Ball\"]", prefs.getString("Toys", ""));

        icons = Robolectric.buildActivity(PrefIconScreen.class).setup().get();
        icons.findViewById(R.id.closeIcon).performClick();
        assertEquals(Preferred.class.getName(), nextStarted(icons).getComponent().getClassName());
        assertTrue(icons.isFinishing());
    }

    @Test
    public void aCameraPhotoBecomesTheImage() {
        // With the permission already granted, picking the camera starts the capture intent
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Preferred screen = open(new Intent(context, Preferred.class));
        type(screen, "Faces", "Smile");
        chooseImageSource(screen, 0);
        Intent camera = nextStarted(screen);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        // The photo comes back as the thumbnail bitmap in the data extra of the result.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        screen.findViewById(R.id.createBtnPref).performClick();
        assertTrue(new File(imageDir, "Faces.jpg").length() > 0);
        // The photo replaces the initials image, so no C file is written.
        assertFalse(new File(imageDir, "FacesC.jpg").exists());
    }

    @Test
    public void aTilePlaysItsWordsWithBrowsingForPurchasersOnly() {
        create("Pets", "Cat", "Dog");
        MainActivity main = mainWithOwnCategories();
        row(main, 1).itemView.performClick();
        Intent play = nextStarted(main);
        // Own categories are opened with from=preferred and the title as name.
        assertEquals("preferred", play.getStringExtra("from"));
        assertEquals("Pets", play.getStringExtra("name"));

        Timer_screen words = Robolectric.buildActivity(Timer_screen.class, play).setup().get();
        TextView word = words.findViewById(R.id.content_indicator);
        assertEquals("Cat", word.getText().toString());
        assertEquals("2", ((TextView) words.findViewById(R.id.totalItems)).getText().toString());
        words.findViewById(R.id.next_btn).performClick();
        // Without a purchase, next stays on the first word and shows a dialog with an okBtn
        // instead.
        assertEquals("Cat", word.getText().toString());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.okBtn));

        Advertise.setPurchased(context, true);
        words.findViewById(R.id.next_btn).performClick();
        assertEquals("Dog", word.getText().toString());
        // After a purchase, next moves to Dog and stores 1 under the title followed by Length.
        assertEquals(1, prefs.getInt("PetsLength", -1));
        words.findViewById(R.id.next_btn).performClick();
        // On the last word, next does not wrap around to the first.
        assertEquals("Dog", word.getText().toString());
    }

    @Test
    public void editRenamesAndChangesWordsInPlaceKeepingTheArraysAligned() throws Exception {
        create("Pets", "Cat");
        create("Food", "Rice");
        MainActivity main = mainWithOwnCategories();
        row(main, 1).itemView.findViewById(R.id.edit_mainPref).performClick();
        Intent edit = nextStarted(main);
        assertEquals(Preferred.class.getName(), edit.getComponent().getClassName());

        Preferred screen = open(edit);
        Button update = screen.findViewById(R.id.createBtnPref);
        // Opened from a tile's edit button, Preferred shows Update and loads that category's title
        // and words.
        assertEquals("Update", update.getText().toString());
        assertEquals("Pets", ((EditText) screen.findViewById(R.id.prefTitle)).getText().toString());
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rvPref)).getAdapter().getItemCount());
        // The title is replaced with Animals and Cow is added to the existing Cat.
        type(screen, "Animals", "Cow");
        update.performClick();

        // Pets was at index 0 and Animals takes its place, so titles and images stay aligned, with
        // Food at index 1.
        assertEquals("[\"Animals\",\"Food\"]", prefs.getString("titles", ""));
        JSONArray images = new JSONArray(prefs.getString("images", ""));
        assertEquals(new File(imageDir, "AnimalsC.jpg").getPath(), images.getString(0));
        assertEquals(new File(imageDir, "FoodC.jpg").getPath(), images.getString(1));
        assertEquals("[\"Cat\",\"Cow\"]", prefs.getString("Animals", ""));
        // The old words key and the old initials file are removed, not left behind.
        assertNull(prefs.getString("Pets", null));
        assertFalse(new File(imageDir, "PetsC.jpg").exists());
        assertTrue(new File(imageDir, "AnimalsC.jpg").exists());
    }

    /**
     * Where an initials image is nearer white than its background (its corner): its letters. The
     * background colour is random, so the anti-aliased edges may differ by a few pixels.
     */
    private static boolean[] letters(Bitmap image) {
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        boolean[] letter = new boolean[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            // Manhattan distance over red, green and blue: on a background of (200, 0, 0) a white
            // pixel is 0 from white and 565 from the corner, so it counts as letter.
            letter[i] = distance(pixels[i], Color.WHITE) < distance(pixels[i], pixels[0]);
        }
        return letter;
    }

    private static int distance(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b));
    }

    private static void assertInitials(Preferred screen, File file, String expected) throws Exception {
        byte[] png = Files.readAllBytes(file.toPath());
        Bitmap image = BitmapFactory.decodeByteArray(png, 0, png.length);
        boolean[] saved = letters(image);
        // The reference is rendered by Preferred's own createImageRounded at the saved image's
        // size with the expected initials.
        boolean[] wanted = letters(screen.createImageRounded(screen, image.getWidth(), image.getHeight(), expected));
        int letterPixels = 0;
        int differing = 0;
        for (int i = 0; i < wanted.length; i++) {
            letterPixels += wanted[i] ? 1 : 0;
            differing += wanted[i] != saved[i] ? 1 : 0;
        }
        // Passes while fewer than a tenth of the letter pixels differ: with 1000 letter pixels, up
        // to 99 may differ.
        assertTrue(differing + " of " + letterPixels, differing * 10 < letterPixels);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void initialsComeFromTheTrimmedTitleOnCreateAndUpdate() throws Exception {
        create(" Reef", "Fish");
        Preferred screen = open(new Intent(context, Preferred.class));
        // The leading space is trimmed before the file is named and the initials are taken, giving
        // ReefC.jpg showing RE.
        assertInitials(screen, new File(imageDir, "ReefC.jpg"), "RE");

        MainActivity main = mainWithOwnCategories();
        row(main, 1).itemView.findViewById(R.id.edit_mainPref).performClick();
        Preferred edit = open(nextStarted(main));
        ((EditText) edit.findViewById(R.id.prefTitle)).setText(" K");
        edit.findViewById(R.id.createBtnPref).performClick();
        // A one-letter title gives a single initial, and the updated file is named from the
        // trimmed title.
        assertInitials(edit, new File(imageDir, "KC.jpg"), "K");
    }

    @Test
    public void deleteAsksThenRemovesEverythingOfTheCategoryAndDontAskSkipsTheQuestion() throws Exception {
        create("Pets", "Cat");
        create("Food", "Rice");
        create("Toys", "Ball");
        MainActivity main = mainWithOwnCategories();
        row(main, 1).itemView.findViewById(R.id.remove_mainPref).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.cancelBtn).performClick();
        // Cancel keeps all three categories: the entry tile plus three rows.
        assertEquals(4, rows(main));

        row(main, 1).itemView.findViewById(R.id.remove_mainPref).performClick();
        ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.okBtn).performClick();
        // OK removes Pets; Food and Toys move up one index in both arrays.
        assertEquals(3, rows(main));
        assertEquals("[\"Food\",\"Toys\"]", prefs.getString("titles", ""));
        // The stored JSON escapes each slash of a path as \/, so the expected string is built the
        // same way.
        assertEquals("[\"" + new File(imageDir, "FoodC.jpg").getPath().replace("/", "\\/") + "\",\""
                + new File(imageDir, "ToysC.jpg").getPath().replace("/", "\\/") + "\"]", prefs.getString("images", ""));
        assertNull(prefs.getString("Pets", null));
        assertFalse(new File(imageDir, "PetsC.jpg").exists());

        row(main, 1).itemView.findViewById(R.id.remove_mainPref).performClick();
        ask = ShadowDialog.getLatestDialog();
        ((CheckBox) ask.findViewById(R.id.ask)).performClick();
        ask.findViewById(R.id.okBtn).performClick();
        assertEquals("[\"Toys\"]", prefs.getString("titles", ""));

        Dialog last = ShadowDialog.getLatestDialog();
        row(main, 1).itemView.findViewById(R.id.remove_mainPref).performClick();
        // No new dialog appears: the latest dialog is still the earlier one, and Toys is deleted
        // at once.
        assertEquals(last, ShadowDialog.getLatestDialog());
        assertEquals("[]", prefs.getString("titles", ""));
        assertEquals("[]", prefs.getString("images", ""));
        assertFalse(new File(imageDir, "ToysC.jpg").exists());
        // Only the entry tile is left.
        assertEquals(1, rows(main));
    }
}
