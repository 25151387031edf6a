/*
 * An activity that takes a country code from a spinner and a mobile number from a text field. When
 * the number has a valid length, it stores the code and the four-digit prefix in public static
 * fields and starts DetailsActitity. On creation it requests a Facebook interstitial, which falls
 * back to a Google interstitial on error, and a Facebook native ad. If a network is connected,
 * DownloadJSON fetches a list of three apps in the background and loads their images into app1 to
 * app3. A DBAdapters database opened in onCreate stays open until onDestroy.
 */
package com.jalnenix.mobilelocator;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.StartAppAd;
import com.symenix.numbeph.ImageLoader;
import com.symenix.numbeph.JSONfunctions;
import com.symenix.numbeph.R;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing InterstitialAdListener lets the Facebook interstitial created in
 * loadInterstitialAdFB report its load and error events to onAdLoaded and onError on this
 * activity.
 */
public class NumberLocatorFragment extends Activity implements InterstitialAdListener {
    /**
     * COUNTRY and APP_IMAGE share the key "appimage", so any map entry written under either one
     * overwrites the other.
     */
    static String APP_NAME = "appname";
    static String COUNTRY="appimage";
    static String APP_PACKAGE = "apppackage";
    static String APP_IMAGE = "appimage";
    Intent i5,i4,i3,i6;
    public byte[] image;
    public ImageView imgmodify;
    FileOutputStream fo;
    private Bitmap Sbitmap,bmImg;
    Animation zoomin;
    JSONObject jsonobject;
    JSONArray jsonarray;
    ImageLoader imageLoader;
    /**
     * Written by DownloadJSON.doInBackground on a worker thread and read by onPostExecute on the
     * main thread; each download replaces it with a new list.
     */
    static ArrayList<HashMap<String, String>> arraylist;
    ListView listview;
    Spinner country_code;
    /**
     * Holds the code digits without the plus sign, e.g. "44" after "+44(UK)" is chosen; only the
     * spinner listener assigns it.
     */
    public static String country_code_value;
    private Button find_location;
    DBAdapters ad;
    private Cursor c;
    EditText mobile_number;
    String nam;
    /**
     * Holds the entered text, cut to its first four characters when ten characters were entered.
     */
    public static String mobile;
    /**
     * Each label must match one branch of onItemSelected exactly, apart from case, or choosing it
     * leaves country_code_value unchanged.
     */
    String[] countries={ "+91(India)", "+98(Iran)","+39(Italy)","+92(Pakisthan)","+44(UK)","+57(Columbia)","+60(Malaysia)","+64(New Zealand)"};
    ImageView app1, app2, app3, App1, App2, App3, App4, App5, App6, App7, App8, App9;
    private String extStorageDirectory;
    /**
     * Set in onCreate before the download starts and checked again in onPostExecute.
     */
    static Boolean isInternetPresent;
    String username;
    int is, ss, score =0;
    StartAppAd startAppAd;
    RelativeLayout rate, share, more;
    ProgressDialog mProgressDialog;
    private RelativeLayout nativeAdContainer;
    private LinearLayout l_adView;
    private AdChoicesView adChoicesView;
    com.google.android.gms.ads.AdView mAdView;
    AdView adViewFB;
    public static final String bannerIDFB = "1691793031110095_1691802687775796";
    public static final String innerstialIDFB = "1691793031110095_1691802844442447";

