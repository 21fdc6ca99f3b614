/* Stand-in for the Apache HTTP client's HttpResponse, which Android's framework no longer carries: only the
 * member the app calls (its entity). */
package org.apache.http;

public interface HttpResponse {
    HttpEntity getEntity();
}
