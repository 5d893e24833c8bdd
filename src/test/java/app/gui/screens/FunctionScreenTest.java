package app.gui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import actuators.ComposeFragment;
import android.app.Application;
import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.fragment.app.Fragment;
import de.lorbetor.rallemex.Screen;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** A shared function screen opened in ComposeFragment the way the control units open their screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FunctionScreenTest {

    @Test
    public void descriptionScreenShowsItsTextsAndCancelReachesItsHandler() throws Exception {
        List<String> clicks = new ArrayList<>();
        Function2 content = ComposableLambdaKt.composableLambdaInstance(1, false,
                (Function2<Composer, Integer, Unit>) (composer, changed) -> {
                    DescriptionFunctionScreen.show("Suspension calibration", "Put the bike on its centre stand.",
                            () -> clicks.add("next"), () -> clicks.add("cancel"), new K.m_2(composer), 0);
                    return Unit.INSTANCE;
                });
        Fragment fragment = ComposeFragment.Companion.create(content);
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        List<String> texts = Screen.texts();
        assertEquals(List.of("Suspension calibration", "Put the bike on its centre stand.", "Confirm", "Cancel"),
                texts.subList(texts.indexOf("Suspension calibration"), texts.size()));
        Screen.photograph(new File("target/description-screen.png"));

        assertTrue(Screen.tap("Cancel"));
        assertEquals(List.of("cancel"), clicks);
    }
}
