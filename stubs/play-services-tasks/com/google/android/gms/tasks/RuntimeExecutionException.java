/*
 * Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks; not served, and the
 * services behind it can't be reached here): RuntimeExecutionException, thrown by
 * Task.getResult() for a failed task.
 */
package com.google.android.gms.tasks;

public class RuntimeExecutionException extends RuntimeException {

    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
