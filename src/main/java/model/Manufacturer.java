package model;

import app.iap.ProductCatalog;

/** One manufacturer's card in the shop overview: who it is and which license the user holds. */
public interface Manufacturer {
    ProductCatalog.Manufacturer getInfo();

    ProductCatalog.LicenseType getLicense();
}
