package app.coil.mapper

import android.net.Uri

import androidx.core.net.toUri

import coil.request.Options

/** Map a [String] to a [Uri] for Coil. */
class StringMapper : Mapper<String, Uri> {
    /**
     * Uri.parse does not validate its input, so any string yields a Uri.
     */
    override fun map(data: String, options: Options): Uri = data.toUri()
}
