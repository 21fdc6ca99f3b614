/* Stand-in for the Apache HTTP client's HttpEntity, which Android's framework no longer carries: only the
 * member the app calls (its content stream). */
package org.apache.http;

import java.io.IOException;
import java.io.InputStream;

public interface HttpEntity {
    InputStream getContent() throws IOException;
}
