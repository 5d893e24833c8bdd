/*
 * Navigation drawer fragment that builds a five-entry menu list, keeps the selected position
 * across recreation, and reports selections to a host listener. The host must call setUp with the
 * drawer container id and a DrawerLayout after the view exists; until then the drawer operations
 * do nothing, and afterwards drawerContainer must be non-null or they throw. A "learned" flag,
 * persisted in default shared preferences, stops the drawer from auto-opening once the user has
 * opened it. The ActionBarDrawerToggle created in setUp links the action bar home button to the
 * drawer.
 */
package de.lorbetor.rallemex.gui.fragments;

import R3.ArrayResources;
import R3.DrawableResources;
import R3.LayoutIds;
import R3.StringIds;
import R3.ViewIds;

import ui.adapters.NavDrawerAdapter;
import ui.adapters.NavDrawerItem;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import java.util.ArrayList;

public final class NavigationDrawerFragment extends Fragment {

    /**
     * Runs from a posted Runnable; the null check makes it a no-op if no toggle exists.
     */
    private static final void syncToggle(NavigationDrawerFragment this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ActionBarDrawerToggle toggle = this$0.drawerToggle;
        if (toggle != null) {
            toggle.syncState();
        }
    }

    public static final boolean isLearned(NavigationDrawerFragment instance) {
        return instance.learned;
    }

    public static final void setLearned(NavigationDrawerFragment instance, boolean value) {
        instance.learned = value;
    }

