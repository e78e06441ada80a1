/*
 * Byte-stream helpers that catch each IOException, print its stack trace and carry on, closing
 * streams in finally blocks.
 */
package com.android.xlibrary.uploadImage.utils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtil {
    static final String TAG = "IOUtil";

    /**
     * Copies the stream into memory in 1024-byte reads, e.g. 2500 bytes arrive as 1024, 1024 and
     * 452, then closes both streams; on a read failure it returns null, and inStream is closed
     * either way.
     */
    public static byte[] readStream(InputStream inStream) {
        OutputStream outStream = null;
        byte[] returnByte = null;
        try {
            byte[] buffer = new byte[1024];
            int len = -1;
            outStream = new ByteArrayOutputStream();
            while ((len = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            returnByte = ((ByteArrayOutputStream) outStream).toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(outStream, inStream);
        }
        return returnByte;
    }

    /**
     * Skips null entries, and a failing close only prints its trace, so the remaining closeables
     * are still closed.
     */
    public static void close(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void writeTo(ByteArrayOutputStream baos, File file) {
        OutputStream ustream = null;
        try {
            // The false flag truncates an existing file instead of appending to it.
            ustream = new FileOutputStream(file, false);
            baos.writeTo(ustream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(ustream);
        }

    }

    public static void createNewFile(File outputFile) {
        try {
            // The boolean result, false when the file already exists, is discarded.
            outputFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
