package co.tallato.use_tickets;

import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import co.tallato.nywaterway.R;
import co.tallato.sdk.V3_Activity;
import co.tallato.testing.PhotoValidationConf;
import co.tallato.testing.Riders;
import co.tallato.testing.SignIn;
import co.tallato.testing.StandIn;
import co.tallato.testing.Ui;
import stubserver.Passes;

import static org.junit.Assert.assertEquals;

/**
 * Job: the ticket display (V3_Activity / NativeV3Fragment, opened by TallatoSDK.SDKUtility.displayTickets)
 * shows an activated pass: animated body, footer and the pass's barcode, no photo button (the pass asks for none),
 * and its data screen, opened and dismissed; under photo validation, the rider's photo behind a Photo button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class ActiveTicketsTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Test
    public void activatedPassIsShownOnTheTicketDisplay() {
        String rider = Riders.signedIn("active");
        String pass = Passes.give(StandIn.server(), rider, "p-hob-mid-adult-1", 1).get(0);
        UseTicketsActivity home = Tickets.home();
        Tickets.tapPass(Tickets.rows(Tickets.tab(home, 1).getView(), R.id.available_tickets_recycler_view, 1), 0);
        V3_Activity display = Tickets.activate(home);
        Ui.waitFor("the use on the server", () -> ActivateTicketsTest.uses(pass) == 1);

        View ticket = display.getSupportFragmentManager().findFragmentByTag("NativeV3Fragment").getView();
        ImageView barcode = ticket.findViewById(co.tallato.sdk.R.id.imageButtonQrCode);
        Ui.waitFor("the pass's barcode", () -> barcode.getDrawable() != null);
        assertEquals(View.VISIBLE, ticket.findViewById(co.tallato.sdk.R.id.bodySurfaceView).getVisibility());
        assertEquals(View.VISIBLE, ticket.findViewById(co.tallato.sdk.R.id.footerSurfaceView).getVisibility());
        assertEquals(View.GONE, ticket.findViewById(co.tallato.sdk.R.id.imageButtonPhoto).getVisibility());

        ticket.findViewById(co.tallato.sdk.R.id.imageButtonShowData).performClick();
        Ui.idle();
        assertEquals(View.VISIBLE, ticket.findViewById(co.tallato.sdk.R.id.dataScreenContent).getVisibility());
        ticket.findViewById(co.tallato.sdk.R.id.buttonCloseDataScreen).performClick();
        Ui.idle();
        assertEquals(View.GONE, ticket.findViewById(co.tallato.sdk.R.id.dataScreenContent).getVisibility());
        assertEquals(View.VISIBLE, ticket.findViewById(co.tallato.sdk.R.id.relativeLayoutContent).getVisibility());
    }

    @Test
    @Config(shadows = PhotoValidationConf.class)
    public void underPhotoValidationTheDisplayShowsTheRidersAcceptedPhoto() {
        String rider = Riders.add("photo");
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        JsonObject photo = new JsonObject();
        photo.addProperty("uuid", "photo-" + rider);
        photo.addProperty("data", Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP));
        photo.addProperty("status", "ACCEPTED");
        StandIn.server().state.owned(StandIn.server().state.users.get(rider), "photo").put("photo", photo);
        SignIn.as(rider, SignIn.PASSWORD);

        View ticket = activatedTicket(rider);
        View button = ticket.findViewById(co.tallato.sdk.R.id.imageButtonPhoto);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        Ui.idle();
        TextView status = ticket.findViewById(co.tallato.sdk.R.id.textViewPhotoStatus);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals("ACCEPTED", status.getText().toString());
    }

    @Test
    @Config(shadows = PhotoValidationConf.class)
    public void underPhotoValidationARiderWithoutPhotoHasNoPhotoButton() {
        View ticket = activatedTicket(Riders.signedIn("nophoto"));
        assertEquals(View.GONE, ticket.findViewById(co.tallato.sdk.R.id.imageButtonPhoto).getVisibility());
    }

    /** Activates a pass given to the rider from the tickets home; returns the ticket display's view. */
    private static View activatedTicket(String rider) {
        String pass = Passes.give(StandIn.server(), rider, "p-hob-mid-adult-1", 1).get(0);
        UseTicketsActivity home = Tickets.home();
        Tickets.tapPass(Tickets.rows(Tickets.tab(home, 1).getView(), R.id.available_tickets_recycler_view, 1), 0);
        V3_Activity display = Tickets.activate(home);
        Ui.waitFor("the use on the server", () -> ActivateTicketsTest.uses(pass) == 1);
        return display.getSupportFragmentManager().findFragmentByTag("NativeV3Fragment").getView();
    }
}
