/*
 * Builds the country list from three string-array resources read in parallel by index. It makes
 * one Cdata per country, with an empty fourth value, and shows the country name above its ISO code
 * and dialling code.
 */
package com.jalnenix.mobilecalllocator.slidingmenu;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.symenix.numbeph.R;

import java.util.ArrayList;

/**
 * Countries with their ISO and dialling codes, from three parallel string arrays.
 */
public class ISDCodesFragment extends ListActivity {
    ArrayList<Cdata> countries = new ArrayList<Cdata>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] names = getResources().getStringArray(R.array.isd_countries);
        String[] isoCodes = getResources().getStringArray(R.array.isd_iso_codes);
        String[] codes = getResources().getStringArray(R.array.isd_codes);
        // The names array sets the count, so the other two arrays need at least as many entries or
        // the loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < names.length; i++) {
            countries.add(new Cdata(names[i], isoCodes[i], codes[i], ""));
        }
        setListAdapter(new ArrayAdapter<Cdata>(this, android.R.layout.simple_list_item_2, android.R.id.text1, countries) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                Cdata country = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(country.getCountry());
                ((TextView) row.findViewById(android.R.id.text2)).setText(country.getIsocode() + "  " + country.getCcode());
                return row;
            }
        });
    }
}
