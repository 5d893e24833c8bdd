package app.errors

import androidx.fragment.app.Fragment

/**
 * The programming information screen under the name that some control-unit classes import.
 */
class ErrorFragment : app.errors.ui.ErrorFragment() {
    companion object {
        fun newInstance(): Fragment = ErrorFragment()
    }
}
