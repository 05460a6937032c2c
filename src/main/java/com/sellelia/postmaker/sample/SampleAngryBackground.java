/*
 * Holds twenty Background entries, one per angry drawable, in a shared static list that the static
 * initializer fills once. The helper appends in call order, so index 0 is the unnumbered drawable
 * and index n is angry followed by n.
 */
package com.sellelia.postmaker.sample;

import com.sellelia.postmaker.R;
import com.sellelia.postmaker.model.Background;

import java.util.ArrayList;
import java.util.List;

public class SampleAngryBackground {


    /**
     * This sits above the static block because Java runs static initializers in textual order.
     * With the block placed first, addItem would add to a null list and class initialization would
     * fail.
     */
    public static List<Background> AngryItemList = new ArrayList<>();

    static {
        // Add some sample items.
        addItem(new Background(R.drawable.angry));
        addItem(new Background(R.drawable.angry1));
        addItem(new Background(R.drawable.angry2));
        addItem(new Background(R.drawable.angry3));
        addItem(new Background(R.drawable.angry4));
        addItem(new Background(R.drawable.angry5));
        addItem(new Background(R.drawable.angry6));
        addItem(new Background(R.drawable.angry7));
        addItem(new Background(R.drawable.angry8));
        addItem(new Background(R.drawable.angry9));
        addItem(new Background(R.drawable.angry10));
        addItem(new Background(R.drawable.angry11));
        addItem(new Background(R.drawable.angry12));
        addItem(new Background(R.drawable.angry13));
        addItem(new Background(R.drawable.angry14));
        addItem(new Background(R.drawable.angry15));
        addItem(new Background(R.drawable.angry16));
        addItem(new Background(R.drawable.angry17));
        addItem(new Background(R.drawable.angry18));
        addItem(new Background(R.drawable.angry19));
    }

    private static void addItem(Background item) {
        AngryItemList.add(item);
    }


}
