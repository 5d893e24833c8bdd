/*
 * Android application entry point: on process start it records a static application context,
 * configures file logging from stored settings, applies the stored UI language, starts
 * translations, and finally builds a container holding the API client and purchase manager. The
 * order in onCreate matters: the static context is set before anything reads it, and the container
 * is created last, so getAppContainer throws if it is read before onCreate finishes.
 */
package de.lorbetor.rallemex;

import logging.FileLogger;

import S3.ClientConfig;
import app.iap.PurchaseManager;

import W2.ApiClient;

import app.settings.AppSettings;

import app.rallemex.NativeLocalizer;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import app.translation.TranslationManager;

import de.lorbetor.libwgsoftnativemotoscan.NativeLibRalleMex;

import R3.ArrayResources;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class App extends Application {

    /**
     * Throws an uninitialized-property exception instead of returning null when the container was
     * never set, so the trailing return is only reached formally.
     */
    public AppContainer getAppContainer() {
        AppContainer container = appContainer;
        if (container != null) return container;
        Intrinsics.throwUninitializedPropertyAccessException("appContainer");
        return null;
    }

    public void setAppContainer(AppContainer value) {
        appContainer = value;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Installs a VM policy built with no detections or penalties enabled.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        Companion.setContext(this);
        initStorage(this);
        initConfig(this);
        setAppContainer(new AppContainer());
    }

    private final void initConfig(Context context) {
        // The first entry of the languages array is taken as the default language, so an empty
        // array would throw here.
        String[] languages = context.getResources().getStringArray(ArrayResources.languages);
        Intrinsics.checkNotNullExpressionValue(languages, "getStringArray(...)");
        String defaultKey = languages[0];
        String key = AppSettings.INSTANCE.getLanguage();
        // currentKey is only updated when the stored language differs from the default, so it
        // stays the empty string for the default language; for example, stored "de" with default
        // "en" sets currentKey to "de" and switches the app locale.
        if (!Intrinsics.areEqual(key, defaultKey)) {
            currentKey = key;
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(key));
        }
        NativeLocalizer nativeLocalizer = new NativeLocalizer();
        // Translation is initialised with the stored key in every case, including when it equals
        // the default.
        TranslationManager.init(context, key, nativeLocalizer);
    }

    private final void initStorage(Context context) {
        // DEBUG is a compile-time false, so the disclaimer reset does not run in this build.
        if (DEBUG) {
            AppSettings.INSTANCE.setDisclaimerAccepted(false);
        }
        AppSettings appSettings = AppSettings.INSTANCE;
        // The first three logging flags come from the stored support switches, the fourth is fixed
        // to false, and the last follows DEBUG.
        FileLogger.configure(context, appSettings.isSupportCbData(), appSettings.isSupportCbErrors(), 
            appSettings.isSupportCbRuntime(), false, DEBUG);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Context getContext() {
            Context ctx = context;
            if (ctx == null) Intrinsics.throwUninitializedPropertyAccessException("context");
            return ctx;
        }

        public final boolean isDebug() {
            return DEBUG;
        }

        public final String getCurrentKey() {
            return currentKey;
        }

        public final void setContext(Context value) {
            context = value;
        }
    }

    public static final int LIST_DEPTH = 8;

    private static String currentKey = "";

    public AppContainer appContainer;

    /**
     * A non-static inner class, so the API client can receive the enclosing App as its context;
     * the purchase manager is built on that same client instance.
     */
    public final class AppContainer {
        private final ApiClient client;
        private final PurchaseManager repository;

        public AppContainer() {
            ClientConfig.Settings config = ClientConfig.DEFAULT;
            client = new ApiClient(App.this, config.getBaseUrl(), config.getApiKey(), config.getAppSecret(),
                NativeLibRalleMex.getVersion(), true);
            repository = new PurchaseManager(client);
        }

        public final PurchaseManager getIapManager() {
            return repository;
        }
    }

    public static final Companion Companion = new Companion(null);

    public static Context context;

    private static final boolean DEBUG = false;
}
