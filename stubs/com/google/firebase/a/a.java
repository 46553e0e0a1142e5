// Stand-in for Firebase's token result com.google.firebase.a.a (Google's artifacts are not served
// here): only the type that com.google.firebase.b.a_2's task resolves to.
package com.google.firebase.a;

public class a {
}
