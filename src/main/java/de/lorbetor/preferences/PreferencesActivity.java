/*
 * Hosts the settings screen: it inflates the settings layout, installs the toolbar from that
 * layout as the support action bar, and on first creation places a new SettingsRootFragment in the
 * settings container through a fragment transaction. Selecting the menu item with id 16908332 goes
 * back.
 */
package de.lorbetor.preferences;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import de.lorbetor.preferences.fragments.SettingsRootFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PreferencesActivity extends AppCompatActivity {
  static {
    new PreferencesActivity.Companion(null);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(LayoutResources.settings_activity);
    View toolbarView = this.findViewById(IdResources.toolbar);
    this.setSupportActionBar((Toolbar) toolbarView);
    ActionBar actionBar = this.getSupportActionBar();
    if (actionBar != null) {
      actionBar.d(true);
    }

    // Only on first creation, because after recreation the fragment manager restores the fragments
    // it already had, and adding again would stack a second root fragment.
    if (savedInstanceState == null) {
      FragmentTransaction transaction = this.getSupportFragmentManager().b();
      transaction.b(IdResources.settings, new SettingsRootFragment());
      transaction.a();
    }
    ActionBar actionBarAfterCommit = this.getSupportActionBar();
    if (actionBarAfterCommit != null) {
      actionBarAfterCommit.d(true);
    }

  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Id 16908332 is consumed by going back and returning true; every other item id is left to the
    // superclass.
    if (item.getItemId() == 16908332) {
      this.onBackPressed();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Has no state or methods; the public constructor taking a DefaultConstructorMarker only
   * delegates to the private one.
   */
  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }
  }
}
