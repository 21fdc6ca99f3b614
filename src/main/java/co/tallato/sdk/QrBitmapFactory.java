package co.tallato.sdk;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Draws the barcodes of the ticket display and the fare media: black modules on white, scaled to
 * the requested size. Binary payloads (Base64) are encoded byte for byte as ISO-8859-1.
 */
public class QrBitmapFactory {

    private static final String ISO_8859_1 = "ISO-8859-1";

    /**
     * A QR code of the payload: text as given when isText, else the bytes of a Base64 payload.
     */
    public static Bitmap createQr(String payload, int width, int height, boolean isText) {
        return isText ? encode(payload, BarcodeFormat.QR_CODE, width, height, "UTF-8")
                : encode(fromBase64(payload), BarcodeFormat.QR_CODE, width, height, ISO_8859_1);
    }

    /**
     * An Aztec code of the payload. The time the code was drawn, when given, follows the payload
     * after a "|" so that a reader can tell a fresh code from a copied one.
     */
    public static Bitmap createAztec(String payload, int width, int height, String inputEventTime) {
        String content = inputEventTime == null ? payload : payload + "|" + inputEventTime;
        return encode(content, BarcodeFormat.AZTEC, width, height, "UTF-8");
    }

    public static Bitmap createAztec(String payload, int width, int height) {
        return createAztec(payload, width, height, null);
    }

    /**
     * An IATA boarding pass (BCBP) payload as an Aztec code.
     */
    public static Bitmap createIataAztec(String payload, int width, int height) {
        return encode(payload, BarcodeFormat.AZTEC, width, height, ISO_8859_1);
    }

    /**
     * An IATA boarding pass (BCBP) payload as a QR code.
     */
    public static Bitmap createIataQr(String payload, int width, int height) {
        return encode(payload, BarcodeFormat.QR_CODE, width, height, ISO_8859_1);
    }

    /**
     * A fare medium barcode: mediaType names the symbology (QR or AZTEC), mediaScheme how the
     * payload is written (BASE64 for binary, anything else for text).
     */
    public static Bitmap createQR(String payload, int width, int height, String mediaScheme, String mediaType) {
        BarcodeFormat format = "AZTEC".equalsIgnoreCase(mediaType) ? BarcodeFormat.AZTEC : BarcodeFormat.QR_CODE;
        if ("BASE64".equalsIgnoreCase(mediaScheme)) {
            return encode(fromBase64(payload), format, width, height, ISO_8859_1);
        }
        return encode(payload, format, width, height, "UTF-8");
    }

    private static String fromBase64(String payload) {
        try {
            return new String(Base64.decode(payload, Base64.DEFAULT), StandardCharsets.ISO_8859_1);
        } catch (IllegalArgumentException e) {
            return payload;
        }
    }

    private static Bitmap encode(String content, BarcodeFormat format, int width, int height, String charset) {
        if (content == null || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, charset);
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
            int matrixWidth = matrix.getWidth();
            int matrixHeight = matrix.getHeight();
            int[] pixels = new int[matrixWidth * matrixHeight];
            for (int y = 0; y < matrixHeight; y++) {
                int offset = y * matrixWidth;
                for (int x = 0; x < matrixWidth; x++) {
                    pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
            if (matrixWidth != width || matrixHeight != height) {
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
            }
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            Timber.e(e, "cannot draw %s", format);
            return null;
        }
    }
}
