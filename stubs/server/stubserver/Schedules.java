/*
 * Stand-in for the app's server: the published GTFS schedule feed (a zip of GTFS tables) that the
 * app downloads from the schedules asset's gtfs_url and imports (GtfsUpdater_new, GTFSDbHelper).
 * The feed is built from the seed's "gtfs" timetable; it answers 304 to If-Modified-Since when the
 * feed did not change since.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static stubserver.StandInServer.Host.PLATFORM;

final class Schedules {
    private Schedules() {
    }

    static void register(StandInServer server) {
        State state = server.state;
        // The feed is published once, when the server starts.
        long published = State.nowMillis() / 1000 * 1000;
        String lastModified = DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.ofInstant(Instant.ofEpochMilli(published), ZoneOffset.UTC));

        server.route(PLATFORM, "GET", "/gtfs/feed.zip", request -> {
            if (request.ifModifiedSince != null) {
                try {
                    long since = ZonedDateTime.parse(request.ifModifiedSince, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant().toEpochMilli();
                    if (since >= published) {
                        StandInServer.Reply notModified = StandInServer.Reply.file(304, new byte[0], "application/zip");
                        notModified.headers.put("Last-Modified", lastModified);
                        return notModified;
                    }
                } catch (RuntimeException ignored) {
                    // An unreadable date asks for the whole feed.
                }
            }
            StandInServer.Reply feed = StandInServer.Reply.file(200, feed(state), "application/zip");
            feed.headers.put("Last-Modified", lastModified);
            return feed;
        });
    }

    /** The GTFS zip: agency, stops, routes, trips, stop_times, calendar. */
    static byte[] feed(State state) throws IOException {
        JsonObject gtfs = state.object("gtfs");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            StringBuilder agency = new StringBuilder("agency_id,agency_name,agency_url,agency_timezone\n");
            for (JsonElement e : state.array("agencies")) {
                JsonObject a = e.getAsJsonObject();
                // Every agency gets the same agency_url and time zone whatever the seed holds,
                // while GTFS lets each agency carry its own.
                agency.append(csv(a.get("uuid").getAsString(), a.get("name").getAsString(), "https://www.nywaterway.com", "America/New_York"));
            }
            put(zip, "agency.txt", agency);
            StringBuilder stops = new StringBuilder("stop_id,stop_name,stop_lat,stop_lon,stop_timezone\n");
            for (JsonElement e : arr(gtfs, "stops")) {
                JsonObject s = e.getAsJsonObject();
                stops.append(csv(s.get("stop_id").getAsString(), s.get("stop_name").getAsString(), s.get("stop_lat").getAsString(),
                        s.get("stop_lon").getAsString(), "America/New_York"));
            }
            put(zip, "stops.txt", stops);
            StringBuilder routes = new StringBuilder("route_id,agency_id,route_short_name,route_long_name\n");
            for (JsonElement e : arr(gtfs, "routes")) {
                JsonObject r = e.getAsJsonObject();
                routes.append(csv(r.get("route_id").getAsString(), r.get("agency_id").getAsString(), r.get("route_short_name").getAsString(),
                        r.get("route_long_name").getAsString()));
            }
            put(zip, "routes.txt", routes);
            StringBuilder trips = new StringBuilder("trip_id,route_id,service_id,trip_headsign\n");
            StringBuilder times = new StringBuilder("trip_id,arrival_time,departure_time,stop_id,stop_sequence\n");
            for (JsonElement e : arr(gtfs, "trips")) {
                JsonObject trip = e.getAsJsonObject();
                String id = trip.get("trip_id").getAsString();
                trips.append(csv(id, trip.get("route_id").getAsString(), trip.get("service_id").getAsString(), trip.get("trip_headsign").getAsString()));
                int sequence = 1;
                for (JsonElement st : trip.getAsJsonArray("stop_times")) {
                    JsonArray pair = st.getAsJsonArray();
                    // Arrival and departure are both the seed's single time, so no stop has a
                    // dwell, though GTFS allows the two to differ.
                    times.append(csv(id, pair.get(1).getAsString(), pair.get(1).getAsString(), pair.get(0).getAsString(), String.valueOf(sequence++)));
                }
            }
            put(zip, "trips.txt", trips);
            put(zip, "stop_times.txt", times);
            StringBuilder calendar = new StringBuilder("service_id,monday,tuesday,wednesday,thursday,friday,saturday,sunday,start_date,end_date\n");
            for (JsonElement e : arr(gtfs, "calendar")) {
                JsonObject c = e.getAsJsonObject();
                String days = c.get("days").getAsString();
                String[] row = new String[10];
                row[0] = c.get("service_id").getAsString();
                for (int d = 0; d < 7; d++) row[d + 1] = days.charAt(d) == '1' ? "1" : "0";
                row[8] = c.get("start_date").getAsString();
                row[9] = c.get("end_date").getAsString();
                calendar.append(csv(row));
            }
            put(zip, "calendar.txt", calendar);
        }
        return out.toByteArray();
    }

    private static JsonArray arr(JsonObject o, String name) {
        return o.has(name) ? o.getAsJsonArray(name) : new JsonArray();
    }

    private static void put(ZipOutputStream zip, String name, CharSequence text) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.toString().getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    private static String csv(String... values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) sb.append(',');
            String v = values[i];
            sb.append(v.contains(",") || v.contains("\"") ? "\"" + v.replace("\"", "\"\"") + "\"" : v);
        }
        return sb.append('\n').toString();
    }
}
