/*
 * Decides whether pass activation is restricted at a given moment by comparing the fields of a
 * Calendar with optional start and stop cutoffs, where a field value of -1 means unset.
 * isActivationRestricted first passes each restriction exception to isActivationRestricted, and
 * any match makes the result false. Next it moves the calendar to the cutoff timezone. With both
 * cutoffs set, the moment must be after the start and before the stop. With only one set, only
 * that side is tested, and with none set the answer is false. Each side compares the set fields
 * from year down to second, and the first field that differs decides.
 */
package co.tallato.sdk;

import java.util.ArrayList;
import java.util.Calendar;

public class PassActivationRestrictionCalculator {
    /**
     * Any single start field above -1 makes the start cutoff count as set.
     */
    private static boolean checkIfStartCutoffNotEmpty(ActivationRestrictionV2 activationRestriction) {
        return activationRestriction.getStartCutoffYear() > -1
                || activationRestriction.getStartCutoffMonth() > -1
                || activationRestriction.getStartCutoffDay() > -1
                || activationRestriction.getStartCutoffDayOfWeek() > -1
                || activationRestriction.getStartCutoffHour() > -1
                || activationRestriction.getStartCutoffMinute() > -1
                || activationRestriction.getStartCutoffSecond() > -1;
    }

    /**
     * Any single stop field above -1 makes the stop cutoff count as set.
     */
    private static boolean checkIfStopCutoffNotEmpty(ActivationRestrictionV2 activationRestriction) {
        return activationRestriction.getStopCutoffYear() > -1
                || activationRestriction.getStopCutoffMonth() > -1
                || activationRestriction.getStopCutoffDay() > -1
                || activationRestriction.getStopCutoffDayOfWeek() > -1
                || activationRestriction.getStopCutoffHour() > -1
                || activationRestriction.getStopCutoffMinute() > -1
                || activationRestriction.getStopCutoffSecond() > -1;
    }

