/*
 * Finds and writes a UTF-8 text file in the app's internal files directory.
 */
package com.selsatro.cashrewards.freegiftwallet.bvm5.Utils;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.internal.Util;

public class FileUtil {

    /**
     * HomeAdData sits directly under getFilesDir, the app's private storage.
     */
    public static File getHomeAdFile(Context context) {
        return new File(getFilesDir(context), "HomeAdData");
    }

    private static String getFilesDir(Context mContext) {
        return mContext.getFilesDir().getPath();
    }

    /**
     * Creates filePath, or truncates it if it exists, and writes the UTF-8 bytes of streamData.
     * Open and write failures are printed and not rethrown, so the caller cannot tell whether the
     * write happened; a null streamData throws NullPointerException, which is not caught.
     */
    public static void saveFileToSdCard(File filePath, String streamData) {
        try (FileOutputStream fos = new FileOutputStream(filePath)) {
            fos.write(streamData.getBytes(Util.UTF_8));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
