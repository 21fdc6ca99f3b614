/*
 * A Button that reads the WWTextView styleable attributes to pick one of three typefaces and to
 * set padding given in dp. Both constructors that take an AttributeSet apply these; the
 * context-only constructor sets neither.
 */
package co.tallato.nywaterway2.uihelpers;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

import co.tallato.android.util.display.DisplayUtil;
import co.tallato.nywaterway.FontFaces;
import co.tallato.nywaterway.StyleableIds;

public class WWButton extends Button {
    Context context;
    AttributeSet attrs;

    /**
     * The class name after its last dot, for example WWButton.
     */
    private static final String simpleName = WWButton.class.getName().substring(WWButton.class.getName().lastIndexOf(".") + 1);

    public WWButton(Context context) {
        super(context);
        this.context = context;
    }

    public WWButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
        this.context = context;
        applyAttributes();
    }

    public WWButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.attrs = attrs;
        this.context = context;
        applyAttributes();
    }

    private void applyAttributes() {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.WWTextView);
        // Font index 1, which is also the default when the attribute is unset, picks primary; 2
        // picks secondary; any other value picks the fallback.
        if (a.getInt(1, 1) == 1){
            setTypeface(FontFaces.primary);
        } else if (a.getInt(1, 1) == 2){
            setTypeface(FontFaces.secondary);
        } else {
            setTypeface(FontFaces.fallback);
        }
        // Padding values are dp floats that default to 0; after dpToPx, adding 0.5 before the int
        // cast rounds to the nearest pixel, so 2.6 px becomes 3.
        float buttonPaddingTop = a.getFloat(4, 0);
        float buttonPaddingLeft = a.getFloat(2, 0);
        float buttonPaddingBottom = a.getFloat(5, 0);
        float buttonPaddingRight = a.getFloat(3, 0);
        float[] buttonPadding = new float[]{buttonPaddingTop, buttonPaddingLeft, buttonPaddingBottom, buttonPaddingRight};
        setPadding((int)(DisplayUtil.dpToPx(buttonPadding[0]) + 0.5),
                (int)(DisplayUtil.dpToPx(buttonPadding[1]) + 0.5),
                (int)(DisplayUtil.dpToPx(buttonPadding[2]) + 0.5),
                (int)(DisplayUtil.dpToPx(buttonPadding[3]) + 0.5));
        // Recycled after every value has been read, since a TypedArray must not be used after
        // recycle.
        a.recycle();
    }
}
