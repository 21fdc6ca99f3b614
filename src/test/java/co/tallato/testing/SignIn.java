package co.tallato.testing;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import co.tallato.authentication.AuthenticationActivity;
import co.tallato.sdk.PassCacheDatabaseManager;
import co.tallato.sdk.TallatoSDK;
import co.tallato.sdk.UserInfoDatabaseManager;
import co.tallato.sdk.UserPhotoDatabaseManager;
import co.tallato.sdk.passcache.PassCacheManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * Signs a user in through the app's own sign-in screen (AuthenticationActivity with SignInFragment), as a
 * user does: types the e-mail and password, clicks sign in, and waits until the app holds the session.
 * Use after {@code StandIn.server()} is up.
 */
public final class SignIn {
    public static final String EMAIL = "ada@example.com";
    public static final String PASSWORD = "correct-horse";

    private SignIn() {
    }

    /** Signs the seeded user in. */
    public static ActivityController<AuthenticationActivity> ada() {
        return as(EMAIL, PASSWORD);
    }

    /**
     * Signs the given user in and waits until the app holds the session and the sign-in screen has
     * finished after its welcome animation; returns the sign-in screen's controller.
     */
    public static ActivityController<AuthenticationActivity> as(String email, String password) {
        freshProcess();
        ActivityController<AuthenticationActivity> controller = open();
        fill(controller.get(), email, password);
        until(20_000, () -> TallatoSDK.isLoggedIn() && TallatoSDK.SDKUtility.getUserInfo() != null
                && controller.get().isFinishing());
        return controller;
    }

    /**
     * Robolectric keeps static singletons from one test to the next, where a device would start a new
     * process: the passes and the user an earlier test's app held in memory, and its pass, user and
     * photo databases (files of that test's data directory), are let go, as a process start does (else the
     * tickets tabs show that user's passes, and the wait below ends on that user); so are the local
     * broadcast receivers its screens left registered (a sign-out reached them).
     */
    static void freshProcess() {
        PassCacheManager.get().evictAll();
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        ReflectionHelpers.setStaticField(PassCacheDatabaseManager.class, "_mDatabaseManager", null);
        ReflectionHelpers.setStaticField(UserInfoDatabaseManager.class, "_mDatabaseManager", null);
        ReflectionHelpers.setStaticField(UserPhotoDatabaseManager.class, "_mDatabaseManager", null);
        TallatoSDK.SDKUtility.setUserInfo(null);
    }

    /** Opens the sign-in screen as the drawer's sign-in item does (origin menu). */
    public static ActivityController<AuthenticationActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthenticationActivity.class)
                .putExtra("origin", "menu");
        ActivityController<AuthenticationActivity> controller =
                Robolectric.buildActivity(AuthenticationActivity.class, intent).setup();
        idle();
        return controller;
    }

    /** Types the e-mail and password into the sign-in form and clicks sign in. */
    public static void fill(AuthenticationActivity activity, String email, String password) {
        EditText emailView = activity.findViewById(co.tallato.R.id.emailSignInTextInputEditText);
        EditText passwordView = activity.findViewById(co.tallato.R.id.passwordSignInTextInputEditText);
        emailView.requestFocus();
        emailView.setText(email);
        passwordView.requestFocus();
        passwordView.setText(password);
        idle();
        activity.findViewById(co.tallato.R.id.signInButton).performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main looper (moving its clock on 50 ms a round, for the screens' delayed steps) until the
     * condition holds, failing after the given real milliseconds.
     */
    public static void until(long millis, BooleanSupplier condition) {
        Ui.waitFor(millis, 50, "the condition", condition);
    }
}
