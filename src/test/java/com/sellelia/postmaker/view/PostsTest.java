/*
 * Robolectric tests of saving the canvas as a PNG, listing saved posts in My_Posts and sharing one
 * from ShareActivity. Saving runs in the background behind a progress dialog, so savedPosts polls
 * that dialog while idling the main looper before reading the folder. Saved posts are made by
 * post, and the grid, pager and share intent are checked against those files.
 */
package com.sellelia.postmaker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;

import com.sellelia.postmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PostsTest {

    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * Saves write to this folder, and My_Posts and ShareActivity read from it; the tests expect it
     * to be absent until a save or post creates it.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "POST MAKER STYLES");

    /** Waits for the save running in the background to end, and lists the saved posts. */
    private File[] savedPosts() throws InterruptedException {
        // Polls at most 250 times at 20 ms, about 5 seconds. Each idle runs whatever the
        // background save posted to the main thread, which is what dismisses the dialog. listFiles
        // returns null when the path is not a directory.
        for (int i = 0; i < 250 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return folder.listFiles();
    }

    @Test
    public void saveAsksForThePermissionThenSavesTheCanvas() throws InterruptedException {
        PostMaker activity = Robolectric.setupActivity(PostMaker.class);
        activity.findViewById(R.id.save).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        ToolsTest.answer(activity, request, PackageManager.PERMISSION_GRANTED);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        File[] files = savedPosts();
        assertEquals(1, files.length);
        // A saved post is named by digits only plus .png, and must not be empty.
        assertTrue(files[0].getName().matches("\\d+\\.png"));
        assertTrue(files[0].length() > 0);
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        List<Intent> broadcasts = shadowOf(application).getBroadcastIntents();
        // The last broadcast must be the media scan for exactly the saved file.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(files[0]), scan.getData());
    }

    @Test
    public void saveDeniedSavesNothingAndWithThePermissionHeldSavesAtOnce() throws InterruptedException {
        PostMaker activity = Robolectric.setupActivity(PostMaker.class);
        activity.findViewById(R.id.save).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        ToolsTest.answer(activity, request, PackageManager.PERMISSION_DENIED);
        assertEquals("Image not Save until you give permission", ShadowToast.getTextOfLatestToast());
        // A refused request must not even create the folder.
        assertFalse(folder.exists());

        // With the permission already held, the second save skips the request and writes at once.
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.save).performClick();
        assertEquals(1, savedPosts().length);
    }

    @Test
    public void aSaveThatCannotWriteIsNotReportedAsSaved() throws IOException, InterruptedException {
        // A plain file takes the folder's path, so the folder cannot be made and nothing can be
        // written into it; savedPosts then returns null.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupActivity(PostMaker.class).findViewById(R.id.save).performClick();
        assertNull(savedPosts());
        assertEquals("Image not Saved", ShadowToast.getTextOfLatestToast());
        // A failed save must send no media scan.
        for (Intent broadcast : shadowOf(application).getBroadcastIntents()) {
            assertNotEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcast.getAction());
        }
    }

    /**
     * Writes a blank square PNG, size pixels a side, into the folder the way a save would.
     */
    private void post(String name, int size) throws IOException {
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private My_Posts openMyPosts() {
        PostMaker activity = Robolectric.setupActivity(PostMaker.class);
        activity.findViewById(R.id.workspace).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(My_Posts.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(My_Posts.class, intent).setup().get();
    }

    @Test
    public void myPostsShowsTheSavedPostsScaledAndOpensTheTappedOne() throws IOException {
        post("1000.png", 800);
        post("2000.png", 300);
        My_Posts myPosts = openMyPosts();
        GridView grid = (GridView) myPosts.findViewById(R.id.my_posts_grid);
        assertEquals(2, grid.getAdapter().getCount());
        List<Integer> widths = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            widths.add(((BitmapDrawable) ((ImageView) grid.getAdapter().getView(i, null, grid)).getDrawable()).getBitmap().getWidth());
        }
        Collections.sort(widths);
        // The expected widths are what getScaledBitmap gives. For 800, halving continues while
        // both sides stay at least 200: 800 to 400 to 200 is a sample size of 4, so the width is
        // 200. For 300, one halving already gives 150, so it stays at 300. Sorting is needed
        // because listFiles gives no fixed order.
        assertEquals(Arrays.asList(200, 300), widths);
        // Tapping grid position 1 must send that position to ShareActivity as IMG_ID.
        grid.performItemClick(null, 1, 0);
        Intent share = shadowOf(myPosts).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(1, share.getIntExtra("IMG_ID", -1));
    }

    @Test
    public void myPostsWithoutTheFolderIsEmpty() {
        assertEquals(0, ((GridView) openMyPosts().findViewById(R.id.my_posts_grid)).getAdapter().getCount());
    }

    @Test
    public void shareSendsTheShownPostThroughTheFileProvider() throws IOException {
        post("1000.png", 100);
        post("2000.png", 100);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, new Intent(application, ShareActivity.class).putExtra("IMG_ID", 1)).setup().get();
        ViewPager pager = (ViewPager) share.findViewById(R.id.viewPager);
        // The pager opens at the IMG_ID page, and the file it shows is taken as the second entry
        // of listFiles.
        assertEquals(1, pager.getCurrentItem());
        File shown = folder.listFiles()[1];

        share.findViewById(R.id.bottomButtons).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/png", sent.getType());
        // The stream is a content URI under the app's provider authority, with a posts path and
        // the file name. The read-grant flag lets the receiving app open it.
        Uri expected = Uri.parse("content://com.sellelia.postmaker.provider/posts/" + shown.getName());
        assertEquals(expected, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
