package com.app.gtbs.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.BackendTestCase;
import com.app.gtbs.R;
import com.denzcoskun.imageslider.ImageSlider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ShopTest extends BackendTestCase {

    /** A new user picks the shop's platform tile and waits for the shop home's products. */
    static DashboardActivity shop(String mobile) throws Exception {
        DashboardActivity dashboard = open(choosePlatform(platforms(mobile), "SHOP WITH GTBS"));
        waitFor(() -> dashboard.findViewById(R.id.rcProducts) != null);
        waitForProducts(dashboard.findViewById(R.id.rcProducts), dashboard.findViewById(R.id.txtNoProduct));
        return dashboard;
    }

    static void waitForProducts(RecyclerView products, TextView none) {
        waitFor(() -> products.getAdapter() != null || none.getVisibility() == View.VISIBLE);
    }

    /** A product that another user, a seller, puts in the shop. */
    static void sellerProduct(String seller, String name, String brand, String category, String best, String offer,
                              String delivery) throws IOException {
        post("AddProduct2", "Userid", seller, "Product_Code", "C-" + name, "Product_Name", name, "Product_Brand", brand,
                "Product_Category", category, "SubProduct_Category", "", "Product_Best_Price", best,
                "Product_Offer_Price", offer, "Product_Percentage_Off", "10", "Product_Dileverycharges", delivery,
                "Product_Details", "<b>Strong</b> steel", "psize", "Piece");
    }

    /** The list's row whose view of that id shows the text (the list is laid out in full first). */
    static RecyclerView.ViewHolder row(RecyclerView list, int viewId, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && ((TextView) holder.itemView.findViewById(viewId)).getText().toString().equals(text)) {
                return holder;
            }
        }
        return null;
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void shopHomeShowsBannersCategoriesBrandsAndProductsThatACategoryOrBrandNarrows() throws Exception {
        String mobile = newNumber();
        sellerProduct("seller" + mobile, "Drill " + mobile, "Brand" + mobile, "Tools", "1200", "1000", "50");
        sellerProduct("seller" + mobile, "Gloves " + mobile, "Brand" + mobile, "Safety", "300", "250", "20");
        post("Brand", "UserId", "seller" + mobile, "BrandName", "Brand" + mobile);

        DashboardActivity dashboard = shop(mobile);

        RecyclerView products = dashboard.findViewById(R.id.rcProducts);
        assertNotNull(row(products, R.id.txtItemName, "Drill " + mobile));
        assertNotNull(row(products, R.id.txtItemName, "Gloves " + mobile));
        ImageSlider slider = dashboard.findViewById(R.id.image_slider);
        waitFor(() -> slider.getChildCount() == 2);
        RecyclerView categories = dashboard.findViewById(R.id.rcCategory);
        waitFor(() -> count(categories) == 3);
        RecyclerView brands = dashboard.findViewById(R.id.rcBrands);
        waitFor(() -> count(brands) > 0);

        row(categories, R.id.txtCategoryName, "Safety").itemView.performClick();
        waitFor(() -> ((TextView) dashboard.findViewById(R.id.txtProductTitle)).getText().toString().equals("Products in Safety")
                && row(products, R.id.txtItemName, "Drill " + mobile) == null);
        assertNotNull(row(products, R.id.txtItemName, "Gloves " + mobile));

        row(brands, R.id.textTitle, "Brand" + mobile).itemView.performClick();
        BrandByCategoryActivity brand = open(nextScreen(dashboard));
        RecyclerView brandProducts = brand.findViewById(R.id.rcBrandProducts);
        waitFor(() -> count(brandProducts) == 2);
        assertEquals(1, count("ProductAllGettSearchbyBrand"));
    }
}
