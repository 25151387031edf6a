package com.jalnenix.callblocker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.telephony.PhoneNumberUtils;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.internal.telephony.ITelephony;

import java.lang.reflect.Method;

/**
 * Handles phone-state broadcasts by attaching a call-state listener that mutes the ringer, ends
 * calls judged blocked, then restores ringer and vibration.
 */
public class PhoneCallReceiver extends BroadcastReceiver
{


	SharedPreferences sp;
	/** The one listener attached to the telephony service; each broadcast replaces it. */
	static PhoneCallStateListener customPhoneListener;

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		sp = context.getSharedPreferences("call_setings", Context.MODE_PRIVATE);

		TelephonyManager telephony = (TelephonyManager) 
				context.getSystemService(Context.TELEPHONY_SERVICE); 

		// Every broadcast detaches the listener that the previous one attached before attaching a
		// new one, so only one listener runs.
		if (customPhoneListener != null) {
			telephony.listen(customPhoneListener, PhoneStateListener.LISTEN_NONE);
		}
		customPhoneListener = new PhoneCallStateListener(context);

		telephony.listen(customPhoneListener,PhoneStateListener.LISTEN_CALL_STATE);

	}

	public class PhoneCallStateListener extends PhoneStateListener
	{
		private Context context;
		Boolean block_number= false;

		public PhoneCallStateListener(Context context) 
		{
			this.context=context;
		}

		public void onCallStateChanged(int state, String incomingNumber) 
		{

			switch (state) 
			{
			case TelephonyManager.CALL_STATE_RINGING:

				sp = context.getSharedPreferences("call_setings", Context.MODE_PRIVATE);
				AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
				int ringerVibrate = audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER);
				int notificationVibrate = audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION);

				// The ringer is muted and vibration turned off before the lookup, so a call that
				// ends up blocked never sounds.
				audioManager.setStreamMute(AudioManager.STREAM_RING, true);
				audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,
						AudioManager.VIBRATE_SETTING_OFF);
				audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION,
						AudioManager.VIBRATE_SETTING_OFF);

				TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

				try 
				{

					// getITelephony is not public on TelephonyManager, so it is reached by
					// reflection; any failure here is logged in the catch and the call is left
					// to ring.
					Class c = Class.forName(telephonyManager.getClass().getName());
					Method m = c.getDeclaredMethod("getITelephony");
					m.setAccessible(true);

					ITelephony telephonyService = (ITelephony) m.invoke(telephonyManager);


					block_number = false;

					sp = context.getSharedPreferences("call_setings", Context.MODE_PRIVATE);
					// When "isenabled" is true every incoming call is blocked; only when it is
					// false or unset is the stored table consulted.
					if(sp.getBoolean("isenabled",false)==false)
					{

						Log.d("state"," not blocked");


						DatabaseClass DC1 = new DatabaseClass(context);
						DC1.open();	
						Cursor c1 = DC1.getData();

						int iNum1= c1.getColumnIndex(DC1.columnName()[0]);//phone number
						int iCall1= c1.getColumnIndex(DC1.columnName()[2]);//isblocked

						for (c1.moveToFirst(); !(c1.isAfterLast()); c1.moveToNext()) // cycle through every row in the table 
						{

							// Only rows whose isblocked column is exactly "1" count, and
							// PhoneNumberUtils.compare tolerates formatting differences between
							// the two numbers.
							if(c1.getString(iCall1).equals("1") && PhoneNumberUtils.compare(incomingNumber,c1.getString(iNum1)))//blocked
							{
								block_number = true;
								break;
							}
							else
							{
								block_number = false;
							}

						}
						c1.close();
						DC1.close();
						Log.d("val",block_number+"");
					}
					else
					{
						Log.d("state","blocked");
						block_number = true;
					}




					if(block_number == true)
					{
						audioManager.setStreamMute(AudioManager.STREAM_RING, true); 
						// The service is fetched again through the same reflected method just
						// before ending the call.
						telephonyService = (ITelephony) m.invoke(telephonyManager);
						telephonyService.endCall();
						audioManager.setStreamMute(AudioManager.STREAM_RING, false);
					}

				}
				catch(Exception e)
				{
					Log.e("PhoneCallReceiver", "The call could not be checked or ended", e);
				}

				// Reached after the try whether or not blocking succeeded, so sound is always
				// switched back on and vibration restored to the user's settings.
				audioManager.setStreamMute(AudioManager.STREAM_RING, false);
				audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, ringerVibrate);
				audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, notificationVibrate);
				break;

			default:
				break;
			}
			super.onCallStateChanged(state, incomingNumber);
		}

	}

}
