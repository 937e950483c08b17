package v0

// Calls [index] for every set bit of [value], lowest bit first, together with its running position.
inline fun forEachSetBit(
    value: Int,
    index: (bit: Int, order: Int) -> Unit
) {
    var remaining = value
    var i = 0
    while (remaining != 0) {
        val bit = Integer.lowestOneBit(remaining)
        index(bit, i)
        // Clearing the reported bit ends the loop, so 10 gives (2,0) then (8,1).
        remaining = remaining xor bit
        i++
    }
}
