/*
 * Tests the security question screen in its three uses: the settings item that saves to the
 * server, sign-up mode that returns the answers as an activity result, and the blocking screen the
 * tickets home starts. The helpers row, pick and answer act on the screen's RecyclerView rows and
 * idle the looper after each step. fillAndSubmit chains them for two questions in a fixed order.
 * BlockingConf changes the bundled organization conf for the one test that needs access blocked.
 */
package co.tallato.securityquestion;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import co.tallato.nywaterway.R;
import co.tallato.sdk.TallatoSDK;
import co.tallato.sdk.model.securityquestions.SecurityQuestionInfo;
import co.tallato.testing.SecurityQuestionsConf;
import co.tallato.testing.Screens;
import co.tallato.testing.SignIn;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;
import co.tallato.use_tickets.UseTicketsActivity;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: security questions (settings item, sign-up, and the block-access screen the tickets home starts), SecurityQuestionActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class, qualifiers = Screens.PHONE)
public class SecurityQuestionTest {

    /**
     * Started once for the class. The tests then read users and sessions from its state.
     */
    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    /**
     * Idles first so pending layout is done; getChildAt counts the rows laid out, not adapter
     * positions.
     */
    private static View row(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        SignIn.idle();
        return list.getChildAt(position);
    }

    /** Picks the question shown at this place of the row's list (after "Select"), as a user does with a tap. */
    private static void pick(Activity screen, int position, String question) {
        // The touch-down comes first, as from a real tap, and only then is the matching item
        // selected.
        Spinner spinner = row(screen, position).findViewById(R.id.spinner);
        long now = SystemClock.uptimeMillis();
        spinner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        for (int i = 0; i < spinner.getCount(); i++) {
            // Matches the items by string equality. If no item matches, the selection stays as it
            // was.
            if (question.equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
        }
        SignIn.idle();
    }

    private static void answer(Activity screen, int position, String text) {
        EditText field = row(screen, position).findViewById(R.id.editText);
        // Takes focus before setting the text, like a user tapping into the field before typing.
        field.requestFocus();
        field.setText(text);
        SignIn.idle();
    }

    /** Waits for the two question rows, picks two questions and answers them, and submits. */
    private static void fillAndSubmit(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Both rows must exist before picking, or row() would return null.
        Screens.until(() -> list.getAdapter() != null && list.getChildCount() == 2);
        // The two rows get different questions. The server stores them in row order.
        pick(screen, 0, "In what city were you born?");
        pick(screen, 1, "What was the make of your first car?");
        answer(screen, 0, "Hoboken");
        answer(screen, 1, "Ford");
        screen.findViewById(R.id.submitButton).performClick();
        SignIn.idle();
    }

    @Test
    public void settingsItemSavesTheChosenQuestionsAndAnswers() {
        String email = Screens.newUser("secure");
        SignIn.as(email, SignIn.PASSWORD);
        Activity screen = Screens.setting("Security Questions");
        assertEquals(SecurityQuestionActivity.class, screen.getClass());

        fillAndSubmit(screen);

        JsonObject user = StandIn.server().state.users.get(email);
        // The user record is the server's live object, so this polls until the save request has
        // added the key.
        Screens.until(() -> user.has("_security_questions"));
        JsonArray saved = user.getAsJsonArray("_security_questions");
        // The questions picked for rows 0 and 1 are saved with ids 2 and 3, each with its answer.
        assertEquals(2, saved.get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals("Hoboken", saved.get(0).getAsJsonObject().get("answer").getAsString());
        assertEquals(3, saved.get(1).getAsJsonObject().get("id").getAsInt());
        Screens.until(screen::isFinishing);
    }

    @Test
    public void signUpScreenHandsTheAnswersBack() {
        // As the sign-up form starts it when the organization asks for questions (the bundled conf does not).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecurityQuestionActivity.class)
                .putExtra(SecurityQuestionActivity.SECURITY_QUESTIONS_SIGN_UP, true).putExtra("title", "Sign up");
        Activity screen = Robolectric.buildActivity(SecurityQuestionActivity.class, intent).setup().get();

        fillAndSubmit(screen);

        Screens.until(screen::isFinishing);
        // In sign-up mode the answers come back in the result intent, in row order, so the sign-up
        // form can send them.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        ArrayList<SecurityQuestionInfo> answers = shadowOf(screen).getResultIntent().getParcelableArrayListExtra("SECURITY_QUESTIONS_DATA");
        assertEquals(2, answers.size());
        assertEquals("Ford", answers.get(1).getAnswer());
    }

    /** An organization that blocks the app for a signed-in user without security questions. */
    @Implements(value = AssetManager.class, isInAndroidSdk = false)
    public static class BlockingConf extends SecurityQuestionsConf {
        @Override
        protected void edit(JsonObject conf) {
            // Keeps the parent's edits, then sets block_app_access inside
            // configuration.security_question.
            super.edit(conf);
            conf.getAsJsonObject("configuration").getAsJsonObject("security_question").addProperty("block_app_access", true);
        }
    }

    @Test
    @Config(shadows = BlockingConf.class)
    public void ticketsHomeBlocksAUserWithoutQuestionsWhoMaySignOut() {
        String email = Screens.newUser("blocked");
        SignIn.as(email, SignIn.PASSWORD);
        Activity home = Robolectric.buildActivity(UseTicketsActivity.class).setup().get();
        // A one-element array lets the lambda store the intent it found.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so polling skips the other starts
        // until one targets SecurityQuestionActivity.
        Screens.until(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null
                && new ComponentName(home, SecurityQuestionActivity.class).equals(started[0].getComponent()));
        // The home only records the start; the blocking screen is built from that recorded intent.
        Activity screen = Robolectric.buildActivity(SecurityQuestionActivity.class, started[0]).setup().get();
        Screens.until(() -> screen.findViewById(R.id.signOutButton).isShown());

        // On the blocking screen, back asks about leaving the app instead of closing the screen.
        screen.onBackPressed();
        SignIn.idle();
        assertTrue(Screens.dialogShows(screen.getString(R.string.exit_app_message)));
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.signOutButton).performClick();
        SignIn.idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The uuid is read before the wait so sessions can be matched to this user.
        String uuid = StandIn.server().state.users.get(email).get("uuid").getAsString();
        State state = StandIn.server().state;
        // Passes once the SDK is signed out, the screen is finishing, and the server holds no open
        // session for this user.
        Screens.until(() -> !TallatoSDK.isLoggedIn() && screen.isFinishing() && state.sessions.values().stream()
                .noneMatch(session -> uuid.equals(session.get("user_uuid").getAsString()) && !session.get("ended").getAsBoolean()));
        // After signing out, the screen returns to the tickets home.
        assertEquals(UseTicketsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
