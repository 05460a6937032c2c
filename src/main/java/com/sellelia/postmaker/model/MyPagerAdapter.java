/*
 * ViewPager adapter with one page per file in the LOGO_FOLDER_NAME folder, each shown as a bitmap
 * decoded at full size. The constructor lists the folder once. getCount, getImage and
 * instantiateItem all index that same array, so files added later appear only in a new adapter.
 */
package com.sellelia.postmaker.model;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sellelia.postmaker.Constants;

import java.io.File;

public class MyPagerAdapter extends PagerAdapter {
    private Context mContext;
    private File[] myTexts ;
    public MyPagerAdapter(Context context) {
        File test=new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Constants.LOGO_FOLDER_NAME);
        // listFiles returns null when the folder is missing or is not a directory; getCount then
        // catches the resulting exception and reports zero pages.
        myTexts= test.listFiles();
        mContext = context;
    }

    @Override
    public int getCount() {
        try
        {
            return myTexts.length;
        }
        catch (Exception e)
        {
          return 0;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page key returned by instantiateItem is the ImageView itself, so a reference
        // comparison identifies it.
        return view == object;
    }
 public File getImage(int i)
 {
     // Returns the file behind a page position from the constructor's snapshot; a position outside
     // that array throws.
     return myTexts[i];
 }
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setImageBitmap(BitmapFactory.decodeFile(myTexts[position].getAbsolutePath()));
        container.addView(imageView, 0);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same ImageView that instantiateItem added for this page.
        container.removeView((View) object);
    }
}
