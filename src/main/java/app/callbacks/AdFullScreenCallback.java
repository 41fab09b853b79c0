/*
 * Logs the interstitial ad's full-screen events under the activity's log tag and keeps another ad
 * loading. After a dismissal or a failed show it clears the activity's interstitialAd and then
 * calls loadInterstitialAd. As soon as an ad is shown it requests the next one.
 */
package app.callbacks;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.zaltevik.simpletodolist.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AdFullScreenCallback extends FullScreenContentCallback {
    public final MainActivity activity;

    public AdFullScreenCallback(MainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onAdClicked() {
        Log.d(this.activity.logTag, "Ad was clicked.");
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
            Log.d(this.activity.logTag, "Ad dismissed fullscreen content.");
            // Cleared before the reload, so interstitialAd stays null until a load callback stores
            // a new ad.
            this.activity.interstitialAd = null;
            this.activity.loadInterstitialAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
            Log.e(this.activity.logTag, "Ad failed to show fullscreen content.");
            this.activity.interstitialAd = null;
            this.activity.loadInterstitialAd();
    }

    @Override
    public final void onAdImpression() {
        Log.d(this.activity.logTag, "Ad recorded an impression.");
    }

    @Override
    public final void onAdShowedFullScreenContent() {
            Log.d(this.activity.logTag, "Ad showed fullscreen content.");
            // Unlike dismissal and failure, interstitialAd is not cleared here; only a new load is
            // requested.
            this.activity.loadInterstitialAd();
    }
}
