/*
 * Connects HumidityMeterFragment's fifteen view fields to its inflated layout and sends clicks on
 * the max, min and hold mode buttons to the fragment's onClick. bind finds each view by resource
 * id, casts it to the field type and assigns it. unbind clears the same fields. The fragment calls
 * bind through ButterKnife.bind in onCreateView before it touches any field, and calls unbind
 * through ButterKnife.unbind in onDestroyView.
 */
package cn.com.mitezo.ienv.android.ui.frament;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.mitezo.ienv.android.R;

public class HumidityMeterFragment$$ViewBinder<T extends HumidityMeterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup requires the view to exist in source; a missing id ends binding with an error
    // that carries the quoted field description.
    view = finder.findRequiredView(source, R.id.device_type_name_tv, "field 'deviceTypeNameTv'");
    target.deviceTypeNameTv = finder.castView(view, R.id.device_type_name_tv, "field 'deviceTypeNameTv'");
    view = finder.findRequiredView(source, R.id.record_data_tip_iv, "field 'recordDataTipIv'");
    target.recordDataTipIv = finder.castView(view, R.id.record_data_tip_iv, "field 'recordDataTipIv'");
    view = finder.findRequiredView(source, R.id.device_signal_iv, "field 'deviceSignalIv'");
    target.deviceSignalIv = finder.castView(view, R.id.device_signal_iv, "field 'deviceSignalIv'");
    view = finder.findRequiredView(source, R.id.show_connect_status_tv, "field 'showConnectStatusTv'");
    target.showConnectStatusTv = finder.castView(view, R.id.show_connect_status_tv, "field 'showConnectStatusTv'");
    view = finder.findRequiredView(source, R.id.current_time_tv, "field 'currentTimeTv'");
    target.currentTimeTv = finder.castView(view, R.id.current_time_tv, "field 'currentTimeTv'");
    view = finder.findRequiredView(source, R.id.current_date_tv, "field 'currentDateTv'");
    target.currentDateTv = finder.castView(view, R.id.current_date_tv, "field 'currentDateTv'");
    view = finder.findRequiredView(source, R.id.current_week_tv, "field 'currentWeekTv'");
    target.currentWeekTv = finder.castView(view, R.id.current_week_tv, "field 'currentWeekTv'");
    view = finder.findRequiredView(source, R.id.humidity_tv, "field 'humidityTv'");
    target.humidityTv = finder.castView(view, R.id.humidity_tv, "field 'humidityTv'");
    view = finder.findRequiredView(source, R.id.humidity_unit_tv, "field 'humidityUnitTv'");
    target.humidityUnitTv = finder.castView(view, R.id.humidity_unit_tv, "field 'humidityUnitTv'");
    view = finder.findRequiredView(source, R.id.batter_warn_iv, "field 'batterWarnIv'");
    target.batterWarnIv = finder.castView(view, R.id.batter_warn_iv, "field 'batterWarnIv'");
    view = finder.findRequiredView(source, R.id.temperature_tv, "field 'temperatureTv'");
    target.temperatureTv = finder.castView(view, R.id.temperature_tv, "field 'temperatureTv'");
    view = finder.findRequiredView(source, R.id.temperature_unit_tv, "field 'temperatureUnitTv'");
    target.temperatureUnitTv = finder.castView(view, R.id.temperature_unit_tv, "field 'temperatureUnitTv'");
    // A failed lookup here reports both maxModeTv and onClick, since both depend on this view.
    view = finder.findRequiredView(source, R.id.max_mode_tv, "field 'maxModeTv' and method 'onClick'");
    target.maxModeTv = finder.castView(view, R.id.max_mode_tv, "field 'maxModeTv'");
    // Each mode button gets its own debouncing listener, but all three call the same
    // target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.min_mode_tv, "field 'minModeTv' and method 'onClick'");
    target.minModeTv = finder.castView(view, R.id.min_mode_tv, "field 'minModeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hold_mode_tv, "field 'holdModeTv' and method 'onClick'");
    target.holdModeTv = finder.castView(view, R.id.hold_mode_tv, "field 'holdModeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After this runs, every bound field is null until bind runs again; click listeners set in bind
   * are not removed.
   */
  @Override public void unbind(T target) {
    target.deviceTypeNameTv = null;
    target.recordDataTipIv = null;
    target.deviceSignalIv = null;
    target.showConnectStatusTv = null;
    target.currentTimeTv = null;
    target.currentDateTv = null;
    target.currentWeekTv = null;
    target.humidityTv = null;
    target.humidityUnitTv = null;
    target.batterWarnIv = null;
    target.temperatureTv = null;
    target.temperatureUnitTv = null;
    target.maxModeTv = null;
    target.minModeTv = null;
    target.holdModeTv = null;
  }
}