    /**
     * Returns null when the fragment is detached or the activity has no support action bar; the
     * cast assumes the host is an AppCompatActivity.
     */
    private final ActionBar getActionBar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            return activity.getSupportActionBar();
        }
        return null;
    }

    private static final void onItemClick(NavigationDrawerFragment this$0, AdapterView parent, View view, int position, long id) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.selectItem(position);
    }

    private static final void onDrawerButtonClick(NavigationDrawerFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The footer button reports position 100, which lies outside the 0 to 4 list positions, so
        // the listener can tell it apart from list rows; the same value is also passed to
        // setItemChecked.
        this$0.selectItem(100);
    }

    /**
     * Steps run in this order: remember the position for state saving, mark the row, close the
     * drawer, then notify the listener.
     */
    private final void selectItem(int position) {
        selectedPosition = position;
        AbsListView absListView = drawerList;
        if (absListView != null) {
            absListView.setItemChecked(position, true);
        }
        DrawerLayout drawerLayout2 = drawerLayout;
        if (drawerLayout2 != null) {
            View view = drawerContainer;
            Intrinsics.checkNotNull(view);
            drawerLayout2.closeDrawer(view);
        }
        OnDrawerItemSelectedListener onDrawerItemSelectedListener = drawerListener;
        if (onDrawerItemSelectedListener != null) {
            onDrawerItemSelectedListener.onDrawerItemSelected(position);
        }
    }

    public final void setDrawerIndicatorEnabled(boolean enable) {
        ActionBarDrawerToggle actionBarDrawerToggle = drawerToggle;
        if (actionBarDrawerToggle != null) {
            actionBarDrawerToggle.setDrawerIndicatorEnabled(enable);
            // syncState runs right after the change so the drawn indicator reflects the new
            // setting.
            actionBarDrawerToggle.syncState();
        }
    }

    public final void closeDrawer() {
        DrawerLayout drawerLayout2 = drawerLayout;
        if (drawerLayout2 != null) {
            View view = drawerContainer;
            Intrinsics.checkNotNull(view);
            drawerLayout2.closeDrawer(view);
        }
    }

    /**
     * Returns false before setUp has stored a DrawerLayout; the inner null check repeats the outer
     * one.
     */
    public final boolean isDrawerOpen() {
        DrawerLayout drawerLayout2 = drawerLayout;
        if (drawerLayout2 == null) {
            return false;
        } else {
            DrawerLayout drawerLayout3 = drawerLayout;
            boolean z11;
            if (drawerLayout3 != null) {
                View view = drawerContainer;
                Intrinsics.checkNotNull(view);
                z11 = drawerLayout3.isDrawerOpen(view);
            } else {
                z11 = false;
            }
            return z11;
        }
    }

    public final void openDrawer() {
        DrawerLayout drawerLayout2 = drawerLayout;
        if (drawerLayout2 != null) {
            View view = drawerContainer;
            Intrinsics.checkNotNull(view);
            drawerLayout2.openDrawer(view);
        }
    }

    public final void setDrawerListener(OnDrawerItemSelectedListener listener) {
        drawerListener = listener;
    }

    /**
     * fragmentId names the drawer container view in the activity; with a null drawerLayout the
     * toggle is still created but never registered, and the drawer controls stay inert.
     */
    public final void setUp(int fragmentId, DrawerLayout drawerLayout) {
        android.app.Activity activity = getActivity();
        drawerContainer = activity != null ? activity.findViewById(fragmentId) : null;
        this.drawerLayout = drawerLayout;
        if (drawerLayout != null) {
            // 8388611 is the value of Gravity.START, so the shadow is applied to the start-edge
            // drawer.
            drawerLayout.setDrawerShadow(DrawableResources.drawerShadow, 8388611);
        }
        // Enabling home-as-up gives the toggle a home button press to handle in
        // onOptionsItemSelected.
        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        // Setup action bar drawer toggle
        drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, 
            StringIds.drawerOpen, StringIds.drawerClose) {

            @Override
            public void onDrawerOpened(View drawerView) {
                Intrinsics.checkNotNullParameter(drawerView, "drawerView");
                super.onDrawerOpened(drawerView);
                // Callbacks can arrive after the fragment has been removed; the isAdded guard
                // keeps requireContext from throwing in that case.
                if (!isAdded()) {
                    return;
                }
                // The first opening persists the learned flag, so later launches skip the
                // automatic open in setUp.
                if (!isLearned(NavigationDrawerFragment.this)) {
                    NavigationDrawerFragment.this.setLearned(NavigationDrawerFragment.this, true);
                    PreferenceManager.getDefaultSharedPreferences(NavigationDrawerFragment.this.requireContext()).edit()
                        .putBoolean("navigation_drawer_learned", true).apply();
                }
                final android.app.Activity activity2 = NavigationDrawerFragment.this.getActivity();
                if (activity2 != null) {
                    // Rebuilds the options menu so it can reflect the drawer's open state.
                    activity2.invalidateOptionsMenu();
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                Intrinsics.checkNotNullParameter(drawerView, "drawerView");
                super.onDrawerClosed(drawerView);
                if (!isAdded()) {
                    return;
                }
                final android.app.Activity activity2 = NavigationDrawerFragment.this.getActivity();
                if (activity2 != null) {
                    activity2.invalidateOptionsMenu();
                }
            }
        };

        // If the user hasn't learned manual opening, open the drawer
        if (!learned && !hasSavedState) {
            // hasSavedState keeps a recreated fragment, such as one rebuilt after rotation, from
            // forcing the drawer open again.
            DrawerLayout drawerLayout2 = this.drawerLayout;
            if (drawerLayout2 != null) {
                View view = drawerContainer;
                Intrinsics.checkNotNull(view);
                drawerLayout2.openDrawer(view);
            }
        }

        // Sync the toggle state once the drawer's queued work has run
        View lView = NavigationDrawerFragment.this.drawerLayout;
        if (lView != null) {
            final NavigationDrawerFragment nd = NavigationDrawerFragment.this;
            lView.post(() -> {
                syncToggle(nd);
            });
        }

        // The toggle only receives drawer slide and open/close events once it is registered here.
        DrawerLayout drawerLayout3 = this.drawerLayout;
        if (drawerLayout3 != null) {
            ActionBarDrawerToggle toggle = drawerToggle;
            Intrinsics.checkNotNull(toggle);
            drawerLayout3.addDrawerListener(toggle);
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
    }

    /**
     * Forwarding the configuration lets the toggle update its indicator for the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        ActionBarDrawerToggle toggle = drawerToggle;
        if (toggle != null) {
            toggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before any view exists, so setUp can decide whether to auto-open the drawer.
        learned = PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("navigation_drawer_learned", false);

        if (savedInstanceState != null) {
            // The restored position is applied to the list in onCreateView, and hasSavedState
            // suppresses the first-run auto-open.
            selectedPosition = savedInstanceState.getInt("selected_navigation_drawer_position");
            hasSavedState = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ArrayList list0 = new ArrayList();
        // The titles and icons arrays must each have at least five entries, because indexes 0 to 4
        // are read; a missing icon id yields -1.
        String[] stringArray = getResources().getStringArray(ArrayResources.navTitles);
        Intrinsics.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
        TypedArray iconsArray = getResources().obtainTypedArray(ArrayResources.navIcons);
        Intrinsics.checkNotNullExpressionValue(iconsArray, "obtainTypedArray(...)");

        list0.add(new NavDrawerItem(stringArray[0], iconsArray.getResourceId(0, -1), 0));
        list0.add(new NavDrawerItem(stringArray[1], iconsArray.getResourceId(1, -1), 1));
        list0.add(new NavDrawerItem(stringArray[2], iconsArray.getResourceId(2, -1), 2));
        list0.add(new NavDrawerItem(stringArray[3], iconsArray.getResourceId(3, -1), 3));
        list0.add(new NavDrawerItem(stringArray[4], iconsArray.getResourceId(4, -1), 4));

        // The TypedArray is recycled as soon as the icon ids have been read.
        iconsArray.recycle();

        View lView = inflater.inflate(LayoutIds.navigationDrawer, container, false);
        drawerList = (ListView) lView.findViewById(ViewIds.drawerList);
        if (drawerList != null) {
            final NavigationDrawerFragment nd1 = NavigationDrawerFragment.this;
            ListView lv = drawerList;
            lv.setOnItemClickListener((p, v, pos, id) -> {
                onItemClick(nd1, p, v, pos, id);
            });
            lv.setAdapter(new NavDrawerAdapter(requireContext(), list0));
            // Checks the row for the saved position, which is 0 by default when nothing was saved.
            lv.setItemChecked(selectedPosition, true);
        }
        // The footer button is looked up without a null check, so the inflated layout must contain
        // it.
        final NavigationDrawerFragment nd = NavigationDrawerFragment.this;
        ((Button) lView.findViewById(ViewIds.drawerButton)).setOnClickListener((v) -> {
            onDrawerButtonClick(nd, v);
        });
        return lView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so selections no longer reach a host that is going away.
        drawerListener = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The toggle consumes the home button press to open or close the drawer; every other item
        // falls through to the superclass.
        if (drawerToggle != null) {
            ActionBarDrawerToggle t = drawerToggle;
            Intrinsics.checkNotNull(t);
            if (t.onOptionsItemSelected(item)) {
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(android.os.Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads back.
        outState.putInt("selected_navigation_drawer_position", selectedPosition);
    }

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Required so that onOptionsItemSelected receives the home button press.
        setHasOptionsMenu(true);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);

    private ListView drawerList;
    public static final int MAX_ITEMS = 8;

    private View drawerContainer;

    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private OnDrawerItemSelectedListener drawerListener;
    private boolean learned;
    private boolean hasSavedState;

    private int selectedPosition;

    public interface OnDrawerItemSelectedListener {
        void onDrawerItemSelected(int position);
    }
}