    Button exit, cancel;
    InterstitialAd interstitial;
    InterstitialAd interstitialAd;
    AdRequest adRequest1;
    private NativeAd nativeAd;
    private com.facebook.ads.InterstitialAd interstitialAd_fb;
    /**
     * Builds a new Facebook interstitial on each call with this activity as its listener, so a
     * successful load goes to onAdLoaded, which shows it at once, and a failure goes to onError.
     */
    private void loadInterstitialAdFB() {
        interstitialAd_fb = new com.facebook.ads.InterstitialAd(getApplicationContext(),innerstialIDFB);
        interstitialAd_fb.setAdListener(this);
        interstitialAd_fb.loadAd();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window so the focused number field stays visible above the keyboard
        // instead of the layout being resized.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_main2);
        // These three views must be bound before DownloadJSON runs, because onPostExecute loads
        // the downloaded images into them.
        app1=(ImageView)findViewById(R.id.app1);
        app2=(ImageView)findViewById(R.id.app2);
        app3=(ImageView)findViewById(R.id.app3);
        loadInterstitialAdFB();
        showNativeAd();
        // Without a connected network no task is started, arraylist is not filled and the three
        // app images are left as the layout defines them.
        isInternetPresent = isConnectingToInternet();
        if(isInternetPresent) {
            Log.d("State",isInternetPresent + "  executing");
            new DownloadJSON(this).execute();
        }
        country_code=(Spinner)findViewById(R.id.country_code);
        country_code.setAdapter(new ArrayAdapter(this, R.layout.spinner_layout, countries));
        country_code.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The selected label is mapped to its digits by string comparison, e.g.
                // "+60(Malaysia)" gives "60"; a label that matches no branch leaves the previous
                // value.
                if (country_code.getSelectedItem().toString().equalsIgnoreCase("+91(India)")) {
                    country_code_value = "91";}
                else if (country_code.getSelectedItem().toString().equalsIgnoreCase("+98(Iran)"))
                {
                    country_code_value = "98";
                }
                else if(country_code.getSelectedItem().toString().equalsIgnoreCase("+39(Italy)"))
                {
                    country_code_value = "39";
                }
                else if(country_code.getSelectedItem().toString().equalsIgnoreCase("+92(Pakisthan)"))
                {
                    country_code_value = "92";
                }
                else if(country_code.getSelectedItem().toString().equalsIgnoreCase("+44(UK)"))
                {
                    country_code_value = "44";
                }
                else if(country_code.getSelectedItem().toString().equalsIgnoreCase("+57(Columbia)"))
                {
                    country_code_value = "57";
                }
                else if(country_code.getSelectedItem().toString().equalsIgnoreCase("+60(Malaysia)"))
                {
                    country_code_value = "60";
                }
                else if(country_code.getSelectedItem().toString().equalsIgnoreCase("+64(New Zealand)"))
                {
                    country_code_value = "64";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        find_location=(Button)findViewById(R.id.find);
        mobile_number=(EditText)findViewById(R.id.mobile_number);
        ad = new DBAdapters(this);
        // The database is opened once here and closed in onDestroy; createDatabase must run
        // before open.
        ad.createDatabase();
        ad.open();
        // The Intent carries no extras, so the number and country code reach the next screen only
        // through the static fields mobile and country_code_value.
        find_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(NumberLocatorFragment.this,DetailsActitity.class);
                mobile=mobile_number.getText().toString();
                // Only lengths 4 and 10 are accepted: "9876543210" becomes "9876", and a
                // four-character entry is passed on unchanged.
                if (mobile.length()==4||mobile.length()==10){
                    // Only the four-digit prefix is used for the lookup
                    if (mobile.length()==10){
                        mobile=mobile.substring(0,4);
                        Log.d("mobile",mobile);
                    }
                    startActivity(i);
                }

                else if (mobile.length()>4 && mobile.length()<10)
                {
                    // This branch covers lengths 5 to 9; the branches for fewer than 4 characters
                    // (empty input included) and more than 10 show the same dialog, so every other
                    // length gets this alert and no new screen.
                    AlertDialog.Builder b = new AlertDialog.Builder(NumberLocatorFragment.this);
                    b.setTitle("Confirm");
                    b.setMessage("Please enter a valid mobile Number");
                    b.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancelling only dismisses the dialog; the text field keeps its
                            // content for editing.
                            dialog.cancel();
                        }
                    });
                    // This local dialog named ad hides the DBAdapters field of the same name only
                    // inside this branch.
                    AlertDialog ad = b.create();
                    ad.show();
                }
                else if (mobile.length()<4)
                {
                    AlertDialog.Builder b = new AlertDialog.Builder(NumberLocatorFragment.this);
                    b.setTitle("Confirm");
                    b.setMessage("Please enter a valid mobile Number");
                    b.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    AlertDialog ad = b.create();
                    ad.show();
                }
                else if (mobile.length()>10)
                {
                    AlertDialog.Builder b = new AlertDialog.Builder(NumberLocatorFragment.this);
                    b.setTitle("Confirm");
                    b.setMessage("Please enter a valid mobile Number");
                    b.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    AlertDialog ad = b.create();
                    ad.show();
                }

            }
        });



    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // When the Facebook interstitial fails, a new Google interstitial is built with the unit
        // id from the string resources and shown as soon as it loads.
        interstitial = new InterstitialAd(NumberLocatorFragment.this);
        interstitial.setAdUnitId(getResources().getString(R.string.inter_id));
        adRequest1 = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest1);
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                interstitial.show();
            }
        });
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The interstitial is shown as soon as loading finishes, so it appears over the screen
        // without any user action.
        interstitialAd_fb.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    /**
     * Returns true as soon as any network from getAllNetworkInfo reports CONNECTED; a missing
     * service, a null array or an empty array gives false.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        // Closes the database that was opened once in onCreate.
        ad.close();
        // Releases the native ad created in showNativeAd.
        nativeAd.destroy();
        super.onDestroy();
    }

    private void showNativeAd() {
        nativeAd = new NativeAd(this, "1691793031110095_1706845696271495");
        nativeAd.setAdListener(new com.facebook.ads.AdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                // The error code is read but not used, so on failure nothing is added to the
                // native ad container.
                adError.getErrorCode();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Callbacks for any ad other than the current nativeAd are ignored.
                if (ad != nativeAd) {
                    return;
                }
                nativeAdContainer = (RelativeLayout) findViewById(R.id.native_ad_container);
                LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                // Inflating with attachToRoot false takes layout params from the container;
                // addView then attaches the view explicitly.
                l_adView = (LinearLayout) inflater.inflate(R.layout.mainnative, nativeAdContainer, false);
                nativeAdContainer.addView(l_adView);
                ImageView nativeAdIcon = (ImageView) l_adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) l_adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView) l_adView.findViewById(R.id.native_ad_media);
                Button nativeAdCallToAction = (Button) l_adView.findViewById(R.id.native_ad_call_to_action);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                nativeAdTitle.setText(nativeAd.getAdTitle());
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);
                nativeAd.getAdCoverImage();
                nativeAdMedia.setNativeAd(nativeAd);
                // The AdChoices view is created and inserted at index 0 of l_adView only while
                // adChoicesView is still null.
                if (adChoicesView == null) {
                    adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd);
                    l_adView.addView(adChoicesView, 0);
                }
                // Registering l_adView makes the whole inflated layout report clicks to the native
                // ad.
                nativeAd.registerViewForInteraction(l_adView);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }
        });
        nativeAd.loadAd();
    }

    /**
     * Downloads the app list off the main thread and then binds the first three app images; the
     * constructor's context is kept in mContext.
     */
    private class DownloadJSON extends AsyncTask<Void, Void, Void> {
        private Context mContext;
        protected void onPreExecute() {
            super.onPreExecute();

        }
        public DownloadJSON(Context mContext)
        {
            this.mContext = mContext;
        }
        @Override
        protected Void doInBackground(Void... params) {
            try {

                // The list is recreated before the fetch, so if the request or parsing fails,
                // arraylist stays empty or partly filled rather than keeping old entries.
                arraylist = new ArrayList<>();

                // If the returned object is null, getJSONArray throws a NullPointerException,
                // which the outer catch swallows, leaving the list empty.
                jsonobject = JSONfunctions.getJSONfromURL("http://cdn.appsupstudios.com/json_files/true_middle_apps.json");
                try{
                    jsonarray = jsonobject.getJSONArray("Apps");
                    Log.d("String",jsonarray.toString());
                    // Exactly the first three entries are read; with fewer than three,
                    // getJSONObject throws a JSONException, which is logged, and the entries
                    // already added stay in the list.
                    for (int i = 0; i < 3; i++) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        jsonobject = jsonarray.getJSONObject(i);
                        map.put(APP_NAME, jsonobject.getString("appname"));
                        map.put(APP_PACKAGE, jsonobject.getString("apppackage"));
                        map.put(APP_IMAGE, jsonobject.getString("appimage"));
                        // Replace this app's own entry with the fourth one
                        if(jsonobject.getString("apppackage").toString().equalsIgnoreCase(getPackageName().toString())){
                            // The app's own appname is kept, while package and image come from the
                            // entry at index 3, so this needs at least four entries or a
                            // JSONException ends the loop.
                            map.put(APP_PACKAGE, jsonarray.getJSONObject(3).getString("apppackage"));
                            map.put(APP_IMAGE, jsonarray.getJSONObject(3).getString("appimage"));
                            Log.d("Woked","Worked");
                        }

                        // Set the JSON Objects into the array
                        arraylist.add(map);
                    }
                }catch (JSONException e){
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();

                }

            } catch (Exception ignored) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                // Runs on the main thread after doInBackground and reuses the connectivity result
                // saved in onCreate.
                if (isInternetPresent) {
                    try{
                        imageLoader = new ImageLoader(NumberLocatorFragment.this);
                        // app1 to app3 are bound in onCreate; zoomin is never assigned, so no
                        // animation is set.
                        app1.setAnimation(zoomin);
                        app2.setAnimation(zoomin);
                        app3.setAnimation(zoomin);
                        // Picasso loads each image asynchronously; if the list has fewer than
                        // three maps, get throws, and the empty catch stops the remaining loads
                        // while earlier ones still complete.
                        Picasso.with(NumberLocatorFragment.this).load(arraylist.get(0).get(APP_IMAGE).toString()).into(app1);
                        Picasso.with(NumberLocatorFragment.this).load(arraylist.get(1).get(APP_IMAGE).toString()).into(app2);
                        Picasso.with(NumberLocatorFragment.this).load(arraylist.get(2).get(APP_IMAGE).toString()).into(app3);

                    }
                    catch (Exception e){

                    }

                }

                Log.d("App State ", "Chaning");

            }
            catch (Exception e){

            }
        }
    }





}
