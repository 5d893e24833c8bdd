/*
 * Supplies a concrete Cu in which no override does any work: filterList throws AbstractMethodError
 * and every other override throws NotImplementedException with one fixed message. The class is
 * final and declares no constructor, so it is built with the implicit no-arg one and starts with
 * Cu's initial field values. Only Cu's own concrete members work on it. Any base method that
 * reaches an override ends in the exception, such as the cached reads through loadResults or the
 * tasks through their blocking calls.
 */
package de.lorbetor.libwgsoftdiag.controlunit;

import app.adaption.AdaptionList;
import app.codes.TroubleCodeList;
import app.error.NotImplementedException;
import app.function.FunctionList;
import app.model.EcuResponse;
import app.model.Header;
import app.model.ResultItem;
import app.model.ResultList;
import app.model.TestResult;
import device.actuator.ActuatorJob;
import device.actuator.ActuatorRegistry;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Date;

/**
 * Overrides every abstract method of Cu, which is what lets this class be concrete; leaving one
 * out would stop it from compiling.
 */
public final class UnimplementedControlUnit extends Cu {
     /**
      * AbstractMethodError is an Error and not an Exception, so a catch (Exception) around this
      * call does not stop it.
      */
     protected ArrayList filterList( int category, @NonNull ArrayList list) {
        throw new AbstractMethodError();
    }

     @Override
     public ResultItem getDataItem( int group, int block) {
        // Every method here builds this same text, so the message alone does not show which method
        // threw.
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }

     @Override
     public boolean isConnected() {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }

     @Override
     public ArrayList getFaultCodeList() {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }

     @Override
     public boolean isBusy() {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }

     @Override
     public Header getConnection() {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }

     @Override
     public boolean isReadable() {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }

     @Override
     public boolean isWritable() {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }

     @Override
     public boolean isFaultSupported() {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }

     @Override
     public boolean isResetSupported() {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }

     @Override
     public AdaptionList getStatusResult() {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }

     @Override
     public ResultList readValuesNow(){
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }

     @Override
     public ArrayList getValueList() {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }

     @Override
     public TroubleCodeList getServiceItem() {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }

     @Override
     public ResultList readDataNow() {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }

    @Override
    public  ArrayList getDataByGroup( int group) {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }

     @Override
     public ArrayList getAllItems() {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }

     @Override
     public  TroubleCodeList getServiceData() {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }

     @Override
     public  TestResult readFaultCodesNow( int type) {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }

     @Override
     public  EcuResponse getServiceDue( @NonNull Cu.ServiceType type,
                                         int distance,  @NonNull Date newDate,  @NonNull Date currentDate)
    {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }

     @Override
     public  EcuResponse writeState( int device, @NonNull ActuatorJob state, int size) {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }

     @Override
     public  Fragment getSettingsFragment() {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }

     @Override
     public  TestResult getFaultCodes( int type,  int addr,  int index) {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }

     @Override
     public  Fragment getDetailFragment() {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }

     @Override
     public boolean isInitialized() {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }

     @Override
     public  Fragment getHistoryFragment() {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }

     @Override
     public boolean isSecured() {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }

     @Override
     public  Fragment getDataFragment( int group) {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }

     @Override
     public  ActuatorRegistry getDataSetSnapshot()
    {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }

     @Override
     public  Fragment getConfigFragment() {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }

     @Override
     public  ArrayList getSupportedGroups() {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }

     @Override
     public  Fragment getStatusFragment() {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }

     @Override
     public  ArrayList getGroupList() {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }

     @Override
     public  Fragment getErrorFragment() {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }

     @Override
     public  Fragment getFaultFragment( int group) {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }

     @Override
     public  Fragment getInfoFragment() {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }

     @Override
     public  Fragment getLogFragment() {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }

     @Override
     public  Fragment getCommandFragment( int group) {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }

     @Override
     public  ResultList getResultsForGroup( int group) {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }

     @Override
     public  Fragment getTestFragment( int group) {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }

    @Override
    public  ArrayList sendRawCommand( byte[] cmd, int type) {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }

    @Override
    public  FunctionList getParameterSet() {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }

     @Override
     public ArrayList getFrameList() {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }

    /**
     * Cu.getResultsByType and getSelectedValues call this while no cache is set. They throw here
     * unless setCachedData was given a list first.
     */
    @Override
    public  ResultList loadResults( int group, boolean reset)
    {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedException(message);
    }
}
