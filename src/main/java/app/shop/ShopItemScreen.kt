/*
 * Renders the shop page for one product group and lets the user start a purchase. ShopItemScreen
 * collects the group from ShopViewModel's manufacturerState and lists a header followed by one
 * ItemCardScreen per product whose ownership type is not SOT_HIDDEN. Each card asks the group for
 * the product's ownership type through getSkuOwnedType. An owned or otherwise unbuyable product
 * gets an InfoChip label, while a purchasable product with store details gets a buy button that
 * calls viewModel.startPurchase with the host Activity and the SKU. ShopItemScreen also reads
 * purchasedState, so a change there recomposes the screen and the cards query ownership again.
 */
package app.shop

import android.app.Activity
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import de.lorbetor.rallemex.R
import app.iap.ProductGroup
import app.iap.ProductInfo
import app.iap.SkuOwnershipType
import app.theme2.AppColors
import app.theme2.AppSpacing
import widgets.TopAppBarScreenKt.TopAppBarScreen
import androidx.compose.runtime.currentComposer

/**
 * Draws a small fixed-height (22dp) button that acts only as a label: its onClick is empty, and
 * the top and end padding keeps it off the card edge when it sits at the end of a row.
 */
@Composable
fun InfoChip(text: String, backgroundColor: Color, contentColor: Color){
    Button(
        contentPadding = PaddingValues(
            horizontal = 8.dp,
            vertical = 1.dp),
        modifier = Modifier
            .padding(start = 0.dp, top = 14.dp, end = 14.dp, bottom = 0.dp)
            .height(22.dp),
        shape = RoundedCornerShape(4.dp),
        onClick = { },
        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.secondaryContainer),
    ){
        Text(
            text = text,
            fontSize = 12.sp,
            color = MaterialTheme.colorScheme.onSecondaryContainer)
    }
}

/**
 * Builds the card for one product. The header row holds the title and, for every ownership state
 * other than SOT_CAN_BE_PURCHASED, a chip. A buy button appears only when the product is
 * purchasable and has at least one details entry, so a purchasable product with empty details
 * shows neither a chip nor a button.
 */
@Composable
fun ItemCardScreen(
    viewModel: ShopViewModel,
    manufacturer: ProductGroup,
    product: ProductInfo
) {
    // Runs on every composition of the card, so the SKU is logged again each time it recomposes.
    Log.e("SIS", product.type.sku)

    Card(
        modifier = Modifier
            .fillMaxWidth(),
        colors = CardDefaults.cardColors(),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp
        ),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement =  Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row (
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ){
                // When showManufacturer is set, the closing parenthesis is appended to the display
                // name before formatting. For a group named "Acme", the format argument is "Acme)"
                // and the result is " (" followed by the formatted text. Otherwise the suffix is
                // empty and the title stands alone.
                val mansuffix = if (product.type.showManufacturer){
                    " (" + String.format(
                        stringResource(R.string.shop_item_suffix_format),
                        manufacturer.manufacturer.displayName + ")"
                    )
                } else { "" }

                Text(
                    text = product.type.title + mansuffix,
                    modifier = Modifier
                        .padding(
                            start = AppSpacing.getSpacingLarge().dp, top = AppSpacing.getSpacingLarge().dp, end = AppSpacing.getSpacingLarge().dp, bottom = 0.dp,
                        ),
                    style = MaterialTheme.typography.titleMedium
                )

                // The weighted spacer takes up the leftover width, which pushes any chip to the
                // row's end.
                Spacer(modifier = Modifier
                    .weight(1f)
                )

                // Products that cannot be bought show their ownership state as a chip
                if (manufacturer.getSkuOwnedType(product) != SkuOwnershipType.SOT_CAN_BE_PURCHASED) {
                    // The chip text is the label of the same ownership type that the condition
                    // checked.
                    val subscriptionText = manufacturer.getSkuOwnedType(product).label
                    InfoChip(subscriptionText, Color(AppColors.chipBackground()), Color.Black)
                }
            }

            Text(
                text = product.type.description,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = AppSpacing.getSpacingLarge().dp, top = AppSpacing.getSpacingSmall().dp, end = AppSpacing.getSpacingLarge().dp, bottom = AppSpacing.getSpacingLarge().dp,
                    ),
                style = MaterialTheme.typography.bodyMedium,
            )

            // Both checks are needed: details[0] supplies the price, and only purchasable products
            // may start a purchase.
            if (product.details.isNotEmpty() && manufacturer.getSkuOwnedType(product) == SkuOwnershipType.SOT_CAN_BE_PURCHASED){
                // The composition's context must be an Activity, because the cast throws
                // ClassCastException for any other context. The Activity is captured here so the
                // click handler can pass it to startPurchase.
                val activity = LocalContext.current as Activity

                // The click hands only the SKU and the Activity to the view model; the purchase
                // flow itself lives in startPurchase.
                Button(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = AppSpacing.getSpacingLarge().dp, top = 0.dp, end = AppSpacing.getSpacingLarge().dp, bottom = AppSpacing.getSpacingLarge().dp),
                    onClick = {viewModel.startPurchase(activity, product.type.sku)},
                    elevation = ButtonDefaults.buttonElevation(),
                ) {
                    Icon(
                        imageVector = Icons.Filled.ShoppingCart,
                        contentDescription = null,
                    )
                    Spacer(modifier = Modifier
                        .width(12.dp))

                    // Because the enclosing check guarantees a non-empty details list, the first
                    // entry's price is used. A null price shows as "?".
                    Text(
                        text = String.format(stringResource(R.string.shop_buy_format), if (product.details.isNotEmpty()) { product.details[0].price ?: "?"} else {"?"}),
                    )
                }
            }
        }
    }
}


