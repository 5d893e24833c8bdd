/*
 * Abstract factory declaring how to create module, model and job lists, and a CuBase from a
 * string.
 */
package app.catalog;

import app.cu.CuBase;

public abstract class CatalogFactory {

    public abstract ModuleList createModuleList(CarSelector car);

    public abstract ModelList createModelList(CarSelector car);

    public abstract JobList createJobList();

    public abstract CuBase createCu(String cu);
}
