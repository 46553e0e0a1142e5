// Stand-in for Google Play services' @Hide marker (Google's artifacts are not served here).
package com.google.android.gms.common.internal;

/** Marks a type hidden from the public API. */
public @interface Hide {
}
