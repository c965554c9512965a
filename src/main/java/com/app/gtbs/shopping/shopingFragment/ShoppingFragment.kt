/*
 * Builds the shop screen: a banner slider of three fixed images, a two-column product grid filled
 * from a network call, and cart and search controls that open other fragments. onCreateView binds
 * the views and reads the stored user id. onActivityCreated runs after it, so it can use those
 * views to set up the grid, wire the clicks and start the product request. The JSON response is
 * mapped with Gson into ShopProductModal and given to ShopingItemsAdapter. The host activity,
 * captured in onAttach, sets toolbar titles, and navigationManager from BaseFragment switches
 * fragments.
 */
package com.app.gtbs.shopping.shopingFragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.gtbs.R
import com.app.gtbs.assests.PreferenceHelper
import com.app.gtbs.modals.shopModal.ShopProductModal
import com.app.gtbs.network.RetrofitClient
import com.app.gtbs.shopping.basefragment.BaseFragment
import com.app.gtbs.shopping.basefragment.FragmentInteractionListener
import com.app.gtbs.shopping.shopingAdapter.ShopingItemsAdapter
import com.denzcoskun.imageslider.ImageSlider
import com.denzcoskun.imageslider.constants.ScaleTypes
import com.denzcoskun.imageslider.models.SlideModel
import com.google.gson.Gson
import com.google.gson.JsonObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShoppingFragment : BaseFragment(), View.OnClickListener {
    /**
     * Set in onAttach, so onStart, the click handlers and getDetailsOfItems can rely on it.
     */
    lateinit var mshopListener: ShoppingFragmentInteractionListener
    lateinit var imgCart: ImageView
    lateinit var txtSearch: TextView
    lateinit var rcProduct: RecyclerView
    lateinit var userId: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // These views go into lateinit fields because onActivityCreated and the network callback
        // reach them later.
        val view: View? = inflater.inflate(R.layout.activity_shopping_fragment, container, false)
        imgCart = view!!.findViewById(R.id.imgCart)
        txtSearch = view.findViewById(R.id.txtSearch)
        rcProduct = view.findViewById(R.id.rcProducts)
        val imageSlider = view.findViewById<ImageSlider>(R.id.image_slider)
        // Slides appear in the order they are added, and each image is fitted inside the slider.
        val imageList = ArrayList<SlideModel>()
        imageList.add(SlideModel("https://bit.ly/2YoJ77H", ScaleTypes.FIT))
        imageList.add(SlideModel("https://bit.ly/2BteuF2", ScaleTypes.FIT))
        imageList.add(SlideModel("https://bit.ly/3fLJf72", ScaleTypes.FIT))
        imageSlider.setImageList(imageList)
        userId = PreferenceHelper.getStringPreference(context, "user_id")
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With a span count of 2, products fill the grid two per row.
        rcProduct.layoutManager = GridLayoutManager(activity, 2)
        imgCart.setOnClickListener(this)
        txtSearch.setOnClickListener(this)

        // The call is asynchronous, so the grid has no adapter until a successful response
        // arrives.
        getAllProducts()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ShoppingFragmentInteractionListener) {
            mshopListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnHomeFragmentInteractionListener")
        }
    }

    override fun onStart() {
        super.onStart()
        mshopListener.setToolbarTitle("Shop From GTBS")
    }

    /**
     * v may be null, and a null or unmatched id does nothing. The cart icon and lytItemSamsung
     * both open item details and retitle the toolbar. Search leaves its title to
     * SearchItemFragment.onStart.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imgCart -> {
                navigationManager.open(ItemDetailsFragment.newInstance())
                mshopListener.setToolbarTitle("Item Details")
            }
            R.id.txtSearch -> {
                navigationManager.open(SearchItemFragment.newInstance())
            }
            R.id.lytItemSamsung -> {
                navigationManager.open(ItemDetailsFragment.newInstance())
                mshopListener.setToolbarTitle("Item Details")
            }
        }
    }

    private fun getAllProducts() {
        val instance = RetrofitClient.getInstance()
        // On Android, Retrofit runs enqueue callbacks on the main thread, which lets onResponse
        // set rcProduct's adapter directly.
        instance.api.getAllProduct("GTBS57101INDIA").enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                // Only 2xx responses are parsed; any other status leaves the grid as it was.
                if (response.isSuccessful) {
                    Log.i(TAG, "onResponse: " + response.body())
                    val gson = Gson()
                    val res: ShopProductModal =
                        gson.fromJson(response.body(), ShopProductModal::class.java)
                    // Only the first entry's status decides whether the list is shown; a null data
                    // list, an empty list or a null status leaves it empty.
                    if (res.data?.firstOrNull()?.status == true) {
                        var shopingsItemAdapter: ShopingItemsAdapter? = null
                        // If the fragment has been detached when the response arrives, context is
                        // null, no adapter is built and the grid's adapter is set to null.
                        context?.let {
                            shopingsItemAdapter = ShopingItemsAdapter(it,res.data!!)
                        }
                        rcProduct.adapter = shopingsItemAdapter
                    }
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
            }

        })
    }

    companion object {
        private const val TAG = "ShoppingFragment"

        fun newInstance(): ShoppingFragment {
            return ShoppingFragment()
        }
    }

    interface ShoppingFragmentInteractionListener : FragmentInteractionListener {}

    /**
     * Opens item details and retitles the toolbar, the same as a cart icon click; itemId is not
     * read.
     */
    fun getDetailsOfItems(itemId:String) {
        navigationManager.open(ItemDetailsFragment.newInstance())
        mshopListener.setToolbarTitle("Item Details")
    }

}
