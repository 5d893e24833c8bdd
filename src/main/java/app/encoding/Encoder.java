/*
 * Keeps a per-class table of encoders and produces writers that serialize values through it. Each
 * class sits in only one of two maps: encoders for ObjectEncoder or encoderFunctions for
 * ValueEncoder, because registering in one removes it from the other. The constructor preloads
 * value encoders for String, Boolean and Date, and a fallback that throws. Each write call on a
 * writer from createWriter reads the maps, the fallback and the strict flag at that moment, so
 * registrations made after createWriter still apply to later writes.
 */
package app.encoding;

import encoders.EncoderContext;
import encoders.EncoderException;
import encoders.ObjectEncoder;
import encoders.ObjectWriter;
import encoders.ValueEncoder;
import encoders.ValueSink;

import encoderconfig.Configurator;
import encoderconfig.EncoderRegistry;

import java.io.IOException;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class Encoder implements EncoderRegistry {

    private final Map encoders;
    private final Map encoderFunctions;
    private boolean strictMode;
    private ObjectEncoder fallbackEncoder;

    public Encoder() {
        this.encoders = new HashMap();
        this.encoderFunctions = new HashMap();
        this.fallbackEncoder = FALLBACK_ENCODER;
        this.strictMode = false;
        this.registerEncoder(String.class, STRING_ENCODER);
        this.registerEncoder(Boolean.class, BOOLEAN_ENCODER);
        this.registerEncoder(Date.class, DATE_ENCODER);
    }

    public ObjectWriter createWriter() {
        return new ObjectWriter() {
            @Override
            public void write(Object value, Writer out) throws IOException {
                // A new Options is built for every write call, and finish is reached only if
                // encode does not throw.
                Options options = new Options(out, encoders, encoderFunctions, fallbackEncoder, strictMode);
                options.encode(value, false);
                options.finish();
            }
        };
    }

    public Encoder configure(Configurator configurator) {
        // The configurator gets this registry and may call register or registerEncoder on it
        // before the Encoder is returned for chaining.
        configurator.configure(this);
        return this;
    }

    public Encoder setStrictMode(boolean strictMode) {
        this.strictMode = strictMode;
        return this;
    }

    @Override
    public Encoder register(Class klass, ObjectEncoder encoder) {
        // Removing the class from encoderFunctions keeps one entry per class, so registering
        // String here replaces the default string value encoder.
        encoders.put(klass, encoder);
        encoderFunctions.remove(klass);
        return this;
    }

    public Encoder registerEncoder(Class klass, ValueEncoder valueEncoder) {
        encoderFunctions.put(klass, valueEncoder);
        encoders.remove(klass);
        return this;
    }

    private static void noEncoderFound(Object obj, EncoderContext context) {
        // getCanonicalName returns null for anonymous and local classes, so in that case the
        // message ends in null.
        throw new EncoderException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }

    private static void writeString(String s, ValueSink valueSink) throws IOException {
        valueSink.add(s);
    }
    private static final ValueEncoder STRING_ENCODER = (s, valueSink) -> writeString((String) s, (ValueSink) valueSink);

    private static void writeBoolean(Boolean b, ValueSink valueSink) throws IOException {
        valueSink.addBoolean(b);
    }
    private static final ValueEncoder BOOLEAN_ENCODER = (b, valueSink) -> writeBoolean((Boolean) b, (ValueSink) valueSink);

    // Writes dates as ISO-8601 timestamps in UTC.
    private static final class DateEncoder implements ValueEncoder {

        private static final DateFormat ISO_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

        static {
            // Without this the formatter would use the default time zone while still printing a
            // literal Z.
            ISO_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public void encode(Object date, Object sink) throws IOException {
            writeDate((Date) date, (ValueSink) sink);
        }

        public void writeDate(Date date, ValueSink out) throws IOException {
            out.add(ISO_FORMAT.format(date));
        }
    }
    private static final DateEncoder DATE_ENCODER = new DateEncoder();

    // Used for types that have no registered encoder.
    private static final ObjectEncoder FALLBACK_ENCODER = (obj, context) -> noEncoderFound(obj, (EncoderContext) context);
}
