package channel

/** A radio channel: its frequency in MHz and whether it is a control (secure) or a data channel. */
data class FrequencyChannel(val frequency: Double, @JvmField val secure: Boolean)
