package co.tallato.nywaterway;

/**
 * The build constants the Android Gradle plugin generates for the app; this Maven build has no such step,
 * so they are written here. Only the constant the code reads.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "debug";

    private BuildConfig() {
    }
}
