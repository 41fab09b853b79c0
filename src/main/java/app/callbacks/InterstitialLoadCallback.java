/*
 * Handles the result of an interstitial ad load for MainActivity. A failure is only logged. A
 * loaded ad is stored in the activity's interstitialAd and gets an AdFullScreenCallback if it has
 * none, so a dismissal or a failed show starts another load.
 */
package app.callbacks;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.zaltevik.simpletodolist.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final MainActivity activity;

    public InterstitialLoadCallback(MainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        Log.d(this.activity.logTag, loadAdError.toString());
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
        Log.i(this.activity.logTag, "onAdLoaded");
        this.activity.interstitialAd = interstitialAd;
        // Attaches the callback only when none is set, so an ad that already has one keeps it.
        if (interstitialAd.getFullScreenContentCallback() == null) {
            InterstitialAd loadedAd = this.activity.interstitialAd;
            // Reads back the field just assigned above and attaches the callback only if it is
            // non-null.
            if (loadedAd != null) {
                loadedAd.setFullScreenContentCallback(new AdFullScreenCallback(this.activity));
            }
        }
    }
}
