package app.shop

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewmodel.compose.viewModel
import app.theme2.RalleMexTheme

/**
 * The shop: the overview of the manufacturers' licenses, and a manufacturer's editions once one is
 * chosen. Back from the overview leaves the shop.
 */
@Composable
fun AppComposable() {
    val viewModel: ShopViewModel = viewModel()
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    var showDetails by rememberSaveable { mutableStateOf(false) }
    RalleMexTheme {
        if (showDetails) {
            ShopItemScreen(viewModel, onBack = { showDetails = false })
        } else {
            ShopMainScreenKt.ShopMainScreen(
                viewModel,
                u4.a_2 { backDispatcher?.onBackPressed() },
                u4.a_2 { showDetails = true },
                K.m_2(currentComposer),
                0
            )
        }
    }
}
