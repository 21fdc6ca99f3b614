package co.tallato.testing;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import co.tallato.nywaterway.R;

import static org.junit.Assert.assertNotNull;

/** The rows of the app's conf-driven menus (drawer, More / Maps, Settings): what they show and a tap on one. */
public final class MenuRows {
    private MenuRows() {
    }

    /** Opens the screen's navigation drawer, as the hamburger does. */
    public static RecyclerView openDrawer(Activity screen) {
        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        Ui.idle();
        return screen.findViewById(R.id.navigation_recycler_view);
    }

    /** The shown texts of the TextViews with this id under root, top to bottom. */
    public static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        if (v.getId() == id && v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /** The menu row (a RecyclerView item) under root that shows this text. */
    public static View row(View root, String text) {
        View v = Ui.withText(root, text);
        assertNotNull("no row shows " + text, v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Taps the row of the screen that shows this text. */
    public static void tap(Activity screen, String text) {
        row(screen.getWindow().getDecorView(), text).performClick();
        Ui.idle();
    }

    /** The titles of the conf's navigation items (navigation_en.json), in order. */
    public static List<String> confTitles() {
        List<String> titles = new ArrayList<>();
        try (InputStreamReader in = new InputStreamReader(RuntimeEnvironment.getApplication().getAssets().open("navigation_en.json"))) {
            for (JsonElement item : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("navigation_items")) {
                titles.add(item.getAsJsonObject().get("title").getAsString());
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return titles;
    }
}
