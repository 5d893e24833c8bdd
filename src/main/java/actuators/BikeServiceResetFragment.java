/*
 * Shows the current service information read through the Cu and lets the user start service resets
 * by date, by mileage or by the SI_DATE_CAR type. onCreate sets two gates: isLimited from the
 * adapter's compatibility check and isProfessional from VersionManager. onCreateView builds the
 * date format, two date pickers that store their choice in maxDate and minDate, the mileage field
 * and the reset buttons, then starts ResetInfoLoadTask to fill the info labels. A reset button
 * goes through performReset, which blocks versions without professional access. ResetTask then
 * reads the form on the UI thread, calls getServiceDue in the background, shows a toast and
 * reloads the info.
 */
package actuators;

import helpers.DialogHelper;
import app.elm327.CustomInterface;
import app.catalog.CarSelector;
import app.ids.LayoutIds;
import app.ids.StringIds;
import app.ids.ViewIds;
import app.model.EcuResponse;
import app.model.Header;
import app.rallemex.VersionManager;
import logging.FileLogger;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class BikeServiceResetFragment extends Fragment {


    /**
     * Labelled with the chosen past date. It opens pastDatePicker, and its label changes with each
     * pick.
     */
    private Button resetButton;


    /**
     * Labelled with the chosen future date; it opens futureDatePicker.
     */
    private Button dateButton;


    /**
     * Mileage sent with a reset. It is prefilled with 10000, which is also the value used when its
     * text is not an int.
     */
    private EditText mileageInput;

    /**
     * Hidden at start; shown with the error message when the service info reports an error.
     */
    private TextView resultText;
    private DatePickerDialog futureDatePicker;
    private DatePickerDialog pastDatePicker;

    /**
     * dd.MM.yyyy in the German locale, shared by the two button labels and the current-date label.
     */
    private SimpleDateFormat dateFormat;
    /**
     * Future date sent with every reset. It starts 365 days ahead and follows futureDatePicker.
     */
    private Date maxDate;


    /**
     * Past date passed as the last argument of getServiceDue. It starts at the moment the view is
     * built and follows pastDatePicker.
     */
    private Date minDate;
    /**
     * Hidden, along with the info it holds, when loading reports an error.
     */
    private ScrollView scrollView;

    /**
     * Starts true and becomes false only when the compatibility check completes and passes. While
     * it is true, both date-based resets show a message instead of running.
     */
    private boolean isLimited = true;

    /**
     * Set in onCreate; without it performReset only shows a toast.
     */
    private boolean isProfessional;

    /**
     * Perform a service reset asynchronously.
     */
    static class ResetTask
            extends AsyncTask<Void, Void, Void> {

        // Weak reference to avoid memory leak.
        private WeakReference fragmentRef;
        // Result of the reset.
        EcuResponse result;
        // Mileage.
        int mileage;

        // Dialog.
        ProgressDialog dialog;
        // Date.
        Date date;
        // Type of Reset.
        Cu.ServiceType
                resetType;


        /**
         * Uses the values fixed in onPreExecute plus minDate, read from the fragment at this
         * point. With no Cu the result stays null, and onPostExecute reports that as a failed
         * reset.
         */
        @Override
        protected Void doInBackground(Void... params) {
            CarSelector controller =
                    CarSelector.Companion.getInstance();
            Cu cu =
                    controller.getCu();
            result =
                    cu != null
                            ?
                            cu.getServiceDue(
                                    resetType,
                                    mileage,
                                    date,
                                    getMinDate(
                                            (BikeServiceResetFragment) fragmentRef.get()
                                    )
                            ) : null;
            return null;
        }

        /**
         * Show result.
         *
         * @param aVoid ignored.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            // Dismissed first, so the dialog closes even when the fragment is gone and no toast
            // can be shown.
            dialog.dismiss();
            BikeServiceResetFragment fragment =
                    (BikeServiceResetFragment) fragmentRef.get();
            if (fragment == null || fragment.getContext() == null) {
                return;
            }
            String message;
            // A null response and a failed response both give the Reset not Ok toast.
            if (result != null && !result.isFailed()) {
                message =
                        "Reset Ok";
                Toast.makeText(
                        ((BikeServiceResetFragment)
                                fragmentRef.get()).getContext(),
                        message, Toast.LENGTH_SHORT
                ).show();
            } else {
                message =
                        "Reset not Ok";
                Toast.makeText(
                        ((BikeServiceResetFragment)
                                fragmentRef.get()).getContext(),
                        message, Toast.LENGTH_SHORT
                ).show();
            }
            // The info is reloaded after either outcome, so the labels reflect the state after the
            // attempt.
            reloadResetInfo((BikeServiceResetFragment) fragmentRef.get());
        }

        /**
         * Runs inside execute on the UI thread, so the EditText is read here rather than in
         * doInBackground. date takes the maxDate reference held at this moment, so a later pick
         * does not change this task.
         */
        @Override
        protected void onPreExecute() {
            // Show progress dialog for waiting.
            dialog = new ProgressDialog(
                    ((BikeServiceResetFragment)
                            fragmentRef.get()).getContext()
            );
            dialog.setCancelable(true);
            dialog.setMessage(
                    ((BikeServiceResetFragment)
                            fragmentRef.get()).getText(StringIds.text_please_wait)
            );
            dialog.show();
            // Get date.
            date =
                    getMaxDate(
                            (BikeServiceResetFragment) fragmentRef.get()
                    );
            // Get mileage.
            EditText mileageInput =
                    getMileageInput(
                            (BikeServiceResetFragment) fragmentRef.get()
                    );
            String sMileage =
                    mileageInput.getText().toString();
            // Example: 8000 gives 8000; an empty field, 8,000 or a number beyond int range throws
            // and gives 10000.
            try {
                mileage =
                        Integer.parseInt(sMileage);
            } catch (NumberFormatException e) {
                // fall back to the default mileage
                mileage = 10000;
            }
        }

        /**
         * Set fragment reference as reference to avoid memory leak.
         *
         * @param fragmentRef reference from fragment.
         */
        public void setFragmentRef(WeakReference fragmentRef) {
            this.fragmentRef = fragmentRef;
        }
    }

    /**
     * Load the service information asynchronously.
     */
    static class ResetInfoLoadTask
            extends AsyncTask<Void, Void, Void> {

        // Weak reference to avoid memory leak.
        private WeakReference fragmentRef;
        // Service information.
        Header resetInfo;
        // Dialog.
        ProgressDialog dialog;


        /**
         * Keeps the Header returned by getConnection, whose fields fill the labels; with no Cu it
         * stays null.
         */
        @Override
        protected Void doInBackground(Void... params) {
            CarSelector controller =
                    CarSelector.Companion.getInstance();
            Cu cu =
                    controller.getCu();
            resetInfo = cu != null ? cu.getConnection() : null;
            return null;
        }

        @Override
        protected void onPostExecute(Void items) {
            // A null result only closes the dialog and leaves the labels as they are.
            if (resetInfo == null) {
                dialog.dismiss();
                return;
            }
            // Example: a service value of 3000, a remaining value of 1200 and the unit km appear
            // as 3000 km and 1200 km. The date and mileage texts are shown as returned.
            if (!resetInfo.isError()) {
                View v =
                        ((BikeServiceResetFragment)
                                fragmentRef.get())
                                .getView();
                if (v != null) {
                    TextView valueTextView =
                            v.findViewById(ViewIds.text_service_value);
                    valueTextView.setText(
                            resetInfo.getServiceValue()
                                    + " "
                                    + resetInfo.getUnit()
                    );
                    TextView dateTextView =
                            v.findViewById(ViewIds.text_service_date);
                    dateTextView.setText(resetInfo.getDateText());
                    TextView mileageTextView =
                            v.findViewById(ViewIds.text_service_mileage);
                    mileageTextView.setText(resetInfo.getMileageText());
                    TextView remainingValue =
                            v.findViewById(ViewIds.text_remaining_value);
                    remainingValue.setText(
                            resetInfo.getRemainingValue()
                                    + " "
                                    + resetInfo.getUnit()
                    );
                }
            } else {
                // On error, the message replaces the info: resultText becomes visible and the
                // scroll view is removed from the layout with GONE.
                getResultText(
                        (BikeServiceResetFragment) fragmentRef.get()
                ).setText(resetInfo.getErrorMessage());
                getResultText(
                        (BikeServiceResetFragment) fragmentRef.get()
                ).setVisibility(View.VISIBLE);
                getScrollView(
                        (BikeServiceResetFragment) fragmentRef.get()
                ).setVisibility(View.GONE);
            }
            dialog.dismiss();
        }

        /**
         * The dialog is cancelable, but cancelling it only hides it; the load still runs.
         */
        @Override
        protected void onPreExecute() {
            // Show progress dialog for waiting.
            dialog = new ProgressDialog(
                    ((BikeServiceResetFragment)
                            fragmentRef.get()).getContext()
            );
            dialog.setCancelable(true);
            dialog.setMessage(
                    ((BikeServiceResetFragment)
                            fragmentRef.get()).getText(StringIds.text_please_wait)
            );
            dialog.show();
        }

        /**
         * Set fragment reference as reference to avoid memory leak.
         *
         * @param fragmentRef reference from fragment.
         */
        public void setFragmentRef(WeakReference fragmentRef) {
            this.fragmentRef = fragmentRef;
        }
    }

    /**
     * Load the details of reset.
     */
    private void startResetInfoLoad() {
        FileLogger.logError(this.getClass().getName());
        var resetInfoLoadTask = new ResetInfoLoadTask();
        resetInfoLoadTask.setFragmentRef(
                new WeakReference<>(this)
        );
        resetInfoLoadTask.execute();
    }

    /**
     * Perform a reset by type.
     *
     * @param type type of reset.
     */
    private void performReset(
            Cu.ServiceType
                    type
    ) {
        FileLogger.logError(this.getClass().getName());
        // The version gate is checked before any task is made. text_version_required is used as a
        // format string that receives getVersionLabel().
        if (!isProfessional) {
            String message =
                    getString(StringIds.text_version_required);
            Toast.makeText(
                    getActivity(),
                    String.format(
                            message,
                            VersionManager.getVersionLabel()
                    ),
                    Toast.LENGTH_SHORT
            ).show();
            return;
        }
        var resetTask = new ResetTask();
        resetTask.setFragmentRef(
                new WeakReference<>(this)
        );
        // Must be set before execute, because doInBackground reads it.
        resetTask.resetType = type;
        resetTask.execute();
    }

    /**
     * Return instance.
     *
     * @return new instance.
     */
    public static BikeServiceResetFragment newInstance(
    ) {
        FileLogger.writeRuntime(
                "BikeServiceResetFragment",
                "newInstance"
        );
        return new BikeServiceResetFragment();
    }

    /**
     * Get date.
     *
     * @return minDate.
     */
    static Date getMinDate(
            BikeServiceResetFragment fragment
    ) {
        // Read on the worker thread by ResetTask.doInBackground, so a pick made while a reset runs
        // may or may not reach it.
        return fragment.minDate;
    }

    /**
     * Get day picker.
     *
     * @return date picker.
     */
    static DatePickerDialog getPastDatePicker(
            BikeServiceResetFragment fragment
    ) {
        return fragment.pastDatePicker;
    }

    /**
     * Get reset button.
     *
     * @return reset button.
     */
    static Button getResetButton(
            BikeServiceResetFragment fragment
    ) {
        return fragment.resetButton;
    }

    /**
     * Get date button.
     *
     * @return date button.
     */
    static Button getDateButton(
            BikeServiceResetFragment fragment
    ) {
        return fragment.dateButton;
    }

    /**
     * Return date format.
     *
     * @return date format.
     */
    static SimpleDateFormat getDateFormat(
            BikeServiceResetFragment fragment
    ) {
        return fragment.dateFormat;
    }

    /**
     * Get mileage input.
     *
     * @return mileage input.
     */
    static EditText getMileageInput(
            BikeServiceResetFragment fragment
    ) {
        return fragment.mileageInput;
    }

    /**
     * Check if the date reset is unavailable.
     *
     * @return true if limited.
     */
    static boolean isLimited(
            BikeServiceResetFragment fragment
    ) {
        return fragment.isLimited;
    }

    /**
     * Get maximal date.
     *
     * @return date selected.
     */
    static Date getMaxDate(
            BikeServiceResetFragment fragment
    ) {
        // Read once per reset in ResetTask.onPreExecute.
        return fragment.maxDate;
    }

    /**
     * Get the scroll view.
     *
     * @return scrollView.
     */
    static ScrollView getScrollView(
            BikeServiceResetFragment fragment
    ) {
        return fragment.scrollView;
    }

    /**
     * Get the date picker for future date.
     *
     * @return future date picker.
     */
    static DatePickerDialog getFutureDatePicker(
            BikeServiceResetFragment fragment
    ) {
        return fragment.futureDatePicker;
    }

    /**
     * Get the label for text results.
     *
     * @return resultText.
     */
    static TextView getResultText(
            BikeServiceResetFragment fragment
    ) {
        return fragment.resultText;
    }

    /**
     * Set the minimal date.
     *
     * @param minDate minimal date.
     */
    static void setMinDate(
            BikeServiceResetFragment fragment,
            Date minDate
    ) {
        fragment.minDate = minDate;
    }

    /**
     * Set the maximal date.
     *
     * @param maxDate maximal date.
     */
    static void setMaxDate(
            BikeServiceResetFragment fragment,
            Date maxDate
    ) {
        fragment.maxDate = maxDate;
    }

    /**
     * Reload information about the last reset.
     *
     * @param fragment to reload.
     */
    static void reloadResetInfo(
            BikeServiceResetFragment fragment
    ) {
        fragment.startResetInfoLoad();
    }

    /**
     * Perform a reset by type.
     *
     * @param fragment to reset.
     */
    static void resetByType(
            BikeServiceResetFragment fragment,
            Cu.ServiceType
                    type
    ) {
        fragment.performReset(type);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception, including the one from requireNonNull when no adapter exists, skips the
        // assignment, so isLimited keeps its true default.
        try {
            CustomInterface customInterface =
                    CarSelector.Companion.getInstance().getAdapter();
            Objects.requireNonNull(customInterface);
            isLimited = !customInterface.detectAdapterInfo().checkCompatibility();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        // Set professional flag.
        isProfessional =
                VersionManager.isVersionAvailable(
                        VersionManager.Version.V_PROFESSIONAL
                );
    }

    /**
     * Build a view for reset.
     *
     * @return inflated reset GUI.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        AppCompatActivity appBar =
                (AppCompatActivity) getActivity();
        // Without an activity no view is built, so none of the view fields below are set.
        if (appBar == null) {
            return null;
        }
        ActionBar actionBar =
                appBar.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(
                    StringIds.title_service_reset);
        }
        View viewReset =
                inflater.inflate(
                        LayoutIds.fragment_bike_service_reset,
                        container,
                        false
                );
        // Set reference to result text.
        resultText =
                viewReset.findViewById(ViewIds.text_result);
        resultText.setVisibility(View.GONE);
        // Set reference to scroll view.
        scrollView =
                viewReset.findViewById(ViewIds.scroll_view);
        // Set date format.
        dateFormat =
                new SimpleDateFormat(
                        "dd.MM.yyyy",
                        Locale.GERMAN
                );
        // Set default date to 365 days in future.
        Calendar calendar =
                Calendar.getInstance();     //defaults to now
        // Example: built on day D, maxDate becomes D plus 365 days at the same clock time, and the
        // future picker opens on that day.
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_MONTH, 365);
        maxDate = calendar.getTime();
        // Set future date picker.
        futureDatePicker =
                new DatePickerDialog(
                        appBar, ((view, year, month, dayOfMonth) -> {
                    // The calendar starts at now and only year, month and day are set, so the
                    // picked date keeps the current time of day.
                    Calendar newDate = Calendar.getInstance();
                    newDate.set(year, month, dayOfMonth);
                    dateButton.setText(
                            dateFormat.format(newDate.getTime())
                    );
                    setMaxDate(
                            this,
                            newDate.getTime()
                    );
                }),
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                );
        // Set past date picker for reset date.
        calendar.setTime(new Date());
        // The calendar is reset to now after the future picker has read its fields, so minDate and
        // the past picker both start today.
        minDate = calendar.getTime();
        // Set past date picker.
        pastDatePicker =
                new DatePickerDialog(
                        appBar, ((view, year, month, dayOfMonth) -> {
                    Calendar newDate = Calendar.getInstance();
                    newDate.set(year, month, dayOfMonth);
                    resetButton.setText(
                            dateFormat.format(newDate.getTime())
                    );
                    setMinDate(
                            this,
                            newDate.getTime()
                    );
                }),
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                );
        // Set date button
        dateButton =
                viewReset.findViewById(ViewIds.button_future_date);
        dateButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        futureDatePicker.show();
                    }
                }
        );
        mileageInput =
                viewReset.findViewById(
                        ViewIds.edit_mileage
                );
        // Set after the picker exists, so the label and the picker both show maxDate.
        dateButton.setText(dateFormat.format(maxDate));

        // Set Mileage.
        mileageInput.setText(String.valueOf(10000));

        // Today's date, formatted once and shown on resetButton and on the current-date label.
        final String comment =
                dateFormat.format(new Date());
        Button doneButton =
                viewReset.findViewById(
                        ViewIds.button_reset_date
                );
        doneButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In case of a limited adapter, no date reset
                        // is possible.
                        if (isLimited) {
                            // A limited adapter gets a message dialog; the reset runs only when
                            // the compatibility check passed.
                            DialogHelper.showMessage(
                                    appBar,
                                    StringIds.title_reset_unavailable,
                                    StringIds.text_reset_unavailable
                            );
                        } else {
                            resetByType(
                                    BikeServiceResetFragment.this,
                                    Cu.ServiceType.SI_DATE
                            );

                        }
                    }
                }
        );
        Button remainderButton =
                viewReset.findViewById(
                        ViewIds.button_reset_mileage
                );
        remainderButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The mileage reset is not gated by isLimited, only by the version check
                        // in performReset.
                        resetByType(
                                BikeServiceResetFragment.this,
                                Cu.ServiceType.SI_MILEAGE
                        );
                    }
                }
        );
        Button resetMAllButton =
                viewReset.findViewById(
                        ViewIds.button_reset_date_car
                );
        resetMAllButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In case of a limited adapter, no date reset
                        // is possible.
                        if (isLimited) {
                            DialogHelper.showMessage(
                                    appBar,
                                    StringIds.title_reset_unavailable,
                                    StringIds.text_reset_unavailable
                            );
                        } else {
                            resetByType(
                                    BikeServiceResetFragment.this,
                                    Cu.ServiceType.SI_DATE_CAR
                            );

                        }
                    }
                }
        );
        resetButton =
                viewReset.findViewById(
                        ViewIds.button_past_date
                );
        resetButton.setText(comment);
        resetButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pastDatePicker.show();
                    }
                }
        );
        TextView commentLabel =
                viewReset.findViewById(
                        ViewIds.text_current_date
                );
        commentLabel.setText(comment);
        // The info load starts last, after resultText and scrollView exist, since its error path
        // uses both.
        startResetInfoLoad();
        return viewReset;
    }
}
