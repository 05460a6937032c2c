/*
 * Collects twenty-seven Style entries into a static list that is filled once during class
 * initialization. Each entry pairs the same label string with a font path under fonts/arabic/. The
 * private helper appends them in call order, so list position n holds file number n+1.
 */
package com.sellelia.postmaker.sample;

import com.sellelia.postmaker.model.Style;

import java.util.ArrayList;
import java.util.List;

public class SampleArabicStyle {



    /**
     * Public and shared, so every reader sees the same list object. Anything added or removed
     * through it changes what all other users see.
     */
    public static List<Style> ArabicItemList = new ArrayList<>();

    static {
        // Add some sample items.
        addItem(new Style("العربية", "fonts/arabic/arabic01.ttf"));
        addItem(new Style("العربية", "fonts/arabic/arabic02.ttf"));
        addItem(new Style("العربية", "fonts/arabic/arabic03.ttf"));
        addItem(new Style("العربية", "fonts/arabic/arabic04.ttf"));
        addItem(new Style("العربية", "fonts/arabic/arabic05.ttf"));
        addItem(new Style("العربية", "fonts/arabic/arabic06.ttf"));
        addItem(new Style("العربية", "fonts/arabic/arabic07.ttf"));
        addItem(new Style("العربية", "fonts/arabic/arabic08.ttf"));
        addItem(new Style("العربية", "fonts/arabic/arabic09.ttf"));
        addItem(new Style("العربية", "fonts/arabic/arabic10.ttf"));
        // The extension is not uniform. Numbers eleven, thirteen, fifteen to seventeen,
        // twenty-three, twenty-five and twenty-six use .otf and the rest use .ttf, so a path
        // cannot be rebuilt from its number alone.
        addItem(new Style("العربية", "fonts/arabic/arabic11.otf"));
        addItem(new Style("العربية", "fonts/arabic/arabic12.ttf"));
        addItem(new Style("العربية", "fonts/arabic/arabic13.otf"));
        addItem(new Style("العربية", "fonts/arabic/arabic14.ttf"));
        addItem(new Style("العربية", "fonts/arabic/arabic15.otf"));
        addItem(new Style("العربية", "fonts/arabic/arabic16.otf"));
        addItem(new Style("العربية", "fonts/arabic/arabic17.otf"));
        addItem(new Style("العربية", "fonts/arabic/arabic18.ttf"));
        addItem(new Style("العربية", "fonts/arabic/arabic19.ttf"));
        addItem(new Style("العربية", "fonts/arabic/arabic20.ttf"));
        addItem(new Style("العربية", "fonts/arabic/arabic21.ttf"));
        addItem(new Style("العربية", "fonts/arabic/arabic22.ttf"));
        addItem(new Style("العربية", "fonts/arabic/arabic23.otf"));
        addItem(new Style("العربية", "fonts/arabic/arabic24.ttf"));
        addItem(new Style("العربية", "fonts/arabic/arabic25.otf"));
        addItem(new Style("العربية", "fonts/arabic/arabic26.otf"));
        addItem(new Style("العربية", "fonts/arabic/arabic27.ttf"));

    }

    private static void addItem(Style item) {
        ArabicItemList.add(item);
    }

}
