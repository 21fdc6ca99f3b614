/*
 * Builds a card-entry row from the snappycardentryfield layout, holding card number, expiration,
 * CVV and ZIP fields and a card-brand image. Its listeners are built with this instance. A click
 * on the expiration field opens ExpirationDatePickerFragment. The picked date returns through
 * onExpirationDateSet, is shown as MM/yy and is kept as the field's Calendar tag, so the picker
 * reopens on that date. detectCardType swaps the brand image when a pattern matches, and
 * shiftCardField slides the number left so only its last four characters remain in view.
 */
package co.tallato.white_view_lib.android.opentools.snappycardentry;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.a.y;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.tallato.nywaterway.R;
import co.tallato.white_view_lib.android.utils.DateUtils;
import co.tallato.white_view_lib.ui.dialogs.ExpirationDatePickerFragment;
import co.tallato.white_view_lib.ui.dialogs.OnExpirationDateSetListener;

import java.util.Calendar;
import java.util.regex.Matcher;

public class SnappyCardEntry extends RelativeLayout implements OnExpirationDateSetListener {
    ImageView cardImageView;
    EditText cardField, expirationField, cvvField, zipCodeField;
    /**
     * Set when AMEX first matches, and never cleared in this class.
     */
    boolean amexDetected = false;
    private y fragment;
    private TextView.OnEditorActionListener editorActionListener = new CardEditorActionListener(this);

    public ImageView getCardImageView() {
        return cardImageView;
    }

    public EditText getCardField() {
        return cardField;
    }

    public EditText getExpirationField() {
        return expirationField;
    }

    public EditText getCvvField() {
        return cvvField;
    }

    public EditText getZipCodeField() {
        return zipCodeField;
    }

    public SnappyCardEntry(Context context) {
        this(context, null);
    }

    public SnappyCardEntry(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void setFragment(y fragment) {
        this.fragment = fragment;
    }

    private void initViews() {
        inflate(getContext(), R.layout.snappycardentryfield, this);

        cardImageView = (ImageView) findViewById(R.id.creditCardImageView);
        cardField = (EditText) findViewById(R.id.creditCardField);

        expirationField = (EditText) findViewById(R.id.expirationField);
        cvvField = (EditText) findViewById(R.id.cvvField);

        zipCodeField = (EditText) findViewById(R.id.zipCodeField);
        cardField.setTextColor(Color.BLACK);
        expirationField.setTextColor(Color.BLACK);
        cvvField.setTextColor(Color.BLACK);
        zipCodeField.setTextColor(Color.BLACK);


        cardField.addTextChangedListener(new CardNumberWatcher(this));
        cardField.setOnFocusChangeListener(new CardFieldFocusListener(this));
        cardField.setOnEditorActionListener(editorActionListener);

        expirationField.setOnClickListener(new ExpirationClickListener(this));

        cvvField.addTextChangedListener(new CvvWatcher(this));


        // Field initialisers run right after super() and before initViews, so expirationPicker is
        // already non-null here.
        expirationPicker.setOnExpirationDateSetListener(this);
    }

    public ExpirationDatePickerFragment expirationPicker = new ExpirationDatePickerFragment();

    final void showExpirationPicker() {
        // The tag holds the Calendar stored by onExpirationDateSet and stays null until a date is
        // picked.
        if (expirationField.getTag() != null) {
            Calendar prev = (Calendar) expirationField.getTag();
            expirationPicker.setSelectedDate(prev);
        }
        // The fragment manager comes from the fragment given to setFragment, which must be called
        // first.
        expirationPicker.showDialog(fragment.getFragmentManager(), "");
    }

    final void shiftCardField() {
        Paint p = cardField.getPaint();
        String cardString = cardField.getText().toString();
        int visibleWidth = 4;
        // Takes the width of every character except the last four, and its negative becomes the
        // translationX target. For a 16-character number, the first 12 move out of view. With
        // fewer than four characters, nothing moves and focus stays where it is.
        int invisibleLength = cardString.length() - visibleWidth;
        if (invisibleLength >= 0) {
            float translation = 0 - p.measureText(cardString, 0, invisibleLength);
            com.c.a.j anim = com.c.a.j.a(cardField, "translationX", translation);
            anim.a(200L);
            anim.a(new CardShiftAnimationListener(this));
            anim.a();
            // The CVV field gets focus as soon as the shift is started.
            cvvField.requestFocus();
        }
    }

    private void detectCardType(String number) {
        // Stops at the first match, so the order of CardType.values() decides the type when
        // several patterns match.
        for (CardType type : CardType.values()) {
            Matcher matcher = type.getPattern().matcher(number);
            if (matcher.matches()) {
                // The image changes only when the matched type differs from the tagged one. A
                // number that matches nothing keeps the previous image.
                if (cardImageView.getTag() != type) {
                    cardImageView.setImageResource(type.getImageResource());
                    cardImageView.setTag(type);
                    if (type == CardType.AMEX) {
                        amexDetected = true;
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onExpirationDateSet(Calendar date) {
        // Shows the date as a two-digit month and a two-digit year joined by a slash, and keeps
        // the full Calendar in the tag.
        String dateString = DateUtils.format(date, "MM/yy");
        expirationField.setText(dateString);
        expirationField.setTag(date);
        cvvField.requestFocus();
        // Posts CvvFocusRunnable on the CVV field to run 200 ms after the immediate focus request.
        cvvField.postDelayed(new CvvFocusRunnable(this), 200);
    }


}
