package com.google.firebase.b;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.tasks.Task;
import com.google.firebase.a.a;

/** Provides tokens on request. */
@KeepForSdk
public interface a_2 {
  /**
   * Requests a token.
   *
   * @param forceRefresh whether or not a force refresh is needed
   * @return the task resolving to the token result
   */
  Task<a> a(boolean forceRefresh);
}
