package co.tallato.gtfs;

/**
 * A trip's time at a stop (stop_times.txt): "HH:mm:ss" in the agency's time zone.
 */
public class StopTime {
    public String tripId;
    public String arrivalTime;
    public String departureTime;
    public String agencyId;
}
