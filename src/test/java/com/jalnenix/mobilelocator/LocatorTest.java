/*
 * Robolectric tests of the number locator: the finder screen, the details lookup, the map
 * hand-off, the incoming and outgoing call toasts, and the series database. NumberLocatorFragment
 * passes the picked country code and series to DetailsActitity through static fields. @Before
 * resets them, and details() sets them directly to open the details screen without the finder.
 * Every network is marked disconnected before each test so the finder skips its download. Expected
 * operators and regions are those bundled in series.csv and read through DBAdapters.
 */
package com.jalnenix.mobilelocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnenix.callblocker.BlockCalls;
import com.symenix.numbeph.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LocatorTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Also clears the two static fields, so each test starts with nothing picked.
     */
    @Before
    public void networkDownAndNothingPicked() {
        // The locator would download the promoted apps from an outside host: no network here.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks each network type the shadow reports as disconnected, whatever kinds it lists.
        for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
            shadowOf(connectivity).setNetworkInfo(network.getType(), ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, network.getType(), 0, false, NetworkInfo.State.DISCONNECTED));
        }
        NumberLocatorFragment.country_code_value = null;
        NumberLocatorFragment.mobile = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int imageOf(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Picks the spinner's country at this position, types the number and taps Find. */
    private NumberLocatorFragment find(int country, String number) {
        NumberLocatorFragment screen = Robolectric.buildActivity(NumberLocatorFragment.class).setup().get();
        // Confirms the download was skipped before any input is given.
        assertFalse("no download from an outside host", NumberLocatorFragment.isInternetPresent);
        ((Spinner) screen.findViewById(R.id.country_code)).setSelection(country);
        // Lets the spinner's selection callback run before the number is typed.
        idle();
        ((EditText) screen.findViewById(R.id.mobile_number)).setText(number);
        screen.findViewById(R.id.find).performClick();
        return screen;
    }

    @Test
    public void findOpensDetailsForFourOrTenDigits() {
        // Spinner position 1 gives code "98", and a ten-digit entry is cut to its first four
        // digits, "9351".
        NumberLocatorFragment screen = find(1, "9351234567");
        assertEquals("98", NumberLocatorFragment.country_code_value);
        assertEquals("9351", NumberLocatorFragment.mobile);
        assertEquals(DetailsActitity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Position 7 gives "64", and a four-digit entry is kept as it is.
        screen = find(7, "2112");
        assertEquals("64", NumberLocatorFragment.country_code_value);
        assertEquals("2112", NumberLocatorFragment.mobile);
        assertNotNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void otherLengthsShowTheAlert() {
        // Lengths 3, 8 and 13 characters are all rejected; only four or ten digits pass.
        for (String number : new String[]{"981", "98100123", "+919810012345"}) {
            NumberLocatorFragment screen = find(0, number);
            // No details screen is started for a rejected entry.
            assertNull(shadowOf(screen).getNextStartedActivity());
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(alert.isShowing());
            assertEquals("Please enter a valid mobile Number", shadowOf(alert).getMessage().toString());
            // Closes the alert before the next attempt.
            alert.dismiss();
        }
    }

    private DetailsActitity details(String country, String series) {
        // Sets the statics directly, as the finder would have.
        NumberLocatorFragment.country_code_value = country;
        NumberLocatorFragment.mobile = series;
        return Robolectric.buildActivity(DetailsActitity.class).setup().get();
    }

    private static Intent mapOf(DetailsActitity details) {
        details.findViewById(R.id.show_map).performClick();
        Intent map = shadowOf(details).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        return map;
    }

    /** What MapActivity hands to ACTION_VIEW for the region. */
    private static String geoFor(Intent map) {
        // MapActivity starts the view intent and finishes inside onCreate, so create() alone is
        // enough.
        MapActivity screen = Robolectric.buildActivity(MapActivity.class, map).create().get();
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(screen.isFinishing());
        return view.getDataString();
    }

    @Test
    public void detailsShowOperatorAndRegionAndMapShowsTheRegion() {
        DetailsActitity screen = details("91", "9810");
        View root = screen.getWindow().getDecorView();
        assertEquals(R.drawable.airtel, imageOf(root, R.id.network_provider));
        assertEquals("Delhi Telecom Region", text(root, R.id.location));
        Intent map = mapOf(screen);
        assertEquals("Delhi Telecom Region", map.getStringExtra("region"));
        // The URI gives the coordinates, then q= with the same coordinates, the comma encoded as
        // %2C, then the region name in parentheses. Series 9815 resolves to different coordinates,
        // 30.79,76.78.
        assertTrue(geoFor(map).startsWith("geo:28.6139,77.209?q=28.6139%2C77.209(Delhi"));
        assertTrue(geoFor(mapOf(details("91", "9815"))).startsWith("geo:30.79,76.78?"));

        // The settings menu item opens BlockCalls.
        shadowOf(screen).clickMenuItem(R.id.action_settings);
        assertEquals(BlockCalls.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachCountryBranchShowsItsOwnResult() {
        // An Indian series with no row shows an alert, and its positive button finishes the
        // screen.
        DetailsActitity india = details("91", "1234");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please enter a Valid mobile number", shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the queued dismissal and finish before checking.
        idle();
        assertTrue(india.isFinishing());

        View pakistan = details("92", "3999").getWindow().getDecorView();
        // The Pakistan series gets a fixed location text and the not-available image.
        assertEquals("Pakisthan", text(pakistan, R.id.location));
        assertEquals(R.drawable.notavailable, imageOf(pakistan, R.id.network_provider));

        View italy = details("39", "3201").getWindow().getDecorView();
        assertEquals("Italy", text(italy, R.id.location));
        assertEquals(R.drawable.wind, imageOf(italy, R.id.network_provider));

        View iran = details("98", "9351").getWindow().getDecorView();
        assertEquals("Tehran", text(iran, R.id.location));
        assertEquals(R.drawable.irn, imageOf(iran, R.id.network_provider));

        // A null country code makes the details screen finish at once.
        assertTrue(details(null, "9810").isFinishing());
    }

    @Test
    public void regionsWithoutCoordinatesFallBackToTheCentreOfIndia() {
        DetailsActitity colombia = details("57", "3999");
        Intent map = mapOf(colombia);
        assertEquals("Columbia", map.getStringExtra("region"));
        // A region with no known coordinates falls back to 21.0,78.0.
        assertTrue(geoFor(map).startsWith("geo:21.0,78.0?"));
        // MapActivity needs only the "region" extra; a region with its own coordinates uses them.
        assertTrue(geoFor(new Intent().putExtra("region", "Kerala Telecom Region")).startsWith("geo:8.5074,76.973?"));
    }

    private static void assertToast(String operator, String region, int image) {
        // The toast must be long, centred, and carry a custom view with the operator, region and
        // image.
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
        assertEquals(Gravity.CENTER, toast.getGravity());
        assertEquals(operator, text(toast.getView(), R.id.privider));
        assertEquals(region, text(toast.getView(), R.id.location));
        assertEquals(image, imageOf(toast.getView(), R.id.privider_image));
    }

    private void incoming(String number) {
        // Only the ringing state is certain; the number is added when given, so a broadcast
        // without one can be tested.
        Intent ringing = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING);
        if (number != null) {
            ringing.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        }
        app.sendBroadcast(ringing);
        idle();
    }

    @Test
    public void incomingCallShowsTheOperatorToast() {
        incoming("+919810012345");
        assertToast("airtel", "Delhi Telecom Region", R.drawable.airtel);
    }

    @Test
    public void unknownOrMissingIncomingNumberShowsNothing() {
        // An unknown series and a missing number both show nothing, so the toast count stays zero
        // across both.
        incoming("+919999912345");
        incoming(null);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    private void outgoing(String number) {
        app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number));
        idle();
    }

    @Test
    public void outgoingCallSplitsThirteenTwelveAndTenDigits() {
        // A thirteen-character +44 number, a twelve-digit number starting 91 and a ten-digit
        // number without a code each produce an operator toast.
        outgoing("+447624123456");
        assertToast("Isle of Man", "Isle of Man", R.drawable.ilse);
        outgoing("919820012345");
        assertToast("Vodafone", "Mumbai  Telecom Region", R.drawable.vodafone);
        outgoing("9845012345");
        assertToast("airtel", "Karnataka Telecom Region", R.drawable.airtel);
    }

    @Test
    public void seriesFileLoadsOnceAndMissingKeysFindNothing() {
        // The first instance creates the table and loads the file. The second finds the database
        // already there, so the count of exactly 1 below shows the rows were not loaded twice.
        new DBAdapters(app).createDatabase();
        DBAdapters db = new DBAdapters(app);
        db.createDatabase();
        db.open();
        Cursor c = db.get_details("9810", "91");
        assertEquals(1, c.getCount());
        c.moveToFirst();
        // Index 3 is the operator column.
        assertEquals("airtel", c.getString(3));
        assertEquals(0, db.get_details("9810", "44").getCount());
        // A null series or country code gets an empty cursor without querying.
        assertEquals(0, db.get_details(null, "91").getCount());
        assertEquals(0, db.get_details("9810", null).getCount());
    }
}
