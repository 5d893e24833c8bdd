/*
 * Turns CarSelector callbacks into three LiveData streams for the UI: a joined path string, the
 * voltage text and its ARGB colour. The constructor first creates the LiveData and posts the reset
 * state, then registers two listeners on the shared CarSelector. Item changes are joined with the
 * separator. A selected string is parsed as a number, mapped to a colour band and published, and
 * any bad input falls back to resetDisplay.
 */
package app.battery;

import D4.g_2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.catalog.CarSelector;

import java.util.ArrayList;

public final class VoltageViewModel extends ViewModel {

    /**
     * Used both to join the path items and as the argument passed to g_2.Y on the joined text.
     */
    private final String separator = " | ";

    private MutableLiveData<Object> carPathData;

    private MutableLiveData<Object> voltageText;

    private MutableLiveData<Object> voltageColor;

    public final MutableLiveData<Object> getVoltageColor() {
        return this.voltageColor;
    }

    public final MutableLiveData<Object> getCarPath() {
        return this.carPathData;
    }

    public final MutableLiveData<Object> getVoltageText() {
        return this.voltageText;
    }

    /**
     * All three LiveData objects must exist before resetDisplay posts to them, so the assignments
     * come first.
     */
    public VoltageViewModel() {
        this.carPathData = new MutableLiveData<>();
        this.voltageText = new MutableLiveData<>();
        this.voltageColor = new MutableLiveData<>();

        CarSelector carSelector = CarSelector.Companion.getInstance();
        // Posts the default text and colour before any listener is set, so observers see a value
        // even if no reading ever arrives.
        resetDisplay();
        carSelector.setItemsListener(
            new CarSelector.ItemsListener() {
                @Override
                public void onItemsChanged(ArrayList members) {

                    StringBuilder builder = new StringBuilder();
                    for (String el : (ArrayList<String>) members) {
                        // Each item is followed by the separator, so items "A" and "B" build "A |
                        // B | " before the result goes through g_2.Y.
                        builder.append(el).append(separator);
                    }

                    // postValue is used rather than setValue, so the listener may be called from a
                    // background thread.
                    getCarPath().postValue(g_2.Y(builder.toString(), separator));
                }
            }
        );
        carSelector.setStringListener(
            new CarSelector.StringListener() {
                @Override
                public void onSelected(String value) {

                    // Strings of three characters or fewer skip parsing. For example, "12.6V"
                    // (five characters) is parsed, while "0V" resets the display.
                    if(value.length() > 3) {
                        try {
                            // A NumberFormatException from parseFloat lands in the catch block
                            // below, which resets text and colour.
                            float voltage = Float.parseFloat(g_2.Y(value, "V"));

                            // ARGB colour for the voltage band of the reading
                            if (12.7F <= voltage && voltage <= 18.0F) {
                                getVoltageColor().postValue(4278255368L);
                            }
                            // Bands with equal bounds match only that exact float. For example,
                            // 12.6 posts this colour, while 12.8 matched the first band instead.
                            // The bands do not overlap, so at most one colour is posted per
                            // reading.
                            if (12.6F <= voltage && voltage <= 12.6F) {
                                getVoltageColor().postValue(4287624331L);
                            }
                            if (12.5F <= voltage && voltage <= 12.5F) {
                                getVoltageColor().postValue(4294964104L);
                            }
                            if (12.4F <= voltage && voltage <= 12.4F) {
                                getVoltageColor().postValue(4294965083L);
                            }
                            if (12.3F <= voltage && voltage <= 12.3F) {
                                getVoltageColor().postValue(4294966061L);
                            }
                            if (12.2F <= voltage && voltage <= 12.2F) {
                                getVoltageColor().postValue(4294967040L);
                            }
                            if (12.0F <= voltage && voltage <= 12.1F) {
                                getVoltageColor().postValue(4294795874L);
                            }
                            if (11.9F <= voltage && voltage <= 11.9F) {
                                getVoltageColor().postValue(4294787393L);
                            }
                            if (11.6F <= voltage && voltage <= 11.8F) {
                                getVoltageColor().postValue(4294844705L);
                            }
                            // Any positive reading up to 11.5, such as 5.0, gets this colour.
                            if (0.1F <= voltage && voltage <= 11.5F) {
                                getVoltageColor().postValue(4294901760L);
                            }
                            // A reading of exactly 0.0 posts the same colour that resetDisplay
                            // uses.
                            if (0.0F <= voltage && voltage <= 0.0F) {
                                getVoltageColor().postValue(4294967295L);
                            }
                            // The text is posted unchanged, suffix included, and only after the
                            // parse succeeded.
                            getVoltageText().postValue(value);
                        } catch(Exception e) {
                            resetDisplay();
                        }
                    } else {
                        resetDisplay();
                    }
                }
            }
        );
    }

    /**
     * Shared fallback for the initial state, short strings and unparsable strings: a "0.0V" label
     * in the 0.0-reading colour.
     */
    private void resetDisplay() {
        getVoltageColor().postValue(4294967295L);
        getVoltageText().postValue("0.0V");
    }
}
