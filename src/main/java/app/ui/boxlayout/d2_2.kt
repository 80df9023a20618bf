package app.ui.boxlayout

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * R8 name of the composed-modifier factory behind foundation-layout's Modifier.navigationBarsPadding():
 * the box that hosts a Compose screen keeps clear of the navigation bar, as applySystemInsets does
 * for the view screens.
 */
class d2_2 : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier = modifier.navigationBarsPadding()
}
