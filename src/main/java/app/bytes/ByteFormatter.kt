package app.bytes

/** Byte-array helpers of the radio layer: slices, hex text and bit tests. */
object ByteFormatter {

    /** Up to [length] bytes from [offset]; fewer (or none) when the array ends first. */
    @JvmStatic
    fun slice(bytes: ByteArray, offset: Int, length: Int): ByteArray {
        val from = offset.coerceIn(0, bytes.size)
        return bytes.copyOfRange(from, (from + length).coerceIn(from, bytes.size))
    }

    @JvmStatic
    fun copyRange(bytes: ByteArray, from: Int, to: Int): ByteArray = bytes.copyOfRange(from, to)

    /** Upper-case hex text, two digits a byte. */
    @JvmStatic
    fun toHex(bytes: ByteArray): String = bytes.joinToString("") { "%02X".format(it.toInt() and 0xff) }

    @JvmStatic
    fun format(bytes: ByteArray): String = toHex(bytes)

    @JvmStatic
    fun isBitSet(value: Int, bit: Int): Boolean = (value shr bit) and 1 == 1

    @JvmStatic
    fun toBytes(text: String): ByteArray = text.toByteArray(Charsets.UTF_8)
}
