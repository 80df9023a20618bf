/*
 * Supplies a ViewPager2 with one fragment per position from fragmentProvider, and labels tabs with
 * titleProvider. Positions are 0 to tabCount - 1, and their count is the page count. The
 * TabLayoutMediator is built in the constructor but links tabs to pages only once attachMediator
 * is called. bindTabTitles reapplies titles to tabs that already exist.
 */
package app.click;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TabPagerAdapter extends FragmentStateAdapter {
    public final ArrayList<Integer> tabPositions;
    public final Function1<Integer, String> titleProvider;
    public final Function1<Integer, Fragment> fragmentProvider;
    public final TabLayout tabLayout;
    public final TabLayoutMediator tabMediator;

    public TabPagerAdapter(
            Fragment fragment,
            TabLayout tabLayout,
            ViewPager2 pager,
            int tabCount,
            Function1<? super Integer, String> titleProvider,
            Function1<? super Integer, ? extends Fragment> fragmentProvider
    ) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.tabLayout = tabLayout;
        // These casts are unchecked, so a provider returning the wrong type fails only when it is
        // invoked.
        this.titleProvider = (Function1<Integer, String>) titleProvider;
        this.fragmentProvider = (Function1<Integer, Fragment>) fragmentProvider;
        // A tabCount of zero or less leaves the list empty, so getItemCount reports no pages.
        ArrayList<Integer> positions = new ArrayList<>();
        for (int i = 0; i < tabCount; i++) {
            positions.add(i);
        }
        this.tabPositions = positions;
        // The title lambda runs each time the mediator creates a tab, so titles follow
        // titleProvider for that position.
        this.tabMediator = new TabLayoutMediator(this.tabLayout, pager, (tab, position) -> tab.setText(this.titleProvider.invoke(position)));
    }

    @Override
    public Fragment createFragment(int position) {
        return this.fragmentProvider.invoke(position);
    }

    @Override
    public int getItemCount() {
        return this.tabPositions.size();
    }

    public void bindTabTitles() {
        int index = 0;
        for (int position : this.tabPositions) {
            int currentIndex = index++;
            // The index can only go negative after int overflow, and in that case it throws
            // instead of reading a bad tab.
            if (currentIndex < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            TabLayout.Tab tab = tabLayout.getTabAt(currentIndex);
            // getTabAt returns null when the layout has fewer tabs, for example before
            // attachMediator, and such positions are skipped.
            if (tab != null) {
                tab.setText((CharSequence) this.titleProvider.invoke(Integer.valueOf(position)));
            }
        }
    }

    public void attachMediator() {
        this.tabMediator.attach();
    }
}
