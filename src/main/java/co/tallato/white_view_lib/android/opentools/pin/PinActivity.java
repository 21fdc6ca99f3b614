/*
 * Hosts one PIN fragment, chosen by the PinType in the launching Intent's "pintype" extra, and
 * finishes with those same extras returned as the result. onCreate throws when that extra is
 * missing. It keeps the fragment's tag so that back presses can be handed to the same fragment.
 */
package co.tallato.white_view_lib.android.opentools.pin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.a.bf;
import android.widget.FrameLayout;

public class PinActivity extends android.support.v7.app.e {
    private Bundle extras;
    private String fragmentTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Container for the PIN fragment
        FrameLayout frame = new FrameLayout(this);
        // The transaction below places the fragment into container id 1, so the two ids must
        // match.
        frame.setId(1);
        setContentView(frame);

        g().a(true);
        extras = getIntent().getExtras();

        // A missing extras bundle or a missing pintype entry ends creation with a
        // RuntimeException.
        if (extras == null || extras.getSerializable("pintype") == null) {
            throw new RuntimeException("No Bundle or a Bundle with no PIN_TYPE key was provided for the PinActivity class to initialize properly");
        }
        PinType type = (PinType) extras.getSerializable("pintype");
        PinFragment fragment = type.createFragment();

        fragment.setPinListener(new PinResultListener(this));

        bf trans = e().a();
        fragmentTag = fragment.getClass().getSimpleName();
        trans.b(1, fragment, fragmentTag);
        trans.a();
    }

    @Override
    public void onBackPressed() {
        // Finds the fragment by the tag saved in onCreate and hands the back press to it, so the
        // activity does not finish here.
        PinFragment fm = (PinFragment) e().a(fragmentTag);
        fm.handleBackPressed();
    }

    protected void onCancelPin() {
        finishWithResult(RESULT_CANCELED);
    }

    protected void onFailPin() {
        finishWithResult(0);
    }

    /**
     * The result Intent carries the launch extras, including pintype.
     */
    private void finishWithResult(int resultCode) {
        Intent returnIntent = new Intent();
        returnIntent.putExtras(extras);
        setResult(resultCode, returnIntent);
        finish();
    }
}
