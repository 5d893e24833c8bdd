/*
 * Exposes purchase and product-group state to the shop UI as read-only StateFlows, and wires
 * billing callbacks when the view model is built. The billing object comes from the App container,
 * and the init block registers one listener whose handlers update purchasedState or copy license
 * SKUs from the catalog into settings. startPurchase hands the activity and SKU on to the
 * connector.
 */
package app.shop

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.iap.ProductCatalog.Manufacturer
import app.iap.ProductGroup
import app.iap.PurchaseManager
import app.rallemex.VersionManager
import app.settings.AppSettings
import app.ui.MainViewModel
import app.util.logTag
import de.lorbetor.rallemex.App
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.LogHelper
import W2.h_2
import W2.q_2

class ShopViewModel(application: Application) : AndroidViewModel(application) {


    private val purchasedFlow = MutableStateFlow(false)
    val purchasedState = purchasedFlow.asStateFlow()

    /**
     * Holds the unknown manufacturer with an empty list until setManufacturer replaces it.
     */
    private val manufacturerFlow = MutableStateFlow(ProductGroup(Manufacturer.MANUFACTURER_UNKNOWN, ArrayList()))
    val manufacturerState = manufacturerFlow.asStateFlow()

    /**
     * The cast requires the Application to be App; any other type throws ClassCastException when
     * the view model is built.
     */
    val billing: PurchaseManager = (application as App).appContainer.iapManager

    init {
        billing.connector.b(object : q_2 {
            override fun b(purchaseInfo: h_2) {
                Log.e(logTag(this),"onProductPurchased: ${purchaseInfo.b()}")

                // purchasedState works as a pulse: it goes true here and back to false 500 ms
                // later, so collectors must react to the true value rather than wait for it to
                // stay.
                setPurchased(true)

                viewModelScope.launch {
                    // warte 500ms
                    delay(500)
                    // dann erst zurück auf false
                    setPurchased(false)
                }

            }

            override fun f(purchaseInfo: h_2) {
                Log.e(logTag(this),"onProductRestored: ${purchaseInfo.b()}")
                // Each group in the current catalog snapshot whose manufacturer matches writes its
                // license SKU to AppSettings and VersionManager, so with several matches the last
                // one's SKU stays in place.
                billing.catalog.value.forEach { group ->
                    if(group.manufacturer == Manufacturer.MANUFACTURER_BMW) {
                        group.licenseType.apply {
                            AppSettings.setBmwVersion(sku)
                            VersionManager.setVersionFromSku(sku)
                            LogHelper.error(logTag(MainViewModel::class.java), sku)
                        }
                    }
                }

            }

            override fun a(iapKeyPrices: Map<String, *>) {
                Log.e(logTag(this),"onPricesUpdated: ${iapKeyPrices.entries}\n")
            }

            override fun e(purchaseInfo: h_2?, errorCode: Int?) {
            }
        })

    }

    fun setManufacturer(manufacturer: ProductGroup) {
        manufacturerFlow.value = manufacturer
    }

    fun setPurchased(value: Boolean) {
        purchasedFlow.value = value
    }

    fun startPurchase(activity: Activity, sku: String) {
        Log.e(logTag(this),"purchaseStart: $sku")
        billing.connector.f(activity, sku)

        // Sample purchase record; the result is not used
        h_2(
            1,
            "",
            true,
            false,
            "orderID",
            "json",
            "packageName",
            1234567890L,
            "token",
            "signature",
            "hd.full",
            null
        )

    }

}
