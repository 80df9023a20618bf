/*
 * A shared function that takes no arguments and does nothing, usable wherever a callback is
 * required.
 */
package app.photopicker

object UnitLambda : () -> Unit {
    override fun invoke() {
    }
}
