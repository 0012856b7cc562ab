/*
 * Wires the fourteen widget fields of RealTimeDataFrament to views in an inflated layout and adds
 * click forwarding for the three mode buttons. ButterKnife.bind(this, view) in the fragment
 * reaches bind here. bind looks up each id in source, casts the view to the field's declared type
 * and stores it on the target, and unbind later clears the same fields. The order of lookups only
 * decides which missing view is reported first.
 */
package cn.com.mitezo.ienv.android.ui.frament;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.mitezo.ienv.android.R;

/**
 * The type parameter T lets subclasses of the fragment reuse this binder, since every assignment
 * goes through the target's package-visible fields.
 */
public class RealTimeDataFrament$$ViewBinder<T extends cn.com.mitezo.ienv.android.ui.frament.RealTimeDataFrament> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent from source, and its
    // message uses the quoted description, so a layout missing any of these ids fails at bind time
    // rather than later inside an event handler.
    view = finder.findRequiredView(source, R.id.device_type_name_tv, "field 'deviceTypeNameTv'");
    // castView throws if the found view cannot be cast to TextView, again naming the field in the
    // message.
    target.deviceTypeNameTv = (TextView) finder.castView(view, R.id.device_type_name_tv, "field 'deviceTypeNameTv'");
    view = finder.findRequiredView(source, R.id.device_signal_iv, "field 'deviceSignalIv'");
    target.deviceSignalIv = (ImageView) finder.castView(view, R.id.device_signal_iv, "field 'deviceSignalIv'");
    view = finder.findRequiredView(source, R.id.record_data_tip_iv, "field 'recordDataTipIv'");
    target.recordDataTipIv = (ImageView) finder.castView(view, R.id.record_data_tip_iv, "field 'recordDataTipIv'");
    view = finder.findRequiredView(source, R.id.wind_speed_tv, "field 'windSpeedTv'");
    target.windSpeedTv = (TextView) finder.castView(view, R.id.wind_speed_tv, "field 'windSpeedTv'");
    view = finder.findRequiredView(source, R.id.wind_speed_unit_tv, "field 'windSpeedUnitTv'");
    target.windSpeedUnitTv = (TextView) finder.castView(view, R.id.wind_speed_unit_tv, "field 'windSpeedUnitTv'");
    view = finder.findRequiredView(source, R.id.wind_speed_rate_tv, "field 'windSpeedRateTv'");
    target.windSpeedRateTv = (TextView) finder.castView(view, R.id.wind_speed_rate_tv, "field 'windSpeedRateTv'");
    view = finder.findRequiredView(source, R.id.temperature_tv, "field 'temperatureTv'");
    target.temperatureTv = (TextView) finder.castView(view, R.id.temperature_tv, "field 'temperatureTv'");
    view = finder.findRequiredView(source, R.id.current_time_tv, "field 'currentTimeTv'");
    target.currentTimeTv = (TextView) finder.castView(view, R.id.current_time_tv, "field 'currentTimeTv'");
    view = finder.findRequiredView(source, R.id.temperature_unit_tv, "field 'temperatureUnitTv'");
    target.temperatureUnitTv = (TextView) finder.castView(view, R.id.temperature_unit_tv, "field 'temperatureUnitTv'");
    view = finder.findRequiredView(source, R.id.show_connect_status_tv, "field 'showConnectStatusTv'");
    target.showConnectStatusTv = (TextView) finder.castView(view, R.id.show_connect_status_tv, "field 'showConnectStatusTv'");
    view = finder.findRequiredView(source, R.id.batter_warn_iv, "field 'batterWarnIv'");
    target.batterWarnIv = (ImageView) finder.castView(view, R.id.batter_warn_iv, "field 'batterWarnIv'");
    // The description names both the field and the click method because this one view backs both,
    // so a missing view breaks two bindings at once.
    view = finder.findRequiredView(source, R.id.max_mode_tv, "field 'maxModeTv' and method 'onClick'");
    target.maxModeTv = (TextView) finder.castView(view, R.id.max_mode_tv, "field 'maxModeTv'");
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on the
    // main thread, then passes the clicked view to onClick so the fragment can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.avg_mode_tv, "field 'avgModeTv' and method 'onClick'");
    target.avgModeTv = (TextView) finder.castView(view, R.id.avg_mode_tv, "field 'avgModeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hold_mode_tv, "field 'holdModeTv' and method 'onClick'");
    target.holdModeTv = (TextView) finder.castView(view, R.id.hold_mode_tv, "field 'holdModeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled and the click listeners set in bind stay on the views, so the
   * target must not use its widget fields after this runs from onDestroyView.
   */
  @Override public void unbind(T target) {
    target.deviceTypeNameTv = null;
    target.deviceSignalIv = null;
    target.recordDataTipIv = null;
    target.windSpeedTv = null;
    target.windSpeedUnitTv = null;
    target.windSpeedRateTv = null;
    target.temperatureTv = null;
    target.currentTimeTv = null;
    target.temperatureUnitTv = null;
    target.showConnectStatusTv = null;
    target.batterWarnIv = null;
    target.maxModeTv = null;
    target.avgModeTv = null;
    target.holdModeTv = null;
  }
}
