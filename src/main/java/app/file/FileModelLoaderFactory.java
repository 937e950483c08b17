package app.file;

import com.bumptech.glide.load.engine.s_2;

import d.n0_2;

import java.io.File;

import ma.e_2;
import ma.f_2;

public class FileModelLoaderFactory implements f_2<File, File> {

  @Override
  public s_2<File> b(@n0_2 File file, int width, int height, @n0_2 e_2 options) {
    // Width, height and options are ignored. Each call builds a new FileFetcher around the given
    // file.
    return new FileFetcher(file);
  }

    @Override
    public boolean a(@n0_2 File file, @n0_2 e_2 options) {
        // Returns true for every file, with no check that it exists.
        return true;
    }

}
