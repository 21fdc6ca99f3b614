package co.tallato.testing;

import android.app.TaskStackBuilder;
import android.content.Context;
import android.os.Bundle;
import android.os.UserHandle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric records activities started one by one, but a TaskStackBuilder's stack goes to the
 * activity manager as a user-scoped batch that Robolectric drops. This starts the stack through the
 * source context's startActivities, which Robolectric records (parents first, the target last).
 * Use with {@code @Config(shadows = TaskStackShadow.class)}.
 */
@Implements(TaskStackBuilder.class)
public class TaskStackShadow {
    @RealObject
    private TaskStackBuilder real;

    @Implementation
    protected void startActivities(Bundle options, UserHandle userHandle) {
        Context source = ReflectionHelpers.getField(real, "mSourceContext");
        source.startActivities(real.getIntents(), options);
    }
}
