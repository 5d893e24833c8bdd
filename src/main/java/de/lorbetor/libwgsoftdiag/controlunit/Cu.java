/*
 * Defines the base for a diagnostic control unit. Subclasses do the protocol work through the
 * abstract read, write and fragment methods, while this class keeps the unit's identity, lists and
 * result cache, and wraps the blocking calls in asynchronous tasks. Each public read or send
 * method builds one of the nested AsyncTask classes. That task calls the matching blocking method
 * (sendRawCommand, readDataNow, readValuesNow, getStatusResult, readFaultCodesNow or getDataItem)
 * on a worker thread and hands what it gets to a listener. Only the polling task is kept in a
 * field, so cancelTask can stop it, and getResultsByType and getSelectedValues share one cache
 * that loadResults fills on first use.
 */
package de.lorbetor.libwgsoftdiag.controlunit;

import app.adaption.AdaptionList;
import app.adaption.ResultSet;
import app.codes.CodeList;
import app.ecu.model.RowList;
import app.elm327.CustomInterface;
import app.function.FunctionCategory;
import app.function.FunctionList;
import app.identification.IdentificationList;
import app.model.EcuResponse;
import app.model.FaultCode;
import app.model.Header;
import app.model.Protocol;
import app.model.ResultItem;
import app.model.ResultList;
import app.model.TestResult;
import app.utility.UtilityList;
import device.actuator.ActuatorJob;
import device.actuator.ActuatorRegistry;
import kotlin.coroutines.Continuation;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;
import java.util.Date;

/**
 * No constructor is declared, so subclasses get the implicit no-arg one and every field starts
 * from its initializer: empty identifier and firmware strings, fresh lists, state UNKNOWN, and a
 * null cache, last result and task.
 */
abstract public class Cu {
    /**
     * Backs getActive, isActive and setActive only; the abstract isConnected does not read this field.
     */
    private boolean connected;
    private String identifier = "";
    private String firmwareVersion = "";
    /**
     * ecuAddress, protocol, blockStart and blockEnd are only stored and returned by the protected
     * accessors below; nothing in this class reads their values, and ecuAddress stays null until
     * setEcuAddress is called.
     */
    private String ecuAddress;
    private int protocol;
    private int blockStart;
    private int blockEnd;
    private IdentificationList faults = new IdentificationList();
    /**
     * Written by the protected setFaults(ArrayList) overload; no method in this class reads it
     * back.
     */
    private ArrayList<FaultCode> faultCodes = new ArrayList<>();
    /**
     * Protected, so subclasses may use it directly as well as through getAdapter; it stays null
     * until setAdapter is called.
     */
    protected CustomInterface adapter;
    private RowList readings = new RowList();
    private ActuatorRegistry dataSet = new ActuatorRegistry();
    private ResultSet results = new ResultSet();
    private FunctionList parameters = new FunctionList();
    private CodeList services = new CodeList();
    private UtilityList settings = new UtilityList();
    /**
     * Null means the cache is not loaded yet, which makes the next getResultsByType or
     * getSelectedValues call loadResults.
     */
    private ResultList cachedData;
    /**
     * Kept apart from cachedData and reached only through the protected accessors.
     */
    private ResultList lastResults;
    private Protocol state = Protocol.UNKNOWN;
    /**
     * Holds only the most recent polling task: startPolling overwrites it, so cancelTask reaches
     * the last one started and no earlier one.
     */
    public PollingTask task;

    /**
     * The first argument of getServiceDue; nothing in this class switches on its values.
     */
    public enum ServiceType {
        SI_ALL,
        SI_DATE,
        SI_MILEAGE,
        SI_DATE_CAR
    }

    /**
     * Protected hook taking a category code; no method in this class calls it.
     */
    protected abstract ArrayList filterList(int category, @NonNull ArrayList list);

    /**
     * Blocking call; sendCommand runs it through SendCommandTask so the caller's thread does not
     * wait for the reply.
     */
    public abstract ArrayList sendRawCommand(byte[] cmd, int group);

    /**
     * Not final, so subclasses can add commands; this version builds a new raw list on each call
     * holding only CF_IDENTIFICATION.
     */
    public ArrayList<FunctionCategory> getInitialCommands() {
        ArrayList itemList = new ArrayList();
        itemList.add(FunctionCategory.CF_IDENTIFICATION);
        return itemList;
    }

    public final Protocol getState() {
        return state;
    }

    public final void setState(Protocol value)
    {
        this.state = value;
    }

    public final boolean isCuDevice() {
        // startsWith is case-sensitive and the identifier starts empty, so "cu12" gives true while
        // "CU12" and the default "" give false.
        return identifier.startsWith("cu");
    }

