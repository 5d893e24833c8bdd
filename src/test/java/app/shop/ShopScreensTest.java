package app.shop;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The shop as the drawer opens it, against the billing stand-in: connected, with prices, nothing bought. */
@RunWith(RobolectricTestRunner.class)
@Config(application = de.lorbetor.rallemex.App.class, qualifiers = "w360dp-h640dp-xhdpi")
public class ShopScreensTest {

    @Test
    public void overviewShowsTheLiteLicenseAndLeadsToTheEditionsWithTheirPrices() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        Fragment fragment = ThemedComposeFragment.Companion.createFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        List<String> overview = texts(fragment);
        assertTrue(overview.toString(), overview.contains("Licenses for BMW"));
        assertTrue(overview.toString(), overview.contains("Your edition: Lite"));

        node(fragment, "Editions").getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        ShadowLooper.idleMainLooper();
        assertTrue(texts(fragment).toString(), texts(fragment).stream().anyMatch(t -> t.contains("The Lite edition is free.")));

        node(fragment, "Show editions").getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        ShadowLooper.idleMainLooper();

        List<String> editions = texts(fragment);
        assertTrue(editions.toString(), editions.contains("Editions for BMW"));
        assertTrue(editions.toString(), editions.contains("Buy for 9,99 €"));
    }

    private static SemanticsNode root(Fragment fragment) {
        return ((ViewRootForTest) ((ViewGroup) fragment.getView()).getChildAt(0)).getSemanticsOwner().getRootSemanticsNode();
    }

    private static List<String> texts(Fragment fragment) {
        List<SemanticsNode> nodes = new ArrayList<>();
        collect(root(fragment), nodes);
        List<String> texts = new ArrayList<>();
        for (SemanticsNode node : nodes) {
            texts.add(text(node));
        }
        return texts;
    }

    private static SemanticsNode node(Fragment fragment, String text) {
        List<SemanticsNode> nodes = new ArrayList<>();
        collect(root(fragment), nodes);
        for (SemanticsNode node : nodes) {
            if (text(node).equals(text)) {
                return node;
            }
        }
        throw new AssertionError("no " + text);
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
}
