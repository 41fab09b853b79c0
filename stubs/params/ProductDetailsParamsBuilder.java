// Stand-in for Play Billing's ProductDetailsParams.Builder: the product (and offer) to buy.
package params;

import billing.ProductDetails;

public final class ProductDetailsParamsBuilder {
    public ProductDetails productDetails;
    public String offerToken;

    public ProductDetailsParamsBuilder(int kind, boolean flag) {
    }
}
