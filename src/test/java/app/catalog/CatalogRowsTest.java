package app.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

/** The catalogue rows the native library hands out, parsed into models and modules. */
public class CatalogRowsTest {

    @Test
    public void modelRowReadsItsFieldsWithoutQuotes() {
        ModelList models = new ModelList();
        models.parseModels(new String[]{"'K50','x','R 1200 GS','LC','2013','2018','y','1170','3','7'"});

        ModelEntry model = models.get(0);
        assertEquals("K50", model.getModelId());
        assertEquals("R 1200 GS", model.getName());
        assertEquals("LC", model.getDescription());
        assertEquals(3, model.getOrdinal());
        assertEquals(7, model.getRank());
    }

    @Test
    public void shortModelRowThrowsAndKeepsTheRowsBefore() {
        ModelList models = new ModelList();
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> models.parseModels(new String[]{
                "'K50','x','GS','LC','2013','2018','y','1170','3','7'", "'K51','x','GSA'"}));
        assertEquals(1, models.size());
    }

    @Test
    public void moduleRowSkipsItsFourthField() {
        ModuleList modules = new ModuleList();
        modules.parseModuleGroups(new String[]{"'18','ABS','BMW_ABS','skip','2','5','1'"});

        ModuleEntry module = modules.get(0);
        assertEquals("ABS", module.getModuleGroup());
        assertEquals("ABS", module.getDisplayName());
        assertEquals(1, module.getVersion());
    }
}
