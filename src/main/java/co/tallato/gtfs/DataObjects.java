package co.tallato.gtfs;

/**
 * Rows computed from the GTFS feed for the schedules screen.
 */
public final class DataObjects {

    private DataObjects() {
    }

    /**
     * One trip between an origin and a destination: departure at the origin and arrival at the
     * destination ("HH:mm:ss" in the agency's time zone).
     */
    public static class Schedule {
        public String tripDepartureTime;
        public String tripArrivalTime;
        public String agencyId;
        public String tripId;
    }
}
