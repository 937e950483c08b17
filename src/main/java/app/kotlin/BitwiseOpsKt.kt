/*
 * Adds bitwise and, or, xor and inverse for Byte and Short. Each widens its operands to Int,
 * applies the Int operation and keeps only the low 8 or 16 bits.
 */
package app.kotlin

@SinceKotlin("1.1")
inline infix fun Byte.andByte(other: Byte): Byte = (this.toInt() and other.toInt()).toByte()

@SinceKotlin("1.1")
inline infix fun Short.andShort(other: Short): Short = (this.toInt() and other.toInt()).toShort()

@SinceKotlin("1.1")
inline infix fun Byte.orByte(other: Byte): Byte = (this.toInt() or other.toInt()).toByte()

@SinceKotlin("1.1")
inline infix fun Short.orShort(other: Short): Short = (this.toInt() or other.toInt()).toShort()

@SinceKotlin("1.1")
inline infix fun Byte.xorByte(other: Byte): Byte = (this.toInt() xor other.toInt()).toByte()

@SinceKotlin("1.1")
inline infix fun Short.xorShort(other: Short): Short = (this.toInt() xor other.toInt()).toShort()

/**
 * For example, 0x0F.toByte().invByte() gives Int 0xFFFFFFF0, which truncates to byte 0xF0, that is
 * -16.
 */
@SinceKotlin("1.1")
inline fun Byte.invByte(): Byte = this.toInt().inv().toByte()

@SinceKotlin("1.1")
inline fun Short.invShort(): Short = this.toInt().inv().toShort()
