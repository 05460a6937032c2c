package com.sellelia.postmaker.model;

/**
 * A display name plus the asset path of the font used to render it.
 */
public class Style {

    public String fonts;
    public String path;
    public Style(String fonts, String path) {
        this.fonts = fonts;
        this.path = path;
    }
}
