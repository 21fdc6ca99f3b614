/*
 * Paints a footer surface in one of two colors, switched by each click, with a translucent white
 * band over its upper half. Every draw also asks the attached fragment, cast to NativeV3Fragment,
 * to set its footer texts: the primary texts when not tapped, and the secondary texts when tapped
 * and the current-time feature is on in the fragment's config. setView supplies that fragment, and
 * no text updates happen before it is called. setIndicatorOnOffFlag with true blocks both the
 * color toggle and the text updates.
 */
package co.tallato.sdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.fragment.app.Fragment;

public class NativeV3FooterSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private SurfaceHolder holder;
    private Fragment view;
    private boolean isIndicatorOn = false;

    private final static String TAG = NativeV3FooterSurfaceView.class.getSimpleName();

    private int background = Color.parseColor("#77777A");
    private int tappedColor = Color.parseColor("#FF0000");
    private final Paint color = new Paint();
    private boolean tapped = false;

    public NativeV3FooterSurfaceView(Context context) {
        super(context);
        init();
    }

    public NativeV3FooterSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NativeV3FooterSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        holder = getHolder();
        holder.addCallback(this);

        setOnClickListener(v -> {
          // While the indicator flag is set, clicks do not change the color.
          if(isIndicatorOn) return;

          tapped = !tapped;

          announceForBackgroundColorChange();

          invalidate();
        });
    }

    private void announceForBackgroundColorChange() {
        announceForAccessibility(tapped ?
                        getContext().getString(R.string.V3_color_changed_to_secondary_bottom_voonly) :
                        getContext().getString(R.string.V3_color_changed_to_primary_bottom_voonly)
        );
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        setWillNotDraw(false);
        Canvas canvas = holder.lockCanvas();
        // Draws once straight into the surface canvas when it is created, then invalidate
        // schedules the regular onDraw pass.
        NativeV3FooterSurfaceView.this.draw(canvas);
        invalidate();
        holder.unlockCanvasAndPost(canvas);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        invalidate();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The text setup runs inside onDraw, so every redraw, including one caused by a color
        // setter, applies the texts again; a fragment that is not a NativeV3Fragment throws
        // ClassCastException here.
        if (tapped) {
            canvas.drawColor(tappedColor);
            if (view != null)
                if(NativeV3Helper.isCurrentTimeFeatureTurnedOn(((NativeV3Fragment)view).getV3Conf())
                        && !isIndicatorOn
                ) {
                    setupFooterSecondaryTexts();
                }
        } else {
            canvas.drawColor(background);
            if (view != null) {
                if(!isIndicatorOn){
                    setupFooterTexts();
                }
            }
        }
        // White at alpha 0x40 (about 25%) tints the top half of the surface.
        color.setColor(Color.parseColor("#40FFFFFF"));
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight() / (float) 2, color);
    }

    private void setupFooterTexts(){
        ((NativeV3Fragment) view).setupFooterTopText();
        ((NativeV3Fragment) view).setupFooterBottomText();
    }

    private void setupFooterSecondaryTexts(){
        ((NativeV3Fragment) view).setupFooterSecondaryText();
        ((NativeV3Fragment) view).setupFooterSubtitleSecondaryText();
    }

    void setIndicatorOnOffFlag(boolean isIndicatorOn) {
        this.isIndicatorOn = isIndicatorOn;
    }

    void setView(Fragment view) {
        this.view = view;
    }

    void setBackgroundColor(String color) {
        background = Color.parseColor(color);
        invalidate();
    }

    void setOnTouchColor(String color) {
        tappedColor = Color.parseColor(color);
        invalidate();
    }
}