/**
 * Top-level shop screen. onBack is called from the top bar, and all product data comes from the
 * view model's state flows.
 */
@Composable
fun ShopItemScreen(
    viewModel: ShopViewModel,
    onBack: () -> Unit,
) {
    // Delegating to the collected State recomposes this screen whenever manufacturerState emits a
    // new group.
    val manufacturer by viewModel.manufacturerState.collectAsState()
    // The value is read only so that this composable subscribes to purchasedState, collected while
    // the lifecycle is at least STARTED. A new purchase result therefore recomposes the list and
    // refreshes each card's ownership state.
    viewModel.purchasedState.collectAsStateWithLifecycle().value

    // The content column applies the Scaffold's inner padding, so the list starts below the top
    // bar.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBarScreen(
                stringResource(R.string.shop_item_title), u4.a_2 { onBack() },
                K.m_2(currentComposer), 0,
            )
        },
        content = { paddingValue ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValue),
                verticalArrangement =  Arrangement.Top
            ) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    contentPadding = PaddingValues(AppSpacing.getSpacingSmall().dp),
                ) {
                    // The two header lines use separate format strings, and both are filled with
                    // the group's display name.
                    item {
                        Text(
                            text = String.format(stringResource(R.string.shop_header_format), manufacturer.manufacturer.displayName),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = AppSpacing.getSpacingSmall().dp, end = AppSpacing.getSpacingSmall().dp
                                ),
                            style = MaterialTheme.typography.titleLarge
                        )
                        Text(
                            text = String.format(stringResource(R.string.shop_manufacturer_format), manufacturer.manufacturer.displayName),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = AppSpacing.getSpacingSmall().dp, end = AppSpacing.getSpacingSmall().dp, bottom = AppSpacing.getSpacingLarge().dp
                                )
                        )
                    }

                    // One slot is created for each product, including hidden ones. A hidden
                    // product's slot emits nothing, not even the spacer, so it adds no visible
                    // gap.
                    items(manufacturer.products.size) { index ->
                        // Hidden products are not listed
                        if (manufacturer.getSkuOwnedType(manufacturer.products[index]) != SkuOwnershipType.SOT_HIDDEN) {
                            ItemCardScreen(viewModel, manufacturer, manufacturer.products[index])
                            Spacer(modifier = Modifier
                                .height(AppSpacing.getSpacingSmall().dp))
                        }
                    }
                }
            }
        }

    )
}
