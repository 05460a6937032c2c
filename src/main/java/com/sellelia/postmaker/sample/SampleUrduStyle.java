/*
 * Creates a static list of twenty-one Style entries, each pairing one shared label string with a
 * font path fonts/urdu/urduNN.ttf, where NN runs from 01 to 21. The static initializer runs once
 * on first access, and the private helper appends in call order, so index 0 holds urdu01 and index
 * 20 holds urdu21.
 */
package com.sellelia.postmaker.sample;

import com.sellelia.postmaker.model.Style;

import java.util.ArrayList;
import java.util.List;

public class SampleUrduStyle {


    /**
     * Public and mutable, so every reader gets this same object and edits made by one caller
     * appear to all. It is declared before the block so that it is non-null when addItem runs.
     */
    public static List<Style> UrduItemList = new ArrayList<>();

    static {
        // Add some sample items.
        addItem(new Style("اردو", "fonts/urdu/urdu01.ttf"));
        addItem(new Style("اردو", "fonts/urdu/urdu02.ttf"));
        addItem(new Style("اردو", "fonts/urdu/urdu03.ttf"));
        addItem(new Style("اردو", "fonts/urdu/urdu04.ttf"));
        addItem(new Style("اردو", "fonts/urdu/urdu05.ttf"));
        addItem(new Style("اردو", "fonts/urdu/urdu06.ttf"));
        addItem(new Style("اردو", "fonts/urdu/urdu07.ttf"));
        addItem(new Style("اردو", "fonts/urdu/urdu08.ttf"));
        addItem(new Style("اردو", "fonts/urdu/urdu09.ttf"));
        addItem(new Style("اردو", "fonts/urdu/urdu10.ttf"));
        addItem(new Style("اردو", "fonts/urdu/urdu11.ttf"));
        addItem(new Style("اردو", "fonts/urdu/urdu12.ttf"));
        addItem(new Style("اردو", "fonts/urdu/urdu13.ttf"));
        addItem(new Style("اردو", "fonts/urdu/urdu14.ttf"));
        addItem(new Style("اردو", "fonts/urdu/urdu15.ttf"));
        addItem(new Style("اردو", "fonts/urdu/urdu16.ttf"));
        addItem(new Style("اردو", "fonts/urdu/urdu17.ttf"));
        addItem(new Style("اردو", "fonts/urdu/urdu18.ttf"));
        addItem(new Style("اردو", "fonts/urdu/urdu19.ttf"));
        addItem(new Style("اردو", "fonts/urdu/urdu20.ttf"));
        addItem(new Style("اردو", "fonts/urdu/urdu21.ttf"));
    }

    private static void addItem(Style item) {
        UrduItemList.add(item);
    }

}
