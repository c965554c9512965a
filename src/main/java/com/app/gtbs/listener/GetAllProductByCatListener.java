/*
 * Single-method callback that hands a category name string to its implementer.
 */
package com.app.gtbs.listener;

public interface GetAllProductByCatListener {
    public void getProductByCategory(String categoryName);
}
