package W2;

/**
 * Stand-in for the in-app purchase library's product details (DataWrappers.ProductDetails) under
 * its renamed name: {@code a()} is the formatted price.
 */
public class g_2 {
    private final String title;
    private final String price;

    public g_2(String title, String price) {
        this.title = title;
        this.price = price;
    }

    public String a() {
        return price;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }
}
