/*
 * Connects the fragment's layout to its fields. bind looks up each view by id in source, casts it
 * to the field's declared type and assigns it. For the 18 rows and buttons the fragment reacts to,
 * it also attaches a click listener that forwards to the fragment's single onClick method. unbind
 * sets all 60 bound fields back to null, so the fragment may use them only between the two calls.
 * The fragment calls ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView, and
 * ButterKnife reaches these two methods from there.
 */
package cn.com.mitezo.ienv.android.ui.frament;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.mitezo.ienv.android.R;

public class LightSettingFragment$$ViewBinder<T extends LightSettingFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view the fragment passes to ButterKnife.bind, and finder does each lookup
   * inside it. Every lookup is required. If an id is missing from the layout, findRequiredView
   * throws IllegalStateException and quotes the description string to name the field. castView
   * throws the same way when the view's class doesn't match the field's type. The layout and the
   * field declarations must therefore change together.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached straight after its cast,
    // while view still holds that same row.
    View view;
    // deviceTypeNameTv, recordDataTipIv, deviceSignalIv and showConnectStatusTv are only assigned.
    // The fragment sets them from preferences, RSSI events and connection broadcasts.
    view = finder.findRequiredView(source, R.id.device_type_name_tv, "field 'deviceTypeNameTv'");
    target.deviceTypeNameTv = finder.castView(view, R.id.device_type_name_tv, "field 'deviceTypeNameTv'");
    view = finder.findRequiredView(source, R.id.record_data_tip_iv, "field 'recordDataTipIv'");
    target.recordDataTipIv = finder.castView(view, R.id.record_data_tip_iv, "field 'recordDataTipIv'");
    view = finder.findRequiredView(source, R.id.device_signal_iv, "field 'deviceSignalIv'");
    target.deviceSignalIv = finder.castView(view, R.id.device_signal_iv, "field 'deviceSignalIv'");
    view = finder.findRequiredView(source, R.id.show_connect_status_tv, "field 'showConnectStatusTv'");
    target.showConnectStatusTv = finder.castView(view, R.id.show_connect_status_tv, "field 'showConnectStatusTv'");
    view = finder.findRequiredView(source, R.id.light_unit_title_tv, "field 'lightUnitTitleTv'");
    target.lightUnitTitleTv = finder.castView(view, R.id.light_unit_title_tv, "field 'lightUnitTitleTv'");
    view = finder.findRequiredView(source, R.id.light_unit_tv, "field 'lightUnitTv'");
    target.lightUnitTv = finder.castView(view, R.id.light_unit_tv, "field 'lightUnitTv'");
    // For clickable views the description names both the field and onClick. An error for a missing
    // light_unit_rl therefore reports both bindings as broken.
    view = finder.findRequiredView(source, R.id.light_unit_rl, "field 'lightUnitRl' and method 'onClick'");
    target.lightUnitRl = finder.castView(view, R.id.light_unit_rl, "field 'lightUnitRl'");
    // ButterKnife's debouncing listener drops further clicks on any debounced view until the main
    // loop has moved on. A quick double tap on these rows reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // p0 is the clicked view. The fragment's onClick switches on its id, so every id forwarded
        // here needs a matching case there, or the tap does nothing.
        target.onClick(p0);
      }
    });
    // Record frequency group: a title and a value label, then the row that opens the frequency
    // picker through onClick.
    view = finder.findRequiredView(source, R.id.record_frequency_title_tv, "field 'recordFrequencyTitleTv'");
    target.recordFrequencyTitleTv = finder.castView(view, R.id.record_frequency_title_tv, "field 'recordFrequencyTitleTv'");
    view = finder.findRequiredView(source, R.id.record_frequency_tv, "field 'recordFrequencyTv'");
    target.recordFrequencyTv = finder.castView(view, R.id.record_frequency_tv, "field 'recordFrequencyTv'");
    view = finder.findRequiredView(source, R.id.record_frequency_rl, "field 'recordFrequencyRl' and method 'onClick'");
    target.recordFrequencyRl = finder.castView(view, R.id.record_frequency_rl, "field 'recordFrequencyRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Log name group, same shape. Tapping logNameRl opens the report name dialog built in onClick.
    view = finder.findRequiredView(source, R.id.log_name_title_tv, "field 'logNameTitleTv'");
    target.logNameTitleTv = finder.castView(view, R.id.log_name_title_tv, "field 'logNameTitleTv'");
    view = finder.findRequiredView(source, R.id.log_name_tv, "field 'logNameTv'");
    target.logNameTv = finder.castView(view, R.id.log_name_tv, "field 'logNameTv'");
    view = finder.findRequiredView(source, R.id.log_name_rl, "field 'logNameRl' and method 'onClick'");
    target.logNameRl = finder.castView(view, R.id.log_name_rl, "field 'logNameRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The start time labels are bound like the others, but only for display and colouring.
    view = finder.findRequiredView(source, R.id.start_time_title_tv, "field 'startTimeTitleTv'");
    target.startTimeTitleTv = finder.castView(view, R.id.start_time_title_tv, "field 'startTimeTitleTv'");
    view = finder.findRequiredView(source, R.id.start_time_tv, "field 'startTimeTv'");
    target.startTimeTv = finder.castView(view, R.id.start_time_tv, "field 'startTimeTv'");
    // start_time_rl gets no listener, and the fragment's onClick has no case for it, so the start
    // time row cannot be tapped.
    view = finder.findRequiredView(source, R.id.start_time_rl, "field 'startTimeRl'");
    target.startTimeRl = finder.castView(view, R.id.start_time_rl, "field 'startTimeRl'");
    view = finder.findRequiredView(source, R.id.end_time_title_tv, "field 'endTimeTitleTv'");
    target.endTimeTitleTv = finder.castView(view, R.id.end_time_title_tv, "field 'endTimeTitleTv'");
    view = finder.findRequiredView(source, R.id.end_time_tv, "field 'endTimeTv'");
    target.endTimeTv = finder.castView(view, R.id.end_time_tv, "field 'endTimeTv'");
    // end_time_rl is clickable and leads to the time picker. Its result comes back to the fragment
    // by request code.
    view = finder.findRequiredView(source, R.id.end_time_rl, "field 'endTimeRl' and method 'onClick'");
    target.endTimeRl = finder.castView(view, R.id.end_time_rl, "field 'endTimeRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Each threshold has a number label, a unit label and a clickable row. The fragment rewrites
    // the number and unit labels whenever the unit changes.
    view = finder.findRequiredView(source, R.id.light_high_number_tv, "field 'lightHighNumberTv'");
    target.lightHighNumberTv = finder.castView(view, R.id.light_high_number_tv, "field 'lightHighNumberTv'");
    view = finder.findRequiredView(source, R.id.light_high_unit_tv, "field 'lightHighUnitTv'");
    target.lightHighUnitTv = finder.castView(view, R.id.light_high_unit_tv, "field 'lightHighUnitTv'");
    view = finder.findRequiredView(source, R.id.light_high_rl, "field 'lightHighRl' and method 'onClick'");
    target.lightHighRl = finder.castView(view, R.id.light_high_rl, "field 'lightHighRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Low threshold group, bound in the same three steps as the high one.
    view = finder.findRequiredView(source, R.id.light_low_number_tv, "field 'lightLowNumberTv'");
    target.lightLowNumberTv = finder.castView(view, R.id.light_low_number_tv, "field 'lightLowNumberTv'");
    view = finder.findRequiredView(source, R.id.light_low_unit_tv, "field 'lightLowUnitTv'");
    target.lightLowUnitTv = finder.castView(view, R.id.light_low_unit_tv, "field 'lightLowUnitTv'");
    view = finder.findRequiredView(source, R.id.light_low_rl, "field 'lightLowRl' and method 'onClick'");
    target.lightLowRl = finder.castView(view, R.id.light_low_rl, "field 'lightLowRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Customer section header: customerTitleTv, customerArrowIv and custom_note_rl, whose taps
    // expand or collapse the customer details.
    view = finder.findRequiredView(source, R.id.customer_title_tv, "field 'customerTitleTv'");
    target.customerTitleTv = finder.castView(view, R.id.customer_title_tv, "field 'customerTitleTv'");
    view = finder.findRequiredView(source, R.id.customer_arrow_iv, "field 'customerArrowIv'");
    target.customerArrowIv = finder.castView(view, R.id.customer_arrow_iv, "field 'customerArrowIv'");
    view = finder.findRequiredView(source, R.id.custom_note_rl, "field 'customNoteRl' and method 'onClick'");
    target.customNoteRl = finder.castView(view, R.id.custom_note_rl, "field 'customNoteRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The four customer edit boxes have no listeners. The fragment only reads them when
    // customer_save_btn is pressed.
    view = finder.findRequiredView(source, R.id.customer_name_edt, "field 'customerNameEdt'");
    target.customerNameEdt = finder.castView(view, R.id.customer_name_edt, "field 'customerNameEdt'");
    view = finder.findRequiredView(source, R.id.customer_tel_edt, "field 'customerTelEdt'");
    target.customerTelEdt = finder.castView(view, R.id.customer_tel_edt, "field 'customerTelEdt'");
    view = finder.findRequiredView(source, R.id.customer_address_edt, "field 'customerAddressEdt'");
    target.customerAddressEdt = finder.castView(view, R.id.customer_address_edt, "field 'customerAddressEdt'");
    view = finder.findRequiredView(source, R.id.customer_email_edt, "field 'customerEmailEdt'");
    target.customerEmailEdt = finder.castView(view, R.id.customer_email_edt, "field 'customerEmailEdt'");
    // customerHeadIv is display only. The picture is chosen through customer_selcet_btn and
    // removed through customer_delete_btn.
    view = finder.findRequiredView(source, R.id.customer_head_iv, "field 'customerHeadIv'");
    target.customerHeadIv = finder.castView(view, R.id.customer_head_iv, "field 'customerHeadIv'");
    // Select, delete and save for the customer form each forward to onClick, which tells them
    // apart by id.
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
    // customNoteEdt is bound here without a listener. The fragment adds a TextWatcher to it itself
    // after binding.
    view = finder.findRequiredView(source, R.id.custom_note_edt, "field 'customNoteEdt'");
    target.customNoteEdt = finder.castView(view, R.id.custom_note_edt, "field 'customNoteEdt'");
    view = finder.findRequiredView(source, R.id.customer_save_btn, "field 'customerSaveBtn' and method 'onClick'");
    target.customerSaveBtn = finder.castView(view, R.id.customer_save_btn, "field 'customerSaveBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // customNoteDetailLl is the panel that the header row shows and hides. customNoteLl is only
    // assigned.
    view = finder.findRequiredView(source, R.id.custom_note_detail_ll, "field 'customNoteDetailLl'");
    target.customNoteDetailLl = finder.castView(view, R.id.custom_note_detail_ll, "field 'customNoteDetailLl'");
    view = finder.findRequiredView(source, R.id.custom_note_ll, "field 'customNoteLl'");
    target.customNoteLl = finder.castView(view, R.id.custom_note_ll, "field 'customNoteLl'");
    // companyNoteTitleIv is cast to its field's declared type, which is TextView. The layout
    // element must be a TextView whatever its name suggests.
    view = finder.findRequiredView(source, R.id.company_note_title_iv, "field 'companyNoteTitleIv'");
    target.companyNoteTitleIv = finder.castView(view, R.id.company_note_title_iv, "field 'companyNoteTitleIv'");
    view = finder.findRequiredView(source, R.id.company_note_arrow_iv, "field 'companyNoteArrowIv'");
    target.companyNoteArrowIv = finder.castView(view, R.id.company_note_arrow_iv, "field 'companyNoteArrowIv'");
    // Company section header row, toggling companyNoteDetailLl the same way the customer header
    // toggles its panel.
    view = finder.findRequiredView(source, R.id.company_note_rl, "field 'companyNoteRl' and method 'onClick'");
    target.companyNoteRl = finder.castView(view, R.id.company_note_rl, "field 'companyNoteRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Five of the seven company edit boxes; companyEmployeesNameEdt and companyTelEdt are bound
    // further down.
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
    // Company picture select and delete buttons forward to onClick like the customer ones.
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
    // These two boxes come after the picture buttons. Lookup order has no effect on the result,
    // since each step writes a different field.
    view = finder.findRequiredView(source, R.id.company_employeesName_edt, "field 'companyEmployeesNameEdt'");
    target.companyEmployeesNameEdt = finder.castView(view, R.id.company_employeesName_edt, "field 'companyEmployeesNameEdt'");
    view = finder.findRequiredView(source, R.id.company_tel_edt, "field 'companyTelEdt'");
    target.companyTelEdt = finder.castView(view, R.id.company_tel_edt, "field 'companyTelEdt'");
    // Company save button, the last control of the company form.
    view = finder.findRequiredView(source, R.id.company_save_btn, "field 'companySaveBtn' and method 'onClick'");
    target.companySaveBtn = finder.castView(view, R.id.company_save_btn, "field 'companySaveBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.company_note_detail_ll, "field 'companyNoteDetailLl'");
    target.companyNoteDetailLl = finder.castView(view, R.id.company_note_detail_ll, "field 'companyNoteDetailLl'");
    // PDF row: a title that the fragment greys out and a row that it disables when no device
    // service exists.
    view = finder.findRequiredView(source, R.id.pdf_scan_title_tv, "field 'pdfScanTitleTv'");
    target.pdfScanTitleTv = finder.castView(view, R.id.pdf_scan_title_tv, "field 'pdfScanTitleTv'");
    view = finder.findRequiredView(source, R.id.pdf_scan_rl, "field 'pdfScanRl' and method 'onClick'");
    target.pdfScanRl = finder.castView(view, R.id.pdf_scan_rl, "field 'pdfScanRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // allLl is assigned with no listener.
    view = finder.findRequiredView(source, R.id.all_ll, "field 'allLl'");
    target.allLl = finder.castView(view, R.id.all_ll, "field 'allLl'");
    // The two clear buttons forward to onClick, which deletes the stored note rows.
    view = finder.findRequiredView(source, R.id.customer_clear_btn, "field 'customerClearBtn' and method 'onClick'");
    target.customerClearBtn = finder.castView(view, R.id.customer_clear_btn, "field 'customerClearBtn'");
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
    // The about row is the eighteenth and last view with a listener.
    view = finder.findRequiredView(source, R.id.about_rl, "field 'aboutRl' and method 'onClick'");
    target.aboutRl = finder.castView(view, R.id.about_rl, "field 'aboutRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets all 60 fields bound above back to null, so the fragment holds no views after
   * onDestroyView. The click listeners stay on the views and keep referring to target until those
   * views are discarded.
   */
  @Override public void unbind(T target) {
    target.deviceTypeNameTv = null;
    target.recordDataTipIv = null;
    target.deviceSignalIv = null;
    target.showConnectStatusTv = null;
    target.lightUnitTitleTv = null;
    target.lightUnitTv = null;
    target.lightUnitRl = null;
    target.recordFrequencyTitleTv = null;
    target.recordFrequencyTv = null;
    target.recordFrequencyRl = null;
    target.logNameTitleTv = null;
    target.logNameTv = null;
    target.logNameRl = null;
    target.startTimeTitleTv = null;
    target.startTimeTv = null;
    target.startTimeRl = null;
    target.endTimeTitleTv = null;
    target.endTimeTv = null;
    target.endTimeRl = null;
    target.lightHighNumberTv = null;
    target.lightHighUnitTv = null;
    target.lightHighRl = null;
    target.lightLowNumberTv = null;
    target.lightLowUnitTv = null;
    target.lightLowRl = null;
    target.customerTitleTv = null;
    target.customerArrowIv = null;
    target.customNoteRl = null;
    target.customerNameEdt = null;
    target.customerTelEdt = null;
    target.customerAddressEdt = null;
    target.customerEmailEdt = null;
    target.customerHeadIv = null;
    target.customerSelcetBtn = null;
    target.customerDeleteBtn = null;
    target.customNoteEdt = null;
    target.customerSaveBtn = null;
    target.customNoteDetailLl = null;
    target.customNoteLl = null;
    target.companyNoteTitleIv = null;
    target.companyNoteArrowIv = null;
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
    target.companySaveBtn = null;
    target.companyNoteDetailLl = null;
    target.pdfScanTitleTv = null;
    target.pdfScanRl = null;
    target.allLl = null;
    target.customerClearBtn = null;
    target.companyClearBtn = null;
    target.aboutRl = null;
  }
}
