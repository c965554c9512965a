/*
 * Shows an item detail screen with an image slider and two buttons that lead to the cart.
 * onCreateView inflates the layout and fills the lateinit view fields. onActivityCreated then
 * loads three fixed slides and registers this fragment as the click listener for both buttons, and
 * onClick dispatches on the view id. onAttach requires the host to implement ItemDetailListener,
 * whose setToolbarTitle is called from onStart.
 */
package com.app.gtbs.shopping.shopingFragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.app.gtbs.R
import com.app.gtbs.activities.CartActivity
import com.app.gtbs.shopping.basefragment.BaseFragment
import com.app.gtbs.shopping.basefragment.FragmentInteractionListener
import com.denzcoskun.imageslider.ImageSlider
import com.denzcoskun.imageslider.constants.ScaleTypes
import com.denzcoskun.imageslider.models.SlideModel

/**
 * A simple [Fragment] subclass.
 * Use the [ItemDetailsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ItemDetailsFragment : BaseFragment(),View.OnClickListener{
    interface ItemDetailListener : FragmentInteractionListener
    lateinit var mitemDetailListener : ItemDetailListener
    lateinit var imageSlider:ImageSlider
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        var view=inflater.inflate(R.layout.fragment_item_details, container, false)

        // These fields are declared near the end of the class and must be set here before
        // onActivityCreated attaches listeners to them.
        btnAddCart=view.findViewById(R.id.btnAddCart)
        btnBuyNow=view.findViewById(R.id.btnBuyNow)
        imageSlider =view.findViewById(R.id.image_slider)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The slides use fixed web image addresses scaled with FIT and do not come from any
        // product data.
        val imageList = ArrayList<SlideModel>() // Create image list

        imageList.add(SlideModel("https://bit.ly/2YoJ77H", ScaleTypes.FIT))
        imageList.add(SlideModel("https://bit.ly/2BteuF2", ScaleTypes.FIT))
        imageList.add(SlideModel("https://bit.ly/3fLJf72", ScaleTypes.FIT))

        imageSlider.setImageList(imageList)
        btnAddCart.setOnClickListener(this)
        btnBuyNow.setOnClickListener(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ItemDetailListener) {
            mitemDetailListener = context
        } else {
            throw RuntimeException("$context must implement OnHomeFragmentInteractionListener")
        }
    }

    override fun onStart() {
        super.onStart()
        mitemDetailListener.setToolbarTitle("Item Details")
    }

    companion object {
        @JvmStatic
        fun newInstance() = ItemDetailsFragment()
    }
    lateinit var btnAddCart:Button
    lateinit var btnBuyNow:Button
    /**
     * One handler serves both buttons. A null view, or any other id, matches no branch and does
     * nothing.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.btnAddCart -> {
                // Add to cart stays inside this host and pushes ItemCartFragment through the base
                // fragment's navigation manager.
                getNavigationManager().open(ItemCartFragment.newInstance())
            }
            R.id.btnBuyNow -> {
                // Buy now leaves this fragment's navigation and opens the cart screen.
                startActivity(Intent(activity,CartActivity::class.java))
            }
        }
    }
}
