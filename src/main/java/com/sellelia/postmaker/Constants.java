/*
 * String constants shared across the app: key names for an image id and for post text styling
 * values, plus the name of the folder under external storage whose files MyPagerAdapter and
 * MyPostsGrid list and show as images.
 */
package com.sellelia.postmaker;

public interface Constants {

    String IMG_ID = "IMG_ID";
    String POST_CHARACTER_SIZE="characterSize";
    String POST_CHARACTER_WORD_SPACE="characterwordSpace";
    String POST_CHARACTER_LINE_SPACE="characterLineSpace";
    String POST_TEXT_SIZE="postTextSize";
    String POST_COLOR="postColor";
    String POST_TEXT_STROKE_COLOR="postTextStrokeColor";
    String POST_TEXT_STROKE_SIZE="postTextStrokesize";
    String POST_SHADE_COLOR="postShadeColor";
    String POST_SHADE_X="postShadeX";
    String POST_SHADE_Y="postShadeY";
    String POST_SHADE_RADIUS="postShadeZ";
    String POST_TEXT_BACKGROUND="postTextBackground";
    String POST_ROTATION_X="postx";
    String POST_ROTATION_Y="posty";
    String POST_ROTATION_Z="postz";
    /**
     * MyPagerAdapter and MyPostsGrid join this name to the external storage root with
     * File.separator, so it is a direct child folder of that root.
     */
    String LOGO_FOLDER_NAME = "POST MAKER STYLES";
}
