/*
 * Checks bindCharLimit on an EditText with a limit of five. The counter TextView shows how many
 * characters are left, text past the limit is cut, and the callback gets each accepted text: here
 * only the two texts the test sets, not the initial empty one.
 */
package app.text

import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CharLimitTest {

    @Test
    fun counterShowsTheCharactersLeftAndLongerTextIsCut() {
        val context = RuntimeEnvironment.getApplication()
        val editText = EditText(context)
        val counter = TextView(context)
        val texts = mutableListOf<String>()
        editText.bindCharLimit(counter, 5) { texts.add(it) }
        assertEquals("5", counter.text.toString())

        editText.setText("abc")
        assertEquals("2", counter.text.toString())

        // Eight characters are cut to the first five, which leaves 0 on the counter.
        editText.setText("abcdefgh")
        assertEquals("abcde", editText.text.toString())
        assertEquals("0", counter.text.toString())
        assertEquals(listOf("abc", "abcde"), texts)
    }
}
