/*
 * Animates three copies of one bitmap sliding across a SurfaceView in one of eight directions,
 * wrapping each copy to the far side once it leaves the screen. When the surface is created,
 * surfaceCreated records the canvas size, scales the bitmap to fit a third of the canvas, places
 * the copies for the chosen direction and paints the first frame. startAnimation then begins a
 * Handler loop that, every 40 ms while running is true, moves each copy by a step derived from the
 * canvas width and repaints through the holder. A tap toggles the background between two colors,
 * and surfaceDestroyed stops the loop by clearing running.
 */
package co.tallato.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import timber.log.Timber;

/**
 * Every constructor registers the view as its own holder callback, so the surface lifecycle drives
 * setup in surfaceCreated and teardown in surfaceDestroyed.
 */
public class V3_BodySurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Bound to the looper of the thread that builds the view; the animation runnable posts itself
     * back here, so moves and repaints run on that thread.
     */
    private final Handler mHandler = new Handler();
    /**
     * Canvas size captured in surfaceCreated; both stay zero until then, which makes every step in
     * Image.move round to zero as well.
     */
    private int canvasWidth;
    private int canvasHeight;
    /**
     * Gates the animation loop: surfaceDestroyed clears it, which ends the self-reposting chain,
     * and surfaceCreated sets it again when a bitmap is present.
     */
    private boolean running = true;
    private boolean firstRun = true;
    private boolean tapped = false;
    private final Paint color = new Paint();
    /**
     * Color strings go through Color.parseColor at every draw, so a malformed value passed to the
     * setters throws there rather than when it is stored.
     */
    private String background = "#404040";
    private String tappedColor = "#FF0000";
    /**
     * The three moving copies; they all share the one scaled bitmap made in surfaceCreated and
     * stay null if no bitmap was set before the surface appeared.
     */
    private final Image[] images = new Image[3];
    private Bitmap bm;
    /**
     * Holds one of the DIRECTION_ constants below; it picks both the starting layout and the
     * motion in Image.move, and any other value leaves the copies at their fallback spots and
     * never moves them.
     */
    private int direction = DIRECTION_UP;
    private static final int DIRECTION_UP = 1;
    private static final int DIRECTION_UP_RIGHT = 2;
    private static final int DIRECTION_RIGHT = 3;
    private static final int DIRECTION_DOWN_RIGHT = 4;
    private static final int DIRECTION_DOWN = 5;
    private static final int DIRECTION_DOWN_LEFT = 6;
    private static final int DIRECTION_LEFT = 7;
    private static final int DIRECTION_UP_LEFT = 8;

    private final SurfaceHolder holder;

    private static final String TAG = "V3BodySurfaceView";

    /**
     * Sets direction and bitmap before the surface exists so surfaceCreated can lay out the
     * copies; the AttributeSet constructors leave the bitmap null and the direction at
     * DIRECTION_UP, so setBitmap must run before the surface is created for anything to appear.
     */
    public V3_BodySurfaceView(Context context, int direction, Bitmap bm) {
        super(context);
        this.direction = direction;
        this.bm = bm;
        holder = getHolder();
        holder.addCallback(this);
    }

    public V3_BodySurfaceView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        holder = getHolder();
        holder.addCallback(this);
    }

    public V3_BodySurfaceView(Context context, AttributeSet attr) {
        super(context, attr);
        holder = getHolder();
        holder.addCallback(this);
    }

    /**
     * Paints one full frame: background chosen by the tapped flag, a translucent white band over
     * the top half, then each copy at its current position. The touch handler, surfaceCreated and
     * the animation loop call it with a canvas locked from the holder.
     */
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (tapped)
            canvas.drawColor(Color.parseColor(this.tappedColor));
        else
            canvas.drawColor(Color.parseColor(this.background));
        this.color.setColor(Color.parseColor("#40FFFFFF"));
        canvas.drawRect(0, 0, this.canvasWidth, (this.canvasHeight / 2.0f), this.color);
        this.color.setColor(Color.WHITE);
        // Drawing needs a source bitmap; an exception from an individual copy, such as a slot not
        // yet filled, is caught and printed so the loop goes on to the next copy.
        for (Image obj : this.images) {
            try {
                if (this.bm != null) {
                    canvas.drawBitmap(obj.bm, obj.x, obj.y, this.color);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each press flips tapped and repaints at once, so the background alternates between
     * tappedColor and background on successive taps. The press returns false and every other
     * action returns true; under Android's touch dispatch a view that returns false for
     * ACTION_DOWN is normally not sent the rest of that gesture.
     */
    public boolean onTouchEvent(MotionEvent event) {
        Timber.tag(TAG).d("onTouchEvent() called with: event = [" + event + "]");
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.tapped = !this.tapped;
            // lockCanvas returns null when the surface is not available, such as before
            // surfaceCreated or after surfaceDestroyed, and the repaint is then skipped.
            Canvas canvas = getHolder().lockCanvas();
            if (canvas != null) {
                draw(canvas);
                getHolder().unlockCanvasAndPost(canvas);
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * The setters only store the value and call invalidate; the surface shows it on the next
     * explicit draw, such as the next animation tick or tap.
     */
    void setBackgroundColor(String color) {
        this.background = color;
        invalidate();
    }

    protected void setBitmap(Bitmap bm) {
        this.bm = bm;
        invalidate();
    }


    /**
     * Changes how Image.move steps the copies from the next tick on; the starting layout chosen in
     * surfaceCreated is not recomputed, so copies continue from their current positions.
     */
    protected void setDirection(int direction) {
        this.direction = direction;
        invalidate();
    }

    void setOnTouchColor(String color) {
        this.tappedColor = color;
        invalidate();
    }

    /**
     * Schedules the first tick 40 ms ahead; each tick reposts itself, giving about 25 frames per
     * second while running stays true.
     */
    public void startAnimation() {
        mHandler.postDelayed(this.animateImages, 40);
    }

    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
    }

    /**
     * Locks the canvas once to read its size, and both paths below unlock and post it, since a
     * locked canvas must be released before the surface can be locked again.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        Timber.tag(TAG).d("surfaceCreated()");
        Canvas canvas = holder.lockCanvas();
        canvasWidth = canvas.getWidth();
        canvasHeight = canvas.getHeight();
        if (this.bm != null) {
            Timber.tag(TAG).d("bm != null");
            // scale is width over height, and the scaled bitmap is made hei wide and wid tall. On
            // a 1080x1920 canvas a 200x400 bitmap gives scale 0.5, wid 640 and hei 320, under awid
            // 360, so the copy is 320x640; a 400x200 bitmap gives hei 1280, capped to 360 with wid
            // 180, so the copy is 360x180.
            float scale = ((float) this.bm.getWidth()) / ((float) this.bm.getHeight());
            float wid = (canvasHeight / 3);
            float hei = wid * scale;
            float awid = canvasWidth / 3;
            if (hei > awid) {
                hei = awid;
                wid = hei / scale;
            }
            // These positions are the fallback for a direction outside the switch: top-left
            // corners at the centre, lower left and upper right. Every known direction overwrites
            // them below.
            this.images[0] = new Image(Bitmap.createScaledBitmap(this.bm, (int) hei, (int) wid, false), canvasWidth / 2, canvasHeight / 2);
            this.images[1] = new Image(this.images[0].bm, ((float) canvasWidth) / 6.0f, ((float) canvasHeight) * 0.8333333f);
            this.images[2] = new Image(this.images[0].bm, ((float) canvasWidth) * 0.8333333f, ((float) canvasHeight) / 6.0f);
            switch (this.direction) {
                // A vertical column at x = w/3. On a 1920-high canvas the y values are -320, 640
                // and 1600, so the first copy starts partly above the top edge.
                case DIRECTION_UP:
                    this.images[0].x = ((float) canvasWidth) * 0.33333334f;
                    this.images[0].y = 0.0f - (((float) canvasHeight) * 0.16666667f);
                    this.images[1].x = ((float) canvasWidth) * 0.33333334f;
                    this.images[1].y = ((float) canvasHeight) * 0.33333334f;
                    this.images[2].x = ((float) canvasWidth) * 0.33333334f;
                    this.images[2].y = ((float) canvasHeight) * 0.8333333f;
                    break;
                // The four diagonal directions share one layout along the main diagonal, with both
                // coordinates taken from the width: on a 1080-wide canvas the copies sit at (360,
                // 360), (-180, -180) and (900, 900).
                case DIRECTION_UP_RIGHT:
                    this.images[0].x = ((float) canvasWidth) / 3.0f;
                    this.images[0].y = ((float) canvasWidth) / 3.0f;
                    this.images[1].x = 0.0f - (((float) canvasWidth) * 0.16666667f);
                    this.images[1].y = 0.0f - (((float) canvasWidth) * 0.16666667f);
                    this.images[2].x = ((float) canvasWidth) * 0.8333333f;
                    this.images[2].y = ((float) canvasWidth) * 0.8333333f;
                    break;
                // RIGHT and LEFT share a horizontal row at y = h/3; on a 1080-wide canvas x is
                // -180, 360 and 900.
                case DIRECTION_RIGHT:
                    this.images[0].x = 0.0f - (((float) canvasWidth) * 0.16666667f);
                    this.images[0].y = ((float) canvasHeight) * 0.33333334f;
                    this.images[1].x = ((float) canvasWidth) * 0.33333334f;
                    this.images[1].y = ((float) canvasHeight) * 0.33333334f;
                    this.images[2].x = ((float) canvasWidth) * 0.8333333f;
                    this.images[2].y = ((float) canvasHeight) * 0.33333334f;
                    break;
                case DIRECTION_DOWN_RIGHT:
                    this.images[0].x = ((float) canvasWidth) / 3.0f;
                    this.images[0].y = ((float) canvasWidth) / 3.0f;
                    this.images[1].x = 0.0f - (((float) canvasWidth) * 0.16666667f);
                    this.images[1].y = 0.0f - (((float) canvasWidth) * 0.16666667f);
                    this.images[2].x = ((float) canvasWidth) * 0.8333333f;
                    this.images[2].y = ((float) canvasWidth) * 0.8333333f;
                    break;
                // DOWN reuses the UP column; only the motion in Image.move differs.
                case DIRECTION_DOWN:
                    this.images[0].x = ((float) canvasWidth) * 0.33333334f;
                    this.images[0].y = 0.0f - (((float) canvasHeight) * 0.16666667f);
                    this.images[1].x = ((float) canvasWidth) * 0.33333334f;
                    this.images[1].y = ((float) canvasHeight) * 0.33333334f;
                    this.images[2].x = ((float) canvasWidth) * 0.33333334f;
                    this.images[2].y = ((float) canvasHeight) * 0.8333333f;
                    break;
                case DIRECTION_DOWN_LEFT:
                    this.images[0].x = ((float) canvasWidth) / 3.0f;
                    this.images[0].y = ((float) canvasWidth) / 3.0f;
                    this.images[1].x = 0.0f - (((float) canvasWidth) * 0.16666667f);
                    this.images[1].y = 0.0f - (((float) canvasWidth) * 0.16666667f);
                    this.images[2].x = ((float) canvasWidth) * 0.8333333f;
                    this.images[2].y = ((float) canvasWidth) * 0.8333333f;
                    break;
                case DIRECTION_LEFT:
                    this.images[0].x = 0.0f - (((float) canvasWidth) * 0.16666667f);
                    this.images[0].y = ((float) canvasHeight) * 0.33333334f;
                    this.images[1].x = ((float) canvasWidth) * 0.33333334f;
                    this.images[1].y = ((float) canvasHeight) * 0.33333334f;
                    this.images[2].x = ((float) canvasWidth) * 0.8333333f;
                    this.images[2].y = ((float) canvasHeight) * 0.33333334f;
                    break;
                case DIRECTION_UP_LEFT:
                    this.images[0].x = ((float) canvasWidth) / 3.0f;
                    this.images[0].y = ((float) canvasWidth) / 3.0f;
                    this.images[1].x = 0.0f - (((float) canvasWidth) * 0.16666667f);
                    this.images[1].y = 0.0f - (((float) canvasWidth) * 0.16666667f);
                    this.images[2].x = ((float) canvasWidth) * 0.8333333f;
                    this.images[2].y = ((float) canvasWidth) * 0.8333333f;
                    break;
            }
            // running is set again here because surfaceDestroyed cleared it; the loop still needs
            // a new startAnimation call to resume.
            draw(canvas);
            this.running = true;
            holder.unlockCanvasAndPost(canvas);
            return;
        }
        // Without a bitmap no copies are made and the canvas is released unpainted; the animation
        // loop moves all three copies, so it depends on a bitmap being present when the surface is
        // created.
        Timber.tag(TAG).d("bm == null");
        holder.unlockCanvasAndPost(canvas);
    }

    /**
     * Only clears the flag; the pending tick sees it, skips moving and drawing, and does not
     * repost, which ends the loop.
     */
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        this.running = false;
    }

    /**
     * One tick: move all three copies, repaint through the holder if a canvas is available, and
     * repost itself 40 ms later. It expects all three slots filled by surfaceCreated.
     */
    private final Runnable animateImages = new Runnable() {
        public void run() {
            if (V3_BodySurfaceView.this.running) {
                for (Image it : V3_BodySurfaceView.this.images) {
                    it.move();
                }
                Canvas canvas = V3_BodySurfaceView.this.getHolder().lockCanvas();
                if (canvas != null) {
                    V3_BodySurfaceView.this.draw(canvas);
                    V3_BodySurfaceView.this.getHolder().unlockCanvasAndPost(canvas);
                }
                // Reposting happens even when lockCanvas returned null, so positions keep
                // advancing while no frame can be shown.
                V3_BodySurfaceView.this.mHandler.postDelayed(this, 40);
            }
        }
    };

    /**
     * One copy's top-left position in canvas pixels; the bitmap is shared, and only x and y
     * change.
     */
    class Image {
        float x;
        float y;
        final Bitmap bm;

        public Image(Bitmap bm, float x, float y) {
            this.bm = bm;
            this.x = x;
            this.y = y;
        }

        /**
         * Straight moves use int(w/3/25 + 0.5): a 1080-wide canvas gives int(14.9) = 14 px per
         * tick. Diagonal moves take the length of a diagonal of side 4w/3, divide by 3 and 25,
         * round the same way and apply it to both axes: 1440 × √2 ≈ 2036.5, /75 ≈ 27.15, so 27 px
         * on each axis.
         */
        public void move() {
            float step;
            float step2;
            float step3;
            switch (V3_BodySurfaceView.this.direction) {
                case DIRECTION_UP:
                    step = (float) ((int) (((((float) V3_BodySurfaceView.this.canvasWidth) / 3.0f) / 25.0f) + 0.5f));
                    this.y -= step;
                    // Leaving above -h/3 sends the copy to 7h/6, below the bottom; on a 1920-high
                    // canvas that is from under -640 back to 2240.
                    if (this.y < 0.0f - (((float) V3_BodySurfaceView.this.canvasHeight) / 3.0f)) {
                        this.y = ((float) V3_BodySurfaceView.this.canvasHeight) + (((float) V3_BodySurfaceView.this.canvasHeight) * 0.16666667f);
                        return;
                    }
                    return;
                case DIRECTION_UP_RIGHT:
                    step2 = (float) ((int) (((float) Math.sqrt((double) ((((float) V3_BodySurfaceView.this.canvasWidth) * 1.3333334f) * (((float) V3_BodySurfaceView.this.canvasWidth) * 1.3333334f)) + (double) (((float) V3_BodySurfaceView.this.canvasWidth) * 1.3333334f * (((float) V3_BodySurfaceView.this.canvasWidth) * 1.3333334f))) / 3.0f / 25.0f) + 0.5f));
                    this.x += step2;
                    this.y -= step2;
                    // Only x is tested for the diagonal wrap; the copy restarts at (-w/2, 7w/6),
                    // which is (-540, 1260) on a 1080-wide canvas.
                    if (this.x > ((float) V3_BodySurfaceView.this.canvasWidth)) {
                        this.x = 0.0f - (((float) V3_BodySurfaceView.this.canvasWidth) / 2.0f);
                        this.y = ((float) V3_BodySurfaceView.this.canvasWidth) * 1.1666666f;
                        return;
                    }
                    return;
                case DIRECTION_RIGHT:
                    step3 = (float) ((int) (((((float) V3_BodySurfaceView.this.canvasWidth) / 3.0f) / 25.0f) + 0.5f));
                    this.x += step3;
                    // Past the right edge the copy restarts at -w/2, -540 for a 1080-wide canvas.
                    if (this.x > ((float) V3_BodySurfaceView.this.canvasWidth)) {
                        this.x = 0.0f - (((float) V3_BodySurfaceView.this.canvasWidth) * 0.5f);
                        return;
                    }
                    return;
                case DIRECTION_DOWN_RIGHT:
                    step2 = (float) ((int) (((float) Math.sqrt((double) ((((float) V3_BodySurfaceView.this.canvasWidth) * 1.3333334f) * (((float) V3_BodySurfaceView.this.canvasWidth) * 1.3333334f)) + (double) (((float) V3_BodySurfaceView.this.canvasWidth) * 1.3333334f * (((float) V3_BodySurfaceView.this.canvasWidth) * 1.3333334f))) / 3.0f / 25.0f) + 0.5f));
                    this.x += step2;
                    this.y += step2;
                    // Restarts at (-w/2, -w/2) once x passes w.
                    if (this.x > ((float) V3_BodySurfaceView.this.canvasWidth)) {
                        this.x = 0.0f - (((float) V3_BodySurfaceView.this.canvasWidth) * 0.5f);
                        this.y = 0.0f - (((float) V3_BodySurfaceView.this.canvasWidth) * 0.5f);
                        return;
                    }
                    return;
                case DIRECTION_DOWN:
                    step3 = (float) ((int) (((((float) V3_BodySurfaceView.this.canvasWidth) / 3.0f) / 25.0f) + 0.5f));
                    this.y += step3;
                    // Like UP, this wrap uses the height: past h the copy restarts at -h/2, -960
                    // on a 1920-high canvas.
                    if (this.y > ((float) V3_BodySurfaceView.this.canvasHeight)) {
                        this.y = 0.0f - (((float) V3_BodySurfaceView.this.canvasHeight) * 0.5f);
                        return;
                    }
                    return;
                case DIRECTION_DOWN_LEFT:
                    step2 = (float) ((int) (((float) Math.sqrt((double) ((((float) V3_BodySurfaceView.this.canvasWidth) * 1.3333334f) * (((float) V3_BodySurfaceView.this.canvasWidth) * 1.3333334f)) + (double) (((float) V3_BodySurfaceView.this.canvasWidth) * 1.3333334f * (((float) V3_BodySurfaceView.this.canvasWidth) * 1.3333334f))) / 3.0f / 25.0f) + 0.5f));
                    this.x -= step2;
                    this.y += step2;
                    // Left of -w/3 the copy restarts at (7w/6, -w/2), (1260, -540) on a 1080-wide
                    // canvas.
                    if (this.x < 0.0f - (((float) V3_BodySurfaceView.this.canvasWidth) / 3.0f)) {
                        this.x = ((float) V3_BodySurfaceView.this.canvasWidth) * 1.1666666f;
                        this.y = 0.0f - (((float) V3_BodySurfaceView.this.canvasWidth) / 2.0f);
                        return;
                    }
                    return;
                case DIRECTION_LEFT:
                    step = (float) ((int) (((((float) V3_BodySurfaceView.this.canvasWidth) / 3.0f) / 25.0f) + 0.5f));
                    this.x -= step;
                    // Left of -w/3, which is -360 on a 1080-wide canvas, the copy restarts at
                    // 7w/6, 1260.
                    if (this.x < 0.0f - (((float) V3_BodySurfaceView.this.canvasWidth) / 3.0f)) {
                        this.x = ((float) V3_BodySurfaceView.this.canvasWidth) + (((float) V3_BodySurfaceView.this.canvasWidth) * 0.16666667f);
                        return;
                    }
                    return;
                case DIRECTION_UP_LEFT:
                    step2 = (float) ((int) (((float) Math.sqrt((double) ((((float) V3_BodySurfaceView.this.canvasWidth) * 1.3333334f) * (((float) V3_BodySurfaceView.this.canvasWidth) * 1.3333334f)) + (double) (((float) V3_BodySurfaceView.this.canvasWidth) * 1.3333334f * (((float) V3_BodySurfaceView.this.canvasWidth) * 1.3333334f))) / 3.0f / 25.0f) + 0.5f));
                    this.x -= step2;
                    this.y -= step2;
                    // Restarts at (7w/6, 7w/6) once x goes below -w/3.
                    if (this.x < 0.0f - (((float) V3_BodySurfaceView.this.canvasWidth) / 3.0f)) {
                        this.x = ((float) V3_BodySurfaceView.this.canvasWidth) * 1.1666666f;
                        this.y = ((float) V3_BodySurfaceView.this.canvasWidth) * 1.1666666f;
                        return;
                    }
                    return;
                // Unknown direction values leave the copy where it is.
                default:
                    return;
            }
        }
    }
}
