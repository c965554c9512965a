/*
 * Hosts the shopping screens. One NavigationManager swaps fragments in the shopcontainer view, and
 * callers reach it through provideNavigationManager. The overridden callbacks let fragments set
 * the shared toolbar's title and visibility, and register themselves through setCurrentFragment so
 * that the visible fragment handles Back first. Tapping the toolbar acts as Back.
 */
package com.app.gtbs.shopping

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.app.gtbs.R
import com.app.gtbs.shopping.basefragment.BaseFragment
import com.app.gtbs.shopping.basefragment.HasNavigationManager
import com.app.gtbs.shopping.basefragment.NavigationManager
import com.app.gtbs.shopping.shopingFragment.FavouriteItems
import com.app.gtbs.shopping.shopingFragment.ItemCartFragment
import com.app.gtbs.shopping.shopingFragment.ItemDetailsFragment
import com.app.gtbs.shopping.shopingFragment.SearchItemFragment
import com.app.gtbs.shopping.shopingFragment.ShoppingFragment

class ShopingActivity : AppCompatActivity(), HasNavigationManager, ShoppingFragment.ShoppingFragmentInteractionListener,
    ItemDetailsFragment.ItemDetailListener, ItemCartFragment.ItemCartListener, FavouriteItems.FavouriteItemListener,
    SearchItemFragment.SearchItemInteractionListener {
    lateinit var mNavigationManager: NavigationManager
    lateinit var toolbar: Toolbar
    lateinit var toolbarTitle: TextView
    /**
     * Null until a fragment registers. It is kept so that Back can be offered to that fragment
     * before the activity handles it.
     */
    var mCurrentFragment: BaseFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mNavigationManager = NavigationManager(supportFragmentManager, R.id.shopcontainer)


        setContentView(R.layout.activity_shoping)
        toolbar = findViewById(R.id.toolbar)
        toolbarTitle = findViewById(R.id.act_name)
        // On recreation the FragmentManager restores its fragments itself, so opening the root
        // again would replace the restored screen and its state with a fresh ShoppingFragment.
        if (savedInstanceState == null)
            mNavigationManager.openAsRoot(ShoppingFragment.newInstance())

        toolbar.setOnClickListener {
            onBackPressed()
        }
    }

    override fun provideNavigationManager(): NavigationManager = mNavigationManager

    override fun setToolbarTitle(title: String) {
        toolbarTitle.text = title
    }

    override fun setToolbarVisibility(show: Boolean) {
        toolbar.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setCurrentFragment(fragment: BaseFragment) {
        mCurrentFragment = fragment
    }

    override fun onBackPressed() {

        if (mCurrentFragment != null) {
            // True means the fragment consumed Back. Otherwise the default handling pops the
            // fragment back stack or finishes the activity.
            if (mCurrentFragment!!.onBackPressed()) {
                return
            }
        }

        super.onBackPressed()
    }

}
