/*
 * Builds catalog objects from data returned by NativeLibRalleMex: the module list for the selected
 * model, the model list for the selected series, and the job list. Each is parsed by its list
 * class and then given display text from TranslationManager.getGeneralText, with an id of 0
 * meaning no text is applied. createCu maps a control unit key string to a new CuProtocolReader
 * instance on every call.
 */
package app.rallemex;

import app.base.CuProtocolReader;

import app.catalog.CarSelector;
import app.catalog.CatalogFactory;
import app.catalog.JobEntry;
import app.catalog.JobList;
import app.catalog.ModelEntry;
import app.catalog.ModelList;
import app.catalog.ModuleEntry;
import app.catalog.ModuleList;

import app.controlunit.AbsKwp;
import app.controlunit.AbsKwpAltUnit;
import app.controlunit.AbsKwpFteUnit;
import app.controlunit.AbsUds;
import app.controlunit.ActiveHeadlightUds;
import app.controlunit.AudioKwp;
import app.controlunit.AudioPlatformUds;
import app.controlunit.AuthorityModuleUds;
import app.controlunit.BatteryManagementUds;
import app.controlunit.BatteryStorage1Uds;
import app.controlunit.BatteryStorage2Uds;
import app.controlunit.BatteryStorage3Uds;
import app.controlunit.BodyControllerUds;
import app.controlunit.ChargerUds;
import app.controlunit.ChassisElectronicsKwp;
import app.controlunit.CentralComputingUds;
import app.controlunit.ConfigUnit24Uds;
import app.controlunit.ConfigUnit88Uds;
import app.controlunit.ConfigUnit98Uds;
import app.controlunit.DwaRdkKwp;
import app.controlunit.FunctionSatelliteUds;
import app.controlunit.ImmobilizerUds;
import app.controlunit.InstrumentClusterKwp;
import app.controlunit.InstrumentClusterUnit;
import app.controlunit.MidRangeRadarUds;
import app.controlunit.MotorControlKwp;
import app.controlunit.MotorControlKwpMa24;
import app.controlunit.MotorControlUds;
import app.controlunit.RadioControlKwp;
import app.controlunit.SecondSingleIdControlUnit;
import app.controlunit.SemiActiveChassisKwp;
import app.controlunit.SemiActiveChassisUds;
import app.controlunit.SideViewUds;
import app.controlunit.SingleIdControlUnit;
import app.controlunit.StrutAdjustmentUds;
import app.controlunit.TelematicPlatformModule;
import app.controlunit.TheftAlarmUds;
import app.controlunit.TirePressureUds;

import app.translation.TranslationManager;

import de.lorbetor.libwgsoftnativemotoscan.NativeLibRalleMex;

import kotlin.jvm.internal.Intrinsics;

public final class RalleMexProvider extends CatalogFactory {

    /**
     * A module whose getVersion() is 0 gets no setDisplayName call. Any other value is used as a
     * general text id, so version 42 gets getGeneralText(42) as its display name.
     */
    @Override
    public ModuleList createModuleList(CarSelector car) {
        Intrinsics.checkNotNullParameter(car, "car");

        ModuleList list = new ModuleList();

        // getSelectedModel() must return a model here, or reading its id throws before anything is
        // parsed.
        list.parseModuleGroups(NativeLibRalleMex.m(car.getSelectedModel().getModelId()));

        for (ModuleEntry module : list) {
            if (module.getVersion() == 0) {
                continue;
            }
            module.setDisplayName(TranslationManager.INSTANCE.getGeneralText(module.getVersion()));
        }

        return list;
    }

    /**
     * The two translations are independent: a nonzero rank sets the description and a nonzero
     * ordinal sets the name. A model with rank 5 and ordinal 0 therefore gets only a description,
     * and one with rank 0 and ordinal 7 gets only a name.
     */
    @Override
    public ModelList createModelList(CarSelector car) {
        Intrinsics.checkNotNullParameter(car, "car");

        ModelList models = new ModelList();

        models.parseModels(NativeLibRalleMex.y(car.getSelectedSeries().getSeriesId()));

        for (ModelEntry model : models) {

            if (model.getRank() != 0) {
                model.setDescription(TranslationManager.INSTANCE.getGeneralText(model.getRank()));
            }
            if (model.getOrdinal() == 0) {
                continue;
            }
            model.setName(TranslationManager.INSTANCE.getGeneralText(model.getOrdinal()));
        }

        return models;
    }

