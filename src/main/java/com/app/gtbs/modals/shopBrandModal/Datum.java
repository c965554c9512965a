package com.app.gtbs.modals.shopBrandModal;

/**
 * One brand of the shop (ShopBrandGet): the same keys as a seller's brand.
 */
public class Datum extends com.app.gtbs.modals.brandModal.Datum {
}
