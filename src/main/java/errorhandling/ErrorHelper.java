package errorhandling;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

/**
 * Reads the crash that customactivityoncrash hands to the error screen, and restarts or closes
 * the app for it.
 */
public final class ErrorHelper {

    private ErrorHelper() {
    }

    public static String getAllErrorDetailsFromIntent(Context context, Intent intent) {
        return CustomActivityOnCrash.getAllErrorDetailsFromIntent(context, intent);
    }

    /**
     * Null when the intent carries no crash configuration.
     */
    public static Info getErrorInfo(Intent intent) {
        CaocConfig config = CustomActivityOnCrash.getConfigFromIntent(intent);
        return config == null ? null : new Info(config);
    }

    /**
     * Restarts the app at its restart activity.
     */
    public static void sendReport(Activity activity, Info info) {
        CustomActivityOnCrash.restartApplication(activity, info.config);
    }

    /**
     * Closes the app.
     */
    public static void reportError(Activity activity, Info info) {
        CustomActivityOnCrash.closeApplication(activity, info.config);
    }

    /**
     * The crash configuration: whether the app can be restarted, where, the icon and whether
     * details are shown.
     */
    public static final class Info {
        private final CaocConfig config;

        Info(CaocConfig config) {
            this.config = config;
        }

        public boolean isReportable() {
            return config.isShowRestartButton();
        }

        public Class<? extends Activity> getReportTarget() {
            return config.getRestartActivityClass();
        }

        public Integer getIconRes() {
            return config.getErrorDrawable();
        }

        public boolean hasDetails() {
            return config.isShowErrorDetails();
        }
    }
}
