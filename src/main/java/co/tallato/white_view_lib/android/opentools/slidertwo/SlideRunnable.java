package co.tallato.white_view_lib.android.opentools.slidertwo;

import android.graphics.Canvas;

/**
 * One step of the slide the Slider starts on release or from setDirection: moves the handle
 * sliderSpeed pixels toward the end its direction names (1 the left end, -1 the right end, so a
 * handle let go left of the middle goes back to the left), redraws, and posts itself again until
 * the handle stops edgePadding from that end. Then the SideListener, if any, is told.
 */
final class SlideRunnable implements Runnable {
    private static final long FRAME_DELAY_MS = 10;

    private final Slider slider;

    SlideRunnable(Slider slider) {
        this.slider = slider;
    }

    @Override
    public void run() {
        if (!slider.surfaceReady) {
            return;
        }
        Canvas c = slider.getHolder().lockCanvas();
        // No canvas while the surface is going away: the slide stops where it is.
        if (c == null) {
            return;
        }
        boolean atEnd;
        if (slider.direction == 1) {
            slider.sliderLeft -= slider.sliderSpeed;
            atEnd = slider.sliderLeft <= slider.edgePadding;
            if (atEnd) {
                slider.sliderLeft = slider.edgePadding;
            }
        } else {
            slider.sliderLeft += slider.sliderSpeed;
            float maxLeft = c.getWidth() - slider.edgePadding - slider.sliderWidth;
            atEnd = slider.sliderLeft >= maxLeft;
            if (atEnd) {
                slider.sliderLeft = maxLeft;
            }
        }
        slider.sliderRight = slider.sliderLeft + slider.sliderWidth;
        slider.draw(c);
        slider.getHolder().unlockCanvasAndPost(c);

        if (!atEnd) {
            slider.h.postDelayed(this, FRAME_DELAY_MS);
        } else if (slider.sideListener != null) {
            slider.sideListener.onSide(slider.direction);
        }
    }
}
