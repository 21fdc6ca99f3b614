/*
 * Drives the app's session counting without restarting it. startAgainAfter stores a rating record
 * as JSON in shared preferences, then calls the app's private updateSession by reflection to count
 * one more session on top of that record. The tests then read
 * CustomerMobileApp.Companion.isRatingPopUpRequired. One test opens the tickets home to see the
 * pop-up and follows its negative button to the feedback e-mail.
 */
package co.tallato.helpers;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.GregorianCalendar;

import co.tallato.CustomerMobileApp;
import co.tallato.sdk.Api.ApiUtility;
import co.tallato.sdk.TallatoSDK;
import co.tallato.sdk.model.common.AppRatingAndFeedBack;
import co.tallato.testing.SignIn;
import co.tallato.testing.StandIn;
import co.tallato.testing.Ui;
import co.tallato.use_tickets.UseTicketsActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the rating pop-up on the tickets home after enough sessions, and its feedback e-mail. */
@RunWith(RobolectricTestRunner.class)
public class RatingPopUpTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    /** The app's start counts one more session after these (started that many days ago, no pop-up shown yet). */
    static void startAgainAfter(int sessions, int daysAgo) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Calendar start = new GregorianCalendar();
        // Moves the start back in time: a daysAgo of 31 puts it 31 days before now.
        start.add(Calendar.DAY_OF_YEAR, -daysAgo);
        AppRatingAndFeedBack past = new AppRatingAndFeedBack(ApiUtility.getSFromCalendar(start), "", sessions, 0);
        // commit() writes synchronously, so updateSession below reads this record.
        app.getSharedPreferences("SHARED_PREFS", Context.MODE_PRIVATE).edit().putString("ratingPopUp", TallatoSDK.getGson().toJson(past)).commit();
        // updateSession is private, so it is reached by reflection; renaming it makes
        // getDeclaredMethod throw NoSuchMethodException.
        Method updateSession = CustomerMobileApp.class.getDeclaredMethod("updateSession");
        updateSession.setAccessible(true);
        updateSession.invoke(app);
    }

    @Test
    public void thirdSessionAMonthOnShowsThePopUpAndFeedbackWritesToTheOrganization() throws Exception {
        SignIn.ada();
        // The two stored sessions plus the one updateSession adds make the third session, 31 days
        // on.
        startAgainAfter(2, 31);
        Robolectric.buildActivity(UseTicketsActivity.class).setup();
        Ui.idle();
        MaterialDialog popUp = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Rate NY Waterway", popUp.getTitleView().getText().toString());
        // Once the pop-up has been shown, the flag reads false.
        assertFalse(CustomerMobileApp.Companion.isRatingPopUpRequired());

        popUp.getActionButton(DialogAction.NEGATIVE).performClick();
        // The negative button leads to feedback by e-mail rather than to a rating.
        Intent email = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertArrayEquals(new String[] {"support@app.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("App feedback"));
        // The stored record now counts one pop-up shown.
        assertEquals(1, new RatingAndFeedBackHelper(RuntimeEnvironment.getApplication()).getAppRatingFeedback().getNoOfPopUpShown());
    }

    @Test
    public void tooFewSessionsOrTooSoonShowNoPopUp() throws Exception {
        SignIn.ada();
        // 1 + 1 = 2 sessions, which is too few even a month on.
        startAgainAfter(1, 31);
        assertFalse(CustomerMobileApp.Companion.isRatingPopUpRequired());
        // 5 + 1 = 6 sessions, but only two days after the start, which is too soon.
        startAgainAfter(5, 2);
        assertFalse(CustomerMobileApp.Companion.isRatingPopUpRequired());
    }
}
