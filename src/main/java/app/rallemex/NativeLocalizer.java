/*
 * Implements Translator by forwarding each call to a static NativeLibRalleMex method. setLanguage
 * passes the language string. Each get...Text method passes its text id to a separate method for
 * its category. translate passes the string and token index. Results come back unchanged, and only
 * setLanguage and translate reject a null string before calling.
 */
package app.rallemex;

import app.translation.Translator;

import de.lorbetor.libwgsoftnativemotoscan.NativeLibRalleMex;

import kotlin.jvm.internal.Intrinsics;

public final class NativeLocalizer implements Translator {
    @Override
    public void setLanguage(String language) {
        Intrinsics.checkNotNullParameter(language, "language");

        NativeLibRalleMex.K(language);
    }

    @Override
    public String getActuatorsText(int textId) {
        return NativeLibRalleMex.G(textId);
    }

    @Override
    public String getCodingText(int textId) {
        return NativeLibRalleMex.I(textId);
    }

    @Override
    public String getGeneralText(int textId) {
        return NativeLibRalleMex.H(textId);
    }

    @Override
    public String getLiveDataText(int textId) {
        return NativeLibRalleMex.D(textId);
    }

    @Override
    public String getTroubleCodesText(int textId) {
        return NativeLibRalleMex.F(textId);
    }

    @Override
    public String getUnitsText(int textId) {
        return NativeLibRalleMex.E(textId);
    }

    @Override
    public String getUtilitiesText(int textId) {
        return NativeLibRalleMex.J(textId);
    }

    @Override
    public String translate(String param, int tokenIndex) {
        Intrinsics.checkNotNullParameter(param, "param");

        return NativeLibRalleMex.z(param, tokenIndex);
    }
}