    abstract public boolean isInitialized();

    abstract public boolean isSecured();

    abstract public boolean isWritable();

    abstract public boolean isReadable();

    abstract public boolean isFaultSupported();

    abstract  public boolean isResetSupported();

    abstract  public boolean isBusy();

    /**
     * Each listener below is called from a task's onPostExecute, which AsyncTask runs on the main
     * thread; PollingListener.onPollResult is the exception and runs on the worker.
     */
    public interface ResponseListener {
        void onResponse(@NonNull ArrayList<EcuResponse> list);
    }


    public interface DataListener {
        void onData(@NonNull ResultList result);
    }


    /**
     * onPollFinished receives false after a normal end and true after the task was cancelled.
     */
    public interface PollingListener {
        void onPollResult(@NonNull ResultList result);

        void onPollFinished(boolean cancelled);
    }


    public interface FaultCodeListener {
        void onFaultCodes(@NonNull TestResult result);
    }


    public interface ValuesListener {
        void onValues(@NonNull ResultList result);
    }


    public interface StatusListener {
        void onStatus(@NonNull AdaptionList result);
    }

    /**
     * Runs sendRawCommand on the worker thread and passes its list of responses to the listener.
     */
    public static final class SendCommandTask extends AsyncTask {
        private final Cu controlUnit;
        private final byte[] command;
        private final int group;
        private final ResponseListener listener;
        private ArrayList<EcuResponse> response;

        /**
         * doInBackground can only return this null String, so the reply is kept in a field that
         * deliverResponse reads once the background step is done.
         */
        protected String sendInBackground(Void... params) {
            response = controlUnit.sendRawCommand(command, group);
            return null;
        }

        protected void deliverResponse(String result) {
            super.onPostExecute(result);
            listener.onResponse(response);
        }

        public SendCommandTask(Cu ecu, byte[] cmd, int group, ResponseListener listener) {
            this.controlUnit = ecu;
            this.command = cmd;
            this.group = group;
            this.listener = listener;
            // An empty list until the background call replaces it.
            this.response = new ArrayList<>();
        }

        @Override
        public Object doInBackground(Object[] params) {
            // The cast succeeds only because every caller in this class passes a Void[] to
            // execute; a plain Object[] would throw ClassCastException here.
            return sendInBackground((Void[]) params);
        }

        @Override
        public void onPostExecute(Object result) {
            deliverResponse((String) result);
        }
    }

    /**
     * Same pattern as SendCommandTask, with readDataNow as the blocking call and DataListener
     * receiving the list.
     */
    public static final class ReadDataTask extends AsyncTask {
        private final Cu controlUnit;
        private final DataListener listener;
        private ResultList data;

        protected String readDataInBackground(Void... params) {
            // The result is held in the field because the String returned to AsyncTask is always
            // null.
            data = controlUnit.readDataNow();
            return null;
        }

        protected void deliverData(String result) {
            super.onPostExecute(result);
            listener.onData(data);
        }

        public ReadDataTask(Cu ecu, DataListener listener) {
            this.controlUnit = ecu;
            this.listener = listener;
            this.data = new ResultList();
        }

        @Override
        public Object doInBackground(Object[] params) {
            return readDataInBackground((Void[]) params);
        }

        @Override
        public void onPostExecute(Object result) {
            deliverData((String) result);
        }
    }

    /**
     * Repeatedly reads each requested item through getDataItem until it is cancelled, handing a
     * fresh list to the listener after every pass.
     */
    public static final class PollingTask extends AsyncTask {
        private final Cu controlUnit;
        private final ResultList parameters;
        private final PollingListener listener;
        private final boolean repeat;
        /**
         * Reused for every pass and cleared at the start of each one, so it only ever holds the
         * latest pass.
         */
        private ResultList results;

        public PollingTask(Cu ecu, ResultList parameters, PollingListener listener, boolean repeat) {
            this.controlUnit = ecu;
            this.parameters = parameters;
            this.listener = listener;
            this.repeat = repeat;
            this.results = new ResultList();
        }

        protected String pollData(Void... params) {
            // The loop ends either when cancel has been called or after one pass when repeat is
            // true; with repeat false it runs until cancelled.
            while (!isCancelled()) {
                results.getItems().clear();

                for( ResultItem item: (ArrayList<ResultItem>)parameters.getItems())
                {
                    // A fresh reading per id and index; copyValue then writes it into the caller's
                    // own parameter item, so the items in parameters change as polling runs.
                    ResultItem item1 = controlUnit.getDataItem(item.getId(), item.getIndex());
                    item.copyValue( item1);
                    results.addItem(item);
                }

                // A new list is handed out each pass so the listener never holds the results list
                // that the next pass clears.
                ResultList received = new ResultList();
                received.addAll(results);
                // Called from doInBackground, so this runs on the worker thread and not on the
                // main thread.
                listener.onPollResult(received);

                // a set flag stops after the first pass
                if (repeat) {
                    break;
                }
            }
            return null;
        }

