package co.tallato.userphoto;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import co.tallato.nywaterway.R;
import co.tallato.testing.FileImageShadow;
import co.tallato.testing.Screens;
import co.tallato.testing.SignIn;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the account photo (settings "Account Photo"): its status, the standards, picking and uploading one. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TaskStackShadow.class, FileImageShadow.class}, qualifiers = Screens.PHONE)
public class AccountPhotoTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    /** The shown fragment's view (the screens replace each other in R.id.fragment). */
    private static View shown(Activity screen) {
        // The fragment in R.id.fragment changes with each step, so this is read again on every
        // call; a view held from an earlier step would be stale.
        return ((AppCompatActivity) screen).getSupportFragmentManager().findFragmentById(R.id.fragment).getView();
    }

    private static String status(Activity screen) {
        return ((TextView) shown(screen).findViewById(R.id.textViewStatus)).getText().toString();
    }

    // Writes a 40 by 40 blue JPEG to the app's cache dir and returns its file URI, which stands
    // for a gallery pick.
    private static Uri pictureInGallery() throws Exception {
        File file = File.createTempFile("gallery", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void pickedPhotoIsUploadedAndAwaitsReview() throws Exception {
        String email = Screens.newUser("photo");
        SignIn.as(email, SignIn.PASSWORD);
        Activity screen = Screens.setting("Account Photo");
        // The status must first read the missing-photo text, which proves the new user has no
        // photo yet.
        Screens.until(() -> screen.getString(R.string.account_photo_missing_text).equals(status(screen)));

        shown(screen).findViewById(R.id.buttonUploadPhoto).performClick();
        SignIn.idle();
        assertEquals(screen.getString(R.string.account_photo_required),
                ((TextView) shown(screen).findViewById(R.id.textViewTitle)).getText().toString());
        // The standards page reuses the buttonUploadPhoto id for its continue button, so the same
        // lookup clicks a different button here.
        shown(screen).findViewById(R.id.buttonUploadPhoto).performClick(); // the standards' continue
        SignIn.idle();
        // Granting the storage permission first lets the gallery choice go straight to the chooser
        // intent, with no permission prompt started in between.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shown(screen).findViewById(R.id.buttonSelectPhoto).performClick();
        shown(screen).findViewById(R.id.textViewSelectPhotoFromGallery).performClick();
        SignIn.idle();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Delivers the picked file as the chooser's result, as if the user had picked it in the
        // gallery.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(pictureInGallery()));
        Screens.until(() -> shown(screen).findViewById(R.id.buttonUploadPhoto).isShown());

        shown(screen).findViewById(R.id.buttonUploadPhoto).performClick();

        JsonObject user = StandIn.server().state.users.get(email);
        // The upload is confirmed on the server side: the user's owned "photo" map gains a "photo"
        // entry.
        Screens.until(() -> StandIn.server().state.owned(user, "photo").containsKey("photo"));
        // The status view can be briefly missing while screens swap, so the null check keeps the
        // wait from throwing.
        Screens.until(() -> shown(screen).findViewById(R.id.textViewStatus) != null
                && screen.getString(R.string.pending).equals(status(screen)));
        assertEquals(View.GONE, shown(screen).findViewById(R.id.buttonUploadPhoto).getVisibility());
    }

    @Test
    public void rejectedPhotoOffersTheUploadAgain() {
        String email = Screens.newUser("photo");
        JsonObject user = StandIn.server().state.users.get(email);
        JsonObject photo = new JsonObject();
        photo.addProperty("uuid", "photo-" + email);
        photo.addProperty("status", "REJECTED");
        // Seeding the photo before sign-in means the screen loads the REJECTED status on its first
        // fetch.
        StandIn.server().state.owned(user, "photo").put("photo", photo);
        SignIn.as(email, SignIn.PASSWORD);

        Activity screen = Screens.setting("Account Photo");

        Screens.until(() -> screen.getString(R.string.rejected).equals(status(screen)));
        assertTrue(shown(screen).findViewById(R.id.buttonUploadPhoto).isShown());
    }
}
