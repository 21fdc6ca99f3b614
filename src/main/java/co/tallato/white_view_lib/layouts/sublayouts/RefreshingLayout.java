/*
 * Inflates refreshing_layout and exposes its text view and progress bar through getters, so
 * callers set the message and the progress state. It keeps no state of its own.
 */
package co.tallato.white_view_lib.layouts.sublayouts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.tallato.nywaterway.R;

public class RefreshingLayout extends RelativeLayout {
    private TextView textView;
    private ProgressBar progressCircle;

    public TextView getTextView() {
        return textView;
    }

    public ProgressBar getProgressCircle() {
        return progressCircle;
    }

    public RefreshingLayout(Context context) {
        this(context, null);
    }

    public RefreshingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.refreshing_layout, this);
        // The lookups run right after inflation, so the getters return these views whenever the
        // layout defines the two ids.
        textView  = (TextView) findViewById(R.id.textView);
        progressCircle = (ProgressBar) findViewById(R.id.progressBar);
    }

}
