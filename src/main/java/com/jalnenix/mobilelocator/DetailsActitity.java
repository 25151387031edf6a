/*
 * Looks up the mobile operator and location for a phone number and shows them, with several ad
 * units around that screen. onCreate starts a Google Mobile Ads interstitial and banner and a
 * Facebook native ad, wires the map button, then opens DBAdapters and queries it with the number
 * and country code held in NumberLocatorFragment's static fields. The cursor c is the shared
 * state: onCreate reads its column 3 for the operator logo and column 4 for the location text, the
 * map button reads column 4 again later, and onDestroy closes it along with the database. The
 * options menu leads to BlockCalls, and the activity itself handles the Facebook interstitial
 * callbacks.
 */
package com.jalnenix.mobilelocator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jalnenix.callblocker.BlockCalls;
import com.symenix.numbeph.R;

/**
 * The activity is its own InterstitialAdListener, so the callback methods at the end of the class
 * serve interstitialAd_fb.
 */
public class DetailsActitity extends Activity implements InterstitialAdListener {
    /**
     * Opened in onCreate and closed in onDestroy, not earlier, because the map button still reads
     * from c after onCreate has returned.
     */
    DBAdapters ad;
    /**
     * Result of get_details. It is positioned with moveToFirst before columns 3 and 4 are read.
     */
    Cursor c;
    TextView location_name;
    ImageView network_provider;
    com.google.android.gms.ads.AdView mAdView;
    InterstitialAd interstitial;
    AdRequest adRequest1;
    AdView adViewFB;
    Button show_map;

    private LinearLayout l_adView;
    /**
     * onAdLoaded in the listener compares the loaded ad to this field by identity before it fills
     * nativeAdContainer.
     */
    private NativeAd nativeAd;
    private AdChoicesView adChoicesView;
    /**
     * Created in loadInterstitialAdFB. onDestroy releases it when it is non-null.
     */
    private com.facebook.ads.InterstitialAd interstitialAd_fb;
    private RelativeLayout nativeAdContainer;
    public static final String bannerIDFB =
            "YOUR_FB_BANNER_PLACEMENT_ID";

    /**
     * Placement passed to the Facebook interstitial in loadInterstitialAdFB.
     */
    public static final String innerstialIDFB = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";

    /**
     * Each call builds a new interstitial and replaces the field. Loading is asynchronous, and
     * onAdLoaded below shows the ad as soon as it arrives.
     */
    private void loadInterstitialAdFB() {

        interstitialAd_fb = new com.facebook.ads.InterstitialAd(getApplicationContext(),
                DetailsActitity.innerstialIDFB);
        interstitialAd_fb.setAdListener(this);
        interstitialAd_fb.loadAd();
    }
    @Override
    public void onDestroy() {
        // Each ad object is released only if it exists, so onDestroy also works when a load path
        // never ran.
        if (interstitialAd_fb != null) {
            interstitialAd_fb.destroy();
        }


        if (adViewFB != null) {
            adViewFB.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // The lookup's cursor and database are kept for the map button until now.
        if (c != null) {
            c.close();
            ad.close();
        }

        // Called after the releases above; Activity requires super.onDestroy to be called.
        super.onDestroy();
    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups return null.
        setContentView(R.layout.activity_details_actitity);


        // The unit id comes from the inter_id string resource. The listener below shows the ad
        // right when it loads, so it pops up over the details screen as soon as the request
        // completes.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.inter_id));
        adRequest1 = new AdRequest.Builder()
                .build();
        interstitial.loadAd(adRequest1);
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {

                interstitial.show();

            }
        });

        // This local hides the mAdView field of the same name. The banner is taken from the layout
        // and loaded with its own request.
        com.google.android.gms.ads.AdView mAdView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()

                .build();
        mAdView.loadAd(adRequest);


        // Receives the inflated ad_unit view once the native ad has loaded.
        nativeAdContainer = (RelativeLayout) findViewById(R.id.native_ad_container);

        // Instantiate a NativeAd object.
        nativeAd = new NativeAd( getApplicationContext(), "YOUR_FB_NATIVE_PLACEMENT_ID");
        // onError and onAdClicked do nothing, so a failed native load leaves nativeAdContainer
        // empty.
        nativeAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignore callbacks for any other ad
                if (nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                // Inflated with attachToRoot false so the container's layout params apply, then
                // added by hand on the next line. Inflating with true and also calling addView
                // would fail, because the view would already have a parent.
                l_adView = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);

