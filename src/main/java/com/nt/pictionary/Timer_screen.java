/*
 * Shows one word at a time from a chosen list, lets the player step forward and back through that
 * list, and runs a countdown whose length is stored in preferences. onCreate picks the word source
 * from the intent. With a "from" extra, the words are a JSON array saved in SharedPreferences
 * under the "name" extra. Otherwise they are the "Name" field of each object in an asset file
 * built from the category and the stored difficulty. The current position is written back after
 * every step, so reopening the same list resumes there. Timer state lives in the start button's
 * text ("Start" or "Pause") and in whether start2 is visible, and every listener and lifecycle
 * callback reads those two to decide whether to cancel, resume or restart countDownTimer.
 */
package com.nt.pictionary;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;

import com.ironsource.mediationsdk.IronSource;
import com.nt.pictionary.Advertisement.Advertise;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity state is split between these fields and the "mySharedPref" preferences. The preference
 * keys read here are "time", "category" and "remainingTime", plus one position key per word list,
 * described at getContentIndex and combination.
 */
public class Timer_screen extends AppCompatActivity {
    ImageView back;
    Button start, start2, reset, previous, next;
    TextView timer, contentIndicator, categoryIndicator, indexIndicator, totalItems;
    /**
     * A new instance is created on every start, every resume from pause and in onResume while
     * running. It stays null until the first start. The cancel calls below are guarded by the
     * button-text and start2-visibility states that the start and pause paths set.
     */
    CountDownTimer countDownTimer;
    /**
     * Initial length of a round in milliseconds. The 120000 initial value only survives onCreate
     * when the stored "time" code is none of the five recognised ones.
     */
    long startTimervalue = 120000;
    /**
     * getContentIndex is the 0-based position in the list, as saved in preferences. getIndex is
     * the 1-based number shown in indexIndicator; for example, saved position 0 shows "1".
     */
    int getIndex, getContentIndex;
    ImageView timerIcon, dropDownIcon;
    LinearLayout timer_banner_layout;
    LinearLayout timerLayout;
    /**
     * In category mode this is both the asset file name and the preference key for the saved
     * position. For example, category "food" with difficulty "easy" gives "food_easy.json".
     */
    String categoryName, combination;

    /**
     * Filled only in category mode, from the asset file. It stays empty in "from" mode.
     */
    List<String> nameList = new ArrayList<>();

