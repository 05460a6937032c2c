/*
 * Holds one drawable resource id, which BackgroundAdapter loads into a list cell.
 */
package com.sellelia.postmaker.model;

public class Background {

    public int imageResource;

    public Background(int imageResource)
    {
        this.imageResource=imageResource;
    }
}
