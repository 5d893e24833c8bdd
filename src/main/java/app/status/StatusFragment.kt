package app.status

import androidx.fragment.app.Fragment

/**
 * The identification screen under the name that some control-unit classes import.
 */
class StatusFragment : app.status.ui.StatusFragment() {
    companion object {
        fun newInstance(): Fragment = StatusFragment()
    }
}
