package app.function;

/**
 * The jobs a control unit can offer. Each carries the string resource of its title in the job
 * list; 0 until the title strings exist, and the list then shows the job's name.
 */
public enum FunctionCategory {
    CF_IDENTIFICATION(0),
    CF_DTCREAD(0),
    CF_DTCCLEAR(0),
    CF_LIVEDATA(0),
    CF_ACTORS(0),
    CF_CODING(0),
    CF_SERVICE(0),
    CF_CONFIG(0),
    CF_INFODTCREAD(0),
    CF_INFODTCCLEAR(0),
    CF_ADAPTIONS(0),
    CF_PROGRAMMINGINFO(0),
    CF_SERVICE_FUNCTIONS(0);

    private final int id;

    FunctionCategory(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
