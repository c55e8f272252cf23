/*
 * Builds UI pieces: two-column key/value rows for a TableLayout made of SmartLinkTextView cells,
 * HTML text, loading dialogs, and a Base64 string of a compressed image taken from a file URI.
 * addRow uses getTextView for its cells and Utils.hasValue to skip empty values. urlToString uses
 * Utils for the Base64 step.
 */
package com.mobile.nojavanha.management;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;

import cc.cloudist.acplibrary.ACProgressBaseDialog;
import cc.cloudist.acplibrary.ACProgressFlower;
import cc.cloudist.acplibrary.ACProgressPie;

import com.mobile.lib.widgets.SmartLinkTextView;
import com.mobile.lib.widgets.SmartTextView;
import com.mobile.nojavanha.R;

import id.zelory.compressor.Compressor;

import java.io.File;

public class UIUtils {

    public static void addRow(Context ctx, TableLayout table, CharSequence key, CharSequence value, int size, SmartLinkTextView.LinkType linkType) {

        // Only null or an empty String counts as empty here; an empty non-String CharSequence
        // still adds a row.
        if (Utils.hasValue(value)) {

            TableRow row = new TableRow(ctx);
            row.setGravity(Gravity.CENTER);

            SmartTextView titleView = getTextView(ctx, UIUtils.CellType.KEY, size, SmartLinkTextView.LinkType.NORMAL);
            titleView.setText(key);

            SmartTextView valueView = getTextView(ctx, UIUtils.CellType.VALUE, size, linkType);
            valueView.setText(value);

            // The value is added before the key, so in a left-to-right row the key sits at the
            // right edge.
            row.addView(valueView);
            row.addView(titleView);
            table.addView(row);
        }

    }

    public static void addRow(Context ctx, TableLayout table, String key, String value) {
        // Defaults to 12sp text and plain, non-link cells.
        addRow(ctx, table, key, value, 12, SmartLinkTextView.LinkType.NORMAL);
    }

    @SuppressWarnings("deprecation")
    public static Spanned getHtmlForm(String HTML) {
        // FROM_HTML_MODE_COMPACT needs API 24; older devices use the deprecated one-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return (Html.fromHtml(HTML, Html.FROM_HTML_MODE_COMPACT));
        } else {
            return (Html.fromHtml(HTML));
        }
    }


    public static Dialog getLoading(final Context context) {
        ACProgressBaseDialog dialog = getLoadingPie(context);
        // The dialog is not cancelable, so the back key does not dismiss it, and the caller must
        // dismiss it.
        dialog.setCancelable(false);
        return dialog;
    }

    public static ACProgressFlower getLoadingFlower(Context context) {
        return new ACProgressFlower.Builder(context)
                .direction(100)
                .themeColor(Color.WHITE)
                .fadeColor(Color.DKGRAY)
                .build();
    }

    public static ACProgressPie getLoadingPie(Context context) {
        return new ACProgressPie.Builder(context)
                .updateType(200)
                .bgAlpha(0)
                .pieces(28)
                .pieAlpha(0.7F)
                .pieColor(context.getResources().getColor(R.color.grey_50))
                .ringAlpha(0.7F)
                .ringColor(context.getResources().getColor(R.color.colorPrimaryDark))
                .ringThickness(15)
                .build();
    }

    public static SmartTextView getTextView(Context context, CellType cellType, int fontSize, SmartLinkTextView.LinkType linkType) {

        SmartLinkTextView textView = new SmartLinkTextView(context);
        textView.setLinkType(linkType);
        // Both cell types are right-aligned and sized in sp. They differ in color, and only the
        // value cell gets a 20 pixel right padding.
        textView.setGravity(Gravity.RIGHT);
        switch (cellType) {
            case VALUE:
                textView.setTextColor(context.getResources().getColor(R.color.grey_500));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                textView.setPadding(0, 20, 20, 20);
                break;
            case KEY:
                textView.setTextColor(context.getResources().getColor(R.color.grey_700));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                textView.setPadding(0, 20, 0, 20);
                break;
        }
        return textView;
    }

    enum CellType {KEY, VALUE}

    public static String urlToString(Context context, Uri fileUri) {

        String s = null;

        if (fileUri != null && context != null) {
            try {
                File file = new File(fileUri.getPath());

                // The image is scaled to the maximum size in the integer resources and re-encoded
                // as JPEG at quality 75. Utils then encodes the bitmap again as JPEG at quality
                // 100 before Base64.
                Bitmap compressedImage = new Compressor(context)
                        .setQuality(75)
                        .setMaxHeight(context.getResources().getInteger(R.integer.image_original_height_download))
                        .setMaxWidth(context.getResources().getInteger(R.integer.image_original_width_download))
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES).getAbsolutePath())
                        .compressToBitmap(file);

                s = Utils.GetBase64StringFromBitmap(compressedImage);
            } catch (Exception e) {
                // On failure the method returns null, and Log prints the error only in debug
                // builds.
                Log.e("urlToString", e.toString());
            }
        }

        return s;
    }
}
