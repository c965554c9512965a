/*
 * Swaps fragments in one container through the given FragmentManager. open replaces the current
 * fragment and adds a back-stack entry. openAsRoot pops by the name "ROOT" and replaces without an
 * entry, tagging the fragment "ROOT". Back-stack changes are passed to navigationListener.
 */
package com.app.gtbs.shopping.basefragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.app.gtbs.R

class NavigationManager(
    private val mFragmentManager: FragmentManager,
    private val container: Int
) {

     /**
      * Invoked on each back-stack change; while it is null, changes go unreported.
      */
     var navigationListener: (() -> Unit)? = null


    init {

        mFragmentManager.addOnBackStackChangedListener {
            navigationListener?.invoke()
        }

    }


    /**
     * The root is opened without a back stack entry, so it shows when no entry is left.
     */
    fun isRootFragmentVisible(): Boolean = mFragmentManager.backStackEntryCount == 0

    fun open(fragment: Fragment) {
        openFragment(fragment, addToBackStack = true, isRoot = false)
    }

    private fun openFragment(
        fragment: Fragment,
        addToBackStack: Boolean,
        isRoot: Boolean
    ) {

        with(mFragmentManager.beginTransaction()) {
            if (isRoot) {

                replace(
                    container,
                    fragment,
                    "ROOT"
                )

            }else {
                replace(container, fragment)

            }


            setCustomAnimations(
                R.anim.slide_in_left,
                R.anim.slide_out_right,
                R.anim.slide_in_right,
                R.anim.slide_out_left
            )


            if (addToBackStack)
                // Only open passes true, so the root gets no entry and isRootFragmentVisible is
                // true once every entry is popped.
                addToBackStack(fragment.toString())
            commit()
        }

    }

    fun openAsRoot(fragment: Fragment) {
        popEveryFragment()
        openFragment(
            fragment,
            addToBackStack = false,
            isRoot = true
        )

    }

    private fun popEveryFragment() {


        mFragmentManager.popBackStackImmediate(
            "ROOT",
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )

    }

    /**
     * Returns false when nothing is left to pop, so a caller can fall back to default Back
     * handling. Otherwise it pops one entry synchronously and returns true.
     */
    fun navigateBack(): Boolean {
        if (mFragmentManager.backStackEntryCount == 0)
        {
            return false
        }
        mFragmentManager.popBackStackImmediate()
        return true

    }

}
