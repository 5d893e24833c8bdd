/*
 * Fills the lazy manufacturer column. It asks for one item per catalog manufacturer and hands each
 * item index to ManufacturerItemContent, which draws the matching LicenseCard.
 */
package app.shop;

import model.ShopCatalog;

import u4.l_2;

import v4.o_2;
import v4.p_2;

import x.w_2;
import x.x_2;

final class ManufacturerListContent extends p_2 implements l_2 {
    final ShopCatalog catalog;
    final ShopViewModel viewModel;
    final u4.a_2 onShowDetails;

    ManufacturerListContent(ShopCatalog catalog, ShopViewModel viewModel, u4.a_2 onShowDetails) {
        super(1);
        this.catalog = catalog;
        this.viewModel = viewModel;
        this.onShowDetails = onShowDetails;
    }

    public final void manufacturerList(x_2 $this$LazyColumn) {
        o_2.g($this$LazyColumn, "$this$LazyColumn");
        // The count is the list's size at call time. The key -1885349808 equals the trace key that
        // ManufacturerItemContent uses.
        w_2.b($this$LazyColumn, this.catalog.getManufacturers().size(), null, null, S.c_2.c(-1885349808, true, new ManufacturerItemContent(this.catalog, this.viewModel, this.onShowDetails)), 6, null);
    }

    @Override
    public Object n(Object scope) {
        manufacturerList((x_2) scope);
        return h4.w_2.a;
    }
}
