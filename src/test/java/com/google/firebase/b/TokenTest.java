/*
 * Checks the token holder d. Its a() returns the token it was built with, and equality and
 * hashCode follow that token, with null equal only to null. toString prints it as d{token=...}.
 */
package com.google.firebase.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class TokenTest {
    @Test
    public void equalityAndHashFollowTheTokenAndTolerateNull() {
        assertEquals("abc", new d("abc").a());
        assertEquals(new d(null), new d(null));
        assertEquals(new d(null).hashCode(), new d(null).hashCode());
        assertEquals(new d("abc"), new d("abc"));
        assertEquals(new d("abc").hashCode(), new d("abc").hashCode());
        assertNotEquals(new d("abc"), new d("abd"));
        assertNotEquals(new d("abc"), new d(null));
        assertNotEquals(new d(null), new d("abc"));
        // A plain String with the same text is still not equal to a d.
        assertNotEquals(new d("abc"), "abc");
    }

    @Test
    public void toStringNamesTheToken() {
        assertEquals("d{token=abc}", new d("abc").toString());
        assertEquals("d{token=null}", new d(null).toString());
    }
}
