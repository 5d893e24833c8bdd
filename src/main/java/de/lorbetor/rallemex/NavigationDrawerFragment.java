/*
 * Shows a navigation drawer whose list holds five entries built from two resource arrays, and
 * passes each chosen position to the hosting activity through NavigationDrawerCallbacks. The host
 * must implement that interface, which onAttach enforces. It must also call setUp with the drawer
 * layout once the view exists; until then mDrawerLayout and mActionBarDrawerToggle are null and
 * the drawer calls do nothing. The selected position survives recreation through the saved-state
 * bundle, and a shared-preferences flag makes the drawer open by itself only for a user who has
 * never opened it, on a fresh start.
 */
package de.lorbetor.rallemex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import de.lorbetor.listitem.NavDrawerItem;
import de.lorbetor.listitem.NavDrawerListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fragment used for managing interactions for and presentation of a navigation
 * drawer.
 */
public final class NavigationDrawerFragment extends Fragment {
	/**
	 * Bundle key under which the selected position is saved and restored across recreation.
	 */
	private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";
	/**
	 * Shared-preferences key; once it is true, setUp no longer opens the drawer by itself.
	 */
	private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";
	private NavigationDrawerCallbacks mCallbacks;
	private ActionBarDrawerToggle mActionBarDrawerToggle;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerListView;
	private View mFragmentContainerView;
	/**
	 * Defaults to 0, so without saved state the first entry is checked when the view is built.
	 */
	private int mCurrentSelectedPosition;
	/**
	 * Set only when onCreate received a saved bundle; it blocks the automatic first-time opening
	 * in setUp.
	 */
	private boolean mFromSavedInstanceState;
	private boolean mUserLearnedDrawer;
	
	/**
	 * Shared handler for list clicks, the purchase button and selectPosition. It records the
	 * position for saving, checks the row, hands the container view to the layout's a method, then
	 * notifies the host. Each step is null-guarded, so nothing happens before setUp or after
	 * onDetach.
	 */
	private void selectItem(int position) {
		mCurrentSelectedPosition = position;
		if (mDrawerListView != null) {
			mDrawerListView.setItemChecked(position, true);
		}
		if (mDrawerLayout != null) {
			mDrawerLayout.a(mFragmentContainerView);
		}
		if (mCallbacks != null) {
			mCallbacks.onNavigationDrawerItemSelected(position);
		}
	}

	private ActionBar getActionBar() {
		AppCompatActivity activity = (AppCompatActivity) getActivity();
		return activity != null ? activity.getSupportActionBar() : null;
	}

