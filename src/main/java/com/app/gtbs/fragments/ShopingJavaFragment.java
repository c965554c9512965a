/*
 * Builds the shop home from four separate network calls, started once the view exists. Banners
 * fill the slider, categories and brands fill two horizontal lists, and products fill a two-column
 * grid. Each response handler returns early if the fragment is no longer added, and shows data
 * only when the first item's status is true. Only the product grid changes later: a tapped
 * category or a filter result reruns getProducts. getProducts retitles the section at once, then
 * replaces the grid, or shows a message, when the answer arrives.
 */
package com.app.gtbs.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.activities.CartActivity;
import com.app.gtbs.activities.FilterActivity;
import com.app.gtbs.activities.SearchItemsActivity;
import com.app.gtbs.activities.WishListActivity;
import com.app.gtbs.adapters.BrandItemAdapter;
import com.app.gtbs.adapters.FilterShopItemAdapter;
import com.app.gtbs.listener.GetAllProductByCatListener;
import com.app.gtbs.modals.bannerModal.BannerModal;
import com.app.gtbs.modals.shopBrandModal.ShopBrandModal;
import com.app.gtbs.modals.shopCatModal.ShopCatModal;
import com.app.gtbs.modals.shopModal.ShopProductModal;
import com.app.gtbs.network.RetrofitClient;
import com.app.gtbs.shopping.ShopingActivity;
import com.app.gtbs.shopping.shopingAdapter.ShopingItemsAdapter;
import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.models.SlideModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home of the shop ("SHOP WITH GTBS"): banners, a search entry, the cart, the category filter, the
 * wish list, the shop's own screens (ShopingActivity), the shop's categories and brands, and the
 * products, all of them or those of a tapped or filtered category.
 */
public class ShopingJavaFragment extends Fragment implements GetAllProductByCatListener {
    private static final String TAG = "ShopingJavaFragment";
    /**
     * Passed as the first argument of every API call in this class.
     */
    private static final String AUTH_KEY = "GTBS57101INDIA";
    /**
     * Lets onActivityResult tell the filter screen's answer from any other.
     */
    private static final int REQUEST_FILTER = 1;

    public static ShopingJavaFragment newInstance() {
        return new ShopingJavaFragment();
    }

    ImageSlider imageSlider;
    TextView txtSearch, txtProductTitle, txtNoProduct;
    Button btnCart, btnFilter, btnWishList, btnShopFromGtbs;
    RecyclerView rcCategory, rcBrands, rcProducts;

