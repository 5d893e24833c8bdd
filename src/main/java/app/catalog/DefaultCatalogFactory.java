package app.catalog;

import app.cu.CuBase;
import app.cu.DefaultCu;
import v4.o_2;

/**
 * Every call returns a new instance, and the lists start empty.
 */
public final class DefaultCatalogFactory extends CatalogFactory {

    @Override
    public ModuleList createModuleList(CarSelector car) {
        // The argument only goes to o_2.g, and the returned list does not depend on it.
        o_2.g(car, "car");
        return new ModuleList();
    }

    @Override
    public ModelList createModelList(CarSelector car) {
        o_2.g(car, "car");
        return new ModelList();
    }

    @Override
    public JobList createJobList() {
        return new JobList();
    }

    @Override
    public CuBase createCu(String cu) {
        o_2.g(cu, "cu");
        return new DefaultCu();
    }
}
