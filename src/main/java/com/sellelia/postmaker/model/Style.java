/*
 * Pairs a display name with a font file path relative to the app's assets.
 */
package com.sellelia.postmaker.model;

public class Style {

    public String name;
    public String path;
    public Style(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
