// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams: the product to buy.
package billing;

import params.ProductDetailsParamsBuilder;

public final class ProductDetailsParams {
    public final ProductDetails productDetails;

    public ProductDetailsParams(ProductDetailsParamsBuilder builder) {
        this.productDetails = builder.productDetails;
    }
}
