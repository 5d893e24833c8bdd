/*
 * Shows the current car path as text. On creation it stores a listener in the CarPathTracker
 * singleton's public pathListener field, and that listener writes the path entries, joined with "
 * | ", into the text view. On destroy it clears the tracker field only if the field still holds
 * this fragment's listener.
 */
package de.lorbetor.rallemex.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import de.lorbetor.rallemex.R;

import java.util.ArrayList;
import java.util.HashMap;

import lib.common.car.path.CarPathTracker;

public final class CarPathFragment extends Fragment {
  public TextView textView;
  private HashMap viewCache;
  private CarPathTracker.PathListener pathListener;


  public final TextView getTextView() {
    return this.textView;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The fragment is retained across configuration changes, so onCreate and onDestroy run once
    // while the view is rebuilt each time.
    this.setRetainInstance(true);
    // Shows the current path entries separated by " | "
    CarPathTracker.getInstance().pathListener = this.pathListener = new CarPathTracker.PathListener() {
      @Override
      public final void onPathChanged(ArrayList<String> path) {
        StringBuilder sb = new StringBuilder();

        // Each entry gets a trailing separator, for example ["A", "B"] becomes "A | B | ", and an
        // empty list becomes an empty string.
        for (String st : path) {
          sb.append(st).append(" | ");
        }

        // Reads the field assigned in onCreateView, so this relies on the view having been
        // created.
        CarPathFragment.this.getTextView().setText(sb.toString());
      }
    };
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_car_path, container, false);
    View pathView = view.findViewById(R.id.textPath);
    this.textView = (TextView) pathView;
    return view;
  }

  @Override
  public void onDestroy() {
    // Identity check, so a listener that another instance installed later is left in place.
    if (CarPathTracker.getInstance().pathListener == this.pathListener) {
      CarPathTracker.getInstance().pathListener = null;
    }
    this.pathListener = null;
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this._$_clearFindViewByIdCache();
  }

  public void _$_clearFindViewByIdCache() {
    if (this.viewCache != null) {
      this.viewCache.clear();
    }

  }
}
