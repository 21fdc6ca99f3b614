/*
 * Animates three copies of a bitmap drifting across a SurfaceView in one of eight directions, over
 * a background that switches between two colors on each click. The SurfaceHolder callbacks record
 * the canvas size and build the three scaled copies in invalidateImages. startAnimation posts the
 * animateImages runnable on a Handler, which calls Image.move on each copy and requests a redraw
 * every 55 ms. onDraw paints the background, a translucent band over the top half, and the copies.
 * The loop ends when running is cleared, the surface is destroyed, the bitmap becomes null or the
 * view detaches; direction is shared with the inner Image class, which reads it on every move.
 */
package co.tallato.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class NativeV3BodySurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private static final int DIRECTION_UP = 1;
    private static final int DIRECTION_UP_RIGHT = 2;
    private static final int DIRECTION_RIGHT = 3;
    private static final int DIRECTION_DOWN_RIGHT = 4;
    private static final int DIRECTION_DOWN = 5;
    private static final int DIRECTION_DOWN_LEFT = 6;
    private static final int DIRECTION_LEFT = 7;
    private static final int DIRECTION_UP_LEFT = 8;

    /**
     * Built with no Looper argument, so it binds to the looper of the thread that constructs the
     * view; every animation tick runs on that thread.
     */
    private final Handler handler = new Handler();
    private Bitmap bm;
    private boolean running = false;
    private boolean surfaceCreated = false;
    private int canvasWidth;
    private int canvasHeight;
    private int background = Color.parseColor("#404040");
    private int tappedColor = Color.parseColor("#FF0000");
    private final Paint color = new Paint();
    private boolean tapped = false;
    /**
     * Slots stay null until invalidateImages fills them; the tick checks for null and builds them
     * before any copy moves.
     */
    private final Image[] images = new Image[3];
    private int direction = DIRECTION_UP;

    private final Runnable animateImages = new Runnable() {
        @Override
        public void run() {
            // A tick reschedules itself only while the animation is running, the surface exists
            // and a bitmap is set; otherwise it clears running so that a later startAnimation call
            // can post the chain again.
            if (running && surfaceCreated && bm != null) {
                for (Image image : images) {
                    // A missing slot, for example when the bitmap arrived after surfaceCreated,
                    // causes all three copies to be built; nothing moves until the next tick.
                    if (image == null) {
                        invalidateImages();
                        handler.postDelayed(this, 55);
                        return;
                    }
                    image.move();
                }
                // The locked canvas is posted without being drawn on; the visible frame comes from
                // invalidate, which schedules onDraw through the normal view pass.
                Canvas canvas = getHolder().lockCanvas();
                if (canvas != null) {
                    invalidate();
                    getHolder().unlockCanvasAndPost(canvas);
                }
                handler.postDelayed(this, 55);
            } else {
                running = false;
            }
        }
    };

    public NativeV3BodySurfaceView(Context context) {
        super(context);
        init();
    }

    public NativeV3BodySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NativeV3BodySurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Registers for surface lifecycle events and makes each click flip tapped, announce the new
     * color through accessibility, and redraw.
     */
    private void init() {
        getHolder().addCallback(this);

        setOnClickListener(v -> {
          tapped = !tapped;

          announceForBackgroundColorChange();

          invalidate();
        });
    }

    /**
     * Picks the announcement string from the value of tapped after the flip, so it describes the
     * color about to be shown.
     */
    private void announceForBackgroundColorChange() {
        announceForAccessibility(tapped ?
                        getContext().getString(R.string.V3_color_changed_to_secondary_center_voonly) :
                        getContext().getString(R.string.V3_color_changed_to_primary_center_voonly)
        );
    }

    /**
     * Scales the bitmap to fit within a third of the canvas in both directions while keeping its
     * aspect ratio. For example, a 100x50 bitmap on a 900x1200 canvas gives a ratio of 2 and a
     * height of 400, so the width would be 800; that exceeds 300, so the width becomes 300 and the
     * height 150. canvasHeight / 3 and canvasWidth / 3 use integer division before the result
     * becomes a float.
     */
    private void invalidateImages() {
        float ratio = (float) bm.getWidth() / bm.getHeight();
        float imageHeight = canvasHeight / 3;
        float imageWidth = imageHeight * ratio;
        if (imageWidth > canvasWidth / 3) {
            imageWidth = canvasWidth / 3;
            imageHeight = imageWidth / ratio;
        }
        // Only one scaled bitmap is created; images[1] and images[2] share it. The centre and
        // corner positions passed here stay in place only when direction matches no case below.
        images[0] = new Image(Bitmap.createScaledBitmap(bm, (int) imageWidth, (int) imageHeight, false), canvasWidth / 2, canvasHeight / 2);
        images[1] = new Image(images[0].bm, canvasWidth / (float) 6, canvasHeight * (float) .8333333);
        images[2] = new Image(images[0].bm, canvasWidth * (float) .8333333, canvasHeight / (float) 6);

        // Start positions are spaced a third of the canvas apart along the line of travel, with
        // one copy partly off-screen. For DIRECTION_UP on a canvas 1200 tall, the y values are
        // -200, 400 and 1000.
        switch (direction) {
            case DIRECTION_UP:
                images[0].x = canvasWidth * (float) 0.33333334;
                images[0].y = 0 - canvasHeight * (float) 0.16666667;
                images[1].x = canvasWidth * (float) 0.33333334;
                images[1].y = canvasHeight * (float) 0.33333334;
                images[2].x = canvasWidth * (float) 0.33333334;
                images[2].y = canvasHeight * (float) 0.8333333;

                break;
            case DIRECTION_UP_RIGHT:
                images[0].x = canvasWidth / (float) 3;
                images[0].y = canvasWidth / (float) 3;
                images[1].x = 0 - canvasWidth * (float) 0.16666667;
                images[1].y = 0 - canvasWidth * (float) 0.16666667;
                images[2].x = canvasWidth * (float) 0.8333333;
                images[2].y = canvasWidth * (float) 0.8333333;

                break;
            case DIRECTION_RIGHT:
                images[0].x = 0 - canvasWidth * (float) 0.16666667;
                images[0].y = canvasHeight * (float) 0.33333334;
                images[1].x = canvasWidth * (float) 0.33333334;
                images[1].y = canvasHeight * (float) 0.33333334;
                images[2].x = canvasWidth * (float) 0.8333333;
                images[2].y = canvasHeight * (float) 0.33333334;

                break;
            case DIRECTION_DOWN_RIGHT:
                images[0].x = canvasWidth / (float) 3;
                images[0].y = canvasWidth / (float) 3;
                images[1].x = 0 - canvasWidth * (float) 0.16666667;
                images[1].y = 0 - canvasWidth * (float) 0.16666667;
                images[2].x = canvasWidth * (float) 0.8333333;
                images[2].y = canvasWidth * (float) 0.8333333;

                break;
            case DIRECTION_DOWN:
                images[0].x = canvasWidth * (float) 0.33333334;
                images[0].y = 0 - canvasHeight * (float) 0.16666667;
                images[1].x = canvasWidth * (float) 0.33333334;
                images[1].y = canvasHeight * (float) 0.33333334;
                images[2].x = canvasWidth * (float) 0.33333334;
                images[2].y = canvasHeight * (float) 0.8333333;

                break;
            case DIRECTION_DOWN_LEFT:
                images[0].x = canvasWidth / (float) 3;
                images[0].y = canvasWidth / (float) 3;
                images[1].x = 0 - canvasWidth * (float) 0.16666667;
                images[1].y = 0 - canvasWidth * (float) 0.16666667;
                images[2].x = canvasWidth * (float) 0.8333333;
                images[2].y = canvasWidth * (float) 0.8333333;

                break;
            case DIRECTION_LEFT:
                images[0].x = 0 - canvasWidth * (float) 0.16666667;
                images[0].y = canvasHeight * (float) 0.33333334;
                images[1].x = canvasWidth * (float) 0.33333334;
                images[1].y = canvasHeight * (float) 0.33333334;
                images[2].x = canvasWidth * (float) 0.8333333;
                images[2].y = canvasHeight * (float) 0.33333334;

                break;
            case DIRECTION_UP_LEFT:
                images[0].x = canvasWidth / (float) 3;
                images[0].y = canvasWidth / (float) 3;
                images[1].x = 0 - canvasWidth * (float) 0.16666667;
                images[1].y = 0 - canvasWidth * (float) 0.16666667;
                images[2].x = canvasWidth * (float) 0.8333333;
                images[2].y = canvasWidth * (float) 0.8333333;

                break;
        }
    }

    /**
     * Does nothing if the animation is already running, so repeated calls never post a second
     * chain. The first tick runs 55 ms after the call.
     */
    public void startAnimation() {
        if (!running) {
            running = true;
            handler.postDelayed(animateImages, 55);
        }
    }

    /**
     * Clears the flag and removes a callback already posted, so the chain ends at once.
     */
    private void stopAnimation() {
        running = false;
        handler.removeCallbacks(animateImages);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Detaching the view ends the tick chain so that no further ticks run.
        stopAnimation();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceCreated = true;
        // Clears the willNotDraw flag so that onDraw is called for this SurfaceView.
        setWillNotDraw(false);
        // The canvas is locked here only to read the surface size; the images can be built only if
        // a bitmap was already supplied.
        Canvas canvas = holder.lockCanvas();
        canvasWidth = canvas.getWidth();
        canvasHeight = canvas.getHeight();
        if (bm != null) {
            invalidateImages();
            invalidate();
            holder.unlockCanvasAndPost(canvas);
        } else
            holder.unlockCanvasAndPost(canvas);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Rebuilds the images at the new size, which resets both their scale and their start
        // positions.
        canvasWidth = width;
        canvasHeight = height;
        if (bm != null)
            invalidateImages();
        invalidate();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag also makes a tick that is already queued take its else branch.
        surfaceCreated = false;
        stopAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tapped)
            canvas.drawColor(tappedColor);
        else
            canvas.drawColor(background);
        // Covers the top half of the canvas with white at alpha 0x40 (64/255, about 25%) over the
        // background color.
        color.setColor(Color.parseColor("#40FFFFFF"));
        canvas.drawRect(0, 0, canvasWidth, canvasHeight / (float) 2, color);
        // Resets the paint to opaque white so the bitmaps are drawn at full opacity rather than
        // with the band's alpha.
        color.setColor(Color.WHITE);
        for (Image image : images) {
            if (bm != null) {
                try {
                    canvas.drawBitmap(image.bm, image.x, image.y, color);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * The string goes to Color.parseColor, which throws IllegalArgumentException when it cannot
     * parse the value.
     */
    void setBackgroundColor(String color) {
        background = Color.parseColor(color);
        invalidate();
    }

    void setOnTouchColor(String color) {
        tappedColor = Color.parseColor(color);
        invalidate();
    }

    /**
     * A null bitmap stops the animation. A new non-null bitmap does not rebuild existing copies;
     * copies are rebuilt from bm only when a slot is empty or the surface is created or resized.
     */
    protected void setBitmap(Bitmap bm) {
        this.bm = bm;
        if (bm == null)
            stopAnimation();
        invalidate();
    }

    /**
     * The copies are not repositioned here; the next move steps them in the new direction from
     * where they are, and the per-direction layout applies only at the next invalidateImages.
     */
    protected void setDirection(int direction) {
        this.direction = direction;
        invalidate();
    }

    /**
     * Declared as an inner class so that move can read the outer direction and canvas size.
     */
    class Image {
        final Bitmap bm;
        float x;
        float y;

        Image(Bitmap bm, float x, float y) {
            this.bm = bm;
            this.x = x;
            this.y = y;
        }

        /**
         * Each call moves the copy by a whole-pixel step that depends on canvasWidth. For straight
         * directions the step is width/150, for example 6 px per tick at width 900. For diagonal
         * directions it is the diagonal of a square with sides 4/3 of the width, divided by 150:
         * at width 900 this is about 1697 / 150, which truncates to 11 and is applied to both x
         * and y. A width under 150 gives a straight step of 0. A copy that passes an edge wraps to
         * an off-screen position on the far side.
         */
        public void move() {
            int speed;
            double hypotenuse;
            switch (direction) {
                case DIRECTION_UP:
                    speed = (int) (canvasWidth / (float) 3 / 50);
                    y -= speed;
                    // On a canvas 1200 tall, a copy above -400 jumps to 1400, just below the
                    // bottom edge.
                    if (y < 0 - canvasHeight / (float) 3)
                        y = canvasHeight + canvasHeight * (float) 0.16666667;
                    break;
                case DIRECTION_UP_RIGHT:
                    hypotenuse = Math.sqrt(canvasWidth * (float) 1.3333334 * (canvasWidth * (float) 1.3333334) + canvasWidth * (float) 1.3333334 * (canvasWidth * (float) 1.3333334));
                    speed = (int) ((float) hypotenuse / (float) 3 / 50);
                    x += speed;
                    y -= speed;
                    if (x > canvasWidth) {
                        x = 0 - canvasWidth / (float) 2;
                        y = canvasWidth * (float) 1.1666666;
                    }
                    break;
                case DIRECTION_RIGHT:
                    speed = (int) (canvasWidth / (float) 3 / 50);
                    x += speed;
                    if (x > canvasWidth)
                        x = 0 - canvasWidth * (float) .5;
                    break;
                case DIRECTION_DOWN_RIGHT:
                    hypotenuse = Math.sqrt(canvasWidth * (float) 1.3333334 * (canvasWidth * (float) 1.3333334) + canvasWidth * (float) 1.3333334 * (canvasWidth * (float) 1.3333334));
                    speed = (int) ((float) hypotenuse / (float) 3 / 50);
                    x += speed;
                    y += speed;
                    if (x > canvasWidth) {
                        x = 0 - canvasWidth * (float) .5;
                        y = 0 - canvasWidth * (float) .5;
                    }
                    break;
                case DIRECTION_DOWN:
                    speed = (int) (canvasWidth / (float) 3 / 50);
                    y += speed;
                    if (y > canvasHeight)
                        y = 0 - canvasHeight * (float) .5;
                    break;
                case DIRECTION_DOWN_LEFT:
                    hypotenuse = Math.sqrt(canvasWidth * (float) 1.3333334 * (canvasWidth * (float) 1.3333334) + canvasWidth * (float) 1.3333334 * (canvasWidth * (float) 1.3333334));
                    speed = (int) ((float) hypotenuse / (float) 3 / 50);
                    x -= speed;
                    y += speed;
                    if (x < 0 - canvasWidth / (float) 3) {
                        x = canvasWidth * (float) 1.1666666;
                        y = 0 - canvasWidth / (float) 2;
                    }
                    break;
                case DIRECTION_LEFT:
                    speed = (int) (canvasWidth / (float) 3 / 50);
                    x -= speed;
                    if (x < 0 - canvasWidth / (float) 3)
                        x = canvasWidth + canvasWidth * (float) 0.16666667;
                    break;
                case DIRECTION_UP_LEFT:
                    hypotenuse = Math.sqrt(canvasWidth * (float) 1.3333334 * (canvasWidth * (float) 1.3333334) + canvasWidth * (float) 1.3333334 * (canvasWidth * (float) 1.3333334));
                    speed = (int) ((float) hypotenuse / (float) 3 / 50);
                    x -= speed;
                    y -= speed;
                    if (x < 0 - canvasWidth / (float) 3) {
                        x = canvasWidth * (float) 1.1666666;
                        y = canvasWidth * (float) 1.1666666;
                    }
                    break;
            }
        }
    }
}
