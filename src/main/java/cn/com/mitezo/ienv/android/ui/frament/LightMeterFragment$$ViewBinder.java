/*
 * Connects LightMeterFragment's view fields to views inside a given source view, and sends taps on
 * the three mode buttons to the fragment's onClick. bind looks up each view by resource id through
 * the ButterKnife Finder, casts it to the field's type and stores it on the target. unbind sets
 * those same ten fields back to null. bind has to run before the fragment reads any of these
 * fields.
 */
package cn.com.mitezo.ienv.android.ui.frament;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.mitezo.ienv.android.R;

public class LightMeterFragment$$ViewBinder<T extends LightMeterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the layout has no view with this
    // id, so a renamed or missing id fails here at bind time.
    view = finder.findRequiredView(source, R.id.device_type_name_tv, "field 'deviceTypeNameTv'");
    target.deviceTypeNameTv = finder.castView(view, R.id.device_type_name_tv, "field 'deviceTypeNameTv'");
    view = finder.findRequiredView(source, R.id.record_data_tip_iv, "field 'recordDataTipIv'");
    target.recordDataTipIv = finder.castView(view, R.id.record_data_tip_iv, "field 'recordDataTipIv'");
    view = finder.findRequiredView(source, R.id.device_signal_iv, "field 'deviceSignalIv'");
    target.deviceSignalIv = finder.castView(view, R.id.device_signal_iv, "field 'deviceSignalIv'");
    view = finder.findRequiredView(source, R.id.show_connect_status_tv, "field 'showConnectStatusTv'");
    target.showConnectStatusTv = finder.castView(view, R.id.show_connect_status_tv, "field 'showConnectStatusTv'");
    view = finder.findRequiredView(source, R.id.light_tv, "field 'lightTv'");
    target.lightTv = finder.castView(view, R.id.light_tv, "field 'lightTv'");
    view = finder.findRequiredView(source, R.id.light_unit_tv, "field 'lightUnitTv'");
    target.lightUnitTv = finder.castView(view, R.id.light_unit_tv, "field 'lightUnitTv'");
    view = finder.findRequiredView(source, R.id.batter_warn_iv, "field 'batterWarnIv'");
    target.batterWarnIv = finder.castView(view, R.id.batter_warn_iv, "field 'batterWarnIv'");
    // This one view serves as both a field and a click source, so the description names both and
    // the lookup is done once for the two uses.
    view = finder.findRequiredView(source, R.id.max_mode_tv, "field 'maxModeTv' and method 'onClick'");
    target.maxModeTv = finder.castView(view, R.id.max_mode_tv, "field 'maxModeTv'");
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so quick repeated taps do not each call onClick.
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
   * unbind clears every field that bind set, so the fragment keeps no view references once its
   * layout is torn down.
   */
  @Override public void unbind(T target) {
    target.deviceTypeNameTv = null;
    target.recordDataTipIv = null;
    target.deviceSignalIv = null;
    target.showConnectStatusTv = null;
    target.lightTv = null;
    target.lightUnitTv = null;
    target.batterWarnIv = null;
    target.maxModeTv = null;
    target.minModeTv = null;
    target.holdModeTv = null;
  }
}
