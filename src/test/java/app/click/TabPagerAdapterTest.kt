/*
 * Checks that TabPagerAdapter, once its mediator is attached, gives the TabLayout one tab per
 * page, titled by the first lambda, and returns page fragments from the second.
 */
package app.click

import android.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TabPagerAdapterTest {
    @Test
    fun tabsTakeTheirTitlesAndPagesFromTheProviders() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Fragment()
        // commitNow attaches the host fragment at once, before the adapter is built from it.
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        // TabLayout needs a Material Components theme, hence the themed context wrapper.
        val tabLayout = TabLayout(ContextThemeWrapper(activity, R.style.Theme_MaterialComponents_DayNight_NoActionBar))
        val pager = ViewPager2(activity)
        val pages = List(3) { Fragment() }

        val adapter = TabPagerAdapter(host, tabLayout, pager, 3, { "Tab $it" }, { pages[it] })
        // The pager gets its adapter before attachMediator is called, and the tabs are checked
        // only afterwards.
        pager.adapter = adapter
        adapter.attachMediator()

        assertEquals(listOf("Tab 0", "Tab 1", "Tab 2"), (0 until tabLayout.tabCount).map { tabLayout.getTabAt(it)!!.text.toString() })
        // createFragment returns the provider's own instance for index 2.
        assertSame(pages[2], adapter.createFragment(2))
    }
}
