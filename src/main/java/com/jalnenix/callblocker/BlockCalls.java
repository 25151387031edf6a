/*
 * Keeps one on/off flag for call blocking in private shared preferences and opens the BlockedList
 * screen from one button. The checkbox is loaded from the "isenabled" key, which defaults to
 * false, and each toggle writes the new state back. The rest of onCreate handles ads. showNativeAd
 * requests one Facebook native ad, then onCreate replaces the shared nativeAd field with a second
 * request. A Facebook interstitial shows itself when it loads, and if it fails an AdMob
 * interstitial is loaded instead.
 */
package com.jalnenix.callblocker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.symenix.numbeph.R;

public class BlockCalls extends Activity implements OnClickListener, InterstitialAdListener {

	/**
	 * Handle to the "call_setings" preferences file; its "isenabled" flag is the only state this
	 * screen stores.
	 */
	SharedPreferences sp;
	CheckBox block_calls;
	private NativeAd nativeAd;
	private LinearLayout l_adView;
	private InterstitialAd interstitial;
	private AdRequest adRequest1;
	private RelativeLayout nativeAdContainer;
	private com.facebook.ads.InterstitialAd interstitialAd_fb;
	public static final String innerstialIDFB = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
	public static final String back_innerstialIDFB = "YOUR_FB_BACK_INTERSTITIAL_PLACEMENT_ID";
	public static final String bannerIDFB = "YOUR_FB_BANNER_PLACEMENT_ID";
	AdView adViewFB;
	private AdChoicesView adChoicesView;

	/**
	 * The activity is the listener here too, so loading leads to onAdLoaded, which shows the ad
	 * right away, or to the AdMob fallback in onError.
	 */
	private void loadInterstitialAdFB() {
		interstitialAd_fb = new com.facebook.ads.InterstitialAd(getApplicationContext(), innerstialIDFB);
		interstitialAd_fb.setAdListener(this);
		interstitialAd_fb.loadAd();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.block);
		showNativeAd();
		loadInterstitialAdFB();

		// After this, nativeAd points to the second request. When the ad from showNativeAd loads,
		// its guard no longer matches and it returns without drawing anything, though its onError
		// toast can still appear.
		nativeAdContainer = (RelativeLayout) findViewById(R.id.native_ad_container);
		nativeAd = new NativeAd(getApplicationContext(), "YOUR_FB_NATIVE_PLACEMENT_ID_2");
		nativeAd.setAdListener(new AdListener() {
			public void onAdLoaded(Ad ad) {
				if (ad != nativeAd) {
					return;
				}

				LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
				// Passing the container with attachToRoot false only gives the view the
				// container's layout params; the addView call on the next line is what actually
				// attaches it.
				l_adView = (LinearLayout) inflater.inflate(R.layout.title_ad_unit, nativeAdContainer, false);
				nativeAdContainer.addView(l_adView);

				ImageView adIcon = (ImageView) l_adView.findViewById(R.id.native_ad_icon);
				TextView adTitle = (TextView) l_adView.findViewById(R.id.native_ad_title);
				MediaView adcover = (MediaView) l_adView.findViewById(R.id.native_ad_media);
				TextView adSocialContext = (TextView) l_adView.findViewById(R.id.native_ad_social_context);
				Button callToAction = (Button) l_adView.findViewById(R.id.native_ad_call_to_action);

				callToAction.setText(nativeAd.getAdCallToAction());
				adTitle.setText(nativeAd.getAdTitle());

				NativeAd.Image icon = nativeAd.getAdIcon();
				NativeAd.downloadAndDisplayImage(icon, adIcon);

				nativeAd.getAdCoverImage();
				adcover.setNativeAd(nativeAd);
				nativeAd.registerViewForInteraction(l_adView);
			}

			public void onError(Ad ad, AdError error) {
			}

			public void onAdClicked(Ad ad) {
			}
		});
		nativeAd.loadAd();

		// MODE_PRIVATE keeps the file to this app, and opening it by the same name anywhere in the
		// app returns the same stored values.
		sp = getApplicationContext().getSharedPreferences("call_setings", Context.MODE_PRIVATE);
		block_calls = (CheckBox) findViewById(R.id.block_calls);
		// Only true is applied. When the key is missing, the box keeps whatever checked state the
		// layout gives it.
		if (sp.getBoolean("isenabled", false)) {
			block_calls.setChecked(true);
		}

		// The listener is attached after the saved state is restored, so that initial setChecked
		// does not cause a write.
		block_calls.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				SharedPreferences.Editor ed = sp.edit();
				ed.putBoolean("isenabled", isChecked);
				// commit writes to storage on the calling thread before it returns, so the flag is
				// saved by the time the listener returns.
				ed.commit();

			}
		});
		Button bc = (Button) findViewById(R.id.button2);
		// Only this button is routed to onClick, which always opens BlockedList.
		bc.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(this, BlockedList.class);
		startActivity(i);
	}

	@Override
	public void onAdClicked(Ad arg0) {

	}

	@Override
	public void onAdLoaded(Ad arg0) {
		interstitialAd_fb.show();

	}

	// Falls back to an AdMob interstitial when the Facebook one fails to load
	@Override
	public void onError(Ad ad, AdError error) {

		interstitial = new InterstitialAd(this);
		// Reads the new_inter ad unit string, so this screen's fallback interstitial uses a
		// different unit from AddActivity's inter_id.
		interstitial.setAdUnitId(getResources().getString(R.string.new_inter));
		adRequest1 = new AdRequest.Builder().build();

		interstitial.loadAd(adRequest1);
		interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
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
	public void onInterstitialDisplayed(Ad arg0) {

	}

	private void showNativeAd() {

		nativeAd = new NativeAd(this, "YOUR_FB_NATIVE_PLACEMENT_ID_3");
		nativeAd.setAdListener(new com.facebook.ads.AdListener() {

			@Override
			public void onError(Ad arg0, AdError arg1) {
				// This toast belongs to the placement-3 request made here, so it can still show
				// after onCreate has replaced the field with another ad.
				Toast.makeText(getApplicationContext(), "Not Loading", Toast.LENGTH_LONG).show();
			}

			public void onAdLoaded(Ad ad) {
				if (ad != nativeAd) {
					return;
				}
				
				nativeAdContainer = ((RelativeLayout) findViewById(R.id.native_ad_container));
				// Inflating with the activity context instead of the application context gives the
				// ad views the activity's theme.
				final LayoutInflater inflater = LayoutInflater.from(BlockCalls.this);
				l_adView = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);
				nativeAdContainer.addView(l_adView);
		        final ImageView adIcon = (ImageView)l_adView.findViewById(R.id.native_ad_icon);
		        final TextView adTitle = (TextView)l_adView.findViewById(R.id.native_ad_title);
		        final MediaView adcover = (MediaView)l_adView.findViewById(R.id.native_ad_media);
		        final Button callToAction = (Button)l_adView.findViewById(R.id.native_ad_call_to_action);

		        callToAction.setText(nativeAd.getAdCallToAction());
		        adTitle.setText(nativeAd.getAdTitle());
		        final NativeAd.Image icon = nativeAd.getAdIcon();
		        NativeAd.downloadAndDisplayImage(icon, adIcon);
		        nativeAd.getAdCoverImage();
		        adcover.setNativeAd(nativeAd);
		        nativeAd.registerViewForInteraction(l_adView);
				
			}

			@Override
			public void onAdClicked(Ad arg0) {
				
			}
		});
		nativeAd.loadAd();

	}

	
	@Override
	public void onBackPressed() {

		super.onBackPressed();

	}

}
