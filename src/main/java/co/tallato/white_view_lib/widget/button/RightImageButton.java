/*
 * A compound button that inflates a layout holding a label and an image. It reads the initial
 * text, color, style, side padding, gravity, image and image visibility from styled attributes,
 * then copies them onto the inflated children. The constructors all funnel into the three-argument
 * form, which fills the fields before calling initViews, since initViews reads those fields. After
 * construction the setters write straight to the child views and leave the fields as they were.
 */
package co.tallato.white_view_lib.widget.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.tallato.nywaterway.R;
import co.tallato.nywaterway.StyleableIds;

public class RightImageButton extends RelativeLayout {

    private static final String TAG = RightImageButton.class.getSimpleName();

    private TextView labelTextView;
    private ImageView accessoryImageView;

    private String text;
    private int textColor;
    private int textStyle;
    private int paddingLeft;
    private int paddingRight;
    private int gravity;
    private int arrowImageResource;
    private int arrowVisibility;

    public TextView getLabelTextView() {
        return labelTextView;
    }

    public ImageView getAccessoryImageView() {
        return accessoryImageView;
    }

    public RightImageButton(Context context) {
        this(context, null);
    }

    public RightImageButton(Context context, AttributeSet attrs) {
        // Passing R.attr.RightImageButtonTheme lets the current theme supply a style. The
        // one-argument form passes null attrs, so only the theme and the default style resource
        // apply.
        this(context, attrs, R.attr.RightImageButtonTheme);
    }

    public RightImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Values come from XML attrs first, then the theme's style. R.style.RightImageButtonStyle
        // is used only when the theme gives no style.
        TypedArray array = getContext().obtainStyledAttributes(attrs, StyleableIds.RightImageButton, defStyleAttr, R.style.RightImageButtonStyle);

        // Indices into the RightImageButton styleable attribute array
        text = array.getString(5);
        // The defaults are black text, normal style, zero side padding, a centered label, no image
        // and a visible image.
        textColor = array.getColor(1, Color.BLACK);
        textStyle = array.getInt(0, 0);
        paddingLeft = array.getDimensionPixelSize(3, 0);
        paddingRight = array.getDimensionPixelSize(4, 0);
        gravity = array.getInt(2, Gravity.CENTER);
        arrowImageResource = array.getResourceId(6, 0);
        arrowVisibility = array.getInt(7, View.VISIBLE);

        // The array is recycled before initViews, which uses only the copied fields.
        array.recycle();

        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.button_with_rightarrow, this);

        // Top and bottom padding are forced to zero, replacing any vertical padding set through
        // attrs.
        setPadding(paddingLeft, 0, paddingRight, 0);

        labelTextView = (TextView) findViewById(R.id.label);
        labelTextView.setText(text);
        labelTextView.setTextColor(textColor);
        // This keeps the inflated typeface family and changes only its style flags.
        labelTextView.setTypeface(labelTextView.getTypeface(), textStyle);
        labelTextView.setGravity(gravity);

        accessoryImageView = (ImageView) findViewById(R.id.arrow);
        accessoryImageView.setImageResource(arrowImageResource);
        accessoryImageView.setVisibility(arrowVisibility);
    }

    public void setText(CharSequence text) {
        labelTextView.setText(text);
    }

    public void setTextColor(int color) {
        labelTextView.setTextColor(color);
    }

    public void setTextColor(ColorStateList color) {
        labelTextView.setTextColor(color);
    }

    public void setTypeface(Typeface typeface) {
        labelTextView.setTypeface(typeface);
    }

    @Override
    public void setGravity(int gravity) {
        labelTextView.setGravity(gravity);
    }

    public void setImageResource(int imageResource) {
        accessoryImageView.setImageResource(imageResource);
    }

    public void setImageVisibility(int imageVisibility) {
        accessoryImageView.setVisibility(imageVisibility);
    }
}
