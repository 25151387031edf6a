/*
 * Shows a report screen whose mail button opens an app chooser for a prefilled plain-text support
 * email, and fills the rest of the screen with ads. onCreate sets the layout first, then asks
 * Facebook for a native ad, which is inflated into a container when it arrives. If that request
 * fails, an AdMob banner is loaded into the layout's banner view instead. An AdMob interstitial is
 * requested at the same time and shown the moment it loads. The Facebook interstitial callbacks
 * arrive on this activity itself, so loadInterstitialAdFB and onAdLoaded(Ad) work as a pair.
 */
package com.jalnenix.mobilecalllocator.slidingmenu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.symenix.numbeph.R;

/**
 * Implements the Facebook InterstitialAdListener so that the activity can receive callbacks for
 * the ad created in loadInterstitialAdFB.
 */
public class ReportFragment extends Activity implements InterstitialAdListener {
    Button mail;
    private AdChoicesView adChoicesView;
    private NativeAd nativeAd;
    private RelativeLayout nativeAdContainer;
    private LinearLayout l_adView;
    private InterstitialAd interstitialAd;
    private com.facebook.ads.InterstitialAd interstitialAd_fb;
    private InterstitialAd interstitial;
    private static final String AD_UNIT_ID = "YOUR_ADMOB_AD_UNIT_ID";
    public static final String innerstialIDFB = "****";
    /**
     * Built during field initialisation, so this activity is handed over before onCreate has run.
     */
    StartAppAd startAppAd = new StartAppAd(this);

    /**
     * Each call replaces interstitialAd_fb with a new ad and registers this activity as its
     * listener, so onAdLoaded(Ad) below shows it once loading completes.
     */
    private void loadInterstitialAdFB() {

        interstitialAd_fb = new com.facebook.ads.InterstitialAd(this, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
        interstitialAd_fb.setAdListener(this);
        // Load a new interstitial ad
        interstitialAd_fb.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come before showNativeAd and the findViewById calls, because those look up views
        // that exist only in this layout.
        setContentView(R.layout.fragment_report);
        showNativeAd();
        interstitial = new InterstitialAd(this);
        // Insert the Ad Unit ID
        interstitial.setAdUnitId(getResources().getString(R.string.inter_id));
        AdRequest adRequest1 = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        interstitial.loadAd(adRequest1);
        // Calls show() as soon as the load finishes, so the interstitial covers the screen right
        // after it opens.
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                interstitial.show();
            }
        });

        mail = (Button) findViewById(R.id.mail);
        mail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Builds an ACTION_SEND intent with a one-element recipient array, a fixed
                // subject, an empty body and type text/plain, then wraps it in a chooser titled
                // "Send Via" so the user picks the mail app.
                try {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT,
                            "PhoneTrueCaller ID Problem");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "");
                    sendIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sendIntent, "Send Via"));
                } catch (Exception e) {

                }

            }
        });
    }

    @Override
    public void onAdClicked(Ad arg0) {

    }

    /**
     * Runs after loadInterstitialAdFB has assigned interstitialAd_fb, and shows that ad
     * immediately.
     */
    @Override
    public void onAdLoaded(Ad arg0) {
        // Show interstitial ad when it's loaded.
        interstitialAd_fb.show();

    }

    @Override
    public void onError(Ad arg0, AdError arg1) {

    }

    @Override
    public void onInterstitialDismissed(Ad arg0) {

    }

    @Override
    public void onInterstitialDisplayed(Ad arg0) {

    }


    private void showNativeAd() {

        nativeAdContainer = (RelativeLayout) findViewById(R.id.native_ad_container);
        nativeAd = new NativeAd(this, "YOUR_FB_NATIVE_PLACEMENT_ID");
        nativeAd.setAdListener(new com.facebook.ads.AdListener() {


            @Override

            public void onError(Ad ad, AdError error) {

                // When the native request fails, an AdMob banner is requested for the adView in
                // this layout, so the screen still shows an ad.
                AdView mAdView = (AdView) findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder()

                        .build();
                mAdView.loadAd(adRequest);


            }

            @Override

            public void onAdLoaded(Ad ad) {

                // Ignores any callback for an ad other than the current nativeAd, so the container
                // is filled only by the request made here.
                if (ad != nativeAd) {
                    return;
                }

                // Inflate Native Ad into Container

                LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                // Inflated with attachToRoot false, so it takes layout params from the container
                // and is then attached explicitly by addView.
                l_adView = (LinearLayout) inflater.inflate(R.layout.blockernative, nativeAdContainer, false);
                nativeAdContainer.addView(l_adView);

                // Create native UI using the ad metadata.

                ImageView nativeAdIcon = (ImageView) l_adView.findViewById(R.id.native_ad_icon);
                // Each lookup searches only the inflated ad layout, so these ids must exist in
                // blockernative.
                TextView nativeAdTitle = (TextView) l_adView.findViewById(R.id.native_ad_title);
                TextView nativeAdBody = (TextView) l_adView.findViewById(R.id.native_ad_body);
                MediaView nativeAdMedia = (MediaView) l_adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) l_adView.findViewById(R.id.native_ad_social_context);
                Button nativeAdCallToAction = (Button) l_adView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.

                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                // The text fields are filled directly from the loaded ad's metadata.
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdBody.setText(nativeAd.getAdBody());


                // Download and display the ad icon.

                NativeAd.Image adIcon = nativeAd.getAdIcon();
                // The icon is fetched asynchronously and set on the ImageView when the download
                // finishes.
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                nativeAd.getAdCoverImage();


                // Add the Media View.

                nativeAdMedia.setNativeAd(nativeAd);

                // Register the native ad view and click target

                nativeAd.registerViewForInteraction(l_adView);
            }

            @Override
            public void onAdClicked(Ad arg0) {

            }

        });

        // Make a request to Facebook to download the images,icons etc...

        nativeAd.loadAd();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Keeps the default behaviour, which finishes this activity.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }

}
