/*
 * Immutable value holding a scaleX and skewX pair, with value equality and a shared Identity of
 * scale 1 and skew 0. TextGeometricTransformLerp builds intermediate values between two of these.
 */
package text.style;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TextGeometricTransform {

    public static final Companion Companion = new Companion(null);

    private static final TextGeometricTransform Identity = new TextGeometricTransform(1.0f, 0.0f);
    private final float skewX;
    private final float scaleX;

    public static final class Companion {
        private Companion() {
        }

        public final TextGeometricTransform getIdentity() {
            return TextGeometricTransform.getIdentity();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Argument order is scaleX first, then skewX, the reverse of the field declarations.
     */
    public TextGeometricTransform(float scaleX, float skewX) {
        this.scaleX = scaleX;
        this.skewX = skewX;
    }

    public final float getSkewX() {
        return this.skewX;
    }

    public static final TextGeometricTransform getIdentity() {
        return Identity;
    }

    public final float getScaleX() {
        return this.scaleX;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextGeometricTransform)) {
            return false;
        }
        TextGeometricTransform textGeometricTransform = (TextGeometricTransform) obj;
        // Compares both floats with ==, so an instance holding NaN in either field is equal only
        // to itself, through the identity check above.
        return this.scaleX == textGeometricTransform.scaleX && this.skewX == textGeometricTransform.skewX;
    }

    public int hashCode() {
        // Combines raw float bits as 31*bits(scaleX)+bits(skewX). For example, Identity gives
        // 31*1065353216 + 0, which wraps to -1333788672.
        return (Float.floatToIntBits(this.scaleX) * 31) + Float.floatToIntBits(this.skewX);
    }

    public String toString() {
        return "TextGeometricTransform(scaleX=" + this.scaleX + ", skewX=" + this.skewX + ')';
    }
}
