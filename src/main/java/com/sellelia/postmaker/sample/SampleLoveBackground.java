/*
 * Populates a static list with nineteen Background entries built from love drawable resource IDs.
 * The static initializer fills it once, passing each entry through the private helper in call
 * order.
 */
package com.sellelia.postmaker.sample;

import com.sellelia.postmaker.R;
import com.sellelia.postmaker.model.Background;

import java.util.ArrayList;
import java.util.List;

public class SampleLoveBackground {

    /**
     * Shared mutable list, in which position is the only key.
     */
    public static List<Background> LoveItemList = new ArrayList<>();

    static {
        // Add some sample items.
        addItem(new Background(R.drawable.love));
        addItem(new Background(R.drawable.love1));
        // The numbering skips love2 and, further down, love14, so list index and drawable number
        // drift apart: index 2 is love3 and index 13 is love15.
        addItem(new Background(R.drawable.love3));
        addItem(new Background(R.drawable.love4));
        addItem(new Background(R.drawable.love5));
        addItem(new Background(R.drawable.love6));
        addItem(new Background(R.drawable.love7));
        addItem(new Background(R.drawable.love8));
        addItem(new Background(R.drawable.love9));
        addItem(new Background(R.drawable.love10));
        addItem(new Background(R.drawable.love11));
        addItem(new Background(R.drawable.love12));
        addItem(new Background(R.drawable.love13));
        addItem(new Background(R.drawable.love15));
        addItem(new Background(R.drawable.love16));
        addItem(new Background(R.drawable.love17));
        addItem(new Background(R.drawable.love18));
        addItem(new Background(R.drawable.love19));
        addItem(new Background(R.drawable.love20));
    }

    private static void addItem(Background item) {
        LoveItemList.add(item);
    }


}
