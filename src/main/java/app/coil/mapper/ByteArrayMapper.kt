package app.coil.mapper

import coil.request.Options

import java.nio.ByteBuffer

/** Map a [ByteArray] image source to a [ByteBuffer] for Coil. */
class ByteArrayMapper : Mapper<ByteArray, ByteBuffer> {
    /**
     * The buffer shares the array, so later changes to the array show through.
     */
    override fun map(data: ByteArray, options: Options): ByteBuffer = ByteBuffer.wrap(data)
}
