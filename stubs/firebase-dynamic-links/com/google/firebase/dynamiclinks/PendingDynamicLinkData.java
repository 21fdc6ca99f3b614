/*
 * Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links; not served, and Firebase
 * can't be reached here): PendingDynamicLinkData.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {

    private final Uri link;

    PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
