/*
 * Lets the user restyle a gauge and see each change at once. A spinner picks one of four setting
 * groups, and showPanel rebuilds the scroll view with rows of check boxes, slider-and-text pairs
 * and color swatches, each bound to one value in primaryGauge.settings. Every control writes its
 * value and then calls primaryGauge.refresh(); swatch clicks go through pickColor, which opens a
 * dialog and uses an integer option code to choose the setter. A second gauge sits beside the
 * first, and the value slider moves both of them, but it is never restyled. onCreate creates
 * primaryGauge before it attaches the spinner listener, which matters because the needle, scale
 * and background panels read primaryGauge as soon as they are built.
 */
package de.lorbetor.dashboard;

import afzkl.development.colorpickerview.view.ColorPanelView;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import b.a_2;
import gauge.GaugeSize;
import gauge.Ids;
import gauge.Layouts;
import gauge.Menus;
import gauge.Strings;

public class DashboardSettingsActivity extends AppCompatActivity {
    /**
     * The only gauge the settings panels change. It is assigned in onCreate before any listener
     * that reads it is registered, and every control reads it again each time it fires.
     */
    private GaugeView primaryGauge;
    /**
     * Preview gauge that shares its LayoutParams with primaryGauge. After onCreate, only the value
     * slider touches it, through setTargetValue; no panel control changes its settings.
     */
    private GaugeView secondaryGauge;
    /**
     * Picks the group that showPanel builds. The selected position is passed unchanged as the
     * switch key.
     */
    Spinner typeSpinner;

