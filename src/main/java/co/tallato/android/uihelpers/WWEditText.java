/*
 * Custom EditText that, when built from layout attributes, reads the StyleableIds.WWTextView
 * attribute set to pick one of three FontFaces typefaces and set a pixel text size and four
 * paddings. Each size passes through ScaleUtil.scale first. The one-argument constructor leaves
 * attributes null and applies none of this styling.
 */
package co.tallato.android.uihelpers;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

import co.tallato.android.ui.metrics.ScaleUtil;
import co.tallato.nywaterway.FontFaces;
import co.tallato.nywaterway.StyleableIds;

public class WWEditText extends EditText {
    Context context;
    AttributeSet attributes;
    public WWEditText(Context context) {
        super(context);
        this.context = context;
    }

    public WWEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attributes = attrs;
        this.context = context;
        applyAttributes();
    }

    public WWEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.attributes = attrs;
        this.context = context;
        applyAttributes();
    }

    /**
     * Reads index 1 for the style (default 1), index 0 for the text size (default 1) and indexes 2
     * to 5 for the paddings (default 0). Style 1 gives the default typeface, 2 the alternate, and
     * any other value the fallback.
     */
    private void applyAttributes() {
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
        // COMPLEX_UNIT_PX makes the scaled value a raw pixel size, so setTextSize applies no
        // further density conversion.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleUtil.scale(typedArray.getFloat(0, 1)));
        // Paddings in setPadding order: left, top, right, bottom
        float[] paddings = new float[]{
                typedArray.getFloat(4,0),
                typedArray.getFloat(2,0),
                typedArray.getFloat(5,0),
                typedArray.getFloat(3,0)
        };
        // Adding 0.5 before the int cast rounds to nearest for non-negative values. A scaled 7.6
        // becomes 8.1 and then 8, where a plain cast would give 7.
        this.setPadding((int)(ScaleUtil.scale(paddings[0])+0.5),(int)(ScaleUtil.scale(paddings[1])+0.5),(int)(ScaleUtil.scale(paddings[2])+0.5),(int)(ScaleUtil.scale(paddings[3])+0.5));
        // The TypedArray must be recycled after the last read and must not be read afterwards.
        typedArray.recycle();
    }


}
