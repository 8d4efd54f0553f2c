/*
 * Runs a screen for creating or editing a custom word category made of a title, a list of words
 * and a picture. Nearly all state lives in the private preference file "mySharedPref": the draft
 * word list sits under "word" as a JSON array, each saved category keeps its words under its own
 * title as key, and "titles" and "images" are JSON arrays kept index-aligned so position i of each
 * describes one category. Typing a word and pressing Enter appends it to the draft and redraws the
 * chip list built by data(). The create/update button writes the category, saves its picture as a
 * file in the app-private "imageDir" folder, clears the draft keys and returns to MainActivity.
 * onResume restores the form when the screen is entered to edit a category or when the user comes
 * back from the default-icon screen, using one-shot keys such as "from", "title1", "bg" and
 * "tempImg".
 */
package com.nt.pictionary;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Holds only view references, request codes and a working copy of the word list; the lasting data
 * goes through SharedPreferences, so it survives trips to PrefIconScreen and MainActivity.
 */
public class Preferred extends AppCompatActivity {
    EditText prefTitle, prefWord;
    ImageView getImgPref, backPref;
    /**
     * Serves both as the activity request code for the camera intent and as the permission request
     * code for CAMERA, so onRequestPermissionsResult and onActivityResult both branch on it.
     */
    public static final int REQUEST_CAMERA = 2;
    /**
     * Working copy of the draft word list, replaced wholesale each time a stored JSON string is
     * parsed; it starts empty, so when nothing parses it keeps whatever it held last.
     */
    JSONArray wordArray = new JSONArray();
    /**
     * Request code for the gallery pick, matched in onActivityResult.
     */
    private static final int PICK_IMAGE = 1;
    String userChosenTask;
    ConstraintLayout imgLayout, getImgLayout;
    RecyclerView rvPref;
    WordAdapterPref adapterPref;
    /**
     * Small bitmap handed back by the camera intent in its "data" extra.
     */
    Bitmap thumbnail;
    Button createPref;
    Uri imageUri;
    /**
     * Request code used for the gallery read permission on both the API 33+ and the older path, so
     * its grant result opens the gallery.
     */
    public static final int REQUEST_WRITE_PERMISSION = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferred);
        // Lets the layout draw behind the status bar while keeping insets stable.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        prefTitle = findViewById(R.id.prefTitle);
        prefWord = findViewById(R.id.prefWord);
        getImgPref = findViewById(R.id.getImgPref);
        backPref = findViewById(R.id.backPref);
        imgLayout = findViewById(R.id.constraintLayoutPref);
        rvPref = findViewById(R.id.rvPref);
        createPref = findViewById(R.id.createBtnPref);
        getImgLayout = findViewById(R.id.getImgLayout);

        // The editor made here is captured by every listener below; its edits reach the preference
        // file only on commit() or apply().
        SharedPreferences wordPref = getSharedPreferences("mySharedPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor wordEdit = wordPref.edit();
        try {
            // data() can itself edit preferences, either clearing "onlySelect" or seeding "word"
            // from a stored category, so it runs before any listener reads "word".
            List<DataModelWordPref> modelWordPrefList = data();
            adapterPref = new WordAdapterPref(modelWordPrefList, getApplicationContext());
            rvPref.setAdapter(adapterPref);
            rvPref.setHasFixedSize(true);
            // Lays the word chips out left to right and wraps them onto new rows when a row is
            // full.
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            rvPref.setLayoutManager(flexboxLayoutManager);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        prefWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Only warns and does not cut the text: every change made while the field holds 20
                // or more characters shows the toast again.
                if (prefWord.getText().toString().length() >= 20) {
                    Toast.makeText(Preferred.this, "Maximum limit attained", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        prefTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Same length warning as the word field, applied to the title.
                if (prefTitle.getText().toString().length() >= 20) {
                    Toast.makeText(Preferred.this, "Maximum limit attained", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        prefWord.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Acts only on the key-down half of Enter so one press adds one word; the key-up
                // event falls through and returns false.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Looks for a saved category whose key equals the typed title. If one exists
                    // its words load first, but a non-empty draft under "word" then replaces them,
                    // so the draft wins: with "Fruits" stored as ["apple"] and draft ["kiwi"],
                    // wordArray ends as ["kiwi"].
                    String word = wordPref.getString(prefTitle.getText().toString(), "");

                    if (!word.isEmpty()) {
                        try {
                            wordArray = new JSONArray(word);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String newWord = wordPref.getString("word", "");
                        if (!newWord.isEmpty()) {
                            try {
                                wordArray = new JSONArray(newWord);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        String newWord = wordPref.getString("word", "");
                        if (!newWord.isEmpty()) {
                            try {
                                wordArray = new JSONArray(newWord);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Skips blank input and the placeholder text; the trimmed word is appended at
                    // the end, and repeats are not filtered.
                    if (!prefWord.getText().toString().trim().equals("") && !prefWord.getText().toString().equals("Your Category Word")) {
                        wordArray.put(prefWord.getText().toString().trim());
                        adapterPref.notifyDataSetChanged();
                    }

                    // insert user list to preferences when user press enter just 1 item as user entered
                    wordEdit.putString("word", wordArray.toString());
                    // commit() writes synchronously, so the data() call below already sees the new
                    // word in "word".
                    wordEdit.commit();
                    // empty the word edit text
                    prefWord.requestFocus();
                    prefWord.setText("");
                    // data() re-reads the draft, which now holds the new entry, and a fresh
                    // adapter and flexbox layout manager replace the old ones.
                    try {
                        List<DataModelWordPref> modelWordPrefList = data();
                        adapterPref = new WordAdapterPref(modelWordPrefList, getApplicationContext());
                        rvPref.setAdapter(adapterPref);
                        rvPref.setHasFixedSize(true);
                        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(Preferred.this);
                        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
                        rvPref.setLayoutManager(flexboxLayoutManager);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Hides the keyboard after each added word.
                    InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(prefWord.getWindowToken(), 0);

                    // consume the event
                    return true;
                }
                // Keys other than Enter key-down keep their default handling.
                return false;
            }

        });
        createPref.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // get word from shared preference
                String word = wordPref.getString("word", "");
                // The draft under "word" is the list that gets saved; if that key is missing,
                // parsing "" throws, the exception is caught, and wordArray keeps its previous
                // contents.
                try {
                    wordArray = new JSONArray(word);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The mode comes from the button label, which onResume sets to "Update" when a
                // category was opened for editing.
                if (!createPref.getText().toString().equals("Update")) {


                    // Creates the category
                    // get title from the shared preference
                    String title = wordPref.getString("titles", "");
                    // Defaults to an empty array, so the very first category sees no existing
                    // titles when "titles" is absent.
                    JSONArray titleArray = new JSONArray();
                    try {
                        titleArray = new JSONArray(title);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    boolean titleExists = false;
                    // Compares the trimmed title exactly and case-sensitively with each stored
                    // title: "Fruits" blocks a second "Fruits" but not "fruits". On a match the
                    // field is cleared and the scan stops.
                    for (int i = 0; i < titleArray.length(); ++i) {
                        try {
                            if (prefTitle.getText().toString().trim().equals(titleArray.getString(i))) {
                                titleExists = true;
                                Toast.makeText(Preferred.this, "Title exists! please enter different title", Toast.LENGTH_SHORT).show();
                                prefTitle.setText("");
                                prefTitle.clearFocus();
                                break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (!titleExists) {
                        // Rejects an empty title or one still showing the placeholder text.
                        if (TextUtils.isEmpty(prefTitle.getText().toString().trim()) || prefTitle.getText().toString().equals("Your Category Title")) {
                            Toast.makeText(Preferred.this, "Please add category title", Toast.LENGTH_SHORT).show();
                        } else {
                            // Rejects an empty word list; the user must have pressed Enter on at
                            // least one word.
                            if (wordArray.length() == 0) {
                                Toast.makeText(Preferred.this, "Please enter category word", Toast.LENGTH_SHORT).show();
                            } else {
                                File path;

                                // Each category's words are stored under its own title as the key,
                                // and later edits look them up the same way.
                                wordEdit.putString(prefTitle.getText().toString().trim(), wordArray.toString());

                                String titleList = wordPref.getString("titles", "");
                                JSONArray jsonArray = new JSONArray();
                                try {
                                    jsonArray = new JSONArray(titleList);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Appended at the end; the image path appended to "images" below
                                // lands at the same index, which keeps the two arrays aligned.
                                jsonArray.put(prefTitle.getText().toString().trim());

                                // No picture chosen, so an avatar is drawn from the first one or
                                // two capital letters of the title: "fruits" gives "FR", "a" gives
                                // "A".
                                if (getImgPref.getDrawable() == null) {
                                    String text;
                                    if (prefTitle.getText().toString().trim().length() < 2) {
                                        text = String.valueOf(prefTitle.getText().toString().trim().toUpperCase(Locale.ROOT).charAt(0));
                                    } else {
                                        text = String.valueOf(prefTitle.getText().toString().trim().toUpperCase(Locale.ROOT).charAt(0)) + String.valueOf(prefTitle.getText().toString().trim().toUpperCase(Locale.ROOT).charAt(1));
                                    }
                                    // Draws at the view's current on-screen size and shows the
                                    // result before it is saved.
                                    getImgPref.setImageBitmap(createImageRounded(getApplicationContext(), getImgPref.getWidth(), getImgPref.getHeight(), text));
                                    getImgPref.setClipToOutline(true);
                                    ContextWrapper cw = new ContextWrapper(getApplicationContext());
                                    File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
                                    // The extra "C" in the name marks a generated initials
                                    // picture; the update path checks for this file to know
                                    // whether the old picture was generated.
                                    path = new File(directory, prefTitle.getText().toString().trim() + "C" + ".jpg");
                                    //check exists or not
                                    if (!path.exists()) {
                                        try {
                                            // FileOutputStream truncates an existing file, so a
                                            // file left from earlier is overwritten.
                                            FileOutputStream fos = new FileOutputStream(path);
                                            // The cast holds when the view's drawable is a
                                            // BitmapDrawable, as setImageBitmap produces.
                                            Bitmap bitmap = ((BitmapDrawable) getImgPref.getDrawable()).getBitmap();

                                            // Saved as PNG even though the name ends in .jpg; the
                                            // quality value is ignored for this lossless format.
                                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                            bitmap.setHasAlpha(true);
                                            fos.flush();
                                            fos.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        try {
                                            FileOutputStream fos = new FileOutputStream(path);
                                            Bitmap bitmap = ((BitmapDrawable) getImgPref.getDrawable()).getBitmap();

                                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                            bitmap.setHasAlpha(true);
                                            fos.flush();
                                            fos.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    ContextWrapper cw = new ContextWrapper(getApplicationContext());
                                    File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
                                    // A chosen picture, whether camera, gallery or default icon,
                                    // is saved as the plain title plus ".jpg", without the "C"
                                    // mark.
                                    path = new File(directory, prefTitle.getText().toString().trim() + ".jpg");
                                    //check exists or not
                                    if (!path.exists()) {
                                        Log.d("path", path.toString());
                                        try {
                                            FileOutputStream fos = new FileOutputStream(path);
                                            Bitmap bitmap = ((BitmapDrawable) getImgPref.getDrawable()).getBitmap();
                                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                            bitmap.setHasAlpha(true);
                                            fos.flush();
                                            fos.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        try {
                                            FileOutputStream fos = new FileOutputStream(path);
                                            Bitmap bitmap = ((BitmapDrawable) getImgPref.getDrawable()).getBitmap();
                                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                            bitmap.setHasAlpha(true);
                                            fos.flush();
                                            fos.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                // The saved file's path goes into "images" at the same index the
                                // title took in "titles".
                                String imageList = wordPref.getString("images", "");
                                JSONArray jsonArrayImages = new JSONArray();
                                try {
                                    jsonArrayImages = new JSONArray(imageList);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                jsonArrayImages.put(path.toString());
                                wordEdit.putString("titles", jsonArray.toString());
                                wordEdit.putString("images", jsonArrayImages.toString());
                                // Draft keys are cleared so the next visit starts with an empty
                                // form.
                                wordEdit.remove("word");
                                wordEdit.remove("tempImg");
                                wordEdit.apply();
                                Intent intent = new Intent(Preferred.this, MainActivity.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                                // Resets the flag that records whether the user picked a picture,
                                // so it does not leak into the next visit.
                                SharedPreferences imgPref = Preferred.this.getSharedPreferences("imgShared", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = imgPref.edit();
                                editor.remove("gotImg");
                                editor.commit();
                            }
                        }
                    }

                    // updates the data on main activity screen
                } else {
                    // Update mode applies the same title and word checks as create mode.
                    if (TextUtils.isEmpty(prefTitle.getText().toString().trim()) || prefTitle.getText().toString().equals("Your Category Title")) {
                        Toast.makeText(Preferred.this, "Please add category title", Toast.LENGTH_SHORT).show();
                    } else {
                        if (wordArray.length() == 0) {
                            Toast.makeText(Preferred.this, "Please enter category word", Toast.LENGTH_SHORT).show();
                        } else {
                            //Updating
                            String prevTitle = wordPref.getString("titleName", "");
                            String title = wordPref.getString("titles", "");
                            JSONArray titleArray = new JSONArray();
                            try {
                                titleArray = new JSONArray(title);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            boolean titleExists = false;

                            // The duplicate check runs only when the title was changed, so saving
                            // under the same title is allowed.
                            if (!prevTitle.equals(prefTitle.getText().toString().trim())) {
                                for (int i = 0; i < titleArray.length(); ++i) {
                                    try {
                                        if (prefTitle.getText().toString().trim().equals(titleArray.getString(i))) {

                                            titleExists = true;

                                            Toast.makeText(Preferred.this, "Category title exists! please enter different title", Toast.LENGTH_SHORT).show();
                                            prefTitle.setText("");
                                            prefTitle.clearFocus();
                                            break;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            // Both possible picture files of the old title are removed before a
                            // new one is written under the current title.
                            if (!titleExists) {
                                ContextWrapper cw = new ContextWrapper(getApplicationContext());
                                File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
                                File path = new File(directory, prevTitle + ".jpg");
                                if (path.exists()) {
                                    path.delete();
                                }
                                // An existing "C" file means the old picture was generated from
                                // initials.
                                File pathC = new File(directory, prevTitle + "C" + ".jpg");
                                if (pathC.exists()) {
                                    pathC.delete();
                                    SharedPreferences imgPref = Preferred.this.getSharedPreferences("imgShared", Context.MODE_PRIVATE);
                                    String img = imgPref.getString("gotImg", "");
                                    // "gotImg" is set to "yes" in onActivityResult after a camera
                                    // or gallery pick; without it the initials picture is
                                    // regenerated for the new title, so renaming "Fruits" to
                                    // "Veggies" yields a fresh "VE" avatar.
                                    if (!img.equals("yes")) {
                                        String text;
                                        if (prefTitle.getText().toString().trim().length() < 2) {
                                            text = String.valueOf(prefTitle.getText().toString().trim().toUpperCase(Locale.ROOT).charAt(0));
                                        } else {
                                            text = String.valueOf(prefTitle.getText().toString().trim().toUpperCase(Locale.ROOT).charAt(0)) + String.valueOf(prefTitle.getText().toString().trim().toUpperCase(Locale.ROOT).charAt(1));
                                        }
                                        getImgPref.setClipToOutline(true);
                                        ContextWrapper cw2 = new ContextWrapper(getApplicationContext());
                                        File directory2 = cw2.getDir("imageDir", Context.MODE_PRIVATE);
                                        path = new File(directory2, prefTitle.getText().toString().trim() + "C" + ".jpg");
                                        //check exists or not
                                        if (!path.exists()) {
                                            try {
                                                FileOutputStream fos = new FileOutputStream(path);
                                                // The new avatar goes straight to the file and is
                                                // not shown in the view; its colour is random, so it
                                                // differs from the old one.
                                                Bitmap bitmap = createImageRounded(getApplicationContext(), getImgPref.getWidth(), getImgPref.getHeight(), text);

                                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                                bitmap.setHasAlpha(true);
                                                fos.flush();
                                                fos.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            try {
                                                // The file is deleted and reopened, which ends with
                                                // the same overwrite as truncation.
                                                path.delete();
                                                FileOutputStream fos = new FileOutputStream(path);
                                                Bitmap bitmap = createImageRounded(getApplicationContext(), getImgPref.getWidth(), getImgPref.getHeight(), text);
                                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                                bitmap.setHasAlpha(true);
                                                fos.flush();
                                                fos.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } else {
                                        // The user picked a new picture, so the view's current
                                        // drawable is saved under the plain title name.
                                        cw = new ContextWrapper(getApplicationContext());
                                        directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
                                        path = new File(directory, prefTitle.getText().toString().trim() + ".jpg");
                                        //check exists or not
                                        if (!path.exists()) {
                                            Log.d("path", path.toString());
                                            try {
                                                FileOutputStream fos = new FileOutputStream(path);
                                                Bitmap bitmap = ((BitmapDrawable) getImgPref.getDrawable()).getBitmap();
                                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                                bitmap.setHasAlpha(true);
                                                fos.flush();
                                                fos.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            try {
                                                path.delete();
                                                FileOutputStream fos = new FileOutputStream(path);
                                                Bitmap bitmap = ((BitmapDrawable) getImgPref.getDrawable()).getBitmap();
                                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                                bitmap.setHasAlpha(true);
                                                fos.flush();
                                                fos.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                } else {
                                    // The old picture was not a generated one, so whatever the
                                    // view shows is saved under the new title's plain name.
                                    cw = new ContextWrapper(getApplicationContext());
                                    directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
                                    path = new File(directory, prefTitle.getText().toString().trim() + ".jpg");
                                    //check exists or not
                                    if (!path.exists()) {
                                        try {
                                            FileOutputStream fos = new FileOutputStream(path);
                                            Bitmap bitmap = ((BitmapDrawable) getImgPref.getDrawable()).getBitmap();
                                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                            bitmap.setHasAlpha(true);
                                            fos.flush();
                                            fos.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        try {
                                            path.delete();
                                            FileOutputStream fos = new FileOutputStream(path);
                                            Bitmap bitmap = ((BitmapDrawable) getImgPref.getDrawable()).getBitmap();
                                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                            bitmap.setHasAlpha(true);
                                            fos.flush();
                                            fos.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                String imageList = wordPref.getString("images", "");
                                JSONArray jsonArrayImages = new JSONArray();
                                try {
                                    jsonArrayImages = new JSONArray(imageList);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Replaces the old title and its image path at the same index in
                                // both arrays, keeping them aligned; if prevTitle is not found,
                                // neither array changes.
                                for (int i = 0; i < titleArray.length(); ++i) {
                                    try {
                                        if (prevTitle.equals(titleArray.getString(i))) {
                                            titleArray.put(i, prefTitle.getText().toString().trim());     // replace name
                                            jsonArrayImages.put(i, path.toString());      // replace image path
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // if the title is different for updation, then remove it from wordPref
                                if (!prevTitle.equals(prefTitle.getText().toString().trim())) {
                                    // remove previous title as key
                                    wordEdit.remove(prevTitle);
                                    // A companion key named after the old title plus "Length" is
                                    // removed along with the old word list.
                                    wordEdit.remove(prevTitle + "Length");
                                    wordEdit.commit();
                                    // code for deleting image from memory
                                    ContextWrapper cw1 = new ContextWrapper(getApplicationContext());
                                    File directory1 = cw1.getDir("imageDir", Context.MODE_PRIVATE);
                                    // The exists() check skips the delete when the file is already
                                    // gone.
                                    File path1 = new File(directory1, prevTitle + ".jpg");
                                    if (path1.exists()) {
                                        path1.delete();
                                    }
                                }

                                // Writes the words under the current title; when the title did not
                                // change, this overwrites the old entry under the same key.
                                wordEdit.putString(prefTitle.getText().toString().trim(), wordArray.toString());
                                wordEdit.putString("titles", titleArray.toString());
                                wordEdit.putString("images", jsonArrayImages.toString());
                                // Clears the draft and the edit-session keys so the next visit
                                // starts fresh.
                                wordEdit.remove("word");
                                wordEdit.remove("titleName");
                                wordEdit.remove("from");
                                wordEdit.remove("tempImg");
                                wordEdit.apply();

                                Intent intent = new Intent(Preferred.this, MainActivity.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                                SharedPreferences imgPref = Preferred.this.getSharedPreferences("imgShared", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = imgPref.edit();
                                editor.remove("gotImg");
                                editor.commit();
                            }
                        }
                    }
                }
            }
        });

        // Both the empty placeholder area and the picture itself open the same image chooser.
        imgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSelectImage();
            }
        });
        backPref.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving by the back arrow drops all draft and navigation keys without saving, so
                // any unsaved words are discarded; saved categories stay as they were.
                SharedPreferences wordPref = getSharedPreferences("mySharedPref", Context.MODE_PRIVATE);
                SharedPreferences.Editor wordEdit = wordPref.edit();
                wordEdit.remove("word");
                wordEdit.remove("titleName");
                wordEdit.remove("from");
                wordEdit.remove("mainPosition");
                wordEdit.remove("isFrom");
                wordEdit.remove("pos1");
                wordEdit.remove("title1");
                wordEdit.remove("onlySelect");
                wordEdit.remove("tempImg");
                wordEdit.apply();
                SharedPreferences imgPref = Preferred.this.getSharedPreferences("imgShared", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = imgPref.edit();
                editor.remove("gotImg");
                editor.commit();
                Intent intent = new Intent(Preferred.this, MainActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                // Finishes this screen so going back from MainActivity does not return to the old
                // form.
                finish();
            }
        });
        getImgPref.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSelectImage();
            }
        });
    }


    /**
     * Builds a bitmap filled with one random opaque colour and the text centred in white; width
     * and height must be positive, since Bitmap.createBitmap rejects zero sizes.
     */
    public Bitmap createImageRounded(Context context, int width, int height, String text) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        Paint textPaint = new Paint();

        Rect rect = new Rect(0, 0, width, height);
        Random random = new Random();
        // Each channel is drawn from 0 to 255 with alpha fixed at 255, so every call can give a
        // different colour.
        paint.setColor(Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256)));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // Clears to transparent before the rectangle covers the whole bitmap.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRect(rect, paint);

        textPaint.setColor(Color.WHITE);
        // Text size comes from a scalable dimension resource, so it follows screen density rather
        // than the bitmap's size.
        textPaint.setTextSize((int) getResources().getDimension(com.intuit.sdp.R.dimen._30sdp));
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setStrokeWidth(2);
        textPaint.setTextAlign(Paint.Align.CENTER);
        int xPos = (canvas.getWidth() / 2);
        // Centres the text vertically by moving the baseline from mid-height by half of (descent +
        // ascent); ascent is negative. With height 200, ascent -40 and descent 10: (10 - 40) / 2 =
        // -15, so yPos = 100 + 15 = 115.
        int yPos = (int) ((canvas.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 2));
        canvas.drawText(text, xPos, yPos, textPaint);
        return bitmap;
    }

    /**
     * Builds the chip list from preferences, in priority order: a pending "onlySelect" flag, then
     * a non-empty draft, then an edit session marked by "from". Each chip pairs a word with the
     * close icon, and an empty list comes back when none of these apply.
     */
    List<DataModelWordPref> data() throws JSONException {
        List<DataModelWordPref> dataModelWordPrefList = new ArrayList<>();
        SharedPreferences wordPref = getSharedPreferences("mySharedPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor wordEdit = wordPref.edit();
        String from = wordPref.getString("from", "");
        String onlySelect = wordPref.getString("onlySelect", "");
        String newWord = wordPref.getString("word", "");

        // One-shot flag set before going to the default-icon screen; it forces the draft to load
        // and is then removed.
        if (!onlySelect.equals("")) {
            String word = wordPref.getString("word", "");
            try {
                wordArray = new JSONArray(word);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // loop for all the items in the word array of user list
            for (int i = 0; i < wordArray.length(); i++) {
                DataModelWordPref dataModelWordPref = new DataModelWordPref(wordArray.getString(i), R.mipmap.close_btn);
                dataModelWordPrefList.add(dataModelWordPref);
            }
            wordEdit.remove("onlySelect");
            wordEdit.commit();
        } else if (!newWord.equals("")) {
            String word = wordPref.getString("word", "");
            try {
                wordArray = new JSONArray(word);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // loop for all the items in the word array of user list
            for (int i = 0; i < wordArray.length(); i++) {
                DataModelWordPref dataModelWordPref = new DataModelWordPref(wordArray.getString(i), R.mipmap.close_btn);
                dataModelWordPrefList.add(dataModelWordPref);
            }
        } else if (from.equals("mainActivity")) {
            String titleName = wordPref.getString("titleName", "");
            String word = wordPref.getString(titleName, "");
            wordArray = new JSONArray(word);
            // Copies each entry as a string into a new array, which is then written out as the
            // draft.
            JSONArray customArray = new JSONArray();
            for (int i = 0; i < wordArray.length(); i++) {
                customArray.put(wordArray.getString(i));
            }
            for (int i = 0; i < customArray.length(); i++) {
                DataModelWordPref dataModelWordPref = new DataModelWordPref(customArray.getString(i), R.mipmap.close_btn);
                dataModelWordPrefList.add(dataModelWordPref);
            }

            // store in shared pref as user list
            wordEdit.putString("word", customArray.toString());
            wordEdit.commit();
        }
        return dataModelWordPrefList;
    }

    private void onSelectImage() {
        // The chosen option is found by comparing its label, so these strings must match the
        // checks below.
        final CharSequence[] items = {"Take Photo", "Choose From Gallery", "Default Images", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Image");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (items[i].equals("Take Photo")) {
                    userChosenTask = "Take Photo";
                    // The runtime permission flow runs only on API 23 and above; on older versions
                    // this choice starts nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(cameraIntent, REQUEST_CAMERA);
                        } else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                            Toast.makeText(Preferred.this, "Allow camera permission to capture photo", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(intent);
                        } else {
                            // The answer arrives in onRequestPermissionsResult under
                            // REQUEST_CAMERA, which then opens the camera.
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
                        }
                    }
                } else if (items[i].equals("Choose From Gallery")) {
                    // API 33 and above use READ_MEDIA_IMAGES; older versions ask for
                    // READ_EXTERNAL_STORAGE.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                            userChosenTask = "Choose From Gallery";
                            openGallery();
                        } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES)) {
                            Toast.makeText(Preferred.this, "Allow storage permission to access photos", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(intent);
                        } else {
                            requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, REQUEST_WRITE_PERMISSION);
                        }
                    } else {
                        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            userChosenTask = "Choose From Gallery";
                            openGallery();
                        } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            Toast.makeText(Preferred.this, "Allow storage permission to access photos", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(intent);
                        } else {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION);
                        }
                    }
                } else if (items[i].equals("Default Images")) {
                    // The default-icon screen opens while this one stays, and the form state is
                    // saved to preferences so onResume can rebuild it on return.
                    Intent intent = new Intent(Preferred.this, PrefIconScreen.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                    SharedPreferences wordPref = getSharedPreferences("mySharedPref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor wordEdit = wordPref.edit();
                    String isFrom = wordPref.getString("isFrom", "");
                    // "isFrom" is set by onResume during an edit session; copying it back to
                    // "from" lets onResume treat the return as the same edit.
                    if (isFrom.equals("mainActivity")) {
                        wordEdit.putString("from", "mainActivity");
                        wordEdit.apply();
                    }

                    String position = wordPref.getString("pos1", "");
                    // A stored "pos1" sets the one-shot "onlySelect" flag, so data() takes its
                    // draft branch.
                    if (!position.equals("")) {
                        wordEdit.putString("onlySelect", "true");
                        wordEdit.commit();
                    }

                    String title = prefTitle.getText().toString().trim();

                    // Keeps the typed title under "title1" for onResume to put back on return.
                    if (!TextUtils.isEmpty(title) || !title.equals("Your Category Title")) {
                        wordEdit.putString("title1", title);
                        wordEdit.apply();
                    }

                    // The current picture is written to a fixed "tempImg.jpg" file and its path
                    // stored under "tempImg", so it can be shown again if no icon is chosen.
                    if (getImgPref.getDrawable() != null) {
                        ContextWrapper cw = new ContextWrapper(getApplicationContext());
                        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
                        File path = new File(directory, "tempImg" + ".jpg");
                        //check exists or not
                        if (!path.exists()) {
                            try {
                                FileOutputStream fos = new FileOutputStream(path);
                                Bitmap bitmap = ((BitmapDrawable) getImgPref.getDrawable()).getBitmap();
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                bitmap.setHasAlpha(true);
                                fos.flush();
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                FileOutputStream fos = new FileOutputStream(path);
                                Bitmap bitmap = ((BitmapDrawable) getImgPref.getDrawable()).getBitmap();
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                bitmap.setHasAlpha(true);
                                fos.flush();
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        wordEdit.putString("tempImg", path.toString());
                        wordEdit.commit();
                    }
                } else if (items[i].equals("Cancel")) {
                    dialogInterface.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_WRITE_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery();
            }
        } else if (requestCode == REQUEST_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, REQUEST_CAMERA);
            }
        }
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SharedPreferences imgPref = Preferred.this.getSharedPreferences("imgShared", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = imgPref.edit();
        if (resultCode == RESULT_OK) {
            if (requestCode == PICK_IMAGE) {
                // The gallery returns a content URI, which the view loads directly.
                imageUri = data.getData();
                getImgPref.setImageURI(imageUri);
                getImgPref.setBackground(getDrawable(R.drawable.bg_pref_img));
                getImgPref.setClipToOutline(true);
                getImgPref.setScaleType(ImageView.ScaleType.FIT_XY);
                getImgLayout.setVisibility(View.VISIBLE);
                imgLayout.setVisibility(View.GONE);
                editor.putString("gotImg", "yes");
                editor.commit();
            } else if (requestCode == REQUEST_CAMERA) {
                // With no output file given, the camera intent returns only a small preview bitmap
                // in the "data" extra.
                thumbnail = (Bitmap) data.getExtras().get("data");
                getImgPref.setImageBitmap(thumbnail);
                getImgPref.setBackground(getDrawable(R.drawable.bg_pref_img));
                getImgPref.setClipToOutline(true);
                getImgPref.setScaleType(ImageView.ScaleType.FIT_XY);
                getImgLayout.setVisibility(View.VISIBLE);
                imgLayout.setVisibility(View.GONE);
                editor.putString("gotImg", "yes");
                editor.commit();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences wordPref = this.getSharedPreferences("mySharedPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor wordEdit = wordPref.edit();
        String from = wordPref.getString("from", "");

        // when user clicks on title of main activity for editing list/category
        List<Drawable> dList = new ArrayList<>();
        dList.add(getDrawable(R.drawable.gradient1));
        dList.add(getDrawable(R.drawable.gradient2));
        dList.add(getDrawable(R.drawable.gradient3));
        dList.add(getDrawable(R.drawable.gradient4));
        dList.add(getDrawable(R.drawable.gradient5));
        dList.add(getDrawable(R.drawable.gradient6));
        dList.add(getDrawable(R.drawable.gradient7));
        dList.add(getDrawable(R.drawable.gradient8));
        dList.add(getDrawable(R.drawable.gradient9));
        dList.add(getDrawable(R.drawable.gradient10));
        dList.add(getDrawable(R.drawable.gradient1));
        dList.add(getDrawable(R.drawable.gradient2));
        dList.add(getDrawable(R.drawable.gradient3));
        dList.add(getDrawable(R.drawable.gradient4));
        dList.add(getDrawable(R.drawable.gradient5));
        dList.add(getDrawable(R.drawable.gradient6));
        dList.add(getDrawable(R.drawable.gradient7));
        dList.add(getDrawable(R.drawable.gradient8));
        dList.add(getDrawable(R.drawable.gradient9));
        dList.add(getDrawable(R.drawable.gradient10));
        dList.add(getDrawable(R.drawable.gradient1));
        dList.add(getDrawable(R.drawable.gradient2));
        dList.add(getDrawable(R.drawable.gradient3));
        dList.add(getDrawable(R.drawable.gradient4));
        dList.add(getDrawable(R.drawable.gradient5));
        dList.add(getDrawable(R.drawable.gradient6));
        dList.add(getDrawable(R.drawable.gradient7));
        dList.add(getDrawable(R.drawable.gradient8));
        dList.add(getDrawable(R.drawable.gradient9));
        dList.add(getDrawable(R.drawable.gradient10));
        dList.add(getDrawable(R.drawable.gradient1));
        dList.add(getDrawable(R.drawable.gradient2));
        dList.add(getDrawable(R.drawable.gradient3));
        dList.add(getDrawable(R.drawable.gradient4));
        dList.add(getDrawable(R.drawable.gradient5));
        dList.add(getDrawable(R.drawable.gradient6));
        dList.add(getDrawable(R.drawable.gradient7));
        dList.add(getDrawable(R.drawable.gradient8));
        dList.add(getDrawable(R.drawable.gradient9));
        dList.add(getDrawable(R.drawable.gradient10));

        // Edit session: fills the title, finds the picture path at the title's index in "images",
        // and switches the button to Update.
        if (from.equals("mainActivity")) {
            String titleName = wordPref.getString("titleName", "");
            prefTitle.setText(titleName);
            String imageList = wordPref.getString("images", "");
            JSONArray jsonArrayImages = new JSONArray();
            try {
                jsonArrayImages = new JSONArray(imageList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String title = wordPref.getString("titles", "");
            JSONArray titleArray = new JSONArray();
            try {
                titleArray = new JSONArray(title);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int i = 0; i < titleArray.length(); ++i) {
                try {
                    if (titleName.equals(titleArray.getString(i))) {
                        String s = jsonArrayImages.getString(i);
                        getImgPref.setImageDrawable(Drawable.createFromPath(s));
                        getImgPref.setClipToOutline(true);
                        // "mainPosition" is 1-based, so one is subtracted to index the gradient
                        // list.
                        int posPref = wordPref.getInt("mainPosition", 0);
                        getImgPref.setBackground(dList.get(posPref - 1));
                        getImgLayout.setVisibility(View.VISIBLE);
                        imgLayout.setVisibility(View.GONE);
                        // "from" is swapped for "isFrom", so this branch runs once while the edit
                        // session stays known to the icon-screen path.
                        wordEdit.putString("isFrom", "mainActivity");
                        wordEdit.remove("from");
                        wordEdit.apply();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            createPref.setText("Update");
        }
        // A non-zero "bg" is a 1-based background position, left when the user returns from the
        // icon screen with a chosen icon.
        int pos = wordPref.getInt("bg", 0);
        String title1 = wordPref.getString("title1", "");
        if (pos != 0) {
            // the below condition is for preserving the value on title when the user comes here from bg screen
            if (!title1.equals("")) {
                prefTitle.setText(title1);
                String word = wordPref.getString("word", "");
                if (!word.isEmpty()) {
                    try {
                        wordArray = new JSONArray(word);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                getImgLayout.setVisibility(View.VISIBLE);
                imgLayout.setVisibility(View.GONE);
                // The chosen icon arrives as a drawable resource id in the intent extra "img"; 0
                // is the default when it is absent.
                getImgPref.setImageResource(getIntent().getIntExtra("img", 0));
                getImgPref.setClipToOutline(true);
                getImgPref.setScaleType(ImageView.ScaleType.FIT_CENTER);
                getImgPref.setBackground(dList.get(pos - 1));
                // The one-shot keys are removed so a later resume does not apply them again.
                wordEdit.remove("bg");
                wordEdit.remove("title1");
                wordEdit.commit();
            } else {
                getImgLayout.setVisibility(View.VISIBLE);
                imgLayout.setVisibility(View.GONE);
                getImgPref.setImageResource(getIntent().getIntExtra("img", 0));
                getImgPref.setClipToOutline(true);
                getImgPref.setScaleType(ImageView.ScaleType.FIT_CENTER);
                getImgPref.setBackground(dList.get(pos - 1));
                wordEdit.remove("bg");
                wordEdit.commit();
            }
        } else if (!title1.equals("")) {
            prefTitle.setText(title1);
            String word = wordPref.getString("word", "");
            if (!word.isEmpty()) {
                try {
                    wordArray = new JSONArray(word);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            String tempImg = wordPref.getString("tempImg", "");
            if (!tempImg.equals("")) {
                getImgLayout.setVisibility(View.VISIBLE);
                imgLayout.setVisibility(View.GONE);
                getImgPref.setImageDrawable(Drawable.createFromPath(tempImg));
                getImgPref.setClipToOutline(true);
                getImgPref.setScaleType(ImageView.ScaleType.FIT_XY);
                // A fixed gradient stands in as background because no position was chosen.
                getImgPref.setBackground(getDrawable(R.drawable.gradient4));
            }
            wordEdit.remove("bg");
            wordEdit.remove("title1");
            wordEdit.commit();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        SharedPreferences wordPref = this.getSharedPreferences("mySharedPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor wordEdit = wordPref.edit();
        wordEdit.remove("titleName");
        wordEdit.remove("from");
        wordEdit.remove("mainPosition");
        wordEdit.remove("isFrom");
        wordEdit.remove("word");
        wordEdit.remove("pos1");
        wordEdit.remove("title1");
        wordEdit.remove("onlySelect");
        wordEdit.remove("tempImg");
        wordEdit.apply();
        SharedPreferences imgPref = Preferred.this.getSharedPreferences("imgShared", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = imgPref.edit();
        editor.remove("gotImg");
        editor.commit();
        Intent intent = new Intent(Preferred.this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        Preferred.this.finish();
    }

}
