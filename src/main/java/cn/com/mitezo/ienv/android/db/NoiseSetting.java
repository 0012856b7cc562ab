/*
 * DBFlow model holding an int id and five text settings, one per NoiseSetting column.
 */
package cn.com.mitezo.ienv.android.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class NoiseSetting extends BaseModel {

	public int id;
	
	public String frequency;
	
	public String record_frequency;
	
	public String end_time;
	
	public String noise_highalarm_number;
	
	public String noise_lowalarm_number;
}
