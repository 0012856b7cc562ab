/*
 * An activity shown as a dialog that lets the user pick one value with a single NumberPicker. The
 * caller sends "id", which selects the list of choices, and "temp", the current value. onCreate
 * sets the picker's range, labels and starting position from those extras. The change listener
 * keeps the chosen index in newVal_finish and shows its label. OK returns RESULT_OK with the
 * choice under "temp", and Back returns RESULT_CANCELED.
 */
package cn.com.mitezo.ienv.android.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.mitezo.ienv.android.R;

import java.util.Arrays;

public class SetHomeDialog extends Activity
{
	NumberPicker np = null;
	private int index ;
	private RelativeLayout ok_layout;
	private int id ;
	private TextView get_foucs_text;
	/**
	 * Index last chosen in the picker. The change listener writes it and the OK handler reads it
	 * to build the result.
	 */
	private int newVal_finish;
	private String temp;
	/**
	 * Each array is indexed by picker position for one id: 1 wind speed units, 2 temperature
	 * units, 3 record intervals, 4 noise settings, 5 light units.
	 */
	private String[] wind_speed_array = new String[]{"m/s","km/h","ft/min","knots","mph"};
	private String[] temperature_array = new String[]{"℃","℉"};
	private String[] record_frequency_array = new String[]{"0.5s", "1s",
			"2s", "5s", "30s", "1min"};
	private  String[] noise_record_frequency_array = new String[] { "Fast", "Slow" };
	private String[] light_unit ={"lux","fc"};
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.search_home_dialog_layout);
		ButtonListener listener = new ButtonListener();
		
		get_foucs_text = (TextView)findViewById(R.id.get_foucs_text);
		ok_layout = (RelativeLayout) findViewById(R.id.ok_layout);
		ok_layout.setOnClickListener(listener);
		np = (NumberPicker) findViewById(R.id.numberPicker);
		
		// Blocking descendant focus keeps the picker's text field from being edited, so values
		// change only by scrolling.
		np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		
		np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener()
		{
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal)
			{
				// Ids 6 and 7 only record the number, because their picker shows plain numbers and
				// the prompt text stays unchanged.
				switch (id)
				{
				case 1:
					newVal_finish = newVal;
					get_foucs_text.setText(wind_speed_array[newVal]);
					break;
				case 2:
					newVal_finish = newVal;
					get_foucs_text.setText(temperature_array[newVal]);
					break;
				case 3:
					newVal_finish = newVal;
					get_foucs_text.setText(record_frequency_array[newVal]);
					break;
				case 4:
					newVal_finish = newVal;
					get_foucs_text.setText(noise_record_frequency_array[newVal]);
					break;
				case 5:
					newVal_finish = newVal;
					get_foucs_text.setText(light_unit[newVal]);
					break;
				case 6:
					newVal_finish = newVal;
					break;
				case 7:
					newVal_finish = newVal;
					break;
				default:
					break;
				}
			}
		});

		np.setMinValue(0);
		np.setClickable(false);
		temp = getIntent().getStringExtra("temp");
		// A missing "id" reads as 0, falls to the default case and leaves the picker with no range
		// or labels configured.
		id = getIntent().getIntExtra("id",0);
		switch (id)
		{
		case 1:
			// 最大值
			np.setMaxValue(wind_speed_array.length-1);
			// 显示内容
			np.setDisplayedValues(wind_speed_array);
			// 给予文字提示
			get_foucs_text.setText(getResources().getString(R.string.setting_select_unit_dialog_string));
			// indexOf gives -1 when temp is null or matches no entry; e.g. "mph" gives 4 but
			// "mi/h" gives -1.
			index = Arrays.asList(wind_speed_array).indexOf(temp);
			break;
		
		case 2:
			// 最大值
			np.setMaxValue(temperature_array.length-1);
			// 显示内容
			np.setDisplayedValues(temperature_array);
			// 给予文字提示
			get_foucs_text.setText(getResources().getString(R.string.setting_select_unit_dialog_string));
			index = Arrays.asList(temperature_array).indexOf(temp);
			break;
		case 3:
			// 最大值
			np.setMaxValue(record_frequency_array.length-1);
			// 显示内容
			np.setDisplayedValues(record_frequency_array);
			// 给予文字提示
			get_foucs_text.setText(getResources().getString(R.string.setting_light_select_frequency_dialog_string));
			index = Arrays.asList(record_frequency_array).indexOf(temp);
			break;
		case 4:
			// 最大值
			np.setMaxValue(noise_record_frequency_array.length-1);
			// 显示内容
			np.setDisplayedValues(noise_record_frequency_array);
			// 给予文字提示
			get_foucs_text.setText(getResources().getString(R.string.setting_noise_select_unit_dialog_string));
			index = Arrays.asList(noise_record_frequency_array).indexOf(temp);
			break;
		case 5:
			// 最大值
			np.setMaxValue(light_unit.length-1);
			// 显示内容
			np.setDisplayedValues(light_unit);
			// 给予文字提示
			get_foucs_text.setText(getResources().getString(R.string.setting_select_unit_dialog_string));
			index = Arrays.asList(light_unit).indexOf(temp);
			break;
		case 6:
			// 最大值
			np.setMaxValue(50);
			// Here temp must hold a decimal integer, because null or other text throws
			// NumberFormatException out of onCreate.
			index = Integer.valueOf(temp);
			break;
		case 7:
			// 最大值
			np.setMaxValue(50);
			index = Integer.valueOf(temp);
			break;
		default:
			break;
		}
		
		// A label that matches no entry starts the picker at the first entry.
		if (id >= 1 && id <= 5 && index < 0)
			index = 0;
		// setValue does not notify the change listener, so the starting index is copied here.
		// Pressing OK without scrolling then returns the original entry; e.g. id 2 with temp "℉"
		// returns "℉".
		newVal_finish = index;

		np.setValue(index);

		np.setFocusable(true);
		np.setFocusableInTouchMode(true);

		
		np.setMinimumWidth(100);
		// Without wrapping, scrolling stops at the first and last entries instead of cycling
		// around.
		np.setWrapSelectorWheel(false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back cancels with RESULT_CANCELED. The repeat check handles only the first key-down of
		// a press.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0)
		{
			Intent intent = new Intent();
			intent.putExtra("temp", "aa");
			setResult(RESULT_CANCELED, intent);
			finish();
			return true;
		}
		// Other keys return false so their default handling still applies.
		return false;
	}

	/**
	 * Handles the OK area: it turns newVal_finish into the "temp" result and closes the dialog.
	 */
	private class ButtonListener implements View.OnClickListener
	{
		Intent intent;
		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
			case R.id.ok_layout:
				intent = new Intent();
				switch (id)
				{
				case 1:
					// Ids 1 to 5 return the label string at the chosen index. Ids 6 and 7 return
					// the index itself as an int extra, so callers must read the matching type.
					intent.putExtra("temp", wind_speed_array[newVal_finish]);
					break;
				
				case 2:
					intent.putExtra("temp", temperature_array[newVal_finish]);
					break;
				case 3:
					intent.putExtra("temp", record_frequency_array[newVal_finish]);
					break;
				case 4:
					intent.putExtra("temp", noise_record_frequency_array[newVal_finish]);
					break;
				case 5:
					intent.putExtra("temp", light_unit[newVal_finish]);
					break;
				case 6:
					intent.putExtra("temp", newVal_finish);
					break;
				case 7:
					intent.putExtra("temp", newVal_finish);
					break;
				default:
					break;
				}
				
				// With an unknown id the intent carries no "temp" extra.
				setResult(RESULT_OK, intent);
				finish();
				break;

			default:
				break;
			}
		}
	}
}
