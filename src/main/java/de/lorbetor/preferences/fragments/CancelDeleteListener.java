/*
 * Dialog click listener that does nothing, so choosing it only dismisses the dialog; callers share
 * the single INSTANCE.
 */
package de.lorbetor.preferences.fragments;

import android.content.DialogInterface;

final class CancelDeleteListener implements android.content.DialogInterface.OnClickListener {
  public static final CancelDeleteListener INSTANCE = new CancelDeleteListener();

  @Override
  public final void onClick(DialogInterface dialog, int id) {
  }
}
