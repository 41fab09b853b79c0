// Stand-in for Play Billing's Purchase: one purchase as its JSON (c), e.g.
// {"productId":"stdl_remove_ads","purchaseToken":"t","purchaseState":1,"acknowledged":true}.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    public final JSONObject c;

    /**
     * Takes no signature, unlike Play Billing's Purchase.
     */
    public Purchase(String json) throws JSONException {
        this.c = new JSONObject(json);
    }

    /** The purchased product ids. */
    public List<String> a() {
        return Collections.singletonList(c.optString("productId"));
    }

    /** The purchase state: 1 purchased (the default), 2 pending. */
    public int b() {
        return c.optInt("purchaseState", 1);
    }
}
