package app.cu;

import app.elm327.CustomInterface;
import de.lorbetor.libwgsoftdiag.controlunit.Cu;

/**
 * The reader of the empty default catalog: it knows no unit, so nothing is found.
 */
public final class DefaultCu extends CuBase {

    @Override
    public Cu createControlUnit(CustomInterface adapter) {
        return null;
    }
}
