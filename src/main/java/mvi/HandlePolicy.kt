package mvi

/**
 * What Event.handle runs when the event holds nothing new: DEFAULT does nothing.
 */
class HandlePolicy private constructor() : () -> Unit {
    override fun invoke() {}

    companion object {
        @JvmField
        val DEFAULT = HandlePolicy()
    }
}
