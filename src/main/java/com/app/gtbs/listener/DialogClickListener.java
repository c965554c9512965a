/*
 * Single-method callback that hands one string value to its implementer.
 */
package com.app.gtbs.listener;

public interface DialogClickListener {
    public void onClickDialog(String value);
}
