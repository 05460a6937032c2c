/*
 * Runs a post editor in which text typed into an input field is mirrored into a draggable outline
 * text view over a background canvas, and six tool buttons open styling fragments in a container.
 * Each fragment reports changes through the callback interfaces this activity implements. The
 * activity applies each change to the text view or the canvas and keeps the last value in a field,
 * so that reopening a tool hands the current state back in a Bundle. Eight interstitial ads are
 * created in initViews, loaded in onCreate and shown on some tool clicks and after a save. Saving
 * renders the canvas's drawing cache to a PNG on external storage, asking for write permission
 * first. A back press pops the fragment back stack, or shows a promotion dialog when nothing is
 * left to pop.
 */
package com.sellelia.postmaker.view;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.sellelia.postmaker.AppHelper;
import com.sellelia.postmaker.Constants;
import com.sellelia.postmaker.R;
import com.sellelia.postmaker.model.NotificationPublisher;
import com.sellelia.postmaker.model.OutlineTextView;
import com.sellelia.postmaker.model.ParentInterface;
import com.sellelia.postmaker.model.Rotate3dAnimation;
import com.sellelia.postmaker.model.gridpromotionadapter;
import com.sellelia.postmaker.sample.ImagesRefArray;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

public class PostMaker extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, ColorFragment.TextColor, BackgroundFragment.TextBackground, StyleFragment.TextStyle, CharacterFragment.TextCharacter, RotateTextFragment.TextRotate, TextOutlineFragment.TextOutline, PaletteFragment.TextColor {
    /**
     * Request code passed to requestPermissions in save and matched again in
     * onRequestPermissionsResult, so the granted result can finish the pending save.
     */
    private static final int MY_PERMISSION_REQUEST = 1;
    EditText post;
    /**
     * Each ad is its own InterstitialAd with its own unit id from string resources, so one slot
     * can be loaded or shown without touching the others.
     */
    private InterstitialAd mainInterstitialAd, saveInterstitialAd, backgroundInterstitialAd, paletteInterstitialAd, styleInterstitialAd, characterInterstitialAd, rotateInterstitialAd, outlineInterstitialAd;
    ImageView share, save, workspace;
    OutlineTextView postText;
    LinearLayout L1, L2, L3;
    /**
     * Callback shared by every instance, installed through updatePostResult. It must be set before
     * the input field is clicked, because onClick calls it with the field's text.
     */
    public static ParentInterface postResult;
    /**
     * Offset between the touch point and the view's left margin at ACTION_DOWN. Moves subtract it,
     * so the point first grabbed stays under the finger.
     */
    private int _xDelta;
    private int _yDelta;
    /**
     * root holds the tool buttons and is hidden while a tool fragment is open. _root is the canvas
     * that receives background changes and is the view captured on save.
     */
    private ViewGroup root,_root;
    /**
     * prevProgress is the last word-space slider value. xRotate, yRotate and zRotate are the
     * angles the text currently shows, and each new rotation animation starts from them.
     */
    private int prevProgress = 0, xRotate, zRotate, yRotate, postColor = 0;
    /**
     * One toggle per style, flipped on each matching request in setCharacterStyle.
     */
    private boolean isBold = false, isItalic = false, isBoldItalic = false, isUnderline = false;
    /**
     * Last values reported by the tool fragments. Only the launchers in initViews read them, to
     * pass them back as arguments when a tool reopens.
     */
    private int postTextBackground = 0, postShadowColor = 0, postStrokeColor = 0, postCharacterSize = 0, postCharacterLine = 0, postCharacterSpace = 0, postRotationX = 0, postRotationY = 0, postRotationZ = 0, postTextSize = 0, postRadius = 0, postAngleX = 0, postAngleY = 0, postStrokeSize = 0;
    private Rotate3dAnimation rotate3dAnimation;
    /**
     * Font chosen in setStyle. setCharacterStyle reapplies it together with a bold or italic
     * style, so a style change keeps the chosen font.
     */
    private Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, which looks up every view in it.
        setContentView(R.layout.activity_post_maker);
        // initViews must run first, because it constructs the eight interstitial objects that the
        // loadInterstitialAd calls below use.
        initViews();
        // The two reminders use hours 15 and 19. Re-registering an equal PendingIntent replaces
        // the earlier alarm, so running onCreate again does not stack up duplicate reminders.
        scheduleNotification(getNotification(), 15);
        scheduleNotification(getNotification(), 19);
        // Each slot loads its own unit id. showInterstitialAd only shows a slot once loading has
        // finished.
        loadInterstitialAd(mainInterstitialAd, getString(R.string.main_int_id));
        loadInterstitialAd(saveInterstitialAd, getString(R.string.save_int_id));
        loadInterstitialAd(backgroundInterstitialAd, getString(R.string.background_int_id));
        loadInterstitialAd(paletteInterstitialAd, getString(R.string.palette_int_id));
        loadInterstitialAd(styleInterstitialAd, getString(R.string.style_int_id));
        loadInterstitialAd(characterInterstitialAd, getString(R.string.character_int_id));
        loadInterstitialAd(rotateInterstitialAd, getString(R.string.rotate_int_id));
        loadInterstitialAd(outlineInterstitialAd, getString(R.string.outline_int_id));

    }

    @Override
    public void onClick(View view) {

        // Handles the input field, the workspace, share and save buttons. The text view also
        // registers this listener, but no case matches its id, so its clicks do nothing here.
        switch (view.getId()) {
            case R.id.postMaker:
                // Hides the soft keyboard before the text-entry dialog opens.
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.hideSoftInputFromWindow(post.getWindowToken(), 0);
                }
                // Edits made in the dialog come back through the callback set in initViews, which
                // writes to both the field and the text view. The lines after it push the field's
                // current text to postResult and copy it onto the text view at once.
                AppHelper.PostDialog dialog = new AppHelper.PostDialog(PostMaker.this);
                dialog.show();
                postResult.getResult(post.getText().toString());
                postText.setText(post.getText().toString());
                break;
            case R.id.workspace:
                startActivity(new Intent(this, My_Posts.class));
                break;
            // Sends a fixed promotional message as plain text through ACTION_SEND, with no
            // chooser, so the system resolves the target app.
            case R.id.share:
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_TEXT, "Download this amazing post Art maker. This can create awesome whatsApp posts\nhttps://play.google.com/store/apps/details?id=com.exampledev.postmaker");
                i.setType("text/plain");
                startActivity(i);
                break;
            case R.id.save:
                save();
                break;

        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        postText.performLongClick();
        final int X = (int) event.getRawX();
        final int Y = (int) event.getRawY();
        // Masking drops the pointer-index bits. Up and other actions match no case and leave the
        // margins as they are.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                _xDelta = X - lParams.leftMargin;
                _yDelta = Y - lParams.topMargin;
                break;
            case MotionEvent.ACTION_MOVE:
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                layoutParams.leftMargin = X - _xDelta;
                layoutParams.topMargin = Y - _yDelta;
                // Negative right and bottom margins give the view room past the parent's right and
                // bottom edges while it is dragged.
                layoutParams.rightMargin = -250;
                layoutParams.bottomMargin = -250;
                view.setLayoutParams(layoutParams);
                break;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSION_REQUEST: {
                // An empty result array, which can come from a cancelled request, is treated as a
                // denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //Permission Granted so Now save...
                        View t = findViewById(R.id.root);
                        // These steps repeat the capture in save. The cache is disabled again only
                        // in onPostExecute, after the bitmap has been written.
                        t.setDrawingCacheEnabled(true);
                        t.buildDrawingCache();
                        Bitmap b = t.getDrawingCache();

                    try {
                        saveImageInSdCard(b);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(PostMaker.this, "Image not Save until you give permission", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Every tool launcher hid the button area, so it is made visible again before anything is
        // popped.
        root.setVisibility(View.VISIBLE);
        // Falls through to the promotion dialog only when no fragment manager, nested or not, has
        // a back stack entry.
        if(!dispatchOnBackPressedToFragments(getSupportFragmentManager())) {
            dialogshow(this);
        }
    }
    void loadInterstitialAd(final InterstitialAd interstitialAd, String adUnitId) {
        interstitialAd.setAdUnitId(adUnitId);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

    }

    /**
     * Shows the ad only if it has finished loading; otherwise the call just logs and does not
     * retry. The listener is set after the show attempt and replaces any earlier one. It reloads
     * the same slot when the ad closes, so the next call can show it again.
     */
    void showInterstitialAd(final InterstitialAd interstitialAd) {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    public static void updatePostResult(ParentInterface parentInterface) {
        postResult = parentInterface;
    }

    /**
     * Searches depth first: child managers of added fragments are tried before this manager, so
     * the innermost back stack pops first. Example: the activity's manager has one entry from
     * replaceFragment and its fragment has none. The recursion returns false, the activity entry
     * is popped and true is returned.
     */
    public static boolean dispatchOnBackPressedToFragments(FragmentManager parentFragmentManager) {
        List<Fragment> fragments = parentFragmentManager.getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            for (Fragment child : fragments) {
                if (child != null && child.isAdded()) {
                    if (dispatchOnBackPressedToFragments(child.getChildFragmentManager())) {
                        return true;
                    }
                }
            }
        }
        if (parentFragmentManager.getBackStackEntryCount() > 0) {
            parentFragmentManager.popBackStack();
            // Runs the pop at once instead of queueing it, so the fragment is gone when this
            // method returns.
            parentFragmentManager.executePendingTransactions();
            return true;
        }
        return false;
    }

    private void initViews() {
        mainInterstitialAd = new InterstitialAd(this);
        saveInterstitialAd = new InterstitialAd(this);
        backgroundInterstitialAd = new InterstitialAd(this);
        paletteInterstitialAd = new InterstitialAd(this);
        styleInterstitialAd = new InterstitialAd(this);
        characterInterstitialAd = new InterstitialAd(this);
        rotateInterstitialAd = new InterstitialAd(this);
        outlineInterstitialAd = new InterstitialAd(this);
        // The main ad is shown only when the activity was started with no extras.
        if(getIntent().getExtras() == null) {
            showInterstitialAd(mainInterstitialAd);
        }
        root = findViewById(R.id.root1);
        L1 = findViewById(R.id.l1);
        // The tools are bound by child position within l1, l2 and l3, so reordering the layout
        // children swaps which tool each button opens.
        L1.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The background tool shows its ad before opening the fragment, while the rotate
                // tool shows its ad after.
                showInterstitialAd(backgroundInterstitialAd);
                replaceFragment(new BackgroundFragment());
                root.setVisibility(View.INVISIBLE);
            }
        });
        L1.getChildAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The palette receives the current text color, so it can start from what is on
                // screen.
                PaletteFragment paletteFragment = new PaletteFragment();
                Bundle bundle = new Bundle();
                bundle.putInt(Constants.POST_COLOR,postColor);
                paletteFragment.setArguments(bundle);
                replaceFragment(paletteFragment);
                root.setVisibility(View.INVISIBLE);
            }
        });
        L2 = findViewById(R.id.l2);
        L2.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The style tool gets no arguments. The chosen font is kept only in the typeface
                // field.
                replaceFragment(new StyleFragment());
                root.setVisibility(View.INVISIBLE);
            }
        });
        L2.getChildAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CharacterFragment characterFragment = new CharacterFragment();
                Bundle bundle = new Bundle();
                bundle.putInt(Constants.POST_CHARACTER_SIZE,postCharacterSize);
                bundle.putInt(Constants.POST_CHARACTER_WORD_SPACE,postCharacterSpace);
                bundle.putInt(Constants.POST_CHARACTER_LINE_SPACE,postCharacterLine);
                characterFragment.setArguments(bundle);
                replaceFragment(characterFragment);
                root.setVisibility(View.INVISIBLE);
            }
        });
        L3 = findViewById(R.id.l3);
        // Passes the three stored axis angles, so the rotation controls reopen at the current
        // pose.
        L3.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RotateTextFragment rotateTextFragment = new RotateTextFragment();
                Bundle bundle = new Bundle();
                bundle.putInt(Constants.POST_ROTATION_X,postRotationX);
                bundle.putInt(Constants.POST_ROTATION_Y,postRotationY);
                bundle.putInt(Constants.POST_ROTATION_Z,postRotationZ);
                rotateTextFragment.setArguments(bundle);
                replaceFragment(rotateTextFragment);
                root.setVisibility(View.INVISIBLE);
                showInterstitialAd(rotateInterstitialAd);
            }
        });
        L3.getChildAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The outline tool gets text size, background, shadow and stroke values. It
                // receives the text size stored by setTextSize, not the one stored by
                // setCharacterSize.
                TextOutlineFragment textOutlineFragment = new TextOutlineFragment();
                Bundle bundle = new Bundle();
                bundle.putInt(Constants.POST_TEXT_SIZE,postTextSize);
                bundle.putInt(Constants.POST_TEXT_BACKGROUND,postTextBackground);
                bundle.putInt(Constants.POST_SHADE_COLOR,postShadowColor);
                bundle.putInt(Constants.POST_SHADE_X,postAngleX);
                bundle.putInt(Constants.POST_SHADE_Y,postAngleY);
                bundle.putInt(Constants.POST_SHADE_RADIUS,postRadius);
                bundle.putInt(Constants.POST_TEXT_STROKE_SIZE,postStrokeSize);
                bundle.putInt(Constants.POST_TEXT_STROKE_COLOR,postStrokeColor);
                textOutlineFragment.setArguments(bundle);
                replaceFragment(textOutlineFragment);
                root.setVisibility(View.INVISIBLE);
            }
        });

        share = findViewById(R.id.share);
        share.setOnClickListener(this);

        save = findViewById(R.id.save);
        save.setOnClickListener(this);

        workspace = findViewById(R.id.workspace);
        workspace.setOnClickListener(this);

        postText = findViewById(R.id.post_text);
        postText.setOnTouchListener(this);
        postText.setOnClickListener(this);
        // The tag holds the run of spaces that currently separates words, starting as one space.
        // setCharacterWordSpace reads it to find and grow or shrink that run.
        postText.setTag(" ");

        _root = findViewById(R.id.root);

        post = findViewById(R.id.postMaker);
        post.setOnClickListener(this);
        // The dialog's result writes the same text into the field and the text view, which keeps
        // the two equal.
        AppHelper.PostDialog.setPostResult(new ParentInterface() {
            @Override
            public void getResult(String text) {
                post.setText(text);
                postText.setText(text);
            }
        });
    }

    private void scheduleNotification(Notification notification, int hour) {
        Intent notificationIntent = new Intent(this, NotificationPublisher.class);
        // Both reminders carry the same notification id extra and the same notification built by
        // getNotification.
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_ID, 1);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION, notification);
        // The hour is the request code, so each reminder has its own PendingIntent and setting one
        // does not cancel the other; with FLAG_UPDATE_CURRENT an existing one takes these extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, hour, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Only the hour is replaced; minutes and seconds stay at the current time. For example, a
        // call at 10:42 with hour 15 sets 15:42 today, and a call at 16:42 sets 15:42 tomorrow, so
        // the alarm does not fire at once; then it repeats roughly daily.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // When the alarm service is missing, no reminder is scheduled and no error is raised.
        AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (alarm != null) {
            alarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        }
    }

    /**
     * The notification uses fixed title and body text and the launcher icon. If the default
     * notification sound cannot be looked up, the failure is logged and the notification is built
     * without a sound.
     */
    private Notification getNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentTitle("Post Maker An Easy Way");
        builder.setContentText("Create Post Art");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        try {
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            builder.setSound(alarmSound);
        }catch (Exception e){
            e.printStackTrace();
        }
        return builder.build();
    }

    /**
     * A null fragment is ignored. Otherwise it replaces whatever is in the container and goes onto
     * the back stack, so a back press pops it through dispatchOnBackPressedToFragments.
     */
    private void replaceFragment(Fragment newFragment) {
        if (newFragment == null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (fragmentTransaction != null) {
                fragmentTransaction.replace(R.id.fragment_container, newFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }

        }
    }

    /**
     * Each axis setter animates from the stored angles to the new one on its own axis, with a 1 ms
     * duration and fillAfter, so the end pose stays on screen. The stored angle is updated last,
     * so the next animation starts where this one ended. Example: xRotate 0 and a call with 30
     * animates X from 0 to 30, leaves Y and Z as they are, then sets xRotate to 30.
     */
    public void setXRotate(int x) {
        rotate3dAnimation = new Rotate3dAnimation(xRotate, x, yRotate, yRotate, zRotate, zRotate);
        rotate3dAnimation.setFillAfter(true);
        rotate3dAnimation.setDuration(1L);
        postText.startAnimation(rotate3dAnimation);
        xRotate = x;
    }

    public void setYRotate(int y) {
        rotate3dAnimation = new Rotate3dAnimation(xRotate, xRotate, yRotate, y, zRotate, zRotate);
        rotate3dAnimation.setFillAfter(true);
        rotate3dAnimation.setDuration(1L);
        postText.startAnimation(rotate3dAnimation);
        yRotate = y;
    }

    public void setZRotate(int z) {
        rotate3dAnimation = new Rotate3dAnimation(xRotate, xRotate, yRotate, yRotate, zRotate, z);
        rotate3dAnimation.setFillAfter(true);
        rotate3dAnimation.setDuration(1L);
        postText.startAnimation(rotate3dAnimation);
        zRotate = z;
    }

    /**
     * The shadow getters need API 16, so below that the shadow does not change. Each setter reads
     * the other three shadow values back from the view, so only one component changes.
     */
    public void setShadowDx(int x) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            postText.setShadowLayer(postText.getShadowRadius(), x, postText.getShadowDy(), postText.getShadowColor());
        }
    }

    public void setShadowDy(int y) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            postText.setShadowLayer(postText.getShadowRadius(), postText.getShadowDx(), y, postText.getShadowColor());
        }
    }

    public void setShadowRadius(int radius) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            postText.setShadowLayer(radius, postText.getShadowDx(), postText.getShadowDy(), postText.getShadowColor());
        }
    }

    /**
     * Both branches request the same permission, and the save then continues in
     * onRequestPermissionsResult. When the permission is already held, the canvas is captured at
     * once.
     */
    private void save() {
        if (ContextCompat.checkSelfPermission(PostMaker.this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(PostMaker.this,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(PostMaker.this,
                        new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSION_REQUEST);
            } else {
                ActivityCompat.requestPermissions(PostMaker.this,
                        new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSION_REQUEST);

            }
        } else {
            View t = findViewById(R.id.root);
            // The cache must be enabled and built before getDrawingCache returns the rendered
            // bitmap. It is released in onPostExecute, after the background write has used it.
            t.setDrawingCacheEnabled(true);
            t.buildDrawingCache();
            Bitmap b = t.getDrawingCache();

            try {
                saveImageInSdCard(b);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Writes the bitmap on a background thread while a progress dialog is shown. doInBackground
     * returns the written file, or null on failure, and onPostExecute reports the result, releases
     * the cache, registers the file with the media scanner and shows the save ad.
     */
    private void saveImageInSdCard(final Bitmap saveLogo) throws IOException {
        class Save extends AsyncTask<Void, Void, File> {
            ProgressDialog dialog;

            @Override
            protected void onPreExecute() {
                dialog = new ProgressDialog(PostMaker.this);

                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setMessage("Saving In Progress");
                dialog.show();
            }

            @Override
            protected File doInBackground(Void... params) {
                // The folder sits directly under the external storage root and is created on first
                // use. If it cannot be created, opening the stream fails and the task returns
                // null.
                File sdCard = Environment.getExternalStorageDirectory();
                File dir = new File(sdCard.getAbsolutePath() + File.separator + Constants.LOGO_FOLDER_NAME);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The current time in milliseconds names the file, so saves made at different
                // moments do not overwrite each other.
                File sdfile = new File(dir, System.currentTimeMillis() + ".png");
                try {

                    FileOutputStream out = new FileOutputStream(sdfile);
                    // PNG is lossless, so the quality value of 100 has no effect. A false return
                    // from compress is turned into an IOException, so it takes the same failure
                    // path as a write error.
                    if (!saveLogo.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                        throw new IOException("Bitmap not written");
                    }
                    out.flush();
                    out.close();
                } catch (FileNotFoundException e) {
                    Log.e("ERROR: ", " FIle Not Found");
                    return null;
                } catch (IOException ioe) {
                    Log.e("ERROR: ", "FIle ERROR");
                    ioe.printStackTrace();
                    // Removes the partly written file, so a failed save leaves no file behind.
                    sdfile.delete();
                    return null;
                }
                return sdfile;
            }

            @Override
            protected void onPostExecute(File result) {
                dialog.dismiss();
                // doInBackground gives null when the file could not be created or written.
                Toast.makeText(PostMaker.this, result == null ? "Image not Saved" : "Saved Successfully", Toast.LENGTH_SHORT).show();

                View t = findViewById(R.id.root);
                t.setDrawingCacheEnabled(false);

                if (result != null) {
                    // Asks the media scanner to index the new file, so it shows up in gallery
                    // apps.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(result)));
                }
                showInterstitialAd(saveInterstitialAd);
            }
        }
        new Save().execute();
    }

    /**
     * Shows a promotion dialog with a more-apps button, an exit button that finishes the activity,
     * and a grid of app icons.
     */
    void dialogshow(final Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialogpromotion);
        dialog.findViewById(R.id.MoreAppsbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDev"));
                context.startActivity(i);
            }
        });
        dialog.findViewById(R.id.Exitbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        GridView gridView = dialog.findViewById(R.id.griditems);
        gridpromotionadapter adapter = new gridpromotionadapter(context, ImagesRefArray.AppIconItemList);
        gridView.setAdapter(adapter);
        dialog.show();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 7 each open a fixed store page, so they must line up with the
                // order of ImagesRefArray.AppIconItemList. Other positions do nothing.
                switch (position) {
                    case 0:
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.sellelia.filemanager"));
                        context.startActivity(i);
                        break;
                    case 1:
                        Intent i1 = new Intent(Intent.ACTION_VIEW);
                        i1.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.exampledev.greetingcards"));
                        context.startActivity(i1);
                        break;
                    case 2:
                        Intent i2 = new Intent(Intent.ACTION_VIEW);
                        i2.setData(Uri.parse("https://play.google.com/store/apps/details?id=exampledev.sms"));
                        context.startActivity(i2);
                        break;
                    case 3:
                        Intent i3 = new Intent(Intent.ACTION_VIEW);
                        i3.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.exampledev.englishstatus"));
                        context.startActivity(i3);
                        break;
                    case 4:
                        Intent i4 = new Intent(Intent.ACTION_VIEW);
                        i4.setData(Uri.parse("https://play.google.com/store/apps/details?id=exampledev.vistingcard"));
                        context.startActivity(i4);
                        break;
                    case 5:
                        Intent i5 = new Intent(Intent.ACTION_VIEW);
                        i5.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.exampledev.memorywar"));
                        context.startActivity(i5);
                        break;
                    case 6:
                        Intent i6 = new Intent(Intent.ACTION_VIEW);
                        i6.setData(Uri.parse("https://play.google.com/store/apps/details?id=exampledev.hairstyles"));
                        context.startActivity(i6);
                        break;
                    case 7:
                        Intent i7 = new Intent(Intent.ACTION_VIEW);
                        i7.setData(Uri.parse("https://play.google.com/store/apps/details?id=exampledev.statusforwhatsapp"));
                        context.startActivity(i7);
                        break;
                }
            }
        });
    }

    @Override
    public void setColor(int color) {
        postText.setTextColor(color);
        postColor = color;
    }

    @Override
    public void setTextBackground(int color) {
        postTextBackground = color;
        postText.setBackgroundColor(color);
    }

    @Override
    public void setTextShadowColor(int color) {
        // The color is stored even below API 16, where it is not applied to the text view.
        postShadowColor = color;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            postText.setShadowLayer(postText.getShadowRadius(), postText.getShadowDx(), postText.getShadowDy(), color);
        }
    }

    @Override
    public void setTextStrokeColor(int color) {
        postStrokeColor = color;
        postText.setOutlineColor(color);
    }

    @Override
    public void setBackground(int resourceID) {
        // The background goes on the canvas, so it is part of the saved image.
        _root.setBackgroundResource(resourceID);
    }

    @Override
    public void setBackground(Bitmap bitmap) {
        // Below API 16 the bitmap is wrapped in a drawable but never set on the canvas.
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            _root.setBackground(drawable);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        _root.setBackgroundColor(color);
    }

    @Override
    public void setStyle(String name) {
        // The name is an asset path. createFromAsset throws a RuntimeException when the font
        // cannot be made from that asset.
        typeface = Typeface.createFromAsset(getAssets(), name);
        postText.setTypeface(typeface);
    }

    @Override
    public void setCharacterPosition(String pos) {
        // Unknown values are ignored. "justify" maps to NO_GRAVITY, which places the text at the
        // top start.
        switch (pos) {
            case "left":
                postText.setGravity(Gravity.START);
                break;
            case "center":
                postText.setGravity(Gravity.CENTER);
                break;
            case "right":
                postText.setGravity(Gravity.END);
                break;
            case "justify":
                postText.setGravity(Gravity.NO_GRAVITY);
                break;
        }
    }

    @Override
    public void setCharacterStyle(String type) {
        // The three typeface flags are tracked separately, but each call sets one style. For
        // example, after bold and then italic the text is italic only while isBold is still true,
        // so the next "bold" sets NORMAL. Underline is a paint flag, so it combines with any
        // typeface style.
        switch (type) {
            case "bold":
                if (isBold) {
                    postText.setTypeface(typeface, Typeface.NORMAL);
                    isBold = false;
                } else {
                    postText.setTypeface(typeface, Typeface.BOLD);
                    isBold = true;
                }
                break;
            case "italic":
                if (isItalic) {
                    postText.setTypeface(typeface, Typeface.NORMAL);
                    isItalic = false;
                } else {
                    postText.setTypeface(typeface, Typeface.ITALIC);
                    isItalic = true;
                }
                break;
            case "bold/italic":
                if (isBoldItalic) {
                    postText.setTypeface(typeface, Typeface.NORMAL);
                    isBoldItalic = false;
                } else {
                    postText.setTypeface(typeface, Typeface.BOLD_ITALIC);
                    isBoldItalic = true;
                }
                break;
            case "underline":
                if (isUnderline) {
                    // Only the underline bit changes; the other paint flags, anti-aliasing among
                    // them, stay as they are.
                    postText.setPaintFlags(postText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                    isUnderline = false;

                } else {
                    postText.setPaintFlags(postText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    isUnderline = true;
                }
                break;
        }
    }

    @Override
    public void setCharacterSize(int size) {
        postCharacterSize = size;
        // The value is offset by 10 and read as sp, so slider 0 gives 10sp and 14 gives 24sp.
        // setTextSize writes the same property, so the later of the two calls decides the size.
        postText.setTextSize(size + 10);
    }

    @Override
    public void setCharacterLineSpace(int space) {
        postCharacterLine = space;
        // The extra spacing is space+8 pixels and the multiplier is (space+8)/10. For example, 0
        // gives 8 and 0.8, 2 gives 10 and 1.0, and 12 gives 20 and 2.0.
        postText.setLineSpacing(space + 8, (space + 8) * 0.10f);
    }

    @Override
    public void setCharacterWordSpace(int space) {
        postCharacterSpace = space;
        // Moving the slider up adds one space to every run equal to the tag. Any other move, equal
        // values included, shortens the run by two, or resets it to one space when the run is two
        // long. Example from one space: 0→1 makes runs of two, 1→2 makes runs of three, and 2→1
        // cuts three to one. A run of one space is left unchanged.
        if (space - prevProgress > 0) {
            String target = (String) postText.getTag();
            String text = postText.getText().toString();
            String replacement = target + " ";
            postText.setText(text.replace(target, replacement));
            postText.setTag(replacement);
        } else {
            String target = (String) postText.getTag();
            String text = postText.getText().toString();
            if (target.length() > 2) {
                String replacement = target.substring(0, target.length() - 2);
                postText.setText(text.replace(target, replacement));
                postText.setTag(replacement);
            } else if (target.length() == 2) {
                postText.setText(text.replace(target, " "));
                postText.setTag(" ");
            }
        }
        prevProgress = space;
    }

    @Override
    public void setTextXRotation(int x) {
        postRotationX = x;
        // The angle is stored for the next time the rotate tool opens, then applied through the
        // animation setter. The Y and Z methods below do the same.
        setXRotate(x);
    }

    @Override
    public void setTextYRotation(int y) {
        postRotationY = y;
        setYRotate(y);
    }

    @Override
    public void setTextZRotation(int z) {
        postRotationZ = z;
        setZRotate(z);
    }

    @Override
    public void setTextSize(int progress) {
        postTextSize = progress;
        // Same mapping as setCharacterSize: progress plus 10, in sp.
        postText.setTextSize(progress + 10);
    }

    @Override
    public void setTextShadowRadiusChanged(int value) {
        postRadius = value;
        setShadowRadius(value);
    }

    @Override
    public void setTextShadowAngleX(int value) {
        postAngleX = value;
        setShadowDx(value);
    }

    @Override
    public void setTextShadowAngleY(int value) {
        postAngleY = value;
        setShadowDy(value);
    }

    @Override
    public void setTextStroke(int value) {
        postStrokeSize = value;
        // Integer division: values 0 to 9 give width 0, and 25 gives 2.
        postText.setOutlineWidth(value / 10);
    }
}
