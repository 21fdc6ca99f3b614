package co.tallato.gtfs;

/**
 * A stop of the GTFS feed (stops.txt), with the agency whose trips serve it.
 */
public class Stop {
    /** stop_id */
    public String identifier;
    /** stop_name */
    public String stopName;
    /** stop_timezone; null when the stop uses its agency's time zone */
    public String stopTimezone;
    /** agency_id of the agency serving the stop */
    public String agenctId;
}
