/*
 * Wraps one drawable resource id, which gridpromotionadapter shows with setImageResource.
 */
package com.sellelia.postmaker.model;

public class Icon {

    public int icon;

    public Icon(int icon) {
        this.icon=icon;
    }
}
