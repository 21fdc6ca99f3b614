/*
 * Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks; not served, and the
 * services behind it can't be reached here): Tasks, which makes the completed tasks the
 * other stand-ins hand out.
 */
package com.google.android.gms.tasks;

public final class Tasks {

    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Done<>(result, null);
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        return new Done<>(null, e);
    }

    private static final class Done<TResult> extends Task<TResult> {
        private final TResult result;
        private final Exception exception;

        Done(TResult result, Exception exception) {
            this.result = result;
            this.exception = exception;
        }

        @Override
        TResult result() {
            return result;
        }

        @Override
        Exception exception() {
            return exception;
        }
    }
}
