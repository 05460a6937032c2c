/*
 * Fills a static list with twelve Style entries, each giving the same label string and a font path
 * fonts/hindi/hindiNN.ttf, with NN running from 01 to 12. The private helper appends them in call
 * order, so index 0 is hindi01 and index 11 is hindi12.
 */
package com.sellelia.postmaker.sample;

import com.sellelia.postmaker.model.Style;

import java.util.ArrayList;
import java.util.List;

public class SampleHindiStyle {



    public static List<Style> HindiItemList = new ArrayList<>();

    static {
        // Add some sample items.
        addItem(new Style("िन्दी", "fonts/hindi/hindi01.ttf"));
        addItem(new Style("िन्दी", "fonts/hindi/hindi02.ttf"));
        addItem(new Style("िन्दी", "fonts/hindi/hindi03.ttf"));
        addItem(new Style("िन्दी", "fonts/hindi/hindi04.ttf"));
        addItem(new Style("िन्दी", "fonts/hindi/hindi05.ttf"));
        addItem(new Style("िन्दी", "fonts/hindi/hindi06.ttf"));
        addItem(new Style("िन्दी", "fonts/hindi/hindi07.ttf"));
        addItem(new Style("िन्दी", "fonts/hindi/hindi08.ttf"));
        addItem(new Style("िन्दी", "fonts/hindi/hindi09.ttf"));
        addItem(new Style("िन्दी", "fonts/hindi/hindi10.ttf"));
        addItem(new Style("िन्दी", "fonts/hindi/hindi11.ttf"));
        addItem(new Style("िन्दी", "fonts/hindi/hindi12.ttf"));
    }

    /**
     * Appends to the end, so insertion order is list order.
     */
    private static void addItem(Style item) {
        HindiItemList.add(item);
    }

}
