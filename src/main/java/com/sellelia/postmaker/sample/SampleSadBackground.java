/*
 * Provides a static list of twenty-one Background entries made from the sad drawable resource IDs.
 * The static initializer fills it once in call order, so index 0 is the unnumbered drawable and
 * index n is sad followed by n, up to sad20.
 */
package com.sellelia.postmaker.sample;

import com.sellelia.postmaker.R;
import com.sellelia.postmaker.model.Background;

import java.util.ArrayList;
import java.util.List;

public class SampleSadBackground {


    public static List<Background> SadItemList = new ArrayList<>();

    static {
        // Add some sample items.
        addItem(new Background(R.drawable.sad));
        addItem(new Background(R.drawable.sad1));
        addItem(new Background(R.drawable.sad2));
        addItem(new Background(R.drawable.sad3));
        addItem(new Background(R.drawable.sad4));
        addItem(new Background(R.drawable.sad5));
        addItem(new Background(R.drawable.sad6));
        addItem(new Background(R.drawable.sad7));
        addItem(new Background(R.drawable.sad8));
        addItem(new Background(R.drawable.sad9));
        addItem(new Background(R.drawable.sad10));
        addItem(new Background(R.drawable.sad11));
        addItem(new Background(R.drawable.sad12));
        addItem(new Background(R.drawable.sad13));
        addItem(new Background(R.drawable.sad14));
        addItem(new Background(R.drawable.sad15));
        addItem(new Background(R.drawable.sad16));
        addItem(new Background(R.drawable.sad17));
        addItem(new Background(R.drawable.sad18));
        addItem(new Background(R.drawable.sad19));
        addItem(new Background(R.drawable.sad20));
    }

    /**
     * Private and called only from the static block. It appends without checking existing
     * contents, so the list length equals the number of calls above, twenty-one.
     */
    private static void addItem(Background item) {
        SadItemList.add(item);
    }


}
