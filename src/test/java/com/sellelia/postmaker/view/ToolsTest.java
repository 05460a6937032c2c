/*
 * Robolectric tests of the editor's tool panels. Each test opens a tool by clicking its button,
 * found by row layout and child index, then idles so the fragment lands in the fragment container.
 * It then works the tool's buttons, seek bars and colour pickers and checks the canvas text or
 * canvas background. Many tests go back and reopen the tool to check that the fresh panel shows
 * the values last set. Permission answers, picked and cropped pictures, and drawn strokes are
 * simulated through Robolectric's shadows or a recording canvas.
 */
package com.sellelia.postmaker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jaredrummler.android.colorpicker.ColorPickerView;
import com.sellelia.postmaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    private PostMaker activity;
    private TextView postText;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(PostMaker.class);
        postText = (TextView) activity.findViewById(R.id.post_text);
    }

    /**
     * Runs everything queued on the main looper, such as fragment commits and posted view work.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A down and an up at the same point 50 ms apart, well under the long-press timeout, so the
     * view reads it as a tap.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Touches the picker's colour panel at that share of its size and returns the colour chosen there. */
    private static int pickColour(ColorPickerView picker, float share) {
        // The colour under a point depends on the picker's panels, so tests compare against what
        // the picker reports rather than a fixed value.
        tap(picker, picker.getWidth() * share, picker.getHeight() * share);
        return picker.getColor();
    }

    /**
     * Tool buttons and controls are addressed as the index-th child of the LinearLayout with the
     * given id.
     */
    static View child(View parent, int row, int index) {
        return ((LinearLayout) parent.findViewById(row)).getChildAt(index);
    }

    private View open(int row, int index) {
        child(activity.getWindow().getDecorView(), row, index).performClick();
        idle();
        // This is the view of whichever fragment now fills the container, which is the open tool's
        // panel.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
    }

    private View reopen(int row, int index) {
        // Back closes the open tool first, so the reopened panel is built afresh and can only show
        // saved values.
        activity.onBackPressed();
        return open(row, index);
    }

    private int canvasColour() {
        return ((ColorDrawable) activity.findViewById(R.id.root).getBackground()).getColor();
    }

    @Test
    public void backgroundSamplesShowThreeARowAndSetTheCanvas() throws InterruptedException {
        View tool = open(R.id.l1, 0);
        // An open tool hides the tool rows.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.root1).getVisibility());
        child(tool, R.id.l2, 0).performClick();
        // The two sample tabs are clicked in turn, ending on the second, whose list is checked.
        child(tool, R.id.l2, 1).performClick();
        idle();
        RecyclerView list = (RecyclerView) tool.findViewById(R.id.background_list);
        assertEquals(20, list.getAdapter().getItemCount());
        // With three to a row, child 4 sits at row 1, column 1: the middle of the second row.
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        View item = list.getChildAt(4);
        // Sample images load off the main thread, so the test waits up to 200 times 20 ms, about 4
        // seconds, for one to appear before tapping it.
        for (int i = 0; i < 200 && ((ImageView) item).getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(((ImageView) item).getDrawable());
        tap(list, item.getLeft() + 5, item.getTop() + 5);
        // The canvas background must come from that sample's drawable resource.
        assertEquals(R.drawable.angry4, shadowOf(activity.findViewById(R.id.root).getBackground()).getCreatedFromResId());
    }

    @Test
    public void backgroundColourComesFromThePicker() {
        View tool = open(R.id.l1, 0);
        child(tool, R.id.l1, 1).performClick();
        idle();
        ColorPickerView picker = (ColorPickerView) tool.findViewById(R.id.cpv_color_picker_view);
        assertEquals(View.VISIBLE, picker.getVisibility());
        assertEquals(pickColour(picker, 0.2f), canvasColour());
    }

    /**
     * Clearing the started activities leaves later reads with only what follows the permission
     * answer.
     */
    private ShadowActivity.PermissionsRequest askForGallery() {
        View tool = open(R.id.l1, 0);
        child(tool, R.id.l1, 0).performClick();
        shadowOf(activity).clearNextStartedActivities();
        return shadowOf(activity).getLastRequestedPermission();
    }

    /** Gives the system's answer to the permission request. */
    static void answer(Activity activity, ShadowActivity.PermissionsRequest request, int result) {
        // The grant goes into the shadow application before the callback runs, so any check the
        // activity makes afterwards agrees with the answer.
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
    }

    @Test
    public void galleryPictureIsCroppedIntoTheBackground() {
        ShadowActivity.PermissionsRequest request = askForGallery();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        answer(activity, request, PackageManager.PERMISSION_GRANTED);
        // A first request shows no rationale dialog.
        assertNull(ShadowDialog.getLatestDialog());
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        // A picked image goes straight to the system crop action, which is asked for a 300 px
        // output returned inline as data.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals("content://media/external/images/media/7", crop.getDataString());
        assertEquals(300, crop.getIntExtra("outputX", 0));
        assertTrue(crop.getBooleanExtra("return-data", false));

        Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        // The very bitmap the crop returns becomes the canvas background.
        assertSame(cropped, ((BitmapDrawable) activity.findViewById(R.id.root).getBackground()).getBitmap());
    }

    @Test
    public void galleryRefusalsAndMissingCropAppAreToldToTheUser() {
        answer(activity, askForGallery(), PackageManager.PERMISSION_DENIED);
        // A denial shows a toast and starts nothing.
        assertEquals("Storage Permission denied", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Once the system says a rationale should be shown, the next try shows the explaining
        // dialog instead of asking again.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        // The tool stays open after the denial, so its view is reused.
        View tool = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        child(tool, R.id.l1, 0).performClick();
        TextView title = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle);
        assertEquals("Storage Permission", title.getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        child(tool, R.id.l1, 0).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // checkActivities makes Robolectric fail to start intents that no activity resolves, as on
        // a device with no crop app; that must end in the toast below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals("Whoops - your device doesn't support the crop action!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paletteSetsTheTextColourAndReopensAtIt() {
        ColorPickerView picker = (ColorPickerView) open(R.id.l1, 1).findViewById(R.id.cpv_color_picker_view);
        int colour = pickColour(picker, 0.2f);
        assertEquals(colour, postText.getCurrentTextColor());
        picker = (ColorPickerView) reopen(R.id.l1, 1).findViewById(R.id.cpv_color_picker_view);
        // Reopening the palette puts the picker back at the colour last chosen.
        assertEquals(colour, picker.getColor());
    }

    private String font(TextView view) {
        return shadowOf(view.getTypeface()).getFontDescription().getFamilyName();
    }

    @Test
    public void styleListsFontsByLanguageAndSetsTheChosenOne() {
        View tool = open(R.id.l2, 0);
        RecyclerView list = (RecyclerView) tool.findViewById(R.id.style_view);
        // The first language tab lists 99 fonts, and each item shows its own font, so item 1 and
        // the canvas text must end up with the same font asset.
        assertEquals(99, list.getAdapter().getItemCount());
        assertEquals("fonts/english/english02.otf", font((TextView) list.getChildAt(1)));
        list.getChildAt(1).performClick();
        assertEquals("fonts/english/english02.otf", font(postText));

        // Child 4 of the first row switches the list to another language's 27 fonts.
        child(tool, R.id.l1, 4).performClick();
        idle();
        assertEquals(27, list.getAdapter().getItemCount());
        list.getChildAt(2).performClick();
        assertEquals("fonts/arabic/arabic03.ttf", font(postText));
    }

    private int style() {
        // A text with no typeface set counts as normal style.
        return postText.getTypeface() == null ? Typeface.NORMAL : postText.getTypeface().getStyle();
    }

    @Test
    public void characterTogglesStylesSetsSizeSpacingAlignmentAndReopensAtThem() {
        // The text has two words, so the spacing seek bar has a gap to widen.
        postText.setText("a b");
        View tool = open(R.id.l2, 1);
        child(tool, R.id.l1, 0).performClick();
        assertEquals(Typeface.BOLD, style());
        child(tool, R.id.l1, 0).performClick();
        assertEquals(Typeface.NORMAL, style());
        int flags = postText.getPaintFlags();
        child(tool, R.id.l1, 2).performClick();
        assertEquals(flags | Paint.UNDERLINE_TEXT_FLAG, postText.getPaintFlags());
        child(tool, R.id.l1, 2).performClick();
        assertEquals(flags, postText.getPaintFlags());

        ((SeekBar) child(tool, R.id.l2, 1)).setProgress(14);
        // Here and in the outline tool, the expected sizes fit size = progress + 10: 14 gives 24,
        // and 40 gives 50.
        assertEquals(24f, postText.getTextSize(), 0.01f);
        ((SeekBar) child(tool, R.id.l3, 1)).setProgress(2);
        // The spacing bar rewrites the text with as many spaces between words as its progress: 2
        // gives two spaces, and 1 brings back one.
        assertEquals("a  b", postText.getText().toString());
        ((SeekBar) child(tool, R.id.l3, 1)).setProgress(1);
        assertEquals("a b", postText.getText().toString());
        ((SeekBar) child(tool, R.id.l4, 1)).setProgress(2);
        assertEquals(10f, postText.getLineSpacingExtra(), 0.01f);
        // Line spacing changes only the extra gap, not the multiplier.
        assertEquals(1f, postText.getLineSpacingMultiplier(), 0.01f);
        child(tool, R.id.l5, 2).performClick();
        // Only the horizontal part of the gravity is compared.
        assertEquals(Gravity.END, postText.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);

        tool = reopen(R.id.l2, 1);
        assertEquals(14, ((SeekBar) child(tool, R.id.l2, 1)).getProgress());
        assertEquals(1, ((SeekBar) child(tool, R.id.l3, 1)).getProgress());
        assertEquals(2, ((SeekBar) child(tool, R.id.l4, 1)).getProgress());
    }

    /**
     * Samples the text's animation 10 ms after a start at 0, on a zero-sized view. An animation
     * that turns about the centre therefore turns about the origin, and the matrix holds the
     * rotation alone.
     */
    private float[] turned() {
        Animation animation = postText.getAnimation();
        Transformation transformation = new Transformation();
        animation.initialize(0, 0, 0, 0);
        animation.setStartTime(0);
        animation.getTransformation(10, transformation);
        float[] values = new float[9];
        transformation.getMatrix().getValues(values);
        return values;
    }

    @Test
    public void rotateTurnsTheTextAboutEachAxisAndReopensAtTheAngles() {
        View tool = open(R.id.l3, 0);
        ((SeekBar) tool.findViewById(R.id.x_axis)).setProgress(60);
        float[] matrix = turned();
        // In Rotate3dAnimation's matrix at x 60°, y 0° and z 0°, the scale-y entry is cos 60° =
        // 0.5. The second perspective entry is sin 60° divided by the depth, which is non-zero.
        assertEquals(0.5f, matrix[Matrix.MSCALE_Y], 0.01f);
        assertNotEquals(0f, matrix[Matrix.MPERSP_1], 0.0001f);
        ((SeekBar) tool.findViewById(R.id.z_axis)).setProgress(90);
        matrix = turned();
        // With z now at 90° and x still at 60°: scale-x is cos 0° times cos 90° = 0, skew-x is
        // minus cos 0° times sin 90° = -1, and skew-y is cos 60° times sin 90° = 0.5.
        assertEquals(0f, matrix[Matrix.MSCALE_X], 0.01f);
        assertEquals(-1f, matrix[Matrix.MSKEW_X], 0.01f);
        assertEquals(0.5f, matrix[Matrix.MSKEW_Y], 0.01f);

        tool = reopen(R.id.l3, 0);
        assertEquals(60, ((SeekBar) tool.findViewById(R.id.x_axis)).getProgress());
        assertEquals(0, ((SeekBar) tool.findViewById(R.id.y_axis)).getProgress());
        assertEquals(90, ((SeekBar) tool.findViewById(R.id.z_axis)).getProgress());
    }

    private int pickFor(View tool, int swatch, float share) {
        // Clicking a swatch opens its picker in the tool's child container; the back press below
        // then closes only that picker and leaves the tool open.
        tool.findViewById(swatch).performClick();
        idle();
        int colour = pickColour((ColorPickerView) tool.findViewById(R.id.child_container).findViewById(R.id.cpv_color_picker_view), share);
        assertEquals(colour, ((ColorDrawable) tool.findViewById(swatch).getBackground()).getColor());
        activity.onBackPressed();
        return colour;
    }

    /** Records the colour and width of the canvas text's paint each time it strokes a text. */
    private class StrokeRecorder extends Canvas {
        final List<String> strokes = new ArrayList<>();

        StrokeRecorder(Bitmap bitmap) {
            super(bitmap);
        }

        /**
         * Draws nothing. At each call it reads the style and colour from the text view's own
         * paint, so only the stroke passes are recorded.
         */
        @Override
        public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
            Paint textPaint = postText.getPaint();
            if (textPaint.getStyle() == Paint.Style.STROKE) {
                strokes.add(Integer.toHexString(textPaint.getColor()) + "/" + textPaint.getStrokeWidth());
            }
        }
    }

    private List<String> strokesDrawn() {
        // The canvas sits over a bitmap the size of the text view, so draw runs its full onDraw
        // into the recorder.
        StrokeRecorder canvas = new StrokeRecorder(Bitmap.createBitmap(postText.getWidth(), postText.getHeight(), Bitmap.Config.ARGB_8888));
        postText.draw(canvas);
        return canvas.strokes;
    }

    @Test
    public void outlineSetsSizeColoursShadowAndStrokeAndReopensAtThem() {
        postText.setText("Outline");
        View tool = open(R.id.l3, 1);
        ((SeekBar) child(tool, R.id.l1, 1)).setProgress(40);
        assertEquals(50f, postText.getTextSize(), 0.01f);

        int background = pickFor(tool, R.id.text_bg, 0.1f);
        assertEquals(background, ((ColorDrawable) postText.getBackground()).getColor());
        // Closing the colour picker must leave the tool attached and its child fragments empty.
        assertTrue(tool.isAttachedToWindow());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getChildFragmentManager().getFragments().isEmpty());
        int shadow = pickFor(tool, R.id.outline_text_shade, 0.5f);
        assertEquals(shadow, postText.getShadowColor());
        ((SeekBar) tool.findViewById(R.id.x_axis)).setProgress(4);
        ((SeekBar) tool.findViewById(R.id.y_axis)).setProgress(6);
        ((SeekBar) tool.findViewById(R.id.radius)).setProgress(3);
        // The shadow offsets and radius equal the bars' progress.
        assertEquals(4f, postText.getShadowDx(), 0.01f);
        assertEquals(6f, postText.getShadowDy(), 0.01f);
        assertEquals(3f, postText.getShadowRadius(), 0.01f);

        int stroke = pickFor(tool, R.id.stroke_color, 0.3f);
        idle();
        // A stroke colour alone is expected to draw no stroke, because the outline width is still
        // 0.
        assertTrue(strokesDrawn().isEmpty());
        ((SeekBar) child(tool, R.id.l3, 1)).setProgress(60);
        // Progress 60 gives a stroke width of 6.0, drawn once per draw in the chosen colour.
        assertEquals(Collections.singletonList(Integer.toHexString(stroke) + "/6.0"), strokesDrawn());

        tool = reopen(R.id.l3, 1);
        // The reopened panel must show every value set before.
        assertEquals(40, ((SeekBar) child(tool, R.id.l1, 1)).getProgress());
        assertEquals(60, ((SeekBar) child(tool, R.id.l3, 1)).getProgress());
        assertEquals(6, ((SeekBar) tool.findViewById(R.id.y_axis)).getProgress());
        assertEquals(stroke, ((ColorDrawable) tool.findViewById(R.id.stroke_color).getBackground()).getColor());
    }
}
