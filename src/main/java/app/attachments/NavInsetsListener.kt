/*
 * Pads a view so its content clears the system bars, the display cutout and the on-screen
 * keyboard, on top of a fixed base padding. On each insets pass it takes the largest of the three
 * inset types on each side. It stores that result in the shared reference so the caller can read
 * it, adds it to the base padding, and consumes the insets.
 */
package app.attachments

import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsCompat.Type
import kotlin.jvm.internal.Ref
import kotlin.math.max

/**
 * The base padding values are fixed at construction, so each insets pass recomputes from them and
 * the padding never accumulates across passes.
 */
class NavInsetsListener(
    private val navInsets: Ref.ObjectRef<Insets>,
    private val paddingLeft: Int,
    private val paddingTop: Int,
    private val paddingRight: Int,
    private val paddingBottom: Int
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insetTypeMask = Type.systemBars()
        val systemInsets = windowInsets.getInsets(insetTypeMask)
        val displayCutoutInsets = windowInsets.getInsets(Type.displayCutout())
        val imeInsets = windowInsets.getInsets(Type.ime())

        view.run {
            // On each side the largest of the three wins: a top bar of 24, a cutout of 32 and a
            // keyboard of 0 give a top inset of 32.
            navInsets.element = Insets.of(
                max(systemInsets.left, max(displayCutoutInsets.left, imeInsets.left)),
                max(systemInsets.top, max(displayCutoutInsets.top, imeInsets.top)),
                max(systemInsets.right, max(displayCutoutInsets.right, imeInsets.right)),
                max(systemInsets.bottom, max(displayCutoutInsets.bottom, imeInsets.bottom))
            )

            val marginLayoutParams= layoutParams as MarginLayoutParams

            // With a paddingTop of 8, that top inset of 32 yields a top padding of 40.
            setPadding(
                this@NavInsetsListener.paddingLeft + navInsets.element.left,
                this@NavInsetsListener.paddingTop + navInsets.element.top,
                            this@NavInsetsListener.paddingRight + navInsets.element.right,
                            this@NavInsetsListener.paddingBottom + navInsets.element.bottom
            )
            layoutParams = marginLayoutParams
        }

        // Returning CONSUMED stops these insets from being dispatched further to the view's
        // children.
        return WindowInsetsCompat.CONSUMED
    }
}
