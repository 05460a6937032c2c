/*
 * RecyclerView adapter that shows each Background in the given list as an image cell. Each cell is
 * inflated from background_item, and its ImageView is found once in the ViewHolder. Glide then
 * fills that ImageView with the Background's drawable on every bind.
 */
package com.sellelia.postmaker.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sellelia.postmaker.R;

import java.util.List;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.ViewHolder>
{
    private Context context;
    private List<Background> list;

    public BackgroundAdapter(Context context, List<Background> backgroundList) {
        this.context = context;
        this.list = backgroundList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);

        // attachToRoot is false because RecyclerView attaches the returned view itself; parent is
        // still passed so the item's layout params resolve against it.
        View view = inflater.inflate(R.layout.background_item, parent, false);

        return new ViewHolder(view);

    }



    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Background background = list.get(position);

        // Glide loads the int resource id for this position into the holder's ImageView, replacing
        // whatever image a recycled holder last showed.
        Glide.with(context).load(background.imageResource).into(holder.background);

    }

    @Override
    public int getItemCount() {

        return list.size();

    }

    /**
     * Caches the background_item ImageView so each bind skips findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder
    {
        private ImageView background;

        ViewHolder(View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.background_item);
        }
    }
}
