/*
 * Connects a settings screen's layout to the fields and the single click handler of a
 * SettingFrament instance. bind looks up each view by resource id in the given source through the
 * ButterKnife Finder, casts it to the declared type of the matching field on the target, and
 * stores it. For views whose taps the target handles, it also attaches a debounced listener that
 * passes the clicked view to target.onClick. unbind sets each of those fields back to null, so
 * fields are usable only between a bind call on an inflated layout holding these ids and the
 * matching unbind call.
 */
package cn.com.mitezo.ienv.android.ui.frament;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.mitezo.ienv.android.R;

/**
 * Implements ButterKnife's ViewBinder contract for SettingFrament or any subclass; the generic T
 * lets bind and unbind write the target's fields directly, so those fields cannot be private to
 * SettingFrament.
 */
public class SettingFrament$$ViewBinder<T extends SettingFrament> implements ButterKnife.ViewBinder<T> {
  /**
   * Processes the ids one after another; the first id that is absent from source, or whose view
   * has the wrong type, throws, and every later field stays unassigned, leaving a partly bound
   * target. The finder decides how source is searched, for example under a View root or an
   * Activity. Because target is final, the anonymous listeners below can capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch reference is reused for every lookup, so each block must attach its
    // listener before the next findRequiredView overwrites it, as the blocks below do.
    View view;
    // The quoted description is not a lookup key; ButterKnife only places it in the exception
    // message when the id is missing, so it names the field being filled to make that error point
    // at the right place.
    view = finder.findRequiredView(source, R.id.log_name_tv, "field 'logNameTv'");
    // castView converts the found View to the type of logNameTv, inferred from the assignment; if
    // the layout declares an incompatible widget class under this id, the cast fails with an
    // exception carrying this description.
    target.logNameTv = finder.castView(view, R.id.log_name_tv, "field 'logNameTv'");
    view = finder.findRequiredView(source, R.id.device_type_name_tv, "field 'deviceTypeNameTv'");
    target.deviceTypeNameTv = finder.castView(view, R.id.device_type_name_tv, "field 'deviceTypeNameTv'");
    view = finder.findRequiredView(source, R.id.device_signal_iv, "field 'deviceSignalIv'");
    target.deviceSignalIv = finder.castView(view, R.id.device_signal_iv, "field 'deviceSignalIv'");
    view = finder.findRequiredView(source, R.id.record_data_tip_iv, "field 'recordDataTipIv'");
    target.recordDataTipIv = finder.castView(view, R.id.record_data_tip_iv, "field 'recordDataTipIv'");
    view = finder.findRequiredView(source, R.id.all_ll, "field 'allLl'");
    target.allLl = finder.castView(view, R.id.all_ll, "field 'allLl'");
    view = finder.findRequiredView(source, R.id.wind_speed_unit_tv, "field 'windSpeedUnitTv'");
    target.windSpeedUnitTv = finder.castView(view, R.id.wind_speed_unit_tv, "field 'windSpeedUnitTv'");
    view = finder.findRequiredView(source, R.id.temperature_unit_tv, "field 'temperatureUnitTv'");
    target.temperatureUnitTv = finder.castView(view, R.id.temperature_unit_tv, "field 'temperatureUnitTv'");
    view = finder.findRequiredView(source, R.id.show_connect_status_tv, "field 'showConnectStatusTv'");
    target.showConnectStatusTv = finder.castView(view, R.id.show_connect_status_tv, "field 'showConnectStatusTv'");
    // Views that both fill a field and take taps get a description naming the field and onClick,
    // so a missing-id error shows that the click wiring is lost as well as the field.
    view = finder.findRequiredView(source, R.id.record_frequency_rl, "field 'recordFrequencyRl' and method 'onClick'");
    // castView gets the field-only description, because the lookup above already carries the
    // combined one.
    target.recordFrequencyRl = finder.castView(view, R.id.record_frequency_rl, "field 'recordFrequencyRl'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // and re-opens only after a reset posted to the main thread runs. The gate is shared by every
    // such listener, so a tap on this row briefly blocks taps on all the other debounced views in
    // this screen too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The debouncing listener calls doClick in place of onClick, and only when its shared gate
      // was open.
      @Override public void doClick(
        View p0
      ) {
        // Every listener in bind passes its view to this same target.onClick, so that method can
        // only tell the rows and buttons apart by the View it receives, such as its id; a
        // clickable id added here needs a matching case there.
        target.onClick(p0);
      }
    });
    // Same three steps as the row above: look the view up, cast it into its field, then attach a
    // forwarding listener before view is reused.
    view = finder.findRequiredView(source, R.id.log_name_rl, "field 'logNameRl' and method 'onClick'");
    target.logNameRl = finder.castView(view, R.id.log_name_rl, "field 'logNameRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.start_time_rl, "field 'startTimeRl'");
    target.startTimeRl = finder.castView(view, R.id.start_time_rl, "field 'startTimeRl'");
    view = finder.findRequiredView(source, R.id.end_time_rl, "field 'endTimeRl' and method 'onClick'");
    target.endTimeRl = finder.castView(view, R.id.end_time_rl, "field 'endTimeRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The wind and temperature limit rows, and the two unit rows after them, are each wired the
    // same way, so a tap on any of them reaches the one shared onClick.
    view = finder.findRequiredView(source, R.id.wind_speed_high_rl, "field 'windSpeedHighRl' and method 'onClick'");
    target.windSpeedHighRl = finder.castView(view, R.id.wind_speed_high_rl, "field 'windSpeedHighRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wind_speed_low_rl, "field 'windSpeedLowRl' and method 'onClick'");
    target.windSpeedLowRl = finder.castView(view, R.id.wind_speed_low_rl, "field 'windSpeedLowRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.temperature_high_rl, "field 'temperatureHighRl' and method 'onClick'");
    target.temperatureHighRl = finder.castView(view, R.id.temperature_high_rl, "field 'temperatureHighRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.temperature_low_rl, "field 'temperatureLowRl' and method 'onClick'");
    target.temperatureLowRl = finder.castView(view, R.id.temperature_low_rl, "field 'temperatureLowRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wind_speed_unit_rl, "field 'windSpeedUnitRl' and method 'onClick'");
    target.windSpeedUnitRl = finder.castView(view, R.id.wind_speed_unit_rl, "field 'windSpeedUnitRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.temperature_unit_rl, "field 'temperatureUnitRl' and method 'onClick'");
    target.temperatureUnitRl = finder.castView(view, R.id.temperature_unit_rl, "field 'temperatureUnitRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The text fields from here to endTimeTv are stored without listeners, so through this binder
    // only the surrounding rows above react to taps.
    view = finder.findRequiredView(source, R.id.record_frequency_tv, "field 'recordFrequencyTv'");
    target.recordFrequencyTv = finder.castView(view, R.id.record_frequency_tv, "field 'recordFrequencyTv'");
    view = finder.findRequiredView(source, R.id.wind_speed_high_number_tv, "field 'windSpeedHighNumberTv'");
    target.windSpeedHighNumberTv = finder.castView(view, R.id.wind_speed_high_number_tv, "field 'windSpeedHighNumberTv'");
    view = finder.findRequiredView(source, R.id.wind_speed_high_unit_tv, "field 'windSpeedHighUnitTv'");
    target.windSpeedHighUnitTv = finder.castView(view, R.id.wind_speed_high_unit_tv, "field 'windSpeedHighUnitTv'");
    view = finder.findRequiredView(source, R.id.wind_speed_low_number_tv, "field 'windSpeedLowNumberTv'");
    target.windSpeedLowNumberTv = finder.castView(view, R.id.wind_speed_low_number_tv, "field 'windSpeedLowNumberTv'");
    view = finder.findRequiredView(source, R.id.wind_speed_low_unit_tv, "field 'windSpeedLowUnitTv'");
    target.windSpeedLowUnitTv = finder.castView(view, R.id.wind_speed_low_unit_tv, "field 'windSpeedLowUnitTv'");
    view = finder.findRequiredView(source, R.id.temperature_high_number_tv, "field 'temperatureHighNumberTv'");
    target.temperatureHighNumberTv = finder.castView(view, R.id.temperature_high_number_tv, "field 'temperatureHighNumberTv'");
    view = finder.findRequiredView(source, R.id.temperature_high_unit_tv, "field 'temperatureHighUnitTv'");
    target.temperatureHighUnitTv = finder.castView(view, R.id.temperature_high_unit_tv, "field 'temperatureHighUnitTv'");
    view = finder.findRequiredView(source, R.id.temperature_low_number_tv, "field 'temperatureLowNumberTv'");
    target.temperatureLowNumberTv = finder.castView(view, R.id.temperature_low_number_tv, "field 'temperatureLowNumberTv'");
    view = finder.findRequiredView(source, R.id.temperature_low_unit_tv, "field 'temperatureLowUnitTv'");
    target.temperatureLowUnitTv = finder.castView(view, R.id.temperature_low_unit_tv, "field 'temperatureLowUnitTv'");
    view = finder.findRequiredView(source, R.id.start_time_tv, "field 'startTimeTv'");
    target.startTimeTv = finder.castView(view, R.id.start_time_tv, "field 'startTimeTv'");
    view = finder.findRequiredView(source, R.id.end_time_tv, "field 'endTimeTv'");
    target.endTimeTv = finder.castView(view, R.id.end_time_tv, "field 'endTimeTv'");
    // customNoteRl takes taps, while the edit fields and layouts in its block are stored only; its
    // select, delete and clear buttons are the other views in that block wired to onClick.
    view = finder.findRequiredView(source, R.id.custom_note_rl, "field 'customNoteRl' and method 'onClick'");
    target.customNoteRl = finder.castView(view, R.id.custom_note_rl, "field 'customNoteRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Edit fields are looked up like any other view; castView succeeds only if the layout widget
    // can be assigned to the field's declared type.
    view = finder.findRequiredView(source, R.id.customer_name_edt, "field 'customerNameEdt'");
    target.customerNameEdt = finder.castView(view, R.id.customer_name_edt, "field 'customerNameEdt'");
    view = finder.findRequiredView(source, R.id.customer_tel_edt, "field 'customerTelEdt'");
    target.customerTelEdt = finder.castView(view, R.id.customer_tel_edt, "field 'customerTelEdt'");
    view = finder.findRequiredView(source, R.id.customer_address_edt, "field 'customerAddressEdt'");
    target.customerAddressEdt = finder.castView(view, R.id.customer_address_edt, "field 'customerAddressEdt'");
    view = finder.findRequiredView(source, R.id.customer_email_edt, "field 'customerEmailEdt'");
    target.customerEmailEdt = finder.castView(view, R.id.customer_email_edt, "field 'customerEmailEdt'");
    view = finder.findRequiredView(source, R.id.customer_head_iv, "field 'customerHeadIv'");
    target.customerHeadIv = finder.castView(view, R.id.customer_head_iv, "field 'customerHeadIv'");
    // The id constant must match the layout's spelling exactly; R.id constants are checked at
    // build time, so a renamed id stops compilation here rather than failing at runtime.
    view = finder.findRequiredView(source, R.id.customer_selcet_btn, "field 'customerSelcetBtn' and method 'onClick'");
    target.customerSelcetBtn = finder.castView(view, R.id.customer_selcet_btn, "field 'customerSelcetBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.customer_delete_btn, "field 'customerDeleteBtn' and method 'onClick'");
    target.customerDeleteBtn = finder.castView(view, R.id.customer_delete_btn, "field 'customerDeleteBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // customNoteEdt, customNoteDetailLl and customNoteLl are plain fields; nothing here changes
    // their visibility or content, which is left to the target.
    view = finder.findRequiredView(source, R.id.custom_note_edt, "field 'customNoteEdt'");
    target.customNoteEdt = finder.castView(view, R.id.custom_note_edt, "field 'customNoteEdt'");
    view = finder.findRequiredView(source, R.id.custom_note_detail_ll, "field 'customNoteDetailLl'");
    target.customNoteDetailLl = finder.castView(view, R.id.custom_note_detail_ll, "field 'customNoteDetailLl'");
    view = finder.findRequiredView(source, R.id.custom_note_ll, "field 'customNoteLl'");
    target.customNoteLl = finder.castView(view, R.id.custom_note_ll, "field 'customNoteLl'");
    // customerClearBtn forwards to onClick like the select and delete buttons, so all three share
    // the debounce gate and the one handler.
    view = finder.findRequiredView(source, R.id.customer_clear_btn, "field 'customerClearBtn' and method 'onClick'");
    target.customerClearBtn = finder.castView(view, R.id.customer_clear_btn, "field 'customerClearBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // companyNoteRl opens the company block and takes taps, in the same way as customNoteRl does
    // for the customer block.
    view = finder.findRequiredView(source, R.id.company_note_rl, "field 'companyNoteRl' and method 'onClick'");
    target.companyNoteRl = finder.castView(view, R.id.company_note_rl, "field 'companyNoteRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The company edit and image fields are stored only; its select, delete, save and clear
    // buttons are the views in that block wired to the shared onClick.
    view = finder.findRequiredView(source, R.id.company_name_edt, "field 'companyNameEdt'");
    target.companyNameEdt = finder.castView(view, R.id.company_name_edt, "field 'companyNameEdt'");
    view = finder.findRequiredView(source, R.id.company_address_edt, "field 'companyAddressEdt'");
    target.companyAddressEdt = finder.castView(view, R.id.company_address_edt, "field 'companyAddressEdt'");
    view = finder.findRequiredView(source, R.id.company_fax_edt, "field 'companyFaxEdt'");
    target.companyFaxEdt = finder.castView(view, R.id.company_fax_edt, "field 'companyFaxEdt'");
    view = finder.findRequiredView(source, R.id.company_email_edt, "field 'companyEmailEdt'");
    target.companyEmailEdt = finder.castView(view, R.id.company_email_edt, "field 'companyEmailEdt'");
    view = finder.findRequiredView(source, R.id.company_web_edt, "field 'companyWebEdt'");
    target.companyWebEdt = finder.castView(view, R.id.company_web_edt, "field 'companyWebEdt'");
    view = finder.findRequiredView(source, R.id.company_head_iv, "field 'companyHeadIv'");
    target.companyHeadIv = finder.castView(view, R.id.company_head_iv, "field 'companyHeadIv'");
    view = finder.findRequiredView(source, R.id.company_selcet_btn, "field 'companySelcetBtn' and method 'onClick'");
    target.companySelcetBtn = finder.castView(view, R.id.company_selcet_btn, "field 'companySelcetBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.company_delete_btn, "field 'companyDeleteBtn' and method 'onClick'");
    target.companyDeleteBtn = finder.castView(view, R.id.company_delete_btn, "field 'companyDeleteBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The employee name and telephone edit fields follow the company buttons in this order, but
    // order only changes which missing id is reported first, not how the fields behave once bound.
    view = finder.findRequiredView(source, R.id.company_employeesName_edt, "field 'companyEmployeesNameEdt'");
    target.companyEmployeesNameEdt = finder.castView(view, R.id.company_employeesName_edt, "field 'companyEmployeesNameEdt'");
    view = finder.findRequiredView(source, R.id.company_tel_edt, "field 'companyTelEdt'");
    target.companyTelEdt = finder.castView(view, R.id.company_tel_edt, "field 'companyTelEdt'");
    view = finder.findRequiredView(source, R.id.company_note_detail_ll, "field 'companyNoteDetailLl'");
    target.companyNoteDetailLl = finder.castView(view, R.id.company_note_detail_ll, "field 'companyNoteDetailLl'");
    // The save buttons for both blocks are bound after the company fields; each passes its own
    // view to onClick, so the handler can tell a customer save from a company save.
    view = finder.findRequiredView(source, R.id.customer_save_btn, "field 'customerSaveBtn' and method 'onClick'");
    target.customerSaveBtn = finder.castView(view, R.id.customer_save_btn, "field 'customerSaveBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.company_save_btn, "field 'companySaveBtn' and method 'onClick'");
    target.companySaveBtn = finder.castView(view, R.id.company_save_btn, "field 'companySaveBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.company_clear_btn, "field 'companyClearBtn' and method 'onClick'");
    target.companyClearBtn = finder.castView(view, R.id.company_clear_btn, "field 'companyClearBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The arrow images are stored without listeners; taps on them reach onClick only if they fall
    // inside a parent row that has its own listener.
    view = finder.findRequiredView(source, R.id.customer_arrow_iv, "field 'customerArrowIv'");
    target.customerArrowIv = finder.castView(view, R.id.customer_arrow_iv, "field 'customerArrowIv'");
    view = finder.findRequiredView(source, R.id.company_note_arrow_iv, "field 'companyNoteArrowIv'");
    target.companyNoteArrowIv = finder.castView(view, R.id.company_note_arrow_iv, "field 'companyNoteArrowIv'");
    // pdfScanRl is another tappable row, and it takes its turn at the shared debounce gate like
    // the others.
    view = finder.findRequiredView(source, R.id.pdf_scan_rl, "field 'pdfScanRl' and method 'onClick'");
    target.pdfScanRl = finder.castView(view, R.id.pdf_scan_rl, "field 'pdfScanRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The title labels from here to pdfScanTitleTv are stored only; none of them receives a
    // listener in bind.
    view = finder.findRequiredView(source, R.id.wind_speed_title_tv, "field 'windSpeedTitleTv'");
    target.windSpeedTitleTv = finder.castView(view, R.id.wind_speed_title_tv, "field 'windSpeedTitleTv'");
    view = finder.findRequiredView(source, R.id.temperature_title_tv, "field 'temperatureTitleTv'");
    target.temperatureTitleTv = finder.castView(view, R.id.temperature_title_tv, "field 'temperatureTitleTv'");
    view = finder.findRequiredView(source, R.id.record_frequency_title_tv, "field 'recordFrequencyTitleTv'");
    target.recordFrequencyTitleTv = finder.castView(view, R.id.record_frequency_title_tv, "field 'recordFrequencyTitleTv'");
    view = finder.findRequiredView(source, R.id.log_name_title_tv, "field 'logNameTitleTv'");
    target.logNameTitleTv = finder.castView(view, R.id.log_name_title_tv, "field 'logNameTitleTv'");
    view = finder.findRequiredView(source, R.id.start_time_title_tv, "field 'startTimeTitleTv'");
    target.startTimeTitleTv = finder.castView(view, R.id.start_time_title_tv, "field 'startTimeTitleTv'");
    view = finder.findRequiredView(source, R.id.end_time_title_tv, "field 'endTimeTitleTv'");
    target.endTimeTitleTv = finder.castView(view, R.id.end_time_title_tv, "field 'endTimeTitleTv'");
    view = finder.findRequiredView(source, R.id.wind_speed_high_title_tv, "field 'windSpeedHighTitleTv'");
    target.windSpeedHighTitleTv = finder.castView(view, R.id.wind_speed_high_title_tv, "field 'windSpeedHighTitleTv'");
    view = finder.findRequiredView(source, R.id.wind_speed_low_title_tv, "field 'windSpeedLowTitleTv'");
    target.windSpeedLowTitleTv = finder.castView(view, R.id.wind_speed_low_title_tv, "field 'windSpeedLowTitleTv'");
    view = finder.findRequiredView(source, R.id.temperature_high_title_tv, "field 'temperatureHighTitleTv'");
    target.temperatureHighTitleTv = finder.castView(view, R.id.temperature_high_title_tv, "field 'temperatureHighTitleTv'");
    view = finder.findRequiredView(source, R.id.temperature_low_title_tv, "field 'temperatureLowTitleTv'");
    target.temperatureLowTitleTv = finder.castView(view, R.id.temperature_low_title_tv, "field 'temperatureLowTitleTv'");
    view = finder.findRequiredView(source, R.id.customer_title_tv, "field 'customerTitleTv'");
    target.customerTitleTv = finder.castView(view, R.id.customer_title_tv, "field 'customerTitleTv'");
    // companyNoteTitleIv is cast to whatever type its field declares, so the layout widget under
    // company_note_title_iv must be compatible with that type.
    view = finder.findRequiredView(source, R.id.company_note_title_iv, "field 'companyNoteTitleIv'");
    target.companyNoteTitleIv = finder.castView(view, R.id.company_note_title_iv, "field 'companyNoteTitleIv'");
    view = finder.findRequiredView(source, R.id.pdf_scan_title_tv, "field 'pdfScanTitleTv'");
    target.pdfScanTitleTv = finder.castView(view, R.id.pdf_scan_title_tv, "field 'pdfScanTitleTv'");
    // aboutRl is the last lookup, so reaching it means every earlier required id was found and
    // cast without an exception.
    view = finder.findRequiredView(source, R.id.about_rl, "field 'aboutRl' and method 'onClick'");
    target.aboutRl = finder.castView(view, R.id.about_rl, "field 'aboutRl'");
    // The final listener is attached in the same way, passing taps on aboutRl to the shared
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears each field that bind assigned, in the same order, so the target no longer refers to the
   * layout's views. It does not remove click listeners or touch the views, and any code that reads
   * these fields afterwards gets null.
   */
  @Override public void unbind(T target) {
    // Each line is a plain null assignment that cannot throw, so unbind completes even on a target
    // whose bind stopped partway.
    target.logNameTv = null;
    target.deviceTypeNameTv = null;
    target.deviceSignalIv = null;
    target.recordDataTipIv = null;
    target.allLl = null;
    target.windSpeedUnitTv = null;
    target.temperatureUnitTv = null;
    target.showConnectStatusTv = null;
    // Rows that got listeners in bind are nulled like the rest; those listeners remain on the
    // views and still hold a reference to target.
    target.recordFrequencyRl = null;
    target.logNameRl = null;
    target.startTimeRl = null;
    target.endTimeRl = null;
    target.windSpeedHighRl = null;
    target.windSpeedLowRl = null;
    target.temperatureHighRl = null;
    target.temperatureLowRl = null;
    target.windSpeedUnitRl = null;
    target.temperatureUnitRl = null;
    target.recordFrequencyTv = null;
    target.windSpeedHighNumberTv = null;
    target.windSpeedHighUnitTv = null;
    target.windSpeedLowNumberTv = null;
    target.windSpeedLowUnitTv = null;
    target.temperatureHighNumberTv = null;
    target.temperatureHighUnitTv = null;
    target.temperatureLowNumberTv = null;
    target.temperatureLowUnitTv = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    // The customer block fields are cleared here, matching the order in which bind assigned them.
    target.customNoteRl = null;
    target.customerNameEdt = null;
    target.customerTelEdt = null;
    target.customerAddressEdt = null;
    target.customerEmailEdt = null;
    target.customerHeadIv = null;
    target.customerSelcetBtn = null;
    target.customerDeleteBtn = null;
    target.customNoteEdt = null;
    target.customNoteDetailLl = null;
    target.customNoteLl = null;
    target.customerClearBtn = null;
    // The company block fields follow, again in the order bind assigned them.
    target.companyNoteRl = null;
    target.companyNameEdt = null;
    target.companyAddressEdt = null;
    target.companyFaxEdt = null;
    target.companyEmailEdt = null;
    target.companyWebEdt = null;
    target.companyHeadIv = null;
    target.companySelcetBtn = null;
    target.companyDeleteBtn = null;
    target.companyEmployeesNameEdt = null;
    target.companyTelEdt = null;
    target.companyNoteDetailLl = null;
    // The save and clear buttons are nulled here; as with the other buttons, their views keep
    // their listeners after this point.
    target.customerSaveBtn = null;
    target.companySaveBtn = null;
    target.companyClearBtn = null;
    target.customerArrowIv = null;
    target.companyNoteArrowIv = null;
    target.pdfScanRl = null;
    // The title labels are cleared last in the same sequence, just before aboutRl.
    target.windSpeedTitleTv = null;
    target.temperatureTitleTv = null;
    target.recordFrequencyTitleTv = null;
    target.logNameTitleTv = null;
    target.startTimeTitleTv = null;
    target.endTimeTitleTv = null;
    target.windSpeedHighTitleTv = null;
    target.windSpeedLowTitleTv = null;
    target.temperatureHighTitleTv = null;
    target.temperatureLowTitleTv = null;
    target.customerTitleTv = null;
    target.companyNoteTitleIv = null;
    target.pdfScanTitleTv = null;
    // aboutRl is the final field, so after this line unbind has nulled every field that bind
    // assigned, one for one.
    target.aboutRl = null;
  }
}
