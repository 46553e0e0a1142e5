// Stand-in for Firebase's com.google.firebase.b (named b_2 here, beside the package of that name;
// Google's artifacts are not served here): only the listener interface com.google.firebase.b.b
// implements.
package com.google.firebase;

public class b_2 {
    /** Told the new count whenever the number of registered listeners changes. */
    public interface c {
        void a(int count);
    }
}
