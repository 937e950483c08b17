/*
 * Maps MIME strings and file extensions onto a closed set of media kinds, and lets each kind
 * travel through an Android Parcel. Known image formats and MP4 are singleton objects, while any
 * other string is kept verbatim in FILE. forType is the entry point from raw strings. Each subtype
 * then supplies its own parcel writer and a static CREATOR that restores it. Singletons come back
 * as the same instance, so identity checks and when branches still work after unparcelling.
 */
package co.jalmenix.jalmenix.custom_view.dialog.picker.image

import android.os.Parcel
import android.os.Parcelable

/**
 * type holds the canonical string for the kind, which is not always the string passed to forType.
 */
sealed class MimeType(val type: String) : Parcelable {
    companion object {
        const val TYPE_NO_TYPE = "noType"
        const val TYPE_GIF = "image/gif"
        const val TYPE_PNG = "image/png"
        const val TYPE_JPEG = "image/jpeg"
        const val TYPE_JPG = "image/jpg"
        const val TYPE_BMP = "image/bmp"
        const val TYPE_WEBP = "image/webp"
        const val TYPE_MP4 = "video/mp4"

        // Accepts a MIME type or a file extension; anything unrecognised becomes FILE.
        fun forType(type: String): MimeType =
            when (type) {
                TYPE_PNG, ".png" -> PNG
                // Both JPEG spellings collapse onto one object, so forType("image/jpg").type
                // returns "image/jpeg" rather than the input.
                TYPE_JPG, TYPE_JPEG, ".jpg", ".jpeg" -> JPEG
                TYPE_GIF, ".gif" -> GIF
                TYPE_BMP, ".bmp" -> BMP
                TYPE_WEBP, ".webp" -> WEBP
                TYPE_MP4, ".mp4" -> MP4
                // Matching is exact and case-sensitive, so ".PNG" or "IMAGE/PNG" fall through to
                // FILE with that string kept as is. The empty string and TYPE_NO_TYPE both give
                // UNKNOWN.
                TYPE_NO_TYPE, "" -> UNKNOWN
                else -> FILE(type)
            }
    }

    object UNKNOWN : MimeType(TYPE_NO_TYPE) {
        override fun describeContents() = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int
        ) {
            // The singleton carries no data, so one placeholder int is written for
            // createFromParcel to consume.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<UNKNOWN> {
            override fun createFromParcel(parcel: Parcel): UNKNOWN {
                // The int is read only to move the parcel past what writeToParcel wrote, and the
                // shared instance is returned instead of a new one.
                parcel.readInt()
                return UNKNOWN
            }

            override fun newArray(size: Int) = arrayOfNulls<UNKNOWN>(size)
        }
    }

    object JPEG : MimeType(TYPE_JPEG) {
        override fun describeContents() = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int
        ) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<JPEG> {
            override fun createFromParcel(parcel: Parcel): JPEG {
                parcel.readInt()
                return JPEG
            }

            override fun newArray(size: Int) = arrayOfNulls<JPEG>(size)
        }
    }

    object BMP : MimeType(TYPE_BMP) {
        override fun describeContents() = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int
        ) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<BMP> {
            override fun createFromParcel(parcel: Parcel): BMP {
                parcel.readInt()
                return BMP
            }

            override fun newArray(size: Int) = arrayOfNulls<BMP>(size)
        }
    }

    object WEBP : MimeType(TYPE_WEBP) {
        override fun describeContents() = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int
        ) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<WEBP> {
            override fun createFromParcel(parcel: Parcel): WEBP {
                parcel.readInt()
                return WEBP
            }

            override fun newArray(size: Int) = arrayOfNulls<WEBP>(size)
        }
    }

    object PNG : MimeType(TYPE_PNG) {
        override fun describeContents() = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int
        ) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<PNG> {
            override fun createFromParcel(parcel: Parcel): PNG {
                parcel.readInt()
                return PNG
            }

            override fun newArray(size: Int) = arrayOfNulls<PNG>(size)
        }
    }

    object GIF : MimeType(TYPE_GIF) {
        override fun describeContents() = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int
        ) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<GIF> {
            override fun createFromParcel(parcel: Parcel): GIF {
                parcel.readInt()
                return GIF
            }

            override fun newArray(size: Int) = arrayOfNulls<GIF>(size)
        }
    }

    object MP4 : MimeType(TYPE_MP4) {
        override fun describeContents() = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int
        ) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<MP4> {
            override fun createFromParcel(parcel: Parcel): MP4 {
                parcel.readInt()
                return MP4
            }

            override fun newArray(size: Int) = arrayOfNulls<MP4>(size)
        }
    }

    /**
     * As a data class, two FILE values with the same string are equal, while the singleton kinds
     * compare by identity.
     */
    data class FILE(val mimeType: String) : MimeType(mimeType) {
        override fun describeContents() = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int
        ) {
            // Only the raw string is written, and its non-null type means the !! on the read side
            // holds for parcels written here.
            out.writeString(mimeType)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<FILE> {
                // The parent declares no CREATOR, so a reader needs the creator of the concrete
                // subtype. This one rebuilds a new FILE from the stored string.
                override fun createFromParcel(parcel: Parcel) = FILE(parcel.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<FILE>(size)
            }
        }
    }
}
