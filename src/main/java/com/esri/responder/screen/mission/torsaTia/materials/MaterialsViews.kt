/*
 * Each property calls requireView() and findViewById on every read and caches nothing. A read
 * before the fragment's view exists, or after it is destroyed, throws IllegalStateException. The
 * typealiases only rename the materials list comparators and add no behaviour.
 */
package com.esri.responder.screen.mission.torsaTia.materials

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.view.View
import app.materials.ui.ItemComparator1
import app.materials.ui.ItemComparator2
import app.materials.ui.ItemComparator3
import app.materials.ui.ItemComparator4
import app.materials.ui.ItemComparator5
import app.materials.ui.ItemComparator6
import com.esri.responder.elevenone.R

// The views of the documents and images screen, looked up by id under the names the screen uses,
// and the list's comparators (each orders by title) under the names the screen gives them.

internal val Fragment.dialog_toolbar: Toolbar get() = requireView().findViewById(R.id.dialog_toolbar)
/**
 * Every lookup searches the view tree again, so code that reads a property often should read it
 * once into a local.
 */
internal val Fragment.materials_screen_swipeRefreshLayout: SwipeRefreshLayout get() = requireView().findViewById(R.id.materials_screen_swipeRefreshLayout)
internal val Fragment.materials_screen_recyclerView: RecyclerView get() = requireView().findViewById(R.id.materials_screen_recyclerView)
/**
 * The empty-state views are reached through the same lookup; whether they are shown is decided by
 * the code that reads them.
 */
internal val Fragment.materials_screen_no_items_layout: View get() = requireView().findViewById(R.id.materials_screen_no_items_layout)
internal val Fragment.materials_screen_no_items_imageView: ImageView get() = requireView().findViewById(R.id.materials_screen_no_items_imageView)
internal val Fragment.materials_screen_no_items_textView: TextView get() = requireView().findViewById(R.id.materials_screen_no_items_textView)

/**
 * Each alias fixes the comparator's type argument to Any, so the screen can use these names
 * without writing a type argument.
 */
internal typealias DownloadedItemsComparator = ItemComparator1<Any>
internal typealias AvailableItemsComparator = ItemComparator2<Any>
internal typealias AddedDownloadedItemsComparator = ItemComparator3<Any>
internal typealias UpdatedDownloadedItemsComparator = ItemComparator4<Any>
internal typealias AddedAvailableItemsComparator = ItemComparator5<Any>
internal typealias UpdatedAvailableItemsComparator = ItemComparator6<Any>
