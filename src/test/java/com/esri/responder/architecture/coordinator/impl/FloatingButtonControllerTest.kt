/*
 * Builds a FloatingButtonController from five FloatingActionButtons and a plain View, then checks
 * their visibilities after setVisibleButtons and after refresh.
 */
package com.esri.responder.architecture.coordinator.impl

import android.view.ContextThemeWrapper
import android.view.View
import com.esri.responder.architecture.coordinator.impl.FloatingButtonController.ButtonType
import com.google.android.material.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FloatingButtonControllerTest {
    /**
     * FloatingActionButton needs a MaterialComponents theme on its context to be created.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_DayNight_NoActionBar)
    private val buttons = List(5) { FloatingActionButton(context) }
    private val settings = View(context)
    /**
     * The constructor order is buttons[0], buttons[1], then settings, then buttons[2] to
     * buttons[4]. The visibility lists below are in buttons order.
     */
    private val controller = FloatingButtonController(buttons[0], buttons[1], settings, buttons[2], buttons[3], buttons[4])

    @Test
    fun listedButtonsShowAndAllOthersHide() {
        controller.setVisibleButtons(setOf(ButtonType.LOCATION, ButtonType.ACTION))
        // With LOCATION and ACTION listed, only buttons[0] and buttons[3] show. Everything else,
        // settings included, is GONE.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE), buttons.map { it.visibility })
        assertEquals(View.GONE, settings.visibility)
    }

    @Test
    fun refreshHidesActionAndTheUnrotatedCompass() {
        controller.setVisibleButtons(setOf(ButtonType.ACTION))
        controller.refresh()
        // After refresh, buttons[0], buttons[2], buttons[4] and settings show, and buttons[1] and
        // buttons[3] are GONE.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE), buttons.map { it.visibility })
        assertEquals(View.VISIBLE, settings.visibility)
    }
}
