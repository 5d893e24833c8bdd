/*
 * Draws one entry of the manufacturer list. ManufacturerListContent registers this as the item
 * content, and each call renders a LicenseCard for the catalog entry at the given index. Its
 * selection goes through ManufacturerSelectAction to the view model and then to onShowDetails.
 */
package app.shop;

import K.m_2;

import h4.w_2;

import model.Manufacturer;
import model.ShopCatalog;

import u4.r_2;

import v4.o_2;
import v4.p_2;

final class ManufacturerItemContent extends p_2 implements r_2 {
    final ShopCatalog catalog;
    final ShopViewModel viewModel;
    final u4.a_2 onShowDetails;

    ManufacturerItemContent(ShopCatalog catalog, ShopViewModel viewModel, u4.a_2 onShowDetails) {
        super(4);
        this.catalog = catalog;
        this.viewModel = viewModel;
        this.onShowDetails = onShowDetails;
    }

    public final void manufacturerItem(x.b_2 $this$items, int index, m_2 composer, int changed) {
        o_2.g($this$items, "$this$items");
        // If the caller left the index bits (mask 112) at zero, they become 32 when
        // composer.i(index) returns true and 16 otherwise, so the skip test below sees the index.
        if ((changed & 112) == 0) {
            changed |= composer.i(index) ? 32 : 16;
        }
        if ((changed & 721) == 144 && composer.D()) {
            composer.e();
        } else {
            if (K.p_2.G()) {
                K.p_2.S(-1885349808, changed, -1, "com.example.app.presentation.shop.ShopMainScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ShopMainScreen.kt:102)");
            }
            // The manufacturer is fetched by position on every pass, so index must stay below the
            // list's size. A new ManufacturerSelectAction is built each time.
            ShopMainScreenKt.LicenseCard((Manufacturer) this.catalog.getManufacturers().get(index), new ManufacturerSelectAction(this.viewModel, this.onShowDetails), composer, 8);
            if (K.p_2.G()) {
                K.p_2.R();
            }
        }
    }

    @Override
    public Object s(Object scope, Object index, Object composer, Object changed) {
        manufacturerItem((x.b_2) scope, ((Number) index).intValue(), (m_2) composer, ((Number) changed).intValue());
        return w_2.a;
    }
}
