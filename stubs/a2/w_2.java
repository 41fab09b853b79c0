// Stand-in for Play Billing's QueryProductDetailsResult: the products a details query found.
package a2;

import billing.ProductDetails;

import java.util.List;

public final class w_2 {
    public final List<ProductDetails> p;

    public w_2(List<ProductDetails> p) {
        this.p = p;
    }
}
