/*
 * Fetches an image URL into the given cache directory under a file named after the hex form of the
 * URL's hash code. An existing file is returned without any network call.
 */
package com.zr.noodle.business.third.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads over HTTP, keeping one file per address so a picture is fetched once.
 */
public class DefaultImageDownloader implements IImageDownloader {
    @Override
    public File download(String imageUrl, String cacheDir) throws IOException {
        // For example, a hash code of 255 gives the file name "ff".
        File file = new File(cacheDir, Integer.toHexString(imageUrl.hashCode()));
        if (file.exists()) {
            return file;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            // Removes the partly written file so that a later call does not return it as a cached
            // hit.
            file.delete();
            throw e;
        } finally {
            connection.disconnect();
        }
        return file;
    }
}
