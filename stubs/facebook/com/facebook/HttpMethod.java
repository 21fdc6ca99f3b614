/*
 * Stand-in for the Facebook SDK login (com.facebook.android:facebook-core/-login; not served, and Facebook
 * can't be reached here): HttpMethod.
 */
package com.facebook;

public enum HttpMethod {
    GET, DELETE
}
