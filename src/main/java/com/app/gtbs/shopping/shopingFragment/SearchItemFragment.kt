/*
 * Shows the search layout and, when started, asks the host activity to set the toolbar title to
 * "Search Items". onAttach captures the host as the listener, and it must run before onStart reads
 * it. A host that does not implement SearchItemInteractionListener makes attaching throw a
 * RuntimeException.
 */
package com.app.gtbs.shopping.shopingFragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.app.gtbs.R
import com.app.gtbs.shopping.basefragment.FragmentInteractionListener

class SearchItemFragment : Fragment() {

    /**
     * Lateinit and assigned only in onAttach, so any read before attaching throws.
     */
    lateinit var mSearchItemListener: SearchItemInteractionListener

    /**
     * Declares no members of its own, so a host only has to provide what
     * FragmentInteractionListener requires, such as setToolbarTitle.
     */
    interface SearchItemInteractionListener : FragmentInteractionListener {

    }

    companion object {
        @JvmStatic
        fun newInstance() = SearchItemFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_search_item, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SearchItemInteractionListener) {
            mSearchItemListener = context
        } else {
            throw RuntimeException(
                context.toString()
                        + " must implement OnHomeFragmentInteractionListener"
            )
        }
    }

    override fun onStart() {
        super.onStart()
        mSearchItemListener.setToolbarTitle("Search Items")
    }
}
