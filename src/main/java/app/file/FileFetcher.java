package app.file;

import java.io.File;

import ua.a_2;

public class FileFetcher extends a_2<File> {

    public FileFetcher(File data) {
        // Hands the file to the superclass unchanged. This class adds no state of its own.
        super(data);
    }

}
