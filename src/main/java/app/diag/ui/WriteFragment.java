/*
 * Shows two position names read from the connected control unit and writes a new numeric value to
 * one of two registers chosen by the mode argument. Each view creation starts a LoadTask, which
 * copies the shared connection and mode on the UI thread, reads the names in the background and
 * puts them into titleView and valueView. A write button checks its input field with
 * isValidNumber. If the input passes, it starts a WriteTask, which runs only when the Ultimate
 * version is available, calls setWheelId on a unit identified as cuX_RDC or cuX_SLZ03 and then
 * reloads the names.
 */
package app.diag.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.LayoutIds;
import app.rallemex.StringIds;
import app.rallemex.VersionManager;
import app.ViewIds;
import app.catalog.CarSelector;
import de.lorbetor.libwgsoftdiag.controlunit.Cu;
import app.bms.KeylessEntry3Ecu;
import app.bms.TirePressureEcu;
import logging.FileLogger;
import app.bits.ByteUtils;

import java.util.Objects;

public class WriteFragment extends Fragment {

    /**
     * Set in onCreate from the version check; WriteTask refuses to write without it.
     */
    private boolean isUltimate;
    /**
     * Shared CarSelector instance; both tasks copy it in onPreExecute and ask it for the unit in
     * the background.
     */
    private CarSelector connection;
    /**
     * Also held in the arguments, so it survives recreation. It must be non-null because it is
     * unboxed in comparisons.
     */
    private Integer mode;
    TextView titleView, valueView;

