/*
 * Drives MainActivity's options menu: recommend opens a share chooser, more apps opens a market
 * search or shows a toast when nothing can open it, remove ads runs the billing flow, and
 * MainFragment.showAd throttles interstitials. BillingClientImpl holds its purchase list as static
 * state set through setPurchases, so noPurchases empties it after each test. Each test starts a
 * new activity and idles the main looper after every click, so posted work has run before the
 * assertions.
 */
package com.zaltevik.simpletodolist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import billing.BillingClientImpl;

import com.android.billingclient.api.Purchase;
import com.zaltevik.simpletodolist.ui.MainFragment;
import com.zaltevik.simpletodolist.util.PreferenceService;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityMenuTest {
    private final PreferenceService prefs = new PreferenceService();

    @After
    public void noPurchases() {
        // With no arguments the static purchase list is emptied, so a purchase set in one test
        // cannot reach the next.
        BillingClientImpl.setPurchases();
    }

    private static MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Idling runs work that setup posted to the main looper before the test reads the
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void click(MainActivity activity, int itemId) {
        // clickMenuItem returns false when the item is not handled, which the assertion turns into
        // a failure.
        assertTrue(shadowOf(activity).clickMenuItem(itemId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean removeAdsVisible(MainActivity activity) {
        RoboMenu menu = new RoboMenu(activity);
        // Building a fresh menu reflects the current paid state rather than the menu created at
        // startup.
        activity.onCreateOptionsMenu(menu);
        return menu.findItem(R.id.action_remove_ads).isVisible();
    }

    @Test
    public void moreAppsOpensMarketAndRecommendSharesInvitation() {
        MainActivity activity = start(null);

        click(activity, R.id.action_recommend);
        // getNextStartedActivity removes the intent from the queue, so the next call returns the
        // next activity started.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.invitation_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the invitation message, a blank line, then the deep link.
        assertEquals(activity.getString(R.string.invitation_message) + "\n\n"
                + activity.getString(R.string.invitation_deep_link), send.getStringExtra(Intent.EXTRA_TEXT));

        click(activity, R.id.action_more_apps);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://search?q=pub:Example Studio", market.getDataString());

        // No app can take the market link: the toast says so.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(activity, R.id.action_more_apps);
        assertEquals(activity.getString(R.string.no_browser_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void removeAdsWithoutPurchaseKeepsUserUnpaid() {
        MainActivity activity = start(null);

        click(activity, R.id.action_remove_ads);

        // lastFlowParams holds the params of the last billing flow launched; the product id is
        // read from the first product's JSON.
        assertEquals("stdl_remove_ads", activity.billingClient.lastFlowParams
                .productDetailsParamsList.get(0).productDetails.json.optString("productId"));
        assertFalse(prefs.userHasPaid(activity, false));
        assertFalse(activity.isFinishing());
        // With no purchase, the activity stays open, the banner stays visible and the remove-ads
        // item is still offered.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        assertTrue(removeAdsVisible(activity));
    }

    @Test
    public void removeAdsWithPurchaseRestartsWithoutAds() throws Exception {
        MainActivity activity = start(null);
        // The purchase is set after startup, so billing sees it only when the item is clicked.
        BillingClientImpl.setPurchases(new Purchase(
                "{\"productId\":\"stdl_remove_ads\",\"purchaseToken\":\"t1\",\"acknowledged\":false}"));

        // The unacknowledged purchase is acknowledged first, then the paid state is stored.
        click(activity, R.id.action_remove_ads);

        assertTrue(prefs.userHasPaid(activity, false));
        // On purchase the activity finishes and starts a new instance, whose intent is used to
        // build the restarted activity.
        assertTrue(activity.isFinishing());
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity restarted = controller.get();
        // A null view means the restarted layout has no ad view at all, not merely a hidden one.
        assertNull(restarted.findViewById(R.id.adView));
        assertFalse(removeAdsVisible(restarted));

        // The purchase is gone on the next resume: the user is unpaid again and the screen stays up.
        BillingClientImpl.setPurchases();
        // The resume runs the purchase check against the now empty list; the final pause leaves
        // the activity paused when the flag is read.
        controller.pause().resume().pause();
        assertFalse(prefs.userHasPaid(restarted, true));
    }

    @Test
    public void tickShowsInterstitialAtMostEveryTenMinutes() {
        MainActivity activity = start(null);
        // The unpaid state is forced so that only the ten-minute window decides whether showAd
        // shows an ad.
        prefs.setBooleanPreference(activity, "stdl_user_has_paid", false);
        MainFragment fragment = null;
        // The loop keeps the last MainFragment found among the support fragments.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) {
                fragment = (MainFragment) f;
            }
        }
        assertNotNull(fragment);

        String fiveMinutesAgo = minutesAgo(5);
        prefs.setStringPreferences(activity, "last_ad_shown", fiveMinutesAgo);
        fragment.showAd();
        // Five minutes is inside the window, so showAd leaves the stored time unchanged.
        assertEquals(fiveMinutesAgo, prefs.getStringPreferences(activity, "last_ad_shown", ""));

        String elevenMinutesAgo = minutesAgo(11);
        prefs.setStringPreferences(activity, "last_ad_shown", elevenMinutesAgo);
        fragment.showAd();
        String shownAt = prefs.getStringPreferences(activity, "last_ad_shown", "");
        assertNotEquals(elevenMinutesAgo, shownAt);
        // Eleven minutes is outside the window, so a new time is stored; it must be no earlier
        // than one minute ago, and string order equals time order because the format is
        // fixed-width with the largest field first.
        assertTrue(shownAt.compareTo(minutesAgo(1)) >= 0);
    }

    private static String minutesAgo(int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, -minutes);
        // Formats in the default time zone as yyyy-MM-dd'T'HH:mm:ss, the same fixed-width layout
        // compared above.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(calendar.getTime());
    }
}
