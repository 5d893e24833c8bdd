/*
 * Holds one process-wide translator and application context in static fields and routes every text
 * lookup to that translator. Until init or setTranslator runs, lookups reach a DummyTranslator.
 * init stores the context, installs the translator and then hands it the chosen language.
 * getTextForGroup picks a translator method from the group, and translate pairs the text with a
 * language index taken from the device locale.
 */
package app.translation;

import android.content.Context;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class TranslationManager {
    /**
     * Set only by init; while it is null, getString returns a placeholder.
     */
    private static Context appContext;

    public static final TranslationManager INSTANCE = new TranslationManager();
    /**
     * Starts as a DummyTranslator, so calls made before init get placeholder text instead of
     * failing on null.
     */
    private static Translator translator = new DummyTranslator();
    /**
     * Equals the number of TextGroup constants, LNG_NONE included.
     */
    public static final int GROUP_COUNT = 8;

    public enum TextGroup {
        LNG_NONE,
        LNG_LIVE_DATA,
        LNG_ACTUATORS,
        LNG_TROUBLE_CODES,
        LNG_GENERAL,
        LNG_UNITS,
        LNG_CODING,
        LNG_UTILITIES
    }

    private TranslationManager() {}

    public static final String getString(int id) {
        Context context = appContext;
        String string = context != null ? context.getString(id) : null;
        // Before init this returns "missing context"; a resource lookup is attempted only once a
        // context exists.
        return string == null ? "missing context" : string;
    }

    public static final String getTextForGroup(int index, TextGroup group) {
        String text;
        // Dispatch is by ordinal, so reordering the TextGroup constants changes which translator
        // method each group reaches. LNG_NONE (ordinal 0) and null (mapped to -1) both fall to
        // default and yield "no text".
        switch (group == null ? -1 : group.ordinal()) {
            case 1:
                text = translator.getLiveDataText(index);
                break;
            case 2:
                text = translator.getActuatorsText(index);
                break;
            case 3:
                text = translator.getTroubleCodesText(index);
                break;
            case 4:
                text = translator.getGeneralText(index);
                break;
            case 5:
                text = translator.getUnitsText(index);
                break;
            case 6:
                text = translator.getCodingText(index);
                break;
            case 7:
                text = translator.getUtilitiesText(index);
                break;
            default:
                text = "no text";
                break;
        }

        return text;
    }

    public static final String translate(String text) {
        Intrinsics.checkNotNull(text);
        // The language index is read from the device locale on each call, not from the language
        // last given to setLanguage.
        return translator.translate(text, INSTANCE.getLanguageIndex());
    }

    public static final void init(Context context, String language, Translator translator) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(translator, "translator");
        // Stores the application-level context rather than the caller's context in the static
        // field.
        appContext = context.getApplicationContext();
        // The translator is installed before setLanguage so the language reaches the new
        // translator; the reverse order would configure the one being replaced.
        setTranslator(translator);
        setLanguage(language);
    }

    public static final void setTranslator(Translator translator) {
        Intrinsics.checkNotNullParameter(translator, "translator");
        TranslationManager.translator = translator;
    }

    public static final void setLanguage(String language) {
        Intrinsics.checkNotNullParameter(language, "language");
        // The literal "default" is replaced by the device locale's language code, so a German
        // locale passes "de".
        if (Intrinsics.areEqual(language, "default")) {
            language = Locale.getDefault().getLanguage();
            Intrinsics.checkNotNullExpressionValue(language, "getLanguage(...)");
        }
        translator.setLanguage(language);
    }

    public final String getCurrentLanguage() {
        // Reads the locale on each call, so the result follows the default locale and ignores
        // setLanguage.
        String language = Locale.getDefault().getLanguage();
        Intrinsics.checkNotNullExpressionValue(language, "getLanguage(...)");
        return language;
    }

    // Maps the device language to the translator's language index; English and unknown languages map to 0.
    public final int getLanguageIndex() {
        String language = Locale.getDefault().getLanguage();
        if (language == null) {
            return 0;
        }
        // Matches on hashCode and then confirms with equals, because different strings can share a
        // hash; a failed check returns 0. For example, "ru" returns 2 and "pt" returns 5.
        switch (language.hashCode()) {
            case 3201:
                return !language.equals("de") ? 0 : 1;
            case 3239:
                return !language.equals("el") ? 0 : 9;
            case 3241:
                return !language.equals("en") ? 0 : 0;
            case 3246:
                return !language.equals("es") ? 0 : 7;
            case 3276:
                return !language.equals("fr") ? 0 : 8;
            case 3371:
                return !language.equals("it") ? 0 : 4;
            case 3518:
                return !language.equals("nl") ? 0 : 3;
            case 3580:
                return !language.equals("pl") ? 0 : 6;
            case 3588:
                return !language.equals("pt") ? 0 : 5;
            case 3651:
                return !language.equals("ru") ? 0 : 2;
            default:
                return 0;
        }
    }

    /**
     * These instance methods forward to the static translator, so their results change after
     * setTranslator.
     */
    public final String getCodingText(int index) {
        return translator.getCodingText(index);
    }

    public final String getGeneralText(int index) {
        return translator.getGeneralText(index);
    }

    public final String getLiveDataText(int index) {
        return translator.getLiveDataText(index);
    }
}
