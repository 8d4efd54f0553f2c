/*
 * Shows saved categories in rows from rv_item_main_pref and turns taps into navigation, editing or
 * deletion, sharing state through the mySharedPref preferences. Row 0 is special: tapping it opens
 * Preferred after storing pos1, and its delete and edit icons get no background and do nothing.
 * Other rows open Timer_screen in preferred mode, open Preferred for editing after storing the
 * title and position, or are deleted. Deletion happens directly only when ask is "don't ask";
 * otherwise the category name goes to the OnItemClick callback, which must be set through
 * setOnItemClick first.
 */
package com.nt.pictionary;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;

public class MainAdapterPref extends RecyclerView.Adapter<MainAdapterPref.ViewHolder> {


    private final List<DataModelPrefMain> modelList;
    private final Context context;
    private Activity activity;
    /**
     * Receives the category name when a delete needs confirmation; it stays null until
     * setOnItemClick is called.
     */
    OnItemClick onItemClick;

    public MainAdapterPref(List<DataModelPrefMain> modelList, Context context) {
        this.modelList = modelList;
        this.context = context;


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_main_pref, parent, false);
        return new ViewHolder(view1);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Here the icon is a Drawable, while the delete and edit icons come from per-item resource
        // ids.
        holder.image.setImageDrawable(modelList.get(position).getImgid());
        holder.text.setText(modelList.get(position).getCategory());
        holder.layout.setBackground(modelList.get(position).getBackground());
        holder.delete.setImageResource(modelList.get(position).getDelete());
        holder.edit.setImageResource(modelList.get(position).getEdit());
        // capitalize upper-cases only the first character, so "animals" is shown as "Animals".
        holder.text_visible.setText(StringUtils.capitalize(modelList.get(position).getCategoty_v()));
        // Both branches set the background, so a recycled row never keeps icon backgrounds from
        // another position.
        if (position != 0) {
            holder.delete.setBackground(context.getDrawable(R.drawable.white_bg_icon));
            holder.edit.setBackground(context.getDrawable(R.drawable.white_bg_icon));
        } else {
            holder.delete.setBackground(null);
            holder.edit.setBackground(null);
        }

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (position == 0) {
                    SharedPreferences sharedPref = context.getSharedPreferences(
                            "mySharedPref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();

                    // Written before Preferred starts; apply updates the in-memory preferences at
                    // once and saves to disk later, so the value is already readable when the next
                    // screen runs.
                    editor.putString("pos1","pos1");
                    editor.apply();

                    Intent i = new Intent(context, Preferred.class);

                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    activity = (Activity) holder.layout.getContext();
                    activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                } else {
                    Intent i = new Intent(context, Timer_screen.class);
                    // This path sends from=preferred and the category under name, not the
                    // categoryName keys that MainAdapter uses.
                    i.putExtra("from", "preferred"); // put a string extra in the intent
                    i.putExtra("name", modelList.get(position).getCategory()); // put a string extra in the intent


                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    activity = (Activity) holder.layout.getContext();
                    activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                }

            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position != 0) {
                    SharedPreferences sharedPref = context.getSharedPreferences("mySharedPref",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();


                    // The empty-string default means a missing ask key counts as asking, so the
                    // tap goes to the callback.
                    if (sharedPref.getString("ask", "").equals("don't ask")) {

                        String n = modelList.get(position).getCategory();
                        ContextWrapper cw = new ContextWrapper(context);

                        // getDir returns the app-private imageDir folder and creates it if absent;
                        // a category can own two images, n.jpg and nC.jpg, and both are removed.
                        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
                        File myImageFile = new File(directory, n + ".jpg");
                        if (myImageFile.exists()) myImageFile.delete();

                        File myImageFile2 = new File(directory, n + "C.jpg");
                        if (myImageFile2.exists()) myImageFile2.delete();


                        // titles and images are parallel JSON arrays stored as strings; a missing
                        // key or unparsable text is caught and leaves an empty array, so the loop
                        // below matches nothing.
                        String list = sharedPref.getString("titles", "");
                        JSONArray titles = new JSONArray();
                        try {
                            titles = new JSONArray(list);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        String list2 = sharedPref.getString("images", "");
                        JSONArray images = new JSONArray();
                        try {
                            images = new JSONArray(list2);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        for (int i = 0; i < titles.length(); i++) {

                            try {
                                // On a match, the category's own keys (its name and name +
                                // "Length") are dropped, and the same index is removed from both
                                // arrays to keep them aligned. Both arrays are then saved with a
                                // synchronous commit.
                                if (titles.getString(i).equals(modelList.get(position).getCategory())) {

                                    editor.remove((titles.getString(i)));
                                    editor.remove((titles.getString(i)) + "Length");

                                    titles.remove(i);
                                    images.remove(i);


                                    editor.putString("titles", titles.toString());
                                    editor.putString("images", images.toString());
                                    editor.commit();

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // The row is removed from the list whether or not a stored title matched.
                        removeAt(position);

                    } else {
                        // With confirmation on, nothing is deleted here; the listener decides what
                        // to do with the category name.
                        onItemClick.getPosition(modelList.get(position).getCategory());
                    }
                }

            }
        });

        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (position != 0) {
                    SharedPreferences sharedPref = context.getSharedPreferences("mySharedPref",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    // Stores which category and list position are being edited, plus
                    // from=mainActivity, before Preferred starts.
                    editor.putString("titleName", (modelList.get(position).getCategory()));
                    editor.putInt("mainPosition", position);
                    editor.putString("from", "mainActivity");
                    editor.apply();
                    Intent i = new Intent(context, Preferred.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    // The transition needs the hosting Activity, which is taken from the edit
                    // icon's context.
                    activity = (Activity) holder.edit.getContext();
                    activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    /**
     * Looks up the six row views once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image, delete, edit;
        TextView text;
        TextView text_visible;
        ConstraintLayout layout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.rv_layout_mainPref);
            image = itemView.findViewById(R.id.rv_img_mainPref);
            text = itemView.findViewById(R.id.rv_text_mainPref);
            text_visible = itemView.findViewById(R.id.rv_text_visible_mainPref);
            delete = itemView.findViewById(R.id.remove_mainPref);
            edit = itemView.findViewById(R.id.edit_mainPref);

        }

    }

    /**
     * Must be called before any delete tap on a row other than 0 while ask is not "don't ask", or
     * that tap dereferences null.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * notifyItemRemoved animates the removal, and notifyItemRangeChanged rebinds the rows from
     * position onward (with the new list size as the count), so their listeners capture their
     * shifted positions.
     */
    private void removeAt(int position) {
        modelList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, modelList.size());
    }

    /**
     * Callback for deletes that need confirmation; getPosition is given the category name, not an
     * index.
     */
    public interface OnItemClick {
        void getPosition(String s);
    }
}
