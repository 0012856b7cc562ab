/*
 * Binds the noise meter fragment's layout views to its fields and sends clicks on the three mode
 * views to the fragment's onClick, then clears those fields on unbind. bind looks up each view by
 * resource id in the source and casts it into the matching field. For the max, min and hold views
 * it also attaches a debouncing click listener. unbind sets the same eleven fields to null. bind
 * must run before any of these fields is read, and unbind must run once the views are no longer
 * used.
 */
package cn.com.mitezo.ienv.android.ui.frament;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.mitezo.ienv.android.R;

public class NoiseMeterFragment$$ViewBinder<T extends NoiseMeterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout missing any of these ids stops binding
   * with an error that carries the description string, instead of leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.device_type_name_tv, "field 'deviceTypeNameTv'");
    target.deviceTypeNameTv = finder.castView(view, R.id.device_type_name_tv, "field 'deviceTypeNameTv'");
    view = finder.findRequiredView(source, R.id.record_data_tip_iv, "field 'recordDataTipIv'");
    target.recordDataTipIv = finder.castView(view, R.id.record_data_tip_iv, "field 'recordDataTipIv'");
    view = finder.findRequiredView(source, R.id.device_signal_iv, "field 'deviceSignalIv'");
    target.deviceSignalIv = finder.castView(view, R.id.device_signal_iv, "field 'deviceSignalIv'");
    view = finder.findRequiredView(source, R.id.show_connect_status_tv, "field 'showConnectStatusTv'");
    target.showConnectStatusTv = finder.castView(view, R.id.show_connect_status_tv, "field 'showConnectStatusTv'");
    view = finder.findRequiredView(source, R.id.noise_tv, "field 'noiseTv'");
    target.noiseTv = finder.castView(view, R.id.noise_tv, "field 'noiseTv'");
    view = finder.findRequiredView(source, R.id.noise_unit_tv, "field 'noiseUnitTv'");
    target.noiseUnitTv = finder.castView(view, R.id.noise_unit_tv, "field 'noiseUnitTv'");
    view = finder.findRequiredView(source, R.id.batter_warn_iv, "field 'batterWarnIv'");
    target.batterWarnIv = finder.castView(view, R.id.batter_warn_iv, "field 'batterWarnIv'");
    // This view serves as both a field and a click source, so the description names both; the one
    // found view is cast into the field and then given the listener.
    view = finder.findRequiredView(source, R.id.max_mode_tv, "field 'maxModeTv' and method 'onClick'");
    target.maxModeTv = finder.castView(view, R.id.max_mode_tv, "field 'maxModeTv'");
    // DebouncingOnClickListener filters out rapid repeat clicks; all three mode listeners forward
    // to the same target.onClick, which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.min_mode_tv, "field 'minModeTv' and method 'onClick'");
    target.minModeTv = finder.castView(view, R.id.min_mode_tv, "field 'minModeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.hold_mode_tv, "field 'holdModeTv' and method 'onClick'");
    target.holdModeTv = finder.castView(view, R.id.hold_mode_tv, "field 'holdModeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.noise_rate_tv, "field 'noiseRateTv'");
    target.noiseRateTv = finder.castView(view, R.id.noise_rate_tv, "field 'noiseRateTv'");
  }

  /**
   * Clears exactly the fields that bind set; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.deviceTypeNameTv = null;
    target.recordDataTipIv = null;
    target.deviceSignalIv = null;
    target.showConnectStatusTv = null;
    target.noiseTv = null;
    target.noiseUnitTv = null;
    target.batterWarnIv = null;
    target.maxModeTv = null;
    target.minModeTv = null;
    target.holdModeTv = null;
    target.noiseRateTv = null;
  }
}
