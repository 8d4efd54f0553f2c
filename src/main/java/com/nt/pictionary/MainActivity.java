/*
 * Runs the app's home screen, which shows either a two-column grid of built-in word categories or,
 * when the saved mode is Preferred, a grid of user-saved entries rebuilt from two parallel JSON
 * arrays in the private "mySharedPref" preferences. The text on categoryBtn is the shared state
 * that links the pieces: the picker dialog changes it, onPause turns it into a stored "category"
 * key, and onResume turns that key back into button text and rebuilds the matching grid. When the
 * preferred adapter reports an item through its click callback, the title lands in dataGet and
 * deleteItem asks for confirmation, prunes both arrays and related keys, redraws the grid and
 * deletes that entry's image files. A side drawer, purchase links and a banner ad make up the rest
 * of the screen.
 */
package com.nt.pictionary;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.ironsource.mediationsdk.IronSource;
import com.nt.pictionary.Advertisement.Advertise;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

public class MainActivity extends AppCompatActivity {
    /**
     * rvMain shows the built-in categories and rvMainPref the saved entries; every place that
     * rebuilds a grid makes one of them VISIBLE and the other GONE, so only one shows at a time.
     */
    RecyclerView rvMain,rvMainPref;
    /**
     * Both adapters are replaced with new instances on each rebuild rather than updated in place.
     */
    MainAdapter adapter;
    MainAdapterPref adapterPref;
    Button categoryBtn;
    ImageView purchase;
    /**
     * category is reassigned from the button text after each pick; dataGet holds the title most
     * recently passed by the preferred adapter's callback and is the value deleteItem searches the
     * saved titles for.
     */
    String category,dataGet;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    ImageView drawerBtn,closeDrawer;
    LinearLayout shareMenu,contactMenu,moreMenu,purchaseMenu,introMenu;
    /**
     * Container for the banner ad, filled in onResume for users who have not purchased and hidden
     * for those who have.
     */
    LinearLayout main_banner_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Lets the layout extend under the status bar, and the stable flag keeps the insets from
        // shifting as system bars appear or hide.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // All state this screen persists lives in this one private preferences file, opened by the
        // same name in every method below.
        SharedPreferences sharedPreferences = getSharedPreferences("mySharedPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Writes the "opened" marker every time the screen is created; this class only writes it.
        // apply saves in the background so onCreate is not blocked on disk.
        editor.putString("opened","opened");
        editor.apply();
        rvMainPref = findViewById(R.id.recyclerview_mainPref);
        rvMain = findViewById(R.id.recyclerview_main);
        categoryBtn = findViewById(R.id.category_btn);
        purchase = findViewById(R.id.purchase);
        drawerBtn = findViewById(R.id.drawer_btn);
        drawerLayout = findViewById(R.id.drawerLayout);
        navigationView = findViewById(R.id.navView);
        closeDrawer = findViewById(R.id.closeDrawer);
        shareMenu = findViewById(R.id.share_menu);
        contactMenu = findViewById(R.id.contact_menu);
        moreMenu = findViewById(R.id.more_menu);
        introMenu = findViewById(R.id.intro_menu);
        purchaseMenu = findViewById(R.id.purchase_menu);
        main_banner_layout = findViewById(R.id.main_banner);

        // The More entry starts hidden, so its toast listener below can only run if the view is
        // made visible again.
        moreMenu.setVisibility(View.GONE);

        purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, PurchaseScreen.class);
                // PlaceValue is a shared static field, so it is set just before startActivity; the
                // drawer's purchase entry writes a different value into the same field, and the
                // last write wins.
                FirebaseConstants.PlaceValue ="home_top_button";
                startActivity(intent);
                // Called right after startActivity so the slide-in and slide-out animations apply
                // to that transition.
                overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);

            }
        });
        drawerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.open();
            }
        });
        closeDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.close();
            }
        });
        introMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer is closed before the intro screen starts so it is already shut when
                // the user comes back.
                drawerLayout.close();
                Intent intent = new Intent(MainActivity.this, IntroScreen.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
            }
        });
        shareMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });
        contactMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String to = "contact@example.com";
                // The subject ends with the app label resolved by getApplicationName, so it
                // follows the label in the current locale.
                String subject = "Regarding Android - "+getApplicationName(getApplicationContext());
                try {
                        // ACTION_SENDTO with a bare "mailto:" URI narrows the chooser to mail
                        // apps, and the address travels in EXTRA_EMAIL. If the start fails, the
                        // try only logs the error, and the drawer is closed in either case.
                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                        emailIntent.setData(Uri.parse("mailto:"));
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                        startActivity(Intent.createChooser(emailIntent, "Choose an application"));
                    }catch (Exception e){
                        Log.d("moreFragment",""+e.toString());
                    }
                drawerLayout.close();
            }
        });
        moreMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(MainActivity.this, "more apps", Toast.LENGTH_SHORT).show();
                drawerLayout.close();
            }
        });
        purchaseMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.close();
                Intent intent = new Intent(MainActivity.this, PurchaseScreen.class);
                FirebaseConstants.PlaceValue ="home_side_drawer_tab";
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
            }
        });

        // onCreate reads "category" with "Easy" as the default; only the exact value "Preferred"
        // selects the saved grid. The lowercase values onPause stores ("easy", "medium", "hard")
        // and a missing key all fall to the built-in grid. onResume repeats the same choice right
        // after this.
        if (sharedPreferences.getString("category","Easy").equals("Preferred")){
            rvMainPref.setVisibility(View.VISIBLE);
            rvMain.setVisibility(View.GONE);
            List<DataModelPrefMain> modelMainList;
            modelMainList = new ArrayList<>();
            // dataPref throws JSONException when the stored arrays do not parse or do not line up.
            // In that case the trace is printed and no adapter is attached in this pass, although
            // rvMainPref is already visible.
            try {
                modelMainList = dataPref();
                 adapterPref = new MainAdapterPref(modelMainList, getApplicationContext());
                rvMainPref.setAdapter(adapterPref);
                rvMainPref.setHasFixedSize(true);
                rvMainPref.setLayoutManager(new GridLayoutManager(MainActivity.this, 2));
                // Every new MainAdapterPref gets its own listener here; the callback stores the
                // reported title in dataGet and then opens the delete confirmation.
                adapterPref.setOnItemClick(new MainAdapterPref.OnItemClick() {
                    @Override
                    public void getPosition(String data) {
                        dataGet = data;
                        deleteItem();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            rvMainPref.setVisibility(View.GONE);
            rvMain.setVisibility(View.VISIBLE);
            // Easy, Medium and Hard all show the same list from data(); only the button text, and
            // so the stored key, differs between them.
            List<RecyclerDataModelMain> modelMainList;
            modelMainList = new ArrayList<>();
            modelMainList = data();
            adapter = new MainAdapter(modelMainList, getApplicationContext());
            rvMain.setAdapter(adapter);
            rvMain.setHasFixedSize(true);
            // Two columns; setHasFixedSize tells the RecyclerView that item changes do not alter
            // its own size.
            rvMain.setLayoutManager(new GridLayoutManager(MainActivity.this, 2));
        }
        // Snapshot of the button text at creation, before onResume may change it from the stored
        // key.
        category = categoryBtn.getText().toString();
        categoryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker layout is inflated with the content view as parent only to resolve
                // its layout params; false keeps it unattached so the dialog can own it.
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                ViewGroup viewGroup = findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(view.getContext()).inflate(R.layout.custom_popup_screen, viewGroup, false);
                builder.setView(dialogView);
                final AlertDialog alertDialog = builder.create();
                // A transparent decor background lets the custom layout's own shape show instead
                // of the default dialog frame.
                alertDialog.getWindow().getDecorView().setBackgroundColor(getResources().getColor(android.R.color.transparent));
                // show must come before the findViewById calls, because AlertDialog installs its
                // content view when it is first shown; earlier lookups would return null.
                alertDialog.show();
                Button easyBtn, mediumBtn, hardBtn, prefBtn, drawBtn;
                easyBtn = alertDialog.findViewById(R.id.easyBtn);
                mediumBtn = alertDialog.findViewById(R.id.mediumBtn);
                hardBtn = alertDialog.findViewById(R.id.hardBtn);
                prefBtn = alertDialog.findViewById(R.id.prefBtn);
                drawBtn = alertDialog.findViewById(R.id.drawBtn);

                // Highlights the current choice: the selected button gets the yellow background
                // and red text, and the others get white backgrounds with white text. If the
                // button text matches none of the five names, for example "Draw" after the draw
                // option, no branch runs and the buttons keep their layout defaults.
                String catBtn = categoryBtn.getText().toString();
                // For purchased users, the drawables drawn around the Preferred and Draw buttons
                // are cleared; the zeros mean no drawable on any side.
                if (Advertise.isPurchased(MainActivity.this)){
                    prefBtn.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                    drawBtn.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);}
                if (catBtn.equals("Easy")){
                    easyBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.yellow_background));
                    mediumBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                    hardBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                    prefBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                    drawBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));

                    easyBtn.setTextColor(getResources().getColor(R.color.red));
                    mediumBtn.setTextColor(getResources().getColor(R.color.white));
                    hardBtn.setTextColor(getResources().getColor(R.color.white));
                    prefBtn.setTextColor(getResources().getColor(R.color.white));
                    drawBtn.setTextColor(getResources().getColor(R.color.white));
                }else if (catBtn.equals("Medium")){
                    easyBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                    mediumBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.yellow_background));
                    hardBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                    prefBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                    drawBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));

                    easyBtn.setTextColor(getResources().getColor(R.color.white));
                    mediumBtn.setTextColor(getResources().getColor(R.color.red));
                    hardBtn.setTextColor(getResources().getColor(R.color.white));
                    prefBtn.setTextColor(getResources().getColor(R.color.white));
                    drawBtn.setTextColor(getResources().getColor(R.color.white));
                }else if (catBtn.equals("Hard")){
                    easyBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                    mediumBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                    hardBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.yellow_background));
                    prefBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                    drawBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));

                    easyBtn.setTextColor(getResources().getColor(R.color.white));
                    mediumBtn.setTextColor(getResources().getColor(R.color.white));
                    hardBtn.setTextColor(getResources().getColor(R.color.red));
                    prefBtn.setTextColor(getResources().getColor(R.color.white));
                    drawBtn.setTextColor(getResources().getColor(R.color.white));
                }else if (catBtn.equals("Preferred")){
                    easyBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                    mediumBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                    hardBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                    prefBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.yellow_background));
                    drawBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));

                    easyBtn.setTextColor(getResources().getColor(R.color.white));
                    mediumBtn.setTextColor(getResources().getColor(R.color.white));
                    hardBtn.setTextColor(getResources().getColor(R.color.white));
                    prefBtn.setTextColor(getResources().getColor(R.color.red));
                    drawBtn.setTextColor(getResources().getColor(R.color.white));
                }else if (catBtn.equals("Draw Sketches")){
                    easyBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                    mediumBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                    hardBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                    prefBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                    drawBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.yellow_background));

                    easyBtn.setTextColor(getResources().getColor(R.color.white));
                    mediumBtn.setTextColor(getResources().getColor(R.color.white));
                    hardBtn.setTextColor(getResources().getColor(R.color.white));
                    prefBtn.setTextColor(getResources().getColor(R.color.white));
                    drawBtn.setTextColor(getResources().getColor(R.color.red));
                }

                // Each pick sets the button text first, so category and the later onPause store
                // see the new value, then restyles the buttons, dismisses the dialog and rebuilds
                // the grid.
                easyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        categoryBtn.setText("Easy");
                        category = categoryBtn.getText().toString();
                        easyBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.yellow_background));
                        mediumBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                        hardBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                        prefBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                        hardBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                        easyBtn.setTextColor(getResources().getColor(R.color.red));
                        mediumBtn.setTextColor(getResources().getColor(R.color.white));
                        hardBtn.setTextColor(getResources().getColor(R.color.white));
                        prefBtn.setTextColor(getResources().getColor(R.color.white));
                        drawBtn.setTextColor(getResources().getColor(R.color.white));

                        // Dismissing before the rebuild means the dialog's views are no longer
                        // touched once the grid is swapped.
                        alertDialog.dismiss();
                        rvMainPref.setVisibility(View.GONE);
                        rvMain.setVisibility(View.VISIBLE);
                        // Builds a fresh built-in list and adapter and re-creates the layout
                        // manager, the same steps as the non-Preferred branch of onCreate.
                        List<RecyclerDataModelMain> modelMainList;
                        modelMainList = new ArrayList<>();
                        modelMainList = data();
                        adapter = new MainAdapter(modelMainList, getApplicationContext());
                        rvMain.setAdapter(adapter);
                        rvMain.setHasFixedSize(true);
                        rvMain.setLayoutManager(new GridLayoutManager(MainActivity.this, 2));
                    }
                });
                // Same flow as Easy; only the highlighted button and the stored text "Medium"
                // differ.
                mediumBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        categoryBtn.setText("Medium");
                        category = categoryBtn.getText().toString();
                        easyBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                        mediumBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.yellow_background));
                        hardBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                        prefBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                        hardBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                        easyBtn.setTextColor(getResources().getColor(R.color.white));
                        mediumBtn.setTextColor(getResources().getColor(R.color.red));
                        hardBtn.setTextColor(getResources().getColor(R.color.white));
                        prefBtn.setTextColor(getResources().getColor(R.color.white));
                        drawBtn.setTextColor(getResources().getColor(R.color.white));
                        alertDialog.dismiss();
                        rvMainPref.setVisibility(View.GONE);
                        rvMain.setVisibility(View.VISIBLE);
                        List<RecyclerDataModelMain> modelMainList;
                        modelMainList = new ArrayList<>();
                        modelMainList = data();
                        adapter = new MainAdapter(modelMainList, getApplicationContext());
                        rvMain.setAdapter(adapter);
                        rvMain.setHasFixedSize(true);
                        rvMain.setLayoutManager(new GridLayoutManager(MainActivity.this, 2));
                    }
                });
                // Same flow as Easy with "Hard"; the grid content is the same built-in list.
                hardBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        categoryBtn.setText("Hard");
                        category = categoryBtn.getText().toString();
                        easyBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                        mediumBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                        hardBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.yellow_background));
                        prefBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                        hardBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                        easyBtn.setTextColor(getResources().getColor(R.color.white));
                        mediumBtn.setTextColor(getResources().getColor(R.color.white));
                        hardBtn.setTextColor(getResources().getColor(R.color.red));
                        prefBtn.setTextColor(getResources().getColor(R.color.white));
                        drawBtn.setTextColor(getResources().getColor(R.color.white));
                        alertDialog.dismiss();
                        rvMainPref.setVisibility(View.GONE);
                        rvMain.setVisibility(View.VISIBLE);

                        List<RecyclerDataModelMain> modelMainList;
                        modelMainList = new ArrayList<>();
                        modelMainList = data();
                        adapter = new MainAdapter(modelMainList, getApplicationContext());
                        rvMain.setAdapter(adapter);
                        rvMain.setHasFixedSize(true);
                        rvMain.setLayoutManager(new GridLayoutManager(MainActivity.this, 2));
                    }
                });
                // Switches to the saved-entries grid and follows the same build path as the
                // Preferred branch of onCreate, including a new click listener for the new
                // adapter.
                prefBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        categoryBtn.setText("Preferred");
                        category = categoryBtn.getText().toString();
                        easyBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                        mediumBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                        hardBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                        prefBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.yellow_background));
                        hardBtn.setBackground(AppCompatResources.getDrawable(getApplicationContext(),R.drawable.white_background));
                        easyBtn.setTextColor(getResources().getColor(R.color.white));
                        mediumBtn.setTextColor(getResources().getColor(R.color.white));
                        hardBtn.setTextColor(getResources().getColor(R.color.white));
                        prefBtn.setTextColor(getResources().getColor(R.color.red));
                        drawBtn.setTextColor(getResources().getColor(R.color.white));
                        alertDialog.dismiss();
                        rvMainPref.setVisibility(View.VISIBLE);
                        rvMain.setVisibility(View.GONE);
                        List<DataModelPrefMain> modelMainList;
                        modelMainList = new ArrayList<>();
                        // A parse or index failure inside dataPref leaves rvMainPref visible with
                        // its previous adapter, and the trace is printed.
                        try {
                                modelMainList = dataPref();
                                adapterPref = new MainAdapterPref(modelMainList, getApplicationContext());
                                rvMainPref.setAdapter(adapterPref);
                                rvMainPref.setHasFixedSize(true);
                                rvMainPref.setLayoutManager(new GridLayoutManager(MainActivity.this, 2));
                            adapterPref.setOnItemClick(new MainAdapterPref.OnItemClick() {
                                @Override
                                public void getPosition(String data) {
                                    dataGet = data;
                                    deleteItem();
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Opens the drawing screen without rebuilding either grid. The button text becomes
                // "Draw", which onPause (run after this click returns, as the new screen takes
                // over) stores as "easy", so the user comes back to the Easy grid.
                drawBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        Intent intent = new Intent(MainActivity.this, DrawingScreen.class);
                        startActivity(intent);
                        categoryBtn.setText("Draw");
                        overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                    }
                });
            }
        });
    }

    /**
     * labelRes is 0 when the manifest label was given as literal text rather than a resource, so
     * nonLocalizedLabel is used; otherwise the label string is resolved through getString for the
     * current locale.
     */
    public static String getApplicationName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }

    /**
     * Sends a plain-text share message through the system chooser; any failure to start it is only
     * logged.
     */
    private void shareApp(){
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Best Pictionary App");
            intent.putExtra(Intent.EXTRA_TEXT, "Best Pictionary App!! \n\nI found one of the best pictionary App. Please download from this link : \nhttps://play.google.com/store/apps/details?id=com.nt.pictionary\n\n");
            startActivity(Intent.createChooser(intent, "Choose an application"));
        }catch (Exception e){
            Log.d("tag",""+e.toString());
        }
    }

    /**
     * Shows a confirmation dialog only while the "ask" key is missing or empty (the getString
     * default covers a missing key). If "ask" holds any other value, the method returns without a
     * dialog and without deleting anything. The editor made here is shared by all the listeners
     * below, so each commit writes whatever that editor has pending.
     */
    public void deleteItem(){
        SharedPreferences sharedPreferences = getSharedPreferences("mySharedPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (sharedPreferences.getString("ask","").equals("")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            ViewGroup viewGroup = findViewById(android.R.id.content);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.pref_popup_custom,viewGroup,false);
            builder.setView(dialogView);
            final AlertDialog alertDialog = builder.create();
            alertDialog.getWindow().getDecorView().setBackgroundColor(getResources().getColor(android.R.color.transparent));
            alertDialog.show();
            // The lookups follow show() for the same reason as in the category picker: the content
            // view exists only once the dialog is shown.
            CheckBox ask = alertDialog.findViewById(R.id.ask);
            Button cancel = alertDialog.findViewById(R.id.cancelBtn);
            Button ok= alertDialog.findViewById(R.id.okBtn);

            // The checkbox writes or clears "ask" immediately with a synchronous commit. A checked
            // box stores "don't ask", which makes later deleteItem calls skip the dialog. Because
            // Cancel removes the key again, the setting outlasts the dialog only when it is not
            // closed through Cancel.
            ask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ask.isChecked()){
                        editor.putString("ask","don't ask");
                        editor.commit();
                    }else{
                        editor.remove("ask");
                        editor.commit();
                    }
                }
            });

            // Cancel deletes nothing and always clears "ask", whatever the checkbox shows.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    editor.remove("ask");
                    editor.commit();
                }
            });
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Parses the saved titles; if the stored text does not parse, the trace is
                    // printed and the empty array created just above is kept, so the search loop
                    // below runs zero times.
                    String listTitle = sharedPreferences.getString("titles","");
                    JSONArray jsonArraysTitles = new JSONArray();
                    try {
                        jsonArraysTitles = new JSONArray(listTitle);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Images are parsed the same way; entries are matched by index, so images[i]
                    // belongs to titles[i].
                    String listImages = sharedPreferences.getString("images","");
                    JSONArray jsonArraysImages = new JSONArray();
                    try {
                        jsonArraysImages = new JSONArray(listImages);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Searches for dataGet. Example: titles ["Cat","Dog"], images [p1,p2], dataGet
                    // "Dog". At i = 1 the keys "Dog" and "DogLength" are removed, the arrays
                    // become ["Cat"] and [p1], and the files Dog.jpg and DogC.jpg are deleted.
                    for (int i = 0; i < jsonArraysTitles.length(); i++) {
                        try {
                            if (jsonArraysTitles.getString(i).equals(dataGet)) {
                                String titleName = jsonArraysTitles.getString(i);
                                // Besides the two arrays, each saved title has its own value under
                                // its title and a "Length" companion key, and both are dropped
                                // here.
                                editor.remove(dataGet);
                                editor.remove(dataGet + "Length");
                                // JSONArray.remove shifts later entries down by one; removing the
                                // same index from both arrays keeps them parallel.
                                jsonArraysTitles.remove(i);
                                jsonArraysImages.remove(i);
                                editor.putString("titles", jsonArraysTitles.toString());
                                editor.putString("images", jsonArraysImages.toString());
                                // commit writes synchronously, so the updated arrays are on disk
                                // before the grid is rebuilt.
                                editor.commit();
                                // Rebuilds the list from the in-memory arrays the same way
                                // dataPref does, with the same fixed first item followed by one
                                // item per remaining image.
                                List<Drawable> gradient;
                                gradient = new ArrayList<>();
                                gradient.add(getDrawable(R.drawable.gradient1));
                                gradient.add(getDrawable(R.drawable.gradient2));
                                gradient.add(getDrawable(R.drawable.gradient3));
                                gradient.add(getDrawable(R.drawable.gradient4));
                                gradient.add(getDrawable(R.drawable.gradient5));
                                gradient.add(getDrawable(R.drawable.gradient6));
                                gradient.add(getDrawable(R.drawable.gradient7));
                                gradient.add(getDrawable(R.drawable.gradient8));
                                gradient.add(getDrawable(R.drawable.gradient9));
                                gradient.add(getDrawable(R.drawable.gradient10));
                                List<DataModelPrefMain> modelMainList1;
                                modelMainList1 = new ArrayList<>();
                                DataModelPrefMain modelMain;
                                modelMain = new DataModelPrefMain(getDrawable(R.drawable.group21_3x2), "","",getDrawable(R.drawable.gradient2),0,0);
                                modelMainList1.add(modelMain);
                                for (int j = 0; j < jsonArraysImages.length(); j++) {
                                    // nextInt(10) yields 0 to 9, which covers exactly the ten
                                    // gradients above, so a tile's colour can change on every
                                    // rebuild.
                                    int ran = new Random().nextInt(10);
                                    String image =jsonArraysImages.getString(j);
                                    // Decodes the saved image file from its stored path; the title
                                    // string is passed twice, as dataPref also does.
                                    Drawable img =Drawable.createFromPath(image);
                                    modelMain = new DataModelPrefMain(img, jsonArraysTitles.getString(j), jsonArraysTitles.getString(j) ,gradient.get(ran),R.mipmap.delete3x,R.mipmap.edit3x);
                                    modelMainList1.add(modelMain);
                                }
                                // A new adapter replaces the old one, so the callback must be
                                // registered again below or later deletions would not be reported.
                                adapterPref = new MainAdapterPref(modelMainList1, getApplicationContext());
                                rvMainPref.setAdapter(adapterPref);
                                rvMainPref.setHasFixedSize(true);
                                rvMainPref.setLayoutManager(new GridLayoutManager(MainActivity.this, 2));
                                // Called on the freshly attached adapter right after setAdapter.
                                adapterPref.notifyDataSetChanged();
                                adapterPref.setOnItemClick(new MainAdapterPref.OnItemClick() {
                                    @Override
                                    public void getPosition(String data) {
                                        dataGet = data;
                                        deleteItem();
                                    }
                                });
                                // getDir returns the app-private "imageDir" directory; each entry
                                // has a full image named title + ".jpg" and a second one named
                                // title + "C.jpg". The exists checks skip files that are already
                                // gone.
                                ContextWrapper cw = new ContextWrapper(getApplicationContext());
                                File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
                                File myImageFilePath = new File(directory, titleName + ".jpg");
                                if (myImageFilePath.exists()) {
                                    myImageFilePath.delete();
                                }
                                File myImageFilePathCompressed = new File(directory, titleName + "C.jpg");
                                if (myImageFilePathCompressed.exists()) {
                                    myImageFilePathCompressed.delete();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Closes the dialog after the scan, whether or not any title matched dataGet.
                    alertDialog.dismiss();
                }
            });
        }
    }

    /**
     * Returns the fixed list of 32 built-in categories. Each entry takes an icon, a string key, a
     * display label and a background; the backgrounds cycle gradient1 through gradient10 in order,
     * so the 11th entry (Flowers) returns to gradient1 and neighbouring tiles differ.
     */
    List<RecyclerDataModelMain> data(){
        List<RecyclerDataModelMain> modelMain = new ArrayList<>();
        modelMain.add(new RecyclerDataModelMain(R.mipmap.person_place_animal,"person_place_animal","Person/Place/Animal",getDrawable(R.drawable.gradient1)));
        modelMain.add(new RecyclerDataModelMain(R.mipmap.movies,"movie","Movie",getDrawable(R.drawable.gradient2)));
        modelMain.add(new RecyclerDataModelMain(R.mipmap.food,"food","Food",getDrawable(R.drawable.gradient3)));
        modelMain.add(new RecyclerDataModelMain(R.mipmap.sports,"sports","Sports",getDrawable(R.drawable.gradient4)));
        modelMain.add(new RecyclerDataModelMain(R.mipmap.vehicle,"vehicle","Vehicle",getDrawable(R.drawable.gradient5)));
        modelMain.add(new RecyclerDataModelMain(R.mipmap.travel,"travel","Travel",getDrawable(R.drawable.gradient6)));
        modelMain.add(new RecyclerDataModelMain(R.mipmap.funny,"funny","Funny",getDrawable(R.drawable.gradient7)));
        modelMain.add(new RecyclerDataModelMain(R.mipmap.drinks,"drinks","Drinks",getDrawable(R.drawable.gradient8)));
        modelMain.add(new RecyclerDataModelMain(R.mipmap.vegetables,"vegetables","Vegetables",getDrawable(R.drawable.gradient9)));
        modelMain.add(new RecyclerDataModelMain(R.mipmap.fruits,"fruits","Fruits",getDrawable(R.drawable.gradient10)));
        modelMain.add(new RecyclerDataModelMain(R.mipmap.flowers,"flowers","Flowers",getDrawable(R.drawable.gradient1)));
        modelMain.add(new RecyclerDataModelMain(R.mipmap.colors,"colors","Colors",getDrawable(R.drawable.gradient2)));
        modelMain.add(new RecyclerDataModelMain(R.mipmap.all_play,"all_play","All Play",getDrawable(R.drawable.gradient3)));
        modelMain.add(new RecyclerDataModelMain(R.mipmap.celebrities,"celebrities","Celebrities",getDrawable(R.drawable.gradient4)));
        modelMain.add(new RecyclerDataModelMain(R.mipmap.holidays,"holidays","Holidays",getDrawable(R.drawable.gradient5)));
        modelMain.add(new RecyclerDataModelMain(R.mipmap.household_items,"householditem","Household item",getDrawable(R.drawable.gradient6)));
        modelMain.add(new RecyclerDataModelMain(R.mipmap.clothes,"clothes","Clothes",getDrawable(R.drawable.gradient7)));
        modelMain.add(new RecyclerDataModelMain(R.mipmap.shapes,"shapes","Shapes",getDrawable(R.drawable.gradient8)));
        modelMain.add(new RecyclerDataModelMain(R.mipmap.flags,"flags","Flags",getDrawable(R.drawable.gradient9)));
        modelMain.add(new RecyclerDataModelMain(R.mipmap.tools,"tools","Tools",getDrawable(R.drawable.gradient10)));
        modelMain.add(new RecyclerDataModelMain(R.mipmap.beginner,"beginners","Beginners",getDrawable(R.drawable.gradient1)));
        modelMain.add(new RecyclerDataModelMain(R.mipmap.object,"object","Object",getDrawable(R.drawable.gradient2)));
        modelMain.add(new RecyclerDataModelMain(R.mipmap.action,"action","Action",getDrawable(R.drawable.gradient3)));
        modelMain.add(new RecyclerDataModelMain(R.mipmap.difficult,"difficult","Difficult",getDrawable(R.drawable.gradient4)));
        modelMain.add(new RecyclerDataModelMain(R.mipmap.idioms,"idioms","Idioms",getDrawable(R.drawable.gradient5)));
        modelMain.add(new RecyclerDataModelMain(R.mipmap.machines,"machinery","Machinery",getDrawable(R.drawable.gradient6)));
        modelMain.add(new RecyclerDataModelMain(R.mipmap.bones_type,"bones_type","Bones Type",getDrawable(R.drawable.gradient7)));
        modelMain.add(new RecyclerDataModelMain(R.mipmap.currency,"currency","Currency",getDrawable(R.drawable.gradient8)));
        modelMain.add(new RecyclerDataModelMain(R.mipmap.furniture,"furniture","Furniture",getDrawable(R.drawable.gradient9)));
        modelMain.add(new RecyclerDataModelMain(R.mipmap.musical_instruments,"musicalinstruments","Musical instruments",getDrawable(R.drawable.gradient10)));
        modelMain.add(new RecyclerDataModelMain(R.mipmap.emotion,"emotions","Emotions",getDrawable(R.drawable.gradient1)));
        modelMain.add(new RecyclerDataModelMain(R.mipmap.symbol,"symbol","Symbol",getDrawable(R.drawable.gradient2)));
        return modelMain;
    }

    /**
     * Builds the saved-entries list. It always starts with one fixed item that has empty title
     * strings and zero icon ids, then adds one item per stored image, pairing each image with the
     * title at the same index and a random gradient. With no stored titles, the list holds only
     * the fixed item.
     */
    List<DataModelPrefMain> dataPref() throws JSONException {
        List<DataModelPrefMain> modelMainList;
        DataModelPrefMain modelMain;
        modelMainList = new ArrayList<>();
        modelMain = new DataModelPrefMain(getDrawable(R.drawable.group21_3x2), "","",getDrawable(R.drawable.gradient2),0,0);
        modelMainList.add(modelMain);
        SharedPreferences sharedPreferences = getSharedPreferences("mySharedPref", MODE_PRIVATE);

        String listTitle = sharedPreferences.getString("titles","");
        JSONArray jsonArraysTitles = new JSONArray();

        String listImages = sharedPreferences.getString("images","");
        JSONArray jsonArraysImages = new JSONArray();
        List<Drawable> gradient;
        gradient = new ArrayList<>();
        gradient.add(getDrawable(R.drawable.gradient1));
        gradient.add(getDrawable(R.drawable.gradient2));
        gradient.add(getDrawable(R.drawable.gradient3));
        gradient.add(getDrawable(R.drawable.gradient4));
        gradient.add(getDrawable(R.drawable.gradient5));
        gradient.add(getDrawable(R.drawable.gradient6));
        gradient.add(getDrawable(R.drawable.gradient7));
        gradient.add(getDrawable(R.drawable.gradient8));
        gradient.add(getDrawable(R.drawable.gradient9));
        gradient.add(getDrawable(R.drawable.gradient10));
        // The guard checks titles only. If titles exist but the images text does not parse, or the
        // images array is longer than the titles array, getString or the constructor throws
        // JSONException to the caller.
        if (!listTitle.isEmpty()){
            jsonArraysTitles = new JSONArray(listTitle);
            jsonArraysImages = new JSONArray(listImages);

            for (int i = 0; i < jsonArraysImages.length(); i++) {
                String image =jsonArraysImages.getString(i);
                // Same random 0 to 9 gradient pick as in deleteItem, so tile colours are not
                // stable between rebuilds.
                int ran = new Random().nextInt(10);
                Drawable img = Drawable.createFromPath(image);
                modelMain = new DataModelPrefMain(img, jsonArraysTitles.getString(i), jsonArraysTitles.getString(i), gradient.get(ran),R.mipmap.delete3x,R.mipmap.edit3x);
                modelMainList.add(modelMain);
            }
        }
        return modelMainList;
    }

    /**
     * super already finishes this activity; finishAffinity also finishes the activities beneath it
     * in the task with the same affinity, so Back from the home screen leaves the app instead of
     * returning to earlier screens.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishAffinity();
    }

    /**
     * Forwards the pause to the IronSource ad SDK, then stores the chosen mode. Button text maps
     * to stored keys as "Easy" to "easy", "Medium" to "medium", "Hard" to "hard", "Preferred" to
     * "Preferred" and "Draw" to "easy". Any other text leaves the stored key unchanged.
     */
    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
        SharedPreferences sharedPreferences = getSharedPreferences("mySharedPref", MODE_PRIVATE);
        SharedPreferences.Editor editor= sharedPreferences.edit();
        String catBtn = categoryBtn.getText().toString();
        if (catBtn.equals("Easy")){
            editor.putString("category","easy");
            editor.apply();
        }else if (catBtn.equals("Medium")){
            editor.putString("category","medium");
            editor.apply();
        }else if (catBtn.equals("Hard")){
            editor.putString("category","hard");
            editor.apply();
        }else if (catBtn.equals("Preferred")){
            editor.putString("category","Preferred");
            editor.apply();
        }else if (catBtn.equals("Draw")){
            editor.putString("category","easy");
            editor.apply();
        }
    }

    /**
     * Forwards the resume to IronSource, sets up the ad or purchase state, then restores the mode
     * from the stored key and rebuilds the matching grid. This runs after onCreate as well as on
     * every return, so additions and deletions made on other screens appear here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);

        // Users who have not purchased get a banner requested into main_banner_layout on every
        // resume; purchased users have the banner container, the drawer purchase entry and the top
        // purchase icon hidden.
        if (!Advertise.isPurchased(this)) {
            Advertise.Banner_Advertisement(this, main_banner_layout);
        } else {
            main_banner_layout.setVisibility(View.GONE);
            purchaseMenu.setVisibility(View.GONE);
            purchase.setVisibility(View.GONE);
        }
        SharedPreferences sharedPreferences = getSharedPreferences("mySharedPref", MODE_PRIVATE);
        // Stored keys map back to button text: "medium" becomes "Medium", "Preferred" stays
        // "Preferred", and any value not listed, including the "Easy" default for a missing key,
        // becomes "Easy".
        String savedCategory = sharedPreferences.getString("category","Easy");
        if (savedCategory.equals("easy")){
            categoryBtn.setText("Easy");
        }else if (savedCategory.equals("medium")){
            categoryBtn.setText("Medium");
        }else if (savedCategory.equals("hard")){
            categoryBtn.setText("Hard");
        }else if (savedCategory.equals("Preferred")){
            categoryBtn.setText("Preferred");
        }else{
            categoryBtn.setText("Easy");
        }

        // Same grid choice as onCreate, now driven by the stored key; a JSON failure prints the
        // trace and leaves the previous preferred adapter in place.
        if (savedCategory.equals("Preferred")){
            rvMainPref.setVisibility(View.VISIBLE);
            rvMain.setVisibility(View.GONE);
            List<DataModelPrefMain> modelMainList;
            modelMainList = new ArrayList<>();
            try {
                    modelMainList = dataPref();
                    adapterPref = new MainAdapterPref(modelMainList, getApplicationContext());
                    rvMainPref.setAdapter(adapterPref);
                    rvMainPref.setHasFixedSize(true);
                    rvMainPref.setLayoutManager(new GridLayoutManager(MainActivity.this, 2));
                adapterPref.setOnItemClick(new MainAdapterPref.OnItemClick() {
                    @Override
                    public void getPosition(String data) {
                        dataGet = data;
                        deleteItem();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            rvMainPref.setVisibility(View.GONE);
            rvMain.setVisibility(View.VISIBLE);
            List<RecyclerDataModelMain> modelMainList;
            modelMainList = new ArrayList<>();
            // The built-in list is rebuilt with a new adapter on each resume rather than reused.
            modelMainList = data();
            adapter = new MainAdapter(modelMainList, getApplicationContext());
            rvMain.setAdapter(adapter);
            rvMain.setHasFixedSize(true);
            rvMain.setLayoutManager(new GridLayoutManager(MainActivity.this, 2));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the banner through the Advertise helper when the activity is destroyed.
        Advertise.DestroyBanner();
    }
}
