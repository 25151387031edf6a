/*
 * Shows a home screen of image tiles that each open another screen, and surrounds it with ads.
 * onCreate initialises the StartApp SDK, inflates the layout, starts a Facebook native ad load and
 * a Facebook interstitial load, then registers this activity as the click listener of nine tiles.
 * onClick maps the tapped view id to an Intent. The Facebook interstitial is shown as soon as it
 * loads; if it reports an error, an AdMob interstitial is built and shown instead. The native ad
 * is drawn into the layout only from its load callback, and onDestroy releases the Facebook ad
 * objects.
 */
package com.symenix.numbeph;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jalnenix.callblocker.BlockCalls;
import com.jalnenix.callblocker.BlockedList;
import com.jalnenix.mobilecalllocator.slidingmenu.CallLogsFragment;
import com.jalnenix.mobilecalllocator.slidingmenu.ContactsFragment;
import com.jalnenix.mobilecalllocator.slidingmenu.ISDCodesFragment;
import com.jalnenix.mobilecalllocator.slidingmenu.ReportFragment;
import com.jalnenix.mobilecalllocator.slidingmenu.STDCodesFragment;
import com.jalnenix.mobilelocator.NumberLocatorFragment;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

/**
 * Serves as its own Facebook interstitial listener and as the one click handler for every tile, so
 * ad callbacks and navigation both come back to this instance.
 */
