package run;

import android.media.MediaRecorder;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

/**
 * Stands in, in the run only, for the device's microphone and audio recorder: Robolectric's recorder writes
 * nothing, so this one writes, when the recording stops, an AAC (ADTS) file of silence as long as the
 * recording lasted to the output path; and the run's media player ({@link #player()}) accepts such a file
 * (and any other file on the device), as a device's player does.
 */
@Implements(MediaRecorder.class)
public class RunMediaRecorder extends ShadowMediaRecorder {

    /** AAC-LC, 44.1 kHz, one channel: 1024 samples a frame. */
    static final int RATE = 44100, SAMPLES = 1024;
    /** One frame's raw data: a single channel element with no spectral data (silence), then the end element. */
    static final byte[] SILENCE = {0x00, (byte) 0xC8, 0x00, 0x07};

    String path;
    long started;

    @Override
    @Implementation
    protected void setOutputFile(String path) {
        super.setOutputFile(path);
        this.path = path;
    }

    @Override
    @Implementation
    protected void start() {
        super.start();
        started = SystemClock.uptimeMillis();
    }

    @Override
    @Implementation
    protected void stop() {
        super.stop();
        if (path == null) return;
        long frames = Math.max(1, (SystemClock.uptimeMillis() - started) * RATE / SAMPLES / 1000);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int length = 7 + SILENCE.length;
        for (long i = 0; i < frames; i++) {
            // ADTS header: MPEG-4, no CRC, AAC LC, 44.1 kHz (index 4), one channel, the frame's length
            out.writeBytes(new byte[]{(byte) 0xFF, (byte) 0xF1, 0x50, (byte) (0x40 | length >> 11), (byte) (length >> 3), (byte) ((length & 7) << 5 | 0x1F), (byte) 0xFC});
            out.writeBytes(SILENCE);
        }
        try {
            Files.write(new File(path).toPath(), out.toByteArray());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Lets Robolectric's media player take any file on the device (it refuses every source it was not told
     * about): an ADTS file plays as long as its frames last, another file one second.
     */
    static void player() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            String name = ReflectionHelpers.getField(source, "dataSource");
            File file = new File(name.startsWith("file://") ? name.substring(7) : name);
            return file.isFile() ? new ShadowMediaPlayer.MediaInfo(duration(file), 0) : null;
        });
    }

    /** The length of an ADTS file in milliseconds (its frames counted), or a second for other files. */
    static int duration(File file) {
        try {
            byte[] b = Files.readAllBytes(file.toPath());
            long frames = 0;
            for (int at = 0, length; at + 7 <= b.length && (b[at] & 0xFF) == 0xFF && (b[at + 1] & 0xF0) == 0xF0; at += length, frames++) {
                length = (b[at + 3] & 3) << 11 | (b[at + 4] & 0xFF) << 3 | (b[at + 5] & 0xFF) >> 5;
                if (length < 7) break;
            }
            return frames == 0 ? 1000 : (int) (frames * SAMPLES * 1000 / RATE);
        } catch (IOException e) {
            return 1000;
        }
    }
}
