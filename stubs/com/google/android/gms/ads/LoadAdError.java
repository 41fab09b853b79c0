// Stand-in for AdMob's LoadAdError (only used as a type).
package com.google.android.gms.ads;

public class LoadAdError {
}
