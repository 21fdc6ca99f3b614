/*
 * Gson model of a pass activation restriction: fourteen integer cutoff fields, an optional time
 * zone name and an optional list of ActivationRestrictionException windows. Every cutoff starts at
 * -1 and keeps it when the JSON omits the key, so "not set" is always -1, never 0. The getters
 * return the values as stored, and getCutoffTimezoneObj turns the zone name into a TimeZone for
 * the calculator.
 */
package co.tallato.sdk;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.TimeZone;

/**
 * When a pass may not be activated: between a start and a stop cutoff, each given field by field
 * (-1 = not set; months count from 1, days of week as java.util.Calendar). The exceptions are
 * windows in which the restriction is lifted. PassActivationRestrictionCalculator does the check.
 */
public class ActivationRestrictionV2 {
    /**
     * Each -1 initializer applies because Gson builds the object with the implicit no-argument
     * constructor and only overwrites the fields present in the JSON.
     */
    @SerializedName("start_cutoff_year")
    private int startCutoffYear = -1;
    @SerializedName("start_cutoff_month")
    private int startCutoffMonth = -1;
    @SerializedName("start_cutoff_day")
    private int startCutoffDay = -1;
    @SerializedName("start_cutoff_day_of_week")
    private int startCutoffDayOfWeek = -1;
    @SerializedName("start_cutoff_hour")
    private int startCutoffHour = -1;
    @SerializedName("start_cutoff_minute")
    private int startCutoffMinute = -1;
    @SerializedName("start_cutoff_second")
    private int startCutoffSecond = -1;
    @SerializedName("stop_cutoff_year")
    private int stopCutoffYear = -1;
    @SerializedName("stop_cutoff_month")
    private int stopCutoffMonth = -1;
    @SerializedName("stop_cutoff_day")
    private int stopCutoffDay = -1;
    @SerializedName("stop_cutoff_day_of_week")
    private int stopCutoffDayOfWeek = -1;
    @SerializedName("stop_cutoff_hour")
    private int stopCutoffHour = -1;
    @SerializedName("stop_cutoff_minute")
    private int stopCutoffMinute = -1;
    @SerializedName("stop_cutoff_second")
    private int stopCutoffSecond = -1;
    /**
     * A zone ID string for TimeZone.getTimeZone. Null or empty selects the device zone in
     * getCutoffTimezoneObj.
     */
    @SerializedName("cutoff_timezone")
    private String cutoffTimezone;
    /**
     * Null when the JSON has no such key, so callers must check for null before iterating.
     */
    @SerializedName("activation_restriction_exceptions")
    private ArrayList<ActivationRestrictionException> activationRestrictionExceptions;

    public int getStartCutoffYear() {
        return startCutoffYear;
    }

    public int getStartCutoffMonth() {
        return startCutoffMonth;
    }

    public int getStartCutoffDay() {
        return startCutoffDay;
    }

    public int getStartCutoffDayOfWeek() {
        return startCutoffDayOfWeek;
    }

    public int getStartCutoffHour() {
        return startCutoffHour;
    }

    public int getStartCutoffMinute() {
        return startCutoffMinute;
    }

    public int getStartCutoffSecond() {
        return startCutoffSecond;
    }

    public int getStopCutoffYear() {
        return stopCutoffYear;
    }

    public int getStopCutoffMonth() {
        return stopCutoffMonth;
    }

    public int getStopCutoffDay() {
        return stopCutoffDay;
    }

    public int getStopCutoffDayOfWeek() {
        return stopCutoffDayOfWeek;
    }

    public int getStopCutoffHour() {
        return stopCutoffHour;
    }

    public int getStopCutoffMinute() {
        return stopCutoffMinute;
    }

    public int getStopCutoffSecond() {
        return stopCutoffSecond;
    }

    /**
     * The zone the cutoffs are given in; the device zone when none is set.
     */
    public TimeZone getCutoffTimezoneObj() {
        // TimeZone.getTimeZone returns GMT for an ID it does not recognise, so a misspelt zone
        // silently shifts every cutoff to GMT.
        return cutoffTimezone == null || cutoffTimezone.isEmpty() ? TimeZone.getDefault() : TimeZone.getTimeZone(cutoffTimezone);
    }

    public ArrayList<ActivationRestrictionException> getActivationRestrictionExceptions() {
        // Returns the stored list itself, so changes made by a caller affect this restriction.
        return activationRestrictionExceptions;
    }
}
