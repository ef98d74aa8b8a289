/*
 * Order line for OrderRequest; the constructor copies its three arguments into public fields
 * without checks.
 */
package account;

public class Product {
    public String productId;
    public int count;
    public String productSkuId;

    public Product(String productId, int count, String productSkuId) {
        this.productId = productId;
        this.count = count;
        this.productSkuId = productSkuId;
    }
}
