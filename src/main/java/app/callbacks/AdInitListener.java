/*
 * Receives the ad SDK's initialization-complete event; it only reads MainActivity.DEFAULT_FLAGS
 * and checks the status argument for null.
 */
package app.callbacks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.zaltevik.simpletodolist.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AdInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus it) {
        int i = MainActivity.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
