// Stand-in for Play Billing's PendingPurchasesParams (pending one-time purchases enabled).
package pending;

public final class PendingPurchasesParams {
}
