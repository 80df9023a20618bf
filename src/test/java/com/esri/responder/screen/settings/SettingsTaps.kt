package com.esri.responder.screen.settings

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.esri.responder.AppStartHarness
import com.esri.responder.NavigationHostActivity
import com.esri.responder.elevenone.R
import navigation.Destinations

/** Taps on the settings screens' Compose nodes, found by their text, in the activity's window or a dialog's. */
object SettingsTaps {
    fun composeRoots(view: View): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup && view.isShown -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    /** The innermost clickable nodes that show [label], in order. */
    private fun clickables(node: SemanticsNode, label: String?): List<SemanticsNode> =
        node.children.flatMap { clickables(it, label) }.ifEmpty {
            listOfNotNull(node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && (label == null || label in texts(it)) })
        }

    /** Every window's root view (the activity's and its dialogs'). */
    fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val names = global.getMethod("getViewRootNames").invoke(instance) as Array<String>
        return names.map { global.getMethod("getRootView", String::class.java).invoke(instance, it) as View }
    }

    /** All texts the windows' Compose nodes show. */
    fun shownTexts(): List<String> = windows().flatMap { composeRoots(it) }.flatMap { texts(it.semanticsOwner.unmergedRootSemanticsNode) }

    /** Taps the (first or [last]) clickable Compose node that shows [label] (any when null), under [root] or in any window. */
    fun tap(label: String?, root: View? = null, last: Boolean = false) {
        val node = AppStartHarness.until {
            (root?.let(::listOf) ?: windows()).flatMap { composeRoots(it) }
                .flatMap { clickables(it.semanticsOwner.unmergedRootSemanticsNode, label) }.let { if (last) it.lastOrNull() else it.firstOrNull() }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        AppStartHarness.settle()
    }

    fun switchNode(node: SemanticsNode): SemanticsNode? =
        node.takeIf { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            ?: node.children.firstNotNullOfOrNull { switchNode(it) }

    /** Settings, as a user opens them: the mission list toolbar's avatar. */
    fun NavigationHostActivity.openSettings() {
        tap(null, findViewById(R.id.mission_list_toolbar_avatarView))
        AppStartHarness.until { navigator.currentScreen.takeIf { it == Destinations.d } }
    }
}
