package co.tallato.stylekit;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;

/**
 * Vector icons drawn in code, in the style of a generated style kit: each icon is designed in a
 * fixed frame and fitted into the target frame with a {@link ResizingBehavior}.
 */
public class BMWLIcons {

    /**
     * How an icon's design frame is fitted into the target frame.
     */
    public enum ResizingBehavior {
        /** The whole icon is shown, keeping its proportions, centred in the target. */
        AspectFit
    }

    private static final RectF CHECKMARK_FRAME = new RectF(0f, 0f, 24f, 24f);

    private static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static final Path checkmarkPath = new Path();
    private static final Path partialPath = new Path();
    private static final RectF resizedFrame = new RectF();

    /**
     * Draws the material check mark, stroked progressively: {@code animationProgress} runs from 0
     * (nothing drawn) to 50 (the whole mark), so the mark can be animated in and out.
     *
     * @param canvas            where to draw
     * @param targetFrame       the frame the mark is fitted into; nothing is drawn when null
     * @param resizing          how the mark's 24x24 design frame is fitted into targetFrame
     * @param checkMarkColor    stroke colour
     * @param animationProgress 0 to 50
     * @param materialWidth     stroke width in pixels
     */
    public static void drawCheckmarkMaterial(Canvas canvas, RectF targetFrame, ResizingBehavior resizing,
                                             int checkMarkColor, float animationProgress, float materialWidth) {
        if (targetFrame == null) {
            return;
        }
        float fraction = Math.max(0f, Math.min(1f, animationProgress / 50f));
        if (fraction == 0f) {
            return;
        }

        resizingBehaviorApply(resizing, CHECKMARK_FRAME, targetFrame, resizedFrame);
        float scale = resizedFrame.width() / CHECKMARK_FRAME.width();

        checkmarkPath.reset();
        checkmarkPath.moveTo(resizedFrame.left + 4.5f * scale, resizedFrame.top + 12.5f * scale);
        checkmarkPath.lineTo(resizedFrame.left + 9.5f * scale, resizedFrame.top + 17.5f * scale);
        checkmarkPath.lineTo(resizedFrame.left + 19.5f * scale, resizedFrame.top + 7f * scale);

        PathMeasure measure = new PathMeasure(checkmarkPath, false);
        float totalLength = 0f;
        do {
            totalLength += measure.getLength();
        } while (measure.nextContour());

        partialPath.reset();
        measure.setPath(checkmarkPath, false);
        float remaining = totalLength * fraction;
        do {
            float length = measure.getLength();
            measure.getSegment(0f, Math.min(length, remaining), partialPath, true);
            remaining -= length;
        } while (remaining > 0f && measure.nextContour());

        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(materialWidth);
        paint.setColor(checkMarkColor);
        canvas.drawPath(partialPath, paint);
    }

    private static void resizingBehaviorApply(ResizingBehavior behavior, RectF rect, RectF target, RectF result) {
        if (rect.equals(target) || target == null) {
            result.set(rect);
            return;
        }
        float scale = Math.min(Math.abs(target.width() / rect.width()), Math.abs(target.height() / rect.height()));
        float width = Math.abs(rect.width() * scale);
        float height = Math.abs(rect.height() * scale);
        result.set(target.centerX() - width / 2f, target.centerY() - height / 2f,
                target.centerX() + width / 2f, target.centerY() + height / 2f);
    }
}
