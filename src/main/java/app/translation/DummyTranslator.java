/*
 * Implements the translator contract with fixed output: every text lookup and every translate call
 * returns "Dummy text" whatever the id, and setLanguage keeps nothing.
 */
package app.translation;

import kotlin.jvm.internal.Intrinsics;

public final class DummyTranslator implements Translator {
    @Override
    public void setLanguage(String language) {
        // Only the null check runs, so a null language is still rejected even though the value is
        // then discarded.
        Intrinsics.checkNotNullParameter(language, "language");
    }

    @Override
    public String getGeneralText(int id) {
        return "Dummy text";
    }

    @Override
    public String getUnitsText(int id) {
        return "Dummy text";
    }

    @Override
    public String getActuatorsText(int id) {
        return "Dummy text";
    }

    @Override
    public String getTroubleCodesText(int id) {
        return "Dummy text";
    }

    @Override
    public String getLiveDataText(int id) {
        return "Dummy text";
    }

    @Override
    public String getCodingText(int id) {
        return "Dummy text";
    }

    @Override
    public String getUtilitiesText(int id) {
        return "Dummy text";
    }

    @Override
    public String translate(String param, int id) {
        // The id is ignored; only param is checked for null.
        Intrinsics.checkNotNullParameter(param, "param");
        return "Dummy text";
    }
}
