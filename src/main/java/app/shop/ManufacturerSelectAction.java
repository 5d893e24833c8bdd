/*
 * Handles a tap on a manufacturer's card: it stores the manufacturer in the view model, then opens
 * the details view through onShowDetails.
 */
package app.shop;

import h4.w_2;

import model.Manufacturer;

import u4.l_2;

import v4.o_2;
import v4.p_2;

final class ManufacturerSelectAction extends p_2 implements l_2 {
    final ShopViewModel viewModel;
    final u4.a_2 onShowDetails;

    ManufacturerSelectAction(ShopViewModel viewModel, u4.a_2 onShowDetails) {
        super(1);
        this.viewModel = viewModel;
        this.onShowDetails = onShowDetails;
    }

    public final void selectManufacturer(Manufacturer manufacturer) {
        o_2.g(manufacturer, "manufacturer");
        // The cast requires each manufacturer to be an app.iap.ProductGroup. Setting it before
        // calling onShowDetails lets the details view read the new choice.
        this.viewModel.setManufacturer((app.iap.ProductGroup) manufacturer);
        this.onShowDetails.c();
    }

    @Override
    public Object n(Object manufacturer) {
        selectManufacturer((Manufacturer) manufacturer);
        return w_2.a;
    }
}
