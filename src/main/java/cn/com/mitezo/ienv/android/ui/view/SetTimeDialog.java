/*
 * An activity shown as a dialog with three pickers: hours from 0 to 23, and minutes and seconds
 * from 0 to 59. Each picker's listener stores its latest value in the matching *_newVal_finish
 * field. OK returns the three values as the int extras "hours", "minutes" and "seconds" with
 * RESULT_OK, and Back returns RESULT_CANCELED. No starting time is read from the launching intent.
 * The *_index fields keep their default 0, so every picker starts at 0.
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

public class SetTimeDialog extends Activity
{
	NumberPicker hour_np = null;
	NumberPicker minute_np = null;
	NumberPicker seconds_np = null;
	private int index ;
	private int hours_index;
	private int minutes_index;
	private int seconds_index;
	
	private RelativeLayout ok_layout;
	private int id ;
	private TextView get_foucs_text;
	/**
	 * Latest value of each picker, read by the OK handler. The listeners overwrite them only when
	 * the user scrolls.
	 */
	private int hours_newVal_finish;
	private int minutes_newVal_finish;
	private int seconds_newVal_finish;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_set_time_dialog);
		ButtonListener listener = new ButtonListener();
		
		get_foucs_text = (TextView)findViewById(R.id.get_foucs_text);
		ok_layout = (RelativeLayout) findViewById(R.id.ok_layout);
		ok_layout.setOnClickListener(listener);
		
		hour_np = (NumberPicker) findViewById(R.id.numberPicker);
		// Blocking descendant focus keeps the picker text from being typed into, so values change
		// only by scrolling.
		hour_np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		hour_np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener()
		{
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal)
			{
				hours_newVal_finish = newVal;
			}
		});
		
		minute_np = (NumberPicker) findViewById(R.id.numberPicker1);
		minute_np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		minute_np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener()
		{
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal)
			{
				
				minutes_newVal_finish = newVal;
				
			}
		});
		
		seconds_np = (NumberPicker) findViewById(R.id.numberPicker2);
		seconds_np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		seconds_np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener()
		{
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal)
			{
				seconds_newVal_finish = newVal;
				
			}
		});


		// setValue is never called, so the pickers show 0. These copies of the index fields, also
		// 0, match what OK returns if nothing is scrolled.
		hours_newVal_finish  = hours_index ;
		minutes_newVal_finish = minutes_index ;
		seconds_newVal_finish = seconds_index ;
		
		
		hour_np.setMinValue(0);
		minute_np.setMinValue(0); 
		seconds_np.setMinValue(0);
		
		// The ranges cover a 24-hour clock; e.g. the largest time returns hours 23, minutes 59,
		// seconds 59.
		hour_np.setMaxValue(23);
		minute_np.setMaxValue(59);
		seconds_np.setMaxValue(59);
		
		
		

		
		hour_np.setFocusable(true);
		hour_np.setFocusableInTouchMode(true);
		
		hour_np.setMinimumWidth(100);
		
		minute_np.setFocusable(true);
		minute_np.setFocusableInTouchMode(true);
		
		minute_np.setMinimumWidth(100);
		
		seconds_np.setFocusable(true);
		seconds_np.setFocusableInTouchMode(true);
		
		seconds_np.setMinimumWidth(100);
		
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back cancels with RESULT_CANCELED and no time extras. Only the first key-down of a press is
		// handled.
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
	 * Builds the result from the three stored values and closes the dialog.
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
				{
					intent = new Intent();
					intent.putExtra("hours", hours_newVal_finish);
					intent.putExtra("minutes", minutes_newVal_finish);
					intent.putExtra("seconds", seconds_newVal_finish);
				}
				break;

			default:
				break;
			}
			
			// This runs after the switch for any clicked view, but only ok_layout has this
			// listener attached.
			setResult(RESULT_OK, intent);
			finish();
		}
	}
}
