/*
 * Robolectric tests of the main editor screen. Each test starts a fresh PostMaker through its full
 * lifecycle, then drives it with clicks, raw touch events and back presses. It checks views,
 * started intents, scheduled alarms, dialogs and notifications through Robolectric's shadows. Tool
 * buttons are found by row layout and child index through ToolsTest.child. The post dialog is
 * opened twice to show that text flows both ways between it and the editor.
 */
package com.sellelia.postmaker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.sellelia.postmaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PostMakerTest {

    private PostMaker activity;

    @Before
    public void start() {
        // setupActivity runs create, start and resume and makes the activity visible, so anything
        // the screen schedules at start, such as alarms, already exists.
        activity = Robolectric.setupActivity(PostMaker.class);
    }

    private AlarmManager alarmManager() {
        return (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
    }

    private View tool(int row, int index) {
        return ToolsTest.child(activity.getWindow().getDecorView(), row, index);
    }

    @Test
    public void startOpensTheEditorAndSetsTwoDailyReminders() {
        assertEquals("Background", ((Button) tool(R.id.l1, 0)).getText().toString());
        assertEquals("Outline", ((Button) tool(R.id.l3, 1)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.root1).getVisibility());
        List<Integer> hours = new ArrayList<>();
        // Each scheduled alarm is reduced to its local hour of day; every alarm must repeat daily,
        // and one must fall at 15 and one at 19.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager()).getScheduledAlarms()) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(alarm.triggerAtTime);
            hours.add(calendar.get(Calendar.HOUR_OF_DAY));
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        }
        assertTrue(hours.contains(15) && hours.contains(19));
        // Starting must not pop up any dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theDialogEditsThePostText() {
        EditText field = (EditText) activity.findViewById(R.id.postMaker);
        TextView canvasText = (TextView) activity.findViewById(R.id.post_text);
        field.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText box = (EditText) dialog.findViewById(R.id.post_dialog_text);
        assertEquals("", box.getText().toString());
        box.setText("Hello world");
        // Done hands the box text to the callback set with PostDialog.setPostResult, then
        // dismisses; here that text must land both in the editor field and on the canvas text.
        dialog.findViewById(R.id.post_dialog_done).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Hello world", field.getText().toString());
        assertEquals("Hello world", canvasText.getText().toString());

        field.performClick();
        dialog = ShadowDialog.getLatestDialog();
        box = (EditText) dialog.findViewById(R.id.post_dialog_text);
        // The second dialog opens already filled because PostDialog's onCreate registers, through
        // PostMaker.updatePostResult, a callback that writes the current text into its box.
        assertEquals("Hello world", box.getText().toString());
        box.setText("Good morning");
        dialog.findViewById(R.id.post_dialog_done).performClick();
        assertEquals("Good morning", field.getText().toString());
        assertEquals("Good morning", canvasText.getText().toString());
    }

    @Test
    public void draggingMovesTheTextByTheFingersTravel() {
        View text = activity.findViewById(R.id.post_text);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) text.getLayoutParams();
        int left = params.leftMargin, top = params.topMargin;
        long now = SystemClock.uptimeMillis();
        // Travel counts from the down point, not per move: (100, 100) to (150, 170) is 50 across
        // and 70 down, while the last move alone is only 20 and 30.
        text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 130, 140, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 150, 170, 0));
        params = (FrameLayout.LayoutParams) text.getLayoutParams();
        assertEquals(left + 50, params.leftMargin);
        assertEquals(top + 70, params.topMargin);
    }

    @Test
    public void shareSendsTheAppText() {
        activity.findViewById(R.id.share).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        // Only the start of the shared text is checked.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Download this amazing post Art maker"));
    }

    @Test
    public void backClosesTheOpenToolThenOffersThePromotionDialog() {
        tool(R.id.l3, 0).performClick();
        // Idling runs the queued fragment transaction, so the tool is really open and the tool
        // rows are hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.root1).getVisibility());
        // The first back only closes the tool fragment and shows the rows again, with no dialog
        // yet.
        activity.onBackPressed();
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.root1).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        GridView icons = (GridView) dialog.findViewById(R.id.griditems);
        assertEquals(8, icons.getAdapter().getCount());
        // Tapping the fourth icon must open its store page as a view intent; the dialog's other
        // two buttons open the developer page and finish the activity.
        icons.performItemClick(null, 3, 3);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.exampledev.englishstatus", page.getDataString());
        dialog.findViewById(R.id.MoreAppsbutton).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDev", shadowOf(activity).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.Exitbutton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theReminderAlarmPostsItsNotification() {
        ShadowAlarmManager alarms = shadowOf(alarmManager());
        // Firing the first alarm sends its pending intent, and idling delivers it to the receiver.
        // The notification is expected under id 1, so the intent must carry that id.
        alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notificationManager).getNotification(1);
        assertEquals("Post Maker An Easy Way", notification.extras.getString(Notification.EXTRA_TITLE));
    }
}
