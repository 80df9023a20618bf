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

    /**
     * Hands the content to onContent the first time; when there is none (or it was taken before),
     * runs onHandled instead.
     */
    @JvmOverloads
    fun handle(onContent: (T) -> Unit, onHandled: () -> Unit = HandlePolicy.DEFAULT) {
        val value = getContentIfNotHandled()
        if (value != null) onContent(value) else onHandled()
    }

    sealed class Status {
        object Pending : Status()
        object Handled : Status()
    }
}
