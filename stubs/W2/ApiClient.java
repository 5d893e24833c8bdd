package W2;

import android.content.Context;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the in-app purchase library's connector as the app builds it (see p_2): the store
 * behind it offers the app's editions at fixed prices and holds no purchases. The backend address,
 * keys and native version it is given are not used, since no store or server is reached.
 */
public class ApiClient extends p_2 {
    public ApiClient(Context context, String baseUrl, String apiKey, String appSecret, String key,
            boolean enableLogging) {
        super(storeProducts());
    }

    private static Map<String, List<g_2>> storeProducts() {
        Map<String, List<g_2>> products = new LinkedHashMap<>();
        products.put("rallemex.lite", Collections.singletonList(new g_2("Lite", "0,00 €")));
        products.put("rallemex.basic", Collections.singletonList(new g_2("Basic", "9,99 €")));
        products.put("rallemex.professional", Collections.singletonList(new g_2("Professional", "19,99 €")));
        products.put("rallemex.ultimate", Collections.singletonList(new g_2("Ultimate", "29,99 €")));
        products.put("rallemex.professional.basic", Collections.singletonList(new g_2("Basic to Professional", "10,99 €")));
        products.put("rallemex.ultimate.basic", Collections.singletonList(new g_2("Basic to Ultimate", "20,99 €")));
        products.put("rallemex.ultimate.professional", Collections.singletonList(new g_2("Professional to Ultimate", "10,99 €")));
        return products;
    }
}
