/*
 * Dialog click listener that deletes the logs through Logger.deleteLogs whatever button id it
 * gets; SettingsSupportFragment uses its single INSTANCE for the confirm button.
 */
package de.lorbetor.preferences.fragments;

import android.content.DialogInterface;

import lib.common.logging.Logger;

final class ConfirmDeleteListener implements android.content.DialogInterface.OnClickListener {
  public static final ConfirmDeleteListener INSTANCE = new ConfirmDeleteListener();

  @Override
  public final void onClick(DialogInterface dialog, int id) {
    Logger.deleteLogs();
  }
}
