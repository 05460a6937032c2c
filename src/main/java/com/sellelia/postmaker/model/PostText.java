/*
 * AppCompatTextView subtype whose only constructor takes a Context, so it can be built only in
 * code, not inflated.
 */
package com.sellelia.postmaker.model;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;

public class PostText extends AppCompatTextView
{

    public PostText(Context context)
    {
        super(context);

    }

}