    /**
     * Returns true at the first exception that matches. A null or empty list returns false.
     */
    private static boolean hasActivationRestrictionExceptions(Calendar currentTimeCalendar, ArrayList<ActivationRestrictionException> restrictionExceptions) {
        if (restrictionExceptions != null && !restrictionExceptions.isEmpty()) {
            for (ActivationRestrictionException exception : restrictionExceptions) {
                if (isActivationRestricted(currentTimeCalendar, exception)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isActivationRestricted(Calendar currentTimeCalendar, ActivationRestrictionV2 activationRestriction) {
        if (hasActivationRestrictionExceptions(currentTimeCalendar, activationRestriction.getActivationRestrictionExceptions())) return false;

        // Changes the caller's Calendar in place, so the caller sees the cutoff timezone
        // afterwards. The exception check above ran before this change.
        currentTimeCalendar.setTimeZone(activationRestriction.getCutoffTimezoneObj());
        boolean startCutoffNotEmpty = checkIfStartCutoffNotEmpty(activationRestriction);
        boolean stopCutoffNotEmpty = checkIfStopCutoffNotEmpty(activationRestriction);
        if (startCutoffNotEmpty && stopCutoffNotEmpty) {
            return isCurrentTimeAfterStartCutoff(currentTimeCalendar, activationRestriction)
                    && isCurrentTimeBeforeStopCutoff(currentTimeCalendar, activationRestriction);
        } else if (startCutoffNotEmpty) {
            return isCurrentTimeAfterStartCutoff(currentTimeCalendar, activationRestriction);
        } else if (stopCutoffNotEmpty) {
            return isCurrentTimeBeforeStopCutoff(currentTimeCalendar, activationRestriction);
        } else {
            return false;
        }
    }

    /**
     * Works like a lexicographic comparison. An earlier set field that differs decides at once,
     * while an unset or equal field passes to the next. If every set field is equal, the result is
     * false, so the exact cutoff moment does not count as after. Example: a start cutoff of hour
     * 9, minute 30 gives true at 9:45, false at 9:15, and false at 9:30:xx when seconds are unset.
     */
    private static boolean isCurrentTimeAfterStartCutoff(Calendar currentTimeCalendar, ActivationRestrictionV2 activationRestriction) {
        if (activationRestriction.getStartCutoffYear() > -1) {
            if (activationRestriction.getStartCutoffYear() < currentTimeCalendar.get(Calendar.YEAR)) {
                return true;
            } else if (activationRestriction.getStartCutoffYear() > currentTimeCalendar
                    .get(Calendar.YEAR)) {
                return false;
            }
        }

        if (activationRestriction.getStartCutoffMonth() > -1) {
            // Calendar.MONTH counts from 0, so adding 1 puts it on the cutoff's 1-to-12 scale.
            if (activationRestriction.getStartCutoffMonth() < currentTimeCalendar
                    .get(Calendar.MONTH) + 1) {
                return true;
            } else if (activationRestriction.getStartCutoffMonth() > currentTimeCalendar
                    .get(Calendar.MONTH) + 1) {
                return false;
            }
        }

        if (activationRestriction.getStartCutoffDay() > -1) {
            if (activationRestriction.getStartCutoffDay() < currentTimeCalendar
                    .get(Calendar.DATE)) {
                return true;
            } else if (activationRestriction.getStartCutoffDay() > currentTimeCalendar
                    .get(Calendar.DATE)) {
                return false;
            }
        }

        if (activationRestriction.getStartCutoffDayOfWeek() > -1) {
            // Calendar.DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, and the cutoff is
            // compared on that scale. It is checked after day of month, so it decides only when
            // the earlier set fields are equal.
            if (activationRestriction.getStartCutoffDayOfWeek() < currentTimeCalendar
                    .get(Calendar.DAY_OF_WEEK)) {
                return true;
            } else if (activationRestriction.getStartCutoffDayOfWeek() > currentTimeCalendar
                    .get(Calendar.DAY_OF_WEEK)) {
                return false;
            }
        }

        if (activationRestriction.getStartCutoffHour() > -1) {
            if (activationRestriction.getStartCutoffHour() < currentTimeCalendar
                    .get(Calendar.HOUR_OF_DAY)) {
                return true;
            } else if (activationRestriction.getStartCutoffHour() > currentTimeCalendar
                    .get(Calendar.HOUR_OF_DAY)) {
                return false;
            }
        }

        if (activationRestriction.getStartCutoffMinute() > -1) {
            if (activationRestriction.getStartCutoffMinute() < currentTimeCalendar
                    .get(Calendar.MINUTE)) {
                return true;
            } else if (activationRestriction.getStartCutoffMinute() > currentTimeCalendar
                    .get(Calendar.MINUTE)) {
                return false;
            }
        }

        if (activationRestriction.getStartCutoffSecond() > -1) {
            if (activationRestriction.getStartCutoffSecond() < currentTimeCalendar
                    .get(Calendar.SECOND)) {
                return true;
            } else if (activationRestriction.getStartCutoffSecond() > currentTimeCalendar
                    .get(Calendar.SECOND)) {
                return false;
            }
        }

        return false;
    }

    /**
     * Mirrors isCurrentTimeAfterStartCutoff with the comparisons reversed, and full equality again
     * returns false, so the stop moment itself is excluded. Example: with only a stop hour of 17
     * set, 16:59 gives true because 17 > 16, while any time in hour 17 gives false.
     */
    private static boolean isCurrentTimeBeforeStopCutoff(Calendar currentTimeCalendar, ActivationRestrictionV2 activationRestriction) {
        if (activationRestriction.getStopCutoffYear() > -1) {
            if (activationRestriction.getStopCutoffYear() > currentTimeCalendar
                    .get(Calendar.YEAR)) {
                return true;
            } else if (activationRestriction.getStopCutoffYear() < currentTimeCalendar
                    .get(Calendar.YEAR)) {
                return false;
            }
        }

        if (activationRestriction.getStopCutoffMonth() > -1) {
            if (activationRestriction.getStopCutoffMonth() > currentTimeCalendar
                    .get(Calendar.MONTH) + 1) {
                return true;
            } else if (activationRestriction.getStopCutoffMonth() < currentTimeCalendar
                    .get(Calendar.MONTH) + 1) {
                return false;
            }
        }

        if (activationRestriction.getStopCutoffDay() > -1) {
            if (activationRestriction.getStopCutoffDay() > currentTimeCalendar
                    .get(Calendar.DATE)) {
                return true;
            } else if (activationRestriction.getStopCutoffDay() < currentTimeCalendar
                    .get(Calendar.DATE)) {
                return false;
            }
        }

        if (activationRestriction.getStopCutoffDayOfWeek() > -1) {
            if (activationRestriction.getStopCutoffDayOfWeek() > currentTimeCalendar
                    .get(Calendar.DAY_OF_WEEK)) {
                return true;
            } else if (activationRestriction.getStopCutoffDayOfWeek() < currentTimeCalendar
                    .get(Calendar.DAY_OF_WEEK)) {
                return false;
            }
        }

        if (activationRestriction.getStopCutoffHour() > -1) {
            if (activationRestriction.getStopCutoffHour() > currentTimeCalendar
                    .get(Calendar.HOUR_OF_DAY)) {
                return true;
            } else if (activationRestriction.getStopCutoffHour() < currentTimeCalendar
                    .get(Calendar.HOUR_OF_DAY)) {
                return false;
            }
        }

        if (activationRestriction.getStopCutoffMinute() > -1) {
            if (activationRestriction.getStopCutoffMinute() > currentTimeCalendar
                    .get(Calendar.MINUTE)) {
                return true;
            } else if (activationRestriction.getStopCutoffMinute() < currentTimeCalendar
                    .get(Calendar.MINUTE)) {
                return false;
            }
        }

        if (activationRestriction.getStopCutoffSecond() > -1) {
            if (activationRestriction.getStopCutoffSecond() > currentTimeCalendar
                    .get(Calendar.SECOND)) {
                return true;
            } else if (activationRestriction.getStopCutoffSecond() < currentTimeCalendar
                    .get(Calendar.SECOND)) {
                return false;
            }
        }

        return false;
    }
}