    /**
     * remainingTime is overwritten on every tick; start2 resumes from it and onPause saves it.
     * remainingTimeGet is that saved value read back in onResume.
     */
    long remainingTime, remainingTimeGet;
    /**
     * Number of words in whichever list this screen is showing.
     */
    int size;
    /**
     * Used only in "from" mode. It stays an empty array if the saved string does not parse.
     */
    JSONArray wordsArray = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_screen);
        // Lets the content lay out behind the system bars and keeps it from shifting when their
        // visibility changes.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        start = findViewById(R.id.startBtn);
        start2 = findViewById(R.id.startBtn2);
        reset = findViewById(R.id.resetBtn);
        previous = findViewById(R.id.previous_btn);
        next = findViewById(R.id.next_btn);
        back = findViewById(R.id.backBtn);
        timer = findViewById(R.id.timerTextView);
        contentIndicator = findViewById(R.id.content_indicator);
        categoryIndicator = findViewById(R.id.category_indicator);
        indexIndicator = findViewById(R.id.indexIndicator);
        totalItems = findViewById(R.id.totalItems);
        timerLayout = findViewById(R.id.timerLayout);
        timerIcon = findViewById(R.id.timerIcon);
        dropDownIcon = findViewById(R.id.dropDownIcon);
        timer_banner_layout = findViewById(R.id.timer_banner);

        // In onCreate, this editor is used only to rewrite an out-of-range saved position in the
        // "from" branch.
        SharedPreferences sharedPreferences = getSharedPreferences("mySharedPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The stored "time" value is a code: "30" means 30 seconds, and "1", "2", "3" and "5" mean
        // minutes. The same five-way mapping to milliseconds and display text is repeated in the
        // dialog, in every onFinish and in next, previous and reset, so a new duration has to be
        // added to each. An unrecognised code leaves startTimervalue at its field value and the
        // timer text as the layout set it.
        String time = sharedPreferences.getString("time", "1");
        if (time.equals("30")) {
            startTimervalue = 30000;
            timer.setText("00:30");
        } else if (time.equals("1")) {
            startTimervalue = 60000;
            timer.setText("01:00");
        } else if (time.equals("2")) {
            startTimervalue = 120000;
            timer.setText("02:00");
        } else if (time.equals("3")) {
            startTimervalue = 180000;
            timer.setText("03:00");
        } else if (time.equals("5")) {
            startTimervalue = 300000;
            timer.setText("05:00");
        }

        // "from" mode: the word list is a JSON array stored under the preference key given by the
        // "name" extra, and that same extra is shown as the category title.
        if (getIntent().getStringExtra("from") != null) {
            String data = getIntent().getStringExtra("name");
            categoryIndicator.setText(getIntent().getStringExtra("name"));
            FirebaseConstants.logCategorySelectedEvent(Timer_screen.this, "preferred", data);
            // With nothing saved, the default "" fails to parse. The exception is only logged,
            // wordsArray stays empty and size becomes 0.
            String dataGet = sharedPreferences.getString(data, "");

            try {
                wordsArray = new JSONArray(dataGet);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            size = wordsArray.length();
            totalItems.setText(String.valueOf(size));

            // The key data + "Length" holds the current 0-based position, not a count. The default
            // 0 starts at the first word.
            getContentIndex = sharedPreferences.getInt(data + "Length", 0);
            try {
                // A saved position past the end is pulled back to the last word and saved again.
                // For example, with 10 words and a saved 12, item 9 is shown and 9 is committed.
                // commit writes synchronously before onCreate continues.
                if (getContentIndex < size) {
                    contentIndicator.setText(wordsArray.getString(getContentIndex));
                } else {
                    contentIndicator.setText(wordsArray.getString(size - 1));
                    editor.putInt(data + "Length", size - 1);
                    editor.commit();
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

            // getContentIndex keeps the value read from preferences even when it was just clamped
            // above. That is why the next check caps the displayed number as well.
            getIndex = getContentIndex + 1;

            // Caps the shown number at size. Tracing the example above: saved 12 gives getIndex
            // 13, which is not below 10, so "10" is shown, matching the clamped last word. A saved
            // 9 gives getIndex 10 and also shows "10".
            if (getIndex < size) {
                indexIndicator.setText(String.valueOf(getIndex));
            } else {
                indexIndicator.setText(String.valueOf(size));
            }
        } else {
            // Category mode: "categoryName" forms the file name and preference key, while
            // "categoryName_v" is only the text shown. Difficulty comes from the "category"
            // preference, defaulting to "easy".
            categoryName = getIntent().getStringExtra("categoryName");
            String categoryValue = getIntent().getStringExtra("categoryName_v");
            categoryIndicator.setText(categoryValue);
            String difficulty = sharedPreferences.getString("category", "easy");

            FirebaseConstants.logCategorySelectedEvent(Timer_screen.this, difficulty, categoryValue);
            // This one category reads its words from the animal file. For example, difficulty
            // "hard" gives "animal_hard.json".
            if (categoryName.equals("person_place_animal")) {
                combination = "animal_" + difficulty + ".json";
            } else {
                combination = categoryName + "_" + difficulty + ".json";
            }

            JSONArray jsonArray = new JSONArray();
            // loadJSONFromAssets opens the file named by combination, so combination must be
            // assigned before this call.
            String json = loadJSONFromAssets();
            try {
                jsonArray = new JSONArray(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Each element must be an object with a "Name" string. Elements that fail are logged
            // and skipped, so nameList can be shorter than jsonArray.
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObjectMain = jsonArray.getJSONObject(i);
                    String names = jsonObjectMain.getString("Name");
                    nameList.add(names);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Log.d("list", "onCreate: list: " + nameList);


            // The position key is the file name itself, so each category and difficulty pair
            // remembers its own position.
            getContentIndex = sharedPreferences.getInt(combination, 0);

            size = nameList.size();
            totalItems.setText(String.valueOf(nameList.size()));
            // Unlike the "from" branch, the saved index is used as it stands here, so it must lie
            // within 0 to size - 1.
            contentIndicator.setText(nameList.get(getContentIndex));
            getIndex = getContentIndex + 1;

            // The number is only set while getIndex is at most the list size; otherwise
            // indexIndicator keeps its layout text.
            if (!(getIndex > nameList.size())) {
                indexIndicator.setText(String.valueOf(getIndex));
            }

        }


        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startClickListener();
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetClickListener();
            }
        });

        // JSONException comes from wordsArray.getString in "from" mode and is only logged here,
        // leaving the screen as it was at that point.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    nextClickListener();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    previousClickListener();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


        // Starts MainActivity explicitly and then finishes this screen, using the same slide
        // animation as the system back path.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Timer_screen.this, MainActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                finish();
            }
        });

        // Purchased users get the duration picker. Everyone else gets the premium dialog, with
        // PlaceValue set to this screen's timer label first.
        dropDownIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Advertise.isPurchased(Timer_screen.this)) {
                    // A paused round (start2 visible) is ended here and its text reset. This
                    // branch sets the button text to "Start", so the following "Pause" check
                    // cannot cancel the same timer a second time. startTimervalue is not changed
                    // here, so a round started after dismissing the dialog without a choice runs
                    // the previous length.
                    if (start2.getVisibility() == View.VISIBLE) {
                        start2.setVisibility(View.GONE);
                        start.setVisibility(View.VISIBLE);
                        start.setText("Start");
                        countDownTimer.cancel();

                        SharedPreferences sharedPreferences = getSharedPreferences("mySharedPref", Context.MODE_PRIVATE);
                        String time = sharedPreferences.getString("time", "1");
                        if (time.equals("30")) {

                            timer.setText("00:30");
                        } else if (time.equals("1")) {

                            timer.setText("01:00");
                        } else if (time.equals("2")) {

                            timer.setText("02:00");
                        } else if (time.equals("3")) {

                            timer.setText("03:00");
                        } else if (time.equals("5")) {

                            timer.setText("05:00");
                        }
                    }
                    // A running round is stopped and its display reset before the picker opens.
                    // The new duration therefore only applies from the next press of Start.
                    if (start.getText().toString().equals("Pause")) {
                        countDownTimer.cancel();
                        start.setText("Start");
                        SharedPreferences sharedPreferences = getSharedPreferences("mySharedPref", Context.MODE_PRIVATE);
                        String time = sharedPreferences.getString("time", "1");
                        if (time.equals("30")) {

                            timer.setText("00:30");
                        } else if (time.equals("1")) {

                            timer.setText("01:00");
                        } else if (time.equals("2")) {

                            timer.setText("02:00");
                        } else if (time.equals("3")) {

                            timer.setText("03:00");
                        } else if (time.equals("5")) {

                            timer.setText("05:00");
                        }
                    }
                    SharedPreferences sharedPreferences = getSharedPreferences("mySharedPref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();

                    AlertDialog.Builder builder = new AlertDialog.Builder(Timer_screen.this);

                    ViewGroup viewGroup = findViewById(android.R.id.content);

                    // The content view is passed only as the layout-params parent, with
                    // attachToRoot false. The dialog's own setView attaches the inflated layout.
                    View dialoglayout = LayoutInflater.from(view.getContext()).inflate(R.layout.custom_popup_timer, viewGroup, false);

                    builder.setView(dialoglayout);
                    final AlertDialog alertDialog = builder.create();
                    // Makes the dialog window's background transparent, so only the backgrounds
                    // defined in custom_popup_timer are visible.
                    alertDialog.getWindow().getDecorView().setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    alertDialog.show();

                    Button time30Button = alertDialog.findViewById(R.id.time30);
                    Button time1Button = alertDialog.findViewById(R.id.time1);
                    Button time2Button = alertDialog.findViewById(R.id.time2);
                    Button time3Button = alertDialog.findViewById(R.id.time3);
                    Button time5Button = alertDialog.findViewById(R.id.time5);

                    // The currently stored code is highlighted with a yellow background and red
                    // text, and the other four get a white background and white text. An
                    // unrecognised code leaves all five with their layout styling.
                    String timeSelected = sharedPreferences.getString("time", "1");
                    if (timeSelected.equals("30")) {
                        time30Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.yellow_background));
                        time1Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.white_background));
                        time2Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.white_background));
                        time3Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.white_background));
                        time5Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.white_background));

                        time30Button.setTextColor(getResources().getColor(R.color.red));
                        time1Button.setTextColor(getResources().getColor(R.color.white));
                        time2Button.setTextColor(getResources().getColor(R.color.white));
                        time3Button.setTextColor(getResources().getColor(R.color.white));
                        time5Button.setTextColor(getResources().getColor(R.color.white));


                    } else if (timeSelected.equals("1")) {
                        time30Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.white_background));
                        time1Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.yellow_background));
                        time2Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.white_background));
                        time3Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.white_background));
                        time5Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.white_background));

                        time30Button.setTextColor(getResources().getColor(R.color.white));
                        time1Button.setTextColor(getResources().getColor(R.color.red));
                        time2Button.setTextColor(getResources().getColor(R.color.white));
                        time3Button.setTextColor(getResources().getColor(R.color.white));
                        time5Button.setTextColor(getResources().getColor(R.color.white));

                    } else if (timeSelected.equals("2")) {
                        time30Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.white_background));
                        time1Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.white_background));
                        time2Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.yellow_background));
                        time3Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.white_background));
                        time5Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.white_background));

                        time30Button.setTextColor(getResources().getColor(R.color.white));
                        time1Button.setTextColor(getResources().getColor(R.color.white));
                        time2Button.setTextColor(getResources().getColor(R.color.red));
                        time3Button.setTextColor(getResources().getColor(R.color.white));
                        time5Button.setTextColor(getResources().getColor(R.color.white));

                    } else if (timeSelected.equals("3")) {
                        time30Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.white_background));
                        time1Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.white_background));
                        time2Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.white_background));
                        time3Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.yellow_background));
                        time5Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.white_background));

                        time30Button.setTextColor(getResources().getColor(R.color.white));
                        time1Button.setTextColor(getResources().getColor(R.color.white));
                        time2Button.setTextColor(getResources().getColor(R.color.white));
                        time3Button.setTextColor(getResources().getColor(R.color.red));
                        time5Button.setTextColor(getResources().getColor(R.color.white));

                    } else if (timeSelected.equals("5")) {
                        time30Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.white_background));
                        time1Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.white_background));
                        time2Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.white_background));
                        time3Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.white_background));
                        time5Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.yellow_background));


                        time30Button.setTextColor(getResources().getColor(R.color.white));
                        time1Button.setTextColor(getResources().getColor(R.color.white));
                        time2Button.setTextColor(getResources().getColor(R.color.white));
                        time3Button.setTextColor(getResources().getColor(R.color.white));
                        time5Button.setTextColor(getResources().getColor(R.color.red));

                    }


                    // Each choice updates the in-memory length, the display and the persisted
                    // code, then closes the dialog. The persisted code is what onFinish, next,
                    // previous and reset read later, so the millisecond value and the code here
                    // must match the table in onCreate.
                    time30Button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startTimervalue = 30000;
                            timer.setText("00:30");
                            editor.putString("time", "30");
                            editor.apply();
                            alertDialog.dismiss();

                        }
                    });

                    time1Button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startTimervalue = 60000;
                            timer.setText("01:00");
                            editor.putString("time", "1");
                            editor.apply();
                            alertDialog.dismiss();

                        }
                    });

                    time2Button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startTimervalue = 120000;
                            timer.setText("02:00");
                            editor.putString("time", "2");
                            editor.apply();
                            alertDialog.dismiss();

                        }
                    });

                    time3Button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startTimervalue = 180000;
                            timer.setText("03:00");
                            editor.putString("time", "3");
                            editor.apply();
                            alertDialog.dismiss();
                        }
                    });

                    time5Button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startTimervalue = 300000;
                            timer.setText("05:00");
                            editor.putString("time", "5");
                            editor.apply();
                            alertDialog.dismiss();
                        }
                    });
                } else {
                    FirebaseConstants.PlaceValue = "timer_screen_timer_dialog";
                    Advertise.showPremiumDialog(Timer_screen.this);
                }
            }
        });


    }

    /**
     * Reads the whole asset named by combination and decodes it as UTF-8. The buffer is sized from
     * available() and filled by a single read call. Any IOException is logged and null is
     * returned. The local size shadows the field of the same name, so the field is untouched.
     */
    public String loadJSONFromAssets() {
        String json = null;
        try {
            InputStream inputStream = getApplicationContext().getAssets().open(combination);
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }


    /////Timer Start Stop Click Listners/////
    public void startClickListener() {

        // The button text doubles as the state flag: "Start" means idle, and "Pause" means a timer
        // is running. The countdown ticks every 1000 ms from the full startTimervalue.
        if (start.getText().toString().equals("Start")) {
            start.setText("Pause");
            countDownTimer = new CountDownTimer(startTimervalue, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    NumberFormat format = new DecimalFormat("00");
                    // For example, 125000 ms gives m = 125000 / 60000 % 60 = 2 and s = 125 % 60 =
                    // 5, shown as "02:05". The durations here are at most five minutes, so the
                    // minute modulo never wraps.
                    long m = (millisUntilFinished / (60 * 1000)) % 60;
                    long s = (millisUntilFinished / 1000) % 60;
                    timer.setText(format.format(m) + ":" + format.format(s));
                    remainingTime = millisUntilFinished;
                }

                @Override
                public void onFinish() {
                    // The full-length text is restored for the stored code and the button returns
                    // to "Start". startTimervalue is left as it is, so the next round runs the
                    // same length.
                    SharedPreferences sharedPreferences = getSharedPreferences("mySharedPref", Context.MODE_PRIVATE);
                    String time = sharedPreferences.getString("time", "1");
                    if (time.equals("30")) {

                        timer.setText("00:30");
                    } else if (time.equals("1")) {

                        timer.setText("01:00");
                    } else if (time.equals("2")) {

                        timer.setText("02:00");
                    } else if (time.equals("3")) {

                        timer.setText("03:00");
                    } else if (time.equals("5")) {

                        timer.setText("05:00");
                    }

                    start.setText("Start");
                }
            }.start();

        } else if (start.getText().toString().equals("Pause")) {
            // Pausing hides start and shows start2 as the resume control. start's text is reset to
            // "Start" while it is hidden, and start2's listener is registered again on every
            // pause.
            countDownTimer.cancel();

            start.setVisibility(View.GONE);
            start.setText("Start");
            start2.setVisibility(View.VISIBLE);
            start2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Resumes from the value of the last tick, so the time between that tick and
                    // the pause is counted again, which is under one second.
                    countDownTimer = new CountDownTimer(remainingTime, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            NumberFormat format = new DecimalFormat("00");
                            long m = (millisUntilFinished / (60 * 1000)) % 60;
                            long s = (millisUntilFinished / 1000) % 60;
                            timer.setText(format.format(m) + ":" + format.format(s));
                            remainingTime = millisUntilFinished;

                        }

                        @Override
                        public void onFinish() {
                            SharedPreferences sharedPreferences = getSharedPreferences("mySharedPref", Context.MODE_PRIVATE);
                            String time = sharedPreferences.getString("time", "1");
                            if (time.equals("30")) {

                                timer.setText("00:30");
                            } else if (time.equals("1")) {

                                timer.setText("01:00");
                            } else if (time.equals("2")) {

                                timer.setText("02:00");
                            } else if (time.equals("3")) {

                                timer.setText("03:00");
                            } else if (time.equals("5")) {

                                timer.setText("05:00");
                            }
                            start.setText("Start");
                        }
                    }.start();
                    // start comes back reading "Pause", so the next press of start takes the pause
                    // branch above and cancels this resumed timer.
                    start2.setVisibility(View.GONE);
                    start.setVisibility(View.VISIBLE);
                    start.setText("Pause");

                }
            });
        }
    }


    /////Previous and Next Listners/////

    public void nextClickListener() throws JSONException {
        // The duration code is read once here for the timer reset at the end of this method.
        SharedPreferences sharedPreferences = getSharedPreferences("mySharedPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String time = sharedPreferences.getString("time", "1");


        // In "from" mode, stepping is limited to purchased users. Others see the premium dialog
        // and the list does not move.
        if (getIntent().getStringExtra("from") != null) {
            if (Advertise.isPurchased(Timer_screen.this)) {
                String data = getIntent().getStringExtra("name");
                // The position is re-read from preferences rather than taken from the field, so
                // the stored value is the one that counts. For example, with stored 4 and 10
                // words, item 5 is shown, the indicator reads "6" and 5 is saved. At stored 9, the
                // next index 10 is not below 10 and nothing changes.
                getContentIndex = sharedPreferences.getInt(data + "Length", 0);
                int getContentIndexNext = getContentIndex + 1;
                int getIndexupdated = getContentIndex + 2;

                if (getContentIndexNext < wordsArray.length()) {
                    contentIndicator.setText(wordsArray.getString(getContentIndexNext));
                    indexIndicator.setText(String.valueOf(getIndexupdated));
                    editor.putInt(data + "Length", getContentIndexNext);
                    editor.apply();

                    next.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.black_background));
                    previous.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.white_background));

                }
            } else {
                FirebaseConstants.PlaceValue = "timer_screen_preferred_dialog";
                Advertise.showPremiumDialog(Timer_screen.this);
            }
        } else {
            // This static counter is also bumped by previousClickListener, so presses of either
            // button add to the same count. On every tenth press, a rated app gets an
            // advertisement; an unrated one gets the rate dialog when RATE_COUNTER is 1 and an
            // advertisement otherwise. "from" mode never touches the counter.
            SplashScreen.INTERSTITIAL_ADVERTISEMENT_COUNTER++;
            if ((SplashScreen.INTERSTITIAL_ADVERTISEMENT_COUNTER % 10 == 0)) {
                if (Advertise.isAppRated(Timer_screen.this)) {
                    Advertise.loadAdvertisement(Timer_screen.this);
                } else if (SplashScreen.RATE_COUNTER == 1) {
                    Advertise.showRateDialogue(Timer_screen.this);
                } else {
                    Advertise.loadAdvertisement(Timer_screen.this);
                }
            }

            // Same stepping as the "from" branch, using nameList and the combination key. At the
            // last word the display and the saved position stay as they are.
            getContentIndex = sharedPreferences.getInt(combination, 0);
            int getContentIndexNext = getContentIndex + 1;
            int getIndexupdated = getContentIndex + 2;

            if (getContentIndexNext < nameList.size()) {
                contentIndicator.setText(nameList.get(getContentIndexNext));
                indexIndicator.setText(String.valueOf(getIndexupdated));
                editor.putInt(combination, getContentIndexNext);
                editor.apply();

                next.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.black_background));
                previous.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.white_background));

            }
        }

        // This timer handling runs even when the index did not move or the premium dialog was
        // shown. A paused round goes back to idle at the full stored length.
        if (start2.getVisibility() == View.VISIBLE) {
            start2.setVisibility(View.GONE);
            start.setVisibility(View.VISIBLE);
            start.setText("Start");
            countDownTimer.cancel();
            if (time.equals("30")) {
                startTimervalue = 30000;
                timer.setText("00:30");
            } else if (time.equals("1")) {
                startTimervalue = 60000;
                timer.setText("01:00");
            } else if (time.equals("2")) {
                startTimervalue = 120000;
                timer.setText("02:00");
            } else if (time.equals("3")) {
                startTimervalue = 180000;
                timer.setText("03:00");
            } else if (time.equals("5")) {
                startTimervalue = 300000;
                timer.setText("05:00");
            }
        } else if (start.getText().toString().equals("Pause")) {
            countDownTimer.cancel();
            start.setText("Start");
            // A running round starts over from the selected duration: startClickListener builds
            // a new timer from startTimervalue, set below. The text shows until the first tick.
            if (time.equals("30")) {
                startTimervalue = 30000;
                timer.setText("00:30");
            } else if (time.equals("1")) {
                startTimervalue = 60000;
                timer.setText("01:00");
            } else if (time.equals("2")) {
                startTimervalue = 120000;
                timer.setText("02:00");
            } else if (time.equals("3")) {
                startTimervalue = 180000;
                timer.setText("03:00");
            } else if (time.equals("5")) {
                startTimervalue = 300000;
                timer.setText("05:00");
            }
            // The button text was set to "Start" just above, so this call takes its start branch
            // and begins a full-length round. Calling it while the text still read "Pause" would
            // pause instead.
            startClickListener();

        }
    }

    private void previousClickListener() throws JSONException {

        SharedPreferences sharedPreferences = getSharedPreferences("mySharedPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String time = sharedPreferences.getString("time", "1");
        if (getIntent().getStringExtra("from") != null) {
            if (Advertise.isPurchased(Timer_screen.this)) {
                String data = getIntent().getStringExtra("name");
                // For example, with stored 3 the next index is 2 and the indicator shows "3",
                // because the old 0-based index equals the new 1-based number. At stored 0, the
                // result -1 fails the check and nothing changes.
                getContentIndex = sharedPreferences.getInt(data + "Length", 0);
                int getContentIndexPrevious = getContentIndex - 1;

                if (getContentIndexPrevious >= 0) {
                    contentIndicator.setText(wordsArray.getString(getContentIndexPrevious));
                    indexIndicator.setText(String.valueOf(getContentIndex));
                    editor.putInt(data + "Length", getContentIndexPrevious);
                    editor.apply();

                    next.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.white_background));
                    previous.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.black_background));

                }
            } else {
                FirebaseConstants.PlaceValue = "timer_screen_preferred_dialog";
                Advertise.showPremiumDialog(Timer_screen.this);
            }
        } else {
            // Same counter and thresholds as in nextClickListener.
            SplashScreen.INTERSTITIAL_ADVERTISEMENT_COUNTER++;
            if ((SplashScreen.INTERSTITIAL_ADVERTISEMENT_COUNTER % 10 == 0)) {
                if (Advertise.isAppRated(Timer_screen.this)) {
                    Advertise.loadAdvertisement(Timer_screen.this);
                } else if (SplashScreen.RATE_COUNTER == 1) {
                    Advertise.showRateDialogue(Timer_screen.this);
                } else {
                    Advertise.loadAdvertisement(Timer_screen.this);
                }
            }

            getContentIndex = sharedPreferences.getInt(combination, 0);
            int getContentIndexPrevious = getContentIndex - 1;

            if (getContentIndexPrevious >= 0) {
                contentIndicator.setText(nameList.get(getContentIndexPrevious));
                indexIndicator.setText(String.valueOf(getContentIndex));
                editor.putInt(combination, getContentIndexPrevious);
                editor.apply();

                next.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.white_background));
                previous.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.black_background));

            }
        }

        // Same timer handling as at the end of nextClickListener: a paused round goes back to
        // idle, and a running one restarts at full length.
        if (start2.getVisibility() == View.VISIBLE) {
            start2.setVisibility(View.GONE);
            start.setVisibility(View.VISIBLE);
            start.setText("Start");
            countDownTimer.cancel();
            if (time.equals("30")) {
                startTimervalue = 30000;
                timer.setText("00:30");
            } else if (time.equals("1")) {
                startTimervalue = 60000;
                timer.setText("01:00");
            } else if (time.equals("2")) {
                startTimervalue = 120000;
                timer.setText("02:00");
            } else if (time.equals("3")) {
                startTimervalue = 180000;
                timer.setText("03:00");
            } else if (time.equals("5")) {
                startTimervalue = 300000;
                timer.setText("05:00");
            }
        } else if (start.getText().toString().equals("Pause")) {
            countDownTimer.cancel();
            start.setText("Start");
            // As in nextClickListener, a new timer starts from the selected duration set below.
            if (time.equals("30")) {
                startTimervalue = 30000;
                timer.setText("00:30");
            } else if (time.equals("1")) {
                startTimervalue = 60000;
                timer.setText("01:00");
            } else if (time.equals("2")) {
                startTimervalue = 120000;
                timer.setText("02:00");
            } else if (time.equals("3")) {
                startTimervalue = 180000;
                timer.setText("03:00");
            } else if (time.equals("5")) {
                startTimervalue = 300000;
                timer.setText("05:00");
            }
            startClickListener();
        }

    }


    /////Timer Refresh Button Listener/////
    public void resetClickListener() {
        // Brings a paused or running round back to idle at the full stored length without starting
        // it again. When already idle, neither branch applies and nothing changes.
        SharedPreferences sharedPreferences = getSharedPreferences("mySharedPref", Context.MODE_PRIVATE);
        String time = sharedPreferences.getString("time", "1");
        if (start2.getVisibility() == View.VISIBLE) {
            start2.setVisibility(View.GONE);
            start.setVisibility(View.VISIBLE);
            countDownTimer.cancel();
            start.setText("Start");
            if (time.equals("30")) {
                startTimervalue = 30000;
                timer.setText("00:30");
            } else if (time.equals("1")) {
                startTimervalue = 60000;
                timer.setText("01:00");
            } else if (time.equals("2")) {
                startTimervalue = 120000;
                timer.setText("02:00");
            } else if (time.equals("3")) {
                startTimervalue = 180000;
                timer.setText("03:00");
            } else if (time.equals("5")) {
                startTimervalue = 300000;
                timer.setText("05:00");
            }
        } else if (start.getText().toString().equals("Pause")) {
            // A running round is cancelled in place. start stays visible and only its text changes
            // back to "Start".
            countDownTimer.cancel();
            start.setText("Start");
            if (time.equals("30")) {
                startTimervalue = 30000;
                timer.setText("00:30");
            } else if (time.equals("1")) {
                startTimervalue = 60000;
                timer.setText("01:00");
            } else if (time.equals("2")) {
                startTimervalue = 120000;
                timer.setText("02:00");
            } else if (time.equals("3")) {
                startTimervalue = 180000;
                timer.setText("03:00");
            } else if (time.equals("5")) {
                startTimervalue = 300000;
                timer.setText("05:00");
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the lifecycle event to the IronSource SDK.
        IronSource.onPause(this);
        // Only a running round is cancelled and saved. The button keeps reading "Pause", which is
        // how onResume knows to restart it. A paused round needs nothing saved, because
        // remainingTime is still in the field for start2.
        if (start.getText().toString().equals("Pause")) {
            countDownTimer.cancel();
            SharedPreferences sharedPreferences = getSharedPreferences("mySharedPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong("remainingTime", remainingTime);
            editor.apply();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
        // Purchased users get the down arrow and a hidden banner layout. Banner_Advertisement is
        // still called with that layout for every user.
        if (Advertise.isPurchased(Timer_screen.this)) {
            dropDownIcon.setImageResource(R.mipmap.down_arrow);
            timer_banner_layout.setVisibility(View.GONE);
        }
        Advertise.Banner_Advertisement(Timer_screen.this, timer_banner_layout);

        SharedPreferences sharedPreferences = getSharedPreferences("mySharedPref", Context.MODE_PRIVATE);
        // Falls back to 0 when no value has been saved.
        remainingTimeGet = sharedPreferences.getLong("remainingTime", 0);
        // Restarts the round that onPause cancelled, from the last tick value saved there.
        // onFinish reuses the preferences instance captured from this method.
        if (start.getText().toString().equals("Pause")) {
            countDownTimer = new CountDownTimer(remainingTimeGet, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    NumberFormat format = new DecimalFormat("00");
                    long m = (millisUntilFinished / (60 * 1000)) % 60;
                    long s = (millisUntilFinished / 1000) % 60;
                    timer.setText(format.format(m) + ":" + format.format(s));
                    remainingTime = millisUntilFinished;
                }

                @Override
                public void onFinish() {
                    String time = sharedPreferences.getString("time", "1");
                    if (time.equals("30")) {

                        timer.setText("00:30");
                    } else if (time.equals("1")) {

                        timer.setText("01:00");
                    } else if (time.equals("2")) {

                        timer.setText("02:00");
                    } else if (time.equals("3")) {

                        timer.setText("03:00");
                    } else if (time.equals("5")) {

                        timer.setText("05:00");
                    }
                    start.setText("Start");
                }
            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the banner handled by Advertise when this screen is destroyed.
        Advertise.DestroyBanner();
    }

    @Override
    public void onBackPressed() {
        // Unlike the back icon, this starts no new MainActivity; it leaves by the normal back path
        // and then applies the same slide animation.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        finish();
    }
}
