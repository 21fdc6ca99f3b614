package co.tallato.gtfs;

import android.content.Context;
import android.content.SharedPreferences;

import co.tallato.data.schedules.local.GTFSDbHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

/**
 * Keeps the local schedules database up to date with the GTFS feed (a zip of the feed's .txt
 * tables) published at the URL the configuration names. {@link #update()} downloads the feed in
 * the background when it changed since the last import (or the URL changed) and imports it into
 * {@link GTFSDbHelper}. Updates run one after another.
 */
public class GtfsUpdater_new {

    private static final String PREFS = "GTFS_UPDATER";
    private static final String KEY_URL = "feed_url";
    private static final String KEY_LAST_MODIFIED = "feed_last_modified";
    private static final int TIMEOUT_MS = 30_000;

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static GtfsUpdater_new instance;

    private final Context context;
    private volatile String url;

    private GtfsUpdater_new(Context context, String url) {
        this.context = context.getApplicationContext();
        this.url = url;
    }

    /**
     * The updater, now pointing at {@code url}.
     */
    public static synchronized GtfsUpdater_new getInstance(Context context, String url) {
        if (instance == null) {
            instance = new GtfsUpdater_new(context, url);
        } else {
            instance.url = url;
        }
        return instance;
    }

    /**
     * Starts a background check of the feed; returns at once.
     */
    public void update() {
        final String feedUrl = url;
        if (feedUrl == null || feedUrl.isEmpty()) {
            return;
        }
        EXECUTOR.execute(() -> {
            try {
                download(feedUrl);
            } catch (IOException | RuntimeException e) {
                Timber.e(e, "GTFS update from %s failed", feedUrl);
            }
        });
    }

    private void download(String feedUrl) throws IOException {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String lastModified = feedUrl.equals(prefs.getString(KEY_URL, null))
                ? prefs.getString(KEY_LAST_MODIFIED, null) : null;

        HttpURLConnection connection = (HttpURLConnection) new URL(feedUrl).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (lastModified != null) {
                connection.setRequestProperty("If-Modified-Since", lastModified);
            }
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_NOT_MODIFIED) {
                Timber.d("GTFS feed unchanged");
                return;
            }
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("GTFS feed answered HTTP " + code);
            }
            try (InputStream stream = connection.getInputStream()) {
                new GTFSDbHelper(context).importFeed(stream);
            }
            prefs.edit()
                    .putString(KEY_URL, feedUrl)
                    .putString(KEY_LAST_MODIFIED, connection.getHeaderField("Last-Modified"))
                    .apply();
        } finally {
            connection.disconnect();
        }
    }
}
