package params

/** TLV layouts of the radio's frames: ("tl", type-and-length bytes), ("v", value bytes). NativeInterface fills them. */
object ParamTables {
    @JvmField val CMD_TLV = ArrayList<Pair<String, Int>>()
    @JvmField val RESP_TLV = ArrayList<Pair<String, Int>>()
    @JvmField val ALERTRESP_TLV = ArrayList<Pair<String, Int>>()
}
