package D4;

import java.util.List;
import kotlin.text.Regex;

/** Stand-in for kotlin.text.Regex under its renamed name. */
public final class f_2 {
    private final Regex regex;

    public f_2(String pattern) {
        this.regex = new Regex(pattern);
    }

    /** replaceFirst */
    public String a(CharSequence input, String replacement) {
        return regex.replaceFirst(input, replacement);
    }

    /** replace */
    public String b(CharSequence input, String replacement) {
        return regex.replace(input, replacement);
    }

    /** split */
    public List c(CharSequence input, int limit) {
        return regex.split(input, limit);
    }
}
