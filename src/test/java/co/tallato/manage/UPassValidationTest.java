/*
 * Validates a U-Pass for a seeded card through the card's "Validate U-Pass" action. enterCode
 * opens a fresh validation screen, picks an institution by its shown name, types a registration
 * code and submits. One test gets an account id written onto the card. The other test gets a field
 * error for a bad code and a not-eligible message for an institution outside the account's e-mail
 * domain, with the card left without an account id in both cases.
 */
package co.tallato.manage;

import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import co.tallato.manage.upass.UPassValidationActivity;
import co.tallato.nywaterway.R;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;

import static co.tallato.manage.CardsUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Job: validate a U-Pass for a card: pick the institution, enter its registration code, get the pass on the card. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class, qualifiers = CardsUi.PHONE)
public class UPassValidationTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Before
    public void noCards() {
        dropCards();
    }

    /**
     * Each call reopens the card list and starts a new validation activity, so calls within one
     * test do not share a screen; the activity is returned for the caller's checks.
     */
    private UPassValidationActivity enterCode(String institution, String code) {
        UPassValidationActivity upass = start(UPassValidationActivity.class, action(openMyCards(), "Validate U-Pass"));
        click(waitFor(() -> text(upass.findViewById(R.id.recyclerView), institution)));
        upass.<EditText>findViewById(R.id.editTextRegistrationCode).setText(code);
        click(upass.findViewById(R.id.buttonSubmit));
        return upass;
    }

    @Test
    public void aValidCodePutsThePassOnTheCard() {
        JsonObject card = giveCard("Student", 215, 0);
        UPassValidationActivity upass = enterCode("Stevens Institute of Technology", "STEVENS-2024-0002");
        waitFor(() -> card.has("institution_account_id"));
        // The registration code maps to this account id, which the server writes onto the card
        // object.
        assertEquals("stevens-student-0002", card.get("institution_account_id").getAsString());
        assertNotNull(waitFor(() -> text(upass.findViewById(R.id.container), upass.getString(R.string.upass_validation_success_title))));
    }

    @Test
    public void aWrongCodeOrAnAccountOutsideTheInstitutionIsRefused() {
        JsonObject card = giveCard("Student", 215, 0);
        UPassValidationActivity upass = enterCode("Stevens Institute of Technology", "NOT-A-CODE");
        // String.valueOf turns a missing error into "null", so the wait keeps polling until the
        // invalid-code message is set on the layout.
        waitFor(() -> upass.getString(R.string.upass_invalid_code_message).equals(String.valueOf(
                ((com.google.android.material.textfield.TextInputLayout) upass.findViewById(R.id.registrationCodeLayout)).getError())));
        // A refused code must leave the card without institution_account_id.
        assertEquals(false, card.has("institution_account_id"));

        // A valid code of an institution whose e-mail domain is not the account's.
        UPassValidationActivity other = enterCode("Hudson County Community College", "HCCC-0001");
        // The valid code still fails here, shown as the not-eligible text in the screen's
        // container.
        assertNotNull(waitFor(() -> text(other.findViewById(R.id.container), other.getString(R.string.upass_validation_not_eligible_message))));
        assertEquals(false, card.has("institution_account_id"));
    }
}
