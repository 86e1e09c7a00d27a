/*
 * Splits a count of seconds by integer division. Hours take every whole 3600, minutes the whole
 * 60s of what remains, and seconds the rest.
 */
package com.dallera.lzh.util;

/**
 * Splits a length of time in seconds into hours, minutes and seconds (for countdowns).
 */
public class DateUtils {

    public static class TimeParts {
        private final long hours;
        private final long minutes;
        private final long seconds;

        TimeParts(long hours, long minutes, long seconds) {
            this.hours = hours;
            this.minutes = minutes;
            this.seconds = seconds;
        }

        public long getHours() {
            return hours;
        }

        public long getMinutes() {
            return minutes;
        }

        public long getSeconds() {
            return seconds;
        }
    }

    /** 3725 gives 1 h 2 min 5 s; hours are not folded into days. */
    public static TimeParts splitSeconds(long totalSeconds) {
        // A negative total gives negative parts, because Java division truncates toward zero. For
        // example, -65 gives 0 h, -1 min and -5 s.
        return new TimeParts(totalSeconds / 3600, totalSeconds % 3600 / 60, totalSeconds % 60);
    }
}
