/*
 * Checks where the home tile screen sends the user, using Robolectric. Each test builds
 * TilesActivityCopy through its whole lifecycle, clicks a view by id and reads the intent the
 * activity started from the shadow's queue of started intents. The first test pairs eight tile ids
 * with the expected target classes, matched by index. The second checks the action and data of the
 * intent that the ninth tile starts.
 */
package com.symenix.numbeph;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalnenix.callblocker.BlockCalls;
import com.jalnenix.callblocker.BlockedList;
import com.jalnenix.mobilecalllocator.slidingmenu.CallLogsFragment;
import com.jalnenix.mobilecalllocator.slidingmenu.ContactsFragment;
import com.jalnenix.mobilecalllocator.slidingmenu.ISDCodesFragment;
import com.jalnenix.mobilecalllocator.slidingmenu.ReportFragment;
import com.jalnenix.mobilecalllocator.slidingmenu.STDCodesFragment;
import com.jalnenix.mobilelocator.NumberLocatorFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void eachTileOpensTheScreenItsIdRoutesTo() {
        TilesActivityCopy home = Robolectric.buildActivity(TilesActivityCopy.class).setup().get();
        // tiles[i] must line up with screens[i]. Both arrays hold eight entries, so a new tile
        // needs its screen added at the same index.
        int[] tiles = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4,
                R.id.imageView5, R.id.imageView6, R.id.imageView7, R.id.report};
        Class<?>[] screens = {NumberLocatorFragment.class, CallLogsFragment.class, ContactsFragment.class,
                STDCodesFragment.class, BlockedList.class, ISDCodesFragment.class, BlockCalls.class,
                ReportFragment.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            // getNextStartedActivity removes the oldest unread intent, so each click's intent is
            // used up before the next click. If a click starts nothing, it returns null and the
            // chained getComponent call fails.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void moreAppsHandsTheStoreUrlToView() {
        TilesActivityCopy home = Robolectric.buildActivity(TilesActivityCopy.class).setup().get();
        // imageView9 is left out of the first test's list because it starts an implicit view
        // intent instead of a named class.
        home.findViewById(R.id.imageView9).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", store.getDataString());
    }
}
