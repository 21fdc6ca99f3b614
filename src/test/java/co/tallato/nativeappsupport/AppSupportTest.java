/*
 * Fills in the app support form opened from the More menu and sends it to the server. The form is
 * a RecyclerView whose fields are found by their hint: field scrolls position by position and find
 * searches each bound row's view tree. The first test checks that the request is stored, a check
 * mark shows and the screen finishes. The second sends a malformed address, which the server
 * refuses with a dialog while the form stays open.
 */
package co.tallato.nativeappsupport;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import co.tallato.nywaterway.R;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;
import co.tallato.testing.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the app support form from the More menu: sent to the server, check mark, the screen closes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class)
public class AppSupportTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    /** Types into the form's field labelled with this text (required ones show a "*"), as a user does. */
    private static void type(RecyclerView form, String label, String text) {
        // Fails the test with an AssertionError if no row carries this label.
        EditText field = field(form, label);
        field.requestFocus();
        field.setText(text);
    }

    private static EditText field(RecyclerView form, String label) {
        // Rows off screen are not bound, so each position is scrolled to and idled before its
        // views are searched.
        for (int i = 0; i < form.getAdapter().getItemCount(); i++) {
            form.scrollToPosition(i);
            Ui.idle();
            EditText e = find(form, label);
            if (e != null) return e;
        }
        // Reached only when no position, from first to last, holds a matching field.
        throw new AssertionError("no field " + label);
    }

    private static EditText find(View v, String label) {
        // A hint matches either exactly or with "*" appended, so the label "Email" also finds a
        // required field hinted "Email*".
        if (v instanceof TextInputLayout && (label.contentEquals(((TextInputLayout) v).getHint()) || (label + "*").contentEquals(((TextInputLayout) v).getHint()))) return ((TextInputLayout) v).getEditText();
        // Depth-first search that returns the first match found among the children.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = find(((ViewGroup) v).getChildAt(i), label);
                if (e != null) return e;
            }
        }
        return null;
    }

    @Test
    public void sendAMessageToSupport() {
        Activity more = Ui.drawer(Ui.home(), "More");
        Activity support = Ui.menu(more, "App Support");
        RecyclerView form = support.findViewById(R.id.appSupportList);
        // The form is ready once the adapter is set and holds four rows.
        Ui.waitFor("the form", () -> form.getAdapter() != null && form.getAdapter().getItemCount() == 4);
        // Runs the main looper's tasks due within two seconds before typing begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        type(form, "Email", "rider@example.com");
        type(form, "Subject", "Lost ticket");
        type(form, "How can we help?", "My ticket is gone after I changed phones.");
        Ui.idle();
        // The count before sending gives the index the new request will take.
        int before = StandIn.server().state.supportRequests.size();
        Ui.row(form, "Send").findViewById(R.id.formlyButton).performClick();

        // The request reaches the server asynchronously, so the test waits for the list to grow.
        Ui.waitFor("the request on the server", () -> StandIn.server().state.supportRequests.size() > before);
        JsonObject sent = StandIn.server().state.supportRequests.get(before);
        assertEquals("rider@example.com", sent.get("email").getAsString());
        assertEquals("Lost ticket", sent.get("subject").getAsString());
        assertEquals("My ticket is gone after I changed phones.", sent.get("message").getAsString());
        Ui.waitFor("the check mark", () -> support.findViewById(R.id.checkMarkAppSupport).getVisibility() == View.VISIBLE);
        // Advancing the looper three seconds after the check mark lets the screen close itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(support.isFinishing());
    }

    @Test
    public void aWrongEmailAddressIsRefused() {
        Activity support = Ui.menu(Ui.drawer(Ui.home(), "More"), "App Support");
        RecyclerView form = support.findViewById(R.id.appSupportList);
        Ui.waitFor("the form", () -> form.getAdapter() != null && form.getAdapter().getItemCount() == 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        type(form, "Email", "rider.example.com");
        type(form, "Subject", "Lost ticket");
        type(form, "How can we help?", "My ticket is gone.");
        Ui.idle();
        int before = StandIn.server().state.supportRequests.size();
        Ui.row(form, "Send").findViewById(R.id.formlyButton).performClick();

        // The server refuses it; its message shows and the form stays.
        Ui.waitFor("the server's message", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Ui.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "The e-mail address is not valid") != null);
        // The refused message adds nothing to the server's list of requests.
        assertEquals(before, StandIn.server().state.supportRequests.size());
        // The form stays open after the refusal.
        assertTrue(!support.isFinishing());
    }
}