    private class LoadTask extends AsyncTask<Void, Void, Void> {
        CarSelector connection;
        Integer mode;
        String firstValue, secondValue;
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            this.connection = WriteFragment.this.connection;
            // Copied on the UI thread, so the background read uses the mode that was current at
            // start.
            this.mode = WriteFragment.this.mode;
            this.progressDialog = new ProgressDialog(WriteFragment.this.getActivity());
            this.progressDialog.setCancelable(true);
            this.progressDialog.setMessage(getText(StringIds.operation));
            this.progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... strings) {
            //Accessing supported CU`s check
            if (connection != null) {
                Cu cu = connection.getCu();
                if (cu != null) {
                    // The identifier decides the cast, so a unit reporting cuX_RDC must be a
                    // TirePressureEcu and one reporting cuX_SLZ03 a KeylessEntry3Ecu, otherwise
                    // the cast throws.
                    if (cu.getIdentifier().equals("cuX_RDC")) {
                        TirePressureEcu rdcCu = (TirePressureEcu) cu;
                        this.firstValue = rdcCu.getPositionName(1);
                        this.secondValue = rdcCu.getPositionName(2);
                    } else if (cu.getIdentifier().equals("cuX_SLZ03")) {
                        KeylessEntry3Ecu slzCu = (KeylessEntry3Ecu) cu;
                        // Mode 1 reads positions 1 and 2; any other mode reads 3 and 4, matching
                        // the register indexes chosen for mode 2.
                        if (this.mode == 1) {
                            this.firstValue = slzCu.getPositionName(1);
                            this.secondValue = slzCu.getPositionName(2);
                        } else {
                            this.firstValue = slzCu.getPositionName(3);
                            this.secondValue = slzCu.getPositionName(4);
                        }
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            titleView.setText(firstValue);
            valueView.setText(secondValue);
            this.progressDialog.dismiss();
        }
    }

    private class WriteTask extends AsyncTask<Void, Void, Void> {
        CarSelector connection;
        /**
         * Register 1 or 2 outside mode 2 and 3 or 4 in mode 2, as set by the click handlers.
         */
        int registerIndex;
        /**
         * Holds the checked input, which can reach 4294967295, so an int would not fit.
         */
        long value;
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            //Check if Ultimate
            if (!isUltimate) {
                String errorToast = String.format(WriteFragment.this.getString(StringIds.err_req_version),
                        VersionManager.getVersionLabel());
                Toast.makeText(getContext(), errorToast, Toast.LENGTH_SHORT).show();
                // After cancel(true), onPostExecute is not invoked, so no reload happens and the
                // unset dialog is not touched.
                this.cancel(true);
            } else {
                this.connection = WriteFragment.this.connection;
                this.progressDialog = new ProgressDialog(WriteFragment.this.getActivity());
                this.progressDialog.setCancelable(true);
                this.progressDialog.setMessage(getText(StringIds.operation));
                this.progressDialog.show();
            }
        }

        @Override
        protected Void doInBackground(Void... strings) {
            //Accessing supported CU`s check
            if (connection != null) {
                Cu cu = connection.getCu();
                if (cu != null) {
                    if (cu.getIdentifier().equals("cuX_RDC")) {
                        TirePressureEcu rdcCu = (TirePressureEcu) cu;
                        // Both unit types take the same register index and value.
                        rdcCu.setWheelId(this.registerIndex, this.value);
                    } else if (cu.getIdentifier().equals("cuX_SLZ03")) {
                        KeylessEntry3Ecu slzCu = (KeylessEntry3Ecu) cu;
                        slzCu.setWheelId(this.registerIndex, this.value);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Reloads the names to show the unit after the write; this dialog closes once the
            // reload task has been started.
            loadValues();
            this.progressDialog.dismiss();
        }
    }

    /**
     * Accepts text of 6 to 10 characters that parses as a long no greater than 4294967295, the
     * largest unsigned 32-bit value, and that ByteUtils.isNumeric also accepts. Any failure shows
     * the invalid input toast and returns false.
     */
    private boolean isValidNumber(String sNumberToCheck) {
        boolean isValid = false;
        long lNumberToCheck;
        //Nullcheck
        if (sNumberToCheck != null) {
            // Length comes first: 12345 (5 characters) fails here and 123456 goes on to parsing;
            // the & still yields the plain AND of both length tests.
            if (sNumberToCheck.length() > 5 & sNumberToCheck.length() < 11) {
                try {
                    lNumberToCheck = Long.parseLong(sNumberToCheck);
                    // Ten digits can go past the 32-bit range: 4294967295 passes, while 4294967296
                    // and 9999999999 fail.
                    if (lNumberToCheck <= 4294967295L) {
                        isValid = true;
                    }
                } catch (NumberFormatException e) {
                    //Not a number
                    isValid = false;
                }
            }
        }
        if (isValid) {
            // Runs only on text that already passed the length and range checks.
            isValid = ByteUtils.isNumeric(sNumberToCheck);
        }
        // The toast appears on every rejection, null input included.
        if (!isValid) {
            //Toast
            Toast.makeText(getContext(),
                    getText(StringIds.invalid_album),
                    Toast.LENGTH_LONG).show();
        }
        return isValid;
    }

    private void loadValues() {
        FileLogger.logError(this.getClass().getName());
        LoadTask task = new LoadTask();
        task.execute();
    }

    /**
     * Copies the index and value into the task before execute, so the background code reads only
     * the task's own fields.
     */
    private void startWrite(int registerIndex, long number) {
        FileLogger.logError(this.getClass().getName());
        WriteTask task = new WriteTask();
        task.registerIndex = registerIndex;
        task.value = number;
        task.execute();
    }

    private void onWriteModeOneClick(final View view, final View v) {
        //Check number
        boolean isValid;
        final EditText resNumber1 = view.findViewById(ViewIds.value_input_1);
        isValid = this.isValidNumber(resNumber1.getText().toString());
        if (isValid) {
            // Both arms of the value expression parse the same text, so mode changes only the
            // register index: 3 in mode 2, otherwise 1. Parsing again cannot fail here because
            // isValidNumber already parsed this text.
            startWrite(this.mode == 2 ? 3 : 1, this.mode == 2 ? Long.parseLong(resNumber1.getText().toString()) : Long.parseLong(resNumber1.getText().toString()));
        }
    }

    private void onWriteModeTwoClick(final View view, final View v) {
        //Check number
        boolean isValid;
        final EditText resNumber2 = view.findViewById(ViewIds.value_input_2);
        isValid = this.isValidNumber(resNumber2.getText().toString());
        if (isValid) {
            // Same rule for the second field: register 4 in mode 2, otherwise 2.
            startWrite(this.mode == 2 ? 4 : 2, this.mode == 2 ? Long.parseLong(resNumber2.getText().toString()) : Long.parseLong(resNumber2.getText().toString()));
        }
    }

    public WriteFragment() {
        // Required by the framework to recreate the fragment; onCreate takes the mode back from the
        // arguments.
    }

    /**
     * Stores the mode both in the field and in the arguments; putInt unboxes testMode, so a null
     * argument throws here.
     */
    public WriteFragment(Integer testMode) {
        this.mode = testMode;
        Bundle args = new Bundle();
        args.putInt("mode", testMode);
        setArguments(args);
    }

    public static WriteFragment newInstance(Integer testMode) {
        return new WriteFragment(testMode);
    }

    /**
     * On Create
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // After recreation the mode comes back from the arguments; a bundle without the key
            // would give 0.
            this.mode = getArguments().getInt("mode");
        }
        //Get connection
        this.connection = CarSelector.Companion.getInstance();
        this.isUltimate = VersionManager.isVersionAvailable(VersionManager.Version.V_ULTIMATE);
    }

    /**
     * On view create
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Set title
        AppCompatActivity activity = (AppCompatActivity) this.getActivity();
        if (activity != null) {
            ActionBar title = activity.getSupportActionBar();
            if (title != null) {
                title.setTitle(StringIds.menu1);
            }
        }

        //Get view
        View rootView = inflater.inflate(LayoutIds.renew_write, container, false);
        // requireActivity throws when the fragment is not attached. The window keeps the keyboard
        // hidden at first and pans instead of resizing when it opens.
        Objects.requireNonNull(this.requireActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        //Assign objects
        this.titleView = rootView.findViewById(ViewIds.title);
        this.valueView = rootView.findViewById(ViewIds.value);

        //Assign click events
        final Button modeOneBtn = rootView.findViewById(ViewIds.mode_btn_1);
        // The handlers get rootView so they can look up the input fields at click time.
        modeOneBtn.setOnClickListener((View v) ->
                this.onWriteModeOneClick(rootView, v)
        );
        final Button modeTwoBtn = rootView.findViewById(ViewIds.mode_btn_2);
        modeTwoBtn.setOnClickListener((View v) ->
                this.onWriteModeTwoClick(rootView, v)
        );

        //Fill objects
        this.loadValues();

        return rootView;
    }
}
