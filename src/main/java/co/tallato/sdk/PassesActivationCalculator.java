package co.tallato.sdk;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Status, expiration and V3 checks of a pass at a given time, for the ticket lists and the ticket
 * display.
 */
public class PassesActivationCalculator {

    public static String getCurrentPassStatus(Calendar calendar, Pass pass) {
        return pass.getStatus(calendar);
    }

    /**
     * The end of the running use for a pass in use, else the pass expiration (null for none).
     */
    public static Calendar getExpiration(Pass pass) {
        PassUse passUse = pass.getCurrentPassUse(Calendar.getInstance());
        if (passUse != null && passUse.getExpirationCalendarObj() != null) {
            return passUse.getExpirationCalendarObj();
        }
        return pass.getExpiration();
    }

    /**
     * False when the pass has V3 animations but none covers the given time: the pass then cannot
     * be shown until fresh ones are loaded. A pass without V3 animations needs none.
     */
    public static boolean hasUpdatedV3(Calendar calendar, Pass pass) {
        boolean hasV3 = false;
        for (PassEvent passEvent : pass.getPassEvents()) {
            Event event = passEvent.getEvent();
            if (event == null) {
                continue;
            }
            for (V3 v3 : event.getV3s()) {
                hasV3 = true;
                if (covers(v3, calendar)) {
                    return true;
                }
            }
        }
        return !hasV3;
    }

    /**
     * The V3 animation of the pass's heaviest event that covers the given time, or null.
     */
    public static V3 getCurrentV3(Calendar calendar, Pass pass) {
        List<PassEvent> passEvents = pass.getPassEvents();
        Collections.sort(passEvents);
        for (PassEvent passEvent : passEvents) {
            Event event = passEvent.getEvent();
            if (event == null) {
                continue;
            }
            for (V3 v3 : event.getV3s()) {
                if (covers(v3, calendar)) {
                    return v3;
                }
            }
        }
        return null;
    }

    private static boolean covers(V3 v3, Calendar calendar) {
        Calendar start = v3.getTimeStartCalendarObj();
        Calendar end = v3.getTimeEndCalendarObj();
        return (start == null || !calendar.before(start)) && (end == null || calendar.before(end));
    }
}
