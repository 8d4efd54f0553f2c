/*
 * Binds a list of RecyclerDataModelMain entries to rows inflated from rv_item_main, showing each
 * entry's image, two texts and background, and opens Timer_screen when a row is tapped.
 * onCreateViewHolder inflates a row, and its ViewHolder looks up the four child views once.
 * onBindViewHolder then fills those views by position and attaches the tap listener. The list is
 * kept by reference, so getItemCount follows the caller's list as it is at that moment.
 */
package com.nt.pictionary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> {


    /**
     * Backing list, read by position in onBindViewHolder and counted by getItemCount; this adapter
     * never adds to or removes from it.
     */
    private final List<RecyclerDataModelMain> modelList;
    /**
     * Context used to start Timer_screen; FLAG_ACTIVITY_NEW_TASK is set on the intent so that a
     * non-Activity context can start it.
     */
    private final Context context;
    private Activity activity;

    public MainAdapter(List<RecyclerDataModelMain> modelList, Context context) {
        this.modelList = modelList;
        this.context = context;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView, not the inflater, adds the row to
        // parent.
        View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_main, parent, false);
        return new ViewHolder(view1);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.image.setImageResource(modelList.get(position).getImgid());
        holder.text.setText(modelList.get(position).getCategory());
        holder.text_visible.setText(modelList.get(position).getCategoty_v());
        holder.layout.setBackground(modelList.get(position).getBackground());
        // A new listener replaces the old one on every bind, so a recycled row opens the entry it
        // currently shows.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                {
                    Intent i = new Intent(context, Timer_screen.class);
                    // Timer_screen receives both category strings, under the keys categoryName and
                    // categoryName_v.
                    i.putExtra("categoryName", modelList.get(position).getCategory()); // put a string extra in the intent
                    i.putExtra("categoryName_v", modelList.get(position).getCategoty_v()); // put a string extra in the intent
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    // overridePendingTransition needs an Activity and must follow startActivity,
                    // so the row's own context is cast to one.
                    activity = (Activity) holder.layout.getContext();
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
     * Caches the row's views so findViewById runs once per inflated row, not on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView text;
        TextView text_visible;
        ConstraintLayout layout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.rv_layout);
            image = itemView.findViewById(R.id.rv_img);
            text = itemView.findViewById(R.id.rv_text);
            text_visible = itemView.findViewById(R.id.rv_text_visible);
        }

    }
}
