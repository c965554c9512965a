/*
 * Shows the cart layout and sets the host's toolbar title to "Cart" whenever the fragment starts.
 * onAttach keeps the host as an ItemCartListener or throws. onStart relies on that reference,
 * which the fragment lifecycle sets first.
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

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [ItemCartFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ItemCartFragment : BaseFragment() {
    /**
     * An empty marker over FragmentInteractionListener, which the host activity must implement to
     * hold this fragment.
     */
    interface ItemCartListener : FragmentInteractionListener
    lateinit var mitemCartListener : ItemCartListener
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_item_cart, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ItemCartListener) {
            mitemCartListener = context
        } else {
            throw RuntimeException("$context must implement OnHomeFragmentInteractionListener")
        }
    }

    /**
     * The title is set in onStart so it is restored each time the fragment becomes visible again,
     * for example when returning from the back stack.
     */
    override fun onStart() {
        super.onStart()
        mitemCartListener.setToolbarTitle("Cart")
    }

    companion object {

        @JvmStatic
        fun newInstance() = ItemCartFragment()
    }
}
