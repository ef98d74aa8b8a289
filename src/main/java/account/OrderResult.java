/*
 * Wraps the PayData that comes back when an order is placed.
 */
package account;

public class OrderResult {
    public PayData payData;
}
