/*
 * Shows a list of background icons; tapping one saves the choice and opens the Preferred screen.
 * Each row binds its image and background from the model at its position. A tap stores the 1-based
 * position under "bg" in mySharedPref and clears "tempImg". It then starts Preferred with the
 * image id, finishes the hosting activity with a slide transition, and sets "gotImg" to "yes" in
 * imgShared.
 */
package com.nt.pictionary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class IconAdapter extends RecyclerView.Adapter<IconAdapter.ViewHolder> {

    private final List<RecyclerDataModelIcon> list;

    /**
     * Set on each tap from the clicked row's context, not from the constructor.
     */
    private Activity activity;

    private final Context context;

    public IconAdapter(List<RecyclerDataModelIcon> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.icon_item, parent, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        holder.icon.setImageResource(list.get(position).getImgId());
        holder.layout.setBackground(list.get(position).getBackground());

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences sharedPreferences = context.getSharedPreferences("mySharedPref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Stored 1-based, so the first icon at position 0 saves 1.
                editor.putInt("bg", position + 1);
                editor.remove("tempImg");
                editor.apply();

                Intent intent = new Intent(context, Preferred.class);
                intent.putExtra("img", list.get(position).getImgId());
                // NEW_TASK is set because the start uses the adapter's stored Context, which need
                // not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                // The row view's context must be an Activity for this cast to succeed.
                activity = (Activity) holder.layout.getContext();
                activity.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                activity.finish();

                SharedPreferences sh = context.getSharedPreferences("imgShared", Context.MODE_PRIVATE);
                SharedPreferences.Editor Edt = sh.edit();
                Edt.putString("gotImg", "yes");
                // commit writes synchronously, unlike the apply used for mySharedPref above.
                Edt.commit();
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        ConstraintLayout layout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Both views must exist in icon_item, or binding fails on a null view.
            layout = itemView.findViewById(R.id.iconLayout1);
            icon = itemView.findViewById(R.id.icon1);

        }
    }
}