public class TilesActivityCopy extends Activity implements
        InterstitialAdListener, View.OnClickListener {
    public static final String bannerIDFB = "YOUR_FB_BANNER_PLACEMENT_ID";
    /**
     * Placement id passed to the Facebook interstitial built in loadInterstitialAdFB.
     */
    public static final String innerstialIDFB = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    ImageView locator;
    ImageView call_logs;
    ImageView contacts;
    ImageView blocker;
    ImageView std;
    ImageView isd;
    ImageView settings;
    ImageView share;
    ImageView more;
    StartAppAd startAppAd;
    AdView adViewFB;

    /**
     * Replaced on each loadInterstitialAdFB call; onAdLoaded dereferences it, so it has to be
     * assigned before its load starts.
     */
    private com.facebook.ads.InterstitialAd interstitialAd_fb;
    private AdChoicesView adChoicesView;

    InterstitialAd interstitial;

    /**
     * Uses the application context and sets this activity as listener before loadAd, so onAdLoaded
     * or onError for this ad arrives in the methods below.
     */
    private void loadInterstitialAdFB() {
        interstitialAd_fb = new com.facebook.ads.InterstitialAd(getApplicationContext(),
                innerstialIDFB);
        // Set the listener
        interstitialAd_fb.setAdListener(TilesActivityCopy.this);
        // Load the ad
        interstitialAd_fb.loadAd();
    }

    @Override
    public void onDestroy() {
        // The ad objects may still be null, for example if onCreate never reached
        // loadInterstitialAdFB or no banner was created. Release them before the superclass tears
        // down the activity.
        if (interstitialAd_fb != null) {
            interstitialAd_fb.destroy();
        }
        if (adViewFB != null) {
            adViewFB.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);

        setContentView(R.layout.newhome);

        // Has to follow setContentView, because the native ad callback later looks up
        // native_ad_container in this layout.
        showNativeAd();

        // The interstitial starts loading at once and is shown by onAdLoaded, on top of the home
        // screen, whenever the load completes.
        loadInterstitialAdFB();

        locator = (ImageView) findViewById(R.id.imageView1);
        call_logs = (ImageView) findViewById(R.id.imageView2);
        contacts = (ImageView) findViewById(R.id.imageView3);
        std = (ImageView) findViewById(R.id.imageView4);
        blocker = (ImageView) findViewById(R.id.imageView5);
        isd = (ImageView) findViewById(R.id.imageView6);
        settings = (ImageView) findViewById(R.id.imageView7);
        // Kept as a local because only its click routing is needed, and that goes through its id
        // in onClick.
        ImageView report = (ImageView) findViewById(R.id.report);
        more = (ImageView) findViewById(R.id.imageView9);

        // All nine tiles share this activity as listener; onClick tells them apart only by view
        // id.
        locator.setOnClickListener(this);
        blocker.setOnClickListener(this);
        call_logs.setOnClickListener(this);
        contacts.setOnClickListener(this);
        std.setOnClickListener(this);
        isd.setOnClickListener(this);
        settings.setOnClickListener(this);
        report.setOnClickListener(this);
        more.setOnClickListener(this);

    }

    @Override
    public void onAdClicked(Ad arg0) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

        // Shows the Facebook interstitial the moment it has loaded; the ad argument is not
        // checked, since in this class only interstitialAd_fb uses this activity as its ad
        // listener.
        interstitialAd_fb.show();
    }

    // Facebook interstitial failed: fall back to an AdMob interstitial
    @Override
    public void onError(Ad arg0, AdError arg1) {
        // A new AdMob interstitial is built on each Facebook failure, with its unit id read from
        // the inter_id string resource.
        interstitial = new InterstitialAd(getApplicationContext());
        interstitial.setAdUnitId(getResources().getString(R.string.inter_id));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest1);
        // AdMob calls this only once the ad has loaded, so show is never asked for before the ad
        // is ready.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitial.show();
            }
        });
    }

    @Override
    public void onInterstitialDismissed(Ad arg0) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onClick(View v) {
        Intent i;
        // Routing follows the view id. Ids not listed here do nothing.
        switch (v.getId()) {
            // Each of these targets is launched with startActivity, so the class named in the
            // Intent is started as an activity.
            case R.id.imageView1:// numberlocator
                i = new Intent(getApplicationContext(),
                        NumberLocatorFragment.class);
                startActivity(i);
                break;
            case R.id.imageView3: // contacts
                i = new Intent(
                        getApplicationContext(),
                        ContactsFragment.class);
                startActivity(i);
                break;
            case R.id.imageView2:// call logs
                i = new Intent(
                        getApplicationContext(),
                        CallLogsFragment.class);
                startActivity(i);
                break;
            case R.id.imageView6:// isd

                i = new Intent(
                        getApplicationContext(),
                        ISDCodesFragment.class);
                startActivity(i);
                break;
            case R.id.imageView4:// std
                i = new Intent(
                        getApplicationContext(),
                        STDCodesFragment.class);
                startActivity(i);
                break;
            case R.id.imageView9:// more apps

                // ACTION_VIEW on the store URL lets the system choose whichever installed app
                // handles that link.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
                startActivity(intent);

                break;
            case R.id.imageView7:// settings

                // The settings tile, imageView7, opens BlockCalls, while the blocker tile,
                // imageView5, opens BlockedList.
                Intent myIntent = new Intent(getApplicationContext(),
                        BlockCalls.class);
                startActivity(myIntent);
                break;

            case R.id.imageView5:// call blocker
                startActivity(new Intent(getApplicationContext(),
                        BlockedList.class));
                break;
            case R.id.report:// report
                i = new Intent(getApplicationContext(),ReportFragment.class);
                startActivity(i);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Set only by showNativeAd and its load callback; nativeAd is also the one onDestroy releases.
     */
    private RelativeLayout nativeAdContainer;
    private LinearLayout l_adView;
    private NativeAd nativeAd;

    private void showNativeAd() {
        // Built with the activity as context, unlike the interstitials, which use the application
        // context.
        nativeAd = new NativeAd(this, "YOUR_FB_NATIVE_PLACEMENT_ID");
        nativeAd.setAdListener(new com.facebook.ads.AdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                adError.getErrorCode();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Renders only when the callback is for the ad currently held in nativeAd.
                if (ad == nativeAd) {
                    nativeAdContainer = (RelativeLayout) findViewById(R.id.native_ad_container);
                    LayoutInflater inflater = LayoutInflater
                            .from(getApplicationContext());
                    // Inflated with attachToRoot false so layout parameters come from the
                    // container, then attached explicitly with addView on the next line.
                    l_adView = (LinearLayout) inflater.inflate(
                            R.layout.menunative, nativeAdContainer, false);
                    nativeAdContainer.addView(l_adView);
                    ImageView nativeAdIcon = (ImageView) l_adView
                            .findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = (TextView) l_adView
                            .findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = (MediaView) l_adView
                            .findViewById(R.id.native_ad_media);
                    Button nativeAdCallToAction = (Button) l_adView
                            .findViewById(R.id.native_ad_call_to_action);
                    nativeAdCallToAction.setText(nativeAd
                            .getAdCallToAction());
                    nativeAdTitle.setText(nativeAd.getAdTitle());
                    NativeAd.Image adIcon = nativeAd.getAdIcon();
                    // The SDK helper fetches the icon image and puts it into nativeAdIcon.
                    NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                    nativeAd.getAdCoverImage();

                    // The MediaView renders the ad's main media from the NativeAd object itself.
                    nativeAdMedia.setNativeAd(nativeAd);

                    // The AdChoices view is inserted once, at index 0 so it comes first in
                    // l_adView; the null check stops a later load from adding a second one.
                    if (adChoicesView == null) {
                        adChoicesView = new AdChoicesView(
                                getApplicationContext(), nativeAd);
                        l_adView.addView(adChoicesView, 0);
                    }

                    // Registering the whole inflated layout lets the SDK treat taps anywhere in it
                    // as ad interaction.
                    nativeAd.registerViewForInteraction(l_adView);
                }
            }

            @Override
            public void onAdClicked(Ad arg0) {

            }

        });
        // Loading starts only after the listener is set, so the load result reaches the callbacks
        // above.
        nativeAd.loadAd();

    }
}
