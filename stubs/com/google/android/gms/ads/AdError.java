// Stand-in for AdMob's AdError (only used as a type).
package com.google.android.gms.ads;

public class AdError {
}
