/*
 * Shows a small editor with a blurred background for one text value passed in through the
 * launching Intent's "value" extra, and returns the edited text as the activity result. The done
 * button, the keyboard's Next or Done action and the back key all end in executeDone, which packs
 * the text into a result Intent and finishes. onCreate also starts three ad loads: a Facebook
 * native ad drawn into the native ad container, a Facebook interstitial that shows itself as soon
 * as it loads, and an AdMob banner.
 */
package com.jalnenix.callblocker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.symenix.numbeph.R;

public class AddActivity extends Activity implements InterstitialAdListener {
	/**
	 * Assigned in onCreate and read by executeDone, so executeDone depends on onCreate having run
	 * first.
	 */
	private EditText et;
	private com.facebook.ads.InterstitialAd interstitialAd_fb;
	public static final String innerstialIDFB = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
	public static final String bannerIDFB = "YOUR_FB_BANNER_PLACEMENT_ID";
	private NativeAd nativeAd;
	private LinearLayout l_adView;
	private InterstitialAd interstitial;
	private AdRequest adRequest1;
	private RelativeLayout nativeAdContainer;
	AdView adViewFB;
	private AdChoicesView adChoicesView;

	/**
	 * The activity itself is the listener, so a successful load reaches onAdLoaded below, which
	 * shows the ad at once, and a failed load reaches onError.
	 */
	private void loadInterstitialAdFB() {
		interstitialAd_fb = new com.facebook.ads.InterstitialAd(getApplicationContext(), innerstialIDFB);
		interstitialAd_fb.setAdListener(this);
		interstitialAd_fb.loadAd();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_add);
		showNativeAd();
		 loadInterstitialAdFB();
		 com.google.android.gms.ads.AdView mAdView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);

		getWindow().setFlags(LayoutParams.FLAG_BLUR_BEHIND,
				LayoutParams.FLAG_BLUR_BEHIND);
		// When the Intent carries no extras, getExtras() returns null and the call throws. The
		// catch then leaves the field empty, but et is already assigned, so the listeners below
		// still attach.
		try {
			et = ((EditText) findViewById(R.id.textValue));
			et.setText(getIntent().getExtras().getString("value"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		((Button) findViewById(R.id.btnDone)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				executeDone();
			}
		});
		et.setOnEditorActionListener(new OnEditorActionListener() {
			public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
				// Masking with IME_MASK_ACTION keeps only the action bits of the code, so extra
				// flags bundled into it do not stop Next or Done from matching.
				switch (i & EditorInfo.IME_MASK_ACTION) {
				case EditorInfo.IME_ACTION_NEXT:
					executeDone();
					break;
				case EditorInfo.IME_ACTION_DONE:
					executeDone();
					break;
				}
				// Returning false leaves the event unconsumed, so the editor's default handling
				// still runs after executeDone.
				return false;
			}
		});
	}

	public void onBackPressed() {
		// The result is set to RESULT_OK with the current text before the default back handling,
		// so leaving by back also returns the edit instead of a cancelled result.
		executeDone();
		super.onBackPressed();
	}

	private void executeDone() {
		Intent localIntent = new Intent();
		// The same "value" key used for the input extra in onCreate, so the caller reads input and
		// output under one name.
		localIntent.putExtra("value", this.et.getText().toString());
		setResult(RESULT_OK, localIntent);
		finish();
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
		interstitial.setAdUnitId(getResources().getString(R.string.inter_id));
		adRequest1 = new AdRequest.Builder().build();

		interstitial.loadAd(adRequest1);
		interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {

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

		nativeAd = new NativeAd(this, "YOUR_FB_NATIVE_PLACEMENT_ID_1");
		nativeAd.setAdListener(new com.facebook.ads.AdListener() {

			@Override
			public void onError(Ad arg0, AdError arg1) {
			}

			public void onAdLoaded(Ad ad) {
				// Skips load callbacks for any ad object other than the one the field currently
				// holds.
				if (ad != nativeAd) {
					return;
				}
				nativeAdContainer = ((RelativeLayout) findViewById(R.id.native_ad_container));
				final LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
				l_adView = (LinearLayout) inflater.inflate(R.layout.adnumber, nativeAdContainer, false);
				nativeAdContainer.addView(l_adView);
				final ImageView adIcon = (ImageView) l_adView.findViewById(R.id.native_ad_icon);
				final TextView adTitle = (TextView) l_adView.findViewById(R.id.native_ad_title);
				final MediaView adcover = (MediaView) l_adView.findViewById(R.id.native_ad_media);
				final Button callToAction = (Button) l_adView.findViewById(R.id.native_ad_call_to_action);
				callToAction.setText(nativeAd.getAdCallToAction());
				adTitle.setText(nativeAd.getAdTitle());
				final NativeAd.Image icon = nativeAd.getAdIcon();
				NativeAd.downloadAndDisplayImage(icon, adIcon);
				nativeAd.getAdCoverImage();
				adcover.setNativeAd(nativeAd);
				// The AdChoices view is created once and inserted at index 0, so it sits first in
				// the ad layout even if this callback runs again.
				if (adChoicesView == null) {
					adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd);
					l_adView.addView(adChoicesView, 0);
				}
				// Registering the whole inflated layout makes a tap anywhere on it count as an
				// interaction with this native ad.
				nativeAd.registerViewForInteraction(l_adView);
			}

			@Override
			public void onAdClicked(Ad arg0) {
				
			}
		});
		nativeAd.loadAd();

	}

}
