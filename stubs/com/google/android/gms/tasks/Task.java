// Stand-in for Google Play services' com.google.android.gms.tasks.Task (Google's artifacts are
// not served here): only the type that com.google.firebase.b.a_2 returns.
package com.google.android.gms.tasks;

/** An asynchronous operation resolving to a TResult. */
public abstract class Task<TResult> {
}
