package co.tallato.testing;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Robolectric's legacy graphics has no ImageDecoder for file descriptors, which ImageView.setImageURI uses
 * from Android P on: this decodes file URIs with BitmapFactory, as ImageView did before P; other URIs go
 * the framework's way. Use with {@code @Config(shadows = FileImageShadow.class)}.
 */
@Implements(ImageView.class)
public class FileImageShadow extends ShadowView {
    @RealObject
    private ImageView image;

    @Implementation
    protected void setImageURI(Uri uri) {
        if (uri != null && "file".equals(uri.getScheme())) {
            image.setImageBitmap(BitmapFactory.decodeFile(uri.getPath()));
        } else {
            Shadow.directlyOn(image, ImageView.class, "setImageURI", ClassParameter.from(Uri.class, uri));
        }
    }
}
