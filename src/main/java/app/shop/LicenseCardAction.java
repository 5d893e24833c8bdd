/*
 * Hands the stored manufacturer to onNavigation when invoked through c(). LicenseCard builds one
 * per card as the button handler, so each button reports its own manufacturer.
 */
package app.shop;

import h4.w_2;

import model.Manufacturer;

import u4.l_2;

import v4.p_2;

final class LicenseCardAction extends p_2 implements u4.a_2 {
    final l_2 onNavigation;
    final Manufacturer manufacturer;

    LicenseCardAction(l_2 onNavigation, Manufacturer manufacturer) {
        super(0);
        this.onNavigation = onNavigation;
        this.manufacturer = manufacturer;
    }

    public final void notifyManufacturer() {
        this.onNavigation.n(this.manufacturer);
    }

    @Override
    public Object c() {
        notifyManufacturer();
        return w_2.a;
    }
}
