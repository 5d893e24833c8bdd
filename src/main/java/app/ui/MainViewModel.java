/*
 * Holds the current license as a state flow that starts at LIC_LITE and is exposed to the UI as
 * LiveData. At construction it restores a version saved in AppSettings, then registers a purchase
 * listener and a status listener on the IAP manager. Both listeners scan the product catalog for
 * BMW product groups and push each one's license type into the state flow. The car selector and
 * the scanner are created lazily on first access through their getters.
 */
package app.ui;

import app.catalog.CarSelector;
import app.elm327.CustomInterface;
import app.iap.ProductCatalog.LicenseType;
import app.iap.ProductCatalog.Manufacturer;
import app.iap.ProductGroup;
import app.iap.PurchaseManager;
import app.iap.StatusListener;
import app.rallemex.VersionManager;
import app.settings.AppSettings;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.m_2;

import de.lorbetor.rallemex.App;

import billing.PurchaseInfo;
import billing.PurchaseListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import logging.LogHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class MainViewModel extends AndroidViewModel {
    public static final Companion Companion = new Companion(null);
    public static final int MAX_COUNT = 8;

    private PurchaseManager iapManager;

    /**
     * Each lazy delegate calls its factory only on the first get, so later calls return the same
     * object.
     */
    private final Lazy repository$delegate = LazyKt.lazy(RepositoryFactory.INSTANCE);
    private final Lazy scanner$delegate = LazyKt.lazy(ScannerFactory.INSTANCE);

    private final MutableStateFlow licenseState = StateFlowKt.MutableStateFlow(LicenseType.LIC_LITE);
    private final LiveData licenseLiveData;

    public final CarSelector getCarSelectorHolder() {
        return (CarSelector)repository$delegate.getValue();
    }

    public final LiveData getLicenseLiveData() {
        return licenseLiveData;
    }

    public final CustomInterface getScanner() {
        return (CustomInterface)scanner$delegate.getValue();
    }

    public MainViewModel(Application application) {
        super(application);
        licenseLiveData = m_2.b(licenseState, null, 0L, 3, null);
        iapManager = ((App)application).getAppContainer().getIapManager();
        // An empty saved version skips the restore, so the license stays LIC_LITE until a restore
        // or status event arrives.
        String version = AppSettings.INSTANCE.getBmwVersion();
        if (version.length() > 0) {
            VersionManager.INSTANCE.setVersionFromSku(version);
            licenseState.setValue(LicenseType.Companion.fromVersion(version));
        }

        // onPricesUpdated and onProductPurchased only log, and onPurchaseError does nothing, so
        // only a restore changes the license here.
        PurchaseListener listener = new PurchaseListener() {
            @Override
            public void onPricesUpdated(Map iapKeyPrices) {
                LogHelper.error("MainActivityViewModel", "onPricesUpdated: " + iapKeyPrices.entrySet() + "\n");
            }
            @Override
            public void onProductPurchased(PurchaseInfo purchaseInfo) {
                LogHelper.error("MainActivityViewModel", "onProductPurchased: " + purchaseInfo.getSku());
            }
            @Override
            public void onPurchaseError(PurchaseInfo purchaseInfo, Integer errorCode) {
            }
            @Override
            public void onProductRestored(PurchaseInfo purchaseInfo) {
                LogHelper.error("MainActivityViewModel", "onProductRestored: " + purchaseInfo.getSku());
                // The catalog value is cast to a List of ProductGroup and read anew on each event.
                Iterator iterator = ((List) getIapManager(MainViewModel.this).getCatalog().getValue()).iterator();
                while (iterator.hasNext()) {
                    ProductGroup it;
                    // Only BMW groups are used, and others are skipped.
                    if ((it = (ProductGroup)iterator.next()).getManufacturer() != Manufacturer.MANUFACTURER_BMW) continue;
                    LicenseType license = it.getLicenseType();
                    AppSettings settings = AppSettings.INSTANCE;
                    // Saving the version lets the next view model restore it in the constructor
                    // without a new purchase event.
                    settings.setBmwVersion(license.getVersion());
                    VersionManager.INSTANCE.setVersionFromSku(license.getVersion());
                    LogHelper.error("MainActivityViewModel", license.getVersion());
                    // The loop does not stop at the first match, so with two BMW groups the second
                    // one's license is the one left in the state.
                    getLicenseState(MainViewModel.this).setValue(license);
                }
            }
        };
        iapManager.getConnector().addListener(listener);

        // Unlike onProductRestored, this path ignores the restore flag and does not save the
        // version to AppSettings.
        StatusListener status = new StatusListener() {
            @Override
            public void onStatusChanged(boolean restore) {
                LogHelper.debug("MainActivityViewModel", "onPurchasedProductAdded");
                Iterator iterator = ((List) getIapManager(MainViewModel.this).getCatalog().getValue()).iterator();
                while (iterator.hasNext()) {
                    ProductGroup it;
                    if ((it = (ProductGroup)iterator.next()).getManufacturer() != Manufacturer.MANUFACTURER_BMW) continue;
                    LicenseType license = it.getLicenseType();
                    VersionManager.INSTANCE.setVersionFromSku(license.getVersion());
                    LogHelper.error("MainActivityViewModel", license.getVersion());
                    getLicenseState(MainViewModel.this).setValue(license);
                }
            }
        };
        iapManager.setListener(status);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Static accessors let the anonymous listeners read the private fields through the outer
     * instance.
     */
    public static final PurchaseManager getIapManager(MainViewModel viewModel) {
        return viewModel.iapManager;
    }

    public static final MutableStateFlow getLicenseState(MainViewModel viewModel) {
        return viewModel.licenseState;
    }
}
