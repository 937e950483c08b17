package run;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the device's MediaStore (the "media" provider) in the run: the files that `media FILE` and
 * `pick FILE` put on the device, as images, videos or other files, newest first, readable through their Uris.
 */
public class RunMediaStore extends ContentProvider {

    record Item(long id, File file, String mime, long added) {
        String kind() {
            return mime.startsWith("image/") ? "images" : mime.startsWith("video/") ? "video" : "file";
        }

        Uri uri() {
            return Uri.parse("content://media/external/" + kind() + "/media/" + id);
        }
    }

    static final List<Item> items = new ArrayList<>();

    /** Puts a copy-free entry for the file on the device and hands back its content Uri. */
    static Uri add(File file) {
        String mime = URLConnection.guessContentTypeFromName(file.getName());
        if (file.getName().endsWith(".mp4")) mime = "video/mp4";
        Item item = new Item(items.size() + 1, file, mime == null ? "application/octet-stream" : mime, System.currentTimeMillis() / 1000 + items.size());
        items.add(0, item);
        return item.uri();
    }

    static Item item(Uri uri) {
        for (Item i : items) if (i.uri().getLastPathSegment().equals(uri.getLastPathSegment()) && uri.getPath().contains("/media/")) return i;
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.DATA};
        MatrixCursor cursor = new MatrixCursor(columns);
        Item one = item(uri);
        for (Item i : items) {
            if (one != null ? i != one : !(uri.getPath().contains("/file") || uri.getPath().contains("/" + i.kind() + "/"))) continue;
            Object[] row = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                row[c] = switch (columns[c]) {
                    case MediaStore.MediaColumns._ID -> i.id();
                    case MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.TITLE -> i.file().getName();
                    case MediaStore.MediaColumns.MIME_TYPE -> i.mime();
                    case MediaStore.MediaColumns.SIZE -> i.file().length();
                    case MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.DATE_MODIFIED -> i.added();
                    case MediaStore.MediaColumns.DATA -> i.file().getAbsolutePath();
                    case MediaStore.MediaColumns.BUCKET_DISPLAY_NAME -> "Camera";
                    default -> 0;
                };
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        Item i = item(uri);
        return i == null ? null : i.mime();
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Item i = item(uri);
        if (i == null) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(i.file(), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
