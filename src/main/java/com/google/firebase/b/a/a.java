/*
 * Defines a subclassable token provider base whose protected constructor passes null to the
 * superclass constructor.
 */
package com.google.firebase.b.a;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Hide;
import com.google.firebase.c;

/** Base class for token providers. */
@KeepForSdk
@Hide
public class a extends c {
  protected a() {
    super(null);
  }
}
