/*
 * Callbacks a fragment uses to register itself and set the host's toolbar.
 */
package com.app.gtbs.shopping.basefragment

interface FragmentInteractionListener {
    fun setCurrentFragment(fragment: BaseFragment)

    fun setToolbarTitle(title: String)

    fun setToolbarVisibility(show: Boolean)

}
