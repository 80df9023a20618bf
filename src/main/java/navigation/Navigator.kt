package navigation

import android.os.Bundle
import kotlinx.coroutines.flow.StateFlow

/**
 * A back stack of screens. A navigator shown inside another gets each request first and returns
 * false when it does not handle it.
 */
interface Navigator<D : Navigator.Destination> {
    val screenFlow: StateFlow<D?>
    val currentScreen: D

    fun navigate(screen: D, args: Bundle?): Boolean
    fun popTo(screen: D): Boolean
    fun goBack(): Boolean
    fun reset()
    fun putResult(key: String, value: Any?)
    fun <V> takeResult(key: String): V?

    /**
     * Marker of the screens a navigator shows.
     */
    interface Destination
}
