/*
 * Tests sign-up with the SecurityQuestionsConf shadow in place, where pressing sign-up starts
 * SecurityQuestionActivity before the account is made. pickAndAnswer chooses a question in one
 * row's spinner and types its answer. The activity's result is then passed back to sign-in, and
 * the two-step verification offer is declined. The final checks read the new account's
 * "_security_questions" array on the server, which shows the picks went out with the account.
 */
package co.tallato.authentication;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import co.tallato.authentication.mfa.MultiFactorAuthenticationActivity;
import co.tallato.nywaterway.R;
import co.tallato.securityquestion.SecurityQuestionActivity;
import co.tallato.testing.Screens;
import co.tallato.testing.SecurityQuestionsConf;
import co.tallato.testing.SignIn;
import co.tallato.testing.StandIn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job: sign up for an organization whose conf asks for security questions: they are chosen, answered and sent with the account. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SecurityQuestionsConf.class, qualifiers = Screens.PHONE)
public class SignUpWithQuestionsTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    /**
     * Works on one list row at a time, found by adapter position. That row must already be bound,
     * or findViewHolderForAdapterPosition returns null.
     */
    private static void pickAndAnswer(Activity screen, int row, String question, String answer) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        android.view.View item = list.findViewHolderForAdapterPosition(row).itemView;
        Spinner spinner = item.findViewById(R.id.spinner);
        long now = SystemClock.uptimeMillis();
        // Sends a touch-down to the spinner first, as a user's tap would, before the selection is
        // set in code.
        spinner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Selects every item whose text equals the question, so the last match wins. If nothing
        // matches, the selection is left alone.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (question.equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
        }
        SignIn.idle();
        // The pick rebinds every row into a new view.
        EditText field = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.editText);
        field.requestFocus();
        field.setText(answer);
        SignIn.idle();
    }

    @Test
    public void theAnsweredQuestionsAreSentWithTheNewAccount() {
        ActivityController<AuthenticationActivity> signIn = SignIn.open();
        RecyclerView form = SignUpTest.signUpForm(signIn);
        SignUpTest.fill(form, "ada.byron@example.com", "analytical-engine");
        AuthScreens.clickFormly(form, "sign_up");

        Intent asked = shadowOf(signIn.get()).getNextStartedActivityForResult().intent;
        Activity questions = AuthScreens.next(asked, SecurityQuestionActivity.class).get();
        RecyclerView list = questions.findViewById(R.id.recyclerView);
        // Waits until the list has an adapter and both question rows are laid out, so row
        // positions 0 and 1 can be found.
        SignIn.until(20_000, () -> list.getAdapter() != null && list.getChildCount() == 2);
        pickAndAnswer(questions, 0, "What was the name of your first pet?", "Puck");
        pickAndAnswer(questions, 1, "What is your favourite ferry terminal?", "Hoboken");
        questions.findViewById(R.id.submitButton).performClick();
        SignIn.until(20_000, questions::isFinishing);
        // Returns the answered questions to sign-in, which goes on to create the account.
        shadowOf(signIn.get()).receiveResult(asked, shadowOf(questions).getResultCode(), shadowOf(questions).getResultIntent());

        // Signed up and in, the new user declines the two-step verification offer.
        SignIn.until(20_000, () -> shadowOf(signIn.get()).peekNextStartedActivityForResult() != null);
        Intent offer = shadowOf(signIn.get()).getNextStartedActivityForResult().intent;
        ActivityController<MultiFactorAuthenticationActivity> mfa = AuthScreens.next(offer, MultiFactorAuthenticationActivity.class);
        SignIn.until(20_000, () -> AuthScreens.shown(mfa.get(), "Not now") != null);
        AuthScreens.clickText(mfa.get(), "Not now");
        SignIn.until(5_000, () -> mfa.get().isFinishing());
        shadowOf(signIn.get()).receiveResult(offer, shadowOf(mfa.get()).getResultCode(), shadowOf(mfa.get()).getResultIntent());
        SignIn.until(20_000, () -> signIn.get().isFinishing());

        // Exactly two questions are stored. The first carries id 1, and the second keeps its typed
        // answer.
        JsonArray saved = SignUpTest.user("ada.byron@example.com").getAsJsonArray("_security_questions");
        assertEquals(2, saved.size());
        assertEquals(1, saved.get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals("Hoboken", saved.get(1).getAsJsonObject().get("answer").getAsString());
    }
}
