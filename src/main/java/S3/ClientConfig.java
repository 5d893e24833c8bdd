package S3;

/**
 * Connection settings handed to the purchase client when the app starts. No backend is
 * configured, so the default settings are empty.
 */
public final class ClientConfig {
    public static final Settings DEFAULT = new Settings("", "", "");

    private ClientConfig() {
    }

    public static final class Settings {
        private final String baseUrl;
        private final String apiKey;
        private final String appSecret;

        public Settings(String baseUrl, String apiKey, String appSecret) {
            this.baseUrl = baseUrl;
            this.apiKey = apiKey;
            this.appSecret = appSecret;
        }

        public final String getBaseUrl() {
            return this.baseUrl;
        }

        public final String getApiKey() {
            return this.apiKey;
        }

        public final String getAppSecret() {
            return this.appSecret;
        }
    }
}
