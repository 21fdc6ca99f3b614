/*
 * Builds two stacked sections from passstorage_lists_layout, each holding a subsection label, a
 * zero-state text view and a list. The constructor reads ten styled attributes into fields and
 * only then calls initViews, which applies them to the inflated views, so the reads must come
 * first. The getters hand out each section's label, zero-state view and list.
 */
package co.tallato.white_view_lib.layouts.sublayouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import co.tallato.nywaterway.R;
import co.tallato.nywaterway.StyleableIds;

public class PassStorageListsLayout extends LinearLayout {
    private LinearLayout topHalfHolder, bottomHalfHolder;
    private PassStorageSubsectionLabel topSubsectionLabel, bottomSubsectionLabel;
    private TextView topZeroStateTextView, bottomZeroStateTextView;
    private ListView topListView, bottomListView;

    public PassStorageSubsectionLabel getTopSubsectionLabel() {
        return topSubsectionLabel;
    }

    public TextView getTopZeroStateTextView() {
        return topZeroStateTextView;
    }

    public ListView getTopListView() {
        return topListView;
    }

    public PassStorageSubsectionLabel getBottomSubsectionLabel() {
        return bottomSubsectionLabel;
    }

    public TextView getBottomZeroStateTextView() {
        return bottomZeroStateTextView;
    }

    public ListView getBottomListView() {
        return bottomListView;
    }

    /**
     * Applied to both labels. A top- or bottom-specific background replaces it on its own label,
     * because initViews applies that one afterwards.
     */
    private Drawable sharedSubsectionBackground;

    private Drawable topSubsectionBackground;
    private Drawable topHalfBackground;
    private Drawable topZeroStateBackground;
    private String topZeroStateText;

    private Drawable bottomSubsectionBackground;
    private Drawable bottomHalfBackground;
    private Drawable bottomZeroStateBackground;
    private String bottomZeroStateText;

    /**
     * Passed straight to setVisibility on both labels' accessory views, so it must be a View
     * visibility constant. The default, 0, is VISIBLE.
     */
    private int accessoryVisibility;

    public PassStorageListsLayout(Context context) {
        this(context, null);
    }

    public PassStorageListsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The indices below are positions in the StyleableIds.PassStorageListsLayout array, so
        // reordering that array changes which attribute each field receives.
        TypedArray customAttrs = context.obtainStyledAttributes(attrs, StyleableIds.PassStorageListsLayout, 0, 0);

        // getDrawable and getString return null when an attribute is absent. initViews then keeps
        // the layout's own values for those nulls, except for the two half backgrounds.
        sharedSubsectionBackground = customAttrs.getDrawable(0);

        topSubsectionBackground = customAttrs.getDrawable(1);
        topHalfBackground = customAttrs.getDrawable(2);
        topZeroStateBackground = customAttrs.getDrawable(3);
        topZeroStateText = customAttrs.getString(4);

        bottomSubsectionBackground = customAttrs.getDrawable(5);
        bottomHalfBackground = customAttrs.getDrawable(6);
        bottomZeroStateBackground = customAttrs.getDrawable(7);
        bottomZeroStateText = customAttrs.getString(8);

        accessoryVisibility = customAttrs.getInt(9, 0);

        // Recycled once every attribute has been read, since a recycled TypedArray must not be
        // read again.
        customAttrs.recycle();
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.passstorage_lists_layout, this);
        // The children inflated into this LinearLayout are stacked vertically.
        setOrientation(LinearLayout.VERTICAL);
        topHalfHolder = (LinearLayout) findViewById(R.id.topHalfHolder);
        topSubsectionLabel = (PassStorageSubsectionLabel) findViewById(R.id.topSubsectionLabel);
        topZeroStateTextView = (TextView) findViewById(R.id.topZeroStateTextView);
        topListView = (ListView) findViewById(R.id.topListView);
        bottomHalfHolder = (LinearLayout) findViewById(R.id.bottomHalfHolder);
        bottomSubsectionLabel = (PassStorageSubsectionLabel) findViewById(R.id.bottomSubsectionLabel);
        bottomZeroStateTextView = (TextView) findViewById(R.id.bottomZeroStateTextView);
        bottomListView = (ListView) findViewById(R.id.bottomListView);

        // The shared background is applied before the specific ones so that they can override it.
        if (sharedSubsectionBackground != null) {
            topSubsectionLabel.setBackgroundDrawable(sharedSubsectionBackground);
            bottomSubsectionLabel.setBackgroundDrawable(sharedSubsectionBackground);
        }

        if (topSubsectionBackground != null) {
            topSubsectionLabel.setBackgroundDrawable(topSubsectionBackground);
        }
        topSubsectionLabel.getAccessoryTextView().setVisibility(accessoryVisibility);
        // Unlike the other drawables, the half backgrounds are applied even when null, which
        // clears any background the layout gave the holder.
        topHalfHolder.setBackgroundDrawable(topHalfBackground);
        if (topZeroStateBackground != null) {
            topZeroStateTextView.setBackgroundDrawable(topZeroStateBackground);
        }
        // When the text is absent, the zero-state view keeps the text the layout defines.
        if (topZeroStateText != null) {
            topZeroStateTextView.setText(topZeroStateText);
        }

        if (bottomSubsectionBackground != null) {
            bottomSubsectionLabel.setBackgroundDrawable(bottomSubsectionBackground);
        }

        // One accessoryVisibility attribute controls the accessory views of both labels.
        bottomSubsectionLabel.getAccessoryTextView().setVisibility(accessoryVisibility);
        bottomHalfHolder.setBackgroundDrawable(bottomHalfBackground);
        if (bottomZeroStateBackground != null) {
            bottomZeroStateTextView.setBackgroundDrawable(bottomZeroStateBackground);
        }
        if (bottomZeroStateText != null) {
            bottomZeroStateTextView.setText(bottomZeroStateText);
        }
    }
}