                nativeAdContainer.addView(l_adView);

                // Create native UI using the ad metadata.
                ImageView nativeAdIcon = (ImageView) l_adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) l_adView.findViewById(R.id.native_ad_title);
                TextView  nativeAdBody = (TextView)l_adView.findViewById(R.id.native_ad_body);
                nativeAdBody.setTextColor(Color.BLACK);
                nativeAdTitle.setTextColor(Color.BLACK);

                MediaView nativeAdMedia = (MediaView) l_adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) l_adView.findViewById(R.id.native_ad_social_context);
                Button nativeAdCallToAction = (Button) l_adView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdSocialContext .setText(nativeAd.getAdSocialContext());
                nativeAdCallToAction .setText(nativeAd.getAdCallToAction());
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdBody.setText(nativeAd.getAdBody());

                // Download and display the ad icon.
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                // The SDK fetches the icon and places it in the ImageView.
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                nativeAd.getAdCoverImage();

                // Register the ad view for impression tracking and click handling.
                nativeAdMedia.setNativeAd(nativeAd);

                // The whole inflated unit, not just the call-to-action button, is registered for
                // click handling and impression tracking.
                nativeAd.registerViewForInteraction(l_adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }
        });

        // Request an ad
        nativeAd.loadAd();

               show_map=(Button)findViewById(R.id.show_map);
       // Starts MapActivity with a "region" extra, taken from the lookup row when there is one.
       show_map.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // A click can only arrive after onCreate has returned, so c has been set by then.
               // With a matching row, the region is column 4 of the first row.
               if(c.moveToFirst())
            startActivity(new Intent(getApplicationContext(),MapActivity.class).putExtra("region",c.getString(4).toString()));
               else

               {
                    // When no row matched, the country code picks a fixed region name; for
                    // example, code "60" with an empty cursor sends "Malaysia". Writing
                    // "91".equals(...) rather than the reverse means a null country code reaches
                    // the final else instead of throwing.
                    if("91".equals(NumberLocatorFragment.country_code_value))
                   {
                       startActivity(new Intent(getApplicationContext(),MapActivity.class).putExtra("region","INDIA"));

                   }
                   else if("98".equals(NumberLocatorFragment.country_code_value))
                   {

                       startActivity(new Intent(getApplicationContext(),MapActivity.class).putExtra("region","Iran"));

                   }
                   else if("39".equals(NumberLocatorFragment.country_code_value))
                   {

                       startActivity(new Intent(getApplicationContext(),MapActivity.class).putExtra("region","Italy"));

                   }
                   else if("92".equals(NumberLocatorFragment.country_code_value))
                   {
                       startActivity(new Intent(getApplicationContext(),MapActivity.class).putExtra("region","Palistan"));

                   }
                   else if("44".equals(NumberLocatorFragment.country_code_value))
                   {
                       startActivity(new Intent(getApplicationContext(),MapActivity.class).putExtra("region","UK"));

                   }
                   else if("57".equals(NumberLocatorFragment.country_code_value))
                   {
                       startActivity(new Intent(getApplicationContext(),MapActivity.class).putExtra("region","Columbia"));
                   }
                   else if("60".equals(NumberLocatorFragment.country_code_value))
                   {

                       startActivity(new Intent(getApplicationContext(),MapActivity.class).putExtra("region","Malaysia"));


                   }
                   else if("64".equals(NumberLocatorFragment.country_code_value))
                   {
                       startActivity(new Intent(getApplicationContext(),MapActivity.class).putExtra("region","New Zealand"));

                   }
                   else

                   {

                       // Any other country code, including null, sends "Noregion".
                       startActivity(new Intent(getApplicationContext(),MapActivity.class).putExtra("region","Noregion"));


                   }
               }

           }
       });

        network_provider=(ImageView)findViewById(R.id.network_provider);
        location_name=(TextView)findViewById(R.id.location);
        ad=new DBAdapters(getApplicationContext());
        ad.createDatabase();
         ad.open();
        // The query uses the static fields NumberLocatorFragment.mobile and country_code_value, so
        // both must be set before this activity starts. The same country code selects the display
        // branch below.
        c=ad.get_details(NumberLocatorFragment.mobile,NumberLocatorFragment.country_code_value);

        // Any exception in the display code is caught and just closes the activity. Examples are a
        // null country code making equalsIgnoreCase throw, or a null column making toString throw.
        try {
            // The branch is chosen by comparing the country code, ignoring case, with eight fixed
            // codes. A code that matches none of them leaves both the logo and the location text
            // untouched.
            if (NumberLocatorFragment.country_code_value.equalsIgnoreCase("91")) {

                // For "91", an empty result counts as an invalid number: a dialog appears, and the
                // activity finishes when OK is pressed.
                if ((c.getCount()) > 0) {
                    // When a row exists but no mobile number is set, the idea logo is shown
                    // without reading the cursor, and the location text is not set.
                    if (NumberLocatorFragment.mobile == null) {
                        network_provider.setImageResource(R.drawable.idea);
                    } else {


                        c.moveToFirst();
                        // Column 3 holds the operator name, which is compared case-insensitively
                        // against a fixed list, and the first match wins. For example, "Airtel"
                        // matches "airtel" and shows the airtel drawable, while a name outside the
                        // list gets notavailable.
                        if (c.getString(3).toString().equalsIgnoreCase("idea")) {
                            network_provider.setImageResource(R.drawable.idea);
                        } else if (c.getString(3).toString().equalsIgnoreCase("airtel"))
                            network_provider.setImageResource(R.drawable.airtel);

                        else if (c.getString(3).toString().equalsIgnoreCase("vodafone"))
                            network_provider.setImageResource(R.drawable.vodafone);
                        else if (c.getString(3).toString().equalsIgnoreCase("aircel"))
                            network_provider.setImageResource(R.drawable.aircel);

                        else if (c.getString(3).toString().equalsIgnoreCase("RELIANCE CDMA"))
                            network_provider.setImageResource(R.drawable.relliance);

                        else if (c.getString(3).toString().equalsIgnoreCase("CELLONE GSM"))
                            network_provider.setImageResource(R.drawable.cellone);

                        else if (c.getString(3).toString().equalsIgnoreCase("LOOP MOBILE"))
                            network_provider.setImageResource(R.drawable.loop);

                        else if (c.getString(3).toString().equalsIgnoreCase("TATA INDICOM"))
                            network_provider.setImageResource(R.drawable.tataindicom);
                        else if (c.getString(3).toString().equalsIgnoreCase("DATACOM"))
                            network_provider.setImageResource(R.drawable.datacom);
                        else if (c.getString(3).toString().equalsIgnoreCase("ETISALAT"))
                            network_provider.setImageResource(R.drawable.etisalat);
                        else if (c.getString(3).toString().equalsIgnoreCase("DOLPHIN"))
                            network_provider.setImageResource(R.drawable.dolphin);
                        else if (c.getString(3).toString().equalsIgnoreCase("RELIANCE GSM"))
                            network_provider.setImageResource(R.drawable.relliance);
                        else if (c.getString(3).toString().equalsIgnoreCase("UNINOR"))
                            network_provider.setImageResource(R.drawable.uninor);
                        else if (c.getString(3).toString().equalsIgnoreCase("S TEL"))
                            network_provider.setImageResource(R.drawable.stel);
                        else if (c.getString(3).toString().equalsIgnoreCase("MTS CDMA"))
                            network_provider.setImageResource(R.drawable.mts);
                        else if (c.getString(3).toString().equalsIgnoreCase("TATA DOCOMO"))
                            network_provider.setImageResource(R.drawable.docomo);
                        else if (c.getString(3).toString().equalsIgnoreCase("CELLONE GSM"))
                            network_provider.setImageResource(R.drawable.cellone);
                        else if (c.getString(3).toString().equalsIgnoreCase("PING CDMA"))
                            network_provider.setImageResource(R.drawable.ping);
                        else if (c.getString(3).toString().equalsIgnoreCase("SPICE"))
                            network_provider.setImageResource(R.drawable.spice);
                        else if (c.getString(3).toString().equalsIgnoreCase("T24 (BIG BAZAAR)"))
                            network_provider.setImageResource(R.drawable.t24);
                        else if (c.getString(3).toString().equalsIgnoreCase("VIRGIN MOBILE GSM"))
                            network_provider.setImageResource(R.drawable.virgin);
                        else if (c.getString(3).toString().equalsIgnoreCase("WIND"))
                            network_provider.setImageResource(R.drawable.wind);
                        else if (c.getString(3).toString().equalsIgnoreCase("H3G"))
                            network_provider.setImageResource(R.drawable.h3g);
                        else if (c.getString(3).toString().equalsIgnoreCase("Mobilink"))
                            network_provider.setImageResource(R.drawable.mobilink);
                        else if (c.getString(3).toString().equalsIgnoreCase("Zong"))
                            network_provider.setImageResource(R.drawable.zong);
                        else if (c.getString(3).toString().equalsIgnoreCase("SCOM"))
                            network_provider.setImageResource(R.drawable.scom);
                        else if (c.getString(3).toString().equalsIgnoreCase("Isle of Man"))
                            network_provider.setImageResource(R.drawable.ilse);
                        else if (c.getString(3).toString().equalsIgnoreCase("Comcel"))
                            network_provider.setImageResource(R.drawable.comcel);
                        else if (c.getString(3).toString().equalsIgnoreCase("DiGi"))
                            network_provider.setImageResource(R.drawable.digi);
                        else if (c.getString(3).toString().equalsIgnoreCase("RighTel"))
                            network_provider.setImageResource(R.drawable.rightel);
                        else if (c.getString(3).toString().equalsIgnoreCase("MTN Irancell"))
                            network_provider.setImageResource(R.drawable.irn);

                        else network_provider.setImageResource(R.drawable.notavailable);


                        // Column 4 of the same row becomes the location text, whichever operator
                        // matched.
                        location_name.setText(c.getString(4).toString());


                    }

                } else {
                    AlertDialog.Builder b = new AlertDialog.Builder(DetailsActitity.this);
                    b.setTitle("Location");
                    b.setMessage("Please enter a Valid mobile number");
                    // OK both cancels the dialog and finishes the activity, so the user goes back
                    // to the previous screen.
                    b.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            finish();

                        }
                    });
                    // This local ad is the dialog and hides the DBAdapters field only within this
                    // block. The field is still the one closed in onDestroy.
                    AlertDialog ad = b.create();
                    ad.show();
                }
            }

            else if (NumberLocatorFragment.country_code_value.equalsIgnoreCase("92")) {
                // For "92" the location is a fixed country name rather than column 4. The logo
                // still comes from column 3.
                location_name.setText("Pakisthan");
                if ((c.getCount()) > 0) {


                    c.moveToFirst();
                    if (c.getString(3).toString().equalsIgnoreCase("Mobilink"))
                        network_provider.setImageResource(R.drawable.mobilink);
                    else if (c.getString(3).toString().equalsIgnoreCase("Zong"))
                        network_provider.setImageResource(R.drawable.zong);
                    else if (c.getString(3).toString().equalsIgnoreCase("SCOM"))
                        network_provider.setImageResource(R.drawable.scom);
                    else
                        network_provider.setImageResource(R.drawable.notavailable);


                }
                else
            network_provider.setImageResource(R.drawable.notavailable);

        }

            else if (NumberLocatorFragment.country_code_value.equalsIgnoreCase("64")) {
                location_name.setText("New  Zealand");


                if ((c.getCount()) > 0) {


                    c.moveToFirst();
                    // Only one operator name is tested here. Any other name sets no image, so the
                    // view keeps what it already had.
                    if (c.getString(3).toString().equalsIgnoreCase("Vodafone"))
                        network_provider.setImageResource(R.drawable.vodafone);

                }

                else
            network_provider.setImageResource(R.drawable.notavailable);

        }
            else if (NumberLocatorFragment.country_code_value.equalsIgnoreCase("60")) {
                location_name.setText("Malaysia");

                if ((c.getCount()) > 0) {


                    c.moveToFirst();
                    // Same single-name test as the "64" branch. A non-matching name sets no image,
                    // and only an empty cursor sets notavailable.
                    if (c.getString(3).toString().equalsIgnoreCase("DiGi"))
                        network_provider.setImageResource(R.drawable.digi);
                }
                else
                    network_provider.setImageResource(R.drawable.notavailable);


        }
            else if (NumberLocatorFragment.country_code_value.equalsIgnoreCase("57")) {
                location_name.setText("Columbia");

                if ((c.getCount()) > 0) {


                    c.moveToFirst();
                    if (c.getString(3).toString().equalsIgnoreCase("Comcel"))
                        network_provider.setImageResource(R.drawable.comcel);
                }
                else
                    network_provider.setImageResource(R.drawable.notavailable);


        }
            else if (NumberLocatorFragment.country_code_value.equalsIgnoreCase("44")) {
                location_name.setText("United Kingdom");
                if ((c.getCount()) > 0) {


                    c.moveToFirst();
                    // Same pattern: only a row whose operator is "Isle of Man" sets a logo.
                    if (c.getString(3).toString().equalsIgnoreCase("Isle of Man"))
                        network_provider.setImageResource(R.drawable.ilse);
                }

                else
                network_provider.setImageResource(R.drawable.notavailable);

        }
            else if (NumberLocatorFragment.country_code_value.equalsIgnoreCase("39")) {
                location_name.setText("Italy");

                if ((c.getCount()) > 0) {


                    c.moveToFirst();
                    // For Italy four names are tested, and "TIM" maps to notavailable by name. A
                    // name outside these four sets no image.
                    if (c.getString(3).toString().equalsIgnoreCase("WIND"))
                        network_provider.setImageResource(R.drawable.wind);
                    else if (c.getString(3).toString().equalsIgnoreCase("TIM"))
                        network_provider.setImageResource(R.drawable.notavailable);
                    else if (c.getString(3).toString().equalsIgnoreCase("Vodafone"))
                        network_provider.setImageResource(R.drawable.vodafone);
                    else if (c.getString(3).toString().equalsIgnoreCase("H3G"))
                        network_provider.setImageResource(R.drawable.h3g);

                }
                else
       {
                    network_provider.setImageResource(R.drawable.notavailable);

                }



        }

            else if (NumberLocatorFragment.country_code_value.equalsIgnoreCase("98")) {
                // Set first so that "Iran" shows even with no row. The check further down
                // overwrites it with column 4 when a row exists.
                location_name.setText("Iran");

                if ((c.getCount()) > 0) {


                    c.moveToFirst();
                    // The "98" branch checks the Iranian operator names.
                    if (c.getString(3).toString().equalsIgnoreCase("MTN Irancell"))
                        network_provider.setImageResource(R.drawable.irn);
                    else if (c.getString(3).toString().equalsIgnoreCase("RighTel"))
                        network_provider.setImageResource(R.drawable.rightel);
                    else
                        network_provider.setImageResource(R.drawable.notavailable);

                }
                else
                    network_provider.setImageResource(R.drawable.notavailable);


                // This reads column 4 from the same first row moved to above. For example, a row
                // whose operator is "RighTel" shows the rightel logo and that row's column 4 as
                // the location.
                if ((c.getCount()) > 0) {


                    location_name.setText(c.getString(4).toString());
                }


        }
        }
        catch (Exception ex)
        {

            // Finishing leads to onDestroy, which still closes c and the database when the query
            // had returned a cursor.
            finish();
        }




    }
    /**
     * Returning true makes the inflated main menu visible.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    /**
     * Every menu item opens BlockCalls, whichever was tapped. Request code 0 is used.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        Intent myIntent = new Intent( getApplicationContext(), BlockCalls.class);
        startActivityForResult(myIntent,0);


        // Returning true marks the selection as handled.
        return true;
    }

    @Override
    public void onAdLoaded(Ad ad) {


        // Shows the Facebook interstitial as soon as it finishes loading. The ad argument is not
        // checked; in this class, loadInterstitialAdFB is the one place that registers the
        // activity as a listener.
        interstitialAd_fb.show();
    }
    /**
     * Load errors are ignored, so no interstitial appears and nothing retries the load.
     */
    @Override
    public void onError(Ad ad, AdError adError) {

    }
    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }
    @Override
    public void onBackPressed() {
        // Back behaves as usual and finishes the activity; no ad is shown on the way out.
        super.onBackPressed();

    }
}
