package com.sellelia.postmaker.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sellelia.postmaker.Constants;
import com.sellelia.postmaker.R;
import com.sellelia.postmaker.model.MyPagerAdapter;

public class ShareActivity extends Activity implements View.OnClickListener{

    MyPagerAdapter pagerAdapter;
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.share_activity);
        pagerAdapter = new MyPagerAdapter(this);
        pager = findViewById(R.id.viewPager);

        // getExtras() must not be null. The launching intent has to carry the int IMG_ID extra,
        // or page 0 is used.
        int id = getIntent().getExtras().getInt(Constants.IMG_ID);  //  here getting the file position

        // The adapter is set before setCurrentItem so the position refers to pages that exist.
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(id);

        initListener();
    }

    private void initListener(){

        findViewById(R.id.bottomButtons).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.bottomButtons:

                // ACTION_SEND is used for sharing Text  and Image
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The authority built below, the package name plus ".provider", must match the
                // FileProvider declared for the app.
                shareIntent.setType("image/png");
                // the shared file is exposed as a content:// uri through the app's FileProvider
                Uri screenshotUri  = FileProvider.getUriForFile(getApplicationContext(),getApplicationContext().getPackageName()+".provider",pagerAdapter.getImage(pager.getCurrentItem()));
                // Lets the receiving app read the content uri.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                startActivity(shareIntent);
                break;
        }
    }
}
