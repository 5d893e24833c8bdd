package de.lorbetor.rallemex.gui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import de.lorbetor.rallemex.R;

/**
 * The drawer with its five rows and the shop button, set up the way MainActivity sets it up.
 * Later the launcher itself hosts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavigationDrawerFragmentTest {

    @Test
    public void opensOnTheFirstStartAndReportsRowsAndButton() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DrawerLayout drawerLayout = new DrawerLayout(host);
        FrameLayout drawer = new FrameLayout(host);
        drawer.setId(R.id.fragment_container);
        drawerLayout.addView(new FrameLayout(host));
        drawerLayout.addView(drawer, new DrawerLayout.LayoutParams(600, -1, Gravity.START));
        host.setContentView(drawerLayout);
        NavigationDrawerFragment fragment = new NavigationDrawerFragment();
        host.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitNow();

        List<Integer> selected = new ArrayList<>();
        fragment.setUp(R.id.fragment_container, drawerLayout);
        fragment.setDrawerListener(selected::add);
        assertTrue(fragment.isDrawerOpen());

        ListView rows = host.findViewById(R.id.drawerList);
        shadowOf(rows).populateItems();
        assertEquals(5, rows.getCount());
        shadowOf(rows).clickFirstItemContainingText("Settings");
        shadowOf(rows).clickFirstItemContainingText("Send log by e-mail");
        shadowOf(rows).clickFirstItemContainingText("Rate the app");
        shadowOf(rows).clickFirstItemContainingText("About");
        host.findViewById(R.id.drawerButton).performClick();
        assertEquals(List.of(0, 2, 3, 4, 100), selected);
    }
}
