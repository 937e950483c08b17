/*
 * Decodes a File into a Glide Resource by wrapping the same File in a FileFetcher, without reading
 * it, resizing it or using the requested width, height or options.
 */
package app.file;

import com.bumptech.glide.load.engine.Resource;

import androidx.annotation.NonNull;

import java.io.File;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

public class FileModelLoaderFactory implements ResourceDecoder<File, File> {

  @Override
  public Resource<File> decode(@NonNull File file, int width, int height, @NonNull Options options) {
    return new FileFetcher(file);
  }

    @Override
    public boolean handles(@NonNull File file, @NonNull Options options) {
        // Accepts every file whatever the options, so this decoder never declines a File source.
        return true;
    }

}
