package app;

/**
 * View ids of the sensor-id, learn and timed ABS test screens.
 */
public abstract class ViewIds {
    public static int title = de.lorbetor.rallemex.R.id.statusText;
    public static int value = de.lorbetor.rallemex.R.id.valueText;
    public static int mode_btn_1 = de.lorbetor.rallemex.R.id.modeOneButton;
    public static int mode_btn_2 = de.lorbetor.rallemex.R.id.modeTwoButton;
    public static int value_input_1 = de.lorbetor.rallemex.R.id.value_input_1;
    public static int value_input_2 = de.lorbetor.rallemex.R.id.value_input_2;
    public static int status_text = de.lorbetor.rallemex.R.id.introText;
    public static int result_text = de.lorbetor.rallemex.R.id.progressStatusText;
    public static int progress_bar = de.lorbetor.rallemex.R.id.progressBar;
    public static int status_view = de.lorbetor.rallemex.R.id.introScroll;
    public static int action_btn = de.lorbetor.rallemex.R.id.actionButton;
}
