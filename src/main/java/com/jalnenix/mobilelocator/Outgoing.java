/*
 * A broadcast receiver that takes the number in EXTRA_PHONE_NUMBER and splits it into a country
 * code and a four-digit prefix. It looks them up with DBAdapters.get_details. When a row matches,
 * it shows a long, centred custom Toast with the carrier logo, the carrier name and the location
 * from the first row. The database is created, opened and closed within each onReceive call, and
 * nothing is shown when no row matches.
 */
package com.jalnenix.mobilelocator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.symenix.numbeph.R;

/**
 * Its fields hold only per-call values and are reassigned on every onReceive.
 */
public class Outgoing extends BroadcastReceiver{
    String country_code;
    ImageView image;
    TextView provider_name,location_name;
    DBAdapters ad;
    Cursor c;

    @Override
    public void onReceive(Context context, Intent intent) {
        String number=(intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER));
        // Split the dialled number into country code and four-digit prefix
        if (number.length()==13)
        {
            // Thirteen characters are read as a plus sign, two code digits and ten digits:
            // "+919876543210" gives "91" and "9876".
            country_code=number.substring(1,3);
            number=number.substring(3,7);
        }
        else if (number.length()==10)
        {
            // A ten-digit number is taken as Indian: "9876543210" gives "91" and "9876".
            country_code="91";
            number=number.substring(0,4);
        }
        else if(number.length()==12)
        {
            // Twelve characters are read as two code digits and ten digits: "919876543210" gives
            // "91" and "9876"; for any other length the whole number is looked up with
            // country_code left as before, null on a new instance.
            country_code=number.substring(0,2);
            number=number.substring(2,6);
        }
        LayoutInflater inflater= LayoutInflater.from(context);
        // The toast layout is inflated with no parent because the Toast owns the view.
        View v = inflater.inflate(R.layout.toast_custom_layout1,null);
        image=(ImageView)v.findViewById(R.id.privider_image);
        provider_name=(TextView)v.findViewById(R.id.privider);
        location_name=(TextView)v.findViewById(R.id.location);
        ad = new DBAdapters(context);
        ad.createDatabase();
        ad.open();
        // The lookup takes the four-digit prefix first and the country code second.
        c=ad.get_details(number, country_code);

        // With no matching row no toast is shown, but the cursor and database are still closed
        // below.
        if (c.getCount()>0)

        {

            c.moveToFirst();

            // Column 3 holds the carrier name, compared without regard to case; any name not
            // listed falls through to the notavailable image.
            if (c.getString(3).toString().equalsIgnoreCase("idea")) {
                image.setImageResource(R.drawable.idea);
            } else if (c.getString(3).toString().equalsIgnoreCase("airtel")) {
                image.setImageResource(R.drawable.airtel);
            } else if (c.getString(3).toString().equalsIgnoreCase("vodafone")) {
                image.setImageResource(R.drawable.vodafone);
            } else if (c.getString(3).toString().equalsIgnoreCase("aircel")) {
                image.setImageResource(R.drawable.aircel);
            } else if (c.getString(3).toString().equalsIgnoreCase("RELIANCE CDMA")) {
                image.setImageResource(R.drawable.relliance);
            } else if (c.getString(3).toString().equalsIgnoreCase("CELLONE GSM")) {
                image.setImageResource(R.drawable.cellone);
            } else if (c.getString(3).toString().equalsIgnoreCase("LOOP MOBILE")) {
                image.setImageResource(R.drawable.loop);
            } else if (c.getString(3).toString().equalsIgnoreCase("TATA INDICOM")) {
                image.setImageResource(R.drawable.tataindicom);
            } else if (c.getString(3).toString().equalsIgnoreCase("DATACOM")) {
                image.setImageResource(R.drawable.datacom);
            } else if (c.getString(3).toString().equalsIgnoreCase("ETISALAT")) {
                image.setImageResource(R.drawable.etisalat);
            } else if (c.getString(3).toString().equalsIgnoreCase("DOLPHIN")) {
                image.setImageResource(R.drawable.dolphin);
            } else if (c.getString(3).toString().equalsIgnoreCase("RELIANCE GSM")) {
                image.setImageResource(R.drawable.relliance);
            } else if (c.getString(3).toString().equalsIgnoreCase("UNINOR")) {
                image.setImageResource(R.drawable.uninor);
            } else if (c.getString(3).toString().equalsIgnoreCase("S TEL")) {
                image.setImageResource(R.drawable.stel);
            } else if (c.getString(3).toString().equalsIgnoreCase("MTS CDMA")) {
                image.setImageResource(R.drawable.mts);
            } else if (c.getString(3).toString().equalsIgnoreCase("TATA DOCOMO")) {
                image.setImageResource(R.drawable.docomo);
            } else if (c.getString(3).toString().equalsIgnoreCase("CELLONE GSM")) {
                image.setImageResource(R.drawable.cellone);
            } else if (c.getString(3).toString().equalsIgnoreCase("PING CDMA")) {
                image.setImageResource(R.drawable.ping);
            } else if (c.getString(3).toString().equalsIgnoreCase("SPICE")) {
                image.setImageResource(R.drawable.spice);
            } else if (c.getString(3).toString().equalsIgnoreCase("T24 (BIG BAZAAR)")) {
                image.setImageResource(R.drawable.t24);
            } else if (c.getString(3).toString().equalsIgnoreCase("VIRGIN MOBILE GSM")) {
                image.setImageResource(R.drawable.virgin);
            } else if (c.getString(3).toString().equalsIgnoreCase("WIND")) {
                image.setImageResource(R.drawable.wind);
            } else if (c.getString(3).toString().equalsIgnoreCase("Vodafone")) {
                image.setImageResource(R.drawable.vodafone);
            } else if (c.getString(3).toString().equalsIgnoreCase("H3G")) {
                image.setImageResource(R.drawable.h3g);
            } else if (c.getString(3).toString().equalsIgnoreCase("Mobilink")) {
                image.setImageResource(R.drawable.mobilink);
            } else if (c.getString(3).toString().equalsIgnoreCase("Zong")) {
                image.setImageResource(R.drawable.zong);
            } else if (c.getString(3).toString().equalsIgnoreCase("SCOM")) {
                image.setImageResource(R.drawable.scom);
            } else if (c.getString(3).toString().equalsIgnoreCase("Isle of Man")) {
                image.setImageResource(R.drawable.ilse);
            } else if (c.getString(3).toString().equalsIgnoreCase("Comcel")) {
                image.setImageResource(R.drawable.comcel);
            } else if (c.getString(3).toString().equalsIgnoreCase("DiGi")) {
                image.setImageResource(R.drawable.digi);
            } else if (c.getString(3).toString().equalsIgnoreCase("RighTel")) {
                image.setImageResource(R.drawable.rightel);
            } else if (c.getString(3).toString().equalsIgnoreCase("MTN Irancell")) {
                image.setImageResource(R.drawable.irn);
            } else {
                image.setImageResource(R.drawable.notavailable);
            }
            // Column 4 supplies the location text and column 3 the carrier name shown under the
            // logo.
            location_name.setText(c.getString(4).toString());
            provider_name.setText(c.getString(3).toString());

            // A custom-view Toast is used so the logo and both texts appear together, centred for
            // the long duration.
            Toast t = new Toast(context);
            t.setView(v);
            t.setDuration(Toast.LENGTH_LONG);
            t.setGravity(Gravity.CENTER, 0, 0);
            t.show();
        }
        // The cursor is closed before the database it came from, on both the match and no-match
        // paths.
        c.close();
        ad.close();
    }
}
