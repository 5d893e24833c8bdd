package app.gui.screens;

import static org.junit.Assert.assertEquals;

import actuators.ComposeFragment;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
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

        SemanticsNode root = ((ViewRootForTest) ((android.view.ViewGroup) fragment.getView()).getChildAt(0))
                .getSemanticsOwner().getRootSemanticsNode();
        List<SemanticsNode> nodes = new ArrayList<>();
        collect(root, nodes);
        List<String> texts = new ArrayList<>();
        for (SemanticsNode node : nodes) {
            texts.add(text(node));
        }
        assertEquals(List.of("Suspension calibration", "Put the bike on its centre stand.", "Confirm", "Cancel"),
                texts.stream().filter(t -> !t.isEmpty()).toList());
        screenshot(activity.getWindow().getDecorView());

        AccessibilityAction<Function0<Boolean>> cancel = nodes.get(texts.indexOf("Cancel")).getConfig()
                .get(SemanticsActions.INSTANCE.getOnClick());
        cancel.getAction().invoke();
        assertEquals(List.of("cancel"), clicks);
    }

    private static void collect(SemanticsNode node, List<SemanticsNode> nodes) {
        nodes.add(node);
        for (SemanticsNode child : node.getChildren()) {
            collect(child, nodes);
        }
    }

    private static String text(SemanticsNode node) {
        List<AnnotatedString> text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        return text == null ? "" : String.join(" ", text.stream().map(AnnotatedString::getText).toList());
    }

    /** Keeps a picture of the screen in target/ to look at. */
    private static void screenshot(View view) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/description-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
