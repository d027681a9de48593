/*
 * Copies the asset's bytes into an in-memory buffer and decodes them only once the whole stream
 * has been read, so a multi-byte UTF-8 character split across two reads still decodes correctly.
 */
package com.drarevex.padfl.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers.
 */
public class FileUtils {

    /**
     * Reads a whole asset as UTF-8 text. A missing or unreadable asset gives an empty string.
     */
    public static String readFileFromAsset(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 only at end of stream, and n can be smaller than the buffer, so only
            // the first n bytes of each read are copied.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            // open can throw before in is assigned, so the null check skips the close in that
            // case.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
