/*
 * Immutable value pairing an int mode with an animated flag. Two values are predefined: Static,
 * with mode 2 and no animation, and Animated, with mode 1 and animation. The nested
 * TextMotionFlags holds the mode constants 1, 2 and 3, along with the int comparison and hashing
 * that TextMotion's equals and hashCode use. toString names only the two predefined values.
 */
package text.style;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TextMotion {

    public static final Companion Companion = new Companion(null);

    /**
     * Both constants read TextMotionFlags through its Companion, which triggers that class's
     * initialization first, so the mode values are set before they are used.
     */
    private static final TextMotion Static = new TextMotion(TextMotionFlags.Companion.getModeTwo(), false, null);

    private static final TextMotion Animated = new TextMotion(TextMotionFlags.Companion.getModeOne(), true, null);
    private final boolean animated;
    private final int type;

    public static final class Companion {
        private Companion() {
        }

        public final TextMotion getStatic() {
            return TextMotion.getStatic();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static abstract class TextMotionFlags {

        public static final Companion Companion = new Companion(null);
        private static final int ModeOne = constructorImpl(1);
        private static final int ModeTwo = constructorImpl(2);
        private static final int ModeThree = constructorImpl(3);

        public static final class Companion {
            private Companion() {
            }

            public final int getModeTwo() {
                return TextMotionFlags.getModeTwo();
            }

            public final int getModeOne() {
                return TextMotionFlags.getModeOne();
            }

            public final int getModeThree() {
                return TextMotionFlags.getModeThree();
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }

        /**
         * Returns its argument unchanged, so the modes are just the ints 1, 2 and 3.
         */
        private static int constructorImpl(int i) {
            return i;
        }

        public static final int getModeOne() {
            return ModeOne;
        }

        public static final int getModeThree() {
            return ModeThree;
        }

        public static final int getModeTwo() {
            return ModeTwo;
        }

        /**
         * Plain int equality; any int is accepted, not only the three modes.
         */
        public static final boolean sameMode(int i, int i2) {
            return i == i2;
        }

        public static int hashCodeImpl(int i) {
            return i;
        }
    }

    private TextMotion(int type, boolean animated) {
        this.type = type;
        this.animated = animated;
    }

    public final boolean isAnimated() {
        return this.animated;
    }

    public static final TextMotion getStatic() {
        return Static;
    }

    public final int getType() {
        return this.type;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextMotion)) {
            return false;
        }
        TextMotion textMotion = (TextMotion) obj;
        return TextMotionFlags.sameMode(this.type, textMotion.type) && this.animated == textMotion.animated;
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so Static hashes to 2*31+1237 =
        // 1299 and Animated to 1*31+1231 = 1262.
        return (TextMotionFlags.hashCodeImpl(this.type) * 31) + Boolean.hashCode(this.animated);
    }

    public String toString() {
        // Uses value equality, so any instance equal to a predefined value prints its name. Other
        // combinations, such as mode 2 with animated true, or mode 3, print "Invalid".
        return Intrinsics.areEqual(this, Static) ? "TextMotion.Static" : Intrinsics.areEqual(this, Animated) ? "TextMotion.Animated" : "Invalid";
    }

    public TextMotion(int type, boolean animated, DefaultConstructorMarker defaultConstructorMarker) {
        this(type, animated);
    }
}
