/*
 * Loads remote images into ImageViews through one shared in-memory cache. loadImage serves a
 * cached bitmap at once. On a miss it shows a placeholder and starts a background task that
 * downloads a downsampled bitmap, stores it in the cache and sets it on the view. The bitmap is
 * set only if the view's tag still names the same URL, so reused views do not show a stale image.
 */
package co.jalmenix.jalmenix.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.LruCache;
import android.widget.ImageView;

import co.jalmenix.jalmenix.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.MalformedInputException;
import java.util.concurrent.Executors;

@SuppressWarnings("unused")

/*
* Singleton loader that caches downloaded avatar images to avoid duplicate downloads.
* Example usage:
*   Bitmap bitmap = imageLoader.getCache().get(String url);
*   if (bitmap == null) {
*      imageLoader.loadImage(ImageView imageView, String url);
*   } else
*     imageView.setImageBitmap(bitmap);
* */
public class ImageLoader {

  public static final ImageLoader getInstance() {
    return InstanceHolder.getInstance();
  }

  /**
   * INSTANCE is built when this holder class is first initialized, which the first getInstance
   * call triggers.
   */
  public static class InstanceHolder {
    public static final ImageLoader INSTANCE = new ImageLoader();
    public static ImageLoader getInstance() {
      return INSTANCE;
    }
  }

  public LruCache cache;

  public ImageLoader() {
    initCache();
  }

  public final void initCache() {
    // Sizes are in KiB to match sizeOf. With a 256 MiB heap limit, maxMemory is 262144 and the
    // cache holds up to 131072 KiB of bitmaps, evicting least recently used entries beyond that.
    final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
    final int cacheSize = maxMemory / 2;

    cache = new LruCache<String, Bitmap>(cacheSize) {
      @Override
      public int sizeOf(String key, Bitmap bitmap) {
        return bitmap.getByteCount() / 1024;
      }
    };
  }


  public static boolean isViewTagged(ImageLoader viewTagChecker, ImageView view, String url) {
    return viewTagChecker.isTagMatching(view, url);
  }

  public final boolean isTagMatching(ImageView view, String url) {
    return view.getTag().equals(url);
  }

  public final void setViewTag(ImageView view, String url) {
    view.setTag(url);
  }

  public void loadImage(final ImageView imageView, String imageUrl) {
    // A null URL leaves the view untouched.
    if (imageUrl != null) {

      final String url = imageUrl;
      Bitmap cachedImage = (Bitmap) getCache().get(imageUrl);

      if (null == cachedImage) {
        // The tag is set in both branches, so any earlier task still loading for this view sees a
        // different URL and does not overwrite it.
        setViewTag(imageView, url);
        imageView.setImageResource(R.drawable.ic_avator_64px);
        new ImageLoadTask(imageView, imageUrl).executeOnExecutor(Executors.newCachedThreadPool());
      } else {
        setViewTag(imageView, url);
        imageView.setImageBitmap(cachedImage);
      }
    }
  }

  public class ImageLoadTask extends AsyncTask {

    public ImageView imageView;
    public String url;
    public Bitmap bitmap;

    public ImageLoadTask(ImageView imageView, String url) {
      this.imageView = imageView;
      this.url = url;
    }

    @Override
    public Object doInBackground(Object[] objects) {
      // Runs off the main thread; the result is kept in the field for onPostExecute rather than
      // returned.
      bitmap = downloadBitmap(url, 200);
      return null;
    }

    @Override
    public void onPostExecute(Object o) {
      super.onPostExecute(o);
      // Runs on the main thread. The bitmap is cached even when the view has moved on to another
      // URL.
      if (bitmap != null) {
        getCache().put(url, bitmap);

        if (isViewTagged(ImageLoader.this, imageView, url)) {
          imageView.setImageBitmap(bitmap);
        }
      }
    }
  }


  /**
   * Doubles the sample size while both halved dimensions still exceed the request. For 1600x1200
   * and 200x200 the halves are 800x600: sizes 1 and 2 pass, at 4 the halves give 200x150 and the
   * loop stops. It returns 4, so the image decodes at 400x300.
   */
  public int calculateInSampleSize(BitmapFactory.Options options,
                                   int reqWidth, int reqHeight) {
    final int height = options.outHeight;
    final int width = options.outWidth;
    int inSampleSize = 1;

    if (height > reqHeight || width > reqWidth) {

      final int halfHeight = height / 2;
      final int halfWidth = width / 2;


      while ((halfHeight / inSampleSize) > reqHeight
              && (halfWidth / inSampleSize) > reqWidth) {
        inSampleSize *= 2;
      }
    }

    return inSampleSize;
  }


  /**
   * Fetches the URL twice, because the bounds-only decode consumes its stream. RGB_565 drops alpha
   * and halves memory per pixel compared with ARGB_8888. Any failure is printed and null is
   * returned.
   */
  public Bitmap downloadBitmap(String imageUrl, int minSize) {
    Bitmap bitmap = null;
    try {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inPreferredConfig = Bitmap.Config.RGB_565;
      // A bounds-only decode runs first, so outWidth and outHeight are set before the sample size
      // is worked out.
      InputStream boundsStream = (InputStream) new URL(imageUrl).getContent();
      try {
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(boundsStream, null, options);
      } finally {
        boundsStream.close();
      }
      options.inJustDecodeBounds = false;
      options.inSampleSize = calculateInSampleSize(options, minSize, minSize);
      InputStream stream = (InputStream) new URL(imageUrl).getContent();
      try {
        bitmap = BitmapFactory.decodeStream(stream, null, options);
      } finally {
        stream.close();
      }

    } catch (MalformedInputException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return bitmap;
  }

  public LruCache getCache() {
    return cache;
  }
}
