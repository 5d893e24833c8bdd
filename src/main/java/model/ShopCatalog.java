package model;

import java.util.List;

/** What the shop overview lists: one entry per manufacturer. */
public interface ShopCatalog {
    List getManufacturers();
}
