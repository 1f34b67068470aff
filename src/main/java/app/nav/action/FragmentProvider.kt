/*
 * Wraps a fragment as a function that returns that same instance.
 */
package app.nav.action

import androidx.fragment.app.Fragment

class FragmentProvider(val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
