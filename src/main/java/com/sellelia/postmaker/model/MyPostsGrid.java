/*
 * GridView adapter over the same LOGO_FOLDER_NAME folder, listed once in the constructor. Each
 * cell is an ImageView holding that file's bitmap as returned by UtilitiFunctions.getScaledBitmap.
 */
package com.sellelia.postmaker.model;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sellelia.postmaker.Constants;

import java.io.File;

public class MyPostsGrid extends BaseAdapter
{
    private Context mContext;
    private File[] myTexts ;

    public MyPostsGrid(Context c)
    {

        File test=new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Constants.LOGO_FOLDER_NAME);
        myTexts= test.listFiles();
        mContext = c;
    }

    public int getCount()
    {
        // A null listing, which listFiles gives for a missing folder, makes the length access
        // throw, and the catch turns that into an empty grid.
        try
        {

            return myTexts.length;
        }
        catch (Exception e)
        {
            return 0;
        }

    }

    public Object getItem(int position)
    {
        return null;
    }

    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        // convertView is never reused, so each call builds a new ImageView and decodes the file
        // again.
        ImageView iv = new ImageView(mContext);
        iv.setImageBitmap(UtilitiFunctions.getScaledBitmap(myTexts[position]));
        return iv;
    }


}
