/*
 * Supplies ViewPager2 with two pages and creates each fragment only when the pager first needs it.
 */
package app.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.nav.action.PopularFragment
import com.lornelin.kpoppocket.fragments.RecentFragment

/**
 * The main screen's tabs: page 0 recent videos, page 1 popular videos.
 */
class MainPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Must stay in step with createFragment, which maps every position except 0 to
     * PopularFragment.
     */
    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) RecentFragment() else PopularFragment()
}
