package actuators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import de.lorbetor.rallemex.R;

/**
 * Rules of the function screens that hold before any unit is asked: the edition gate of the
 * fault-memory clear and the coding confirmation's answer to the coding screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FunctionScreensTest {

    private static AppCompatActivity host() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(R.id.fragment_container);
        host.setContentView(container);
        return host;
    }

    @Test
    public void clearInTheLiteEditionIsRefusedWithoutAskingTheUnit() {
        // Background steps run on the calling thread; a unit call would throw, as none is selected.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AppCompatActivity host = host();
        host.getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, BikeIdentificationFragment.newInstance(0)).commitNow();

        host.findViewById(R.id.clearButton).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(2, shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size());
        assertTrue(ShadowToast.showedToast("Not available in the Lite version."));
        assertEquals("Clear not Ok", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void codingConfirmationAnswersOkOrCanceledToTheCodingScreen() {
        AppCompatActivity host = host();
        CodingScreen coding = new CodingScreen();
        host.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, coding).commitNow();

        answer(host, coding, R.id.confirmButton);
        answer(host, coding, R.id.cancelButton);

        assertEquals(List.of(20002, Activity.RESULT_OK, 20002, Activity.RESULT_CANCELED), coding.results);
    }

    /** Opens the confirmation over the coding screen as the coding screen does, and taps a button. */
    private static void answer(AppCompatActivity host, Fragment coding, int button) {
        BikeConfirmDialogFragment dialog = new BikeConfirmDialogFragment();
        dialog.setTargetFragment(coding, 20002);
        host.getSupportFragmentManager().beginTransaction().setTransition(4097)
                .add(android.R.id.content, dialog).addToBackStack(null).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        dialog.requireView().findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    public static class CodingScreen extends Fragment {
        final List<Integer> results = new ArrayList<>();

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            results.add(requestCode);
            results.add(resultCode);
        }
    }
}
