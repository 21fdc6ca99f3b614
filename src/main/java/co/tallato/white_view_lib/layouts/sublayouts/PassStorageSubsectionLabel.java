/*
 * Inflates a label row from passstorage_subsection_label, made of an image, a primary text and an
 * accessory text. The constructor reads their values from styled attributes before initViews
 * applies them. The getters give direct access to the three views so callers can change them
 * afterwards.
 */
package co.tallato.white_view_lib.layouts.sublayouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.tallato.nywaterway.R;
import co.tallato.nywaterway.StyleableIds;

public class PassStorageSubsectionLabel extends RelativeLayout {
    private TextView primaryTextView, accessoryTextView;
    private ImageView primaryImageView;
    private int primaryImageResource;
    private String primaryText, accessoryText;

    public TextView getPrimaryTextView() {
        return primaryTextView;
    }

    public TextView getAccessoryTextView() {
        return accessoryTextView;
    }

    public ImageView getPrimaryImageView() {
        return primaryImageView;
    }

    public PassStorageSubsectionLabel(Context context ) {
        this(context, null);
    }

    public PassStorageSubsectionLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.PassStorageSubsectionLabel, 0 ,0);
        // Positions 2, 0 and 1 in StyleableIds.PassStorageSubsectionLabel are the image, the
        // primary text and the accessory text. A missing image resource reads as 0.
        primaryImageResource = a.getResourceId(2, 0);
        primaryText = a.getString(0);
        accessoryText = a.getString(1);
        a.recycle();
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.passstorage_subsection_label, this);
        primaryImageView = (ImageView) findViewById(R.id.primaryImageView);
        primaryTextView = (TextView) findViewById(R.id.primaryTextView);
        accessoryTextView = (TextView) findViewById(R.id.accessoryTextView);
        primaryImageView.setImageResource(primaryImageResource);
        // A missing text attribute arrives as null, and TextView shows it as empty text.
        primaryTextView.setText(primaryText);
        accessoryTextView.setText(accessoryText);
    }
}
