/*
 * Single-method callback that passes one leadBuyerModals Datum record to its implementer.
 */
package com.app.gtbs.listener;

import com.app.gtbs.modals.leadBuyerModals.Datum;

public interface LeadBuyerModalListener {
    public void sendBuyerModal(Datum datum);
}
