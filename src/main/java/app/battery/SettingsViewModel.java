/*
 * Lazily obtains the shared CarSelector and keeps LiveData holders for a settings screen. The lazy
 * value is built from the SettingsSourceProvider singleton, which returns
 * CarSelector.Companion.getInstance(). The first getDataSource call resolves that instance, and
 * later calls reuse it.
 */
package app.battery;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.catalog.CarSelector;

import kotlin.Lazy;
import kotlin.LazyKt;

import u4.a_2;

import v4.p_2;

public final class SettingsViewModel extends ViewModel {

    /**
     * Nothing runs at construction time. The provider is invoked on the first getValue, so the
     * CarSelector is fetched only when a caller first asks for it.
     */
    private final  Lazy<Object> dataSource = LazyKt.lazy(SettingsSourceProvider.INSTANCE);
    private final MutableLiveData<Object> statusData = new MutableLiveData<>();
    private final MutableLiveData<Object> resultData = new MutableLiveData<>();

    /**
     * The cast holds because the provider's c() returns a CarSelector.
     */
    public final CarSelector getDataSource() {
        return (CarSelector) this.dataSource.getValue();
    }

    public final MutableLiveData<Object> getResultData() {
        return this.resultData;
    }

    static final class SettingsSourceProvider
        extends p_2
        implements a_2 {

        public static final SettingsSourceProvider INSTANCE = new SettingsSourceProvider();

        SettingsSourceProvider() {
            super(0);
        }

        @Override
        public final CarSelector c() {
            return CarSelector.Companion.getInstance();
        }
    }
}
