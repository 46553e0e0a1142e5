package com.google.firebase.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.lang.reflect.Field;

public class TokenTest {
    private static d token(String value) throws Exception {
        d result = new d();
        Field field = d.class.getDeclaredField("a");
        field.setAccessible(true);
        field.set(result, value);
        return result;
    }

    @Test
    public void equalityAndHashFollowTheTokenAndTolerateNull() throws Exception {
        assertEquals(new d(), new d());
        assertEquals(new d().hashCode(), new d().hashCode());
        assertEquals(token("abc"), token("abc"));
        assertEquals(token("abc").hashCode(), token("abc").hashCode());
        assertNotEquals(token("abc"), token("abd"));
        assertNotEquals(token("abc"), new d());
        assertNotEquals(new d(), token("abc"));
        assertNotEquals(token("abc"), "abc");
    }

    @Test
    public void toStringNamesTheToken() throws Exception {
        assertEquals("d{token=abc}", token("abc").toString());
        assertEquals("d{token=null}", new d().toString());
    }
}