    /**
     * Replaces the scroll view content with a new vertical list for the chosen group: 0 is a
     * single color swatch, 1 is needle and screw, 2 is scale and 3 is background. Each case
     * inflates rows one at a time into v and adds each row to the list before reusing v. The last
     * row of every case is left in v and added by the single addView after the switch. If a new
     * last row were also added inside its case, the second addView would throw, because the view
     * would already have a parent.
     */
    private void showPanel(int selectedPosition) {

        View v;
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ScrollView scrollView1 = (ScrollView) findViewById(Ids.scrollView1);
        // A ScrollView accepts only one direct child, so the previous panel's list must be removed
        // before the new list is attached.
        scrollView1.removeAllViews();

        // A new container is built on every call, so listeners from the previous panel are dropped
        // along with their rows.
        LinearLayout itemLinearLayout = new LinearLayout(this);
        itemLinearLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView1.addView(itemLinearLayout);

        switch (selectedPosition) {
            case 0: {
                v = inflater.inflate(Layouts.lv_selector_color, null);
                ColorPanelView colorView = (ColorPanelView) v.findViewById(Ids.colorView);
                colorView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v1) {
                        pickColor(v1, 0);
                    }

                });
                break;
            }
            case 1: {
                // Needle
                v = inflater.inflate(Layouts.lv_selector_checkbox, null);
                // Each check box starts from the current setting. On click, it writes the box's
                // new checked state back and redraws. The listener reads the state from the
                // clicked view, so it does not depend on the captured local.
                final CheckBox checkBoxN = (CheckBox) v.findViewById(Ids.checkBox);
                checkBoxN.setChecked(primaryGauge.settings.isShowNeedle());
                checkBoxN.setText(Strings.tx_dashboard_display_settings_needle_Show_Needle);
                checkBoxN.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        primaryGauge.settings.setShowNeedle(((CheckBox) v).isChecked());
                        primaryGauge.refresh();
                    }

                });
                itemLinearLayout.addView(v);
                v = inflater.inflate(Layouts.lv_selector_color, null);
                ((TextView) v.findViewById(Ids.textColorTitle)).setText(Strings.tx_dashboard_display_settings_needle_Left_Color);
                ColorPanelView colorLeft = (ColorPanelView) v.findViewById(Ids.colorView);
                // Each swatch starts with the stored color so that pickColor can open its dialog
                // from that color. Codes 3 and 4 select the left and right needle setters in
                // pickColor.
                colorLeft.setColor(primaryGauge.settings.getNeedleLeftColor());
                colorLeft.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        pickColor(v, 3);
                    }

                });
                itemLinearLayout.addView(v);
                v = inflater.inflate(Layouts.lv_selector_color, null);
                ((TextView) v.findViewById(Ids.textColorTitle)).setText(Strings.tx_dashboard_display_settings_needle_Right_Color);
                ColorPanelView colorRight = (ColorPanelView) v.findViewById(Ids.colorView);
                colorRight.setColor(primaryGauge.settings.getNeedleRightColor());
                colorRight.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        pickColor(v, 4);
                    }

                });
                itemLinearLayout.addView(v);
                // This slider keeps the SeekBar default maximum of 100 and uses a factor of 1000,
                // so the needle width ranges from 0 to 0.1. For example, a stored width of 0.025
                // shows as progress 25, and dragging to 40 shows and later writes 0.04.
                v = inflater.inflate(Layouts.lv_selector_value, null);
                final SeekBar seekBarWidth = (SeekBar) v.findViewById(Ids.seekBar);
                ((TextView) v.findViewById(Ids.textValueTitle)).setText(Strings.tx_dashboard_display_settings_needle_Width);
                final EditText edtWidth = (EditText) v.findViewById(Ids.editTextValue);
                edtWidth.setText(String.valueOf(primaryGauge.settings.getNeedleWidth()));
                // Math.round snaps the stored float to the nearest step. A stored 0.0254 shows as
                // progress 25, while the text box keeps showing 0.0254 until the slider moves.
                seekBarWidth.setProgress(Math.round(primaryGauge.settings.getNeedleWidth() * 1000f));

                seekBarWidth.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
                    // Holds the latest reported progress so that onStopTrackingTouch can write it
                    // once, when the drag ends.
                    int progress = 0;

                    // Only the text box follows the drag live. The setting and the redraw wait
                    // until release, so the gauge redraws once per drag instead of once per step.
                    public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                        progress = progresValue;
                        edtWidth.setText(String.valueOf(progresValue / 1000f));
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // The divisor must match the 1000 used when seeding the slider; if one
                        // factor changes without the other, the stored width shifts by their
                        // ratio.
                        primaryGauge.settings.setNeedleWidth(progress / 1000f);
                        primaryGauge.refresh();
                    }
                });
                itemLinearLayout.addView(v);
                v = inflater.inflate(Layouts.lv_selector_value, null);
                final SeekBar seekBarHeight = (SeekBar) v.findViewById(Ids.seekBar);
                // Height uses a factor of 100 with a maximum of 50, so it ranges from 0 to 0.5 in
                // steps of 0.01. A stored 0.3 starts the slider at progress 30.
                seekBarHeight.setMax(50);
                ((TextView) v.findViewById(Ids.textValueTitle)).setText(Strings.tx_dashboard_display_settings_needle_Height);
                final EditText edtHeight = (EditText) v.findViewById(Ids.editTextValue);
                edtHeight.setText(String.valueOf(primaryGauge.settings.getNeedleHeight()));
                seekBarHeight.setProgress(Math.round(primaryGauge.settings.getNeedleHeight() * 100f));
                seekBarHeight.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
                    int progress = 0;

                    public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                        progress = progresValue;
                        // The text shows the same progress-to-value conversion that is written on
                        // release, so the text box and the stored height agree after the drag.
                        edtHeight.setText(String.valueOf(progresValue / 100f));
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    public void onStopTrackingTouch(SeekBar seekBar) {
                        primaryGauge.settings.setNeedleHeight(progress / 100f);
                        primaryGauge.refresh();
                    }
                });
                itemLinearLayout.addView(v);
                v = inflater.inflate(Layouts.lv_selector_value, null);
                final SeekBar seekBarTop = (SeekBar) v.findViewById(Ids.seekBar);
                // The center offset ranges from 0 to 0.3 in steps of 0.01. The maximum is set
                // before the progress here, so a stored 0.2 starts at progress 20.
                seekBarTop.setMax(30);
                ((TextView) v.findViewById(Ids.textValueTitle)).setText(Strings.tx_dashboard_display_settings_needle_Needle_Center_Offset);
                final EditText edtTop = (EditText) v.findViewById(Ids.editTextValue);
                edtTop.setText(String.valueOf(primaryGauge.settings.getNeedleCenterOffset()));
                seekBarTop.setProgress(Math.round(primaryGauge.settings.getNeedleCenterOffset() * 100f));
                seekBarTop.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
                    int progress = 0;

                    public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                        progress = progresValue;
                        edtTop.setText(String.valueOf(progresValue / 100f));
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    public void onStopTrackingTouch(SeekBar seekBar) {
                        primaryGauge.settings.setNeedleCenterOffset(progress / 100f);
                        primaryGauge.refresh();
                    }
                });
                itemLinearLayout.addView(v);
                v = inflater.inflate(Layouts.lv_selector_checkbox, null);
                final CheckBox checkBoxSOT = (CheckBox) v.findViewById(Ids.checkBox);
                // Same toggle pattern as the needle box above: start from the setting, write on
                // click, then refresh.
                checkBoxSOT.setChecked(primaryGauge.settings.isScrewOnTop());
                checkBoxSOT.setText(Strings.tx_dashboard_display_settings_needle_Screw_on_Top);
                checkBoxSOT.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        primaryGauge.settings.setScrewOnTop(((CheckBox) v).isChecked());
                        primaryGauge.refresh();
                    }

                });
                itemLinearLayout.addView(v);
                v = inflater.inflate(Layouts.lv_selector_value, null);
                final SeekBar seekBarScrewRadius = (SeekBar) v.findViewById(Ids.seekBar);
                ((TextView) v.findViewById(Ids.textValueTitle)).setText(Strings.tx_dashboard_display_settings_needle_Screw_Radius);
                final EditText edtScrewRadius = (EditText) v.findViewById(Ids.editTextValue);
                edtScrewRadius.setText(String.valueOf(primaryGauge.settings.getScrewRadius()));
                seekBarScrewRadius.setProgress(Math.round(primaryGauge.settings.getScrewRadius() * 100f));
                // Here the progress is set while the maximum is still the default 100, and
                // setMax(15) then clamps it. A stored radius above 0.15 therefore shows as a full
                // bar. The usable range is 0 to 0.15.
                seekBarScrewRadius.setMax(15);
                seekBarScrewRadius.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
                    int progress = 0;

                    public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                        progress = progresValue;
                        edtScrewRadius.setText(String.valueOf(progresValue / 100f));
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Releasing at progress 12 stores a screw radius of 0.12.
                        primaryGauge.settings.setScrewRadius(progress / 100f);
                        primaryGauge.refresh();
                    }
                });

                itemLinearLayout.addView(v);
                v = inflater.inflate(Layouts.lv_selector_value, null);
                final SeekBar seekBarScrewBorderWidth = (SeekBar) v.findViewById(Ids.seekBar);
                ((TextView) v.findViewById(Ids.textValueTitle)).setText(Strings.tx_dashboard_display_settings_needle_Screw_Border_Width);
                final EditText edtScrewBorderWidth = (EditText) v.findViewById(Ids.editTextValue);
                edtScrewBorderWidth.setText(String.valueOf(primaryGauge.settings.getScrewBorderWidth()));
                seekBarScrewBorderWidth.setProgress(Math.round(primaryGauge.settings.getScrewBorderWidth() * 100f));
                // As with the radius, setMax follows setProgress and clamps it, giving a range of
                // 0 to 0.15 for the border width.
                seekBarScrewBorderWidth.setMax(15);
                seekBarScrewBorderWidth.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
                    int progress = 0;

                    public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                        progress = progresValue;
                        edtScrewBorderWidth.setText(String.valueOf(progresValue / 100f));
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    public void onStopTrackingTouch(SeekBar seekBar) {
                        primaryGauge.settings.setScrewBorderWidth(progress / 100f);
                        primaryGauge.refresh();
                    }
                });

                itemLinearLayout.addView(v);
                v = inflater.inflate(Layouts.lv_selector_color, null);
                ((TextView) v.findViewById(Ids.textColorTitle)).setText(Strings.tx_dashboard_display_settings_needle_Screw_Inner_Color);
                ColorPanelView colorScrewInner = (ColorPanelView) v.findViewById(Ids.colorView);
                // Codes 5, 6 and 7 select the screw inner, outer and border color setters in
                // pickColor.
                colorScrewInner.setColor(primaryGauge.settings.getScrewInnerColor());
                colorScrewInner.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        pickColor(v, 5);
                    }

                });
                itemLinearLayout.addView(v);
                v = inflater.inflate(Layouts.lv_selector_color, null);
                ((TextView) v.findViewById(Ids.textColorTitle)).setText(Strings.tx_dashboard_display_settings_needle_Screw_Outer_Color);
                ColorPanelView colorScrewOuter = (ColorPanelView) v.findViewById(Ids.colorView);
                colorScrewOuter.setColor(primaryGauge.settings.getScrewOuterColor());
                colorScrewOuter.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        pickColor(v, 6);
                    }

                });
                itemLinearLayout.addView(v);
                v = inflater.inflate(Layouts.lv_selector_color, null);
                ((TextView) v.findViewById(Ids.textColorTitle)).setText(Strings.tx_dashboard_display_settings_needle_Screw_Border_Color);
                ColorPanelView colorScrewBorder = (ColorPanelView) v.findViewById(Ids.colorView);
                colorScrewBorder.setColor(primaryGauge.settings.getScrewBorderColor());
                colorScrewBorder.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        pickColor(v, 7);
                    }

                });
                break;
            }
            case 2: {
                // Scale
                v = inflater.inflate(Layouts.lv_selector_checkbox, null);
                // The three scale toggles share one pattern. Each starts from its flag, writes the
                // new checked state on click and refreshes.
                final CheckBox checkBoxSS = (CheckBox) v.findViewById(Ids.checkBox);
                checkBoxSS.setChecked(primaryGauge.settings.isShowScale());
                checkBoxSS.setText(Strings.tx_dashboard_display_settings_scale_Show_Scale);
                checkBoxSS.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        primaryGauge.settings.setShowScale(((CheckBox) v).isChecked());
                        primaryGauge.refresh();
                    }

                });
                itemLinearLayout.addView(v);
                v = inflater.inflate(Layouts.lv_selector_checkbox, null);
                final CheckBox checkBoxSL = (CheckBox) v.findViewById(Ids.checkBox);
                checkBoxSL.setChecked(primaryGauge.settings.isShowLabel());
                checkBoxSL.setText(Strings.tx_dashboard_display_settings_scale_Show_Label);
                checkBoxSL.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        primaryGauge.settings.setShowLabel(((CheckBox) v).isChecked());
                        primaryGauge.refresh();
                    }

                });
                itemLinearLayout.addView(v);
                v = inflater.inflate(Layouts.lv_selector_checkbox, null);
                final CheckBox checkBoxSR = (CheckBox) v.findViewById(Ids.checkBox);
                checkBoxSR.setChecked(primaryGauge.settings.isRotateLabels());
                checkBoxSR.setText(Strings.tx_dashboard_display_settings_scale_Rotate_Labels);
                checkBoxSR.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        primaryGauge.settings.setRotateLabels(((CheckBox) v).isChecked());
                        primaryGauge.refresh();
                    }

                });
                itemLinearLayout.addView(v);
                v = inflater.inflate(Layouts.lv_selector_value, null);
                final SeekBar seekBarLO = (SeekBar) v.findViewById(Ids.seekBar);
                ((TextView) v.findViewById(Ids.textValueTitle)).setText(Strings.tx_dashboard_display_settings_scale_Labels_Offset);
                final EditText edtLO = (EditText) v.findViewById(Ids.editTextValue);
                edtLO.setText(String.valueOf(primaryGauge.settings.getLabelsOffset()));
                seekBarLO.setProgress(Math.round(primaryGauge.settings.getLabelsOffset() * 100f));
                // The labels offset ranges from 0 to 0.4. The progress is applied before the
                // maximum, so setMax(40) clamps any stored value above 0.4 to a full bar.
                seekBarLO.setMax(40);
                seekBarLO.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
                    int progress = 0;

                    public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                        progress = progresValue;
                        edtLO.setText(String.valueOf(progresValue / 100f));
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Releasing at progress 25 stores a labels offset of 0.25.
                        primaryGauge.settings.setLabelsOffset(progress / 100f);
                        primaryGauge.refresh();
                    }
                });
                itemLinearLayout.addView(v);
                v = inflater.inflate(Layouts.lv_selector_value, null);
                final SeekBar seekBarTO = (SeekBar) v.findViewById(Ids.seekBar);
                ((TextView) v.findViewById(Ids.textValueTitle)).setText(Strings.tx_dashboard_display_settings_scale_Scale_Offset);
                final EditText edtTO = (EditText) v.findViewById(Ids.editTextValue);
                edtTO.setText(String.valueOf(primaryGauge.settings.getScaleOffset()));
                seekBarTO.setProgress(Math.round(primaryGauge.settings.getScaleOffset() * 100f));
                // The scale offset uses the same factor of 100 and a maximum of 40 as the labels
                // offset, giving 0 to 0.4.
                seekBarTO.setMax(40);
                seekBarTO.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
                    int progress = 0;

                    public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                        progress = progresValue;
                        edtTO.setText(String.valueOf(progresValue / 100f));
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    public void onStopTrackingTouch(SeekBar seekBar) {
                        primaryGauge.settings.setScaleOffset(progress / 100f);
                        primaryGauge.refresh();
                    }
                });
                itemLinearLayout.addView(v);
                v = inflater.inflate(Layouts.lv_selector_value, null);
                final SeekBar seekBarMaLe = (SeekBar) v.findViewById(Ids.seekBar);
                ((TextView) v.findViewById(Ids.textValueTitle)).setText(Strings.tx_dashboard_display_settings_scale_Major_Ticks_Length);
                final EditText edtMajorTickLen = (EditText) v.findViewById(Ids.editTextValue);
                edtMajorTickLen.setText(String.valueOf(primaryGauge.settings.getMajorTicksLength()));
                seekBarMaLe.setProgress(Math.round(primaryGauge.settings.getMajorTicksLength() * 100f));
                // Major tick length ranges from 0 to 0.2 in steps of 0.01. Its order of
                // setProgress then setMax matches the offsets above.
                seekBarMaLe.setMax(20);
                seekBarMaLe.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
                    int progress = 0;

                    public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                        progress = progresValue;
                        edtMajorTickLen.setText(String.valueOf(progresValue / 100f));
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    public void onStopTrackingTouch(SeekBar seekBar) {
                        primaryGauge.settings.setMajorTicksLength(progress / 100f);
                        primaryGauge.refresh();
                    }
                });
                itemLinearLayout.addView(v);
                v = inflater.inflate(Layouts.lv_selector_value, null);
                final SeekBar seekBarSbLe = (SeekBar) v.findViewById(Ids.seekBar);
                ((TextView) v.findViewById(Ids.textValueTitle)).setText(Strings.tx_dashboard_display_settings_scale_Minor_Ticks_Length);
                final EditText edtMinorTickLen = (EditText) v.findViewById(Ids.editTextValue);
                edtMinorTickLen.setText(String.valueOf(primaryGauge.settings.getMinorTicksLength()));
                seekBarSbLe.setProgress(Math.round(primaryGauge.settings.getMinorTicksLength() * 100f));
                // Minor tick length uses the same 0 to 0.2 range as the major ticks.
                seekBarSbLe.setMax(20);
                seekBarSbLe.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
                    int progress = 0;

                    public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                        progress = progresValue;
                        edtMinorTickLen.setText(String.valueOf(progresValue / 100f));
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    public void onStopTrackingTouch(SeekBar seekBar) {
                        primaryGauge.settings.setMinorTicksLength(progress / 100f);
                        primaryGauge.refresh();
                    }
                });
                itemLinearLayout.addView(v);
                v = inflater.inflate(Layouts.lv_selector_value, null);
                final SeekBar seekBarMaLwi = (SeekBar) v.findViewById(Ids.seekBar);
                ((TextView) v.findViewById(Ids.textValueTitle)).setText(Strings.tx_dashboard_display_settings_scale_Major_Ticks_Width);
                final EditText edtMajorTickWidth = (EditText) v.findViewById(Ids.editTextValue);
                edtMajorTickWidth.setText(String.valueOf(primaryGauge.settings.getMajorTicksWidth()));
                // Tick widths use a factor of 1000. With a maximum of 50 they range from 0 to
                // 0.05, so a stored 0.005 starts at progress 5.
                seekBarMaLwi.setProgress(Math.round(primaryGauge.settings.getMajorTicksWidth() * 1000f));
                seekBarMaLwi.setMax(50);
                seekBarMaLwi.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
                    int progress = 0;

                    public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                        progress = progresValue;
                        edtMajorTickWidth.setText(String.valueOf(progresValue / 1000f));
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    public void onStopTrackingTouch(SeekBar seekBar) {
                        primaryGauge.settings.setMajorTicksWidth(progress / 1000f);
                        primaryGauge.refresh();
                    }
                });
                itemLinearLayout.addView(v);
                v = inflater.inflate(Layouts.lv_selector_value, null);
                final SeekBar seekBarSbLwi = (SeekBar) v.findViewById(Ids.seekBar);
                ((TextView) v.findViewById(Ids.textValueTitle)).setText(Strings.tx_dashboard_display_settings_scale_Minor_Ticks_Width);
                final EditText edtMinorTickWidth = (EditText) v.findViewById(Ids.editTextValue);
                edtMinorTickWidth.setText(String.valueOf(primaryGauge.settings.getMinorTicksWidth()));
                // Minor tick width mirrors the major one: factor 1000, maximum 50, range 0 to
                // 0.05.
                seekBarSbLwi.setProgress(Math.round(primaryGauge.settings.getMinorTicksWidth() * 1000f));
                seekBarSbLwi.setMax(50);
                seekBarSbLwi.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
                    int progress = 0;

                    public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                        progress = progresValue;
                        edtMinorTickWidth.setText(String.valueOf(progresValue / 1000f));
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    public void onStopTrackingTouch(SeekBar seekBar) {
                        primaryGauge.settings.setMinorTicksWidth(progress / 1000f);
                        primaryGauge.refresh();
                    }
                });
                itemLinearLayout.addView(v);
                v = inflater.inflate(Layouts.lv_selector_value, null);
                final SeekBar seekBarLS = (SeekBar) v.findViewById(Ids.seekBar);
                ((TextView) v.findViewById(Ids.textValueTitle)).setText(Strings.tx_dashboard_display_settings_scale_Label_Size);
                final EditText edtLSPerc = (EditText) v.findViewById(Ids.editTextValue);
                edtLSPerc.setText(String.valueOf(primaryGauge.settings.getLabelSize()));
                // Label size uses a factor of 10, so steps are 0.1 wide. With a maximum of 40 the
                // range is 0 to 4.0, and a stored 1.5 starts at progress 15.
                seekBarLS.setProgress(Math.round(primaryGauge.settings.getLabelSize() * 10f));
                seekBarLS.setMax(40);
                seekBarLS.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
                    int progress = 0;

                    public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                        progress = progresValue;
                        edtLSPerc.setText(String.valueOf(progresValue / 10f));
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Releasing at progress 25 stores a label size of 2.5.
                        primaryGauge.settings.setLabelSize(progress / 10f);
                        primaryGauge.refresh();
                    }
                });
                break;
            }
            case 3: {
                // Background
                v = inflater.inflate(Layouts.lv_selector_color, null);
                ((TextView) v.findViewById(Ids.textColorTitle)).setText(Strings.tx_dashboard_display_settings_background_Inner_Color);
                ColorPanelView colorInner = (ColorPanelView) v.findViewById(Ids.colorView);
                // Codes 1 and 2 select the background inner and outer color setters in pickColor.
                colorInner.setColor(primaryGauge.settings.getBackgroundInnerColor());
                colorInner.setOnClickListener(new OnClickListener() {
                    public void onClick(View v1) {
                        pickColor(v1, 1);
                    }

                });
                itemLinearLayout.addView(v);
                v = inflater.inflate(Layouts.lv_selector_color, null);
                ((TextView) v.findViewById(Ids.textColorTitle)).setText(Strings.tx_dashboard_display_settings_background_Outer_Color);
                ColorPanelView colorOuter = (ColorPanelView) v.findViewById(Ids.colorView);
                colorOuter.setColor(primaryGauge.settings.getBackgroundOuterColor());
                colorOuter.setOnClickListener(new OnClickListener() {
                    public void onClick(View v1) {
                        pickColor(v1, 2);
                    }

                });
                break;
            }
            // Positions outside the four groups return before the final addView. The cleared
            // scroll view then holds only an empty list.
            default:
                return;
        }

        // Attaches the row that the chosen case left in v.
        itemLinearLayout.addView(v);
    }

    /**
     * Opens a dialog seeded with the swatch's current color. Only the positive button changes
     * anything: it copies dialog.b() into the swatch and into the setting selected by option, then
     * redraws. Codes 1 and 2 are the background inner and outer colors, 3 and 4 the needle left
     * and right colors, and 5 to 7 the screw inner, outer and border colors. Codes 8 and 9 change
     * no setting but still refresh. Any other code returns after updating the swatch only, without
     * a refresh.
     */
    private void pickColor(View v, final int option) {
        int oldColor = ((ColorPanelView) v).getColor();
        // The view is copied into a final local so that the anonymous OK listener can capture it.
        final View view = v;
        final a_2 dialog = new a_2(this, oldColor);
        dialog.d(true);
        dialog.setTitle("Pick a Color!");
        // The positive button uses the platform's OK string as its label.
        dialog.setButton(-1, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                ((ColorPanelView) view).setColor(dialog.b());
                switch (option) {
                    case 1:
                        primaryGauge.settings.setBackgroundInnerColor(dialog.b());
                        break;
                    case 2:
                        primaryGauge.settings.setBackgroundOuterColor(dialog.b());
                        break;
                    case 3:
                        primaryGauge.settings.setNeedleLeftColor(dialog.b());
                        break;
                    case 4:
                        primaryGauge.settings.setNeedleRightColor(dialog.b());
                        break;
                    case 5:
                        primaryGauge.settings.setScrewInnerColor(dialog.b());
                        break;
                    case 6:
                        primaryGauge.settings.setScrewOuterColor(dialog.b());
                        break;
                    case 7:
                        primaryGauge.settings.setScrewBorderColor(dialog.b());
                        break;
                    default:
                        return;
                    case 8:
                        break;
                    case 9:
                        break;
                }
                // One refresh covers whichever setter ran.
                primaryGauge.refresh();
            }
        });
        // The cancel listener is empty, so cancelling leaves both the swatch and the gauge
        // settings unchanged.
        dialog.setButton(-2, getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
            }
        });
        dialog.show();
    }

    /**
     * Toggles a pair of window flags so that after each call exactly one of the two is set.
     * Passing true adds the first flag and clears the second; passing false does the reverse.
     */
    private void setFullscreen(boolean fullscreen) {
        if (fullscreen) {
            getWindow().addFlags(1024);
            getWindow().clearFlags(2048);
            return;
        }
        getWindow().addFlags(2048);
        getWindow().clearFlags(1024);
    }


    /**
     * Builds the screen: inflates the layout, switches to fullscreen, creates both gauges and adds
     * them to their containers, then wires the spinner and the value slider. The gauges are
     * created before the spinner listener is attached because showPanel reads primaryGauge.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_dashboard_settings);
        E().s(true);


        setFullscreen(true);

        RelativeLayout centerLayout = (RelativeLayout) findViewById(Ids.gaugeContainer1);
        // Using MATCH_PARENT for both sides makes each gauge fill its container, minus the margins
        // set below.
        GaugeSize defaultGaugeSize = new GaugeSize(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0);

        primaryGauge = new GaugeView(this, defaultGaugeSize);

        int heightOffset = 116;
        int MARGINS_DP = 8;
        Resources r = getResources();
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) heightOffset, r.getDisplayMetrics());
        // Converts 8 dp to pixels for the device density, truncated by the int cast. At a density
        // factor of 2.0 this gives 16 px on each of the four sides.
        int marginsPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) MARGINS_DP, r.getDisplayMetrics());
        // A single LayoutParams object is shared by both gauges, so any margin change made here
        // applies to both.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(marginsPixel, marginsPixel, marginsPixel, marginsPixel);
        primaryGauge.setLayoutParams(layoutParams);

        // Both gauges start at target value 0 until the value slider is first released.
        primaryGauge.setTargetValue(0);
        centerLayout.addView(primaryGauge);
        RelativeLayout centerLayout2 = (RelativeLayout) findViewById(Ids.gaugeContainer2);
        secondaryGauge = new GaugeView(this, defaultGaugeSize);
        secondaryGauge.setLayoutParams(layoutParams);
        secondaryGauge.setTargetValue(0);
        centerLayout2.addView(secondaryGauge);
        SeekBar seekBarValue = (SeekBar) findViewById(Ids.seekBarValue);
        typeSpinner = (Spinner) findViewById(Ids.spinnerType);
        // Spinner positions map directly onto the cases in showPanel, so the spinner's entries
        // must stay in the same order as that switch.
        typeSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                showPanel(position);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // Drives both gauges together. Progress is cached during the drag and sent to both as a
        // float target only on release; for example, releasing at 60 sets both targets to 60.0.
        seekBarValue.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            int progress = 0;

            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                progress = progresValue;
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                primaryGauge.setTargetValue((float) progress);
                secondaryGauge.setTargetValue((float) progress);
            }
        });
    }


    /**
     * Inflates the screen's menu resource and returns true so that the menu is displayed.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(Menus.menu_dashboard_settings, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item is consumed without any action. Every other item is passed to the
        // superclass.
        if (item.getItemId() == Ids.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
