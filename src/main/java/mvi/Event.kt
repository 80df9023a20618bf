package mvi

/**
 * A one-shot value carried in a view state: the view takes its content once, later renders of the
 * same state get null. `Event()` holds nothing.
 */
class Event<T> @JvmOverloads constructor(status: Status = Status.Handled, private val content: T? = null) {
    var status: Status = status
        private set

    fun getContentIfNotHandled(): T? {
        if (status != Status.Pending) return null
        status = Status.Handled
        return content
    }

    sealed class Status {
        object Pending : Status()
        object Handled : Status()
    }
}