        protected void deliverPoll(String result) {
            super.onPostExecute(result);
            listener.onPollFinished(false);
        }

        @Override
        public Object doInBackground(Object[] params) {
            return pollData((Void[]) params);
        }

        @Override
        protected void onCancelled() {
            // AsyncTask calls onCancelled in place of onPostExecute once cancel was requested, so
            // the listener hears true and never the false from deliverPoll.
            super.onCancelled();
            listener.onPollFinished(true);
        }

        @Override
        public void onPostExecute(Object result) {
            deliverPoll((String) result);
        }
    }

    /**
     * A WorkManager coroutine worker that uses none of the control unit's state.
     */
    public static final class MyWork extends CoroutineWorker {
        @Override
        public Object doWork(Continuation<? super ListenableWorker.Result> continuation) {
            getInputData().getString("SERVER_URL");
            ListenableWorker.Result result;
            try {
                result = ListenableWorker.Result.success();
            } catch (Error error) {
                // WorkManager counts attempts from 0, so this branch asks for a retry on the first
                // three runs and reports failure from the fourth.
                if (getRunAttemptCount() < 3) {
                    result = ListenableWorker.Result.retry();
                } else {
                    result = ListenableWorker.Result.failure();
                }
            }
            return result;
        }

        public MyWork(Context context, WorkerParameters params) {
            super(context, params);
        }
    }

    /**
     * Same task pattern, with readValuesNow as the blocking call and ValuesListener receiving the
     * list.
     */
    public static final class ValuesReadTask extends AsyncTask {
        private final Cu controlUnit;
        private final ValuesListener listener;
        private ResultList values;

        protected String readValues(Void... params) {
            values = controlUnit.readValuesNow();
            return null;
        }

        protected void deliverValues(String result) {
            super.onPostExecute(result);
            listener.onValues(values);
        }

        public ValuesReadTask(Cu ecu, ValuesListener listener) {
            this.controlUnit = ecu;
            this.listener = listener;
            this.values = new ResultList();
        }

        @Override
        public Object doInBackground(Object[] params) {
            return readValues((Void[]) params);
        }

        @Override
        public void onPostExecute(Object result) {
            deliverValues((String) result);
        }
    }

    /**
     * Same task pattern, with getStatusResult as the blocking call and StatusListener receiving
     * the list.
     */
    public static final class StatusReadTask extends AsyncTask {
        private final Cu controlUnit;
        private final StatusListener listener;
        private AdaptionList status;

        protected String readStatus(Void... params) {
            status = controlUnit.getStatusResult();
            return null;
        }

        protected void deliverStatus(String result) {
            super.onPostExecute(result);
            listener.onStatus(status);
        }

        public StatusReadTask(Cu ecu, StatusListener listener) {
            this.controlUnit = ecu;
            this.listener = listener;
            this.status = new AdaptionList();
        }

        @Override
        public Object doInBackground(Object[] params) {
            return readStatus((Void[]) params);
        }

        @Override
        public void onPostExecute(Object result) {
            deliverStatus((String) result);
        }
    }

    public static final class FaultReadTask extends AsyncTask {
        private final Cu controlUnit;
        private final FaultCodeListener listener;
        private TestResult faults;
        /**
         * Forwarded as the type argument of readFaultCodesNow.
         */
        private final int group;

        protected String readFaults(Void... params) {
            faults = controlUnit.readFaultCodesNow(group);
            return null;
        }

        protected void deliverFaults(String result) {
            super.onPostExecute(result);
            listener.onFaultCodes(faults);
        }

        public FaultReadTask(@NonNull Cu ecu, @NonNull FaultCodeListener listener, int group) {
            this.controlUnit = ecu;
            this.listener = listener;
            this.faults = new TestResult();
            this.group = group;
        }

        @Override
        public Object doInBackground(Object[] params) {
            return readFaults((Void[]) params);
        }

        @Override
        public void onPostExecute(@Nullable Object result) {
            deliverFaults((String) result);
        }
    }

    /**
     * Subclasses store the latest results here; getLastResults returns the same reference.
     */
    protected final void setLastResults(ResultList value) {
        this.lastResults = value;
    }

