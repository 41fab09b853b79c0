// Stand-in for AdMob's InitializationStatus (only used as a type).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
