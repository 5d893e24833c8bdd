/*
 * Contract for language selection, id-based text lookup in seven groups, and translating free text
 * with a numeric language index.
 */
package app.translation;

public interface Translator {
    void setLanguage(String language);
    String getGeneralText(int id);
    String getUnitsText(int id);
    String getActuatorsText(int id);
    String getTroubleCodesText(int id);
    String getLiveDataText(int id);
    String getCodingText(int id);
    String getUtilitiesText(int id);
    String translate(String param, int id);
}
