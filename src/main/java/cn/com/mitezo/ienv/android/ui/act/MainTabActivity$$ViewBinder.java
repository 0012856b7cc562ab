/*
 * Binds thirteen views of the main tab layout to the matching fields of a MainTabActivity, and
 * wires four tab containers to its onClick method. ButterKnife.bind in the activity runs bind with
 * a finder and the view source, and unbind later clears the same fields. A field or id added to
 * the activity has to appear in both methods.
 */
package cn.com.mitezo.ienv.android.ui.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.mitezo.ienv.android.R;

/**
 * The generic bound lets the same binder fill a subclass of MainTabActivity as well.
 */
public class MainTabActivity$$ViewBinder<T extends MainTabActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the layout, and the description string names
   * the field and method in that failure message; castView then converts the view to the field's
   * declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.real_time_rl, "field 'realTimeRl' and method 'onClick'");
    target.realTimeRl = finder.castView(view, R.id.real_time_rl, "field 'realTimeRl'");
    // The four tab containers share one handler. DebouncingOnClickListener drops repeat taps that
    // arrive before the previous click has been handled, and passes the view on so onClick can
    // switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.history_time_rl, "field 'historyTimeRl' and method 'onClick'");
    target.historyTimeRl = finder.castView(view, R.id.history_time_rl, "field 'historyTimeRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.setting_rl, "field 'settingRl' and method 'onClick'");
    target.settingRl = finder.castView(view, R.id.setting_rl, "field 'settingRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The remaining views are bound as fields only and get no listener.
    view = finder.findRequiredView(source, R.id.real_time_iv, "field 'realTimeIv'");
    target.realTimeIv = finder.castView(view, R.id.real_time_iv, "field 'realTimeIv'");
    view = finder.findRequiredView(source, R.id.real_time_tv, "field 'realTimeTv'");
    target.realTimeTv = finder.castView(view, R.id.real_time_tv, "field 'realTimeTv'");
    view = finder.findRequiredView(source, R.id.history_time_iv, "field 'historyTimeIv'");
    target.historyTimeIv = finder.castView(view, R.id.history_time_iv, "field 'historyTimeIv'");
    view = finder.findRequiredView(source, R.id.history_time_tv, "field 'historyTimeTv'");
    target.historyTimeTv = finder.castView(view, R.id.history_time_tv, "field 'historyTimeTv'");
    view = finder.findRequiredView(source, R.id.settting_iv, "field 'setttingIv'");
    target.setttingIv = finder.castView(view, R.id.settting_iv, "field 'setttingIv'");
    view = finder.findRequiredView(source, R.id.setting_tv, "field 'settingTv'");
    target.settingTv = finder.castView(view, R.id.setting_tv, "field 'settingTv'");
    view = finder.findRequiredView(source, R.id.bottom_tab_ll, "field 'bottomTabLl'");
    target.bottomTabLl = finder.castView(view, R.id.bottom_tab_ll, "field 'bottomTabLl'");
    view = finder.findRequiredView(source, R.id.device_list_iv, "field 'deviceListIv'");
    target.deviceListIv = finder.castView(view, R.id.device_list_iv, "field 'deviceListIv'");
    view = finder.findRequiredView(source, R.id.device_list_tv, "field 'deviceListTv'");
    target.deviceListTv = finder.castView(view, R.id.device_list_tv, "field 'deviceListTv'");
    view = finder.findRequiredView(source, R.id.device_list_rl, "field 'deviceListRl' and method 'onClick'");
    target.deviceListRl = finder.castView(view, R.id.device_list_rl, "field 'deviceListRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every bound field so the activity keeps no view references; the click listeners set in
   * bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.realTimeRl = null;
    target.historyTimeRl = null;
    target.settingRl = null;
    target.realTimeIv = null;
    target.realTimeTv = null;
    target.historyTimeIv = null;
    target.historyTimeTv = null;
    target.setttingIv = null;
    target.settingTv = null;
    target.bottomTabLl = null;
    target.deviceListIv = null;
    target.deviceListTv = null;
    target.deviceListRl = null;
  }
}
