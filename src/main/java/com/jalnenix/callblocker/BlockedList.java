/*
 * Shows the stored blocked numbers as a list, and places banner, native and interstitial ads
 * around it. Each row has a message checkbox, a call checkbox and a delete button. onCreate starts
 * the ads and then calls loadData. loadData reads every database row through DatabaseClass into
 * two parallel lists, items for display and numbers as keys, and installs a fresh ListAdapter. Row
 * edits, deletes and numbers returned from AddActivity each open their own DatabaseClass in the
 * shared DC field, write one change and close it; deletes and adds then rerun loadData.
 */
package com.jalnenix.callblocker;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.symenix.numbeph.R;

import java.util.ArrayList;

public class BlockedList extends Activity implements InterstitialAdListener {

    ListAdapter numberList;
    /**
     * Row models read by the adapter; entry i always describes the same database row as entry i of
     * numbers.
     */
    private ArrayList<ListModel> items = null;
    /**
     * Plain numbers in the same order as items, used as the key when a row's checkbox or delete
     * button writes back to the database.
     */
    ArrayList<String> numbers;
    DatabaseClass DC;
    String phone, finalNum;
    boolean cursorFlag = false;
    Cursor c;
    ListView BlockList;
    private static final int CONTACT_PICKER_RESULT = 1001;
    /**
     * Request code checked in onActivityResult so that only results started from the options menu
     * are handled.
     */
    private static final int ADD_NUMBER_RESULT = 1002;
    CheckBox block_calls;
    SharedPreferences sp;
    InterstitialAd interstitial;


    private com.facebook.ads.InterstitialAd interstitialAd_fb;
    public static final String back_innerstialIDFB = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static final String bannerIDFB = "YOUR_FB_BANNER_PLACEMENT_ID";
    /**
     * Builds an interstitial from the com.facebook.ads library with this activity as its listener,
     * so onAdLoaded below shows it as soon as it arrives.
     */
    private void loadInterstitialAdFB() {
        interstitialAd_fb = new com.facebook.ads.InterstitialAd(getApplicationContext(), back_innerstialIDFB);
        // Set the Listener for callback
        interstitialAd_fb.setAdListener(this);

        // Initiate the request to load the ad.
        interstitialAd_fb.loadAd();

    }




    /**
     * Order matters here: setContentView must run before showNativeAd and the findViewById calls,
     * and BlockList must be found before loadData sets its adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        showNativeAd();
        interstitial = new InterstitialAd(getApplicationContext());
        interstitial.setAdUnitId(getResources().getString(R.string.inter_id));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest1);
        // The gms interstitial has no other trigger; it is shown the moment its load finishes.
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {

                interstitial.show();
            }
        });
        BlockList = (ListView) findViewById(R.id.list_item_iterator);

        com.google.android.gms.ads.AdView mAdView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only one item is ever added, which is why onOptionsItemSelected can treat every
        // selection as "Add number".
        menu.add("Add number");
        return true;
    }

    /** The only item opens AddActivity for a new number. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        startActivityForResult(new Intent(this, AddActivity.class).putExtra("value", ""), ADD_NUMBER_RESULT);
        return true;
    }

    /** A non-empty number from AddActivity is stored with both flags on, and the list reloads. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ADD_NUMBER_RESULT && resultCode == RESULT_OK) {
            // A missing or empty value extra is skipped without touching the database or the list.
            String number = data.getStringExtra("value");
            if (number != null && number.length() > 0) {
                DC = new DatabaseClass(this);
                DC.open();
                DC.AddData(number, true, true);
                DC.close();
                loadData();
            }
        }
    }


    /**
     * Reloads every row from the database and swaps in a new adapter. If anything throws, the
     * exception is printed, the database closed, and the adapter still built from whatever items
     * holds.
     */
    private void loadData() {
        try {
            DC = new DatabaseClass(this);
            DC.open();
            Cursor c = DC.getData();

            // The columns are taken in the order columnName() returns them: number, message flag,
            // call flag. The flags are read as strings and only "1" counts as true, so a row
            // ("555", "1", "0") becomes ListModel("555", true, false).
            int iNum = c.getColumnIndex(DC.columnName()[0]);
            int iMsg = c.getColumnIndex(DC.columnName()[1]);
            int iCall = c.getColumnIndex(DC.columnName()[2]);
            numbers = new ArrayList<String>();
            items = new ArrayList<ListModel>();
            // On an empty cursor moveToFirst leaves isAfterLast true, so the loop never runs and
            // both lists stay empty.
            c.moveToFirst();
            while (c.isAfterLast() == false) {
                items.add(new ListModel(c.getString(iNum), (c.getString(iMsg).equals("1")), (c.getString(iCall).equals("1"))));
                numbers.add(c.getString(iNum));
                c.moveToNext();
            }
            c.close();
            DC.close();
        } catch (Exception ex) { System.out.println(ex); DC.close(); }

        // A new adapter each time makes the ListView redraw every row from the rebuilt lists.
        numberList = new ListAdapter();
        BlockList.setAdapter(numberList);
    }

