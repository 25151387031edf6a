/*
 * Shows who an incoming call is from: when the broadcast arrives, it cuts two keys out of the
 * "incoming_number" extra and looks them up through DBAdapters. On a match it fills a custom
 * layout with the provider's logo, provider name and location, and shows it as a long, centered
 * toast. The fields are reassigned on every onReceive call, so nothing carries meaning between
 * broadcasts except country_code, which keeps its old value when slicing fails. The database calls
 * must run in the order createDatabase, open, get_details, and then the cursor and adapter are
 * closed.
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

public class Incomming  extends BroadcastReceiver{
	DBAdapters ad;
	ImageView image;
	TextView provider_name;
	TextView location_name;
	String country_code;
	Cursor c;

	public void onReceive(Context context, Intent intent)
    {
	
		// getExtras() is read directly and the number is pulled from the "incoming_number" key;
		// only a non-null number is sliced below.
		String phonenumber = intent.getExtras().getString("incoming_number");
		
		 if(phonenumber != null)
	     {
		 String d = phonenumber;
	     
	     // Characters 1-2 hold the country code, 3-6 the operator/circle prefix
	     try {
	    	 // For example, "+919876543210" gives country_code "91" and phonenumber "9876". For
	    	 // "+9198" (five characters) the first substring gives "91", the second throws, and
	    	 // phonenumber keeps the whole string. The empty catch swallows the exception, so the
	    	 // lookup below still runs with whatever values are left.
	    	 country_code = d.substring(1, 3);
             phonenumber = d.substring(3, 7);
	     } catch (Exception e) 
            {
           
            }
	     
	     }
		
		LayoutInflater inflater = LayoutInflater.from(context);
		// The layout is inflated with no parent because it is never attached to a view hierarchy;
		// it only becomes the toast's view below.
		View view = inflater.inflate(R.layout.toast_custom_layout1, null);

				image = (ImageView) view.findViewById(R.id.privider_image);
				provider_name = (TextView) view.findViewById(R.id.privider);
				location_name = (TextView) view.findViewById(R.id.location);
				
				// The adapter is built per broadcast from the receiver's context and must be
				// opened before get_details is queried.
				ad = new DBAdapters(context);
				ad.createDatabase();
				ad.open();
				
				// Column 3 of the returned row is treated as the provider name and column 4 as the
				// location, as the text views below show.
				c = ad.get_details(phonenumber, country_code);
				// With no matching row nothing is shown. The cursor and database are closed on
				// either path.
				if (c.getCount()>0) {
					// Only the first matching row is used, even if the query returns several.
					c.moveToFirst();
					// The provider name is compared case-insensitively against each known name in
					// turn, and the first match picks the drawable. Several names share one image,
					// and any name not listed falls through to the notavailable drawable.
					if (c.getString(3).toString()
							.equalsIgnoreCase("idea")) {
						image.setImageResource(R.drawable.idea);

					}

					else if (c.getString(3).toString()
							.equalsIgnoreCase("airtel")) {

						image.setImageResource(R.drawable.airtel);
					} else if (c.getString(3).toString()
							.equalsIgnoreCase("vodafone")) {

						image.setImageResource(R.drawable.vodafone);
					}

					else if (c.getString(3).toString()
							.equalsIgnoreCase("aircel")) {

						image.setImageResource(R.drawable.aircel);
					} else if (c.getString(3).toString()
							.equalsIgnoreCase("RELIANCE CDMA")) {
						image.setImageResource(R.drawable.relliance);

					}

					else if (c.getString(3).toString()
							.equalsIgnoreCase("CELLONE GSM")) {

						image.setImageResource(R.drawable.cellone);
					} else if (c.getString(3).toString()
							.equalsIgnoreCase("LOOP MOBILE")) {

						image.setImageResource(R.drawable.loop);

					}

					else if (c.getString(3).toString()
							.equalsIgnoreCase("TATA INDICOM")) {

						image.setImageResource(R.drawable.tataindicom);
					} else if (c.getString(3).toString()
							.equalsIgnoreCase("DATACOM")) {

						image.setImageResource(R.drawable.datacom);

					}

					else if (c.getString(3).toString()
							.equalsIgnoreCase("ETISALAT")) {

						image.setImageResource(R.drawable.etisalat);
					} else if (c.getString(3).toString()
							.equalsIgnoreCase("DOLPHIN")) {

						image.setImageResource(R.drawable.dolphin);

					}

					else if (c.getString(3).toString()
							.equalsIgnoreCase("RELIANCE GSM")) {
						image.setImageResource(R.drawable.relliance);

					}

					else if (c.getString(3).toString()
							.equalsIgnoreCase("UNINOR")) {

						image.setImageResource(R.drawable.uninor);
					} else if (c.getString(3).toString()
							.equalsIgnoreCase("S TEL")) {

						image.setImageResource(R.drawable.stel);

					}

					else if (c.getString(3).toString()
							.equalsIgnoreCase("MTS CDMA")) {

						image.setImageResource(R.drawable.mts);
					} else if (c.getString(3).toString()
							.equalsIgnoreCase("TATA DOCOMO")) {

						image.setImageResource(R.drawable.docomo);

					}

					else if (c.getString(3).toString()
							.equalsIgnoreCase("CELLONE GSM")) {

						image.setImageResource(R.drawable.cellone);
					} else if (c.getString(3).toString()
							.equalsIgnoreCase("PING CDMA")) {

						image.setImageResource(R.drawable.ping);

					}

					else if (c.getString(3).toString()
							.equalsIgnoreCase("SPICE")) {

						image.setImageResource(R.drawable.spice);
					} else if (c.getString(3).toString()
							.equalsIgnoreCase("T24 (BIG BAZAAR)")) {

						image.setImageResource(R.drawable.t24);

					}

					else if (c.getString(3).toString()
							.equalsIgnoreCase("VIRGIN MOBILE GSM")) {
						image.setImageResource(R.drawable.virgin);

					}

					else if (c.getString(3).toString()
							.equalsIgnoreCase("WIND")) {

						image.setImageResource(R.drawable.wind);
					} else if (c.getString(3).toString()
							.equalsIgnoreCase("Vodafone")) {

						image.setImageResource(R.drawable.vodafone);

					}

					else if (c.getString(3).toString()
							.equalsIgnoreCase("H3G")) {

						image.setImageResource(R.drawable.h3g);
					} else if (c.getString(3).toString()
							.equalsIgnoreCase("Mobilink")) {

						image.setImageResource(R.drawable.mobilink);

					}

					else if (c.getString(3).toString()
							.equalsIgnoreCase("Zong")) {
						image.setImageResource(R.drawable.zong);

					}

					else if (c.getString(3).toString()
							.equalsIgnoreCase("SCOM")) {

						image.setImageResource(R.drawable.scom);
					} else if (c.getString(3).toString()
							.equalsIgnoreCase("Isle of Man")) {

						image.setImageResource(R.drawable.ilse);

					}

					else if (c.getString(3).toString()
							.equalsIgnoreCase("Comcel")) {

						image.setImageResource(R.drawable.comcel);
					} else if (c.getString(3).toString()
							.equalsIgnoreCase("DiGi")) {

						image.setImageResource(R.drawable.digi);

					}

					else if (c.getString(3).toString()
							.equalsIgnoreCase("RighTel")) {
						image.setImageResource(R.drawable.rightel);

					}

					else if (c.getString(3).toString()
							.equalsIgnoreCase("MTN Irancell")) {

						image.setImageResource(R.drawable.irn);
					} else
						image.setImageResource(R.drawable.notavailable);

					// The texts are set after the image so that the finished view is complete
					// before it is shown.
					location_name.setText(c.getString(4).toString());
					provider_name.setText(c.getString(3).toString());
					/**
					 * Load Toast and show here
					 * 
					 */
					Toast t = new Toast(context);
					// A Toast with a custom view needs setView, because Toast.makeText is not used
					// here; it is shown centered with no offset for the long duration.
					t.setView(view);
					t.setDuration(Toast.LENGTH_LONG);
					t.setGravity(Gravity.CENTER, 0, 0);
					t.show();

				}
				// Both closes run whether or not a row matched, so each broadcast opens and
				// releases its own database handle.
				c.close();
				ad.close();
		
		} 

}
