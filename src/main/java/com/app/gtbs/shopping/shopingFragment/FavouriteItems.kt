/*
 * Shows the favourite items layout and sets the host's toolbar title to "Favourite Items List"
 * each time the fragment starts. onAttach requires the host activity to implement
 * FavouriteItemListener and keeps that reference. onStart then uses it, and the Android lifecycle
 * always calls onStart after onAttach.
 */
package com.app.gtbs.shopping.shopingFragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.gtbs.R
import com.app.gtbs.shopping.basefragment.BaseFragment
import com.app.gtbs.shopping.basefragment.FragmentInteractionListener

/**
 * A simple [Fragment] subclass.
 * Use the [FavouriteItems.newInstance] factory method to
 * create an instance of this fragment.
 */
class FavouriteItems : BaseFragment() {
    /**
     * An empty marker over FragmentInteractionListener, so a host opts in explicitly to holding
     * this fragment.
     */
    interface FavouriteItemListener : FragmentInteractionListener
    lateinit var mfavouriteInteractionListener : FavouriteItemListener
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_favourite_items, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FavouriteItemListener) {
            mfavouriteInteractionListener = context
        } else {
            // A host without the listener fails at attach time instead of later, when the title is
            // set.
            throw RuntimeException("$context must implement OnHomeFragmentInteractionListener")
        }
    }

    override fun onStart() {
        super.onStart()
        mfavouriteInteractionListener.setToolbarTitle("Favourite Items List")
    }

    companion object {
        @JvmStatic
        fun newInstance() = FavouriteItems()


    }
}
