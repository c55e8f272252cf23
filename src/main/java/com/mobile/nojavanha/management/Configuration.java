/*
 * Holds app-wide flags and the download folders under the public Downloads directory, which are
 * created on demand. FontFamily maps each font to a string resource that is read through the
 * application context.
 */
package com.mobile.nojavanha.management;

import android.os.Environment;

import com.mobile.nojavanha.R;

import java.io.File;
import java.io.IOException;

public class Configuration {

    public enum FontFamily {
        DEFAULT(R.string.default_font),
        MEDIUM(R.string.medium_font);

        private int stringResId;

        FontFamily(int stringResId) {
            this.stringResId = stringResId;
        }

        @Override
        public String toString() {
            // Needs NojavanhaApp.onCreate to have set the context first; before that, getContext
            // returns null.
            return NojavanhaApp.getContext().getString(stringResId);
        }
    }

    /**
     * Read by Log and by the HTTP logging level in NojavanhaApp.
     */
    public static boolean IS_DEBUG = false;
    public static int RECORD_COUNT = 20;

    private static Configuration instance;

    public static Configuration getInstance() {
        if (instance == null) {
            instance = new Configuration();
        }
        return instance;
    }

    public File getDownloadFolder() throws IOException {

        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        if (!folder.exists()) {
            boolean ok = folder.mkdirs();
            // Only a failed creation of the public Downloads folder is reported as an IOException.
            if (!ok)
                throw new IOException("SD card not found");
        }

        folder = new File(folder.getAbsolutePath() + File.separator + "Nobatack");

        if (!folder.exists()) {
            folder.mkdirs();
        }

        return folder;
    }

    public File getDownloadFolder(String s) throws IOException {

        // s may contain separators, and mkdirs then creates every level, so "a/b" gives
        // Nobatack/a/b.
        File folder = new File(getDownloadFolder() + File.separator + s);

        if (!folder.exists()) {
            folder.mkdirs();
        }

        return folder;
    }
}
