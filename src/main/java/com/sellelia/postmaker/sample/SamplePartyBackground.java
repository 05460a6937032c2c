/*
 * Builds a static list of twenty-one Background entries from the party drawables, with the
 * unnumbered one first and then party1 through party20. The static initializer runs once on first
 * use of the class, and the private helper appends in call order.
 */
package com.sellelia.postmaker.sample;

import com.sellelia.postmaker.R;
import com.sellelia.postmaker.model.Background;

import java.util.ArrayList;
import java.util.List;

public class SamplePartyBackground {

    /**
     * Created before the static block runs, because Java runs static initializers in textual
     * order. If the block were placed above this line, addItem would append to null and fail.
     */
    public static List<Background> PartyItemList = new ArrayList<>();

    static {
        // Add some sample items.
        addItem(new Background(R.drawable.party));
        addItem(new Background(R.drawable.party1));
        addItem(new Background(R.drawable.party2));
        addItem(new Background(R.drawable.party3));
        addItem(new Background(R.drawable.party4));
        addItem(new Background(R.drawable.party5));
        addItem(new Background(R.drawable.party6));
        addItem(new Background(R.drawable.party7));
        addItem(new Background(R.drawable.party8));
        addItem(new Background(R.drawable.party9));
        addItem(new Background(R.drawable.party10));
        addItem(new Background(R.drawable.party11));
        addItem(new Background(R.drawable.party12));
        addItem(new Background(R.drawable.party13));
        addItem(new Background(R.drawable.party14));
        addItem(new Background(R.drawable.party15));
        addItem(new Background(R.drawable.party16));
        addItem(new Background(R.drawable.party17));
        addItem(new Background(R.drawable.party18));
        addItem(new Background(R.drawable.party19));
        addItem(new Background(R.drawable.party20));
    }

    private static void addItem(Background item) {
        PartyItemList.add(item);
    }


}
