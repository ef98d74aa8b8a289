/*
 * Key-value pair; ProductEntity holds a list of these in attributionList.
 */
package account;

public class Attribution {
    public String attributionKey;
    public String attributionValue;
}
