package co.tallato.manage;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import co.tallato.fare_capping.FareCappingActivity;
import co.tallato.init_fare_capping.InitFareCappingActivity;
import co.tallato.nywaterway.R;
import co.tallato.sdk.model.menu.MenuItem;
import co.tallato.shared.ActionUtil;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;
import co.tallato.use_tickets.UseTicketsActivity;
import stubserver.FareMedia;

import static co.tallato.manage.CardsUi.*;
import static org.junit.Assert.assertEquals;

/** Job: fare capping: a card's fare caps from its actions, and the account's fare caps screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class, qualifiers = CardsUi.PHONE)
public class FareCappingTest {
    /**
     * The id passed to every FareMedia.tap here, so both tests ride the same ferry.
     */
    private static final String FERRY = "8d2e4a10-7b3c-4f5e-a1d2-3c4b5a6f7e01";

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Before
    public void noCards() {
        dropCards();
    }

    @Test
    public void theCardsFareCapsShowItsRides() {
        JsonObject card = giveCard("Daily", 215, 5000);
        FareMedia.tap(state(), card.get("uuid").getAsString(), FERRY);
        FareMedia.tap(state(), card.get("uuid").getAsString(), FERRY);
        // The rides are tapped before the screen is built, so the first load already includes
        // them.
        InitFareCappingActivity caps = start(InitFareCappingActivity.class, action(openMyCards(), "Fare Capping"));
        // Two ferry rides of three: one $9.00 fare to go, the bar two-thirds full; of twelve a week, a sixth.
        View daily = (View) waitFor(() -> text(caps.findViewById(R.id.container), "Daily cap")).getParent();
        while (daily.findViewById(R.id.statusTextView) == null) daily = (View) daily.getParent();
        assertEquals("$9.00 until you ride free", daily.<TextView>findViewById(R.id.statusTextView).getText().toString());
        // 2 of 3 rides is 66.7 percent, shown rounded as 67; the weekly check below expects 2 of
        // 12, 16.7, as 17.
        assertEquals(67, daily.<ProgressBar>findViewById(R.id.progressBar).getProgress());
        // The title's parent need not hold the bar, hence the climb until a progressBar is found.
        View weekly = (View) waitFor(() -> text(caps.findViewById(R.id.container), "Weekly cap")).getParent();
        while (weekly.findViewById(R.id.progressBar) == null) weekly = (View) weekly.getParent();
        assertEquals(17, weekly.<ProgressBar>findViewById(R.id.progressBar).getProgress());
    }

    @Test
    public void theAccountsFareCapsListEachCard() {
        FareMedia.tap(state(), giveCard("Daily", 215, 5000).get("uuid").getAsString(), FERRY);
        // openMyCards signs in through SignIn.ada and loads "My Cards"; the returned screen is not
        // used.
        openMyCards();
        // No menu of this app's configuration lists the screen; this is the item a menu would have.
        MenuItem item = new Gson().fromJson("{'title': 'Fare Capping', 'action': {'type': 'native', 'screen': 'native_fare_capping'}}", MenuItem.class);
        UseTicketsActivity home = Robolectric.buildActivity(UseTicketsActivity.class).setup().get();
        // ActionUtil turns the item's native screen name into the intent; start then asserts it
        // targets FareCappingActivity.
        Intent intent = ActionUtil.getActivityIntent(home, item, false);
        FareCappingActivity caps = start(FareCappingActivity.class, intent);
        // The daily cap's row is found by its full description text.
        TextView daily = waitFor(() -> text(caps.findViewById(R.id.container), "After 3 paid rides in a day, the rest of the day is free (Daily)"));
        // One ride of three: the in-progress item, with its labels in the app's (pass) wording.
        View row = (View) daily.getParent();
        assertEquals("1 of 3 passes used", row.<TextView>findViewById(R.id.textViewTrips).getText().toString());
        // Compared with the app's own string resource rather than a literal, so the check follows
        // that resource.
        assertEquals(caps.getString(R.string.fare_capping_count_started_label), row.<TextView>findViewById(R.id.labelCountStarted).getText().toString());
        assertEquals("Final pass activation", row.<TextView>findViewById(R.id.labelCountEnds).getText().toString());
    }
}
