// Stands in for the result codes of the China Mobile game billing SDK (cn.cmgame.billing.api).
package cn.cmgame.billing.api;

public final class BillingResult {
    public static final int SUCCESS = 1;
    /** What every payment answers unless a test calls GameInterface.setAnswerPaid(true). */
    public static final int FAILED = 2;

    private BillingResult() {
    }
}
