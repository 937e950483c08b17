/*
 * Wraps an existing File as a Glide Resource that holds that same file.
 */
package app.file;

import java.io.File;

import com.bumptech.glide.load.resource.SimpleResource;

public class FileFetcher extends SimpleResource<File> {

    public FileFetcher(File data) {
        super(data);
    }

}
