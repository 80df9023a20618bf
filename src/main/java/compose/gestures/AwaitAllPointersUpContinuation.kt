/*
 * Declares a suspending extension whose whole body calls a on the receiver.
 */
package compose.gestures

import e2.c_2

internal suspend fun c_2.awaitAllPointersUp() {
    a()
}
