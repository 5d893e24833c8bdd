package app.ecu.model;

import static org.junit.Assert.assertEquals;

import app.model.ResultList;
import org.junit.Test;

/** A live data row read from its table rows and decoded from a 0x62 answer. */
public class DataRowTest {

    private DataRow row() {
        // Row 3 reads 22 10 0A; its values start after the 3 echo bytes.
        DataRow row = new DataRow("3;22100A;ENGINE;3;3;1;0;0");
        // Two bytes at 0, times 0.5, no decimals.
        row.addCell(new CellDefinition("1;3;RPM;0;0;;;2;0;;0;0.5;1;0;100;0;1"));
        // One byte at 2, shown as the text of its range row: 5 gives text 77.
        CellDefinition mode = new CellDefinition("2;3;MODE;1;0;;;1;2;;0;;;;101;0;1");
        mode.addTab(new RangeRow("0;2;0x05;77"));
        row.addCell(mode);
        return row;
    }

    @Test
    public void answerGivesScaledValueAndRangeText() {
        ResultList values = row().parseResponse(new byte[]{0x62, 0x10, 0x0A, 0x01, (byte) 0x90, 0x05});
        assertEquals("200", values.getItems().get(0).getValue());
        assertEquals("Dummy text", values.getItems().get(1).getValue());

        values = row().parseResponse(new byte[]{0x62, 0x10, 0x0A, 0x00, 0x10, 0x06});
        assertEquals("8", values.getItems().get(0).getValue());
        assertEquals("-", values.getItems().get(1).getValue());
    }

    @Test
    public void negativeAnswerHasNoData() {
        ResultList values = row().parseResponse(new byte[]{0x7F, 0x22, 0x31});
        assertEquals("no data available", values.getItems().get(0).getValue());
        assertEquals(2, values.getItems().size());
    }
}
