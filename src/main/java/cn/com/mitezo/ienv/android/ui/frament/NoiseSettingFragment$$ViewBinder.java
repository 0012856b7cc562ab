/*
 * Connects NoiseSettingFragment's view fields and its click handler to the inflated layout through
 * ButterKnife's ViewBinder contract. bind works through the layout in a fixed order. For each id
 * it finds the view with findRequiredView, casts it to the field's declared type with castView and
 * stores it on the target. For ids that also have a click binding, it attaches a
 * DebouncingOnClickListener that forwards to target.onClick(View). unbind sets the bound fields
 * back to null. The fragment reaches these two methods through ButterKnife.bind in onCreateView
 * and ButterKnife.unbind in onDestroyView, so the fields are only usable between those calls.
 */
package cn.com.mitezo.ienv.android.ui.frament;

import android.view.View;

import cn.com.mitezo.ienv.android.R;

/**
 * T is bounded by NoiseSettingFragment so the binder can write the fields directly. Those fields
 * carry no access modifier in the fragment, so they are package-private, and this class has to
 * stay in the same package to reach them.
 */
public class NoiseSettingFragment$$ViewBinder<T extends cn.com.mitezo.ienv.android.ui.frament.NoiseSettingFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * source is the root view the fragment passes to ButterKnife.bind, and every id is resolved
   * inside it. findRequiredView throws when an id is missing, and the quoted text names the field,
   * plus onClick where one is bound, in that error. A layout that drops any of these ids therefore
   * fails here at bind time, not later with a null field.
   */
  @Override 
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached to whatever view was found
    // last, so a setOnClickListener block must stay directly after its own findRequiredView and
    // castView pair.
    View view;
    // Device header: name text, record tip icon, signal icon and connection text. The fragment
    // hides the record tip icon right after binding, swaps the signal icon on RSSI events and
    // rewrites the status text on connect and disconnect broadcasts.
    view = finder.findRequiredView(source, R.id.device_type_name_tv, "field 'deviceTypeNameTv'");
    // castView casts to the type of the field being assigned, here TextView. If the layout view
    // with this id has a different type, bind fails at this point.
    target.deviceTypeNameTv = finder.castView(view, R.id.device_type_name_tv, "field 'deviceTypeNameTv'");
    view = finder.findRequiredView(source, R.id.record_data_tip_iv, "field 'recordDataTipIv'");
    target.recordDataTipIv = finder.castView(view, R.id.record_data_tip_iv, "field 'recordDataTipIv'");
    view = finder.findRequiredView(source, R.id.device_signal_iv, "field 'deviceSignalIv'");
    target.deviceSignalIv = finder.castView(view, R.id.device_signal_iv, "field 'deviceSignalIv'");
    view = finder.findRequiredView(source, R.id.show_connect_status_tv, "field 'showConnectStatusTv'");
    target.showConnectStatusTv = finder.castView(view, R.id.show_connect_status_tv, "field 'showConnectStatusTv'");
    view = finder.findRequiredView(source, R.id.record_frequency_title_tv, "field 'recordFrequencyTitleTv'");
    target.recordFrequencyTitleTv = finder.castView(view, R.id.record_frequency_title_tv, "field 'recordFrequencyTitleTv'");
    view = finder.findRequiredView(source, R.id.record_frequency_tv, "field 'recordFrequencyTv'");
    target.recordFrequencyTv = finder.castView(view, R.id.record_frequency_tv, "field 'recordFrequencyTv'");
    // The description names both the field and onClick because this id is bound twice: once as
    // recordFrequencyRl and once as a click source.
    view = finder.findRequiredView(source, R.id.record_frequency_rl, "field 'recordFrequencyRl' and method 'onClick'");
    target.recordFrequencyRl = finder.castView(view, R.id.record_frequency_rl, "field 'recordFrequencyRl'");
    // DebouncingOnClickListener filters a rapid repeat click before calling doClick. A quick
    // double tap therefore reaches the fragment's handler once instead of opening the same dialog
    // or activity twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Every click binding in this method forwards to the same target.onClick, which switches
          // on view.getId(). A new clickable id needs both a listener block here and a case in
          // that switch.
          target.onClick(
            p0
          );
        }
      });
    // Report name row. A tap opens a fresh rename dialog in the fragment that checks the new name
    // against a 21-byte UTF-8 limit.
    view = finder.findRequiredView(source, R.id.log_name_title_tv, "field 'logNameTitleTv'");
    target.logNameTitleTv = finder.castView(view, R.id.log_name_title_tv, "field 'logNameTitleTv'");
    view = finder.findRequiredView(source, R.id.log_name_tv, "field 'logNameTv'");
    target.logNameTv = finder.castView(view, R.id.log_name_tv, "field 'logNameTv'");
    // logNameRl is also one of the rows the fragment disables when no Bluetooth service exists. A
    // disabled view does not fire this listener.
    view = finder.findRequiredView(source, R.id.log_name_rl, "field 'logNameRl' and method 'onClick'");
    target.logNameRl = finder.castView(view, R.id.log_name_rl, "field 'logNameRl'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    // start_time_rl is bound as a field only and gets no listener. This matches its absence from
    // the fragment's @OnClick id list. The fragment only greys its title when the Bluetooth
    // service is missing.
    view = finder.findRequiredView(source, R.id.start_time_title_tv, "field 'startTimeTitleTv'");
    target.startTimeTitleTv = finder.castView(view, R.id.start_time_title_tv, "field 'startTimeTitleTv'");
    view = finder.findRequiredView(source, R.id.start_time_tv, "field 'startTimeTv'");
    target.startTimeTv = finder.castView(view, R.id.start_time_tv, "field 'startTimeTv'");
    view = finder.findRequiredView(source, R.id.start_time_rl, "field 'startTimeRl'");
    target.startTimeRl = finder.castView(view, R.id.start_time_rl, "field 'startTimeRl'");
    // End time row. A tap starts SetTimeDialog with request code 90, and the chosen hours, minutes
    // and seconds come back through onActivityResult.
    view = finder.findRequiredView(source, R.id.end_time_title_tv, "field 'endTimeTitleTv'");
    target.endTimeTitleTv = finder.castView(view, R.id.end_time_title_tv, "field 'endTimeTitleTv'");
    view = finder.findRequiredView(source, R.id.end_time_tv, "field 'endTimeTv'");
    target.endTimeTv = finder.castView(view, R.id.end_time_tv, "field 'endTimeTv'");
    view = finder.findRequiredView(source, R.id.end_time_rl, "field 'endTimeRl' and method 'onClick'");
    target.endTimeRl = finder.castView(view, R.id.end_time_rl, "field 'endTimeRl'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    // The high and low alarm rows each bind a number text, a unit text and a clickable row. The
    // unit texts start as dBA in the fragment and are replaced by the unit of each noise
    // PostDataEvent.
    view = finder.findRequiredView(source, R.id.noise_high_number_tv, "field 'noiseHighNumberTv'");
    target.noiseHighNumberTv = finder.castView(view, R.id.noise_high_number_tv, "field 'noiseHighNumberTv'");
    view = finder.findRequiredView(source, R.id.noise_high_unit_tv, "field 'noiseHighUnitTv'");
    target.noiseHighUnitTv = finder.castView(view, R.id.noise_high_unit_tv, "field 'noiseHighUnitTv'");
    // A tap opens the shared number-input dialog and replaces its OK listener, so this row and
    // noise_low_rl each decide what the same OK button saves.
    view = finder.findRequiredView(source, R.id.noise_high_rl, "field 'noiseHighRl' and method 'onClick'");
    target.noiseHighRl = finder.castView(view, R.id.noise_high_rl, "field 'noiseHighRl'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    // Low alarm row. It mirrors the high row, but its validation requires the value to be below
    // the stored high threshold.
    view = finder.findRequiredView(source, R.id.noise_low_number_tv, "field 'noiseLowNumberTv'");
    target.noiseLowNumberTv = finder.castView(view, R.id.noise_low_number_tv, "field 'noiseLowNumberTv'");
    view = finder.findRequiredView(source, R.id.noise_low_unit_tv, "field 'noiseLowUnitTv'");
    target.noiseLowUnitTv = finder.castView(view, R.id.noise_low_unit_tv, "field 'noiseLowUnitTv'");
    view = finder.findRequiredView(source, R.id.noise_low_rl, "field 'noiseLowRl' and method 'onClick'");
    target.noiseLowRl = finder.castView(view, R.id.noise_low_rl, "field 'noiseLowRl'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    // Customer note section: a clickable header with an arrow icon that toggles the detail layout,
    // four edit fields, a head image, and select, delete, save and clear buttons.
    view = finder.findRequiredView(source, R.id.customer_title_tv, "field 'customerTitleTv'");
    target.customerTitleTv = finder.castView(view, R.id.customer_title_tv, "field 'customerTitleTv'");
    view = finder.findRequiredView(source, R.id.customer_arrow_iv, "field 'customerArrowIv'");
    target.customerArrowIv = finder.castView(view, R.id.customer_arrow_iv, "field 'customerArrowIv'");
    // custom_note_rl toggles customNoteDetailLl between visible and gone, using the collapsed flag
    // kept in the fragment.
    view = finder.findRequiredView(source, R.id.custom_note_rl, "field 'customNoteRl' and method 'onClick'");
    target.customNoteRl = finder.castView(view, R.id.custom_note_rl, "field 'customNoteRl'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    // These edit fields feed the customer save handler. All of them, plus the note text and a
    // stored image path, must be non-empty for the save to go through.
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
    // The select button opens the image-source dialog and marks the customer as the owner of the
    // next cropped image.
    view = finder.findRequiredView(source, R.id.customer_selcet_btn, "field 'customerSelcetBtn' and method 'onClick'");
    target.customerSelcetBtn = finder.castView(view, R.id.customer_selcet_btn, "field 'customerSelcetBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    // The delete button clears the stored customer image path and blanks the image view.
    view = finder.findRequiredView(source, R.id.customer_delete_btn, "field 'customerDeleteBtn' and method 'onClick'");
    target.customerDeleteBtn = finder.castView(view, R.id.customer_delete_btn, "field 'customerDeleteBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    // Note text field. The fragment watches its UTF-8 byte length against a 200-byte limit.
    view = finder.findRequiredView(source, R.id.custom_note_edt, "field 'customNoteEdt'");
    target.customNoteEdt = finder.castView(view, R.id.custom_note_edt, "field 'customNoteEdt'");
    // The save button writes the customer fields to the database and collapses the section when
    // validation passes.
    view = finder.findRequiredView(source, R.id.customer_save_btn, "field 'customerSaveBtn' and method 'onClick'");
    target.customerSaveBtn = finder.castView(view, R.id.customer_save_btn, "field 'customerSaveBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.custom_note_detail_ll, "field 'customNoteDetailLl'");
    target.customNoteDetailLl = finder.castView(view, R.id.custom_note_detail_ll, "field 'customNoteDetailLl'");
    // companyNoteTitleIv is declared as TextView even though its id and name end in iv. castView
    // casts to the declared field type, so the layout view with this id must be a TextView.
    view = finder.findRequiredView(source, R.id.custom_note_ll, "field 'customNoteLl'");
    target.customNoteLl = finder.castView(view, R.id.custom_note_ll, "field 'customNoteLl'");
    view = finder.findRequiredView(source, R.id.company_note_title_iv, "field 'companyNoteTitleIv'");
    target.companyNoteTitleIv = finder.castView(view, R.id.company_note_title_iv, "field 'companyNoteTitleIv'");
    view = finder.findRequiredView(source, R.id.company_note_arrow_iv, "field 'companyNoteArrowIv'");
    target.companyNoteArrowIv = finder.castView(view, R.id.company_note_arrow_iv, "field 'companyNoteArrowIv'");
    // Company header row. It toggles companyNoteDetailLl the same way the customer header toggles
    // its panel.
    view = finder.findRequiredView(source, R.id.company_note_rl, "field 'companyNoteRl' and method 'onClick'");
    target.companyNoteRl = finder.castView(view, R.id.company_note_rl, "field 'companyNoteRl'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    // The company edit fields are all required by the company save handler. Unlike the customer
    // save, that handler does not require an image.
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
    // Select and delete for the company image. They work like the customer pair but mark the image
    // owner with a different value in the fragment.
    view = finder.findRequiredView(source, R.id.company_selcet_btn, "field 'companySelcetBtn' and method 'onClick'");
    target.companySelcetBtn = finder.castView(view, R.id.company_selcet_btn, "field 'companySelcetBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.company_delete_btn, "field 'companyDeleteBtn' and method 'onClick'");
    target.companyDeleteBtn = finder.castView(view, R.id.company_delete_btn, "field 'companyDeleteBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.company_employeesName_edt, "field 'companyEmployeesNameEdt'");
    target.companyEmployeesNameEdt = finder.castView(view, R.id.company_employeesName_edt, "field 'companyEmployeesNameEdt'");
    view = finder.findRequiredView(source, R.id.company_tel_edt, "field 'companyTelEdt'");
    target.companyTelEdt = finder.castView(view, R.id.company_tel_edt, "field 'companyTelEdt'");
    // The company save button writes seven text fields and collapses the company panel on success.
    view = finder.findRequiredView(source, R.id.company_save_btn, "field 'companySaveBtn' and method 'onClick'");
    target.companySaveBtn = finder.castView(view, R.id.company_save_btn, "field 'companySaveBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    // company_note_detail_ll is the panel that the company header toggles and that a successful
    // company save hides.
    view = finder.findRequiredView(source, R.id.company_note_detail_ll, "field 'companyNoteDetailLl'");
    target.companyNoteDetailLl = finder.castView(view, R.id.company_note_detail_ll, "field 'companyNoteDetailLl'");
    view = finder.findRequiredView(source, R.id.pdf_scan_title_tv, "field 'pdfScanTitleTv'");
    target.pdfScanTitleTv = finder.castView(view, R.id.pdf_scan_title_tv, "field 'pdfScanTitleTv'");
    // PDF row. The fragment disables it when no Bluetooth service exists, so this listener fires
    // only after the loading dialog it shows has been created.
    view = finder.findRequiredView(source, R.id.pdf_scan_rl, "field 'pdfScanRl' and method 'onClick'");
    target.pdfScanRl = finder.castView(view, R.id.pdf_scan_rl, "field 'pdfScanRl'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    // allLl is bound as a field. The frequency row that follows sends its current text to
    // SetHomeDialog with request code 30.
    view = finder.findRequiredView(source, R.id.all_ll, "field 'allLl'");
    target.allLl = finder.castView(view, R.id.all_ll, "field 'allLl'");
    view = finder.findRequiredView(source, R.id.frequency_title_tv, "field 'frequencyTitleTv'");
    target.frequencyTitleTv = finder.castView(view, R.id.frequency_title_tv, "field 'frequencyTitleTv'");
    view = finder.findRequiredView(source, R.id.frequency_tv, "field 'frequencyTv'");
    target.frequencyTv = finder.castView(view, R.id.frequency_tv, "field 'frequencyTv'");
    view = finder.findRequiredView(source, R.id.frequency_rl, "field 'frequencyRl' and method 'onClick'");
    target.frequencyRl = finder.castView(view, R.id.frequency_rl, "field 'frequencyRl'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    // The clear buttons delete the stored customer or company row in the fragment's handler.
    view = finder.findRequiredView(source, R.id.customer_clear_btn, "field 'customerClearBtn' and method 'onClick'");
    target.customerClearBtn = finder.castView(view, R.id.customer_clear_btn, "field 'customerClearBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.company_clear_btn, "field 'companyClearBtn' and method 'onClick'");
    target.companyClearBtn = finder.castView(view, R.id.company_clear_btn, "field 'companyClearBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    // About row, the last binding. It starts AboutActivity.
    view = finder.findRequiredView(source, R.id.about_rl, "field 'aboutRl' and method 'onClick'");
    target.aboutRl = finder.castView(view, R.id.about_rl, "field 'aboutRl'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
  }

  /**
   * unbind nulls every field bound above, in the same order. It does not remove the click
   * listeners attached in bind. After this call the fragment must not touch any bound field until
   * bind runs again.
   */
  @Override public void unbind(T target) {
    target.deviceTypeNameTv = null;
    target.recordDataTipIv = null;
    target.deviceSignalIv = null;
    target.showConnectStatusTv = null;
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
    target.noiseHighNumberTv = null;
    target.noiseHighUnitTv = null;
    target.noiseHighRl = null;
    target.noiseLowNumberTv = null;
    target.noiseLowUnitTv = null;
    target.noiseLowRl = null;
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
    target.frequencyTitleTv = null;
    target.frequencyTv = null;
    target.frequencyRl = null;
    target.customerClearBtn = null;
    target.companyClearBtn = null;
    target.aboutRl = null;
  }
}