    @Override
    public void onAdClicked(Ad arg0) {

    }

    @Override
    public void onAdLoaded(Ad arg0) {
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
    //native ad code

    private LinearLayout l_adView;
    private NativeAd nativeAd;
    private AdChoicesView adChoicesView;
    private RelativeLayout nativeAdContainer;
    AdView adViewFB;

    AdRequest adRequest1;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Requests a native ad. When it loads, R.layout.menunative is inflated into
     * native_ad_container, filled with the ad's icon, title, media and call-to-action text, and
     * registered for clicks.
     */
    private void showNativeAd() {
        nativeAd = new NativeAd(this, "YOUR_FB_NATIVE_PLACEMENT_ID");
        nativeAd.setAdListener(new com.facebook.ads.AdListener() {



            @Override
            public void onError(Ad ad, AdError adError) {
                adError.getErrorCode();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Callbacks for any ad other than the one created here are ignored.
                if (ad != nativeAd) {
                    return;
                }
                // Inflate Native Ad into Container
                nativeAdContainer = (RelativeLayout) findViewById(R.id.native_ad_container);
                LayoutInflater inflater = LayoutInflater.from(getApplicationContext());

                // Inflate the Ad view and add it into the ad container.
                l_adView = (LinearLayout) inflater.inflate(R.layout.menunative, nativeAdContainer, false);
                nativeAdContainer.addView(l_adView);

                // Create native UI using the ad metadata.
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

                // Add adChoices icon
                if (adChoicesView == null) {
                    adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd);
                    l_adView.addView(adChoicesView, 0);

                }
                // Register the ad view to listen for clicks.
                nativeAd.registerViewForInteraction(l_adView);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }
        });

        // Request an ad
        nativeAd.loadAd();
    }

    /**
     * Reads the activity's items field directly, so after loadData assigns a new list the counts
     * and rows come from it; positions double as item ids.
     */
    private class ListAdapter extends BaseAdapter {
        private LayoutInflater inflater = null;
        public ListAdapter()
        {
            inflater = getLayoutInflater();
        }
        @Override
        public int getCount() { return items.size(); }

        @Override
        public Object getItem(int position) { return items.get(position); }

        @Override
        public long getItemId(int position) { return position; }

        public View getView(final int position, View convertView, ViewGroup parent)
        {
            // Every call inflates a new row and ignores convertView, so each row view and its
            // listeners belong to exactly one position.
            View vi = inflater.inflate(R.layout.items, null);
            final ListModel item = items.get(position);

            TextView question = (TextView) vi.findViewById(R.id.number);
            question.setText(item.getNumber());

            CheckBox chkMsg = (CheckBox) vi.findViewById(R.id.chkMsg);
            CheckBox chkCall =(CheckBox) vi.findViewById(R.id.chkCall);
            ImageButton deleteBtn = (ImageButton) vi.findViewById(R.id.btnDelete);

            // The boxes are set before any listener is attached, so filling them in does not write
            // back to the database.
            chkMsg.setChecked(item.getMsg());
            chkCall.setChecked(item.getCall());

            chkMsg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
                    // Changes go straight to the database, keyed by the row's number. items is
                    // left as it was, so the model keeps its old flag until the next loadData.
                    DC = new DatabaseClass(BlockedList.this);
                    DC.open();
                    DC.EditMSG(numbers.get(position),check);
                    DC.close();
                }
            });

            chkCall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
                    DC = new DatabaseClass(BlockedList.this);
                    DC.open();
                    DC.EditCALL(numbers.get(position),check);
                    DC.close();
                }
            });

            deleteBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    DC = new DatabaseClass(BlockedList.this);
                    DC.open();
                    // Looking the number up by position in numbers works because loadData fills
                    // numbers and items in the same pass.
                    final String num = numbers.get(position);
                    DC.DeleteData(num);
                    DC.close();
                    // Reloading after the delete rebuilds both lists, so the remaining positions
                    // line up with the database again.
                    loadData();
                }
            });
            return vi;
        }
    }

}
