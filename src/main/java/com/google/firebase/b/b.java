package com.google.firebase.b;

import com.google.android.gms.common.internal.Hide;
import com.google.firebase.b_2;

/** A listener that ignores every update. */
@Hide
public final class b implements b_2.c {
  /**
   * The listener count is dropped, so registering this listener has no effect on callers.
   */
  @Override
  public final void a(int count) {
    // Do nothing.
  }
}
