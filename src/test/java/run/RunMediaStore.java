package run;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stands in for the device's MediaStore (the "media" provider) in the run: the files that `media FILE` and
 * `pick FILE` put on the device, and those the app inserts (a row and its file in the device's storage, as
 * MediaStore.Images.Media.insertImage makes), as images, videos or other files, newest first, readable and
 * writable through their Uris. The list is kept in the run's device folder, so a new process of the app
 * finds it as a device's MediaStore keeps it.
 */
public class RunMediaStore extends ContentProvider {

    record Item(long id, File file, String mime, long added) {
        String kind() {
            return mime.startsWith("image/") ? "images" : mime.startsWith("video/") ? "video" : mime.startsWith("audio/") ? "audio" : "file";
        }

        Uri uri() {
            return Uri.parse("content://media/external/" + kind() + "/media/" + id);
        }
    }

    static final List<Item> items = new ArrayList<>();
    static long lastId;

    /** Puts a copy-free entry for the file on the device and hands back its content Uri. */
    static Uri add(File file) {
        String mime = URLConnection.guessContentTypeFromName(file.getName());
        if (file.getName().endsWith(".mp4")) mime = "video/mp4";
        return put(file, mime == null ? "application/octet-stream" : mime, System.currentTimeMillis() / 1000 + items.size());
    }

    static Uri put(File file, String mime, long added) {
        Item item = new Item(++lastId, file, mime, added);
        items.add(0, item);
        streams(item);
        save();
        return item.uri();
    }

    /**
     * The item's content Uri reads its file, and writes it where the device's storage holds it (not a file that
     * `media` names): Robolectric's resolver opens no provider files.
     */
    static void streams(Item item) {
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(item.uri(), () -> {
            try {
                return new FileInputStream(item.file());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        if (!item.file().toPath().toAbsolutePath().startsWith(storage().toPath().toAbsolutePath())) return;
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStreamSupplier(item.uri(), () -> {
            try {
                return new FileOutputStream(item.file());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /** The device's storage: in the run's device folder (kept between processes), else Robolectric's. */
    static File storage() {
        String device = System.getProperty("run.device");
        return device != null ? new File(device, "storage") : android.os.Environment.getExternalStorageDirectory();
    }

    /** Writes the list to the device folder (one item a line: id, added, mime, path). */
    static void save() {
        if (System.getProperty("run.device") == null) return;
        StringBuilder out = new StringBuilder();
        for (Item i : items) out.append(i.id()).append('\t').append(i.added()).append('\t').append(i.mime()).append('\t').append(i.file().getPath()).append('\n');
        try {
            Files.writeString(new File(System.getProperty("run.device"), "media.txt").toPath(), out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Reads the list a former process of the app left in the device folder. */
    static void load() throws IOException {
        File saved = new File(System.getProperty("run.device"), "media.txt");
        if (!saved.isFile()) return;
        for (String line : Files.readAllLines(saved.toPath())) {
            String[] f = line.split("\t", 4);
            Item item = new Item(Long.parseLong(f[0]), new File(f[3]), f[2], Long.parseLong(f[1]));
            items.add(item);
            streams(item);
            lastId = Math.max(lastId, item.id());
        }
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
        MatrixCursor cursor = new MatrixCursor(columns) {
            /** A column the query did not ask for (index -1) reads as null, as a device's cursor window answers it. */
            @Override
            public boolean isNull(int column) {
                return column < 0 || super.isNull(column);
            }
        };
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
        return ParcelFileDescriptor.open(i.file(), ParcelFileDescriptor.parseMode(mode));
    }

    /**
     * A new row and its (empty) file, as a device's MediaStore makes them: the file is named by the display
     * name (characters a device's storage refuses made '_', the type's extension added) in the folder of its
     * kind, and the Uri then takes the content.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String mime = values.getAsString(MediaStore.MediaColumns.MIME_TYPE);
        if (mime == null) mime = uri.getPath().contains("/images/") ? "image/jpeg" : uri.getPath().contains("/video/") ? "video/mp4" : "application/octet-stream";
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        if (name == null) name = values.getAsString(MediaStore.MediaColumns.TITLE);
        if (name == null) name = String.valueOf(System.currentTimeMillis());
        name = name.replaceAll("[\"*/:<>?\\\\|]", "_");
        String extension = android.webkit.MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
        if (extension == null) extension = mime.equals("image/jpeg") ? "jpg" : mime.substring(mime.indexOf('/') + 1);
        if (!name.contains(".")) name += "." + extension;
        String folder = mime.startsWith("image/") ? "Pictures" : mime.startsWith("video/") ? "Movies" : mime.startsWith("audio/") ? "Music" : "Download";
        File file = new File(new File(storage(), folder), name);
        try {
            Files.createDirectories(file.getParentFile().toPath());
            Files.write(file.toPath(), new byte[0]);
        } catch (IOException e) {
            return null;
        }
        Long added = values.getAsLong(MediaStore.MediaColumns.DATE_ADDED);
        return put(file, mime, added != null ? added : System.currentTimeMillis() / 1000);
    }

    /** Removes the row, and its file where the device's storage holds it (not a file that `media` names). */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Item i = item(uri);
        if (i == null) return 0;
        items.remove(i);
        if (i.file().toPath().toAbsolutePath().startsWith(storage().toPath().toAbsolutePath())) i.file().delete();
        save();
        return 1;
    }

    /** The row is there (pending or published, its columns are read from its file): one row changes. */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return item(uri) == null ? 0 : 1;
    }
}
