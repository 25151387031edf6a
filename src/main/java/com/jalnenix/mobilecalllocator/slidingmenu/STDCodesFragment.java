/*
 * Shows each entry of the std_codes string array as one line, such as "Delhi - 011", in resource
 * order.
 */
package com.jalnenix.mobilecalllocator.slidingmenu;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.symenix.numbeph.R;

/**
 * Indian cities with their STD codes.
 */
public class STDCodesFragment extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.std_codes)));
    }
}
