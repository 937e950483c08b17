package app.file;

import java.io.File;

import com.bumptech.glide.load.data.DataFetcher;

public class FileFetcher extends DataFetcher<File> {

    public FileFetcher(File data) {
        // Hands the file to the superclass unchanged. This class adds no state of its own.
        super(data);
    }

}
