/*
 * BaseAdapter for a grid of icons, with each cell inflated from promotiondialogimage and showing
 * one Icon's drawable resource. Recycled cells are reused, so inflation happens only for new ones.
 */
package com.sellelia.postmaker.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sellelia.postmaker.R;

import java.util.List;

public class gridpromotionadapter extends BaseAdapter {
    Context context;
    private List<Icon> imagearray;

    LayoutInflater inflater;

    public gridpromotionadapter(Context context, List<Icon> imagearray)
    {
        this.context = context;
        this.imagearray = imagearray;
    }

    @Override
    public int getCount() {
        return imagearray.size();
    }

    @Override
    public Object getItem(int position) {
        return imagearray.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position serves as the id, so ids stay tied to items only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The layout is inflated only when no recycled view is offered. With a null root, layout_
        // attributes on the item's root element are ignored.
        if(convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.promotiondialogimage, null);
        }
        // The lookup runs on every call because no holder caches the ImageView.
        ImageView imageView = convertView.findViewById(R.id.imgeheresho);

        // Resetting the resource on each call clears the icon a reused cell showed for its earlier
        // position.
        imageView.setImageResource(imagearray.get(position).icon);

            return convertView;

    }
}
