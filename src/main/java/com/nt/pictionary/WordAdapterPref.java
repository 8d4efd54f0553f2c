/*
 * Shows saved preferred words in a list and deletes one when its image is tapped. Each row shows
 * the word and image from a DataModelWordPref. The tap handler removes that index from the
 * in-memory list and from the JSON array stored under "word" in the "mySharedPref" preferences, so
 * the list and the stored array are expected to share the same order.
 */
package com.nt.pictionary;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class WordAdapterPref extends RecyclerView.Adapter<WordAdapterPref.ViewHolder>{
    private final List<DataModelWordPref> list;
    Context context;

    public WordAdapterPref(List<DataModelWordPref> list,Context context) {
        this.list = list;
        this.context=context;
    }
    @NonNull
    @Override
    public WordAdapterPref.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.pref_word_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WordAdapterPref.ViewHolder holder, int position) {
        holder.word.setText(list.get(position).getWord());
        holder.img.setImageResource(list.get(position).getImgId());
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPref= context.getSharedPreferences("mySharedPref",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor=sharedPref.edit();
                // An empty or missing entry means nothing is stored, and then the tap does
                // nothing.
                String json=sharedPref.getString("word","");
                if(!json.isEmpty()){
                    JSONArray jsonArray=new JSONArray();
                    try{
                        //converting stored string to json array
                        jsonArray=new JSONArray(json);
                    }catch (JSONException e) {
                        // If parsing fails, the empty array created above is used in its place.
                        e.printStackTrace();
                    }
                    removeAt(position);
                    notifyDataSetChanged();
                    // Removes the same index from the stored array that was just removed from the
                    // list, then writes the shortened array back under "word".
                    jsonArray.remove(position);
                    editor.putString("word",jsonArray.toString());
                    // commit writes synchronously before the click handler returns.
                    editor.commit();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * notifyItemRemoved animates the row away, and notifyItemRangeChanged rebinds the rows after
     * it, whose positions have shifted down by one.
     */
    private void removeAt(int position) {
        list.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, list.size());
    }
    /**
     * Holds the row's word text, its tappable image and its container layout, looked up once per
     * inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView img;
        TextView word;
        LinearLayout layout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            layout=itemView.findViewById(R.id.word_layout);
            word=itemView.findViewById(R.id.pref_word);
            img=itemView.findViewById(R.id.icon_word);
        }
    }

}