    /**
     * The first call loads group 0 with reset true and caches it. Later calls here and in
     * getSelectedValues reuse that cache until setCachedData replaces it; setCachedData(null) makes
     * the next call load again.
     */
    public final @NonNull ResultList getResultsByType(int type) {
        // Only a null cache triggers a load, so an empty list set through setCachedData is kept
        // and simply filters to nothing.
        if (cachedData == null) {
            ResultList loaded = loadResults(0, true);
            cachedData = loaded;
        }
        ResultList filtered = new ResultList();
        for( ResultItem row:(ArrayList<ResultItem>) cachedData.getItems()) {
            // Keeps rows whose width equals type: cached rows with widths 1, 2 and 1 and type 1
            // give the first and third row.
            if ((row.getWidth() == type)) {
                filtered.addItem(row);
            }
        }
        return filtered;
    }

    // the flag is not used
    public final @NonNull ResultList getSelectedValues(boolean refresh) {
        // Fills the same cache the same way as getResultsByType, so whichever of the two runs
        // first loads it.
        if (cachedData == null) {
            ResultList loaded = loadResults(0, true);
            cachedData = loaded;
        }
        ResultList filtered = new ResultList();
        for( ResultItem row:(ArrayList<ResultItem>) cachedData.getItems()) {
            if (row.isHighlighted()) {
                filtered.addItem(row);
            }
        }
        return filtered;
    }


    public final void cancelTask() {
        // Checks the field before calling getTask, so nothing happens if polling was never
        // started; cancel(false) does not interrupt the worker, and the loop stops at its next
        // isCancelled check.
        if (this.task != null) {
            getTask().cancel(false);
        }
    }

    /**
     * The status goes to the listener only; the list returned here is a new one that this method
     * does not fill.
     */
    public final @NonNull AdaptionList readStatus(@NonNull StatusListener listener){
        AdaptionList status = new AdaptionList();
        new StatusReadTask(this, listener).execute(new Void[0]);
        return status;
    }

    public final @NonNull ResultList readValues(@NonNull ValuesListener listener) {
        ResultList values = new  ResultList();
        new ValuesReadTask(this, listener).execute(new Void[0]);
        return values;
    }

    /**
     * Stores the new task before starting it, so cancelTask can reach it at once; the returned
     * list is not filled, and results go to the listener.
     */
    public final @NonNull ResultList startPolling(@NonNull ResultList parameters,
                                            @NonNull PollingListener listener, boolean repeat) {
        ResultList list = new ResultList();
        setTask(new PollingTask(this, parameters, listener, repeat));
        getTask().execute(new Void[0]);
        return list;
    }

    public final @NonNull ResultList readData(@NonNull DataListener listener) {
        ResultList list = new ResultList();
        new ReadDataTask(this, listener).execute(new Void[0]);
        return list;
    }

    /**
     * Returns nothing; the reply reaches the caller only through the listener.
     */
    public final void sendCommand(@NonNull byte[] cmd, int group, @NonNull ResponseListener listener) {
        new SendCommandTask(this, cmd, group, listener).execute(new Void[0]);
    }

     /**
      * The faults reach the listener as a TestResult; the AdaptionList returned here is new and is
      * not filled.
      */
     public final @NonNull AdaptionList requestFaultCodes(@NonNull FaultCodeListener listener, int group) {
        AdaptionList list = new  AdaptionList();
        new FaultReadTask(this, listener, group).execute(new Void[0]);
        return list;
    }

     public final @NonNull ActuatorRegistry getDataSet() {
        return dataSet;
    }

    public final void setDataSet(@NonNull ActuatorRegistry value) {
        dataSet = value;
    }

    public final ResultSet getResults() {
        return results;
    }

    public final FunctionList getParameters() {
        return parameters;
    }

    public final void setParameters( FunctionList value) {

        parameters = value;
    }


    public final CodeList getServices() {
        return services;
    }

    public final void setServices( CodeList value) {

        services = value;
    }

    public final void setSettings( UtilityList value) {

        settings = value;
    }

    public final IdentificationList getFaults() {
        return faults;
    }

    /**
     * The two setFaults overloads are picked by argument type: this one sets the list getFaults
     * returns, the protected one sets faultCodes.
     */
    public final void setFaults(IdentificationList value) {
        faults = value;
    }

    /** Keeps the fault codes last read from the unit. */
    protected final void setFaults(ArrayList<FaultCode> value) {
        faultCodes = value;
    }

    @NonNull
    public final RowList getReadings() {
        return readings;
    }

