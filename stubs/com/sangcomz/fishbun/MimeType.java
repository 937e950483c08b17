// Replaces com.sangcomz.fishbun.MimeType from the FishBun library (not served here).
package com.sangcomz.fishbun;

/** Image types the picker can leave out (FishBunCreator.exceptMimeType). */
public enum MimeType {
    GIF("image/gif"),
    PNG("image/png"),
    JPEG("image/jpeg"),
    BMP("image/bmp"),
    WEBP("image/webp");

    private final String type;

    MimeType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
