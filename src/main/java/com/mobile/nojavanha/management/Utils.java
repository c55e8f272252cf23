/*
 * Static helpers: Base64 conversion of bitmaps and byte arrays, MediaStore registration of a saved
 * image, tab fonts, drawable-to-bitmap conversion, number formatting, phone number checks,
 * emptiness checks, dp conversion, and intents for links and sharing. Several helpers swallow
 * failures and return null or an empty result instead of throwing.
 */
package com.mobile.nojavanha.management;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.lib.text.Typefaces;
import com.mobile.nojavanha.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class Utils {

    public static String GetBase64StringFromBitmap(Bitmap bitmap) {

        String base64 = "";
        // A null bitmap gives an empty string, not null.
        if (bitmap != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

            byte[] byteArray = stream.toByteArray();
            base64 = Base64.encodeBytes(byteArray);
        }

        return base64;
    }


    public static byte[] GetBytesFromBase64(String base64) {
        byte[] bytes = null;
        try {
            // On a decode error the stack trace is printed and null is returned.
            bytes = Base64.decode(base64, 2);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    public static void addImageToGallery(final String filePath, final Context context) {

        ContentValues values = new ContentValues();

        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Only a row pointing at filePath is inserted; the file is not copied.
        values.put(MediaStore.MediaColumns.DATA, filePath);

        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public static void changeTabsFont(TabLayout tabs, Context context) {

        // Expects the TabLayout's first child to be a ViewGroup holding one ViewGroup per tab;
        // every TextView inside a tab gets Typefaces.get(context, null).
        ViewGroup vg = (ViewGroup) tabs.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(Typefaces.get(context, null));
                }
            }
        }
    }

    public static Bitmap getBitmap(Context context, int drawableId) {

        Bitmap bitmap = null;
        try {
            Drawable drawable = ContextCompat.getDrawable(context, drawableId);
            if (drawable instanceof BitmapDrawable) {
                // A BitmapDrawable is decoded again from its resource. Any type other than bitmap
                // or vector, or any exception, yields null.
                bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
            } else if (drawable instanceof VectorDrawable) {
                bitmap = getBitmap((VectorDrawable) drawable);
            } else {
                throw new IllegalArgumentException("unsupported drawable type");
            }
        } catch (Exception ignored) {
        }
        return bitmap;
    }

    @TargetApi(21)
    public static Bitmap getBitmap(VectorDrawable vectorDrawable) {
        Bitmap bitmap;

        try {
            // createBitmap throws for a width or height under 1, such as an intrinsic size of -1,
            // and that case returns null.
            bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                    vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            vectorDrawable.draw(canvas);
        } catch (Exception e) {
            bitmap = null;
        }

        return bitmap;
    }

    /**
     * Maps an integer onto a stretched scale and formats it with comma grouping. Values up to 100
     * stay unchanged. Values from 101 to 190 become ten times the part above 100, plus 100, so 150
     * gives 600 and 190 gives 1,000. Values above 190 give 2000 plus 100 per step from 200, so 210
     * gives 3,000 and 191 gives 1,100. intValue cuts off any fraction.
     */
    public static String getRoundValueOf(Number number) {

        int k = 1;
        if (number.intValue() <= 100) {
            k = number.intValue();
        } else {
            if (number.intValue() <= 190) {
                int t = number.intValue() % 100;
                k = (10 * t) + (number.intValue() - t);
            } else if (number.intValue() > 190) {
                k = 2000 + 100 * (number.intValue() - 200);
            }
        }
        return String.format(Locale.ENGLISH, "%,d", k);
    }


    public static boolean isPhoneNumber(String number) {
        // True for 11 characters with no plus sign, or 13 characters containing +98; a null number
        // throws.
        if ((number.length() == 11 || number.length() == 13) && !(number.length() == 13 && !number.contains("+98")) && !(number.length() == 11 && number.contains("+")))
            return true;
        return false;
    }

    /**
     * False for null, an empty String or List, and any enum constant with ordinal 0, so the first
     * constant of every enum counts as no value; anything else is true.
     */
    public static boolean hasValue(Object object) {
        boolean has = true;

        if (object == null) {
            has = false;
        } else if (object instanceof String && ((String) object).length() == 0) {
            has = false;
        } else if (object instanceof List && ((List) object).size() == 0) {
            has = false;
        } else if (object.getClass().isEnum() && ((Enum) object).ordinal() == 0) {
            has = false;
        }
        return has;
    }

    /**
     * Converts intVal density-independent pixels to pixels: at a density of 2.0, 10 gives 20.0.
     * Needs NojavanhaApp's context.
     */
    public static Float intToDp(int intVal) {
        Resources r = NojavanhaApp.getContext().getResources();

        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                intVal,
                r.getDisplayMetrics()
        );
    }

    public static void openUrl(Activity requestedActivity, String link) {
        // Failures, such as no app being able to open the link, are ignored silently.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            requestedActivity.startActivity(intent);
        } catch (Exception ignored) {
        }
    }


    public static void shareApp(Activity requestedActivity) {
        String sharableMsg = requestedActivity.getString(R.string.msg_share_app) + "\n" + "testing...";
        sharing(requestedActivity, sharableMsg);

    }

    public static void sharing(Activity requestedActivity, String sharableMsg) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        sendIntent.putExtra(Intent.EXTRA_TEXT, sharableMsg);
        requestedActivity.startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    /**
     * A null token is concatenated as the text null.
     */
    public static String toAuthorizationHeader(@Nullable String token) {
        return "Bearer " + token;
    }
}
