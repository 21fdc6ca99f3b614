/*
 * Draws a header band whose darker chevrons slide rightward while the view's surface exists.
 * surfaceCreated starts a runnable that adds 4 px to a shared offset every 55 ms and requests a
 * redraw. surfaceDestroyed or detaching from the window clears the running flag, and the runnable
 * stops once it sees the flag cleared. onDraw paints from the offset and the two colours, and each
 * setter triggers a redraw.
 */
package co.tallato.sdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The header band of the ticket display: a band in the lighter colour with chevrons in the darker
 * colour running from left to right, one step every 55 ms while the band is shown. With the
 * indicator on both colours are the same and the band is flat.
 */
public class NativeV3HeaderSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private static final int FRAME_MILLIS = 55;
    private static final int STEP_PX = 4;

    private final Handler handler = new Handler();
    private final Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrow = new Path();
    private int lighter = Color.parseColor("#BDBDBD");
    private int darker = Color.parseColor("#616161");
    private int offset = 0;
    private boolean running = false;

    /**
     * Reposts itself only while running is true, so clearing the flag ends the loop at its next
     * tick even if a post is still pending.
     */
    private final Runnable animateArrows = new Runnable() {
        @Override
        public void run() {
            if (running) {
                offset += STEP_PX;
                invalidate();
                handler.postDelayed(this, FRAME_MILLIS);
            }
        }
    };

    public NativeV3HeaderSurfaceView(Context context) {
        super(context);
        init();
    }

    public NativeV3HeaderSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NativeV3HeaderSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getHolder().addCallback(this);
        // SurfaceView skips onDraw by default, so without this the band would never be painted.
        setWillNotDraw(false);
        arrowPaint.setStyle(Paint.Style.FILL);
    }

    void setLighterColor(String color) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, leaving
        // the previous colour set.
        lighter = Color.parseColor(color);
        invalidate();
    }

    void setDarkerColor(String color) {
        darker = Color.parseColor(color);
        invalidate();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The check stops a second runnable from being posted while one is already looping, which
        // would double the speed.
        if (!running) {
            running = true;
            handler.postDelayed(animateArrows, FRAME_MILLIS);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        invalidate();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        running = false;
        handler.removeCallbacks(animateArrows);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        running = false;
    }

    /**
     * Chevrons one band-height wide, two heights apart, shifted by the running offset.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(lighter);
        // The timer keeps running here; only the chevron pass is skipped.
        if (lighter == darker) {
            return;
        }
        int height = getHeight();
        // Before layout the height is zero, which would make spacing zero and the modulo below
        // divide by zero.
        if (height <= 0) {
            return;
        }
        int spacing = height * 2;
        arrowPaint.setColor(darker);
        // Starting one spacing left of offset mod spacing draws the chevron entering at the left
        // edge; height 20 and offset 52 give spacing 40 and chevrons at x = -28, 12, 52.
        for (int x = (offset % spacing) - spacing; x < getWidth(); x += spacing) {
            arrow.reset();
            // The tip is at (x+h, h/2) and the notch at (x+h/2, h/2), so each chevron points right
            // and is one height wide.
            arrow.moveTo(x, 0);
            arrow.lineTo(x + height / 2f, 0);
            arrow.lineTo(x + height, height / 2f);
            arrow.lineTo(x + height / 2f, height);
            arrow.lineTo(x, height);
            arrow.lineTo(x + height / 2f, height / 2f);
            arrow.close();
            canvas.drawPath(arrow, arrowPaint);
        }
    }
}
