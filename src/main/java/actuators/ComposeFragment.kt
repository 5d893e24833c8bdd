/*
 * Hosts a Compose lambda in a Fragment by wrapping it in a ComposeView themed with RalleMexTheme.
 * onCreateView hides the host's support action bar and creates the view, onViewCreated then sets
 * the content on it, and onDestroyView shows the bar again. The casts to AppCompatActivity throw
 * if the fragment is attached to any other activity type.
 */
package actuators

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.theme2.RalleMexTheme

/** Recreated by the framework (rotation, restore), it has no content: the lambda is not saved. */
class ComposeFragment(val content: @Composable () -> Unit = {}) : Fragment() {
    companion object {
        fun create(content: @Composable () -> Unit): Fragment {
            return ComposeFragment(content)
        }
    }

    // Assigned in onCreateView, so onViewCreated can use it; reading it before then throws because
    // it is lateinit.
    private lateinit var composeView: ComposeView
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        (activity as AppCompatActivity).supportActionBar?.run {
            setTitle("Function XY")
            hide()
        }
        composeView = ComposeView(requireContext())
        return composeView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as AppCompatActivity).supportActionBar?.run {
            // Undoes the hide done in onCreateView so the host activity gets its bar back.
            show()
        }

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        composeView.setContent {
            RalleMexTheme {
                content()
            }
        }
    }
}
