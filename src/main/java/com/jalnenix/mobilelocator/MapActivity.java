/*
 * Turns a region name into map coordinates and passes them to an external map app. In onCreate it
 * reads the "region" string extra and compares it case-insensitively against a chain of known
 * region names, each of which sets a fixed latitude and longitude pair. One region picks at random
 * from several pairs. The pair and the region label are then built into a geo: URI with zoom 16
 * and sent with ACTION_VIEW, and the activity finishes straight after, whether or not an app
 * handled it.
 */
package com.jalnenix.mobilelocator;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.symenix.numbeph.R;

import java.util.Random;

public class MapActivity extends Activity {
	
	GoogleMap map;
	/**
	 * These defaults match the pair set by the final else, so any region that is not listed opens
	 * at the same point.
	 */
	double lattitude = 21.0;
	double longitude = 78.0;
	
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_map);
			
			 MapFragment mapFragment = (MapFragment) getFragmentManager()
		    								.findFragmentById(R.id.map);
			 
			 // The map reference from the fragment is stored, but the location is actually shown
			 // by the external app launched below, not by this map.
			 map = mapFragment.getMap();
			 
			 // Each branch calls getStringExtra("region") again, and the branches are checked top
			 // to bottom until the first match.
			 if (getIntent().getStringExtra("region")
						.equalsIgnoreCase("Andhra Pradesh Telecom Region")) {
			     
			        // Pick one of several cities in the region at random
			        int item = new Random().nextInt(6); 
			        // nextInt(6) returns 0 to 5. Values 0 to 4 pick the explicit pairs, and 5
			        // falls to the else pair, so each of the six is equally likely on each launch.
			        if(item == 0)
			        {
			        	lattitude = 14.4426;
			        	longitude = 79.9865;
			        }
			        else if(item == 1)
			        {
			        	lattitude = 13.2172;
			        	longitude = 79.1003;
			        }
			        else if(item == 2)
			        {
			        	lattitude = 16.5062;
			        	longitude = 80.6480;
			        }
			        else if(item == 3)
			        {
			        	lattitude = 16.3067;
			        	longitude = 80.4365;
			        }
			        else if(item == 4)
			        {
			        	lattitude = 17.9689;
			        	longitude =79.5941;
			        }
			        else
			        {
			        
			        lattitude = 16.5;
			        longitude = 80.6400;
			        
			        }
					
					
				}
				else if (getIntent().getStringExtra("region")
						.equalsIgnoreCase("WestBengal Telecom Region")) {
					 lattitude = 22.5667;
					 longitude = 88.3667;
				}
				else if (getIntent().getStringExtra("region")
						.equalsIgnoreCase("Uttar Pradesh(W) & Uttarakhand Telecom Region")) {
					 // This pair is the same as the next region's, and the two Mumbai/Maharashtra
					 // branches below also share one pair, so those regions open at the same
					 // point.
					 lattitude = 26.85;
					 longitude = 80.91;
				}
				else if (getIntent().getStringExtra("region")
						.equalsIgnoreCase("Uttar Pradesh(E) Telecom Region")) {
					 lattitude = 26.85;
					 longitude = 80.91;
				}
				else if (getIntent().getStringExtra("region")
						.equalsIgnoreCase("TamilNadu Telecom Region")) {
					 lattitude = 13.09;
					 longitude = 80.27;
				}
				else if (getIntent().getStringExtra("region")
						.equalsIgnoreCase("Rajasthan Telecom Region")) {
					 lattitude = 26.5727;
					 longitude = 73.8390;
				}
				else if (getIntent().getStringExtra("region")
						.equalsIgnoreCase("Punjab Telecom Region")) {
					 lattitude = 30.79;
					 longitude = 76.78;
				}
				else if (getIntent().getStringExtra("region")
						.equalsIgnoreCase("Orissa Telecom Region")) {
					 lattitude = 20.15;
					 longitude = 85.50;
				}
				else if (getIntent().getStringExtra("region")
						.equalsIgnoreCase("NorthEastIndia Telecom Region")) {
					 lattitude = 26.00;
					 longitude = 92.70;
				}
				else if (getIntent().getStringExtra("region")
						.equalsIgnoreCase("Mumbai  Telecom Region")) {
					 lattitude = 18.9750;
					 longitude = 72.8258;
				}
				else if (getIntent().getStringExtra("region")
						.equalsIgnoreCase("Maharashtra Telecom Region")) {
					 lattitude = 18.9750;
					 longitude = 72.8258;
				}
				else if (getIntent().getStringExtra("region")
						.equalsIgnoreCase("Madhya Pradesh & Chhattisgarh Telecom  Region")) {
					 lattitude = 23.2500;
					 longitude = 77.4170;
				}
				else if (getIntent().getStringExtra("region")
						.equalsIgnoreCase("Kolkata Telecom Region")) {
					 lattitude = 22.5667;
					 longitude =88.3667;
				}
				else if (getIntent().getStringExtra("region")
						.equalsIgnoreCase("Kerala Telecom Region")) {
					 lattitude = 8.5074;
					 longitude = 76.9730;
				}
				else if (getIntent().getStringExtra("region")
						.equalsIgnoreCase("Karnataka Telecom Region")) {
					 lattitude = 12.9702;
					 longitude = 77.5603;
				}
				else if (getIntent().getStringExtra("region")
						.equalsIgnoreCase("Jammu&Kashmir Telecom Region")) {
					 lattitude = 33.45;
					 longitude = 76.24;
				}
				else if (getIntent().getStringExtra("region")
						.equalsIgnoreCase("Himachal Pradesh Telecom Region")) {
					 lattitude = 31.1033;
					 longitude = 77.1722;
				}
				else if (getIntent().getStringExtra("region")
						.equalsIgnoreCase("Haryana Telecom Region")) {
					 lattitude = 30.7300;
					 longitude = 76.7800;
				}
				else if (getIntent().getStringExtra("region")
						.equalsIgnoreCase("Gujarat Telecom Region")) {
					 lattitude = 23.2167;
					 longitude = 72.6833;
				}
				else if (getIntent().getStringExtra("region")
						.equalsIgnoreCase("Delhi Telecom Region")) {
					 lattitude = 28.6139;
					 longitude = 77.209;
				}
				else if (getIntent().getStringExtra("region")
						.equalsIgnoreCase("Chennai Telecom Region")) {
					 lattitude = 13.0827;
					 longitude = 80.2707;
				}
				else if (getIntent().getStringExtra("region")
						.equalsIgnoreCase("Bihar & Jharkhand Telecom Region")) {
					 lattitude = 25.3700;
					 longitude = 85.1300;
				}
				else if (getIntent().getStringExtra("region")
						.equalsIgnoreCase("Assam Telecom Region")) {
					 lattitude = 26.1400;
					 longitude = 91.7700;
				}
				else {
					// This resets the coordinates to the field defaults for any unmatched region
					// name.
					lattitude = 21.0;
					longitude = 78.0;
				}
				
				 // With the defaults and a region "X Y", location is "geo:21.0,78.0" and marker is
				 // "21.0,78.0(X Y)". Uri.encode escapes the comma and space but leaves the
				 // parentheses alone, so the URI becomes
				 // "geo:21.0,78.0?q=21.0%2C78.0(X%20Y)&z=16", where the text in parentheses serves
				 // as the pin label.
				 String location = "geo:"+lattitude+","+longitude;
				 String marker = lattitude+","+longitude+"("+getIntent().getStringExtra("region")+")";
					String url = Uri.encode(marker);
					url = location+"?q="+url+"&z=16";
					Uri uri = Uri.parse(url);
					Intent i = new Intent(android.content.Intent.ACTION_VIEW, uri);
					// startActivity throws ActivityNotFoundException when no installed app handles
					// the geo: view intent, and a short toast reports it instead of crashing.
					try {
						startActivity(i);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(this, "No map app is installed", Toast.LENGTH_SHORT).show();
					}
					// finish runs on both paths, so this activity only hands off the intent and
					// never stays on the back stack.
					finish();
			

		}

}
