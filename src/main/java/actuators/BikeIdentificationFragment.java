/*
 * Shows a clear screen whose button runs ClearTask in the background against the control unit held
 * by CarSelector, with a progress dialog before and a result toast after. The fragment reads
 * dtcType from its arguments and basicMode from VersionManager in onCreate; the task reads both
 * through a weak reference. In basic mode the task reports isInitialized for dtcType 1 and
 * isSecured for any other type. Outside basic mode it first shows a version-required toast,
 * queries nothing, and always ends with the "Clear not Ok" toast.
 */
package actuators;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.catalog.CarSelector;
import app.ids.LayoutIds;
import app.ids.StringIds;
import app.ids.ViewIds;
import app.rallemex.VersionManager;
import logging.FileLogger;
import app.adapter.BikeListAdapter;
import lists.ListType;
import de.lorbetor.libwgsoftdiag.controlunit.Cu;

import java.lang.ref.WeakReference;

public class BikeIdentificationFragment extends Fragment {

    /**
     * Holds the fragment only through a weak reference; setRef must be called before execute,
     * because onPreExecute dereferences ref straight away.
     */
    static class ClearTask extends AsyncTask<Void, Void, Void> {

        ProgressDialog progress;
        BikeListAdapter adapter;
        private WeakReference<BikeIdentificationFragment> ref;
        /**
         * Starts false and is assigned only in basic mode, so any other run reports failure.
         */
        boolean ok;


        @Override
        protected Void doInBackground(Void... params) {
            Cu cu = CarSelector.Companion.getInstance().getCu();
            if (ref.get().basicMode) {
                // dtcType 1 selects the initialization check; any other value, including the
                // default 0, selects the security check.
                if (ref.get().dtcType ==1) {
                   ok = cu.isInitialized();
                } else {
                    ok = cu.isSecured();
                }
                return null;
            }
            // Outside basic mode the control unit is never queried, so ok keeps its false default.
            return null;
        }

        @Override
        protected void onPreExecute() {
            adapter = new BikeListAdapter(ref.get().getContext(), ListType.LIST_DOUBLE_LINE);
            // Without the basic version the user is told which version is needed, formatted with
            // the current version label, before the dialog appears.
            if (!(ref.get().basicMode)) {
                final String ident = String.format(ref.get().getString(StringIds.versionRequiredFormat), VersionManager.getVersionLabel());
                CharSequence label = ident;
                Toast toast = Toast.makeText(ref.get().getContext(), label, Toast.LENGTH_SHORT);
                toast.show();
            }
            // Cancelable, so the user can close it with back before the task finishes.
            progress = new ProgressDialog(ref.get().getContext());
            progress.setCancelable(true);
            progress.setMessage(ref.get().getText(StringIds.progressMessage));
            progress.show();
        }

        protected void onPostExecute(Void result) {
            // The dialog is dismissed only while its owner activity is still alive; if the owner
            // is null or finishing, the dismiss is skipped.
            Activity owner = progress.getOwnerActivity();
            if (progress.isShowing() && owner != null && !owner.isFinishing() && !owner.isDestroyed()) {
                progress.dismiss();
            }
            // The fragment may have been collected or detached while the task ran; then no result
            // toast is shown.
            BikeIdentificationFragment fragment = ref.get();
            if (fragment == null || fragment.getContext() == null) {
                return;
            }
            Toast toast;
            if (ok) {
                toast = Toast.makeText(fragment.getContext(), "Clear Ok", Toast.LENGTH_SHORT);
            } else {
                toast = Toast.makeText(fragment.getContext(), "Clear not Ok", Toast.LENGTH_SHORT);
            }

            toast.show();
        }

        public void setRef(WeakReference<BikeIdentificationFragment> ref) {
            this.ref = ref;
        }
    }

    /**
     * Each click logs the class name and starts a fresh task with a new weak reference to this
     * fragment.
     */
    private void startClear() {

           FileLogger.logError(this.getClass().getName());
           ClearTask task = new ClearTask();
           task.setRef(new WeakReference<>(this));
           task.execute();

    }

    private boolean basicMode;
    /**
     * 1 selects the type-1 check and title; every other value selects the default ones.
     */
    private int dtcType;

    /**
     * The type goes into the arguments bundle so it survives fragment recreation and is read back
     * in onCreate.
     */
    public static BikeIdentificationFragment newInstance(final int type) {
        FileLogger.writeRuntime(BikeIdentificationFragment.class.getSimpleName(), "newInstance");
        BikeIdentificationFragment fragment = new BikeIdentificationFragment();
        Bundle args = new Bundle();
        args.putInt("dtc_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments dtcType stays 0 and the non-1 branches are used.
        if (getArguments() != null) {
            dtcType = getArguments().getInt("dtc_type");
        }
        // Re-evaluated on every onCreate, so a version change takes effect when the fragment is
        // recreated.
        basicMode = VersionManager.isVersionAvailable(VersionManager.Version.V_BASIC);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (null != activity) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (null != actionBar) {

                actionBar.setTitle(dtcType == 1 ? StringIds.clearTitleType1 : StringIds.clearTitle);

            }
        }

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View output = inflater.inflate(LayoutIds.clearFragment, container, false);
        output.findViewById(ViewIds.clearButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startClear();
            }
        });

        return output;
    }


}
