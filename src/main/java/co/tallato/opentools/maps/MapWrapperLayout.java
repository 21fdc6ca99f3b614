/*
 * Wraps a map so that each touch is first offered to a separately drawn info-window View, and
 * passes it on to the map when that View does not consume it. setMap and setMarker supply the map
 * object, the vertical offset, the marker and its View. Until all of these are set,
 * dispatchTouchEvent hands every touch straight to the normal RelativeLayout dispatch. Each touch
 * may also post UpdateRunnable on the shared handler, and delayScheduled stops a second post from
 * being queued while it is true.
 */
package co.tallato.opentools.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import co.tallato.nywaterway2.fragments.maps.MapsFragment;

import com.google.android.gms.maps.c;
import com.google.android.gms.maps.model.i;

public class MapWrapperLayout extends RelativeLayout {
    private c map;
    /**
     * dispatchTouchEvent sets this but this class never clears it, so a new post happens only
     * after something else resets it.
     */
    boolean delayScheduled = false;
    private int verticalOffset;
    i marker;
    private View infoWindow;
    /**
     * Created on the constructing thread, so updateRunnable runs on that thread's looper.
     */
    private final Handler handler = new Handler();
    private final Runnable updateRunnable = new UpdateRunnable(this);
    MapsFragment parentFragment;

    public MapWrapperLayout(Context context) {
        super(context);
    }

    public MapWrapperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapWrapperLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMap(c map, int verticalOffset) {
        this.map = map;
        this.verticalOffset = verticalOffset;
    }

    public void setMarker(i marker, View infoWindow) {
        this.marker = marker;
        this.infoWindow = infoWindow;
    }

    public void setParentFragment(MapsFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @SuppressLint("Recycle")
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = false;
        Log.d("F2B", "dispatchTouchEvent");

        // Get the marker infoWindow offset, the MapWrapperLayout's offset and the View's offset
        if (marker != null && marker.e() && map != null && infoWindow != null) {

            // markerPos is the point the map object returns for the marker, and the translation
            // below treats it as the bottom centre of the info window.
            Point markerPos = map.b().a(marker.b());

            // Create a new MotionEvent to be dispatched to the marker info window.
            MotionEvent copyEv = MotionEvent.obtain(ev);
            // Moves the event's origin to the info window's top-left corner. For example, with the
            // marker at (300, 500), a 200 by 100 window and an offset of 40, a touch at (250, 380)
            // becomes (50, 20).
            copyEv.offsetLocation(-markerPos.x + infoWindow.getWidth() / 2, -markerPos.y + infoWindow.getHeight() + verticalOffset);
            ret = infoWindow.dispatchTouchEvent(copyEv);
            // The copy came from obtain, so it is recycled here, while the original ev still goes
            // to super below.
            copyEv.recycle();

            if (ret) {
                marker.d();
            }

        } else {
            ret = false;
        }
        // Create new delay update info window timer
        if (!delayScheduled) {
            // Runs updateRunnable 500 ms after the first touch that finds no post pending.
            handler.postDelayed(updateRunnable, 500);
            delayScheduled = true;
        }

        // If the marker info window didn't consume the touch event, it goes on to the map
        return ret || super.dispatchTouchEvent(ev);
    }

    /**
     * Both hide and show do nothing unless a marker is set and its e() check passes.
     */
    public void hideMarkerInfo() {
        if (marker != null && marker.e()) {
            marker.c();
        }
    }

    public void showMarkerInfo() {
        if (marker != null && marker.e()) {
            marker.d();
        }
    }
}
