/*
 * Robolectric tests of the list screens and their detail screens. The call log and contacts
 * providers are replaced by RowsProvider, registered under the real authority, which returns a
 * prepared MatrixCursor for any query. The code lists come from the app's own resources. Rows are
 * built with the adapter's getView, clicks go through the ListView shadow, and the started intents
 * and detail screens are then checked.
 */
package com.jalnenix.mobilecalllocator.slidingmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.symenix.numbeph.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View row(ListActivity screen, int position) {
        ListAdapter adapter = screen.getListAdapter();
        // A null convertView makes the adapter inflate a fresh row on every call.
        return adapter.getView(position, null, screen.getListView());
    }

    private static ListActivity open(Class<? extends ListActivity> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Stands for the device's provider under this authority: serves the given rows to any query. */
    public static class RowsProvider extends ContentProvider {
        /**
         * Static because Robolectric constructs the provider itself. serve() sets it before
         * registering, and each test's serve overwrites the previous rows.
         */
        static Cursor rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Projection, selection and sort order are ignored. The cursor's columns must
            // therefore be in the order the screen reads them by index, and its rows already in
            // the order the screen expects.
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void serve(String authority, Cursor rows) {
        RowsProvider.rows = rows;
        // Registering under the authority makes resolver queries for CallLog.CONTENT_URI or the
        // contacts URIs reach this provider.
        Robolectric.setupContentProvider(RowsProvider.class, authority);
    }

    /** The device's call log, as its provider serves it: newest first. */
    private static void callLog(Object[]... calls) {
        // Column order matches CallLogsFragment's projection, since the screen reads by index 0 to
        // 3.
        MatrixCursor log = new MatrixCursor(new String[]{CallLog.Calls.NUMBER, CallLog.Calls.TYPE,
                CallLog.Calls.DATE, CallLog.Calls.DURATION});
        for (Object[] call : calls) {
            log.addRow(call);
        }
        serve(CallLog.AUTHORITY, log);
    }

    @Test
    public void callLogRowOpensItsDetailsWhoseButtonsCallAndTextTheCaller() {
        // The date is epoch milliseconds and the duration a string, as the screen reads them.
        callLog(new Object[]{"9810012345", CallLog.Calls.INCOMING_TYPE, 1700000000000L, "42"});
        ListActivity calls = open(CallLogsFragment.class);
        View row = row(calls, 0);
        assertEquals("9810012345", text(row, android.R.id.text1));
        String shown = text(row, android.R.id.text2);
        // Only the start and end are checked because the date in between depends on the locale and
        // time zone.
        assertTrue(shown, shown.startsWith("INCOMING") && shown.endsWith("42"));

        shadowOf(calls.getListView()).performItemClick(0);
        Intent details = shadowOf(calls).getNextStartedActivity();
        assertEquals(Callloginfo.class.getName(), details.getComponent().getClassName());
        assertEquals("9810012345", details.getStringExtra("CallerInfo"));
        assertEquals("INCOMING", details.getStringExtra("Calltype"));
        assertEquals("42", details.getStringExtra("CallDur"));
        // The date extra is the same date() text the row showed.
        assertTrue(shown.contains(details.getStringExtra("CallDate")));

        Callloginfo info = Robolectric.buildActivity(Callloginfo.class, details).setup().get();
        assertEquals("9810012345", text(info.getWindow().getDecorView(), R.id.tv2));
        assertEquals("42", text(info.getWindow().getDecorView(), R.id.tv1));
        assertEquals(details.getStringExtra("CallDate"), text(info.getWindow().getDecorView(), R.id.tv3));
        // An INCOMING type shows the "in" drawable.
        assertEquals(R.drawable.in, shadowOf(((ImageView) info.findViewById(R.id.calltype)).getDrawable()).getCreatedFromResId());
        info.findViewById(R.id.call).performClick();
        Intent call = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call and message buttons build tel: and sms: URIs from the caller's number.
        assertEquals("tel:9810012345", call.getDataString());
        info.findViewById(R.id.msg).performClick();
        Intent message = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, message.getAction());
        assertEquals("sms:9810012345", message.getDataString());
    }

    @Test
    public void callTypesMapToIncomingOutgoingAndMissed() {
        // Dates 3, 2, 1 keep the rows newest first, as the provider's sort would. The rejected
        // call must still map to MISSED.
        callLog(new Object[]{"1", CallLog.Calls.OUTGOING_TYPE, 3L, "5"},
                new Object[]{"2", CallLog.Calls.MISSED_TYPE, 2L, "0"},
                new Object[]{"3", CallLog.Calls.REJECTED_TYPE, 1L, "0"});
        ListActivity calls = open(CallLogsFragment.class);
        String[] types = {"OUTGOING", "MISSED", "MISSED"};
        for (int i = 0; i < types.length; i++) {
            shadowOf(calls.getListView()).performItemClick(i);
            // Each click starts one activity and getNextStartedActivity consumes it, so intents
            // pair with clicks in order.
            assertEquals(types[i], shadowOf(calls).getNextStartedActivity().getStringExtra("Calltype"));
        }
    }

    @Test
    public void contactsListNamesWithNumbers() {
        MatrixCursor phones = new MatrixCursor(new String[]{Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER});
        // Rows are already in name order, since the provider ignores the sort.
        phones.addRow(new Object[]{1, "Asha", "9810012345"});
        phones.addRow(new Object[]{2, "Ravi", "9820012345"});
        serve(ContactsContract.AUTHORITY, phones);
        ListActivity contacts = open(ContactsFragment.class);
        assertEquals(2, contacts.getListAdapter().getCount());
        assertEquals("Ravi", text(row(contacts, 1), android.R.id.text1));
        assertEquals("9820012345", text(row(contacts, 1), android.R.id.text2));
    }

    @Test
    public void stdCodesListIndianCities() {
        ListActivity std = open(STDCodesFragment.class);
        // "At least 20" rather than an exact count, so adding entries to the resource does not
        // break the test.
        assertTrue(std.getListAdapter().getCount() >= 20);
        assertEquals("Delhi - 011", text(row(std, 0), android.R.id.text1));
    }

    @Test
    public void isdCodesListTheLocatorsCountriesAmongOthers() {
        ListActivity isd = open(ISDCodesFragment.class);
        ListAdapter countries = isd.getListAdapter();
        assertTrue(countries.getCount() >= 20);
        StringBuilder codes = new StringBuilder();
        for (int i = 0; i < countries.getCount(); i++) {
            // Each code is followed by a space, so contains(code + " ") matches whole codes only.
            // For example, "+91 " does not match "+912 ".
            codes.append(((Cdata) countries.getItem(i)).getCcode()).append(' ');
        }
        // Dialling codes that must be present in the list.
        for (String code : new String[]{"+91", "+98", "+39", "+92", "+44", "+57", "+60", "+64"}) {
            assertTrue(code, codes.toString().contains(code + " "));
        }
        assertEquals("India", text(row(isd, 0), android.R.id.text1));
        assertEquals("IN  +91", text(row(isd, 0), android.R.id.text2));
    }

    @Test
    public void reportMailsSupportThroughAChooser() {
        // The mail button must start a chooser wrapping an ACTION_SEND intent.
        ReportFragment report = Robolectric.buildActivity(ReportFragment.class).setup().get();
        report.findViewById(R.id.mail).performClick();
        Intent chooser = shadowOf(report).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The wrapped send intent is carried under EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("PhoneTrueCaller ID Problem", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
