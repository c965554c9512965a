/*
 * Shows four buttons and opens one screen for each: adding a product, the seller's added products,
 * adding a brand, and the seller's received orders. onCreateView looks the buttons up.
 * onViewCreated then registers the fragment itself as their one click listener, which sends each
 * click on by the view's id.
 */
package com.app.gtbs.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.app.gtbs.R;
import com.app.gtbs.activities.AddBrandActivity;
import com.app.gtbs.activities.AddProductActivity;
import com.app.gtbs.activities.ManageOrderOfSellerActivity;
import com.app.gtbs.activities.MyAddedProductActivity;

/**
 * Seller hub of the shop (drawer "seller hub"): leads to adding products, the seller's own products
 * and brands, and the orders the seller received.
 */
public class ShopWithFragment extends Fragment implements View.OnClickListener {

    public static ShopWithFragment newInstance() {
        return new ShopWithFragment();
    }

    /**
     * These stay null until onCreateView runs, which is why the listeners are attached in
     * onViewCreated, after the lookups.
     */
    Button btnAddProduct, btnMyProducts, btnMyBrands, btnSellerOrders;

    public ShopWithFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_with, container, false);
        btnAddProduct = view.findViewById(R.id.btnAddProduct);
        btnMyProducts = view.findViewById(R.id.btnMyProducts);
        btnMyBrands = view.findViewById(R.id.btnMyBrands);
        btnSellerOrders = view.findViewById(R.id.btnSellerOrders);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnAddProduct.setOnClickListener(this);
        btnMyProducts.setOnClickListener(this);
        btnMyBrands.setOnClickListener(this);
        btnSellerOrders.setOnClickListener(this);
    }

    /**
     * Each case starts its screen from the hosting activity. btnMyBrands leads to
     * AddBrandActivity, and ids not listed do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAddProduct:
                startActivity(new Intent(getActivity(), AddProductActivity.class));
                break;
            case R.id.btnMyProducts:
                startActivity(new Intent(getActivity(), MyAddedProductActivity.class));
                break;
            case R.id.btnMyBrands:
                startActivity(new Intent(getActivity(), AddBrandActivity.class));
                break;
            case R.id.btnSellerOrders:
                startActivity(new Intent(getActivity(), ManageOrderOfSellerActivity.class));
                break;
        }
    }
}
