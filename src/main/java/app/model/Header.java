package app.model;

/**
 * Service data of an instrument cluster or UDS unit, shown by the service reset screen. The
 * units fill it under their own setter names: the odometer (setMileage, with setMileageUnit),
 * the service distance (setSecondValue, setServiceDistance, setNumericValue), the next service
 * date (setNextDate, setServiceDate, setInspectionDate) and the unit's own date and identity
 * fields. It counts as an error when none of odometer, service distance and service date came.
 */
public final class Header {
    private String title = "";
    private String mileage = "";
    private String mileageUnit = "";
    private String serviceValue = "";
    private String serviceDate = "";
    private String date = "";
    private String mainValue = "";
    private String mainValueLabel = "";
    private String serialNumber = "";
    private String description = "";
    private String version = "";
    private boolean visible = true;

    public Header(String title) {
        this.title = title;
    }

    /** Title, odometer, unit, service distance and service date, in this order. */
    public Header(String title, String mileage, String mileageUnit, String serviceValue, String serviceDate) {
        this.title = title;
        this.mileage = mileage;
        this.mileageUnit = mileageUnit;
        this.serviceValue = serviceValue;
        this.serviceDate = serviceDate;
    }

    public void setMileage(String value) {
        mileage = value;
    }

    public void setMileageUnit(String value) {
        mileageUnit = value;
    }

    public void setSecondValue(String value) {
        serviceValue = value;
    }

    public void setServiceDistance(String value) {
        serviceValue = value;
    }

    public void setNumericValue(String value) {
        serviceValue = value;
    }

    public void setNextDate(String value) {
        serviceDate = value;
    }

    public void setServiceDate(String value) {
        serviceDate = value;
    }

    public void setInspectionDate(String value) {
        serviceDate = value;
    }

    public void setDate(String value) {
        date = value;
    }

    public void setVehicleDate(String value) {
        date = value;
    }

    public void setProductionDate(String value) {
        date = value;
    }

    public void setMainValue(String value) {
        mainValue = value;
    }

    public void setMainValueLabel(String value) {
        mainValueLabel = value;
    }

    public void setSerialNumber(String value) {
        serialNumber = value;
    }

    public void setDescription(String value) {
        description = value;
    }

    public void setVersion(String value) {
        version = value;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isError() {
        return mileage.isEmpty() && serviceValue.isEmpty() && serviceDate.isEmpty();
    }

    /** The title, which names the service data that could not be read. */
    public String getErrorMessage() {
        return title;
    }

    public String getServiceValue() {
        return serviceValue;
    }

    public String getUnit() {
        return mileageUnit;
    }

    public String getDateText() {
        return serviceDate;
    }

    public String getMileageText() {
        return mileage;
    }

    /** The distance left to the service, which is the service distance the unit reports. */
    public String getRemainingValue() {
        return serviceValue;
    }
}
