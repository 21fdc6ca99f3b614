/*
 * Tests the two card validators by passing typed text straight to afterTextChanged and reading
 * isValid, with no view in between. Each helper builds a new validator, so state from one case
 * never reaches the next. The cases cover digit count, the checksum, in-place grouping and the
 * expiry window.
 */
package co.tallato.add_payment_card;

import android.app.Application;
import android.text.SpannableStringBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.Locale;

import co.tallato.add_payment_card.validators.CardExpirationValidator;
import co.tallato.add_payment_card.validators.CardNumberValidator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the add-card form checks before a card is sent: number (length, Luhn, grouping) and expiry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardValidatorsTest {

    private static boolean number(String typed) {
        CardNumberValidator validator = new CardNumberValidator();
        validator.afterTextChanged(new SpannableStringBuilder(typed));
        return validator.isValid();
    }

    @Test
    public void cardNumberNeedsFullLengthAndLuhn() {
        // Luhn trace: from the right, every second digit is doubled. The leading 4 gives 8 and the
        // other seven doubled 1s give 14; adding the eight undoubled 1s makes 30, a multiple of
        // 10. Ending in 2 instead makes 31, which fails.
        assertTrue(number("4111 1111 1111 1111"));
        assertFalse(number("4111 1111 1111 1112"));
        // Twelve digits must fail on length alone, even though the prefix matches the valid number
        // above.
        assertFalse(number("4111 1111 1111"));
        // A 15-digit number grouped 4-6-5 is also expected to pass, so the length rule accepts
        // more than one count.
        assertTrue(number("3782 822463 10005"));
    }

    @Test
    public void aClearedCardNumberIsNoLongerValid() {
        CardNumberValidator validator = new CardNumberValidator();
        validator.afterTextChanged(new SpannableStringBuilder("4111 1111 1111 1111"));
        // The second call with empty text must reset validity, so an earlier success does not
        // stick.
        validator.afterTextChanged(new SpannableStringBuilder(""));
        assertFalse(validator.isValid());
    }

    @Test
    public void cardNumberIsGroupedAsTyped() {
        SpannableStringBuilder typed = new SpannableStringBuilder("4111111111111111");
        new CardNumberValidator().afterTextChanged(typed);
        // The validator edits the Editable it is given in place, adding a space after every fourth
        // of the 16 digits.
        assertEquals("4111 1111 1111 1111", typed.toString());
    }

    private static boolean expiry(Calendar when) {
        CardExpirationValidator validator = new CardExpirationValidator();
        // Calendar.MONTH starts at zero, hence the +1, and the year keeps only two digits. March
        // 2031 becomes "03/31".
        validator.afterTextChanged(new SpannableStringBuilder(String.format(Locale.US, "%02d/%02d",
                when.get(Calendar.MONTH) + 1, when.get(Calendar.YEAR) % 100)));
        return validator.isValid();
    }

    @Test
    public void expiryFromThisMonthUpToFifteenYears() {
        Calendar now = Calendar.getInstance();
        // The current month counts as unexpired. The month before fails, and sixteen years ahead
        // is past the allowed window.
        assertTrue(expiry(now));
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        assertFalse(expiry(lastMonth));
        Calendar far = Calendar.getInstance();
        far.add(Calendar.YEAR, 16);
        assertFalse(expiry(far));
    }
}
