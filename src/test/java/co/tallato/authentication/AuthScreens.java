package co.tallato.authentication;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputLayout;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Small steps the account tests share: drawer rows, the next screen, the shown dialog. */
final class AuthScreens {
    private AuthScreens() {
    }

    /** Clicks the drawer row with this title. */
    static void clickDrawerRow(Activity activity, String title) {
        RecyclerView list = activity.findViewById(co.tallato.nywaterway.R.id.navigation_recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row.findViewById(co.tallato.nywaterway.R.id.navigationItemText);
            if (title.contentEquals(text.getText())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no drawer row " + title);
    }

    /** Clicks the view showing this text (or its first clickable parent), laying out lists so their rows exist. */
    static void clickText(Activity activity, String text) {
        View found = shown(activity, text);
        if (found == null) throw new AssertionError("nothing shows " + text);
        while (!found.isClickable() && found.getParent() instanceof View) found = (View) found.getParent();
        found.performClick();
    }

    /** The view showing this text, or null. */
    static View shown(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        return find(root, text);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Types into the formly field with this key, as the user does. */
    static void type(RecyclerView form, String key, String text) {
        EditText edit = first(holder(form, key).itemView, EditText.class);
        edit.requestFocus();
        edit.setText(text);
    }

    /** Clicks the formly button (or check box) with this key. */
    static void clickFormly(RecyclerView form, String key) {
        View item = holder(form, key).itemView;
        View button = first(item, CompoundButton.class);
        if (button == null) button = first(item, Button.class);
        button.performClick();
    }

    /** The error shown under the formly field with this key, or null. */
    static CharSequence formlyError(RecyclerView form, String key) {
        TextInputLayout layout = first(holder(form, key).itemView, TextInputLayout.class);
        return layout.getError();
    }

    private static RecyclerView.ViewHolder holder(RecyclerView form, String key) {
        form.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        form.layout(0, 0, 1080, 6000);
        RecyclerView.ViewHolder holder = form.findViewHolderForItemId(key.hashCode());
        if (holder == null) throw new AssertionError("no formly row " + key);
        return holder;
    }

    private static <V extends View> V first(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V v = first(((ViewGroup) view).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Builds the activity the given one started last, with the intent it was started with. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> expected) {
        return next(shadowOf(from).getNextStartedActivity(), expected);
    }

    /** Builds the activity the intent names (it must be the expected one). */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> next(Intent intent, Class<T> expected) {
        assertNotNull("no activity started", intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", not " + expected.getName());
        }
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /** The material dialog shown last. */
    static MaterialDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        return (MaterialDialog) dialog;
    }

    static String dialogText(MaterialDialog dialog) {
        return String.valueOf(dialog.getContentView().getText());
    }

    static void press(MaterialDialog dialog, DialogAction action) {
        dialog.getActionButton(action).performClick();
    }
}
