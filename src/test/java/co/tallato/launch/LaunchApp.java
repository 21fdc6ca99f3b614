package co.tallato.launch;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import co.tallato.testing.StandIn;
import stubserver.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start: Robolectric creates the Application named in the manifest, launches
 * the launcher activity, follows the activity it starts, prints the visible texts of the screen that
 * results and writes a PNG of it. Not a test suite: {@link AppLauncher} runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @BeforeClass
    public static void standIn() {
        // Runs once for the class, before the test; the printed URLs are the server's two hosts,
        // platform and accounts.
        StandInServer server = StandIn.server();
        System.out.println("stand-in:    platform " + server.url(StandInServer.Host.PLATFORM) + ", accounts " + server.url(StandInServer.Host.ACCOUNTS));
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName() + " (" + app.getPackageName() + ")");
        // The manifest's launcher activity; start resolves its class by name from this intent's
        // component.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = start(launch);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Follows each screen to the one it starts: if the launcher starts A and A starts B, the
        // loop runs twice and ends on B. An intent without a component also ends it, since start
        // needs a class name.
        while (next != null && next.getComponent() != null) {
            System.out.println("started:     " + next.getComponent().getClassName());
            activity = start(next);
            next = shadowOf(activity).getNextStartedActivity();
        }
        // Lets up to 100 ms of pending main-looper work run, so late updates of the final screen
        // reach the printed texts and the screenshot.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        System.out.println("activity:    " + activity.getClass().getName() + " \"" + activity.getTitle() + "\"");
        System.out.println("visible texts:");
        printTexts(activity.getWindow().getDecorView());
        System.out.println("screenshot:  " + screenshot(activity, "launch").getPath());
    }

    static Activity start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so its window is
        // attached and laid out before it is read.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        // Advances the main looper by 100 ms so posted work, including any startActivity call,
        // runs before getNextStartedActivity is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return controller.get();
    }

    static void printTexts(View view) {
        // A view that is not VISIBLE is skipped together with its whole subtree; only non-empty
        // texts are printed, two spaces in.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }

    static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // An unmeasured decor view has zero size, and createBitmap rejects a zero side, so each
        // side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory; mkdirs creates the folder on first use, and a file of
        // the same name is overwritten.
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
