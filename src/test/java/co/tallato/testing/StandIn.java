package co.tallato.testing;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.Collections;

import stubserver.StandInServer;

/**
 * The stand-in server for tests and the start: one per JVM, on the ports the build reserved and wrote
 * into the test assets' conf.json (system properties stand.in.platform.port / stand.in.accounts.port).
 */
public final class StandIn {
    private static StandInServer server;

    private StandIn() {
    }

    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = StandInServer.start(Integer.getInteger("stand.in.platform.port", 0),
                        Integer.getInteger("stand.in.accounts.port", 0));
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
        return server;
    }

    /** Fails the test once the app has made a request that the stand-in does not know (it answered 404). */
    public static synchronized void knowsEveryRequest() {
        if (server != null) {
            assertEquals("requests the stand-in does not know", Collections.emptyList(), server.unknownRequests());
        }
    }
}
