/*
 * Keeps a GTFS transit feed in SQLite and answers schedule queries on it. importFeed reads each
 * known .txt table of a zip into memory. Then, in one transaction, it empties all seven tables and
 * inserts the rows, placing each kept column by its position in that file's header. The stop and
 * schedule queries join stop_times to itself on trip_id with a higher stop_sequence. Two stops
 * therefore pair up only when a trip reaches the second after the first.
 */
package co.tallato.data.schedules.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import co.tallato.gtfs.Agency;
import co.tallato.gtfs.DataObjects;
import co.tallato.gtfs.Stop;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import timber.log.Timber;

/**
 * The agencies' schedules: the tables of a GTFS feed (agency, stops, routes, trips, stop_times,
 * calendar, calendar_dates) in a plain SQLite database. The feed is public data, so the file is not
 * encrypted. {@link #importFeed(InputStream)} replaces the stored feed with a downloaded one; the
 * getters answer the schedules screen.
 */
public class GTFSDbHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "gtfs.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on the next open, which drops every
     * table, so the feed is gone until importFeed runs again.
     */
    private static final int DATABASE_VERSION = 1;

    /** Columns kept per table; a feed's other columns are skipped. */
    private static final Map<String, String[]> TABLE_COLUMNS = new HashMap<>();

    static {
        // Each name must match both a feed header field and a column made in onCreate, since
        // importFeed looks it up in the header and inserts it under the same name.
        TABLE_COLUMNS.put("agency", new String[]{"agency_id", "agency_name", "agency_url", "agency_timezone"});
        TABLE_COLUMNS.put("stops", new String[]{"stop_id", "stop_name", "stop_lat", "stop_lon", "stop_timezone"});
        TABLE_COLUMNS.put("routes", new String[]{"route_id", "agency_id", "route_short_name", "route_long_name"});
        TABLE_COLUMNS.put("trips", new String[]{"trip_id", "route_id", "service_id", "trip_headsign"});
        TABLE_COLUMNS.put("stop_times", new String[]{"trip_id", "arrival_time", "departure_time", "stop_id", "stop_sequence"});
        TABLE_COLUMNS.put("calendar", new String[]{"service_id", "monday", "tuesday", "wednesday", "thursday",
                "friday", "saturday", "sunday", "start_date", "end_date"});
        TABLE_COLUMNS.put("calendar_dates", new String[]{"service_id", "date", "exception_type"});
    }

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one: SUNDAY is 1, giving index 0, and SATURDAY is 7,
     * giving 6. The chosen name is pasted into SQL, so entries must stay calendar column names.
     */
    private static final String[] DAY_COLUMNS =
            {"sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"};

    public GTFSDbHelper(Context context) {
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS agency (agency_id TEXT, agency_name TEXT, agency_url TEXT, agency_timezone TEXT)");
        // With CONFLICT_REPLACE in importFeed, the primary keys in stops, routes, trips and
        // calendar keep only the last row of a repeated id. agency, stop_times and calendar_dates
        // have no key and keep every row.
        db.execSQL("CREATE TABLE IF NOT EXISTS stops (stop_id TEXT PRIMARY KEY, stop_name TEXT, stop_lat TEXT, stop_lon TEXT, stop_timezone TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS routes (route_id TEXT PRIMARY KEY, agency_id TEXT, route_short_name TEXT, route_long_name TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS trips (trip_id TEXT PRIMARY KEY, route_id TEXT, service_id TEXT, trip_headsign TEXT)");
        // INTEGER affinity stores the imported text as numbers, so d.stop_sequence >
        // o.stop_sequence ranks 10 above 9; as text, "10" would sort below "9".
        db.execSQL("CREATE TABLE IF NOT EXISTS stop_times (trip_id TEXT, arrival_time TEXT, departure_time TEXT, stop_id TEXT, stop_sequence INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS calendar (service_id TEXT PRIMARY KEY, monday INTEGER, tuesday INTEGER, wednesday INTEGER, thursday INTEGER, friday INTEGER, saturday INTEGER, sunday INTEGER, start_date TEXT, end_date TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS calendar_dates (service_id TEXT, date TEXT, exception_type INTEGER)");
        db.execSQL("CREATE INDEX IF NOT EXISTS stop_times_stop ON stop_times (stop_id)");
        db.execSQL("CREATE INDEX IF NOT EXISTS stop_times_trip ON stop_times (trip_id)");
    }

    /**
     * The feed is downloaded again on the next update, so an older schema is simply rebuilt.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only tables in TABLE_COLUMNS are dropped, and the stop_times indexes go with their
        // table. A table created in onCreate but missing from TABLE_COLUMNS would keep its old
        // schema.
        for (String table : TABLE_COLUMNS.keySet()) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(db);
    }

    /**
     * Replaces the stored feed with the GTFS zip read from {@code zipStream}, in one transaction:
     * when the zip cannot be read, the previous feed stays. The stream is not closed here.
     */
    public void importFeed(InputStream zipStream) throws IOException {
        // The whole zip is parsed into these maps before the database is touched, so a read error
        // throws with the stored feed unchanged.
        Map<String, List<String[]>> rowsByTable = new HashMap<>();
        Map<String, String[]> headersByTable = new HashMap<>();
        // Left unclosed, like every reader built on it below, because closing either would also
        // close zipStream.
        ZipInputStream zip = new ZipInputStream(zipStream);
        ZipEntry entry;
        while ((entry = zip.getNextEntry()) != null) {
            String name = entry.getName();
            int slash = name.lastIndexOf('/');
            // Folders inside the zip are ignored, so "feed/stops.txt" is read as "stops.txt". Of
            // two entries with the same file name, the later replaces the earlier.
            if (slash >= 0) name = name.substring(slash + 1);
            if (!name.endsWith(".txt")) continue;
            // Strips ".txt", so "stop_times.txt" becomes "stop_times"; other files, such as
            // shapes.txt, are skipped unread.
            String table = name.substring(0, name.length() - 4);
            if (!TABLE_COLUMNS.containsKey(table)) continue;
            BufferedReader reader = new BufferedReader(new InputStreamReader(zip, StandardCharsets.UTF_8));
            String line = reader.readLine();
            if (line == null) continue;
            // A UTF-8 byte order mark may start the header.
            if (line.startsWith("\uFEFF")) line = line.substring(1);
            headersByTable.put(table, parseCsvLine(line));
            List<String[]> rows = new ArrayList<>();
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) rows.add(parseCsvLine(line));
            }
            rowsByTable.put(table, rows);
        }

        // A zip with no known table, or only files lacking a header line, fails here before the
        // database is opened, leaving the previous feed.
        if (headersByTable.isEmpty()) {
            throw new IOException("No GTFS table found in the feed");
        }
        SQLiteDatabase db = getWritableDatabase();
        // Deletes and inserts share this transaction. If any throws, endTransaction runs without
        // setTransactionSuccessful and everything rolls back to the previous feed.
        db.beginTransaction();
        try {
            for (String table : TABLE_COLUMNS.keySet()) {
                db.delete(table, null, null);
                String[] header = headersByTable.get(table);
                List<String[]> rows = rowsByTable.get(table);
                if (header == null || rows == null) continue;
                String[] columns = TABLE_COLUMNS.get(table);
                int[] positions = new int[columns.length];
                for (int c = 0; c < columns.length; c++) {
                    // positions[c] is the header index of columns[c], or -1 when absent. For stops
                    // with header "stop_name,stop_id", positions is 1, 0, -1, -1, -1.
                    positions[c] = indexOf(header, columns[c]);
                }
                for (String[] row : rows) {
                    ContentValues values = new ContentValues();
                    for (int c = 0; c < columns.length; c++) {
                        int position = positions[c];
                        // A column is left NULL when the header lacks it, the row is too short, or
                        // the field is empty. Under that header, the row "Depot" has length 1, so
                        // position 1 is out of range and stop_id stays NULL.
                        if (position >= 0 && position < row.length && !row[position].isEmpty()) {
                            values.put(columns[c], row[position]);
                        }
                    }
                    db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        Timber.d("GTFS feed imported: %d tables", headersByTable.size());
    }

    /**
     * Every agency of the feed.
     */
    public List<Agency> getAgencies() {
        List<Agency> agencies = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT agency_id, agency_name, agency_timezone FROM agency ORDER BY agency_name", null)) {
            while (cursor.moveToNext()) {
                agencies.add(toAgency(cursor));
            }
        }
        return agencies;
    }

    /**
     * The stops a trip leaves from (every stop that is not the last of all its trips), by name.
     */
    public List<Stop> getStops() {
        // A stop is kept when the same trip has a later stop_times row, so a stop that is only
        // ever last is left out. GROUP BY folds a stop's many trip pairs into one row, and
        // MIN(agency_id) picks one agency when several serve it. The LEFT JOINs keep the stop,
        // with a null agency_id, when its trip or route row is missing.
        return queryStops("SELECT s.stop_id, s.stop_name, s.stop_timezone, MIN(r.agency_id) AS agency_id"
                + " FROM stops s"
                + " JOIN stop_times o ON o.stop_id = s.stop_id"
                + " JOIN stop_times d ON d.trip_id = o.trip_id AND d.stop_sequence > o.stop_sequence"
                + " LEFT JOIN trips t ON t.trip_id = o.trip_id"
                + " LEFT JOIN routes r ON r.route_id = t.route_id"
                + " GROUP BY s.stop_id ORDER BY s.stop_name", null);
    }

    /**
     * The stops a trip from {@code origin} goes on to, by name. A null origin gives no stop.
     */
    public List<Stop> getDestinations(String origin) {
        if (origin == null) return new ArrayList<>();
        // The same self-join from the other end: the rows are the later stops d of each trip
        // passing origin o. For a trip A(1), B(2), C(3), origin A gives B and C, and origin B
        // gives C.
        return queryStops("SELECT s.stop_id, s.stop_name, s.stop_timezone, MIN(r.agency_id) AS agency_id"
                + " FROM stop_times o"
                + " JOIN stop_times d ON d.trip_id = o.trip_id AND d.stop_sequence > o.stop_sequence"
                + " JOIN stops s ON s.stop_id = d.stop_id"
                + " LEFT JOIN trips t ON t.trip_id = o.trip_id"
                + " LEFT JOIN routes r ON r.route_id = t.route_id"
                + " WHERE o.stop_id = ?"
                + " GROUP BY s.stop_id ORDER BY s.stop_name", new String[]{origin});
    }

    /**
     * The trips from {@code origin} to {@code destination} running on {@code date} (today when
     * null), ordered by departure: departure at the origin and arrival at the destination as the
     * feed gives them ("HH:mm:ss" in the agency's time zone). Missing stops give no trip.
     */
    public List<DataObjects.Schedule> getStopTimesWithDuration(String origin, String destination, Date date) {
        List<DataObjects.Schedule> schedules = new ArrayList<>();
        if (origin == null || destination == null) return schedules;
        Calendar day = Calendar.getInstance();
        // Calendar.getInstance() uses the device's default time zone, so the date and weekday are
        // the device's, not the agency's.
        if (date != null) day.setTime(date);
        String serviceDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(day.getTime());
        // A Wednesday has DAY_OF_WEEK 4, giving index 3 and the column wednesday.
        String dayColumn = DAY_COLUMNS[day.get(Calendar.DAY_OF_WEEK) - 1];

        // A trip runs on the date when its service is added for that date, or when the weekly
        // calendar covers the date and the service is not removed for it.
        String sql = "SELECT o.departure_time, d.arrival_time, r.agency_id, o.trip_id"
                + " FROM stop_times o"
                + " JOIN stop_times d ON d.trip_id = o.trip_id AND d.stop_sequence > o.stop_sequence"
                + " JOIN trips t ON t.trip_id = o.trip_id"
                + " LEFT JOIN routes r ON r.route_id = t.route_id"
                + " WHERE o.stop_id = ? AND d.stop_id = ?"
                + " AND (t.service_id IN (SELECT service_id FROM calendar_dates WHERE date = ? AND exception_type = 1)"
                + " OR (t.service_id IN (SELECT service_id FROM calendar WHERE " + dayColumn + " = 1"
                + " AND start_date <= ? AND end_date >= ?)"
                + " AND t.service_id NOT IN (SELECT service_id FROM calendar_dates WHERE date = ? AND exception_type = 2)))"
                + " ORDER BY o.departure_time";
        // origin and destination fill the first two placeholders, and serviceDate fills the other
        // four: the added-date test, start_date <= date, end_date >= date and the removed-date
        // test. trips is an inner join here, so a stop_times row without its trip gives no
        // schedule.
        try (Cursor cursor = getReadableDatabase().rawQuery(sql,
                new String[]{origin, destination, serviceDate, serviceDate, serviceDate, serviceDate})) {
            // Departures sort as text, so "08:05:00" comes before "10:00:00", and a past-midnight
            // "25:10:00" comes after the day's others.
            while (cursor.moveToNext()) {
                schedules.add(toSchedule(cursor));
            }
        }
        return schedules;
    }

    private List<Stop> queryStops(String sql, String[] args) {
        List<Stop> stops = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                stops.add(toStop(cursor));
            }
        }
        return stops;
    }

    private static Agency toAgency(Cursor cursor) {
        Agency agency = new Agency();
        agency.agency_id = cursor.getString(cursor.getColumnIndexOrThrow("agency_id"));
        agency.agency_name = cursor.getString(cursor.getColumnIndexOrThrow("agency_name"));
        agency.agency_timezone = cursor.getString(cursor.getColumnIndexOrThrow("agency_timezone"));
        return agency;
    }

    private static Stop toStop(Cursor cursor) {
        Stop stop = new Stop();
        stop.identifier = cursor.getString(cursor.getColumnIndexOrThrow("stop_id"));
        stop.stopName = cursor.getString(cursor.getColumnIndexOrThrow("stop_name"));
        stop.stopTimezone = cursor.getString(cursor.getColumnIndexOrThrow("stop_timezone"));
        stop.agenctId = cursor.getString(cursor.getColumnIndexOrThrow("agency_id"));
        return stop;
    }

    private static DataObjects.Schedule toSchedule(Cursor cursor) {
        DataObjects.Schedule schedule = new DataObjects.Schedule();
        // Read by position, so the SELECT in getStopTimesWithDuration must keep the order
        // departure, arrival, agency, trip.
        schedule.tripDepartureTime = cursor.getString(0);
        schedule.tripArrivalTime = cursor.getString(1);
        schedule.agencyId = cursor.getString(2);
        schedule.tripId = cursor.getString(3);
        return schedule;
    }

    private static int indexOf(String[] header, String column) {
        for (int i = 0; i < header.length; i++) {
            if (header[i].trim().equals(column)) return i;
        }
        return -1;
    }

    /**
     * Splits one CSV line; fields may be quoted, with "" for a quote inside a quoted field.
     */
    private static String[] parseCsvLine(String line) {
        // Scans the characters with one flag, quoted, that decides whether a comma ends the field:
        // a,"b,c","say ""hi""" gives a, then b,c, then say "hi".
        List<String> fields = new ArrayList<>();
        StringBuilder field = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (quoted) {
                if (c == '"') {
                    if (i + 1 < line.length() && line.charAt(i + 1) == '"') {
                        field.append('"');
                        i++;
                    } else {
                        quoted = false;
                    }
                } else {
                    field.append(c);
                }
            } else if (c == '"') {
                // A quote opens quoting anywhere in a field, not only at its start: x"y,z"w gives
                // the single field xy,zw.
                quoted = true;
            } else if (c == ',') {
                fields.add(field.toString().trim());
                field.setLength(0);
            } else {
                field.append(c);
            }
        }
        // The last field is added after the loop, so "a,b," gives three fields with the last
        // empty, and an empty line gives one empty field.
        fields.add(field.toString().trim());
        return fields.toArray(new String[0]);
    }
}
