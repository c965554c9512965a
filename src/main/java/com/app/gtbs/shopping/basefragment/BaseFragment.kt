package com.app.gtbs.shopping.basefragment

import androidx.fragment.app.Fragment

/**
 * Base of the shop's fragments: reaches the host's single NavigationManager, tells the host which
 * fragment is on screen, and lets that fragment handle a back press first.
 */
open class BaseFragment : Fragment() {

    /**
     * The host's manager, read as a property (ShoppingFragment) and through getNavigationManager()
     * (ItemDetailsFragment); the JVM name keeps the two apart.
     */
    val navigationManager: NavigationManager
        @JvmName("navigationManagerProperty") get() = getNavigationManager()

    fun getNavigationManager(): NavigationManager =
        (activity as HasNavigationManager).provideNavigationManager()

    override fun onResume() {
        super.onResume()
        // Runs again when the fragment comes back from the back stack, so the host always routes
        // back presses to the fragment on screen.
        (activity as? FragmentInteractionListener)?.setCurrentFragment(this)
    }

    /**
     * Returns true when the fragment has handled the back press itself.
     */
    open fun onBackPressed(): Boolean = false
}
