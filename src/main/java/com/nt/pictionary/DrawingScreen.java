package com.nt.pictionary;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Path;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ironsource.mediationsdk.IronSource;
import com.nt.pictionary.Advertisement.Advertise;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class DrawingScreen extends AppCompatActivity {

    ConstraintLayout drawLayout;
    ImageView pencil, erase, resetDrawing, back,dropDown;
    Button start1, reset, start2;
    LinearLayout timerLayout;
    /**
     * Countdown length in milliseconds. It is used only when the saved "time" key matches none of
     * the known values.
     */
    long startTimervalue = 120000;
    CountDownTimer countDownTimer;
    long remainingTime,remainingTimeGet;
    LinearLayout draw_banner_layout;
    TextView timer;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // lay out the content behind the system bars
        setContentView(R.layout.activity_drawing_screen);
        // Lets the layout extend under the system bars while keeping its insets stable when bars
        // show or hide.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        //Initializes the buttons
        pencil = findViewById(R.id.pencilDraw);
        erase = findViewById(R.id.eraseDraw);
        resetDrawing = findViewById(R.id.resetDraw);
        start1 = findViewById(R.id.startBtnDraw);
        start2=findViewById(R.id.startBtn2Draw);
        reset = findViewById(R.id.resetBtnDraw);
        timer = findViewById(R.id.timerTextViewDraw);
        timerLayout = findViewById(R.id.timerLayoutDraw);
        back = findViewById(R.id.backBtnDraw);
        drawLayout = findViewById(R.id.drawLayout);
        dropDown=findViewById(R.id.dropdown_draw);
        draw_banner_layout=findViewById(R.id.draw_banner);

        // Reads the saved duration so the timer shows it before the first Start.
        final SharedPreferences sharedPreferences = getSharedPreferences("mySharedPref",MODE_PRIVATE);
        // The "time" key holds "30" for thirty seconds, or "1", "2", "3" or "5" for minutes. It
        // defaults to "1", meaning 60000 ms. Any other stored value leaves startTimervalue at
        // 120000 and the timer text as the layout set it.
        String val=sharedPreferences.getString("time","1");
        if(val.equals("30")){
            startTimervalue=30000L;
            timer.setText("00:30");
        }
        else if(val.equals("1")){
            startTimervalue=60000L;
            timer.setText("01:00");
        }
        else if(val.equals("2")){
            startTimervalue=120000L;
            timer.setText("02:00");
        }
        else if(val.equals("3")){
            startTimervalue=180000L;
            timer.setText("03:00");
        }
        else if(val.equals("5")){
            startTimervalue=300000L;
            timer.setText("05:00");
        }

        //If pencil is clicked
        pencil.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                pencil.setForeground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.black_background));
                erase.setForeground(null);
                resetDrawing.setForeground(null);
                // Pencil strokes are drawn in white, so they show on the dark board. currentColor
                // then passes the same color to DrawDisplay and starts a new path.
                DrawDisplay.paint.setColor(Color.WHITE);
                currentColor(DrawDisplay.paint.getColor());
            }
        });

        //If reset is clicked
        resetDrawing.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                pencil.setForeground(null);
                erase.setForeground(null);
                resetDrawing.setForeground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.black_background));

                // Clears all stored strokes and their colors, then the current path, so the
                // drawing area is emptied.
                DrawDisplay.colorList.clear();
                DrawDisplay.pathList.clear();
                DrawDisplay.path.reset();

                // After a reset the paint is transparent, so nothing visible is drawn until pencil
                // or eraser is chosen again.
                DrawDisplay.paint.setColor(getResources().getColor(android.R.color.transparent));
                currentColor(DrawDisplay.paint.getColor());
            }
        });


        //If eraser is clicked
        erase.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                pencil.setForeground(null);
                erase.setForeground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.black_background));
                resetDrawing.setForeground(null);
                // The eraser does not remove strokes. It draws with R.color.drawBlack.
                DrawDisplay.paint.setColor(getResources().getColor(R.color.drawBlack));
                currentColor(DrawDisplay.paint.getColor());
            }
        });

        //If the back button is clicked
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DrawingScreen.this, MainActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_left,R.anim.slide_to_right);
                // The DrawDisplay lists and path are static and outlive this activity. They are
                // cleared on leaving, so the next DrawingScreen starts blank.
                DrawDisplay.colorList.clear();
                DrawDisplay. pathList.clear();
                DrawDisplay.path.reset();
                finish();
            }
        });

        //If start is clicked
        start1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    startClickListener();
            }
        });

        //If reset is clicked
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetClickListener();
            }
        });

        // The timer picker is available only to purchased users. Other users are shown the premium
        // dialog instead.
        dropDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //checking purchase status
               if(Advertise.isPurchased(DrawingScreen.this)){
                   // showing custom alert dialog_box
                   if(start2.getVisibility()==View.VISIBLE){
                       // When the picker opens, a paused countdown is abandoned and the display
                       // resets. A new duration can then only take effect on the next Start.
                       start2.setVisibility(View.GONE);
                       start1.setVisibility(View.VISIBLE);
                       start1.setText("Start");
                       countDownTimer.cancel();
                       final SharedPreferences sharedPreferences = getSharedPreferences("mySharedPref",MODE_PRIVATE);
                       String val=sharedPreferences.getString("time","1");
                       if(val.equals("30")){
                           timer.setText("00:30");
                       }
                       else if(val.equals("1")){
                           timer.setText("01:00");
                       }
                       else if(val.equals("2")){
                           timer.setText("02:00");
                       }
                       else if(val.equals("3")){
                           timer.setText("03:00");
                       }
                       else if(val.equals("5")){
                           timer.setText("05:00");
                       }
                   }
                   // After the block above, start1 always reads "Start", so this branch runs only
                   // for a countdown that is currently running.
                   if(start1.getText().toString().equals("Pause")) {
                       countDownTimer.cancel();
                       start1.setText("Start");
                       final SharedPreferences sharedPreferences = getSharedPreferences("mySharedPref",MODE_PRIVATE);
                       String val=sharedPreferences.getString("time","1");
                       if(val.equals("30")){
                           timer.setText("00:30");
                       }
                       else if(val.equals("1")){
                           timer.setText("01:00");
                       }
                       else if(val.equals("2")){
                           timer.setText("02:00");
                       }
                       else if(val.equals("3")){
                           timer.setText("03:00");
                       }
                       else if(val.equals("5")){
                           timer.setText("05:00");
                       }
                   }
                   final SharedPreferences sharedPreferences = getSharedPreferences("mySharedPref",MODE_PRIVATE);
                   final SharedPreferences.Editor editor=sharedPreferences.edit();
                   AlertDialog.Builder builder = new AlertDialog.Builder(DrawingScreen.this);
                   ViewGroup viewGroup = findViewById(android.R.id.content);
                   View dialogView = LayoutInflater.from(v.getContext()).inflate(R.layout.custom_popup_timer, viewGroup, false);
                   builder.setView(dialogView);
                   final AlertDialog alertDialog = builder.create();
                   // A transparent window background lets the custom popup layout's own shape show
                   // instead of the default dialog frame.
                   alertDialog.getWindow().getDecorView().setBackgroundColor(getResources().getColor(android.R.color.transparent));
                   alertDialog.show();

                   // The dialog's views are looked up only after show(), because that call
                   // installs the inflated content.
                   Button time30Button = alertDialog.findViewById(R.id.time30);
                   Button time1Button = alertDialog.findViewById(R.id.time1);
                   Button time2Button = alertDialog.findViewById(R.id.time2);
                   Button time3Button = alertDialog.findViewById(R.id.time3);
                   Button time5Button = alertDialog.findViewById(R.id.time5);
                   // The saved choice gets the yellow background and red text. All other choices
                   // get white on white background. A value outside the known keys leaves all five
                   // buttons as the layout styled them.
                   String time=sharedPreferences.getString("time","1");
                   if(time.equals("30")){
                       time30Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.yellow_background));
                       time1Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                       time2Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                       time3Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                       time5Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));

                       time30Button.setTextColor(getResources().getColor(R.color.red));
                       time1Button.setTextColor(getResources().getColor(R.color.white));
                       time2Button.setTextColor(getResources().getColor(R.color.white));
                       time3Button.setTextColor(getResources().getColor(R.color.white));
                       time5Button.setTextColor(getResources().getColor(R.color.white));
                   }
                   else if(time.equals("1")){
                       time30Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                       time1Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.yellow_background));
                       time2Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                       time3Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                       time5Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));

                       time30Button.setTextColor(getResources().getColor(R.color.white));
                       time1Button.setTextColor(getResources().getColor(R.color.red));
                       time2Button.setTextColor(getResources().getColor(R.color.white));
                       time3Button.setTextColor(getResources().getColor(R.color.white));
                       time5Button.setTextColor(getResources().getColor(R.color.white));
                   }
                   else if(time.equals("2")){
                       time30Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                       time1Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                       time2Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.yellow_background));
                       time3Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                       time5Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));

                       time30Button.setTextColor(getResources().getColor(R.color.white));
                       time1Button.setTextColor(getResources().getColor(R.color.white));
                       time2Button.setTextColor(getResources().getColor(R.color.red));
                       time3Button.setTextColor(getResources().getColor(R.color.white));
                       time5Button.setTextColor(getResources().getColor(R.color.white));

                   }
                   else if(time.equals("3")){
                       time30Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                       time1Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                       time2Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                       time3Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.yellow_background));
                       time5Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));

                       time30Button.setTextColor(getResources().getColor(R.color.white));
                       time1Button.setTextColor(getResources().getColor(R.color.white));
                       time2Button.setTextColor(getResources().getColor(R.color.white));
                       time3Button.setTextColor(getResources().getColor(R.color.red));
                       time5Button.setTextColor(getResources().getColor(R.color.white));

                   }
                   else if(time.equals("5")){
                       time30Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                       time1Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                       time2Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                       time3Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                       time5Button.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.yellow_background));

                       time30Button.setTextColor(getResources().getColor(R.color.white));
                       time1Button.setTextColor(getResources().getColor(R.color.white));
                       time2Button.setTextColor(getResources().getColor(R.color.white));
                       time3Button.setTextColor(getResources().getColor(R.color.white));
                       time5Button.setTextColor(getResources().getColor(R.color.red));
                   }

                   // Each choice updates the in-memory duration, the display and the stored key
                   // together. This keeps the next Start, onFinish and reset consistent. apply()
                   // writes in the background.
                   time30Button.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           startTimervalue=30000;
                           timer.setText("00:30");
                           editor.putString("time","30");
                           editor.apply();
                           alertDialog.dismiss();
                       }
                   });
                   time1Button.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           startTimervalue=60000;
                           timer.setText("01:00");
                           editor.putString("time","1");
                           editor.apply();
                           alertDialog.dismiss();
                       }
                   });
                   time2Button.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           startTimervalue=120000;
                           timer.setText("02:00");
                           editor.putString("time","2");
                           editor.apply();
                           alertDialog.dismiss();
                       }
                   });
                   time3Button.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           startTimervalue=180000;
                           timer.setText("03:00");
                           editor.putString("time","3");
                           editor.apply();
                           alertDialog.dismiss();
                       }
                   });
                   time5Button.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           startTimervalue=300000;
                           timer.setText("05:00");
                           editor.putString("time","5");
                           editor.apply();
                           alertDialog.dismiss();
                       }
                   });

               }
               else{
                   // The placement is recorded before the premium dialog is shown for users who
                   // have not purchased.
                   FirebaseConstants.PlaceValue="draw_screen_timer_dialog";
                   Advertise.showPremiumDialog(DrawingScreen.this);
               }
            }
        });

    }

    //function to change the drawing color
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void currentColor(int color) {
        DrawDisplay.currentColor = color;
        // A new Path is assigned, so the path object used for the previous color is not reused
        // after the color changes.
        DrawDisplay.path = new Path();
    }

    //if start is clicked
    public void startClickListener() {
        // The text of start1 is the timer's state: "Start" means idle and "Pause" means running.
        // start2 being visible means paused. Every other method reads these texts instead of a
        // flag, so the texts must stay exactly "Start" and "Pause".
        if (start1.getText().toString().equals("Start")) {
            start1.setText("Pause");
            countDownTimer = new CountDownTimer(startTimervalue, 1000) {
                public void onTick(long millisUntilFinished) {
                    NumberFormat formatter = new DecimalFormat("00");

                    // For example, 95000 ms gives minute 1 and sec 35, shown as "01:35". Integer
                    // division rounds down, so 59999 ms shows "00:59". The "% 60" on minutes only
                    // matters above an hour, which no preset reaches.
                    long minute = (millisUntilFinished / 60000) % 60;
                    long sec = (millisUntilFinished / 1000) % 60;
                    String time = formatter.format(minute) + ":" + formatter.format(sec);
                    timer.setText(time);
                    // Saved on every tick so that pausing, or leaving the screen, can later
                    // continue from the last shown second.
                    remainingTime = millisUntilFinished;
                }
                // When the countdown ends, the display goes back to the full saved duration and
                // the button returns to the idle state.
                public void onFinish() {
                    final SharedPreferences sharedPreferences = getSharedPreferences("mySharedPref",MODE_PRIVATE);
                    String val=sharedPreferences.getString("time","1");
                    if(val.equals("30")){
                        timer.setText("00:30");
                    }
                    else if(val.equals("1")){
                        timer.setText("01:00");
                    }
                    else if(val.equals("2")){
                        timer.setText("02:00");
                    }
                    else if(val.equals("3")){
                        timer.setText("03:00");
                    }
                    else if(val.equals("5")){
                        timer.setText("05:00");
                    }
                    start1.setText("Start");
                }
            };
            // Starts counting from the full startTimervalue of the current preset.
            countDownTimer.start();
        } else if (start1.getText().toString().equals("Pause")) {
            // A CountDownTimer cannot be resumed, so pausing cancels it and keeps only
            // remainingTime. start2 then stands in for the resume action.
            countDownTimer.cancel();
            start1.setVisibility(View.GONE);
            start1.setText("Start");
            start2.setVisibility(View.VISIBLE);
            // This listener is set again on every pause. Each resume builds a new timer from the
            // latest remainingTime.
            start2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The new timer starts from the millisecond value of the last tick, not from
                    // startTimervalue.
                    countDownTimer = new CountDownTimer(remainingTime, 1000) {
                        public void onTick(long millisUntilFinished) {
                            NumberFormat formatter = new DecimalFormat("00");
                            long minute = (millisUntilFinished / 60000) % 60;
                            long sec = (millisUntilFinished / 1000) % 60;
                            String time = formatter.format(minute) + ":" + formatter.format(sec);
                            timer.setText(time);
                            remainingTime = millisUntilFinished;
                        }
                        public void onFinish() {
                            final SharedPreferences sharedPreferences = getSharedPreferences("mySharedPref",MODE_PRIVATE);
                            String val=sharedPreferences.getString("time","1");
                            if(val.equals("30")){
                                timer.setText("00:30");
                            }
                            else if(val.equals("1")){
                                timer.setText("01:00");
                            }
                            else if(val.equals("2")){
                                timer.setText("02:00");
                            }
                            else if(val.equals("3")){
                                timer.setText("03:00");
                            }
                            else if(val.equals("5")){
                                timer.setText("05:00");
                            }
                            start1.setText("Start");
                        }
                    }; countDownTimer.start();
                    // The buttons swap back, so start1 reads "Pause" again and the running-state
                    // checks elsewhere keep working.
                    start2.setVisibility(View.GONE);
                    start1.setVisibility(View.VISIBLE);
                    start1.setText("Pause");
                }
            });

        }
    }

    //if reset is clicked
    public void resetClickListener() {
        final SharedPreferences sharedPreferences = getSharedPreferences("mySharedPref",MODE_PRIVATE);
        String val=sharedPreferences.getString("time","1");
        // Reset acts in only two cases. In the paused case the buttons swap back and the timer is
        // cancelled. In the running case the timer is cancelled. If the timer is idle, nothing
        // happens. Both active cases reload startTimervalue from the saved "time" key.
        if(start2.getVisibility()==View.VISIBLE){
            start2.setVisibility(View.GONE);
            start1.setVisibility(View.VISIBLE);
            countDownTimer.cancel();
            start1.setText("Start");
            if(val.equals("30")){
                startTimervalue=30000;
                timer.setText("00:30");
            }
            else if(val.equals("1")){
                startTimervalue=60000;
                timer.setText("01:00");
            }
            else if(val.equals("2")){
                startTimervalue=120000;
                timer.setText("02:00");
            }
            else if(val.equals("3")){
                startTimervalue=180000;
                timer.setText("03:00");
            }
            else if(val.equals("5")){
                startTimervalue=300000;
                timer.setText("05:00");
            }
        }
        else if (start1.getText().toString().equals("Pause")) {
            countDownTimer.cancel();
            start1.setText("Start");
            if(val.equals("30")){
                startTimervalue=30000;
                timer.setText("00:30");
            }
            else if(val.equals("1")){
                startTimervalue=60000;
                timer.setText("01:00");
            }
            else if(val.equals("2")){
                startTimervalue=120000;
                timer.setText("02:00");
            }
            else if(val.equals("3")){
                startTimervalue=180000;
                timer.setText("03:00");
            }
            else if(val.equals("5")){
                startTimervalue=300000;
                timer.setText("05:00");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // IronSource is told about the pause, then any running countdown is stopped.
        IronSource.onPause(this);
        // Only a running countdown is stopped here. Its remaining time is saved to preferences so
        // onResume can restart it. A paused countdown keeps remainingTime in memory and is left
        // alone.
        if(start1.getText().toString().equals("Pause")){
            countDownTimer.cancel();
            SharedPreferences sharedPreferences=getSharedPreferences("mySharedPref",MODE_PRIVATE);
            SharedPreferences.Editor editor=sharedPreferences.edit();
            editor.putLong("remainingTime",remainingTime);
            editor.apply();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // IronSource is resumed before the banner is set up.
        IronSource.onResume(this);
        //checking purchase status
        if(Advertise.isPurchased(this)){
            // Purchased users get the arrow icon and no banner. The banner call below still runs
            // for every user.
            dropDown.setImageResource(R.mipmap.down_arrow);
            draw_banner_layout.setVisibility(View.GONE);
        }
        //initializing banner Advertisement
        Advertise.Banner_Advertisement(DrawingScreen.this,draw_banner_layout);
        SharedPreferences sharedPreferences1=getSharedPreferences("mySharedPref",MODE_PRIVATE);
        // Defaults to 0 if nothing was ever saved. It is only used below when start1 reads
        // "Pause", which is the case in which onPause just saved it.
        remainingTimeGet=sharedPreferences1.getLong("remainingTime",0);
        if(start1.getText().toString().equals("Pause")){
            // onPause cancelled the old timer, so a fresh one continues from the saved remaining
            // time.
            countDownTimer = new CountDownTimer(remainingTimeGet, 1000) {
                public void onTick(long millisUntilFinished) {
                    NumberFormat formatter = new DecimalFormat("00");

                    long minute = (millisUntilFinished / 60000) % 60;
                    long sec = (millisUntilFinished / 1000) % 60;
                    String time = formatter.format(minute) + ":" + formatter.format(sec);
                    timer.setText(time);
                    remainingTime = millisUntilFinished;
                }
                public void onFinish() {
                    final SharedPreferences sharedPreferences = getSharedPreferences("mySharedPref",MODE_PRIVATE);
                    String val=sharedPreferences.getString("time","1");
                    if(val.equals("30")){
                        timer.setText("00:30");
                    }
                    else if(val.equals("1")){
                        timer.setText("01:00");
                    }
                    else if(val.equals("2")){
                        timer.setText("02:00");
                    }
                    else if(val.equals("3")){
                        timer.setText("03:00");
                    }
                    else if(val.equals("5")){
                        timer.setText("05:00");
                    }
                    start1.setText("Start");
                }
            };
            countDownTimer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner is released together with the activity.
        Advertise.DestroyBanner();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Same clearing as the back button, so the system back gesture also leaves no strokes
        // behind.
        DrawDisplay.colorList.clear();
        DrawDisplay. pathList.clear();
        DrawDisplay.path.reset();
        overridePendingTransition(R.anim.slide_from_left,R.anim.slide_to_right);
        finish();
    }
}