    /**
     * Needs no car. The job data comes from NativeLibRalleMex.C(), and jobs with title id 0 keep
     * no translated title.
     */
    @Override
    public JobList createJobList() {
        JobList jobs = new JobList();
        jobs.parseJobs(NativeLibRalleMex.C());

        for (JobEntry job : jobs) {
            if (job.getTitleId() == 0) {
                continue;
            }
            job.setTitle(TranslationManager.INSTANCE.getGeneralText(job.getTitleId()));
        }

        return jobs;
    }

    /**
     * Matches the whole key string exactly. Any key not listed, such as "G_MRXYZ", returns a new
     * MotorControlKwp, the same as "D_MRMOT", so an unknown or misspelt key raises no error. A
     * null key is rejected by the parameter check.
     */
    @Override
    public CuProtocolReader createCu(String cu) {
        Intrinsics.checkNotNullParameter(cu, "cu");

        switch (cu) {
            case "D_MRABS": return new AbsKwp();
            case "D_MRAUD": return new AudioKwp();
            case "D_MRDWA": return new DwaRdkKwp();
            case "D_MRMOT": return new MotorControlKwp();
            case "D_MRRBT": return new RadioControlKwp();
            case "D_MRSAF": return new SemiActiveChassisKwp();
            case "D_MRZFE": return new ChassisElectronicsKwp();
            case "D_MRABS3": return new AbsKwpFteUnit();
            case "D_MRKOMB": return new InstrumentClusterKwp();
            case "D_MRMA24": return new MotorControlKwpMa24();

            // Keys sharing a suffix with a D_ key, such as MRKOMB, MRABS, MRMOT, MRDWA, MRAUD and
            // MRSAF, map to different classes here, so the prefix decides which reader is built.
            case "G_MRKOMB": return new InstrumentClusterUnit();
            case "G_MRMESS": return new SecondSingleIdControlUnit();
            // G_MRSME1 to G_MRSME3 are separate keys from G_MRSME. Matching is exact, so none of
            // them falls through to another.
            case "G_MRSME1": return new BatteryStorage1Uds();
            case "G_MRSME2": return new BatteryStorage2Uds();
            case "G_MRSME3": return new BatteryStorage3Uds();

            case "G_MRSLZ": return new ImmobilizerUds();
            case "G_MRSME": return new BatteryManagementUds();
            case "G_MRSVA": return new SideViewUds();
            case "G_MRTPM": return new TelematicPlatformModule();
            case "G_MRZGW": return new CentralComputingUds();
            case "G_MRMOT": return new MotorControlUds();
            case "G_MROBC": return new ChargerUds();
            case "G_MRRDC": return new TirePressureUds();
            case "G_MRBCO": return new BodyControllerUds();
            case "G_MRFSA": return new FunctionSatelliteUds();
            case "G_MRESA": return new StrutAdjustmentUds();
            case "G_MRDWA": return new TheftAlarmUds();
            case "G_MRSAF": return new SemiActiveChassisUds();
            case "G_MRAUD": return new AudioPlatformUds();
            case "G_MRLKD": return new SingleIdControlUnit();
            case "G_MRBCA": return new AuthorityModuleUds();
            case "G_MRIMU": return new ConfigUnit88Uds();
            case "G_MRASW": return new ActiveHeadlightUds();
            case "G_MRABS": return new AbsUds();
            case "G_MRASG": return new ConfigUnit24Uds();
            case "G_MRCON": return new ConfigUnit98Uds();
            case "G_MRACC": return new MidRangeRadarUds();
            case "D_MRAABSN": return new AbsKwpAltUnit();
            // Unknown units fall back to the KWP motor control reader
            default: return new MotorControlKwp();
        }
    }
}
