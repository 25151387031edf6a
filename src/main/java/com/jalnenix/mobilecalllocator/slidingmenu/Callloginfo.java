/*
 * Shows one call-log entry passed in the launching intent: the extras CallerInfo, Calltype,
 * CallDate and CallDur are copied into static fields and then into text views. Calltype picks a
 * direction icon, and substrings of the caller-info text pick an operator logo. The call and
 * message buttons both act on whatever text t2 holds when clicked, which is the CallerInfo value
 * set in onCreate.
 */
package com.jalnenix.mobilecalllocator.slidingmenu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;
import com.symenix.numbeph.R;

public class Callloginfo extends Activity {
	TextView t1,t2,t3,t4;
	ImageView iv,iv1;
	Intent intent;
	Button mesage,call;
	/**
	 * These fields are static, so all instances share them; each onCreate overwrites them with the
	 * newest intent's extras.
	 */
	static String name,calltype,calltime,calldur;
	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calllogs_click);
		t1 = (TextView) findViewById(R.id.tv1);
		t2 = (TextView) findViewById(R.id.tv2);
		t3 = (TextView) findViewById(R.id.tv3);
		t4 = (TextView) findViewById(R.id.tv4);
		iv = (ImageView) findViewById(R.id.icon);
		iv1 = (ImageView) findViewById(R.id.calltype);
		call = (Button) findViewById(R.id.call);
		mesage = (Button) findViewById(R.id.msg);	
		intent = getIntent();
		// Unlike calltype, name is used below with no null guard, so onCreate only finishes when
		// the CallerInfo extra is present.
		name = intent.getStringExtra("CallerInfo");
		calltype = intent.getStringExtra("Calltype");
		calltime = intent.getStringExtra("CallDate");
		calldur = intent.getStringExtra("CallDur");
		// A missing Calltype extra makes equals throw on null; the catch only prints it, and the
		// icon keeps its layout default. Matches are exact and case-sensitive, so "outgoing" sets
		// nothing.
		try {
			if (calltype.equals("OUTGOING")) {
				iv1.setImageResource(R.drawable.out);
			}
			if (calltype.equals("INCOMING")) {
				iv1.setImageResource(R.drawable.in);
			}
			if (calltype.equals("MISSED")) {
				iv1.setImageResource(R.drawable.miscall);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Duration goes to t1, caller info to t2 and time to t3; t4 is not set in this method.
		t1.setText(calldur);
		t2.setText(name);
		t3.setText(calltime);
		// Checks run in order and a later match replaces the image, so the last matching operator
		// wins; the final BSNL checks skip GSM names, so "BSNL - CellOne GSM" keeps bsnlgsm.
		if(name.contains("AIRCEL"))
		{
			iv.setImageResource(R.drawable.aircel);
		}
		// Every check uses case-sensitive contains, so the text must use these exact spellings; a
		// text holding both "IDEA" and "Vodafone India" ends with the vodafone image, because that
		// check runs later.
		if(name.contains("Bharti Airtel"))
		{
			iv.setImageResource(R.drawable.airtel);
		}
		
		if(name.contains("BSNL - CellOne CDMA"))
		{
			iv.setImageResource(R.drawable.bsnlcdma);
		}
		if(name.contains("BSNL - CellOne GSM"))
		{
			iv.setImageResource(R.drawable.bsnlgsm);
		}

		if(name.contains("Videocon"))
		{
			iv.setImageResource(R.drawable.videoconmobile);
		}
		if(name.contains("MTNL  DOLPHIN"))
		{
			iv.setImageResource(R.drawable.mtnldolphin);
		}
		if(name.contains("Etisalat India"))
		{
			iv.setImageResource(R.drawable.etisalatindia);
		}
		if(name.contains("IDEA"))
		{
			iv.setImageResource(R.drawable.idea);
		}
		if(name.contains("Loop Mobile"))
		{
			iv.setImageResource(R.drawable.loopmobile);
		}
		if(name.contains("PING CDMA (HFCL Infotel Ltd.)"))
		{
			iv.setImageResource(R.drawable.pingcdma);
		}
		if(name.contains("Reliance Mobile CDMA"))
		{
			iv.setImageResource(R.drawable.reliancemobilecdma);
		}
		if(name.contains("Reliance Mobile GSM"))
		{
			iv.setImageResource(R.drawable.reliancemobilegsm);
		}
		if(name.contains("Spice Communications Limited."))
		{
			iv.setImageResource(R.drawable.spicecommunications);
		}
		if(name.contains("S Tel"))
		{
			iv.setImageResource(R.drawable.telenor);
		}

		if(name.contains("BSNL - CellOne") && !name.contains("GSM"))
		{
			iv.setImageResource(R.drawable.bsnlcdma);
		}
		// Any name holding "BSNL" without "GSM", such as plain "BSNL", gets bsnlcdma here, which
		// also covers the case of the check above; later checks such as T24 can still replace it.
		if(name.contains("BSNL") && !name.contains("GSM"))
		{
			iv.setImageResource(R.drawable.bsnlcdma);
		}

		if(name.contains("T24 (BIG BAZAAR)"))
		{
			iv.setImageResource(R.drawable.ttewntyfour);
		}

		if(name.contains("TATA DOCOMO"))
		{
			iv.setImageResource(R.drawable.tatadocomo);
		}

		if(name.contains("Tata Indicom"))
		{
			iv.setImageResource(R.drawable.tataindicom);
		}

		if(name.contains("Uninor"))
		{
			iv.setImageResource(R.drawable.uninor);
		}

		if(name.contains("Virgin Mobile India CDMA"))
		{
			iv.setImageResource(R.drawable.virginmobilecdma);
		}

		if(name.contains("Virgin Mobile India GSM"))
		{
			iv.setImageResource(R.drawable.virginmobilegsm);
		}

		if(name.contains("Vodafone India"))
		{
			iv.setImageResource(R.drawable.vodafone);
		}

		call.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					// Dials the caller's number that t2 shows, prefixed with "tel:"; a failure to
					// start the call is shown in a toast.
					String num = "tel:"+t2.getText().toString();

					// ACTION_CALL places the call directly instead of opening the dialer; a
					// SecurityException from a missing call permission is caught below and shown
					// as the toast.
					Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(num));
					startActivity(callIntent);
				} catch (Exception ex) {
					Toast.makeText(Callloginfo.this, "The call could not be started", Toast.LENGTH_SHORT).show();
				}
			}
		});
		mesage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Opens the messaging app addressed to the same t2 number; no exception handling
				// here.
				Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", t2.getText().toString(), null));
				startActivity(smsIntent);
			}
		});
	}

}
