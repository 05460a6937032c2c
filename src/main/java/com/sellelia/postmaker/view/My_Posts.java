/*
 * Shows saved posts in a grid backed by MyPostsGrid. Tapping a post opens ShareActivity with the
 * tapped grid position under Constants.IMG_ID.
 */
package com.sellelia.postmaker.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.sellelia.postmaker.Constants;
import com.sellelia.postmaker.R;
import com.sellelia.postmaker.model.MyPostsGrid;

public class My_Posts extends Activity implements AdapterView.OnItemClickListener {

    GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_posts);
        gridView = findViewById(R.id.my_posts_grid);
        gridView.setAdapter(new MyPostsGrid(this));
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Intent share = new Intent(this, ShareActivity.class);
        // Zero-based adapter position, so tapping the third cell sends 2.
        share.putExtra(Constants.IMG_ID, position);
        startActivity(share);
    }
}
