// Stand-in for Firebase's base class com.google.firebase.c (Google's artifacts are not served
// here): only the one-argument constructor that com.google.firebase.b.a.a calls.
package com.google.firebase;

public class c {
    public c(String name) {
    }
}
