package app.function;

/**
 * The jobs a control unit can offer. Each carries the string resource of its title in the job
 * list.
 */
public enum FunctionCategory {
    CF_IDENTIFICATION(de.lorbetor.rallemex.R.string.jobIdentification),
    CF_DTCREAD(de.lorbetor.rallemex.R.string.jobDtcRead),
    CF_DTCCLEAR(de.lorbetor.rallemex.R.string.jobDtcClear),
    CF_LIVEDATA(de.lorbetor.rallemex.R.string.jobLiveData),
    CF_ACTORS(de.lorbetor.rallemex.R.string.jobActuators),
    CF_CODING(de.lorbetor.rallemex.R.string.jobCoding),
    CF_SERVICE(de.lorbetor.rallemex.R.string.jobService),
    CF_CONFIG(de.lorbetor.rallemex.R.string.jobConfig),
    CF_INFODTCREAD(de.lorbetor.rallemex.R.string.jobInfoRead),
    CF_INFODTCCLEAR(de.lorbetor.rallemex.R.string.jobInfoClear),
    CF_ADAPTIONS(de.lorbetor.rallemex.R.string.jobAdaptions),
    CF_PROGRAMMINGINFO(de.lorbetor.rallemex.R.string.jobProgrammingInfo),
    CF_SERVICE_FUNCTIONS(de.lorbetor.rallemex.R.string.jobServiceFunctions);

    private final int id;

    FunctionCategory(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
