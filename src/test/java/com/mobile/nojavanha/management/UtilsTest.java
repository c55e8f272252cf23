/*
 * Exercises Utils and UIUtils under Robolectric with native graphics, so bitmaps are really
 * encoded and decoded. The tests cover Base64 and JPEG conversion, number rounding, phone and
 * emptiness checks, density scaling, link and share intents, resource bitmaps, table rows, the
 * loading dialog and HTML text. Each test checks exact output, including what comes back for null,
 * empty or unusable input.
 */
package com.mobile.nojavanha.management;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.mobile.nojavanha.AppTestCase;
import com.mobile.nojavanha.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilsTest extends AppTestCase {

    @Test
    public void base64RoundTrip() {
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        byte[] bytes = Utils.GetBytesFromBase64(Utils.GetBase64StringFromBitmap(bitmap));
        // A JPEG stream starts with the byte 0xFF, so this checks that the bitmap was encoded as
        // JPEG.
        assertEquals((byte) 0xFF, bytes[0]);
        Bitmap back = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals("4x3", back.getWidth() + "x" + back.getHeight());

        // No bitmap gives an empty string, while text that is not Base64 gives null rather than an
        // exception.
        assertEquals("", Utils.GetBase64StringFromBitmap(null));
        assertNull(Utils.GetBytesFromBase64("not base64!"));
    }

    @Test
    public void roundValueInItsThreeRanges() {
        // Close inputs map to far-apart outputs, e.g. 190 to 1,000 and 195 to 1,500, so these pin
        // the range boundaries; results carry comma thousands separators.
        assertEquals("100", Utils.getRoundValueOf(100));
        assertEquals("600", Utils.getRoundValueOf(150));
        assertEquals("1,000", Utils.getRoundValueOf(190));
        assertEquals("1,500", Utils.getRoundValueOf(195));
        assertEquals("3,000", Utils.getRoundValueOf(210));
    }

    @Test
    public void phoneNumbers() {
        // Accepted: 11 digits starting 09, or the same with +98 for the leading 0; another country
        // code, a 00 prefix or one digit short are rejected.
        assertTrue(Utils.isPhoneNumber("09121234567"));
        assertTrue(Utils.isPhoneNumber("+989121234567"));
        assertFalse(Utils.isPhoneNumber("+1212345678"));
        assertFalse(Utils.isPhoneNumber("0019121234567"));
        assertFalse(Utils.isPhoneNumber("0912123456"));
    }

    @Test
    public void hasValue() {
        assertFalse(Utils.hasValue(null));
        assertFalse(Utils.hasValue(""));
        assertFalse(Utils.hasValue(new ArrayList<>()));
        // Enum constants are judged by value: NEW counts as empty while RUNNABLE does not, and an
        // empty int array counts as a value although an empty list does not.
        assertFalse(Utils.hasValue(Thread.State.NEW));
        assertTrue(Utils.hasValue(Thread.State.RUNNABLE));
        assertTrue(Utils.hasValue("x"));
        assertTrue(Utils.hasValue(new int[0]));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void intToDpScalesByDensity() {
        // xhdpi has density 2, so 16 becomes 32.
        assertEquals(32f, Utils.intToDp(16), 0f);
    }

    @Test
    public void openUrlAndSharing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Utils.openUrl(activity, "http://example.com/a");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://example.com/a", view.getDataString());

        Utils.sharing(activity, "hello");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("hello", send.getStringExtra(Intent.EXTRA_TEXT));

        // With activity checking on, starting an intent nothing can handle throws
        // ActivityNotFoundException, so openUrl must catch it and start nothing.
        shadowOf(activity.getApplication()).checkActivities(true);
        Utils.openUrl(activity, "nothing://takes-this");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void authorizationHeader() {
        assertEquals("Bearer abc", Utils.toAuthorizationHeader("abc"));
        // A null token is concatenated as the text null, not rejected.
        assertEquals("Bearer null", Utils.toAuthorizationHeader(null));
    }

    @Test
    public void getBitmap() {
        assertNotNull(Utils.getBitmap(context(), R.drawable.ic_exit));
        // A vector drawable is rasterised at its 24dp size, which is 24 pixels at the default test
        // density.
        Bitmap vector = Utils.getBitmap(context(), R.drawable.abc_ic_ab_back_material);
        assertEquals("24x24", vector.getWidth() + "x" + vector.getHeight());
        // A drawable that getBitmap cannot turn into a bitmap gives null.
        assertNull(Utils.getBitmap(context(), R.drawable.background_round_stroke));
    }

    @Test
    public void addRowValueBeforeKeyOnlyForAValue() {
        TableLayout table = new TableLayout(context());
        // An empty or a null value adds no row at all.
        UIUtils.addRow(context(), table, "Name", "");
        UIUtils.addRow(context(), table, "Name", null);
        assertEquals(0, table.getChildCount());
        UIUtils.addRow(context(), table, "Name", "Ali");
        assertEquals(1, table.getChildCount());
        TableRow row = (TableRow) table.getChildAt(0);
        // The value is the first cell and the key the second.
        assertEquals("Ali", ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals("Name", ((TextView) row.getChildAt(1)).getText().toString());
    }

    @Test
    public void loadingDialogIsNotCancelable() {
        assertFalse(shadowOf(UIUtils.getLoading(context())).isCancelable());
    }

    @Test
    public void htmlFormKeepsTheMarkupAsSpans() {
        Spanned html = UIUtils.getHtmlForm("<b>bold</b> text");
        assertEquals("bold text", html.toString());
        StyleSpan[] spans = html.getSpans(0, html.length(), StyleSpan.class);
        assertEquals(Typeface.BOLD, spans[0].getStyle());
        // The bold span ends at 4, the length of bold, so it covers only the marked word.
        assertEquals(4, html.getSpanEnd(spans[0]));
    }

    @Test
    public void urlToStringGivesBase64Jpeg() throws Exception {
        // The source is a PNG, so the leading 0xFF below shows urlToString re-encodes it as JPEG,
        // and 200x100 shows it is not scaled.
        File file = new File(context().getCacheDir(), "picture.png");
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        byte[] jpeg = Utils.GetBytesFromBase64(UIUtils.urlToString(context(), Uri.fromFile(file)));
        assertEquals((byte) 0xFF, jpeg[0]);
        Bitmap back = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals("200x100", back.getWidth() + "x" + back.getHeight());

        // A null Uri and a file that does not exist both give null.
        assertNull(UIUtils.urlToString(context(), null));
        assertNull(UIUtils.urlToString(context(), Uri.fromFile(new File(file.getParent(), "missing.png"))));
    }
}
