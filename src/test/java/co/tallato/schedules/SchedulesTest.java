package co.tallato.schedules;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.TimeZone;

import co.tallato.CustomerMobileApp;
import co.tallato.buy_tickets.BuyTicketsActivity;
import co.tallato.gtfs.GtfsUpdater_new;
import co.tallato.gtfs.Stop;
import co.tallato.nywaterway.R;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;
import co.tallato.testing.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the timetable from the downloaded GTFS feed: origin, destination, date, trips in the stops' time zone, swap, Buy opens the store for that way. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class)
public class SchedulesTest {
    private static final TimeZone DEVICE_ZONE = TimeZone.getDefault();

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    /**
     * The app downloads the feed at start through the GtfsUpdater_new singleton, which keeps the
     * context it was first made with. Robolectric makes a new application (with its own files) per
     * test while statics stay, so the start's download may have gone to an earlier test's files:
     * the updater is made anew for this application and the start's download runs again.
     */
    @Before
    public void feedForThisApplication() {
        ReflectionHelpers.setStaticField(GtfsUpdater_new.class, "instance", null);
        ((CustomerMobileApp) RuntimeEnvironment.getApplication()).downloadGTFS();
    }

    @After
    public void deviceZone() {
        TimeZone.setDefault(DEVICE_ZONE);
    }

    private static int position(Spinner spinner, String stopName) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (stopName.equals(((Stop) spinner.getAdapter().getItem(i)).stopName)) return i;
        }
        throw new AssertionError("no stop " + stopName);
    }

    /** Opens the timetable from the drawer and picks the next such day in the date picker. */
    private static Activity timetableOn(int dayOfWeek) {
        Activity schedules = Ui.drawer(Ui.home(), "Schedules");
        Spinner origin = schedules.findViewById(R.id.spinnerOrigin);
        Ui.waitFor("the feed's stops", () -> origin.getAdapter() != null && origin.getAdapter().getCount() == 3);
        Calendar day = Calendar.getInstance();
        do day.add(Calendar.DAY_OF_MONTH, 1); while (day.get(Calendar.DAY_OF_WEEK) != dayOfWeek);
        schedules.findViewById(R.id.buttonSchedulesDate).performClick();
        Ui.idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle();
        return schedules;
    }

    /** Picks the origin and the (only) destination it leads to. */
    private static void hobokenToMidtown(Activity schedules) {
        Spinner origin = schedules.findViewById(R.id.spinnerOrigin);
        Spinner destination = schedules.findViewById(R.id.spinnerDestination);
        origin.setSelection(position(origin, "Hoboken / 14th St"));
        Ui.waitFor("destinations from Hoboken", () -> destination.isEnabled() && destination.getAdapter().getCount() == 1
                && destination.getAdapter().getItem(0) instanceof Stop);
        destination.setSelection(0);
    }

    @Test
    public void pickStopsAndDateSeeTripsSwapAndBuy() {
        // The phone is in Berlin; the ferry's times stay in New York's time.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        Activity schedules = timetableOn(Calendar.MONDAY);
        Spinner origin = schedules.findViewById(R.id.spinnerOrigin);
        Spinner destination = schedules.findViewById(R.id.spinnerDestination);
        RecyclerView trips = schedules.findViewById(R.id.recyclerView);

        hobokenToMidtown(schedules);
        Ui.waitFor("two trips", () -> trips.getAdapter() != null && trips.getAdapter().getItemCount() == 2);
        assertNotNull(Ui.row(trips, "7:00 AM"));
        assertNotNull(Ui.withText(Ui.row(trips, "7:30 AM"), "7:42 AM"));
        assertNotNull(Ui.withText(Ui.row(trips, "hob-0700"), "12 minutes"));

        schedules.findViewById(R.id.imageViewSwap).performClick();
        Ui.waitFor("the way back", () -> trips.getAdapter() != null && trips.getAdapter().getItemCount() == 1
                && Ui.withText(trips, "6:00 PM") != null);
        assertEquals("Midtown / W 39th St", ((Stop) origin.getSelectedItem()).stopName);
        assertEquals("Hoboken / 14th St", ((Stop) destination.getSelectedItem()).stopName);

        schedules.findViewById(R.id.buttonBuy).performClick();
        Intent store = shadowOf(schedules).getNextStartedActivity();
        assertEquals(BuyTicketsActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("W39", store.getStringExtra("gtfs_origin_stop_id"));
        assertEquals("HOB", store.getStringExtra("gtfs_destination_stop_id"));
        Activity buy = Ui.follow(store);
        Ui.waitFor("the store's ticket for that way", () -> Ui.withText(buy.getWindow().getDecorView(), "Midtown to Hoboken One-Way") != null);
        assertTrue(StandIn.server().unknownRequests().isEmpty());
    }

    @Test
    public void onASaturdayOnlyTheWeekendTripsRun() {
        Activity schedules = timetableOn(Calendar.SATURDAY);
        RecyclerView trips = schedules.findViewById(R.id.recyclerView);
        hobokenToMidtown(schedules);
        Ui.waitFor("the weekend trip", () -> trips.getAdapter() != null && trips.getAdapter().getItemCount() == 1);
        assertNotNull(Ui.withText(Ui.row(trips, "hob-we-1000"), "10:00 AM"));
    }
}
