package app.coil.mapper

import coil.request.Options

import okhttp3.HttpUrl

/** Map a [HttpUrl] object to a String for Coil. */
class HttpUrlMapper : Mapper<HttpUrl, String> {
    /**
     * Passes on the full URL string, including any query and fragment.
     */
    override fun map(data: HttpUrl, options: Options): String = data.toString()
}
