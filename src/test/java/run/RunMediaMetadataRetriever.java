package run;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stands in, in the run only, for the device's media metadata reader: Robolectric's answers only what a test told
 * it, so this one reads a video file's own MP4 header when the app opens it by path (the movie's length from
 * `mvhd`, its picture's size from the tracks' `tkhd`) and answers those, the bitrate they give, and a grey frame of
 * that size in the middle (scaled as asked), as a device's decoder gives a picture of the video.
 */
@Implements(MediaMetadataRetriever.class)
public class RunMediaMetadataRetriever extends ShadowMediaMetadataRetriever {

    @Override
    @Implementation
    protected void setDataSource(String path) {
        read(path);
        super.setDataSource(path);
    }

    /** The frame at that time scaled to the size asked (Robolectric's reader gives scaled frames only as told). */
    @Implementation
    protected Bitmap getScaledFrameAtTime(long timeUs, int option, int width, int height, MediaMetadataRetriever.BitmapParams params) {
        Bitmap frame = getFrameAtTime(timeUs, option);
        return frame == null ? null : Bitmap.createScaledBitmap(frame, width, height, true);
    }

    /** Registers what the MP4 header at [path] says; a file without one (or none at all) tells nothing. */
    static void read(String path) {
        long[] found = new long[4]; // timescale, duration, width, height
        try {
            boxes(ByteBuffer.wrap(Files.readAllBytes(Path.of(path))), found);
        } catch (IOException | RuntimeException e) {
            return;
        }
        if (found[0] == 0 || found[2] == 0 || found[3] == 0) return;
        long ms = found[1] * 1000 / found[0], bytes = Path.of(path).toFile().length();
        addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
        addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(found[2]));
        addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(found[3]));
        addMetadata(path, MediaMetadataRetriever.METADATA_KEY_BITRATE, String.valueOf(ms == 0 ? 0 : bytes * 8 * 1000 / ms));
        Bitmap frame = Bitmap.createBitmap((int) found[2], (int) found[3], Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        addFrame(path, ms * 1000 / 2, frame);
    }

    /** Walks the boxes (into moov and trak), noting mvhd's timescale and duration and the largest tkhd size. */
    static void boxes(ByteBuffer b, long[] found) {
        while (b.remaining() >= 8) {
            int start = b.position();
            long size = b.getInt() & 0xFFFFFFFFL;
            String type = new String(new byte[]{b.get(), b.get(), b.get(), b.get()});
            if (size == 1) size = b.getLong();
            else if (size == 0) size = b.limit() - start;
            int end = (int) Math.min(b.limit(), start + size);
            if (type.equals("moov") || type.equals("trak")) {
                boxes(b.slice(b.position(), end - b.position()), found);
            } else if (type.equals("mvhd")) {
                boolean v1 = b.get() == 1;
                b.position(b.position() + 3 + (v1 ? 16 : 8));
                found[0] = b.getInt() & 0xFFFFFFFFL;
                found[1] = v1 ? b.getLong() : b.getInt() & 0xFFFFFFFFL;
            } else if (type.equals("tkhd")) {
                // width and height end the box, as 16.16 fixed-point numbers
                found[2] = Math.max(found[2], (b.getInt(end - 8) & 0xFFFFFFFFL) >> 16);
                found[3] = Math.max(found[3], (b.getInt(end - 4) & 0xFFFFFFFFL) >> 16);
            }
            b.position(end);
        }
    }
}
