// Stand-in for Google Play services' @KeepForSdk marker (Google's artifacts are not served here).
package com.google.android.gms.common.annotation;

/** Marks a type kept for use by SDKs. */
public @interface KeepForSdk {
}
