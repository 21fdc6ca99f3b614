/*
 * Custom TextView that applies the same attribute-driven typeface, scaled pixel text size and
 * scaled paddings as WWEditText, and marks itself selected on every constructor path. setWWStyle
 * and setWWTextSize change style and size after construction, using the same style numbering and
 * scaling as the attributes.
 */
package co.tallato.android.uihelpers;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import co.tallato.android.ui.metrics.ScaleUtil;
import co.tallato.nywaterway.FontFaces;
import co.tallato.nywaterway.StyleableIds;

public class WWTextView extends TextView {

    Context context;
    AttributeSet attributes;

    public WWTextView(Context context) {
        super(context);
        this.context = context;
        // A TextView with marquee ellipsizing only scrolls while selected or focused, so setting
        // it selected lets it scroll without focus. The one-argument path does this even though it
        // applies no attributes.
        this.setSelected(true);
    }

    public WWTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attributes = attrs;
        this.context = context;
        applyAttributes();
    }

    public WWTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.attributes = attrs;
        this.context = context;
        applyAttributes();
    }

    private void applyAttributes() {
        this.setSelected(true);
        TypedArray typedArray = context.obtainStyledAttributes(attributes, StyleableIds.WWTextView);
        // Attribute 1 selects the typeface style
        if(typedArray.getInt(1,1) == 1) {
            this.setTypeface(FontFaces.defaultTypeface);
        }
        else if(typedArray.getInt(1,1) == 2) {
            this.setTypeface(FontFaces.alternateTypeface);
        }
        else {
            this.setTypeface(FontFaces.fallbackTypeface);
        }
        // A missing size attribute falls back to 1 before scaling, so the view is never left at
        // the inherited text size on this path.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleUtil.scale(typedArray.getFloat(0, 1)));
        // Paddings in setPadding order: left, top, right, bottom
        float[] paddings = new float[]{
                typedArray.getFloat(4,0),
                typedArray.getFloat(2,0),
                typedArray.getFloat(5,0),
                typedArray.getFloat(3,0)
        };
        // The array order left, top, right, bottom maps to attribute indexes 4, 2, 5 and 3. With
        // no padding attributes set, each value is ScaleUtil.scale of 0.
        this.setPadding(ScaleUtil.scale(paddings[0]),ScaleUtil.scale(paddings[1]),ScaleUtil.scale(paddings[2]),ScaleUtil.scale(paddings[3]));
        typedArray.recycle();

    }

    /**
     * Same mapping as attribute 1: 1 selects the default typeface, 2 the alternate, and any other
     * value, including 0 or a negative, the fallback.
     */
    public void setWWStyle(int style){
        if(style == 1)
            setTypeface(FontFaces.defaultTypeface);
        else if(style == 2)
            setTypeface(FontFaces.alternateTypeface);
        else
            setTypeface(FontFaces.fallbackTypeface);
    }

    /**
     * The int size is scaled and applied in pixels, matching how the size attribute is applied at
     * construction.
     */
    public void setWWTextSize(int size) {
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleUtil.scale(size));
    }
}
