/*
 * Connects a humidity-settings fragment to its layout. Each view is looked up by resource id in a
 * source view, cast to the type of the fragment field that receives it, and stored in that field.
 * Twenty of those views also get a click listener that forwards every tap to the fragment's single
 * onClick(View) method. bind must run once the layout holding all these ids exists; unbind later
 * sets every field that bind filled back to null. Because all taps reach one handler, that handler
 * has to tell the views apart, for example by their ids.
 */
package cn.com.mitezo.ienv.android.ui.frament;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.mitezo.ienv.android.R;

/**
 * The bound T is limited to HumiditySettingFrament or a subclass so that bind and unbind can write
 * the fragment's view fields directly. Those fields therefore cannot be private, and this class
 * has to stay in the same package as the fragment unless the fields are made public.
 */
public class HumiditySettingFrament$$ViewBinder<T extends HumiditySettingFrament>
		implements ButterKnife.ViewBinder<T> {

	/**
	 * Runs every lookup in a fixed order, and the first missing or wrongly typed view stops it
	 * with an exception. Fields assigned before that point keep their values; fields after it stay
	 * unset. target is final because each anonymous click listener captures it and calls back into
	 * it later. source is the object the finder searches; for a fragment this is normally the
	 * inflated root view.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup. Where a listener is attached, it goes on this raw
		// view just after the cast copy is stored, so the listener and the field always refer to
		// the same object.
		View view;
		// findRequiredView fails rather than returning null when the id is absent from source. The
		// quoted description goes into that error message so the failure names the field that
		// could not be filled.
		view = finder.findRequiredView(source, R.id.device_type_name_tv,
				"field 'deviceTypeNameTv'");
		// castView converts the found view to the declared type of deviceTypeNameTv. If the layout
		// uses a different widget class for this id, the cast fails with an error built from the
		// same description, not a bare ClassCastException later on.
		target.deviceTypeNameTv = finder.castView(view,
				R.id.device_type_name_tv, "field 'deviceTypeNameTv'");

		view = finder.findRequiredView(source, R.id.record_data_tip_iv,
				"field 'recordDataTipIv'");
		target.recordDataTipIv = finder.castView(view,
				R.id.record_data_tip_iv, "field 'recordDataTipIv'");

		view = finder.findRequiredView(source, R.id.device_signal_iv,
				"field 'deviceSignalIv'");
		target.deviceSignalIv = finder.castView(view, R.id.device_signal_iv,
				"field 'deviceSignalIv'");

		view = finder.findRequiredView(source, R.id.show_connect_status_tv,
				"field 'showConnectStatusTv'");
		target.showConnectStatusTv = finder.castView(view,
				R.id.show_connect_status_tv, "field 'showConnectStatusTv'");

		view = finder.findRequiredView(source, R.id.temperature_title_tv,
				"field 'temperatureTitleTv'");
		target.temperatureTitleTv = finder.castView(view,
				R.id.temperature_title_tv, "field 'temperatureTitleTv'");

		view = finder.findRequiredView(source, R.id.temperature_unit_tv,
				"field 'temperatureUnitTv'");
		target.temperatureUnitTv = finder.castView(view,
				R.id.temperature_unit_tv, "field 'temperatureUnitTv'");

		// The description also mentions method 'onClick' because this view both fills a field and
		// receives a listener. A missing id therefore breaks the field and the click handling
		// together, and the message says so.
		view = finder.findRequiredView(source, R.id.temperature_unit_rl,
				"field 'temperatureUnitRl' and method 'onClick'");
		target.temperatureUnitRl = finder.castView(view,
				R.id.temperature_unit_rl, "field 'temperatureUnitRl'");
		// DebouncingOnClickListener lets the first tap through and ignores further taps until that
		// tap's handling has finished and been posted back. A quick double tap on this row
		// therefore reaches the fragment once, not twice.
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View p0) {

				// Every listener in bind calls this same target.onClick, passing the tapped view
				// as p0. Renaming or removing onClick in the fragment breaks all twenty listeners
				// at once.
				target.onClick(p0);

			}

		});

		view = finder.findRequiredView(source,
				R.id.record_frequency_title_tv, "field 'recordFrequencyTitleTv'");
		target.recordFrequencyTitleTv = finder.castView(view,
				R.id.record_frequency_title_tv,
				"field 'recordFrequencyTitleTv'");

		view = finder.findRequiredView(source, R.id.record_frequency_tv,
				"field 'recordFrequencyTv'");
		target.recordFrequencyTv = finder.castView(view,
				R.id.record_frequency_tv, "field 'recordFrequencyTv'");

		// Each of the recording rows (frequency, log name, end time) follows the same pattern.
		// Label and value text views are bound as plain fields, and only the enclosing row
		// container gets the click listener, so tapping anywhere on the row triggers the edit.
		view = finder.findRequiredView(source, R.id.record_frequency_rl,
				"field 'recordFrequencyRl' and method 'onClick'");
		target.recordFrequencyRl = finder.castView(view,
				R.id.record_frequency_rl, "field 'recordFrequencyRl'");
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View p0) {

				target.onClick(p0);

			}

		});

		view = finder.findRequiredView(source, R.id.log_name_title_tv,
				"field 'logNameTitleTv'");
		target.logNameTitleTv = finder.castView(view,
				R.id.log_name_title_tv, "field 'logNameTitleTv'");

		view = finder.findRequiredView(source, R.id.log_name_tv,
				"field 'logNameTv'");
		target.logNameTv = finder.castView(view, R.id.log_name_tv,
				"field 'logNameTv'");

		view = finder.findRequiredView(source, R.id.log_name_rl,
				"field 'logNameRl' and method 'onClick'");
		target.logNameRl = finder.castView(view, R.id.log_name_rl,
				"field 'logNameRl'");
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View p0) {

				target.onClick(p0);

			}

		});

		view = finder.findRequiredView(source, R.id.start_time_title_tv,
				"field 'startTimeTitleTv'");
		target.startTimeTitleTv = finder.castView(view,
				R.id.start_time_title_tv, "field 'startTimeTitleTv'");

		view = finder.findRequiredView(source, R.id.start_time_tv,
				"field 'startTimeTv'");
		target.startTimeTv = finder.castView(view, R.id.start_time_tv,
				"field 'startTimeTv'");

		// Unlike the neighbouring rows, startTimeRl is looked up and cast but gets no listener. A
		// tap on the start-time row is therefore never forwarded to onClick by this binding.
		view = finder.findRequiredView(source, R.id.start_time_rl,
				"field 'startTimeRl'");
		target.startTimeRl = finder.castView(view, R.id.start_time_rl,
				"field 'startTimeRl'");

		view = finder.findRequiredView(source, R.id.end_time_title_tv,
				"field 'endTimeTitleTv'");
		target.endTimeTitleTv = finder.castView(view, R.id.end_time_title_tv,
				"field 'endTimeTitleTv'");

		view = finder.findRequiredView(source, R.id.end_time_tv,
				"field 'endTimeTv'");
		target.endTimeTv = finder.castView(view, R.id.end_time_tv,
				"field 'endTimeTv'");

		view = finder.findRequiredView(source, R.id.end_time_rl,
				"field 'endTimeRl' and method 'onClick'");
		target.endTimeRl = finder.castView(view, R.id.end_time_rl,
				"field 'endTimeRl'");
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View p0) {

				target.onClick(p0);

			}

		});

		// The wind speed high and low blocks, and the temperature high and low blocks after them,
		// each bind four views in the same order: title, number, unit, then the clickable row.
		// Only the row (the _rl id) forwards taps.
		view = finder.findRequiredView(source,
				R.id.wind_speed_high_title_tv, "field 'windSpeedHighTitleTv'");
		target.windSpeedHighTitleTv = finder
				.castView(view, R.id.wind_speed_high_title_tv,
						"field 'windSpeedHighTitleTv'");

		view = finder.findRequiredView(source,
				R.id.wind_speed_high_number_tv, "field 'windSpeedHighNumberTv'");
		target.windSpeedHighNumberTv = finder.castView(view,
				R.id.wind_speed_high_number_tv, "field 'windSpeedHighNumberTv'");

		view = finder.findRequiredView(source,
				R.id.wind_speed_high_unit_tv, "field 'windSpeedHighUnitTv'");
		target.windSpeedHighUnitTv = finder.castView(view,
				R.id.wind_speed_high_unit_tv, "field 'windSpeedHighUnitTv'");

		view = finder.findRequiredView(source, R.id.wind_speed_high_rl,
				"field 'windSpeedHighRl' and method 'onClick'");
		target.windSpeedHighRl = finder.castView(view,
				R.id.wind_speed_high_rl, "field 'windSpeedHighRl'");
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View p0) {

				target.onClick(p0);

			}

		});

		view = finder.findRequiredView(source,
				R.id.wind_speed_low_title_tv, "field 'windSpeedLowTitleTv'");
		target.windSpeedLowTitleTv = finder
				.castView(view, R.id.wind_speed_low_title_tv,
						"field 'windSpeedLowTitleTv'");

		view = finder.findRequiredView(source,
				R.id.wind_speed_low_number_tv, "field 'windSpeedLowNumberTv'");
		target.windSpeedLowNumberTv = finder.castView(view,
				R.id.wind_speed_low_number_tv, "field 'windSpeedLowNumberTv'");

		view = finder.findRequiredView(source,
				R.id.wind_speed_low_unit_tv, "field 'windSpeedLowUnitTv'");
		target.windSpeedLowUnitTv = finder.castView(view,
				R.id.wind_speed_low_unit_tv, "field 'windSpeedLowUnitTv'");

		view = finder.findRequiredView(source, R.id.wind_speed_low_rl,
				"field 'windSpeedLowRl' and method 'onClick'");
		target.windSpeedLowRl = finder.castView(view, R.id.wind_speed_low_rl,
				"field 'windSpeedLowRl'");
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View p0) {

				target.onClick(p0);

			}

		});

		// The temperature threshold ids follow the same naming scheme as the wind speed ones. A
		// layout change that renames one of these ids must be matched here in both the lookup and
		// the cast description so error messages stay accurate.
		view = finder.findRequiredView(source,
				R.id.temperature_high_title_tv, "field 'temperatureHighTitleTv'");
		target.temperatureHighTitleTv = finder.castView(view,
				R.id.temperature_high_title_tv,
				"field 'temperatureHighTitleTv'");

		view = finder.findRequiredView(source,
				R.id.temperature_high_number_tv,
				"field 'temperatureHighNumberTv'");
		target.temperatureHighNumberTv = finder.castView(view,
				R.id.temperature_high_number_tv,
				"field 'temperatureHighNumberTv'");

		view = finder.findRequiredView(source,
				R.id.temperature_high_unit_tv, "field 'temperatureHighUnitTv'");
		target.temperatureHighUnitTv = finder.castView(view,
				R.id.temperature_high_unit_tv, "field 'temperatureHighUnitTv'");

		view = finder.findRequiredView(source,
				R.id.temperature_high_rl, "field 'temperatureHighRl' and method 'onClick'");
		target.temperatureHighRl = finder.castView(view,
				R.id.temperature_high_rl, "field 'temperatureHighRl'");
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View p0) {

				target.onClick(p0);

			}

		});

		view = finder.findRequiredView(source,
				R.id.temperature_low_title_tv, "field 'temperatureLowTitleTv'");
		target.temperatureLowTitleTv = finder.castView(view,
				R.id.temperature_low_title_tv, "field 'temperatureLowTitleTv'");

		view = finder.findRequiredView(source,
				R.id.temperature_low_number_tv, "field 'temperatureLowNumberTv'");
		target.temperatureLowNumberTv = finder.castView(view,
				R.id.temperature_low_number_tv, "field 'temperatureLowNumberTv'");

		view = finder.findRequiredView(source,
				R.id.temperature_low_unit_tv, "field 'temperatureLowUnitTv'");
		target.temperatureLowUnitTv = finder.castView(view,
				R.id.temperature_low_unit_tv, "field 'temperatureLowUnitTv'");

		view = finder.findRequiredView(source,
				R.id.temperature_low_rl, "field 'temperatureLowRl' and method 'onClick'");
		target.temperatureLowRl = finder.castView(view,
				R.id.temperature_low_rl, "field 'temperatureLowRl'");
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View p0) {

				target.onClick(p0);

			}

		});

		// The customer note section starts here. A title and arrow image sit inside customNoteRl,
		// which is clickable, and further down customNoteDetailLl and customNoteLl are bound only
		// as fields, so any showing or hiding of the detail area is up to the fragment.
		view = finder.findRequiredView(source, R.id.customer_title_tv,
				"field 'customerTitleTv'");
		target.customerTitleTv = finder.castView(view,
				R.id.customer_title_tv, "field 'customerTitleTv'");

		view = finder.findRequiredView(source, R.id.customer_arrow_iv,
				"field 'customerArrowIv'");
		target.customerArrowIv = finder.castView(view,
				R.id.customer_arrow_iv, "field 'customerArrowIv'");

		view = finder.findRequiredView(source, R.id.custom_note_rl,
				"field 'customNoteRl' and method 'onClick'");
		target.customNoteRl = finder.castView(view, R.id.custom_note_rl,
				"field 'customNoteRl'");
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View p0) {

				target.onClick(p0);

			}

		});

		// The customer text inputs (name, tel, address, email) and the customer note input are
		// bound without listeners. Their contents are read or written only through the fragment's
		// own code, for example when the save button is tapped.
		view = finder.findRequiredView(source,
				R.id.customer_name_edt, "field 'customerNameEdt'");
		target.customerNameEdt = finder.castView(view,
				R.id.customer_name_edt, "field 'customerNameEdt'");

		view = finder.findRequiredView(source,
				R.id.customer_tel_edt, "field 'customerTelEdt'");
		target.customerTelEdt = finder.castView(view,
				R.id.customer_tel_edt, "field 'customerTelEdt'");

		view = finder.findRequiredView(source,
				R.id.customer_address_edt, "field 'customerAddressEdt'");
		target.customerAddressEdt = finder.castView(view,
				R.id.customer_address_edt, "field 'customerAddressEdt'");

		view = finder.findRequiredView(source,
				R.id.customer_email_edt, "field 'customerEmailEdt'");
		target.customerEmailEdt = finder.castView(view,
				R.id.customer_email_edt, "field 'customerEmailEdt'");

		view = finder.findRequiredView(source,
				R.id.customer_head_iv, "field 'customerHeadIv'");
		target.customerHeadIv = finder.castView(view, R.id.customer_head_iv,
				"field 'customerHeadIv'");

		// The select, delete, save and clear buttons of the customer block all forward to the same
		// onClick as the setting rows. The id spelled customer_selcet_btn must match the layout
		// exactly, or binding fails at this line.
		view = finder.findRequiredView(source,
				R.id.customer_selcet_btn, "field 'customerSelcetBtn' and method 'onClick'");
		target.customerSelcetBtn = finder.castView(view, R.id.customer_selcet_btn,
				"field 'customerSelcetBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View p0) {

				target.onClick(p0);

			}

		});

		view = finder.findRequiredView(source,
				R.id.customer_delete_btn, "field 'customerDeleteBtn' and method 'onClick'");
		target.customerDeleteBtn = finder.castView(view, R.id.customer_delete_btn,
				"field 'customerDeleteBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View p0) {

				target.onClick(p0);

			}

		});

		view = finder.findRequiredView(source, R.id.custom_note_edt,
				"field 'customNoteEdt'");
		target.customNoteEdt = finder.castView(view, R.id.custom_note_edt,
				"field 'customNoteEdt'");

		// customerSaveBtn is bound after the note input and before the detail containers. The
		// order does not matter for correctness as long as every id exists, but it sets which
		// missing view is reported first when several are absent.
		view = finder.findRequiredView(source,
				R.id.customer_save_btn, "field 'customerSaveBtn' and method 'onClick'");
		target.customerSaveBtn = finder.castView(view,
				R.id.customer_save_btn, "field 'customerSaveBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View p0) {

				target.onClick(p0);

			}

		});

		view = finder.findRequiredView(source,
				R.id.custom_note_detail_ll, "field 'customNoteDetailLl'");
		target.customNoteDetailLl = finder.castView(view,
				R.id.custom_note_detail_ll, "field 'customNoteDetailLl'");

		view = finder.findRequiredView(source, R.id.custom_note_ll,
				"field 'customNoteLl'");
		target.customNoteLl = finder.castView(view,
				R.id.custom_note_ll, "field 'customNoteLl'");

		// The company note section mirrors the customer one: a clickable header row, text inputs,
		// a head image, select, delete, save and clear buttons, and a detail container. The
		// company block adds fax, web and employee-name inputs that the customer block lacks.
		view = finder.findRequiredView(source,
				R.id.company_note_title_iv, "field 'companyNoteTitleIv'");
		target.companyNoteTitleIv = finder
				.castView(view, R.id.company_note_title_iv,
						"field 'companyNoteTitleIv'");

		view = finder.findRequiredView(source,
				R.id.company_note_arrow_iv, "field 'companyNoteArrowIv'");
		target.companyNoteArrowIv = finder.castView(view,
				R.id.company_note_arrow_iv, "field 'companyNoteArrowIv'");

		view = finder.findRequiredView(source,
				R.id.company_note_rl, "field 'companyNoteRl' and method 'onClick'");
		target.companyNoteRl = finder.castView(view,
				R.id.company_note_rl, "field 'companyNoteRl'");
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View p0) {

				target.onClick(p0);

			}

		});

		view = finder.findRequiredView(source,
				R.id.company_name_edt, "field 'companyNameEdt'");
		target.companyNameEdt = finder.castView(view,
				R.id.company_name_edt, "field 'companyNameEdt'");

		view = finder.findRequiredView(source,
				R.id.company_address_edt, "field 'companyAddressEdt'");
		target.companyAddressEdt = finder.castView(view,
				R.id.company_address_edt, "field 'companyAddressEdt'");

		view = finder.findRequiredView(source,
				R.id.company_fax_edt, "field 'companyFaxEdt'");
		target.companyFaxEdt = finder.castView(view,
				R.id.company_fax_edt, "field 'companyFaxEdt'");

		view = finder.findRequiredView(source,
				R.id.company_email_edt, "field 'companyEmailEdt'");
		target.companyEmailEdt = finder.castView(view,
				R.id.company_email_edt, "field 'companyEmailEdt'");

		view = finder.findRequiredView(source,
				R.id.company_web_edt, "field 'companyWebEdt'");
		target.companyWebEdt = finder.castView(view, R.id.company_web_edt,
				"field 'companyWebEdt'");

		view = finder.findRequiredView(source,
				R.id.company_head_iv, "field 'companyHeadIv'");
		target.companyHeadIv = finder.castView(view, R.id.company_head_iv,
				"field 'companyHeadIv'");

		view = finder.findRequiredView(source,
				R.id.company_selcet_btn, "field 'companySelcetBtn' and method 'onClick'");
		target.companySelcetBtn = finder.castView(view,
				R.id.company_selcet_btn, "field 'companySelcetBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View p0) {

				target.onClick(p0);

			}

		});

		view = finder.findRequiredView(source,
				R.id.company_delete_btn, "field 'companyDeleteBtn' and method 'onClick'");
		target.companyDeleteBtn = finder.castView(view,
				R.id.company_delete_btn, "field 'companyDeleteBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View p0) {

				target.onClick(p0);

			}

		});

		// The id company_employeesName_edt mixes camel case into a snake-case resource name. It is
		// matched as written, so renaming it in the layout needs the same change here.
		view = finder.findRequiredView(source,
				R.id.company_employeesName_edt, "field 'companyEmployeesNameEdt'");
		target.companyEmployeesNameEdt = finder.castView(view,
				R.id.company_employeesName_edt, "field 'companyEmployeesNameEdt'");

		view = finder.findRequiredView(source,
				R.id.company_tel_edt, "field 'companyTelEdt'");
		target.companyTelEdt = finder.castView(view, R.id.company_tel_edt,
				"field 'companyTelEdt'");

		view = finder.findRequiredView(source,
				R.id.company_save_btn, "field 'companySaveBtn' and method 'onClick'");
		target.companySaveBtn = finder.castView(view,
				R.id.company_save_btn, "field 'companySaveBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View p0) {

				target.onClick(p0);

			}

		});

		view = finder.findRequiredView(source,
				R.id.company_note_detail_ll, "field 'companyNoteDetailLl'");
		target.companyNoteDetailLl = finder.castView(view,
				R.id.company_note_detail_ll, "field 'companyNoteDetailLl'");

		// The PDF row binds a title text view and a clickable container. As with the other rows,
		// the decision about what a tap on pdfScanRl does lies wholly in the fragment's onClick.
		view = finder.findRequiredView(source,
				R.id.pdf_scan_title_tv, "field 'pdfScanTitleTv'");
		target.pdfScanTitleTv = finder.castView(view,
				R.id.pdf_scan_title_tv, "field 'pdfScanTitleTv'");

		view = finder.findRequiredView(source, R.id.pdf_scan_rl,
				"field 'pdfScanRl' and method 'onClick'");
		target.pdfScanRl = finder.castView(view, R.id.pdf_scan_rl,
				"field 'pdfScanRl'");
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View p0) {

				target.onClick(p0);

			}

		});

		// allLl is bound only as a field, with no listener. Any click behaviour on this container
		// has to be set up by the fragment itself.
		view = finder.findRequiredView(source, R.id.all_ll, "field 'allLl'");
		target.allLl = finder.castView(view, R.id.all_ll, "field 'allLl'");

		// The two clear buttons are bound near the end, after allLl, not next to the other
		// customer and company buttons. Their lookups still succeed wherever they sit in the
		// layout, because the finder searches the whole source view.
		view = finder.findRequiredView(source,
				R.id.customer_clear_btn, "field 'customerClearBtn' and method 'onClick'");
		target.customerClearBtn = finder.castView(view,
				R.id.customer_clear_btn, "field 'customerClearBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View p0) {

				target.onClick(p0);

			}

		});

		view = finder.findRequiredView(source,
				R.id.company_clear_btn, "field 'companyClearBtn' and method 'onClick'");
		target.companyClearBtn = finder.castView(view,
				R.id.company_clear_btn, "field 'companyClearBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View p0) {

				target.onClick(p0);

			}

		});

		// aboutRl is the last view bound. If bind gets this far without an exception, all seventy
		// fields cleared in unbind have been assigned and all twenty listeners attached.
		view = finder.findRequiredView(source, R.id.about_rl,
				"field 'aboutRl' and method 'onClick'");
		target.aboutRl = finder.castView(view, R.id.about_rl,
				"field 'aboutRl'");
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View p0) {

				target.onClick(p0);

			}

		});

	}

	/**
	 * Nulls each field that bind set, in the same order, so the fragment no longer holds its views
	 * after teardown. Only field references are cleared; the listeners set on the views are not
	 * removed here. Any fragment code that touches these fields after unbind will therefore throw
	 * a NullPointerException.
	 */
	@Override
	public void unbind(T target) {
		// When a new binding is added to bind, a matching null assignment belongs here. Otherwise
		// that field keeps pointing at a view of a layout that has already been torn down.
		target.deviceTypeNameTv = null;
		target.recordDataTipIv = null;
		target.deviceSignalIv = null;
		target.showConnectStatusTv = null;
		target.temperatureTitleTv = null;
		target.temperatureUnitTv = null;
		target.temperatureUnitRl = null;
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
		target.windSpeedHighTitleTv = null;
		target.windSpeedHighNumberTv = null;
		target.windSpeedHighUnitTv = null;
		target.windSpeedHighRl = null;
		target.windSpeedLowTitleTv = null;
		target.windSpeedLowNumberTv = null;
		target.windSpeedLowUnitTv = null;
		target.windSpeedLowRl = null;
		target.temperatureHighTitleTv = null;
		target.temperatureHighNumberTv = null;
		target.temperatureHighUnitTv = null;
		target.temperatureHighRl = null;
		target.temperatureLowTitleTv = null;
		target.temperatureLowNumberTv = null;
		target.temperatureLowUnitTv = null;
		target.temperatureLowRl = null;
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
		// This last assignment matches the aboutRl lookup at the end of bind. Keeping the two
		// lists in the same order makes it easy to check that no field was missed in either
		// method.
		target.aboutRl = null;
	}
}
