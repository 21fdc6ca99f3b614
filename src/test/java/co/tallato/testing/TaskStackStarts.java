package co.tallato.testing;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * Robolectric records activities started one by one, but not those a TaskStackBuilder starts
 * (Context.startActivitiesAsUser), which the drawer uses: this shadow records them the same way,
 * so getNextStartedActivity() sees them. Use with {@code @Config(shadows = TaskStackStarts.class)}.
 */
@Implements(Instrumentation.class)
public class TaskStackStarts extends ShadowInstrumentation {
    @Implementation
    protected int execStartActivitiesAsUser(Context who, IBinder contextThread, IBinder token, Activity target, Intent[] intents,
                                            Bundle options, int userId) {
        execStartActivities(who, contextThread, token, target, intents, options);
        return 0;
    }
}
