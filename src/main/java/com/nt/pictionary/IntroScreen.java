/*
 * Runs a two-page intro in a ViewPager2 and then opens MainActivity. The page that is showing
 * reports itself through Pass1 or Pass2, which sets the button to Next or Start and shows or hides
 * Skip. The click handler then acts on that label. Starting or skipping increments introCount in
 * mySharedPref, which chooses the slide direction and decides whether Back closes the whole app.
 */
package com.nt.pictionary;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

public class IntroScreen extends AppCompatActivity implements Intro1.Pass1, Intro2.Pass2{

    ViewPager2 viewPager2;
    Button introBtn;
    TextView skipIntro;
    /**
     * first holds the stored introCount: 0 means the intro has never been left through Start or
     * Skip.
     */
    int first = 0, introPosition;
    String btnTextGet;

    @SuppressLint("CommitPrefEdits")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_screen);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        viewPager2 = findViewById(R.id.vp2);
        introBtn = findViewById(R.id.introBtn);
        skipIntro = findViewById(R.id.skipIntro);

        SharedPreferences sh = getSharedPreferences("mySharedPref", MODE_PRIVATE);
        SharedPreferences.Editor Edt = sh.edit();

        first = sh.getInt("introCount", 0);

        //Set ViewPager Adapter
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(IntroScreen.this);
        viewPager2.setAdapter(viewPagerAdapter);

        // Read once at creation, so it stays 0 and Next always moves to page 1.
        introPosition = viewPager2.getCurrentItem();

        introBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The action depends on the button label, which the page callbacks keep in step
                // with the visible page.
                if (introBtn.getText().toString().equals("Next")) {
                    viewPager2.setCurrentItem(introPosition + 1, true);
                    introBtn.setText("Start");
                    skipIntro.setVisibility(View.GONE);
                } else if (introBtn.getText().toString().equals("Start")) {
                    Intent I = new Intent(IntroScreen.this, MainActivity.class);
                    startActivity(I);
                    // On the first run the new screen slides in from the right; on later runs it
                    // slides in from the left.
                    if (first == 0)
                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    else
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                    // For example, a stored 0 becomes 1 after one Start, so later exits and Back
                    // presses use the left-side slide.
                    first++;
                    Edt.putInt("introCount", first);
                    Edt.apply();
                }
            }
        });

        skipIntro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent I = new Intent(IntroScreen.this, MainActivity.class);
                startActivity(I);
                if (first == 0)
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                else
                    overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                first++;
                Edt.putInt("introCount", first);
                Edt.apply();
            }
        });
    }

    @Override
    public void onPass1(String btnText) {

        btnTextGet = btnText;

        if (btnTextGet != null){
            introBtn.setText("Next");
            skipIntro.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPass2(String btnText) {

        btnTextGet = btnText;

        if (btnTextGet != null){
            introBtn.setText("Start");
            skipIntro.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // On the first run, Back closes every activity in the task; otherwise it finishes only
        // this one, with the return slide.
        if (first == 0)
            finishAffinity();
        else {
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
            finish();
        }
    }
}