    public ShopingJavaFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shoping_java, container, false);
        imageSlider = view.findViewById(R.id.image_slider);
        txtSearch = view.findViewById(R.id.txtSearch);
        btnCart = view.findViewById(R.id.btnCart);
        btnFilter = view.findViewById(R.id.btnFilter);
        btnWishList = view.findViewById(R.id.btnWishList);
        btnShopFromGtbs = view.findViewById(R.id.btnShopFromGtbs);
        rcCategory = view.findViewById(R.id.rcCategory);
        rcBrands = view.findViewById(R.id.rcBrands);
        txtProductTitle = view.findViewById(R.id.txtProductTitle);
        txtNoProduct = view.findViewById(R.id.txtNoProduct);
        rcProducts = view.findViewById(R.id.rcProducts);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout managers must be set before the network callbacks attach adapters; a
        // RecyclerView without one lays out nothing.
        rcCategory.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rcBrands.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rcProducts.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        txtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SearchItemsActivity.class));
            }
        });
        btnCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), CartActivity.class));
            }
        });
        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started for a result so that the ticked categories come back to
                // onActivityResult.
                startActivityForResult(new Intent(getActivity(), FilterActivity.class), REQUEST_FILTER);
            }
        });
        btnWishList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), WishListActivity.class));
            }
        });
        btnShopFromGtbs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), ShopingActivity.class));
            }
        });

        // The four requests run side by side and may answer in any order; each fills only its own
        // view.
        getBanners();
        getCategories();
        getBrands();
        // null selects the request for all products.
        getProducts(null);
    }

    /**
     * A tapped category (FilterShopItemAdapter) shows that category's products.
     */
    @Override
    public void getProductByCategory(String proId) {
        getProducts(proId);
    }

    /**
     * FilterActivity answers the ticked categories joined with commas; none ticked shows all products.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter or a missing intent leaves the grid as it is.
        if (requestCode == REQUEST_FILTER && resultCode == android.app.Activity.RESULT_OK && data != null) {
            String category = data.getStringExtra("category");
            // Empty text is treated like no choice and loads all products; "A,B" is sent as one
            // argument.
            getProducts(category == null || category.isEmpty() ? null : category);
        }
    }

    private void getBanners() {
        RetrofitClient.getInstance().getApi().getBanner(AUTH_KEY).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.i(TAG, "onResponse: " + response.body());
                // isAdded guards against a fragment that has left its activity while the call ran.
                // Only the exact code 200 is accepted, so other 2xx answers are ignored.
                if (!isAdded() || response.code() != 200) {
                    return;
                }
                BannerModal bannerModal = new Gson().fromJson(response.body(), BannerModal.class);
                // The first item's status decides for the whole list. Items without an image URL
                // are skipped, so the slider may receive an empty list.
                if (bannerModal.getData() != null && !bannerModal.getData().isEmpty()
                        && Boolean.TRUE.equals(bannerModal.getData().get(0).getStatus())) {
                    List<SlideModel> slides = new ArrayList<>();
                    for (com.app.gtbs.modals.bannerModal.Datum banner : bannerModal.getData()) {
                        if (banner.getBannerImages() != null && !banner.getBannerImages().isEmpty()) {
                            slides.add(new SlideModel(banner.getBannerImages(), ScaleTypes.FIT));
                        }
                    }
                    imageSlider.setImageList(slides);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.i(TAG, "onFailure: " + call);
            }
        });
    }

    private void getCategories() {
        RetrofitClient.getInstance().getApi().getShopCatGet(AUTH_KEY).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.i(TAG, "onResponse: " + response.body());
                if (!isAdded() || response.code() != 200) {
                    return;
                }
                ShopCatModal shopCatModal = new Gson().fromJson(response.body(), ShopCatModal.class);
                if (shopCatModal.getData() != null && !shopCatModal.getData().isEmpty()
                        && Boolean.TRUE.equals(shopCatModal.getData().get(0).getStatus())) {
                    // Passing this fragment as the listener sends a tap on a category to
                    // getProductByCategory.
                    rcCategory.setAdapter(new FilterShopItemAdapter(getActivity(), shopCatModal.getData(), 1, ShopingJavaFragment.this));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.i(TAG, "onFailure: " + call);
            }
        });
    }

    private void getBrands() {
        RetrofitClient.getInstance().getApi().getShopBrandList(AUTH_KEY).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.i(TAG, "onResponse: " + response.body());
                if (!isAdded() || response.code() != 200) {
                    return;
                }
                ShopBrandModal shopBrandModal = new Gson().fromJson(response.body(), ShopBrandModal.class);
                if (shopBrandModal.getData() != null && !shopBrandModal.getData().isEmpty()
                        && Boolean.TRUE.equals(shopBrandModal.getData().get(0).getStatus())) {
                    rcBrands.setAdapter(new BrandItemAdapter(getActivity(), shopBrandModal.getData()));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.i(TAG, "onFailure: " + call);
            }
        });
    }

    /**
     * All products when category is null, else the products of that category (by name).
     */
    private void getProducts(final String category) {
        // The category text is sent unchanged, so a comma-joined filter result reaches the server
        // in one argument.
        Call<JsonObject> call = category == null
                ? RetrofitClient.getInstance().getApi().getAllProduct(AUTH_KEY)
                : RetrofitClient.getInstance().getApi().getAllProductById(AUTH_KEY, category);
        // The title changes before the answer arrives, so "Products in A" can show above the
        // previous grid until the response lands.
        txtProductTitle.setText(category == null ? "All products" : "Products in " + category);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.i(TAG, "onResponse: " + response.body());
                if (!isAdded() || response.code() != 200) {
                    return;
                }
                ShopProductModal shopProductModal = new Gson().fromJson(response.body(), ShopProductModal.class);
                // Same rule as the other lists: the first item's status stands for the whole
                // answer.
                if (shopProductModal.getData() != null && !shopProductModal.getData().isEmpty()
                        && Boolean.TRUE.equals(shopProductModal.getData().get(0).getStatus())) {
                    rcProducts.setAdapter(new ShopingItemsAdapter(getActivity(), shopProductModal.getData()));
                    txtNoProduct.setVisibility(View.GONE);
                } else {
                    // Removing the adapter keeps the previous products from showing under the new
                    // title.
                    rcProducts.setAdapter(null);
                    // A server message on the first item wins. An empty list or a missing message
                    // falls back to the default text.
                    String message = shopProductModal.getData() != null && !shopProductModal.getData().isEmpty()
                            ? shopProductModal.getData().get(0).getAPIMessage() : null;
                    txtNoProduct.setText(message != null ? message : "No products yet");
                    txtNoProduct.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A failure only logs, leaving the new title above the old grid.
                Log.i(TAG, "onFailure: " + call);
            }
        });
    }
}
