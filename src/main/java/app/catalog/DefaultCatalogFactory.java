/*
 * Default CatalogFactory: each call returns a newly constructed ModuleList, ModelList, JobList or
 * DefaultCu. A null car or cu argument makes checkNotNullParameter throw before anything is
 * created.
 */
package app.catalog;

import app.cu.CuBase;
import app.cu.DefaultCu;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultCatalogFactory extends CatalogFactory {

    @Override
    public ModuleList createModuleList(CarSelector car) {
        // The argument only goes to Intrinsics.checkNotNullParameter, and the returned list does
        // not depend on it.
        Intrinsics.checkNotNullParameter(car, "car");
        return new ModuleList();
    }

    @Override
    public ModelList createModelList(CarSelector car) {
        Intrinsics.checkNotNullParameter(car, "car");
        return new ModelList();
    }

    @Override
    public JobList createJobList() {
        return new JobList();
    }

    @Override
    public CuBase createCu(String cu) {
        // Every cu string gives the same kind of result, a new DefaultCu.
        Intrinsics.checkNotNullParameter(cu, "cu");
        return new DefaultCu();
    }
}
