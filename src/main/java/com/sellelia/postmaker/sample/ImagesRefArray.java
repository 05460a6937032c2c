/*
 * Builds an ordered list of eight Icon objects from drawable resource IDs when the class is first
 * initialized. The private helper appends each one, so list position follows the order of the
 * calls.
 */
package com.sellelia.postmaker.sample;

import com.sellelia.postmaker.R;
import com.sellelia.postmaker.model.Icon;

import java.util.ArrayList;
import java.util.List;

public class ImagesRefArray {

    /**
     * Public and mutable, so every user shares this one list object.
     */
    public static List<Icon> AppIconItemList = new ArrayList<>();

    static {
        addItem(new Icon(R.drawable.filemanagericon));
        addItem(new Icon(R.drawable.greetings));
        addItem(new Icon(R.drawable.smscollectionicon));
        addItem(new Icon(R.drawable.englishstatuusicon));
        addItem(new Icon(R.drawable.visitingcardicon));
        addItem(new Icon(R.drawable.memorywaricon));
        addItem(new Icon(R.drawable.hairstyles));
        addItem(new Icon(R.drawable.statussavericon));
    }

    private static void addItem(Icon item) {
        AppIconItemList.add(item);
    }
}
