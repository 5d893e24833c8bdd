/*
 * Shows AppComposable in a ComposeView while the host activity's action bar is hidden, and shows
 * the bar again when the fragment's view is destroyed.
 */
package app.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.X1_2
import androidx.fragment.app.Fragment

class ThemedComposeFragment : Fragment() {

    companion object {
        fun createFragment(): Fragment {
            return ThemedComposeFragment()
        }
    }

    private var actionBar: ActionBar? = null

    /**
     * The host must be an AppCompatActivity or the cast throws; a missing action bar just leaves
     * actionBar null.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Keep the action bar so onDestroyView can restore it
        actionBar = (activity as AppCompatActivity).supportActionBar?.apply { hide() }

        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(X1_2.c_2.b)
            setContent {
                AppComposable()
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Does nothing when no action bar was found at creation.
        actionBar?.show()
    }

}
