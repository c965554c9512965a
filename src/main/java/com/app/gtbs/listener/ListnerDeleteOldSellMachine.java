/*
 * Single-method callback that passes an item's id string to its implementer.
 */
package com.app.gtbs.listener;

public interface ListnerDeleteOldSellMachine {
    public void sendDeleteItem(String id);
}