	public NavigationDrawerFragment() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Indicate that this fragment would like to influence the
		// set of actions in the action bar.
		setHasOptionsMenu(true);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Rethrowing with a clear message makes a host that lacks the interface fail at attach
		// time rather than at the first selection.
		try {
			mCallbacks = (NavigationDrawerCallbacks) context;
		} catch (ClassCastException e) {
			throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (mActionBarDrawerToggle != null) {
			mActionBarDrawerToggle.onConfigurationChanged(newConfig);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Read in the flag indicating whether or not the user has demonstrated
		// awareness of the drawer.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// Defaults to false, so the first launch counts as not learned.
		mUserLearnedDrawer = sp.getBoolean(PREF_USER_LEARNED_DRAWER, false);

		if (savedInstanceState != null) {
			// Restores the position saved by onSaveInstanceState; onCreateView then checks that
			// row.
			mCurrentSelectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
			mFromSavedInstanceState = true;
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Menu items are added only while the drawer is open; with the drawer closed, the menu is
		// left to the activity.
		if (mDrawerLayout != null && isDrawerOpen()) {
			// While the drawer is open, show the global actions
			// in the action bar.
			inflater.inflate(R.menu.global, menu);
			setupActionBar();
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	@SuppressLint("ResourceType")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Titles and icons are read at indexes 0 to 4, so both arrays need at least five entries;
		// a missing icon yields -1 from getResourceId.
		ArrayList<NavDrawerItem> navDrawerItems = new ArrayList<NavDrawerItem>();
		String[] navMenuTitles;
		TypedArray navMenuIcons;
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
		navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);

		navDrawerItems.add(new NavDrawerItem(navMenuTitles[0], navMenuIcons.getResourceId(0, -1), 0));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[1], navMenuIcons.getResourceId(1, -1), 1));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[2], navMenuIcons.getResourceId(2, -1), 2));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[3], navMenuIcons.getResourceId(3, -1), 3));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[4], navMenuIcons.getResourceId(4, -1), 4));

		// Released right away because the TypedArray is only needed to read the resource ids.
		navMenuIcons.recycle();

		View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
		mDrawerListView = (ListView) view.findViewById(R.id.navdraverlistview);
		if (mDrawerListView != null) {
			mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					selectItem(position);
				}
			});
		}
		if (mDrawerListView != null) {
			mDrawerListView.setAdapter(new NavDrawerListAdapter(getActivity(), navDrawerItems));
		}
		if (mDrawerListView != null) {
			// Checks the restored position, or 0, after the adapter is set so the highlight
			// matches the saved state.
			mDrawerListView.setItemChecked(mCurrentSelectedPosition, true);
		}

		// The result is used without a null check, so the layout must contain this button.
		Button button = (Button) view.findViewById(R.id.button_purchase);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 100 lies outside the drawer positions 0 to 4 and reaches the host unchanged,
				// which lets the host tell this button apart from list entries.
				selectItem(100);
			}
		});
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		_$_clearFindViewByIdCache();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so selectItem does not call back into a detached activity.
		mCallbacks = null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle gets the first chance to handle the item before normal handling.
		if (mActionBarDrawerToggle != null && mActionBarDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Pairs with the restore in onCreate.
		outState.putInt(STATE_SELECTED_POSITION, mCurrentSelectedPosition);
	}

	public final boolean isDrawerOpen() {
		return mDrawerLayout != null && (mDrawerLayout != null && mDrawerLayout.h(mFragmentContainerView));
	}

	public final void closeDrawer() {
		if (mDrawerLayout != null) {
			mDrawerLayout.a(mFragmentContainerView);
		}
	}

	public final void openDrawer() {
		if (mDrawerLayout != null) {
			mDrawerLayout.k(mFragmentContainerView);
		}
	}

	/**
	 * Called by the host after the fragment's view exists. fragmentId is looked up in the
	 * activity, and the view found there is the one every open, close and check call passes to the
	 * layout.
	 */
	public final void setUp(int fragmentId, DrawerLayout drawerLayout) {
		Activity activity = getActivity();
		mFragmentContainerView = activity != null ? activity.findViewById(fragmentId) : null;
		mDrawerLayout = drawerLayout;

		if (mDrawerLayout != null) {
			mDrawerLayout.b(R.drawable.drawer_shadow, Gravity.START);
		}

		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.d(true);
		}
		if (actionBar != null) {
			actionBar.g(true);
		}

		// The first override stores the learned flag once and rebuilds the options menu; the
		// second only rebuilds it. Both return early when the fragment is no longer added.
		mActionBarDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

			// Drawer has been opened
			@Override
			public void a(View drawerView) {
				super.a(drawerView);
				if (!isAdded()) {
					return;
				}

				if (!mUserLearnedDrawer) {
					mUserLearnedDrawer = true;
					SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
					// The in-memory flag is already set above, so this instance sees it at once
					// even though apply writes in the background.
					sp.edit().putBoolean(PREF_USER_LEARNED_DRAWER, true).apply();
				}

				if (getActivity() != null) {
					getActivity().invalidateOptionsMenu();
				} // calls onPrepareOptionsMenu()
			}

			// Drawer has been closed
			@Override
			public void b(View drawerView) {
				super.b(drawerView);
				if (!isAdded()) {
					return;
				}
				if (getActivity() != null) {
					getActivity().invalidateOptionsMenu();
				} // calls onPrepareOptionsMenu()
			}
		};

		// If the user hasn't 'learned' about the drawer, open it to introduce
		// them to the drawer.
		if (!mUserLearnedDrawer && !mFromSavedInstanceState) {
			// Example: a first run with no saved state opens the drawer; after recreation
			// mFromSavedInstanceState is true, so it is not forced open.
			if (mDrawerLayout != null) {
				mDrawerLayout.k(mFragmentContainerView);
			}
		}

		// Defer code dependent on restoration of previous instance state.
		if (mDrawerLayout != null) {
			// Posted so the toggle's b call runs on a later pass of the message loop, after the
			// current setup has finished.
			mDrawerLayout.post(new Runnable() {
				@Override
				public void run() {
					if (mActionBarDrawerToggle != null) {
						mActionBarDrawerToggle.b();
					}
				}
			});
		}

		if (mDrawerLayout != null) {
			// Registers the toggle with the layout; without this the open and close overrides
			// above would never run.
			mDrawerLayout.a(mActionBarDrawerToggle);
		}
	}

	public final void setDrawerIndicatorEnabled(boolean indicatorEnabled) {
		if (mActionBarDrawerToggle != null) {
			mActionBarDrawerToggle.a(indicatorEnabled);
		}
		if (mActionBarDrawerToggle != null) {
			mActionBarDrawerToggle.b();
		}
	}

	/**
	 * Runs only from onCreateOptionsMenu while the drawer is open; without an action bar it does
	 * nothing.
	 */
	private void setupActionBar() {
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.f(true);
		}
		if (actionBar != null) {
			actionBar.c(R.string.app_name_sm_bmw_bike);
		}
	}

	public interface NavigationDrawerCallbacks {
		void onNavigationDrawerItemSelected(int position);
	}

	public void _$_clearFindViewByIdCache() {
		if (viewCache != null) {
			viewCache.clear();
		}
	}

	private HashMap viewCache;

	/**
	 * Static helpers that take the fragment as an explicit argument, giving outside code access to
	 * private state and to selectItem.
	 */
	public static final  ActionBarDrawerToggle getActionBarDrawerToggle(NavigationDrawerFragment $this) {
		return $this.mActionBarDrawerToggle;
	}

	public static final  void selectPosition(NavigationDrawerFragment $this, int position) {
		$this.selectItem(position);
	}

	public static final  void setUserLearnedDrawer(NavigationDrawerFragment $this, boolean learned) {
		$this.mUserLearnedDrawer = learned;
	}

	public static final  boolean isUserLearnedDrawer(NavigationDrawerFragment $this) {
		return $this.mUserLearnedDrawer;
	}

	public static final class Companion {
		private Companion() {
		}

	}
}
