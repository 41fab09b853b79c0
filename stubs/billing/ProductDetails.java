// Stand-in for Play Billing's ProductDetails: one product as its JSON.
package billing;

import org.json.JSONObject;

public final class ProductDetails {
    public final JSONObject json;
    // The stand-in's products carry no offer, so this stays null.
    public OfferDetails offerDetails;

    public ProductDetails(JSONObject json) {
        this.json = json;
    }

    public static final class OfferDetails {
        public String offerToken;
    }
}
