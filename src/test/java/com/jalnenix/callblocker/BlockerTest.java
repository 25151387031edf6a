/*
 * Robolectric tests of the call blocker. Rows are written straight through DatabaseClass and read
 * back with flags(), then BlockedList, AddActivity and BlockCalls are driven by clicks and the
 * stored flags or preferences are checked. Incoming calls are simulated by a PHONE_STATE broadcast
 * followed by a telephony call-state change. The blocking decision is read from the last log
 * message under the tags "val" and "state" and from the ring stream's mute state. The expected
 * counts assume each test starts with no stored numbers and no saved preference.
 */
package com.jalnenix.callblocker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.symenix.numbeph.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BlockerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Opens and closes around the single insert, so no database handle stays open while the
     * screens under test use their own.
     */
    private void store(String number, boolean msg, boolean call) {
        DatabaseClass db = new DatabaseClass(app);
        db.open();
        db.AddData(number, msg, call);
        db.close();
    }

    /** The stored message and call flags of the number, as read back, or null if it is not stored. */
    private String[] flags(String number) {
        // Scans every row and compares column 0 exactly, returning the first match. The integer
        // flags are read with getString, so they come back as "1" or "0".
        DatabaseClass db = new DatabaseClass(app);
        db.open();
        try (Cursor c = db.getData()) {
            while (c.moveToNext()) {
                if (c.getString(0).equals(number)) {
                    return new String[]{c.getString(1), c.getString(2)};
                }
            }
            return null;
        } finally {
            db.close();
        }
    }

    private static ListView list(BlockedList screen) {
        return (ListView) screen.findViewById(R.id.list_item_iterator);
    }

    /**
     * Covers the stored ticks, clicks on both checkboxes and the delete button; each click is
     * checked against the database, not just the view.
     */
    @Test
    public void blockedListShowsRowsStoresTicksAndDeletes() {
        store("9810012345", false, true);
        store("9820012345", true, false);
        BlockedList screen = Robolectric.buildActivity(BlockedList.class).setup().get();
        ListView rows = list(screen);
        // Two stored numbers give two list rows.
        assertEquals(2, rows.getAdapter().getCount());

        // Builds the first row directly from the adapter; its boxes reflect the stored flags,
        // message 0 and call 1.
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("9810012345", ((TextView) first.findViewById(R.id.number)).getText().toString());
        CheckBox msg = (CheckBox) first.findViewById(R.id.chkMsg);
        assertFalse(msg.isChecked());
        assertTrue(((CheckBox) first.findViewById(R.id.chkCall)).isChecked());
        // Ticking the message box turns the stored pair from ("0", "1") to ("1", "1"); unticking
        // the call box next gives ("1", "0").
        msg.performClick();
        assertArrayEquals(new String[]{"1", "1"}, flags("9810012345"));
        ((CheckBox) first.findViewById(R.id.chkCall)).performClick();
        assertArrayEquals(new String[]{"1", "0"}, flags("9810012345"));

        // Delete removes the row from the database and from the list, leaving only the second
        // number.
        first.findViewById(R.id.btnDelete).performClick();
        assertNull(flags("9810012345"));
        // The list is fetched again after the delete rather than reusing rows.
        assertEquals(1, list(screen).getAdapter().getCount());
        assertEquals("9820012345", ((ListModel) list(screen).getAdapter().getItem(0)).getNumber());
    }

    /** Opens AddActivity from the list's menu, types the value and taps Done; returns the list. */
    private BlockedList addThroughMenu(String value) {
        BlockedList screen = Robolectric.buildActivity(BlockedList.class).setup().get();
        Menu menu = new RoboMenu(screen);
        // The first menu item must be titled "Add number" and open AddActivity for a result.
        assertTrue(screen.onCreateOptionsMenu(menu));
        assertEquals("Add number", menu.getItem(0).getTitle().toString());
        screen.onOptionsItemSelected(menu.getItem(0));
        // The captured request intent is reused both to build AddActivity and to return its
        // result.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(AddActivity.class.getName(), request.intent.getComponent().getClassName());

        AddActivity add = Robolectric.buildActivity(AddActivity.class, request.intent).setup().get();
        ((EditText) add.findViewById(R.id.textValue)).setText(value);
        add.findViewById(R.id.btnDone).performClick();
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // Hands AddActivity's result back to the list as the system would, so the list's result
        // handling stores the value and refreshes.
        shadowOf(screen).receiveResult(request.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        return screen;
    }

    @Test
    public void menuAddsANumberWithBothFlagsOn() {
        // A number added through the menu is stored with both flags on.
        BlockedList screen = addThroughMenu("9811112222");
        assertArrayEquals(new String[]{"1", "1"}, flags("9811112222"));
        assertEquals(1, list(screen).getAdapter().getCount());
    }

    @Test
    public void emptyValueAddsNothing() {
        // An empty value still finishes with RESULT_OK, but nothing is stored and the list stays
        // empty.
        BlockedList screen = addThroughMenu("");
        assertEquals(0, list(screen).getAdapter().getCount());
        assertNull(flags(""));
    }

    @Test
    public void settingsBoxStoresTheFlagAndButtonOpensTheList() {
        BlockCalls settings = Robolectric.buildActivity(BlockCalls.class).setup().get();
        CheckBox box = (CheckBox) settings.findViewById(R.id.block_calls);
        assertFalse(box.isChecked());
        box.performClick();
        // Ticking the box saves true under "isenabled" in the "call_setings" preferences.
        assertTrue(app.getSharedPreferences("call_setings", Context.MODE_PRIVATE).getBoolean("isenabled", false));
        settings.findViewById(R.id.button2).performClick();
        assertEquals(BlockedList.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // A fresh BlockCalls reads the saved flag back, so its box starts ticked.
        BlockCalls again = Robolectric.buildActivity(BlockCalls.class).setup().get();
        assertTrue(((CheckBox) again.findViewById(R.id.block_calls)).isChecked());
    }

    /** A call rings: the PHONE_STATE broadcast, then the call state that the receiver listens to. */
    private void ring(String number) {
        // The number goes in the broadcast extra and again in the call-state change below.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        // Delivers the broadcast before the call state changes, so the receiver is in place to
        // hear the change.
        shadowOf(Looper.getMainLooper()).idle();
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, number);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    private boolean ringerMuted() {
        return ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).isStreamMute(AudioManager.STREAM_RING);
    }

    @Test
    public void storedNumberWithCallFlagIsBlocked() {
        store("9810012345", false, true);
        try {
            // The incoming number carries +91 while the stored one does not; the blocker still has
            // to match them.
            ring("+919810012345");
            // This line runs only if no error was thrown, so a call that is meant to be ended but
            // is not fails here.
            fail("a blocked call reaches endCall");
        } catch (NoSuchMethodError hostHasNoEndCall) {
            // SDK 35's ITelephony has no endCall: the decision was made before it.
        }
        // "true" is the logged decision for a stored number whose call flag is set.
        assertEquals("true", lastLog("val"));
        // The ringer is muted before the call is ended.
        assertTrue(ringerMuted());
    }

    /** The device's vibration settings, kept as the user set them. */
    @Implements(AudioManager.class)
    public static class VibrateSettings extends ShadowAudioManager {
        /**
         * Indexed by vibrate type: VIBRATE_TYPE_RINGER is 0 and VIBRATE_TYPE_NOTIFICATION is 1.
         * Both start at 0, which equals VIBRATE_SETTING_OFF.
         */
        private final int[] settings = new int[2];

        @Implementation
        protected void setVibrateSetting(int type, int setting) {
            settings[type] = setting;
        }

        @Implementation
        protected int getVibrateSetting(int type) {
            return settings[type];
        }
    }

    @Test
    @Config(shadows = VibrateSettings.class)
    public void numberWithoutCallFlagRingsOnChecksOnceAndKeepsVibration() {
        store("9810012345", true, false);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The notification setting is set to something other than off, so the test can see that a
        // ring leaves it untouched.
        audio.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_ONLY_SILENT);
        ring("+919810012345");
        // Ringing twice sends two broadcasts, which the check below relies on.
        ring("+919810012345");
        // "false" means the number is stored without its call flag, so the call is not blocked and
        // the ringer stays unmuted.
        assertEquals("false", lastLog("val"));
        assertFalse(ringerMuted());
        assertEquals(AudioManager.VIBRATE_SETTING_OFF, audio.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER));
        assertEquals(AudioManager.VIBRATE_SETTING_ONLY_SILENT, audio.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION));

        // Two broadcasts leave one listener: the next ring is checked once.
        int checks = ShadowLog.getLogsForTag("val").size();
        // One more state change must add exactly one "val" log; checks + 1 holds only if the two
        // broadcasts left a single listener.
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "+919810012345");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(checks + 1, ShadowLog.getLogsForTag("val").size());
    }

    @Test
    public void blockAllSwitchBlocksEveryCall() {
        // commit writes synchronously, so the receiver sees the switch on the first ring.
        app.getSharedPreferences("call_setings", Context.MODE_PRIVATE).edit().putBoolean("isenabled", true).commit();
        try {
            ring("+915550001111");
            fail("a blocked call reaches endCall");
        } catch (NoSuchMethodError hostHasNoEndCall) {
            // as above
        }
        // The block-all path logs "blocked" under "state" and logs no "val" decision, so the
        // stored list is never consulted.
        assertEquals("blocked", lastLog("state"));
        assertNull(lastLog("val"));
    }
}
