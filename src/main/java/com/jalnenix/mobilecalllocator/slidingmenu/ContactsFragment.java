/*
 * Lists every phone number in the contacts provider, sorted by display name, with the name on the
 * first line and the number on the second, bound straight from the cursor.
 */
package com.jalnenix.mobilecalllocator.slidingmenu;

import android.app.ListActivity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.SimpleCursorAdapter;

/**
 * The phone's contacts: each phone number with its contact's name.
 */
public class ContactsFragment extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The _ID column is requested because a cursor adapter needs an _id column.
        Cursor c = getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, Phone.DISPLAY_NAME);
        setListAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, c,
                new String[]{Phone.DISPLAY_NAME, Phone.NUMBER},
                new int[]{android.R.id.text1, android.R.id.text2}, 0));
    }
}
