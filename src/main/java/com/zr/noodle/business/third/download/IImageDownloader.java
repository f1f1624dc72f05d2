package com.zr.noodle.business.third.download;

import java.io.File;
import java.io.IOException;

/**
 * Fetches a share picture into the image cache folder; called off the main thread.
 */
public interface IImageDownloader {
    File download(String imageUrl, String cacheDir) throws IOException;
}
