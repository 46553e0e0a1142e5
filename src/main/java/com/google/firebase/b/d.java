/*
 * Wraps one token string in a value object whose equality, hash code and text form depend only on
 * that string.
 */
package com.google.firebase.b;

import com.google.android.gms.common.internal.zzbg;

import java.util.Arrays;

/** Holds a single token string. */
public final class d {
  private String a;

  public d(String a) {
    this.a = a;
  }

  /** Returns the token. */
  public final String a() {
    return a;
  }

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof d)) {
      return false;
    }
    d other = (d) o;
    return zzbg.equal(a, other.a);
  }

  @Override
  public final int hashCode() {
    // Hashing through a one-element array keeps a null token from throwing: it hashes to 31, since
    // Arrays.hashCode gives 31 * 1 + 0.
    return Arrays.hashCode(new Object[] {a});
  }

  @Override
  public final String toString() {
    return zzbg.zzx(this).zzg("token", a).toString();
  }
}