    public final void setReadings(RowList value) {
        readings = value;
    }
    @NonNull
    public final String getFirmwareVersion() {
        return firmwareVersion;
    }

    protected final void setFirmwareVersion( String value) {

        this.firmwareVersion = value;
    }

    @NonNull
    public final String getIdentifier() {
        return identifier;
    }

    protected final void setIdentifier( String value) {

        this.identifier = value;
    }
    /**
     * Marked non-null, yet it returns null until startPolling or setTask has stored a task.
     */
    @NonNull
    public final PollingTask getTask() {
        return task;
    }

    public final void setTask( PollingTask value) {

        this.task = value;
    }

    abstract public boolean isConnected();

    abstract public Header getConnection();

    protected final int getProtocol() {
        return this.protocol;
    }

    protected final String getEcuAddress() {
        return this.ecuAddress;
    }

    protected final void setAdapter(@NonNull CustomInterface value) {
        this.adapter = value;
    }

    protected final int getBlockStart() {
        return this.blockStart;
    }

    protected final int getBlockEnd() {
        return this.blockEnd;
    }

    protected final void setBlockStart(int value) {
        this.blockStart = value;
    }

    public final void setCachedData(ResultList value) {
        this.cachedData = value;
    }

    protected final ResultList getLastResults() {
        return this.lastResults;
    }

    /**
     * getResultsByType and getSelectedValues call this with group 0 and reset true when the cache
     * is empty.
     */
    public abstract @NonNull ResultList loadResults( int group, boolean reset);

    public abstract @NonNull ArrayList getFrameList();


    public abstract @NonNull  FunctionList getParameterSet();

    public abstract @NonNull CodeList getServiceData();

    /**
     * FaultReadTask runs this on its worker thread with the group given to requestFaultCodes.
     */
    public abstract @NonNull  TestResult readFaultCodesNow(int type);

    public abstract ArrayList getFaultCodeList();

    public abstract @NonNull  Fragment getDetailFragment();
    public abstract @NonNull  Fragment getStatusFragment();
    public abstract @NonNull  Fragment getCommandFragment(int group);
    public abstract @NonNull  Fragment getErrorFragment();
    public abstract @NonNull Fragment getFaultFragment(int group);
    public abstract @NonNull  Fragment getTestFragment( int group);
    public abstract @NonNull  Fragment getHistoryFragment();
    public abstract @NonNull  Fragment getDataFragment( int group);
    public abstract @NonNull  Fragment getConfigFragment();
    public abstract @NonNull  Fragment getLogFragment();
    public abstract @NonNull  Fragment getInfoFragment();
    public abstract @NonNull  Fragment getSettingsFragment();

    /**
     * ValuesReadTask runs this on its worker thread.
     */
    public abstract @NonNull  ResultList readValuesNow();

    /**
     * ReadDataTask runs this on its worker thread.
     */
    public abstract @NonNull  ResultList readDataNow();

    /**
     * StatusReadTask runs this on its worker thread.
     */
    public abstract @NonNull  AdaptionList getStatusResult();

    public abstract ArrayList getAllItems();

    public abstract @NonNull  ArrayList getDataByGroup( int group);

    public abstract @NonNull  ActuatorRegistry getDataSetSnapshot();

    public abstract @Nullable ArrayList getValueList();

    public abstract @NonNull  CodeList getServiceItem();
    public abstract @NonNull  ArrayList getGroupList();

    public abstract @NonNull  ArrayList getSupportedGroups();

    public abstract @NonNull  ResultList getResultsForGroup(int group);

    public abstract @NonNull  EcuResponse getServiceDue(@NonNull ServiceType type,
                                        int mileage, @NonNull Date newDate, @NonNull Date currentDate);

    /**
     * PollingTask calls this once per parameter item on each pass, with the item's id and index.
     */
    public abstract @NonNull  ResultItem getDataItem(int data, int index);

    public abstract @NonNull  EcuResponse writeState( int block, @NonNull ActuatorJob state, int size);


    public abstract @NonNull  TestResult getFaultCodes( int type, int addr, int index);


    protected final void setBlockEnd(int value) {
        this.blockEnd = value;
    }

    protected final void setProtocol(int value) {
        this.protocol = value;
    }

    protected final void setEcuAddress( String value) {
        this.ecuAddress = value;
    }

    protected final boolean getActive() {
        return this.connected;
    }

    /**
     * getActive and isActive both return the same connected field.
     */
    protected final boolean isActive() {
        return this.connected;
    }

    protected final void setActive(boolean value) {
        this.connected = value;
    }

    protected final CustomInterface getAdapter() {

        return this.adapter;
    }

}
