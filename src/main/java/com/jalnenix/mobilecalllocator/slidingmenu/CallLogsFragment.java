/*
 * Reads the device call log through the content resolver, newest first, and copies each row into
 * the calls list. Each entry is shown as two lines: the number, then the type, formatted date and
 * duration. The adapter and the click handler share that list, so a clicked position indexes the
 * same entry that was drawn. The date text on a row and in the extra both come from date(), so the
 * detail screen shows exactly what the row showed.
 */
package com.jalnenix.mobilecalllocator.slidingmenu;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The device's call log, newest first. Tapping a call opens Callloginfo with its number, type,
 * date and duration.
 */
public class CallLogsFragment extends ListActivity {
    ArrayList<User1> calls = new ArrayList<User1>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The projection order fixes the indexes read below: number 0, type 1, date 2, duration 3.
        Cursor c = getContentResolver().query(CallLog.Calls.CONTENT_URI,
                new String[]{CallLog.Calls.NUMBER, CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.DURATION},
                null, null, CallLog.Calls.DATE + " DESC");
        // A null cursor leaves the list empty.
        if (c != null) {
            while (c.moveToNext()) {
                // The date column holds epoch milliseconds and becomes a Date; the duration stays
                // the string the provider returned.
                calls.add(new User1(c.getString(0), callType(c.getInt(1)), new Date(c.getLong(2)), c.getString(3)));
            }
            c.close();
        }
        setListAdapter(new ArrayAdapter<User1>(this, android.R.layout.simple_list_item_2, android.R.id.text1, calls) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                User1 call = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(call.getNumber());
                ((TextView) row.findViewById(android.R.id.text2)).setText(call.getCalltype() + "  "
                        + date(call) + "  " + call.getDur());
                return row;
            }
        });
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        User1 call = calls.get(position);
        startActivity(new Intent(this, Callloginfo.class)
                .putExtra("CallerInfo", call.getNumber())
                .putExtra("Calltype", call.getCalltype())
                .putExtra("CallDate", date(call))
                .putExtra("CallDur", call.getDur()));
    }

    /** The name Callloginfo shows an image for: INCOMING, OUTGOING, or MISSED for any other call. */
    static String callType(int type) {
        switch (type) {
            case CallLog.Calls.INCOMING_TYPE:
                return "INCOMING";
            case CallLog.Calls.OUTGOING_TYPE:
                return "OUTGOING";
            default:
                // Missed, rejected and any other type land here, so a rejected call shows as
                // MISSED.
                return "MISSED";
        }
    }

    String date(User1 call) {
        // Formats with the device's default locale and time zone, so the exact text varies by
        // device.
        return DateFormat.getDateTimeInstance().format(call.getCallDayTime());
    }
}
