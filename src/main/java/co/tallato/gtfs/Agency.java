package co.tallato.gtfs;

/**
 * An agency of the GTFS feed (agency.txt); its time zone is the one the feed's times are given in.
 */
public class Agency {
    public String agency_id;
    public String agency_name;
    public String agency_timezone;
}
