/*
 * Draws a two-tone horizontal slider with a draggable handle straight onto a SurfaceView. Touch
 * moves update sliderLeft and sliderRight and redraw at once. On ACTION_UP, the handle's centre is
 * compared with the canvas middle to choose direction 1 or -1, and slideRunnable is posted on
 * handler h after 100 ms. surfaceCreated records canvasWidth and sets surfaceReady, and
 * surfaceDestroyed clears it. These package-visible fields, along with direction and sliderSpeed,
 * are left for code outside the class, such as the SlideRunnable that is built with this instance.
 */
package co.tallato.white_view_lib.android.opentools.slidertwo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class Slider extends SurfaceView implements SurfaceHolder.Callback {
    private SurfaceHolder holder;
    private String handleColor = "#FFF8F8F9";
    /**
     * Inset in pixels between the outer border fill and the two coloured halves, changed through
     * setBorder.
     */
    private int borderWidth = 5;
    private int topColor = Color.parseColor("#FF1FC4F4");
    private int bottomColor = Color.parseColor("#FF00AEEF");
    private int borderColor = Color.parseColor("#FF007AC2");
    Handler h = new Handler();
    /**
     * Holds 1 or -1 once a release or setDirection has run, and 0 before that.
     */
    int direction;
    /**
     * Set only in surfaceCreated, so the release test compares against 0 until the surface exists.
     */
    int canvasWidth;
    boolean enabled = true;
    /**
     * Every method here that moves the handle keeps sliderLeft and sliderRight exactly sliderWidth
     * apart, as in 44 + 150 = 194.
     */
    float sliderLeft = 44;
    float sliderRight = 194;
    SideListener sideListener;
    int sliderWidth = 150;
    int sliderSpeed = 20;
    /**
     * Minimum gap in pixels between the handle and either canvas edge when clamping during a drag.
     */
    int edgePadding = 3;
    boolean surfaceReady;
    private String backgroundColor = "#EBECED";
    Runnable slideRunnable = new SlideRunnable(this);


    public Slider(Context context) {
        super(context);
        holder = getHolder();
        holder.addCallback(this);
    }

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        holder = getHolder();
        holder.addCallback(this);
        setZOrderOnTop(true);
    }

    public Slider(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        holder = getHolder();
        holder.addCallback(this);
        setZOrderOnTop(true);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Paints the first frame as soon as the surface exists and takes canvasWidth from that
        // canvas.
        Canvas c = holder.lockCanvas();
        c.drawColor(Color.WHITE);
        canvasWidth = c.getWidth();
        draw(c);
        holder.unlockCanvasAndPost(c);
        surfaceReady = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

        surfaceReady = false;
    }

    @Override
    public void draw(Canvas canvas) {

        // Repaints the whole frame each time in this order: the background, the border-coloured
        // rounded rectangle, the top and bottom halves inset by borderWidth, and the handle on
        // top.
        canvas.drawARGB(255, 235, 236, 237);
        canvas.drawColor(Color.parseColor(backgroundColor));
        Paint sliderUpperPaint = new Paint();
        sliderUpperPaint.setColor(borderColor);
        canvas.drawRoundRect(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), 10, 10, sliderUpperPaint);
        sliderUpperPaint.setColor(topColor);
        canvas.drawRoundRect(new RectF(borderWidth, borderWidth, canvas.getWidth() - borderWidth, canvas.getHeight() / 2), 10, 10, sliderUpperPaint);
        // This plain rectangle covers the lower rounded corners of the top half, so only its outer
        // corners stay rounded.
        canvas.drawRect(borderWidth, 10, canvas.getWidth() - borderWidth, canvas.getHeight() / 2, sliderUpperPaint);
        sliderUpperPaint.setColor(bottomColor);
        canvas.drawRoundRect(new RectF(borderWidth, canvas.getHeight() / 2, canvas.getWidth() - borderWidth, canvas.getHeight() - borderWidth), 10, 10, sliderUpperPaint);
        // Does the same for the bottom half: it covers that half's rounded top corners and stops
        // 15 pixels above the bottom, so the lower corners stay rounded.
        canvas.drawRect(borderWidth, canvas.getHeight() / 2, canvas.getWidth() - borderWidth, canvas.getHeight() - 5 - 10, sliderUpperPaint);
        sliderUpperPaint.setColor(Color.parseColor(handleColor));
        // The handle spans sliderLeft to sliderRight, with a 4-pixel margin at the top and bottom.
        canvas.drawRoundRect(new RectF(sliderLeft, 4, sliderRight, canvas.getHeight() - 4), 10, 10, sliderUpperPaint);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = true;
        // Any action other than ACTION_UP, including ACTION_DOWN, ACTION_MOVE and ACTION_CANCEL,
        // takes the drag branch below.
        if (event.getAction() == MotionEvent.ACTION_UP) {

            // Half of sliderWidth is added to sliderLeft, so the handle centre is compared with the
            // canvas middle. For example, with width 400 and sliderLeft 100, 175 < 200 gives
            // direction 1.
            if (sliderLeft + sliderWidth / 2f < canvasWidth / 2f) {
                // Removing the callback before posting keeps at most one slideRunnable pending,
                // however many releases arrive.
                h.removeCallbacks(slideRunnable);
                h.postDelayed(slideRunnable, 100);
                direction = 1;
            } else {
                h.removeCallbacks(slideRunnable);
                h.postDelayed(slideRunnable, 100);
                direction = -1;
            }

            // The release returns false, while every other event returns true.
            return false;

        } else {
            h.removeCallbacks(slideRunnable);
            // The handle follows the finger only when the touch lies strictly inside it. A touch
            // elsewhere still stops any pending slide and redraws the frame.
            if (sliderLeft < event.getX() && sliderRight > event.getX()) {
                sliderLeft = event.getX() - (sliderWidth / 2f);
                sliderRight = event.getX() + (sliderWidth / 2f);
            }

            // lockCanvas returns null when the surface is not valid, and then this event skips
            // both clamping and drawing.
            Canvas c = getHolder().lockCanvas();
            if (c != null) {

                // Keeps the handle edgePadding away from either edge without changing its width.
                // For example, with a canvas width of 400, sliderWidth 150 and the finger at 380,
                // right becomes 455 and is clamped to 397, with left at 247.
                if (sliderRight > c.getWidth() - edgePadding) {
                    sliderRight = c.getWidth() - edgePadding;
                    sliderLeft = sliderRight - sliderWidth;
                } else if (sliderLeft < edgePadding) {
                    sliderLeft = edgePadding;
                    sliderRight = sliderLeft + sliderWidth;
                }
                draw(c);
                getHolder().unlockCanvasAndPost(c);
            }


        }

        return handled;
    }

    public int getDirection() {
        return direction;
    }

    public int getSliderSpeed() {
        return sliderSpeed;
    }

    public void setSliderSpeed(int sliderSpeed) {
        this.sliderSpeed = sliderSpeed;
    }

    public void setBorder(int border) {
        this.borderWidth = border;
    }

    /**
     * Also moves the handle back to the left edge at edgePadding.
     */
    public void setSliderWidth(int sliderWidth) {
        this.sliderWidth = sliderWidth;
        sliderLeft = edgePadding;
        sliderRight = edgePadding + this.sliderWidth;

    }

    /**
     * Starts a slide the same way a release does, treating any value other than 1 as -1.
     */
    public void setDirection(int direction) {

        if (direction == 1) {
            h.removeCallbacks(slideRunnable);
            h.postDelayed(slideRunnable, 100);
            this.direction = 1;
        } else {
            h.removeCallbacks(slideRunnable);
            h.postDelayed(slideRunnable, 100);
            this.direction = -1;
        }

    }

    /**
     * The String setters take whatever Color.parseColor accepts and throw IllegalArgumentException
     * otherwise. No colour setter redraws, so changes show on the next draw.
     */
    public void setTopColor(String topColor) {
        this.topColor = Color.parseColor(topColor);
    }

    public void setBottomColor(String bottomColor) {
        this.bottomColor = Color.parseColor(bottomColor);
    }
    public void setTopColor(int topColor) {
        this.topColor = topColor;
    }

    public void setBottomColor(int bottomColor) {
        this.bottomColor = bottomColor;
    }
    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setOnSideListener(SideListener listener) {
        sideListener = listener;
    }

}
