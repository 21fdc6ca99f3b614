/*
 * Adds a card from "My Cards" in two ways. Each test starts with one virtual card named First and
 * opens the add screen through the floating button. It keeps that "My Cards" activity and its
 * intent in fields so a result can be fed back. The first test picks Reduced Fare, names the card
 * and creates it. The second switches to the link tab, enters a number and code, links the card
 * and returns the result to "My Cards", whose list then holds two cards.
 */
package co.tallato.manage;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import co.tallato.manage.createOrLinkVirtualCard.CreateOrLinkCardActivity;
import co.tallato.manage.createOrLinkVirtualCard.linkExistingCard.LinkExistingCardFragment;
import co.tallato.nywaterway.R;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;

import static co.tallato.manage.CardsUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Job: add a card from "My Cards": create a virtual card of a fare category, or link a physical card by its number and code. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class, qualifiers = CardsUi.PHONE)
public class CreateOrLinkCardTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Before
    public void oneCard() {
        dropCards();
        // Exactly one card before each test, so after linking the list is expected to hold two.
        giveCard("First", 220, 0);
    }

    /**
     * Set by addCardScreen and read when the link result is delivered back; each test sets them
     * anew.
     */
    private ManageCardsActivity cards;
    private Intent addCard;

    private CreateOrLinkCardActivity addCardScreen() {
        cards = openMyCards();
        click(cards.findViewById(R.id.fab));
        // The floating button starts the add screen; start asserts the intent targets
        // CreateOrLinkCardActivity.
        addCard = shadowOf(cards).getNextStartedActivity();
        return start(CreateOrLinkCardActivity.class, addCard);
    }

    @Test
    public void createsAVirtualCardOfTheChosenCategory() {
        CreateOrLinkCardActivity add = addCardScreen();
        // Ready once the categories have loaded (more than one entry) and one is shown as
        // selected.
        Spinner category = waitFor(() -> {
            Spinner s = add.findViewById(R.id.spinnerCategory);
            return s != null && s.getCount() > 1 && s.getSelectedView() != null ? s : null;
        });
        int reduced = -1;
        // Position of Reduced Fare; if the label were listed twice, the last match would win.
        for (int i = 0; i < category.getCount(); i++) if ("Reduced Fare".equals(category.getItemAtPosition(i))) reduced = i;
        // With no animation and then idle(), the selection listener runs before the nickname is
        // typed.
        category.setSelection(reduced, false);
        idle();
        ((EditText) add.findViewById(R.id.editTextCardNickname)).setText("Weekend");
        click(add.findViewById(R.id.buttonCreateVirtualCard));

        JsonObject made = waitFor(() -> card("Weekend"));
        assertEquals("rider-senior", made.getAsJsonObject("fare_category").get("fare_category_id").getAsString());
        waitFor(() -> shadowOf(add).getResultCode() == Activity.RESULT_OK);
    }

    @Test
    public void linksAPhysicalCardByNumberAndCode() {
        CreateOrLinkCardActivity add = addCardScreen();
        click(text(add.findViewById(R.id.tabs), add.getString(R.string.fare_medium_link_existing_card)));
        Fragment link = waitFor(() -> {
            // The link tab's fragment is taken only once its view exists, since the fields are
            // looked up in it.
            for (Fragment f : add.getSupportFragmentManager().getFragments()) if (f instanceof LinkExistingCardFragment && f.getView() != null) return f;
            return null;
        });
        ((EditText) link.getView().findViewById(R.id.editTextCardNumber)).setText("6014999988887777");
        ((EditText) link.getView().findViewById(R.id.editTextSecurityCode)).setText("1111");
        ((EditText) link.getView().findViewById(R.id.editTextCardNickname)).setText("Old card");
        click(link.getView().findViewById(R.id.buttonLinkExistingCard));

        JsonObject linked = waitFor(() -> card("Old card"));
        assertEquals("fm-physical-2", linked.get("uuid").getAsString());
        click(waitFor(() -> link.getView().findViewById(R.id.buttonMyTickets).isShown() ? link.getView().findViewById(R.id.buttonMyTickets) : null));
        // By the time My Tickets is tapped the screen has set its result, which must carry
        // isPhysicalCardLinked true.
        Intent result = shadowOf(add).getResultIntent();
        assertNotNull(result);
        assertEquals(true, result.getBooleanExtra("isPhysicalCardLinked", false));
        // Back on "My Cards", the list is loaded again with the linked card.
        shadowOf(cards).receiveResult(addCard, shadowOf(add).getResultCode(), result);
        // Two rows: the virtual card First from the setup and the newly linked card.
        waitFor(() -> cards.<RecyclerView>findViewById(R.id.recyclerView).getAdapter().getItemCount() == 2);
    }
}
