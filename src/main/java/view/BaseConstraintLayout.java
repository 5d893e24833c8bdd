/*
 * An abstract ConstraintLayout base whose constructor passes a null context and null attributes,
 * with one static flag shared by all subclasses.
 */
package view;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.C_2;

public abstract class BaseConstraintLayout extends ConstraintLayout implements C_2 {
    public static boolean enabled;

    protected BaseConstraintLayout() {
        super(null, null);
    }
}
