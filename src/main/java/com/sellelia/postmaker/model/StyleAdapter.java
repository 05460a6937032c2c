/*
 * RecyclerView adapter listing font styles, with each row's name drawn in that style's own
 * typeface loaded from assets. A tap on a row sends its adapter position to the AdapterInterface
 * given through setItemClickListener. That position indexes the same list passed to the
 * constructor.
 */
package com.sellelia.postmaker.model;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellelia.postmaker.R;

import java.util.List;

public class StyleAdapter extends RecyclerView.Adapter<StyleAdapter.ViewHolder>
{

    private Context context;
    private List<Style> list;
    /**
     * Must be set with setItemClickListener before any item is tapped, because onClick calls it
     * unconditionally.
     */
    private AdapterInterface itemClickListener;

    public StyleAdapter(Context context, List<Style> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public StyleAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.style_item,parent,false);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Style style = list.get(position);

        holder.textStyle.setText(style.name);
        // createFromAsset reads the font file again on every bind, with the path taken relative to
        // the assets root; if that asset is missing, it throws a RuntimeException.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), style.path);
        holder.textStyle.setTypeface(typeface);

    }

    @Override
    public int getItemCount() {

        return list.size();

    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        private TextView textStyle;
        ViewHolder(View itemView) {
            super(itemView);
            textStyle = itemView.findViewById(R.id.style_item);
            // The listener is attached once, when the holder is created, not on each bind.
            // getAdapterPosition is therefore read at tap time to get the row's current position,
            // and it can be NO_POSITION (-1) while the holder is being removed.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   itemClickListener.getItemClick(getAdapterPosition());
                }
            });
        }
    }

    public void setItemClickListener(AdapterInterface itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the adapter position of a tapped style row.
     */
    public  interface AdapterInterface
    {
        void getItemClick(int position);
    }
}
