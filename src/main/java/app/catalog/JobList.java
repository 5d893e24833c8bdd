package app.catalog;

import java.util.ArrayList;

/**
 * The series of the catalog, parsed from rows like the model and module rows:
 * 'seriesId','name','titleId'.
 */
public final class JobList extends ArrayList<JobEntry> {

    /** One entry per row; a row with fewer than three parts or a bad title id throws. */
    public void parseJobs(String[] rows) {
        for (String row : rows) {
            String[] parts = row.split("','");
            String seriesId = parts[0].replace("'", "");
            String name = parts[1].replace("'", "");
            int titleId = Integer.parseInt(parts[2].replace("'", "").trim());
            add(new JobEntry(seriesId, name, titleId));
        }
    }
}
