/*
 * Full-screen activity showing fifteen icons, each with a gradient background, in a three-column
 * grid driven by IconAdapter. onCreate wires the close button and fills the grid from data().
 * Close restarts Preferred, while back returns normally after removing the tempImg preference from
 * mySharedPref. Both exits play the same left-to-right slide.
 */
package com.nt.pictionary;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PrefIconScreen extends AppCompatActivity {

    ImageView close;
    RecyclerView rvIcon;
    IconAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pref_icon_screen);
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content draw behind the status bar while
        // keeping insets steady when system bars change.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        close = findViewById(R.id.closeIcon);
        rvIcon = findViewById(R.id.rv_icon);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close opens Preferred again with the reverse slide and finishes this screen.
                Intent i = new Intent(PrefIconScreen.this, Preferred.class);
                startActivity(i);
                PrefIconScreen.this.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                finish();
            }
        });
        List<RecyclerDataModelIcon> modelList = new ArrayList<>();
        modelList = data();
        adapter = new IconAdapter(modelList, getApplicationContext());
        rvIcon.setAdapter(adapter);
        // A fixed size lets the RecyclerView skip re-measuring itself when item contents change.
        rvIcon.setHasFixedSize(true);
        // Three columns give five full rows for the fifteen entries.
        rvIcon.setLayoutManager(new GridLayoutManager(this, 3));

    }

    /**
     * Builds the icons in display order: icons one to ten use gradients 1 to 10, and icons eleven
     * to fifteen reuse gradients 1 to 5.
     */
    List<RecyclerDataModelIcon> data() {
        List<RecyclerDataModelIcon> modelList = new ArrayList<>();

        modelList.add(new RecyclerDataModelIcon(R.mipmap.one, getDrawable(R.drawable.gradient1)));
        modelList.add(new RecyclerDataModelIcon(R.mipmap.two, getDrawable(R.drawable.gradient2)));
        modelList.add(new RecyclerDataModelIcon(R.mipmap.three, getDrawable(R.drawable.gradient3)));
        modelList.add(new RecyclerDataModelIcon(R.mipmap.four, getDrawable(R.drawable.gradient4)));
        modelList.add(new RecyclerDataModelIcon(R.mipmap.five, getDrawable(R.drawable.gradient5)));
        modelList.add(new RecyclerDataModelIcon(R.mipmap.six, getDrawable(R.drawable.gradient6)));
        modelList.add(new RecyclerDataModelIcon(R.mipmap.seven, getDrawable(R.drawable.gradient7)));
        modelList.add(new RecyclerDataModelIcon(R.mipmap.eight, getDrawable(R.drawable.gradient8)));
        modelList.add(new RecyclerDataModelIcon(R.mipmap.nine, getDrawable(R.drawable.gradient9)));
        modelList.add(new RecyclerDataModelIcon(R.mipmap.ten, getDrawable(R.drawable.gradient10)));
        modelList.add(new RecyclerDataModelIcon(R.mipmap.eleven, getDrawable(R.drawable.gradient1)));
        modelList.add(new RecyclerDataModelIcon(R.mipmap.twelve, getDrawable(R.drawable.gradient2)));
        modelList.add(new RecyclerDataModelIcon(R.mipmap.thirteen, getDrawable(R.drawable.gradient3)));
        modelList.add(new RecyclerDataModelIcon(R.mipmap.fourteen, getDrawable(R.drawable.gradient4)));
        modelList.add(new RecyclerDataModelIcon(R.mipmap.fifteen, getDrawable(R.drawable.gradient5)));

        return modelList;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SharedPreferences sharedPref;
        // tempImg is removed with a synchronous commit, so the key is gone from storage before the
        // activity finishes.
        sharedPref = getSharedPreferences("mySharedPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPref.edit();
        editor.remove("tempImg");
        editor.commit();
        // Replaces the default exit animation with the reverse slide that the close button also
        // uses.
        this.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        finish();
    }
}
