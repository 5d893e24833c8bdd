/*
 * Builds a transform between start and stop by passing the two scaleX values, then the two skewX
 * values, to K0.b_2.a with the same fraction.
 */
package text.style;

public abstract class TextGeometricTransformLerp {
    public static final TextGeometricTransform lerp(TextGeometricTransform start, TextGeometricTransform stop, float fraction) {
        return new TextGeometricTransform(K0.b_2.a(start.getScaleX(), stop.getScaleX(), fraction), K0.b_2.a(start.getSkewX(), stop.getSkewX(), fraction));
    }
}
