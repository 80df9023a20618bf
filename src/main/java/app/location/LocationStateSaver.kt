package app.location

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import app.form.FormState

/**
 * The saver of the form's answers (LocationSection's rememberSaveable): FormState holds no
 * Bundle-able values, so nothing is kept and a re-created form starts again from the draft or the
 * questions' defaults.
 */
object LocationStateSaver : Saver<MutableState<FormState>, Any> {
    override fun SaverScope.save(value: MutableState<FormState>): Any? = null

    override fun restore(value: Any): MutableState<FormState>? = null
}
