package co.tallato.data.net.manager;

/**
 * Tells the repositories whether the device is online. The application starts it once it is
 * injected and stops it when it terminates.
 */
public interface NetworkManager {

    /**
     * Starts following the device's connectivity.
     */
    void start();

    /**
     * Stops following the device's connectivity.
     */
    void stop();

    /**
     * True while the device has a connected network.
     */
    boolean isNetworkAvailable();
}
