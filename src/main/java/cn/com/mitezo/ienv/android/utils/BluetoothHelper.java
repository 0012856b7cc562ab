/*
 * Static helpers around data from Bluetooth LE environmental meters: byte slicing and formatting
 * of advertisement records, the IntentFilter for GATT and UI refresh broadcasts, unit conversions,
 * CSV export of stored readings, SQL aggregates over the DBFlow tables, and PDF report building
 * with iText. Readings stored per device in the wind-speed, noise, light and humidity tables go
 * one of two ways: into GBK-encoded CSV files on external storage, or, through getSQL, into the
 * summary tables of CreatePdfDocument. The PDF path reads the static
 * MainTabActivity.device_address, so that field must hold the device before the call, and it
 * inserts default settings rows when they are missing. Each export ends, on success, by
 * broadcasting a media scan for the file it wrote.
 */
package cn.com.mitezo.ienv.android.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import cn.com.mitezo.ienv.android.R;
import cn.com.mitezo.ienv.android.app.MyApplication;
import cn.com.mitezo.ienv.android.db.CompanyNote;
import cn.com.mitezo.ienv.android.db.CustomerNote;
import cn.com.mitezo.ienv.android.db.DeviceNote;
import cn.com.mitezo.ienv.android.db.DeviceNoteSetting;
import cn.com.mitezo.ienv.android.db.DeviceNote_Table;
import cn.com.mitezo.ienv.android.db.DeviceTimeBean;
import cn.com.mitezo.ienv.android.db.DeviceTimeBean_Table;
import cn.com.mitezo.ienv.android.db.DeviceWindSpeed;
import cn.com.mitezo.ienv.android.db.HumidityMeter;
import cn.com.mitezo.ienv.android.db.HumiditySetting;
import cn.com.mitezo.ienv.android.db.LightMeter;
import cn.com.mitezo.ienv.android.db.LightSetting;
import cn.com.mitezo.ienv.android.db.NoiseMeter;
import cn.com.mitezo.ienv.android.db.NoiseSetting;
import cn.com.mitezo.ienv.android.ui.act.MainTabActivity;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.draw.LineSeparator;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Holds only static methods and one constant, so there is no instance state; callers use the class
 * name directly. The methods share no mutable fields of their own, but CreatePdfDocument and the
 * getSQL calls it makes depend on the static device address in MainTabActivity and on rows already
 * in the DBFlow database.
 */
public class BluetoothHelper {
    private static final Uri PDF_CONTENT_URI = Uri.parse("content://pdfopen");

    /**
     * Closes a writer or stream while swallowing IOException, so finally blocks can call it
     * without a try of their own. A null argument is ignored, which covers the case where the
     * constructor threw before the variable was assigned. A BufferedWriter that is already closed
     * is left as it is, so the exports may close explicitly and then again here.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            // A failed close is only printed; the caller gets no signal of it.
            e.printStackTrace();
        }
    }
    /**
     * 广播数据中指定字节转换为ASCII字符串
     */
    public static String getWind(byte[] scanRecord, int start,int length) {
        // Copies length bytes starting at start out of the advertisement record and decodes them
        // as ASCII text, so the reading arrives as characters rather than a binary number: bytes
        // '1','2','.','5' give "12.5". Range checks come from subBytes, which throws if start plus
        // length runs past the array.
        byte[] num = BluetoothHelper.subBytes(scanRecord, start,length);
        String s = "";
        try {
            // Bytes above 0x7F decode to the replacement character rather than throwing. If the
            // charset name were rejected, the catch would leave s empty and the empty string would
            // be returned.
            s = new String(num, "ascii");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Logged at error level with an empty tag on every call, including when decoding failed,
        // in which case only "wind:" appears.
        Log.e("", "wind:" + s);
        return s;
    }
    /**
     * 截取字节指定位置的数值
     */
    public static byte[] subBytes(byte[] src, int begin, int count) {
        // Returns a new array of count bytes copied from src[begin] onward, leaving src unchanged:
        // with begin 3 and count 4 it copies indexes 3 to 6. A negative count throws
        // NegativeArraySizeException, and a range past the end of src throws
        // ArrayIndexOutOfBoundsException partway through the loop; nothing is clamped.
        byte[] bs = new byte[count];
        for (int i = begin; i < begin + count; i++)
            bs[i - begin] = src[i];
        return bs;
    }

    /**
     * Renders each byte as two lowercase hex digits with no separator, so {0x0A, 0xFF} becomes
     * "0aff" and the result is always twice as long as the input. Null or empty input returns null
     * rather than an empty string, so callers cannot tell the two apart from the result.
     */
    public static String bytesToHexString(byte[] src) {
        String stringRecord = null;
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            stringRecord = null;
        } else {
            for (int i = 0; i < src.length; i++) {
                // Java bytes are signed, so without the mask (byte)0xFF would widen to -1 and
                // toHexString would print "ffffffff"; masking maps every byte into 0..255 first.
                int v = src[i] & 0xFF;
                String hv = Integer.toHexString(v);
                // toHexString gives a single digit for values below 16, so the extra 0 keeps every
                // byte exactly two characters wide.
                if (hv.length() < 2) {
                    stringBuilder.append(0);
                }
                stringBuilder.append(hv);
            }
            stringRecord = stringBuilder.toString();
        }
        return stringRecord;
    }

    /**
     * Builds the filter a receiver registers with to hear both GATT connection events and this
     * app's own refresh broadcasts. The actions fall into groups: four GATT states, then per-meter
     * unit refresh, stop recording, document rename, image recreation and realtime refresh. A new
     * filter is made on every call, so callers may register it freely without sharing state.
     */
    public static IntentFilter makeGattUpdateIntentFilter() {
        // The filter declares actions only, with no categories, schemes or types, so it matches an
        // intent only when that intent carries no data URI or MIME type.
        final IntentFilter intentFilter = new IntentFilter();
        // Senders must use these action strings exactly, including the com.example prefix; an
        // intent whose action is not listed here never reaches a receiver registered with this
        // filter.
        intentFilter
                .addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
        intentFilter
                .addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
        intentFilter
                .addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter
                .addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");
        // 刷新风速单位
        intentFilter
                .addAction("com.ulithread.timer.data.adapter.notify.unit.windspeed");
        // 刷新湿度单位
        intentFilter
                .addAction("com.ulithread.timer.data.adapter.notify.unit.humidity");
        // 刷新光线单位
        intentFilter
                .addAction("com.ulithread.timer.data.adapter.notify.unit.light");
        // 刷新噪音单位
        intentFilter
                .addAction("com.ulithread.timer.data.adapter.notify.unit.noise");
        // 风速表停止记录
        intentFilter
                .addAction("com.ulithread.timer.data.stop.windspeed");
        // 湿度表停止记录
        intentFilter
                .addAction("com.ulithread.timer.data.stop.humidity");
        // 光线表停止记录
        intentFilter
                .addAction("com.ulithread.timer.data.stop.light");
        // 噪音表停止记录
        intentFilter
                .addAction("com.ulithread.timer.data.stop.noise");

        // Rename actions cover all four meters, one string each.
        intentFilter
                .addAction("com.ulithread.document.name.modify.windspeed");
        intentFilter
                .addAction("com.ulithread.document.name.modify.humidity");
        intentFilter
                .addAction("com.ulithread.document.name.modify.light");
        intentFilter
                .addAction("com.ulithread.document.name.modify.noise");

        // The image group lists wind speed, humidity and light only; there is no noise action in
        // it, so a noise sender would not be delivered through this filter.
        intentFilter
                .addAction("com.ulithread.update.unit.create.image.windspeed");
        intentFilter
                .addAction("com.ulithread.update.unit.create.image.humidity");
        intentFilter
                .addAction("com.ulithread.update.unit.create.image.light");

        // The realtime group completes the filter, giving 23 actions in all: four GATT, four unit,
        // four stop, four rename, three image and four realtime.
        intentFilter
                .addAction("com.ulithread.timer.data.adapter.notify.realtime.windspeed");
        intentFilter
                .addAction("com.ulithread.timer.data.adapter.notify.realtime.humidity");
        intentFilter
                .addAction("com.ulithread.timer.data.adapter.notify.realtime.light");
        intentFilter
                .addAction("com.ulithread.timer.data.adapter.notify.realtime.noise");

        return intentFilter;
    }

    /**
     * Spells out the eight bits of b from most significant to least, always exactly eight
     * characters: (byte)0xA5 gives 1,0,1,0,0,1,0,1, that is "10100101". Sign extension on negative
     * bytes does no harm because every shifted value is masked with 0x1. The leading "" makes the
     * whole expression string concatenation; without it the first + would add the ints.
     */
    public static String byteToBit(byte b) {
        return ""
                + ((b >> 7) & 0x1) + ((b >> 6) & 0x1)
                + ((b >> 5) & 0x1) + ((b >> 4) & 0x1)
                + ((b >> 3) & 0x1) + ((b >> 2) & 0x1)
                + ((b >> 1) & 0x1) + ((b >> 0) & 0x1);
    }
    
    /**
     * 将风速转换成风级
     */
    public static String getWindSpeedRate(Context mContext,String windSpeed){
    	// Maps a wind-speed string in m/s to a localized level label from resources, levels 0
    	// through 12. A string containing L skips parsing: with a minus sign it gives level 0,
    	// otherwise level 12. Other strings are parsed, floored to one decimal and tested against
    	// half-open ranges: "5.47" becomes 5.4, which lies in [3.4, 5.5) and gives level 3. Values
    	// of 37 or more, and negative values, match no range and take the last else, level 12.
    	String wind_speed_rate;
        // Both L checks run before any parsing, so strings such as "L" or "-L" never reach
        // parseFloat; a null argument throws here at contains.
        if(windSpeed.contains("L") && !windSpeed.contains("-")){
        	wind_speed_rate = mContext.getResources().getString(R.string.wind_speed_rate_12);
		}else if(windSpeed.contains("L") && windSpeed.contains("-")){
			wind_speed_rate = mContext.getResources().getString(R.string.wind_speed_rate_0);
		}else{
        	// Any text other than the L forms that is not a number throws NumberFormatException.
        	// Flooring before comparing keeps borderline values low: 0.29 becomes 0.2 and stays
        	// level 0, and 1.59 becomes 1.5 and stays level 1.
        	double windSpeedFloat = Math.floor(Float.parseFloat(windSpeed) * 10) / 10;
            // Each range includes its lower bound and excludes its upper one, and neighbouring
            // ranges share their boundary, so every value from 0 up to 37 gets exactly one level.
            if (windSpeedFloat >= 0 && windSpeedFloat < 0.3) {
            	wind_speed_rate = mContext.getResources().getString(R.string.wind_speed_rate_0);
    		} else if (windSpeedFloat >= 0.3 && windSpeedFloat < 1.6) {
    			wind_speed_rate = mContext.getResources().getString(R.string.wind_speed_rate_1);
    		} else if (windSpeedFloat >= 1.6 && windSpeedFloat < 3.4) {
    			wind_speed_rate = mContext.getResources().getString(R.string.wind_speed_rate_2);
    		} else if (windSpeedFloat >= 3.4 && windSpeedFloat < 5.5) {
    			wind_speed_rate = mContext.getResources().getString(R.string.wind_speed_rate_3);
    		} else if (windSpeedFloat >= 5.5 && windSpeedFloat < 8.0) {
    			wind_speed_rate = mContext.getResources().getString(R.string.wind_speed_rate_4);
    		} else if (windSpeedFloat >= 8.0 && windSpeedFloat < 10.8) {
    			wind_speed_rate = mContext.getResources().getString(R.string.wind_speed_rate_5);
    		} else if (windSpeedFloat >= 10.8 && windSpeedFloat < 13.9) {
    			wind_speed_rate = mContext.getResources().getString(R.string.wind_speed_rate_6);
    		} else if (windSpeedFloat >= 13.9 && windSpeedFloat < 17.2) {
    			wind_speed_rate = mContext.getResources().getString(R.string.wind_speed_rate_7);
    		} else if (windSpeedFloat >= 17.2 && windSpeedFloat < 20.8) {
    			wind_speed_rate = mContext.getResources().getString(R.string.wind_speed_rate_8);
    		} else if (windSpeedFloat >= 20.8 && windSpeedFloat < 24.5) {
    			wind_speed_rate = mContext.getResources().getString(R.string.wind_speed_rate_9);
    		} else if (windSpeedFloat >= 24.5 && windSpeedFloat < 28.5) {
    			wind_speed_rate = mContext.getResources().getString(R.string.wind_speed_rate_10);
    		} else if (windSpeedFloat >= 28.5 && windSpeedFloat < 32.7) {
    			wind_speed_rate = mContext.getResources().getString(R.string.wind_speed_rate_11);
    		} else if (windSpeedFloat >= 32.7 && windSpeedFloat < 37) {
    			// The range up to 37 and the final else give the same level-12 label, so splitting
    			// them changes nothing in the output.
    			wind_speed_rate = mContext.getResources().getString(R.string.wind_speed_rate_12);
    		} else {
    			wind_speed_rate = mContext.getResources().getString(R.string.wind_speed_rate_12);
    		}
        }
        return wind_speed_rate;

    }
    
    /**
     * Writes wind-speed readings to a CSV file named fileName directly under the external storage
     * root, replacing any file of that name. Columns are date, time, temperature and wind speed;
     * values are stored in ℃ and m/s and converted here to the units the caller names, which also
     * serve as column titles. The file is GBK-encoded, and on success a media-scan broadcast
     * announces it. The list is read by index, so it must not be null.
     */
    public static void ExportToCSV(Context mContext, List<DeviceWindSpeed> list,
            String temperature_unit, String wind_speed_unit, String fileName) {
        // fileName may contain subdirectories, but their parents must already exist; if the file
        // cannot be opened, FileOutputStream throws FileNotFoundException, an IOException, and the
        // catch below ends the call with nothing written.
        File sdCardDir = Environment.getExternalStorageDirectory();
        File saveFile = new File(sdCardDir, fileName);
        BufferedWriter bfw = null;
        try {
            // An OutputStreamWriter replaces characters its charset cannot encode instead of
            // failing, so resource header text in scripts GBK lacks comes out as substitute
            // characters.
            bfw = new BufferedWriter(
                    new OutputStreamWriter(new FileOutputStream(saveFile), "GBK"));
            // Four header fields each followed by a comma give the header five comma-separated
            // fields, the last one empty, while data rows have exactly four.
            for (int t = 0; t < 4; t++) {
                if (t == 0) {
                    // Date and time titles come from string resources and follow the device
                    // language; the unit columns use the unit strings themselves as titles.
                    bfw.append(mContext.getResources().getString(R.string.csv_title_date_string) + ",");
                } else if (t == 1) {
                    bfw.append(mContext.getResources().getString(R.string.csv_title_time_string) + ",");
                } else if (t == 2) {
                    bfw.append(temperature_unit + ",");
                } else if (t == 3) {
                    bfw.append(wind_speed_unit + ",");
                }
            }
            // The header is finished before any data, so an empty list still produces a file
            // holding only the header line.
            bfw.newLine();
            // One line per reading, in list order; nothing is sorted or filtered here.
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < 4; j++) {
                    if (j == 0) {
                        // The stored time must follow yyyy/MM/dd HH:mm:ss:SSS, with milliseconds
                        // after a colon. SimpleDateFormat is lenient by default, so an
                        // out-of-range field such as month 13 rolls over instead of failing. The
                        // same string is parsed again for the time column.
                        SimpleDateFormat format = new SimpleDateFormat(
                                "yyyy/MM/dd HH:mm:ss:SSS", Locale.ENGLISH);
                        Date date = null;
                        try {
                            date = format.parse(list.get(i).time);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The date is written as day, month and year separated by spaces, with no
                        // commas, so the field needs no quoting.
                        bfw.append(new SimpleDateFormat("dd MM yyyy", Locale.ENGLISH).format(date) + ",");
                    } else if (j == 1) {
                        SimpleDateFormat format = new SimpleDateFormat(
                                "yyyy/MM/dd HH:mm:ss:SSS", Locale.ENGLISH);
                        Date date = null;
                        try {
                            date = format.parse(list.get(i).time);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Only hours, minutes and seconds are written; the stored milliseconds are
                        // dropped.
                        bfw.append(new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(date) + ",");
                    } else if (j == 2) {
                        String temperature = "";
                        // The unit check is an exact match against the ℃ and ℉ symbols; any other
                        // unit string leaves the cell empty but still writes its comma, so later
                        // columns stay aligned.
                        if(temperature_unit.equals("℃")){
                            // Flooring, not rounding, trims to one decimal: 23.46 becomes 234.6,
                            // floored to 234, then 23.4. The double is printed by Java's default
                            // conversion, so whole values keep a trailing .0.
                            temperature = (Math.floor(Float.valueOf(list.get(i).temperature) * 10) / 10)
                                    + "";
                        }else if(temperature_unit.equals("℉")){
                            // Celsius to Fahrenheit before flooring: 25.0 gives 25 × 1.8 + 32 =
                            // 77.0, and 20.37 gives 68.666, floored to 68.6.
                            temperature = (Math.floor((Float.valueOf(list.get(i).temperature) * 1.8 + 32) * 10) / 10)
                                    + "";
                        }
                        bfw.append(temperature + ",");
                    } else if (j == 3) {
                        String wind_speed = "";
                        // Stored speeds are in m/s; each branch multiplies by a fixed factor and
                        // floors. Unit names must match exactly, including case.
                        if(wind_speed_unit.equals("m/s")){
                            wind_speed = (Math.floor(Float.valueOf(list.get(i).wind_speed) * 10) / 10)
                                    + "";
                        }else if(wind_speed_unit.equals("km/h")){
                            // km/h multiplies by 3.6: 5.0 m/s gives 18.0.
                            wind_speed = (Math.floor(Float.valueOf(list.get(i).wind_speed)* 3.6 * 10) / 10)
                                    + "";
                        }else if(wind_speed_unit.equals("ft/min")){
                            // ft/min is the only unit written as a whole number: 1.5 m/s × 196.85
                            // = 295.275, floored to 295 and printed by the "0" pattern with no
                            // decimal point.
                            wind_speed = new DecimalFormat("0").format(Math.floor(Float.valueOf(list.get(i).wind_speed)* 196.85));
                        }else if(wind_speed_unit.equals("knots")){
                            // Knots use the factor 1.943: 10 m/s gives 19.43, floored to 19.4.
                            wind_speed = (Math.floor(Float.valueOf(list.get(i).wind_speed)* 1.943 * 10) / 10)
                                    + "";
                        }else if(wind_speed_unit.equals("mph")){
                            // mph uses the factor 2.237: 10 m/s gives 22.37, floored to 22.3.
                            wind_speed = (Math.floor(Float.valueOf(list.get(i).wind_speed)* 2.237 * 10) / 10)
                                    + "";
                        }
                        // The last field has no trailing comma; an unmatched unit writes an empty
                        // field here.
                        bfw.append(wind_speed+ "");
                    }

                }
                // newLine writes the platform line separator, which on Android is a single \n.
                bfw.newLine();
            }
            bfw.flush();
            // Flushing and closing before the broadcast means the scanner sees the finished file;
            // the finally block closes again, which has no effect on a closed writer.
            bfw.close();
            Log.v("导出数据", "导出完毕！");
            // 通知媒体库更新文件
            Intent intent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // Rebuilt from the same directory and name, so it names the file just written.
            File file = new File(sdCardDir.getPath() + File.separator
                    + fileName);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            // ACTION_MEDIA_SCANNER_SCAN_FILE asks the system media scanner to index the file so
            // other apps can find it; an IOException earlier skips this step.
            mContext.sendBroadcast(intent);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including when the writer was never created; after an exception
            // partway through, this is what closes the file.
            closeQuietly(bfw);
        }
    }
    
    /**
     * Writes noise readings as three columns, date, time and dBA, to fileName at the external
     * storage root in GBK, then announces the file to the media scanner. There is no unit
     * parameter: values are written as stored, floored to one decimal, under a fixed dBA title.
     * Failures print a trace and skip the broadcast.
     */
    public static void ExportToNoiseCSV(Context mContext, List<NoiseMeter> list, String fileName) {
        File sdCardDir = Environment.getExternalStorageDirectory();
        File saveFile = new File(sdCardDir, fileName);
        BufferedWriter bfw = null;
        try {
            // UnsupportedEncodingException is a subclass of IOException, so a charset the platform
            // lacks also lands in the catch below.
            bfw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(saveFile), "GBK"));
            for (int t = 0; t < 3; t++) {
                if (t == 0) {
                    bfw.append(mContext.getResources().getString(R.string.csv_title_date_string) + ",");
                } else if (t == 1) {
                    bfw.append(mContext.getResources().getString(R.string.csv_title_time_string) + ",");
                } else if (t == 2) {
                    // The fixed unit title ends with a comma like the others, so the header has
                    // one more field than each data row.
                    bfw.append("dBA,");
                }
            }
            bfw.newLine();
            // Each reading becomes one line of three fields, in list order.
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < 3; j++) {
                    if (j == 0) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:SSS", Locale.ENGLISH);
                        Date date = null;
                        try {
                            date = format.parse(list.get(i).time);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        bfw.append(new SimpleDateFormat("dd MM yyyy", Locale.ENGLISH).format(date) + ",");
                    } else if (j == 1) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:SSS", Locale.ENGLISH);
                        Date date = null;
                        try {
                            date = format.parse(list.get(i).time);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        bfw.append(new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(date) + ",");
                    } else if (j == 2) {
                        // Floors to one decimal: 65.38 becomes 653.8, floored to 653, written as
                        // 65.3.
                        String noise = (Math.floor(Float.valueOf(list.get(i).noise) * 10) / 10) + "";
                        // Last field, so no comma follows.
                        bfw.append(noise + "");
                    }

                }
                bfw.newLine();
            }
            bfw.flush();
            // Closed before the broadcast so the scanner sees the full file; the second close in
            // finally does nothing.
            bfw.close();
            Log.v("导出数据", "导出完毕！");
            // 通知媒体库更新文件
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File file = new File(sdCardDir.getPath() + File.separator + fileName);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            mContext.sendBroadcast(intent);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(bfw);
        }
    }

    /**
     * Writes light readings as date, time and illuminance, converting the stored lux value when
     * light_unit is fc. The file name comes before the unit in this signature, while the wind and
     * humidity exports take it last. Output is GBK at the external storage root, followed by a
     * media-scan broadcast on success.
     */
    public static void ExportToLightCSV(Context mContext, List<LightMeter> list,
            String fileName, String light_unit) {
        File sdCardDir = Environment.getExternalStorageDirectory();
        File saveFile = new File(sdCardDir, fileName);
        BufferedWriter bfw = null;
        try {
            bfw = new BufferedWriter(
                    new OutputStreamWriter(new FileOutputStream(saveFile), "GBK"));
            for (int t = 0; t < 3; t++) {
                if (t == 0) {
                    bfw.append(mContext.getResources().getString(R.string.csv_title_date_string) + ",");
                } else if (t == 1) {
                    bfw.append(mContext.getResources().getString(R.string.csv_title_time_string) + ",");
                } else if (t == 2) {
                    bfw.append(light_unit + ",");
                }
            }
            bfw.newLine();
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < 3; j++) {
                    if (j == 0) {
                        SimpleDateFormat format = new SimpleDateFormat(
                                "yyyy/MM/dd HH:mm:ss:SSS", Locale.ENGLISH);
                        Date date = null;
                        try {
                            date = format.parse(list.get(i).time);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        bfw.append(new SimpleDateFormat("dd MM yyyy", Locale.ENGLISH).format(date) + ",");
                    } else if (j == 1) {
                        SimpleDateFormat format = new SimpleDateFormat(
                                "yyyy/MM/dd HH:mm:ss:SSS", Locale.ENGLISH);
                        Date date = null;
                        try {
                            date = format.parse(list.get(i).time);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        bfw.append(new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(date) + ",");
                    } else if (j == 2) {
                        String light = "";
                        // lux values are floored to whole numbers but still print as doubles, so
                        // 312.8 lux becomes "312.0".
                        if(light_unit.equals("lux")){
                            light = Math.floor(Float.valueOf(list.get(i).light))
                                    + "";
                        }else if(light_unit.equals("fc")){
                            // fc divides lux by 10.76 and floors: 500 lux gives 46.47, written as
                            // "46.0". Any other unit string leaves the cell empty.
                            light = Math.floor(Float.valueOf(list.get(i).light) / 10.76)
                                    + "";
                        }
                        // Light is the last column, so no comma follows.
                        bfw.append(light + "");
                    }
                }
                bfw.newLine();
            }
            bfw.flush();
            bfw.close();
            Log.v("导出数据", "导出完毕！");
            // 通知媒体库更新文件
            Intent intent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File file = new File(sdCardDir.getPath() + File.separator
                    + fileName);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            mContext.sendBroadcast(intent);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(bfw);
        }
    }

    /**
     * Writes humidity readings as date, time, temperature and humidity to fileName at the external
     * storage root in GBK. Temperature is converted from stored Celsius according to
     * temperature_unit; humidity is written as stored whatever humidity_unit says, the unit only
     * serving as the column title. On success the file is announced to the media scanner.
     */
    public static void ExportToHumidityCSV(Context mContext, List<HumidityMeter> list,
            String temperature_unit, String humidity_unit, String fileName) {
        File sdCardDir = Environment.getExternalStorageDirectory();
        // MyApplication.Path is appended to the root as plain text, so it must begin with a
        // separator to name a child directory.
        File path = new File(sdCardDir +MyApplication.Path);
        // mkdir creates only the last directory level and its result is not checked. The CSV below
        // is still created from sdCardDir and fileName, so it lands in that directory only if
        // fileName includes the path.
        if (!path.exists()) {
            path.mkdir();
        }
        File saveFile = new File(sdCardDir, fileName);
        BufferedWriter bfw = null;
        try {
            bfw = new BufferedWriter(
                    new OutputStreamWriter(new FileOutputStream(saveFile), "GBK"));
            // Four header fields, each followed by a comma, as in the wind export.
            for (int t = 0; t < 4; t++) {
                if (t == 0) {
                    bfw.append(mContext.getResources().getString(R.string.csv_title_date_string) + ",");
                } else if (t == 1) {
                    bfw.append(mContext.getResources().getString(R.string.csv_title_time_string) + ",");
                } else if (t == 2) {
                    bfw.append(temperature_unit + ",");
                } else if (t == 3) {
                    bfw.append(humidity_unit + ",");
                }
            }
            bfw.newLine();
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < 4; j++) {
                    if (j == 0) {
                        SimpleDateFormat format = new SimpleDateFormat(
                                "yyyy/MM/dd HH:mm:ss:SSS", Locale.ENGLISH);
                        Date date = null;
                        try {
                            date = format.parse(list.get(i).time);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        bfw.append(new SimpleDateFormat("dd MM yyyy", Locale.ENGLISH).format(date) + ",");
                    } else if (j == 1) {
                        SimpleDateFormat format = new SimpleDateFormat(
                                "yyyy/MM/dd HH:mm:ss:SSS", Locale.ENGLISH);
                        Date date = null;
                        try {
                            date = format.parse(list.get(i).time);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        bfw.append(new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(date) + ",");
                    } else if (j == 2) {
                        String temperature = "";
                        // Same exact ℃ and ℉ match as the wind export; other unit strings leave
                        // the temperature cell empty.
                        if(temperature_unit.equals("℃")){
                            temperature = (Math.floor(Float.valueOf(list.get(i).temperature) * 10) / 10)
                                    + "";
                        }else if(temperature_unit.equals("℉")){
                            temperature = (Math.floor((Float.valueOf(list.get(i).temperature) * 1.8 + 32) * 10) / 10)
                                    + "";
                        }
                        bfw.append(temperature + ",");
                    } else if (j == 3) {
                        // Humidity goes out as the field's string form, with no flooring, no unit
                        // conversion and no trailing comma.
                        bfw.append(list.get(i).humidity + "");
                    }
                }
                bfw.newLine();
            }
            bfw.flush();
            bfw.close();
            Log.v("导出数据", "导出完毕！");
            // 通知媒体库更新文件
            Intent intent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File file = new File(sdCardDir.getPath() + File.separator
                    + fileName);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            mContext.sendBroadcast(intent);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(bfw);
        }
    }

    /**
     * Runs one aggregate chosen by number over model's table, limited to rows whose device_address
     * equals address, and returns the single value as a string. Codes: 1 and 2 max and min
     * wind_speed, 3 and 4 max and min temperature, 5 row count, 6 and 7 noise, 8 and 9 light, 10
     * and 11 humidity. Every query aliases its result as updated_at, so one column lookup serves
     * all codes. The chosen column must exist in model's table, or SQLite raises an error.
     */
    public static String getSQL(Class model, int number, String address) {
        String query = "";
        if (number == 1) {
            // The table name comes from DBFlow's mapping for the model class and is concatenated
            // into the SQL; only the address is bound as a parameter, so quotes in it need no
            // escaping.
            query = "select max(wind_speed) as updated_at" + " from " + FlowManager.getTableName(model) + " where device_address=?";
        } else if (number == 2) {
            query = "select min(wind_speed) as updated_at" + " from " + FlowManager.getTableName(model) + " where device_address=?";
        } else if (number == 3) {
            query = "select max(temperature) as updated_at" + " from " + FlowManager.getTableName(model) + " where device_address=?";
        } else if (number == 4) {
            query = "select min(temperature) as updated_at" + " from " + FlowManager.getTableName(model) + " where device_address=?";
        } else if (number == 5) {
            // count(*) returns 0 when no rows match, so code 5 gives "0" rather than null; the PDF
            // code relies on this when it parses the count as an integer.
            query = "select count(*) as updated_at from " + FlowManager.getTableName(model) + " where device_address=?";
        } else if (number == 6) {
            query = "select max(noise) as updated_at" + " from " + FlowManager.getTableName(model) + " where device_address=?";
        } else if (number == 7) {
            query = "select min(noise) as updated_at" + " from " + FlowManager.getTableName(model) + " where device_address=?";
        } else if (number == 8) {
            query = "select max(light) as updated_at" + " from " + FlowManager.getTableName(model) + " where device_address=?";
        } else if (number == 9) {
            query = "select min(light) as updated_at" + " from " + FlowManager.getTableName(model) + " where device_address=?";
        } else if (number == 10) {
            query = "select max(humidity) as updated_at" + " from " + FlowManager.getTableName(model)+ " where device_address=?";
        } else if (number == 11) {
            query = "select min(humidity) as updated_at" + " from " + FlowManager.getTableName(model)+ " where device_address=?";
        }
        Cursor cursor = FlowManager.getDatabaseForTable(model).getWritableDatabase()
                .rawQuery(query, query.equals("") ? null : new String[]{address});
        try {
            // An aggregate without GROUP BY yields exactly one row, so moveToFirst succeeds even
            // when nothing matches. max and min over no rows give SQL NULL, which getString
            // returns as null; the PDF callers test for that.
            cursor.moveToFirst();
            // getString turns a numeric result into text, so a REAL maximum of 12.5 arrives as
            // "12.5" and callers parse it back with Float.valueOf.
            return cursor.getString(cursor.getColumnIndex("updated_at"));
        } finally {
            // Closing in finally releases the cursor even if the column lookup or getString
            // throws.
            cursor.close();
        }

    }

    /** 删除某表中指定设备地址的所有数据
     */
    public static void deleteAllDataByAddress(Class model, String address) {
        // Removes every row of model's table whose device_address equals address in one statement,
        // with the address bound as an argument. The deleted-row count is discarded. The table
        // must have a device_address column, or SQLite throws.
        String whereClause = "device_address" + " = ?";
        FlowManager.getDatabaseForTable(model).getWritableDatabase()
                .delete(FlowManager.getTableName(model), whereClause, new String[]{address});
    }

    /**
     * Loads every nth reading of one device and maps the rows into model objects chosen by number:
     * 1 noise, 2 wind speed, 3 light, 4 humidity. Returns null when no row matches and also when
     * number is outside 1 to 4. T is unchecked, so the caller must declare a list type that
     * matches number, or a ClassCastException appears later where the elements are used.
     */
    public static <T> List<T> getSQLData(Class model, int number, String address, String number_interval) {
        // number_interval is bound as text; SQLite's % converts it to a number, so "5" keeps
        // data_number 0, 5, 10 and skips 1 to 4. An interval of "0" makes every remainder NULL, so
        // nothing matches and null is returned.
        String query = "select * from " + FlowManager.getTableName(model) + " where (data_number%?)=0" + " and device_address=?";
        Cursor cursor = FlowManager.getDatabaseForTable(model).getWritableDatabase()
                .rawQuery(query, new String[]{number_interval, address});
        // getCount runs the query; an empty result gives null rather than an empty list, so
        // callers must test for null.
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        } else {
            List<T> list = null;
            // Columns are read by name, so the table must have every column listed in the branch;
            // getColumnIndex returns -1 for a missing one and reading index -1 throws.
            if (number == 1) {
                list = new ArrayList<>();
                // The first moveToNext steps from before the first row onto it, so every row is
                // visited once, in the order SQLite returns them, since the query has no ORDER BY.
                while (cursor.moveToNext()) {
                    NoiseMeter noiseMeter = new NoiseMeter();
                    noiseMeter.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    noiseMeter.setData_number(cursor.getInt(cursor.getColumnIndex("data_number")));
                    noiseMeter.setDevice_address(cursor.getString(cursor.getColumnIndex("device_address")));
                    noiseMeter.setNoise(cursor.getFloat(cursor.getColumnIndex("noise")));
                    noiseMeter.setNoise_unit(cursor.getString(cursor.getColumnIndex("noise_unit")));
                    noiseMeter.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    // Because of erasure the cast does nothing at runtime; a wrong T only fails
                    // where the caller reads an element.
                    list.add((T) noiseMeter);
                }
            } else if (number == 2) {
                // Wind rows read both measurements and both unit columns into the object.
                list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    DeviceWindSpeed deviceWindSpeed = new DeviceWindSpeed();
                    deviceWindSpeed.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    deviceWindSpeed.setData_number(cursor.getInt(cursor.getColumnIndex("data_number")));
                    deviceWindSpeed.setDevice_address(cursor.getString(cursor.getColumnIndex("device_address")));
                    deviceWindSpeed.setWind_speed(cursor.getFloat(cursor.getColumnIndex("wind_speed")));
                    deviceWindSpeed.setTemperature(cursor.getFloat(cursor.getColumnIndex("temperature")));
                    deviceWindSpeed.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    deviceWindSpeed.setTemperature_unit(cursor.getString(cursor.getColumnIndex("temperature_unit")));
                    deviceWindSpeed.setWind_speed_unit(cursor.getString(cursor.getColumnIndex("wind_speed_unit")));
                    list.add((T) deviceWindSpeed);
                }
            } else if (number == 3) {
                list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    LightMeter lightMeter = new LightMeter();
                    lightMeter.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    lightMeter.setData_number(cursor.getInt(cursor.getColumnIndex("data_number")));
                    lightMeter.setDevice_address(cursor.getString(cursor.getColumnIndex("device_address")));
                    lightMeter.setLight(cursor.getFloat(cursor.getColumnIndex("light")));
                    lightMeter.setLight_unit(cursor.getString(cursor.getColumnIndex("light_unit")));
                    lightMeter.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    list.add((T) lightMeter);
                }
            } else if (number == 4) {
                list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    HumidityMeter humidityMeter = new HumidityMeter();
                    humidityMeter.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    humidityMeter.setData_number(cursor.getInt(cursor.getColumnIndex("data_number")));
                    humidityMeter.setDevice_address(cursor.getString(cursor.getColumnIndex("device_address")));
                    humidityMeter.setHumidity(cursor.getFloat(cursor.getColumnIndex("humidity")));
                    humidityMeter.setTemperature(cursor.getFloat(cursor.getColumnIndex("temperature")));
                    humidityMeter.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    humidityMeter.setTemperature_unit(cursor.getString(cursor.getColumnIndex("temperature_unit")));
                    humidityMeter.setHumidity_unit(cursor.getString(cursor.getColumnIndex("humidity_unit")));
                    list.add((T) humidityMeter);
                }
            }
            // For number outside 1 to 4 no branch reads the rows and list stays null.
            cursor.close();
            return list;
        }
    }

    /**
     * Whether an alarm entry is a number. The number keyboard also lets "", ".", "-" and "-."
     * through, which the alarm dialogs refuse like an empty entry.
     */
    public static boolean isNumber(String text) {
        // Double.valueOf is looser than a digit check: it trims surrounding whitespace and accepts
        // exponents such as "1e3", type suffixes such as "2d", "NaN" and "Infinity". A null
        // argument throws NullPointerException, which is not caught here.
        try {
            Double.valueOf(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Turns a recording-interval label into milliseconds. "1000ms" and "1s" both give 1000, and
     * any label not listed, including an empty one, gives 500, the same as "0.5s". Labels are
     * compared exactly, so "1 s" or "1S" also fall to 500. A null argument throws at the first
     * equals.
     */
    public static int getRecordDataFrequency(String record_frequency_text){
        String record_frequency;
        if(record_frequency_text.equals("125ms")){
            record_frequency = "125";
        }else if(record_frequency_text.equals("1000ms")){
            record_frequency = "1000";
        }else if(record_frequency_text.equals("0.5s")){
            record_frequency = "500";
        }else if(record_frequency_text.equals("1s")){
            record_frequency = "1000";
        }else if(record_frequency_text.equals("2s")){
            record_frequency = "2000";
        }else if(record_frequency_text.equals("5s")){
            record_frequency = "5000";
        }else if(record_frequency_text.equals("30s")){
            record_frequency = "30000";
        }else if(record_frequency_text.equals("1min")){
            record_frequency = "60000";
        }else{
            record_frequency = "500";
        }
        // Every branch stores a valid integer string, so this parse cannot fail.
        return Integer.parseInt(record_frequency);
    }

    /**
     * 把毫米转换成pdf文档里的像素点
     */
    public static float mmTopx(float num){
        // Multiplies by 3.33 in double and narrows back to float: 10 mm gives 33.3.
        return (float) (num*3.33);
    }

    /**
     * Encodes str as UTF-8, then decodes size bytes from byte offset begin with the platform
     * default charset. Offsets count bytes, not characters: in "aé" the é takes two bytes, so
     * begin 1 and size 1 takes only half of it, which a UTF-8 default decodes as a replacement
     * mark. A range beyond the byte array throws IndexOutOfBoundsException.
     */
    public static String getByteStr(String str, int begin, int size) throws UnsupportedEncodingException
    {
        byte[] b = str.getBytes("UTF-8");
        return new String(b, begin, size);
    }

    public static void openPDF(Context mContext,String filename){
        Uri pdfUri = Uri.withAppendedPath(PDF_CONTENT_URI, filename);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(pdfUri, "application/pdf");
        mContext.startActivity(intent);
    }

    /**
     * @param type 1:详情导出pdf,2:设置里面预览
     */
    public static void CreatePdfDocument(Context mContext, int type, int deviceType){
        //客户资料
        CustomerNote customerNote = new Select().from(CustomerNote.class).querySingle();
        // Builds an A4 report with customer details, one device section chosen by deviceType (1
        // wind speed, 2 noise, 3 light, 4 humidity) and company details, then announces the file
        // to the media scanner. type 1 writes iENV/DMDocument/<report name>.pdf under external
        // storage; type 2 writes a timestamped preview and deletes the previous one. Missing
        // customer, company, per-device time and settings rows are inserted with defaults first.
        // Every exception is caught and printed, so a caller learns of failure only by the missing
        // file.
        if(customerNote == null){
            // An empty customer table gets one row whose fields are all empty strings, and it is
            // saved. Later code calls customer_image.equals and passes the other fields to
            // Paragraph, so empty strings keep those calls working and leave the cells blank; the
            // saved row is found on later calls.
            customerNote = new CustomerNote();
            customerNote.customer_name = "";
            customerNote.customer_tel = "";
            customerNote.customer_address = "";
            customerNote.customer_email = "";
            customerNote.customer_image = "";
            customerNote.customer_note = "";
            customerNote.insert();
        }
        //公司资料
        CompanyNote companyNote = new Select().from(CompanyNote.class).querySingle();
        if(companyNote == null){
            // Same pattern for the company: one blank row is created and saved, and its empty
            // company_image leaves the logo cell empty.
            companyNote = new CompanyNote();
            companyNote.company_name = "";
            companyNote.company_address = "";
            companyNote.company_fax = "";
            companyNote.company_email = "";
            companyNote.company_web = "";
            companyNote.company_image = "";
            companyNote.company_employees_name = "";
            companyNote.company_tel = "";
            companyNote.insert();
        }
        //设备资料
        DeviceNote deviceNote = null;
        //风速表
        DeviceNoteSetting deviceNoteSetting = null;
        //噪音表
        NoiseSetting noiseSetting = null;
        //光线表
        LightSetting lightSetting = null;
        //湿度表
        HumiditySetting humiditySetting = null;
        //PDF文档数据
        DeviceTimeBean deviceTimeBean = new Select().from(DeviceTimeBean.class)
                .where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
        // The per-device time row supplies the report name, start and end times and the chart
        // image path; a device address seen for the first time gets a blank one. With an empty
        // report_name a type 1 export writes a file named just ".pdf".
        if(deviceTimeBean == null){
            deviceTimeBean = new DeviceTimeBean();
            deviceTimeBean.device_address = MainTabActivity.device_address;
            deviceTimeBean.start_time = "";
            deviceTimeBean.pdf_end_time = "";
            deviceTimeBean.report_name = "";
            deviceTimeBean.broken_line_image = "";
            deviceTimeBean.insert();
        }
        // Each device type loads the device note for the current address plus its own settings
        // row. The device note gets no default, so it must exist for the address; the section code
        // reads head_url and nick_name from it.
        if(deviceType == 1){
            deviceNote =  new Select().from(DeviceNote.class).where(DeviceNote_Table.device_address
                    .eq(MainTabActivity.device_address)).querySingle();
            deviceNoteSetting = new Select().from(DeviceNoteSetting.class).querySingle();
            if(deviceNoteSetting == null){
                // Default wind settings: m/s and ℃ units, an empty frequency that the report shows
                // as 0.5s, and alarm limits stored in m/s and ℃ that are converted to the display
                // unit when printed.
                deviceNoteSetting = new DeviceNoteSetting();
                deviceNoteSetting.wind_speed_unit = "m/s";
                deviceNoteSetting.temperature_unit = "℃";
                deviceNoteSetting.record_frequency = "";
                deviceNoteSetting.end_time = "23:59:59";
                deviceNoteSetting.w_highalarm_number = "10.0";
                deviceNoteSetting.w_lowalarm_number = "1.0";
                deviceNoteSetting.t_highalarm_number = "30.0";
                deviceNoteSetting.t_lowalarm_number = "10.0";
                deviceNoteSetting.insert();
            }
        }else if(deviceType == 2){
            deviceNote =  new Select().from(DeviceNote.class).where(DeviceNote_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
            noiseSetting = new Select().from(NoiseSetting.class).querySingle();
            if(noiseSetting == null){
                // Default noise settings. The report reads frequency, which starts empty and so
                // prints as 0.5s; the 125ms record_frequency set here is not shown in the report.
                noiseSetting = new NoiseSetting();
                noiseSetting.frequency = "";
                noiseSetting.record_frequency = "125ms";
                noiseSetting.end_time = "23:59:59";
                noiseSetting.noise_highalarm_number = "100.0";
                noiseSetting.noise_lowalarm_number = "50.0";
                noiseSetting.insert();
            }
        }else if(deviceType == 3){
            deviceNote =  new Select().from(DeviceNote.class).where(DeviceNote_Table.device_address
                    .eq(MainTabActivity.device_address)).querySingle();
            lightSetting = new Select().from(LightSetting.class).querySingle();
            if(lightSetting == null){
                // Default light limits of 500 and 0 are in lux; an fc display divides them by
                // 10.76.
                lightSetting = new LightSetting();
                lightSetting.light_unit = "lux";
                lightSetting.record_frequency = "";
                lightSetting.end_time = "23:59:59";
                lightSetting.light_highalarm_number = "500";
                lightSetting.light_lowalarm_number = "0";
                lightSetting.insert();
            }
        }else if(deviceType == 4){
            deviceNote =  new Select().from(DeviceNote.class).where(DeviceNote_Table.device_address
                    .eq(MainTabActivity.device_address)).querySingle();
            humiditySetting = new Select().from(HumiditySetting.class).querySingle();
            if(humiditySetting == null){
                // Default humidity settings; the humidity limits are printed as stored, while the
                // temperature limits are converted when the unit is ℉.
                humiditySetting = new HumiditySetting();
                humiditySetting.humidity_unit = "%RH";
                humiditySetting.temperature_unit = "℃";
                humiditySetting.record_frequency = "";
                humiditySetting.end_time = "23:59:59";
                humiditySetting.h_highalarm_number = "100";
                humiditySetting.h_lowalarm_number = "10";
                humiditySetting.t_highalarm_number = "30.0";
                humiditySetting.t_lowalarm_number = "10.0";
                humiditySetting.insert();
            }
        }

        //新建一个pdf文档,使用A4纸
        Document document = new Document(PageSize.A4);
        // Everything from file creation to the final broadcast sits in one try, so any failure,
        // such as a missing image file or device note, abandons the rest of the report.
        try {
            // Read again here so the row used below is the stored one, including a row inserted a
            // moment earlier.
            deviceTimeBean = new Select().from(DeviceTimeBean.class)
                    .where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
            //报告名称
            String log_name_text = "";
            // All four device types take the name from the same time row, so the branches give the
            // same value; any other deviceType leaves it empty.
            if(deviceType == 1){
                log_name_text = deviceTimeBean.report_name;
            }else if(deviceType == 2){
                log_name_text = deviceTimeBean.report_name;
            }else if(deviceType == 3){
                log_name_text = deviceTimeBean.report_name;
            }else if(deviceType == 4){
                log_name_text = deviceTimeBean.report_name;
            }
            //pdf文件的名称
            String pdf_name = "";
            //详情导出
            if(type == 1){
                // The detail export is named after the report, so exporting again with the same
                // report name replaces the earlier file. The iENV/DMDocument directory is not
                // created here; if it is absent, FileOutputStream throws and the catch ends the
                // call.
                PdfWriter.getInstance(document, new FileOutputStream(Environment.getExternalStorageDirectory().getPath() + File.separator
                        + "iENV"+ File.separator + "DMDocument" + File.separator + log_name_text + ".pdf"));
            }
            //设置预览
            else if(type == 2){
                // Private preferences remember the last preview file name under pdf_name, with
                // temp as the value before any preview exists.
                SharedPreferences pdf_share = mContext.getSharedPreferences("ulithread_pdf", Context.MODE_PRIVATE);
                String old_pdf_name = pdf_share.getString("pdf_name", "temp");
                //删除上一次预览生成的文件
                File file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator
                        + "iENV"+ File.separator + "DMDocument" + File.separator + old_pdf_name + ".pdf");
                // Deleting the previous preview first means this code leaves at most one preview
                // file in the folder; the delete result is not checked.
                if(file.exists()){
                    file.delete();
                }
                // A millisecond timestamp makes each preview name differ from the one before.
                long pdf_time = System.currentTimeMillis();
                SharedPreferences.Editor editor = pdf_share.edit();
                // Each device type has its own name prefix; a deviceType outside 1 to 4 leaves
                // pdf_name empty, naming the preview just ".pdf".
                if(deviceType == 1){
                    pdf_name = "UT363temp" + pdf_time;
                }else if(deviceType == 2){
                    pdf_name = "UT353temp" + pdf_time;
                }else if(deviceType == 3){
                    pdf_name = "UT383temp" + pdf_time;
                }else if(deviceType == 4){
                    pdf_name = "UT333temp" + pdf_time;
                }
                editor.putString("pdf_name", pdf_name);
                // commit writes synchronously, so the new name is stored before the file exists
                // and the next preview call finds and deletes it.
                editor.commit();
                PdfWriter.getInstance(document, new FileOutputStream(Environment.getExternalStorageDirectory().getPath() + File.separator
                        + "iENV"+ File.separator + "DMDocument" + File.separator + pdf_name + ".pdf"));
            }
            //打开文档
            document.open();
            // A TrueType font from the assets path, with Identity-H encoding and embedding on,
            // lets the report print Chinese and other non-Latin text from resources and stored
            // notes.
            BaseFont bfChinese = BaseFont.createFont("assets/fonts/weiruanyahei.ttf", "Identity-H",
                    true);
            // One font in three sizes: 15 for the title, 12 for section headings, 8 for all table
            // text.
            Font FontTitle = new Font(bfChinese,15,Font.NORMAL);
            Font FontItemTitle = new Font(bfChinese,12,Font.NORMAL);
            Font FontChinese = new Font(bfChinese,8,Font.NORMAL);
            //文档标题
            Paragraph p = new Paragraph(mContext.getResources().getString(R.string.pdf_title_string),FontTitle);
            p.setAlignment(Element.ALIGN_CENTER);
            document.add(p);

            //客户
            String customer_image = customerNote.customer_image;
            // Image.getInstance reads the stored value as a file name or URL; a path that no
            // longer exists throws and ends the report through the outer catch.
            Image customer_image_iv = null;
            if(!customer_image.equals("")){
                customer_image_iv = Image.getInstance(customer_image);
                // Stretched to exactly 85 by 85 points, ignoring the aspect ratio. The device image
                // and the company logo use scaleToFit, which keeps it.
                customer_image_iv.scaleAbsolute(85, 85);
            }
            String customer_name = customerNote.customer_name;
            String customer_address = customerNote.customer_address;
            String customer_tel = customerNote.customer_tel;
            String customer_email = customerNote.customer_email;
            String customer_note = customerNote.customer_note;

            Paragraph customer_note_title = new Paragraph(mContext.getResources().getString(R.string.pdf_custom_title_string),FontItemTitle);
            document.add(customer_note_title);
            // A paragraph holding one LineSeparator chunk draws a rule under the heading, and the
            // "\n" paragraph after it leaves a blank line before the table; every section repeats
            // this trio.
            Paragraph customer_note_line = new Paragraph();
            customer_note_line.add(new Chunk(new LineSeparator()));
            document.add(customer_note_line);
            document.add(new Paragraph("\n"));

            PdfPTable customer_table = new PdfPTable(5);
            //为表格设置边框多宽
            customer_table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
            PdfPCell cell;
            // Without a photo the first column still gets a cell, so the label and value cells
            // keep their column positions.
            if(customer_image_iv != null){
                // fit=true scales the photo to the cell width; the device and company images use
                // fit=false and keep their own size.
                cell = new PdfPCell(customer_image_iv,true);
            }else{
                cell = new PdfPCell(new Paragraph("",FontChinese));
            }
            // Centres the photo vertically within the rows it spans.
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            // Disabling all four sides draws the cell with no frame. The default-cell border set
            // above applies only to cells added from a Phrase, not to explicit PdfPCell objects, so
            // each of those needs these calls.
            cell.disableBorderSide(Rectangle.TOP);
            cell.disableBorderSide(Rectangle.BOTTOM);
            cell.disableBorderSide(Rectangle.LEFT);
            cell.disableBorderSide(Rectangle.RIGHT);
            // The photo spans five rows, while the label and value cells fill three rows of
            // columns two to five: name and address, phone and email, then the note across three
            // columns.
            cell.setRowspan(5);
            customer_table.addCell(cell);
            // Labels are right-aligned and values left-aligned so each label sits against its
            // value; the pattern repeats in the company tables.
            PdfPCell cell1 = new PdfPCell(new Paragraph(mContext.getResources().getString(R.string.pdf_custom_name_string),FontChinese));
            cell1.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell1.disableBorderSide(Rectangle.TOP);
            cell1.disableBorderSide(Rectangle.BOTTOM);
            cell1.disableBorderSide(Rectangle.LEFT);
            cell1.disableBorderSide(Rectangle.RIGHT);
            customer_table.addCell(cell1);
            PdfPCell cell2 = new PdfPCell(new Paragraph(customer_name,FontChinese));
            cell2.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell2.disableBorderSide(Rectangle.TOP);
            cell2.disableBorderSide(Rectangle.BOTTOM);
            cell2.disableBorderSide(Rectangle.LEFT);
            cell2.disableBorderSide(Rectangle.RIGHT);
            customer_table.addCell(cell2);
            PdfPCell cell3 = new PdfPCell(new Paragraph(mContext.getResources().getString(R.string.pdf_custom_address_string),FontChinese));
            cell3.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell3.disableBorderSide(Rectangle.TOP);
            cell3.disableBorderSide(Rectangle.BOTTOM);
            cell3.disableBorderSide(Rectangle.LEFT);
            cell3.disableBorderSide(Rectangle.RIGHT);
            customer_table.addCell(cell3);
            PdfPCell cell4 = new PdfPCell(new Paragraph(customer_address,FontChinese));
            cell4.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell4.disableBorderSide(Rectangle.TOP);
            cell4.disableBorderSide(Rectangle.BOTTOM);
            cell4.disableBorderSide(Rectangle.LEFT);
            cell4.disableBorderSide(Rectangle.RIGHT);
            customer_table.addCell(cell4);

            PdfPCell cell5 = new PdfPCell(new Paragraph(mContext.getResources().getString(R.string.pdf_custom_tel_string),FontChinese));
            cell5.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell5.disableBorderSide(Rectangle.TOP);
            cell5.disableBorderSide(Rectangle.BOTTOM);
            cell5.disableBorderSide(Rectangle.LEFT);
            cell5.disableBorderSide(Rectangle.RIGHT);
            customer_table.addCell(cell5);
            PdfPCell cell6 = new PdfPCell(new Paragraph(customer_tel,FontChinese));
            cell6.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell6.disableBorderSide(Rectangle.TOP);
            cell6.disableBorderSide(Rectangle.BOTTOM);
            cell6.disableBorderSide(Rectangle.LEFT);
            cell6.disableBorderSide(Rectangle.RIGHT);
            customer_table.addCell(cell6);
            PdfPCell cell7 = new PdfPCell(new Paragraph(mContext.getResources().getString(R.string.pdf_custom_email_string),FontChinese));
            cell7.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell7.disableBorderSide(Rectangle.TOP);
            cell7.disableBorderSide(Rectangle.BOTTOM);
            cell7.disableBorderSide(Rectangle.LEFT);
            cell7.disableBorderSide(Rectangle.RIGHT);
            customer_table.addCell(cell7);
            PdfPCell cell8 = new PdfPCell(new Paragraph(customer_email,FontChinese));
            cell8.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell8.disableBorderSide(Rectangle.TOP);
            cell8.disableBorderSide(Rectangle.BOTTOM);
            cell8.disableBorderSide(Rectangle.LEFT);
            cell8.disableBorderSide(Rectangle.RIGHT);
            customer_table.addCell(cell8);
            PdfPCell cell9 = new PdfPCell(new Paragraph(mContext.getResources().getString(R.string.pdf_custom_note_string),FontChinese));
            cell9.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell9.disableBorderSide(Rectangle.TOP);
            cell9.disableBorderSide(Rectangle.BOTTOM);
            cell9.disableBorderSide(Rectangle.LEFT);
            cell9.disableBorderSide(Rectangle.RIGHT);
            customer_table.addCell(cell9);
            PdfPCell cell10 = new PdfPCell(new Paragraph(customer_note,FontChinese));
            cell10.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell10.disableBorderSide(Rectangle.TOP);
            cell10.disableBorderSide(Rectangle.BOTTOM);
            cell10.disableBorderSide(Rectangle.LEFT);
            cell10.disableBorderSide(Rectangle.RIGHT);
            // Spanning three columns lets the note fill the rest of its row.
            cell10.setColspan(3);
            customer_table.addCell(cell10);

            //设置各列宽度比例
            float[] top_cellpercent = {0.26f,0.12f,0.18f,0.09f,0.18f};
            // setWidths treats the numbers as relative weights, so they need not sum to 1: these
            // sum to 0.83, giving the photo column 0.26 / 0.83, about 31% of the table. The array
            // length must equal the five columns, or iText throws a DocumentException.
            customer_table.setWidths(top_cellpercent);
            //表格宽度为页面的%93
            customer_table.setWidthPercentage(93f);
            // The table takes 93% of the width between the page margins and, by default, is
            // centred.
            document.add(customer_table);

            //风速表
            if(deviceType == 1){
                // An empty head_url leaves the device cell blank; otherwise the image is scaled to
                // fit a 55-point box.
                String head_url = deviceNote.head_url;
                Image image = null;
                if(!head_url.equals("")){
                    image = Image.getInstance(head_url);
                    image.scaleToFit(55, 55);
                }
                //风速表的单位
                String wind_speed_unit = deviceNoteSetting.wind_speed_unit;
                //风速表上限
                String wind_speed_high = deviceNoteSetting.w_highalarm_number;
                // Limits are stored in m/s and converted as in the CSV export: a 10.0 limit shown
                // in km/h is 10 × 3.6 = 36.0, and in ft/min 10 × 196.85 = 1968.5, floored to 1968.
                // An unlisted unit leaves the stored text unchanged.
                if(wind_speed_unit.equals("m/s")){
                    wind_speed_high = (Math.floor(Float.valueOf(wind_speed_high) * 10) / 10) + "";
                }else if(wind_speed_unit.equals("km/h")){
                    wind_speed_high = (Math.floor(Float.valueOf(wind_speed_high) * 3.6 * 10) / 10) + "";
                }else if(wind_speed_unit.equals("ft/min")){
                    wind_speed_high = new DecimalFormat("0").format(Math.floor(Float.valueOf(wind_speed_high)* 196.85));
                }else if(wind_speed_unit.equals("knots")){
                    wind_speed_high = (Math.floor(Float.valueOf(wind_speed_high)* 1.943 * 10) / 10) + "";
                }else if(wind_speed_unit.equals("mph")){
                    wind_speed_high = (Math.floor(Float.valueOf(wind_speed_high)* 2.237 * 10) / 10) + "";
                }
                //风速表下限
                String wind_speed_low = deviceNoteSetting.w_lowalarm_number;
                // The low limit uses the same conversions; the default 1.0 in knots is 1.943,
                // floored to 1.9.
                if(wind_speed_unit.equals("m/s")){
                    wind_speed_low = (Math.floor(Float.valueOf(wind_speed_low) * 10) / 10) + "";
                }else if(wind_speed_unit.equals("km/h")){
                    wind_speed_low = (Math.floor(Float.valueOf(wind_speed_low) * 3.6 * 10) / 10) + "";
                }else if(wind_speed_unit.equals("ft/min")){
                    // The default 1.0 low limit in ft/min prints as 196, with no decimals.
                    wind_speed_low = new DecimalFormat("0").format(Math.floor(Float.valueOf(wind_speed_low)* 196.85));
                }else if(wind_speed_unit.equals("knots")){
                    wind_speed_low = (Math.floor(Float.valueOf(wind_speed_low)* 1.943 * 10) / 10) + "";
                }else if(wind_speed_unit.equals("mph")){
                    wind_speed_low = (Math.floor(Float.valueOf(wind_speed_low)* 2.237 * 10) / 10) + "";
                }
                //温度的单位
                String temperature_unit = deviceNoteSetting.temperature_unit;
                //温度上限
                String temperature_high = deviceNoteSetting.t_highalarm_number;
                // Besides converting the high limit, this block swaps the stored ℃ or ℉ for °C or
                // °F, which is what the report prints.
                if(temperature_unit.equals("℃")){
                    temperature_high = (Math.floor(Float.valueOf(temperature_high) * 10) / 10) + "";
                    // The later checks for the low limit and the recorded extremes compare against
                    // °C and °F, so they depend on this swap running first; if the stored unit is
                    // neither symbol, no swap happens and those values stay as stored.
                    temperature_unit = "°C";
                }else if(temperature_unit.equals("℉")){
                    temperature_high = (Math.floor((Float.valueOf(temperature_high) * 1.8 + 32) * 10) / 10) + "";
                    temperature_unit = "°F";
                }
                //温度下限
                String temperature_low = deviceNoteSetting.t_lowalarm_number;
                // The default 10.0 ℃ low limit shown in ℉ is 10 × 1.8 + 32 = 50.0.
                if(temperature_unit.equals("°C")){
                    temperature_low = (Math.floor(Float.valueOf(temperature_low) * 10) / 10) + "";
                }else if(temperature_unit.equals("°F")){
                    temperature_low = (Math.floor((Float.valueOf(temperature_low) * 1.8 + 32) * 10) / 10) + "";
                }

                //风速表风速最大值
                String wind_speed_max = BluetoothHelper.getSQL(DeviceWindSpeed.class,1, MainTabActivity.device_address);
                //风速表风速最小值
                String wind_speed_min = BluetoothHelper.getSQL(DeviceWindSpeed.class,2, MainTabActivity.device_address);
                // max and min over this device's rows are null together when it has no readings,
                // and both then show as empty text. Otherwise the stored m/s values are converted:
                // a 3.25 m/s maximum in mph is 7.27, floored to 7.2.
                if(wind_speed_max != null && wind_speed_min != null){
                    if(wind_speed_unit.equals("m/s")){
                        wind_speed_max = (Math.floor(Float.valueOf(wind_speed_max) * 10) / 10) + "";
                        wind_speed_min = (Math.floor(Float.valueOf(wind_speed_min) * 10) / 10) + "";
                    }else if(wind_speed_unit.equals("km/h")){
                        wind_speed_max = (Math.floor(Float.valueOf(wind_speed_max)* 3.6 * 10) / 10) + "";
                        wind_speed_min = (Math.floor(Float.valueOf(wind_speed_min)* 3.6 * 10) / 10) + "";
                    }else if(wind_speed_unit.equals("ft/min")){
                        wind_speed_max = new DecimalFormat("0").format(Math.floor(Float.valueOf(wind_speed_max)* 196.85));
                        wind_speed_min = new DecimalFormat("0").format(Math.floor(Float.valueOf(wind_speed_min)* 196.85));
                    }else if(wind_speed_unit.equals("knots")){
                        wind_speed_max = (Math.floor(Float.valueOf(wind_speed_max)* 1.943 * 10) / 10) + "";
                        wind_speed_min = (Math.floor(Float.valueOf(wind_speed_min) * 1.943 * 10) / 10) + "";
                    }else if(wind_speed_unit.equals("mph")){
                        wind_speed_max = (Math.floor(Float.valueOf(wind_speed_max)* 2.237 * 10) / 10) + "";
                        wind_speed_min = (Math.floor(Float.valueOf(wind_speed_min) * 2.237 * 10) / 10) + "";
                    }
                }else{
                    wind_speed_max = "";
                    wind_speed_min = "";
                }
                //风速表温度最大值
                String temperature_max = BluetoothHelper.getSQL(DeviceWindSpeed.class,3, MainTabActivity.device_address);
                //风速表温度最小值
                String temperature_min = BluetoothHelper.getSQL(DeviceWindSpeed.class,4, MainTabActivity.device_address);
                // Temperature extremes come from the same table and follow the °C or °F choice
                // made above; an unrecognised unit leaves the SQL text unchanged.
                if(temperature_max != null && temperature_min != null){
                    if(temperature_unit.equals("°C")){
                        temperature_max = (Math.floor(Float.valueOf(temperature_max) * 10) / 10) + "";
                        temperature_min = (Math.floor(Float.valueOf(temperature_min) * 10) / 10) + "";
                    }else if(temperature_unit.equals("°F")){
                        temperature_max = (Math.floor((Float.valueOf(temperature_max) * 1.8 + 32) * 10) / 10) + "";
                        temperature_min = (Math.floor((Float.valueOf(temperature_min) * 1.8 + 32) * 10) / 10) + "";
                    }
                }else{
                    temperature_max = "";
                    temperature_min = "";
                }
                //总数据个数
                String record_count = BluetoothHelper.getSQL(DeviceWindSpeed.class,5, MainTabActivity.device_address);
                //设备名称
                String device_name = deviceNote.nick_name;
                //记录频率
                String record_frequency = deviceNoteSetting.record_frequency;

                // An empty stored frequency is shown as 0.5s.
                if(record_frequency.equals("")){
                    record_frequency = "0.5s";
                }
                //设备资料标题
                Paragraph record_data = new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_title_string),FontItemTitle);
                document.add(record_data);
                Paragraph record_data_line = new Paragraph();
                record_data_line.add(new Chunk(new LineSeparator()));
                document.add(record_data_line);
                document.add(new Paragraph("\n"));

                PdfPTable record_data_table = new PdfPTable(5);
                //为表格设置边框多宽
                record_data_table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                PdfPCell record_data_cell;
                // The device image takes the first column across four rows, matching the four rows
                // of text that follow: name and report name, then three rows of four values.
                if(image != null){
                    record_data_cell = new PdfPCell(image,false);
                    record_data_cell.setRowspan(4);
                }else{
                    record_data_cell = new PdfPCell(new Paragraph("",FontChinese));
                    record_data_cell.setRowspan(4);
                }
                record_data_cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                record_data_cell.disableBorderSide(Rectangle.TOP);
                record_data_cell.disableBorderSide(Rectangle.BOTTOM);
                record_data_cell.disableBorderSide(Rectangle.LEFT);
                record_data_cell.disableBorderSide(Rectangle.RIGHT);
                record_data_table.addCell(record_data_cell);
                // Name and report name each span two columns, filling columns two to five of the
                // first row.
                PdfPCell cell11 = new PdfPCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_name_string)+device_name,FontChinese));
                cell11.disableBorderSide(Rectangle.TOP);
                cell11.disableBorderSide(Rectangle.BOTTOM);
                cell11.disableBorderSide(Rectangle.LEFT);
                cell11.disableBorderSide(Rectangle.RIGHT);
                cell11.setColspan(2);
                record_data_table.addCell(cell11);
                PdfPCell cell12 = new PdfPCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_report_name_string)+log_name_text,FontChinese));
                cell12.disableBorderSide(Rectangle.TOP);
                cell12.disableBorderSide(Rectangle.BOTTOM);
                cell12.disableBorderSide(Rectangle.LEFT);
                cell12.disableBorderSide(Rectangle.RIGHT);
                cell12.setColspan(2);
                record_data_table.addCell(cell12);
                // Twelve plain cells fill rows two to four in reading order: frequency, count,
                // start, end; then the maxima with their high alarms; then the minima with their
                // low alarms.
                record_data_table.addCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_frequency_string) +record_frequency,FontChinese));
                record_data_table.addCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_data_count_string) +record_count,FontChinese));
                record_data_table.addCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_start_time_string)+deviceTimeBean.start_time,FontChinese));
                record_data_table.addCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_end_time_string) +deviceTimeBean.pdf_end_time,FontChinese));
                // Each value prints as label, number, unit; with no readings the number is empty
                // and only label and unit remain.
                record_data_table.addCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_max_string)+wind_speed_max+wind_speed_unit,FontChinese));
                record_data_table.addCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_alarm_max_string)+wind_speed_high+wind_speed_unit,FontChinese));
                record_data_table.addCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_next_max_string)+temperature_max+temperature_unit,FontChinese));
                record_data_table.addCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_next_alarm_max_string)+temperature_high+temperature_unit,FontChinese));
                record_data_table.addCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_min_string)+wind_speed_min+wind_speed_unit,FontChinese));
                record_data_table.addCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_alarm_min_string)+wind_speed_low+wind_speed_unit,FontChinese));
                record_data_table.addCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_next_min_string)+temperature_min+temperature_unit,FontChinese));
                record_data_table.addCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_next_alarm_min_string)+temperature_low+temperature_unit,FontChinese));
                PdfPCell record_data_cell1;
                // The chart appears only when a chart path is stored and the count is above zero;
                // record_count is count(*) text, so it always parses. The chart cell spans all
                // five columns as a row of its own.
                if(!deviceTimeBean.broken_line_image.equals("") && Integer.parseInt(record_count) > 0){
                    Image point_image = Image.getInstance(deviceTimeBean.broken_line_image);
                    // scaleAbsolute forces the chart to exactly 500 by 310 points whatever its
                    // pixel size, and fit=false in the cell keeps that size.
                    point_image.scaleAbsolute(500, 310);
                    record_data_cell1 = new PdfPCell(point_image,false);
                    record_data_cell1.setColspan(5);
                }else{
                    // Without a chart the row still exists as an empty full-width cell, so the
                    // table has the same shape either way.
                    record_data_cell1 = new PdfPCell(new Paragraph("",FontChinese));
                    record_data_cell1.setColspan(5);
                }
                record_data_cell1.disableBorderSide(Rectangle.TOP);
                record_data_cell1.disableBorderSide(Rectangle.BOTTOM);
                record_data_cell1.disableBorderSide(Rectangle.LEFT);
                record_data_cell1.disableBorderSide(Rectangle.RIGHT);
                record_data_table.addCell(record_data_cell1);

                //设置各列宽度比例
                float[] cellpercent = {0.12f,0.2f,0.2f,0.25f,0.25f};
                // These weights sum to 1.02, so each column gets its share of that total: the
                // image column 0.12 / 1.02, about 12%.
                record_data_table.setWidths(cellpercent);
                //表格宽度为页面的%93
                record_data_table.setWidthPercentage(93f);
                // 将表格添加到文档中
                document.add(record_data_table);
            }
            //噪音表
            else if(deviceType ==2){
                // The noise section converts nothing: limits and extremes are printed as stored,
                // each followed by a fixed dBA.
                String head_url = deviceNote.head_url;
                Image image = null;
                if(!head_url.equals("")){
                    image = Image.getInstance(head_url);
                    image.scaleToFit(55, 55);
                }
                //噪音表上限
                String noise_highalarm_number = noiseSetting.noise_highalarm_number;
                //噪音表下限
                String noise_lowalarm_number = noiseSetting.noise_lowalarm_number;

                //噪音表噪音最大值
                String noise_max = BluetoothHelper.getSQL(NoiseMeter.class,6, MainTabActivity.device_address);
                //噪音表噪音最小值
                String noise_min = BluetoothHelper.getSQL(NoiseMeter.class,7, MainTabActivity.device_address);
                // Blanking needs both to be null; max and min over the same rows are null
                // together, so this covers the no-readings case.
                if(noise_max == null && noise_min == null){
                    noise_max = "";
                    noise_min = "";
                }
                //总数据个数
                String record_count = BluetoothHelper.getSQL(NoiseMeter.class,5, MainTabActivity.device_address);
                //设备名称
                String device_name = deviceNote.nick_name;
                //记录频率
                String record_frequency = noiseSetting.frequency;
                // The noise report reads noiseSetting.frequency; an empty value prints as 0.5s.
                if(record_frequency.equals("")){
                    record_frequency = "0.5s";
                }
                //设备资料标题
                Paragraph record_data = new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_title_string),FontItemTitle);
                document.add(record_data);
                Paragraph record_data_line = new Paragraph();
                record_data_line.add(new Chunk(new LineSeparator()));
                document.add(record_data_line);
                document.add(new Paragraph("\n"));

                PdfPTable record_data_table = new PdfPTable(5);
                //为表格设置边框多宽
                record_data_table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                PdfPCell record_data_cell;
                // Three rows here, because the noise table has three text rows: name and report
                // name, frequency to end time, then max, high alarm, min and low alarm.
                if(image != null){
                    record_data_cell = new PdfPCell(image,false);
                    record_data_cell.setRowspan(3);
                }else{
                    record_data_cell = new PdfPCell(new Paragraph("",FontChinese));
                    record_data_cell.setRowspan(3);
                }
                record_data_cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                record_data_cell.disableBorderSide(Rectangle.TOP);
                record_data_cell.disableBorderSide(Rectangle.BOTTOM);
                record_data_cell.disableBorderSide(Rectangle.LEFT);
                record_data_cell.disableBorderSide(Rectangle.RIGHT);
                record_data_table.addCell(record_data_cell);
                PdfPCell cell11 = new PdfPCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_name_string)+device_name,FontChinese));
                cell11.disableBorderSide(Rectangle.TOP);
                cell11.disableBorderSide(Rectangle.BOTTOM);
                cell11.disableBorderSide(Rectangle.LEFT);
                cell11.disableBorderSide(Rectangle.RIGHT);
                cell11.setColspan(2);
                record_data_table.addCell(cell11);
                PdfPCell cell12 = new PdfPCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_report_name_string)+log_name_text,FontChinese));
                cell12.disableBorderSide(Rectangle.TOP);
                cell12.disableBorderSide(Rectangle.BOTTOM);
                cell12.disableBorderSide(Rectangle.LEFT);
                cell12.disableBorderSide(Rectangle.RIGHT);
                cell12.setColspan(2);
                record_data_table.addCell(cell12);
                record_data_table.addCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_frequency_string) +record_frequency,FontChinese));
                record_data_table.addCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_data_count_string) +record_count,FontChinese));
                record_data_table.addCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_start_time_string)+deviceTimeBean.start_time,FontChinese));
                record_data_table.addCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_end_time_string) +deviceTimeBean.pdf_end_time,FontChinese));
                // The extremes are SQLite's text for the stored values, with no flooring.
                record_data_table.addCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_max_string)+noise_max+"dBA",FontChinese));
                record_data_table.addCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_alarm_max_string)+noise_highalarm_number+"dBA",FontChinese));
                record_data_table.addCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_min_string)+noise_min+"dBA",FontChinese));
                record_data_table.addCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_alarm_min_string)+noise_lowalarm_number+"dBA",FontChinese));
                PdfPCell record_data_cell1;
                // Same chart rule as the wind section: a stored chart path and a count above zero.
                if(!deviceTimeBean.broken_line_image.equals("") && Integer.parseInt(record_count) > 0){
                    Image point_image = Image.getInstance(deviceTimeBean.broken_line_image);
                    point_image.scaleAbsolute(500, 310);
                    record_data_cell1 = new PdfPCell(point_image,false);
                    record_data_cell1.setColspan(5);
                }else{
                    record_data_cell1 = new PdfPCell(new Paragraph("",FontChinese));
                    record_data_cell1.setColspan(5);
                }
                record_data_cell1.disableBorderSide(Rectangle.TOP);
                record_data_cell1.disableBorderSide(Rectangle.BOTTOM);
                record_data_cell1.disableBorderSide(Rectangle.LEFT);
                record_data_cell1.disableBorderSide(Rectangle.RIGHT);
                record_data_table.addCell(record_data_cell1);

                //设置各列宽度比例
                float[] cellpercent = {0.12f,0.2f,0.2f,0.25f,0.25f};
                record_data_table.setWidths(cellpercent);
                //表格宽度为页面的%93
                record_data_table.setWidthPercentage(93f);
                // 将表格添加到文档中
                document.add(record_data_table);
            }
            //光线表
            else if(deviceType ==3){
                // Light extremes are shown as whole numbers while the alarm limits keep one
                // decimal; both convert from stored lux when fc is selected.
                String head_url = deviceNote.head_url;
                Image image = null;
                if(!head_url.equals("")){
                    image = Image.getInstance(head_url);
                    image.scaleToFit(55, 55);
                }
                //光线表的单位
                String light_unit = lightSetting.light_unit;
                //光线表最大值
                String light_max = BluetoothHelper.getSQL(LightMeter.class,8, MainTabActivity.device_address);
                //光线表最小值
                String light_min = BluetoothHelper.getSQL(LightMeter.class,9, MainTabActivity.device_address);
                if(light_max != null && light_min != null){
                    // Casting to int drops the .0, so a 312.8 lux maximum prints as 312, where the
                    // CSV export writes 312.0.
                    if(light_unit.equals("lux")){
                        light_max = (int) Math.floor(Float.valueOf(light_max)) + "";
                        light_min = (int) Math.floor(Float.valueOf(light_min)) + "";
                    }else if(light_unit.equals("fc")){
                        // fc divides by 10.76 before flooring: 1234 lux gives 114.68, printed as
                        // 114.
                        light_max = (int) Math.floor(Float.valueOf(light_max) / 10.76)+ "";
                        light_min = (int) Math.floor(Float.valueOf(light_min) / 10.76)+ "";
                    }
                }else{
                    light_max = "";
                    light_min = "";
                }

                //光线表上限
                String light_highalarm_number = lightSetting.light_highalarm_number;
                //光线表下限
                String light_lowalarm_number = lightSetting.light_lowalarm_number;
                // Limits keep one decimal: the default 500 lux limit prints as 500.0 in lux, and
                // in fc as 500 / 10.76 = 46.47, floored to 46.4.
                if(light_unit.equals("lux")){
                    light_highalarm_number = (Math.floor(Float.valueOf(light_highalarm_number) * 10) / 10) + "";
                    light_lowalarm_number = (Math.floor(Float.valueOf(light_lowalarm_number) * 10) / 10) + "";
                }else if(light_unit.equals("fc")){
                    light_highalarm_number = (Math.floor(Float.valueOf(light_highalarm_number) / 10.76* 10) / 10) + "";
                    light_lowalarm_number = (Math.floor(Float.valueOf(light_lowalarm_number)/ 10.76 * 10) / 10) + "";
                }


                //总数据个数
                String record_count = BluetoothHelper.getSQL(LightMeter.class,5, MainTabActivity.device_address);
                //设备名称
                String device_name = deviceNote.nick_name;
                //记录频率
                String record_frequency = lightSetting.record_frequency;
                if(record_frequency.equals("")){
                    record_frequency = "0.5s";
                }
                //设备资料标题
                Paragraph record_data = new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_title_string),FontItemTitle);
                document.add(record_data);
                Paragraph record_data_line = new Paragraph();
                record_data_line.add(new Chunk(new LineSeparator()));
                document.add(record_data_line);
                document.add(new Paragraph("\n"));

                PdfPTable record_data_table = new PdfPTable(5);
                //为表格设置边框多宽
                record_data_table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                PdfPCell record_data_cell;
                // Three text rows beside the image, as in the noise section.
                if(image != null){
                    record_data_cell = new PdfPCell(image,false);
                    record_data_cell.setRowspan(3);
                }else{
                    record_data_cell = new PdfPCell(new Paragraph("",FontChinese));
                    record_data_cell.setRowspan(3);
                }
                record_data_cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                record_data_cell.disableBorderSide(Rectangle.TOP);
                record_data_cell.disableBorderSide(Rectangle.BOTTOM);
                record_data_cell.disableBorderSide(Rectangle.LEFT);
                record_data_cell.disableBorderSide(Rectangle.RIGHT);
                record_data_table.addCell(record_data_cell);
                PdfPCell cell11 = new PdfPCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_name_string)+device_name,FontChinese));
                cell11.disableBorderSide(Rectangle.TOP);
                cell11.disableBorderSide(Rectangle.BOTTOM);
                cell11.disableBorderSide(Rectangle.LEFT);
                cell11.disableBorderSide(Rectangle.RIGHT);
                cell11.setColspan(2);
                record_data_table.addCell(cell11);
                PdfPCell cell12 = new PdfPCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_report_name_string)+log_name_text,FontChinese));
                cell12.disableBorderSide(Rectangle.TOP);
                cell12.disableBorderSide(Rectangle.BOTTOM);
                cell12.disableBorderSide(Rectangle.LEFT);
                cell12.disableBorderSide(Rectangle.RIGHT);
                cell12.setColspan(2);
                record_data_table.addCell(cell12);
                record_data_table.addCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_frequency_string) +record_frequency,FontChinese));
                record_data_table.addCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_data_count_string) +record_count,FontChinese));
                record_data_table.addCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_start_time_string)+deviceTimeBean.start_time,FontChinese));
                record_data_table.addCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_end_time_string) +deviceTimeBean.pdf_end_time,FontChinese));
                record_data_table.addCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_max_string)+light_max+light_unit,FontChinese));
                record_data_table.addCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_alarm_max_string)+light_highalarm_number+light_unit,FontChinese));
                record_data_table.addCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_min_string)+light_min+light_unit,FontChinese));
                record_data_table.addCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_alarm_min_string)+light_lowalarm_number+light_unit,FontChinese));
                PdfPCell record_data_cell1;
                if(!deviceTimeBean.broken_line_image.equals("") && Integer.parseInt(record_count) > 0){
                    Image point_image = Image.getInstance(deviceTimeBean.broken_line_image);
                    point_image.scaleAbsolute(500, 310);
                    record_data_cell1 = new PdfPCell(point_image,false);
                    record_data_cell1.setColspan(5);
                }else{
                    record_data_cell1 = new PdfPCell(new Paragraph("",FontChinese));
                    record_data_cell1.setColspan(5);
                }
                record_data_cell1.disableBorderSide(Rectangle.TOP);
                record_data_cell1.disableBorderSide(Rectangle.BOTTOM);
                record_data_cell1.disableBorderSide(Rectangle.LEFT);
                record_data_cell1.disableBorderSide(Rectangle.RIGHT);
                record_data_table.addCell(record_data_cell1);

                //设置各列宽度比例
                float[] cellpercent = {0.12f,0.2f,0.2f,0.25f,0.25f};
                record_data_table.setWidths(cellpercent);
                //表格宽度为页面的%93
                record_data_table.setWidthPercentage(93f);
                // 将表格添加到文档中
                document.add(record_data_table);
            }
            //湿度表
            else if(deviceType ==4){
                // The humidity section follows the wind layout with four text rows, pairing
                // humidity and temperature values; only temperature is converted.
                String head_url = deviceNote.head_url;
                Image image = null;
                if(!head_url.equals("")){
                    image = Image.getInstance(head_url);
                    image.scaleToFit(55, 55);
                }
                //湿度的单位
                String humidity_unit = humiditySetting.humidity_unit;
                //湿度上限
                String humidity_high = humiditySetting.h_highalarm_number;
                //湿度下限
                String humidity_low = humiditySetting.h_lowalarm_number;
                //温度的单位
                String temperature_unit = humiditySetting.temperature_unit;
                //温度上限
                String temperature_high = humiditySetting.t_highalarm_number;
                // As in the wind section, this converts the high limit and swaps ℃ or ℉ for the
                // printed °C or °F, which the following checks rely on.
                if(temperature_unit.equals("℃")){
                    temperature_high = (Math.floor(Float.valueOf(temperature_high) * 10) / 10) + "";
                    temperature_unit = "°C";
                }else if(temperature_unit.equals("℉")){
                    temperature_high = (Math.floor((Float.valueOf(temperature_high) * 1.8 + 32) * 10) / 10) + "";
                    temperature_unit = "°F";
                }
                //温度下限
                String temperature_low = humiditySetting.t_lowalarm_number;
                if(temperature_unit.equals("°C")){
                    temperature_low = (Math.floor(Float.valueOf(temperature_low) * 10) / 10) + "";
                }else if(temperature_unit.equals("°F")){
                    temperature_low = (Math.floor((Float.valueOf(temperature_low) * 1.8 + 32) * 10) / 10) + "";
                }

                //湿度表湿度最大值
                String humidity_max = BluetoothHelper.getSQL(HumidityMeter.class,10, MainTabActivity.device_address);
                //湿度表湿度最小值
                String humidity_min = BluetoothHelper.getSQL(HumidityMeter.class,11, MainTabActivity.device_address);
                // Humidity values, limits and unit are printed as stored. Max and min come from
                // the same rows, so they are null together.
                if(humidity_max == null || humidity_min == null){
                    humidity_max = "";
                    humidity_min = "";
                }
                //湿度表温度最大值
                String temperature_max = BluetoothHelper.getSQL(HumidityMeter.class,3, MainTabActivity.device_address);
                //湿度表温度最小值
                String temperature_min = BluetoothHelper.getSQL(HumidityMeter.class,4, MainTabActivity.device_address);
                // Same Celsius-to-Fahrenheit rule for the extremes: a stored 30.0 maximum prints
                // as 86.0 °F.
                if(temperature_max != null && temperature_min != null){
                    if(temperature_unit.equals("°C")){
                        temperature_max = (Math.floor(Float.valueOf(temperature_max) * 10) / 10) + "";
                        temperature_min = (Math.floor(Float.valueOf(temperature_min) * 10) / 10) + "";
                    }else if(temperature_unit.equals("°F")){
                        temperature_max = (Math.floor((Float.valueOf(temperature_max) * 1.8 + 32) * 10) / 10) + "";
                        temperature_min = (Math.floor((Float.valueOf(temperature_min) * 1.8 + 32) * 10) / 10) + "";
                    }
                }else{
                    temperature_max = "";
                    temperature_min = "";
                }
                //总数据个数
                String record_count = BluetoothHelper.getSQL(HumidityMeter.class,5, MainTabActivity.device_address);
                //设备名称
                String device_name = deviceNote.nick_name;
                //记录频率
                String record_frequency = humiditySetting.record_frequency;
                // An empty frequency prints as 0.5s, as for the other meters.
                if(record_frequency.equals("")){
                    record_frequency = "0.5s";
                }
                //设备资料标题
                Paragraph record_data = new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_title_string),FontItemTitle);
                document.add(record_data);
                Paragraph record_data_line = new Paragraph();
                record_data_line.add(new Chunk(new LineSeparator()));
                document.add(record_data_line);
                document.add(new Paragraph("\n"));

                PdfPTable record_data_table = new PdfPTable(5);
                //为表格设置边框多宽
                record_data_table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                PdfPCell record_data_cell;
                // Four rows cover the name row and three rows of four values.
                if(image != null){
                    record_data_cell = new PdfPCell(image,false);
                    record_data_cell.setRowspan(4);
                }else{
                    record_data_cell = new PdfPCell(new Paragraph("",FontChinese));
                    record_data_cell.setRowspan(4);
                }
                record_data_cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                record_data_cell.disableBorderSide(Rectangle.TOP);
                record_data_cell.disableBorderSide(Rectangle.BOTTOM);
                record_data_cell.disableBorderSide(Rectangle.LEFT);
                record_data_cell.disableBorderSide(Rectangle.RIGHT);
                record_data_table.addCell(record_data_cell);
                PdfPCell cell11 = new PdfPCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_name_string)+device_name,FontChinese));
                cell11.disableBorderSide(Rectangle.TOP);
                cell11.disableBorderSide(Rectangle.BOTTOM);
                cell11.disableBorderSide(Rectangle.LEFT);
                cell11.disableBorderSide(Rectangle.RIGHT);
                cell11.setColspan(2);
                record_data_table.addCell(cell11);
                PdfPCell cell12 = new PdfPCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_report_name_string)+log_name_text,FontChinese));
                cell12.disableBorderSide(Rectangle.TOP);
                cell12.disableBorderSide(Rectangle.BOTTOM);
                cell12.disableBorderSide(Rectangle.LEFT);
                cell12.disableBorderSide(Rectangle.RIGHT);
                cell12.setColspan(2);
                record_data_table.addCell(cell12);
                record_data_table.addCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_frequency_string) +record_frequency,FontChinese));
                record_data_table.addCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_data_count_string) +record_count,FontChinese));
                record_data_table.addCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_start_time_string)+deviceTimeBean.start_time,FontChinese));
                record_data_table.addCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_end_time_string) +deviceTimeBean.pdf_end_time,FontChinese));
                // The temperature rows reuse the plain max, min and alarm labels, so humidity and
                // temperature cells differ only by their unit suffix.
                record_data_table.addCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_max_string)+humidity_max+humidity_unit,FontChinese));
                record_data_table.addCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_alarm_max_string)+humidity_high+humidity_unit,FontChinese));
                record_data_table.addCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_max_string)+temperature_max+temperature_unit,FontChinese));
                record_data_table.addCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_alarm_max_string)+temperature_high+temperature_unit,FontChinese));
                record_data_table.addCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_min_string)+humidity_min+humidity_unit,FontChinese));
                record_data_table.addCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_alarm_min_string)+humidity_low+humidity_unit,FontChinese));
                record_data_table.addCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_min_string)+temperature_min+temperature_unit,FontChinese));
                record_data_table.addCell(new Paragraph(mContext.getResources().getString(R.string.pdf_type_device_alarm_min_string)+temperature_low+temperature_unit,FontChinese));
                PdfPCell record_data_cell1;
                if(!deviceTimeBean.broken_line_image.equals("") && Integer.parseInt(record_count) > 0){
                    Image point_image = Image.getInstance(deviceTimeBean.broken_line_image);
                    point_image.scaleAbsolute(500, 310);
                    record_data_cell1 = new PdfPCell(point_image,false);
                    record_data_cell1.setColspan(5);
                }else{
                    record_data_cell1 = new PdfPCell(new Paragraph("",FontChinese));
                    record_data_cell1.setColspan(5);
                }
                record_data_cell1.disableBorderSide(Rectangle.TOP);
                record_data_cell1.disableBorderSide(Rectangle.BOTTOM);
                record_data_cell1.disableBorderSide(Rectangle.LEFT);
                record_data_cell1.disableBorderSide(Rectangle.RIGHT);
                record_data_table.addCell(record_data_cell1);

                //设置各列宽度比例
                float[] cellpercent = {0.12f,0.2f,0.2f,0.25f,0.25f};
                record_data_table.setWidths(cellpercent);
                //表格宽度为页面的%93
                record_data_table.setWidthPercentage(93f);
                // 将表格添加到文档中
                document.add(record_data_table);
            }

            // 公司
            String company_image = companyNote.company_image;
            // An empty logo path leaves the first column of the company table blank.
            Image company_image_iv = null;
            if(!company_image.equals("")){
                company_image_iv = Image.getInstance(company_image);
                company_image_iv.scaleToFit(55, 55);
            }
            String company_name = companyNote.company_name;
            String company_address = companyNote.company_address;
            String company_fax = companyNote.company_fax;
            String company_email = companyNote.company_email;
            String company_web = companyNote.company_web;
            String company_employees_name = companyNote.company_employees_name;
            String company_tel = companyNote.company_tel;
            Paragraph company_note = new Paragraph(mContext.getResources().getString(R.string.pdf_company_title_string),FontItemTitle);
            document.add(company_note);
            Paragraph company_note_line = new Paragraph();
            company_note_line.add(new Chunk(new LineSeparator()));
            document.add(company_note_line);
            document.add(new Paragraph("\n"));
            // 创建表格
            PdfPTable company_note_table = new PdfPTable(5);
            // 为表格设置边框多宽
            company_note_table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
            PdfPCell company_note_cell;
            if(company_image_iv != null){
                // fit=false keeps the logo at its 55-point scale instead of stretching it to the
                // column width.
                company_note_cell = new PdfPCell(company_image_iv,false);
            }else{
                company_note_cell = new PdfPCell(new Paragraph("",FontChinese));
            }
            company_note_cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            company_note_cell.disableBorderSide(Rectangle.TOP);
            company_note_cell.disableBorderSide(Rectangle.BOTTOM);
            company_note_cell.disableBorderSide(Rectangle.LEFT);
            company_note_cell.disableBorderSide(Rectangle.RIGHT);
            // The logo spans three rows: name and address, fax and email, then the web address
            // across three columns.
            company_note_cell.setRowspan(3);
            company_note_table.addCell(company_note_cell);
            PdfPCell company_note_cell1 = new PdfPCell(new Paragraph(mContext.getResources().getString(R.string.pdf_company_name_string),FontChinese));
            company_note_cell1.setHorizontalAlignment(Element.ALIGN_RIGHT);
            company_note_cell1.disableBorderSide(Rectangle.TOP);
            company_note_cell1.disableBorderSide(Rectangle.BOTTOM);
            company_note_cell1.disableBorderSide(Rectangle.LEFT);
            company_note_cell1.disableBorderSide(Rectangle.RIGHT);
            company_note_table.addCell(company_note_cell1);
            PdfPCell company_note_cell2 = new PdfPCell(new Paragraph(company_name,FontChinese));
            company_note_cell2.setHorizontalAlignment(Element.ALIGN_LEFT);
            company_note_cell2.disableBorderSide(Rectangle.TOP);
            company_note_cell2.disableBorderSide(Rectangle.BOTTOM);
            company_note_cell2.disableBorderSide(Rectangle.LEFT);
            company_note_cell2.disableBorderSide(Rectangle.RIGHT);
            company_note_table.addCell(company_note_cell2);
            PdfPCell company_note_cell3 = new PdfPCell(new Paragraph(mContext.getResources().getString(R.string.pdf_company_address_string),FontChinese));
            company_note_cell3.setHorizontalAlignment(Element.ALIGN_RIGHT);
            company_note_cell3.disableBorderSide(Rectangle.TOP);
            company_note_cell3.disableBorderSide(Rectangle.BOTTOM);
            company_note_cell3.disableBorderSide(Rectangle.LEFT);
            company_note_cell3.disableBorderSide(Rectangle.RIGHT);
            company_note_table.addCell(company_note_cell3);
            PdfPCell company_note_cell4 = new PdfPCell(new Paragraph(company_address,FontChinese));
            company_note_cell4.setHorizontalAlignment(Element.ALIGN_LEFT);
            company_note_cell4.disableBorderSide(Rectangle.TOP);
            company_note_cell4.disableBorderSide(Rectangle.BOTTOM);
            company_note_cell4.disableBorderSide(Rectangle.LEFT);
            company_note_cell4.disableBorderSide(Rectangle.RIGHT);
            company_note_table.addCell(company_note_cell4);

            PdfPCell company_note_cell5 = new PdfPCell(new Paragraph(mContext.getResources().getString(R.string.pdf_company_fax_string),FontChinese));
            company_note_cell5.setHorizontalAlignment(Element.ALIGN_RIGHT);
            company_note_cell5.disableBorderSide(Rectangle.TOP);
            company_note_cell5.disableBorderSide(Rectangle.BOTTOM);
            company_note_cell5.disableBorderSide(Rectangle.LEFT);
            company_note_cell5.disableBorderSide(Rectangle.RIGHT);
            company_note_table.addCell(company_note_cell5);
            PdfPCell company_note_cell6 = new PdfPCell(new Paragraph(company_fax,FontChinese));
            company_note_cell6.setHorizontalAlignment(Element.ALIGN_LEFT);
            company_note_cell6.disableBorderSide(Rectangle.TOP);
            company_note_cell6.disableBorderSide(Rectangle.BOTTOM);
            company_note_cell6.disableBorderSide(Rectangle.LEFT);
            company_note_cell6.disableBorderSide(Rectangle.RIGHT);
            company_note_table.addCell(company_note_cell6);
            PdfPCell company_note_cell7 = new PdfPCell(new Paragraph(mContext.getResources().getString(R.string.pdf_company_email_string),FontChinese));
            company_note_cell7.setHorizontalAlignment(Element.ALIGN_RIGHT);
            company_note_cell7.disableBorderSide(Rectangle.TOP);
            company_note_cell7.disableBorderSide(Rectangle.BOTTOM);
            company_note_cell7.disableBorderSide(Rectangle.LEFT);
            company_note_cell7.disableBorderSide(Rectangle.RIGHT);
            company_note_table.addCell(company_note_cell7);
            PdfPCell company_note_cell8 = new PdfPCell(new Paragraph(company_email,FontChinese));
            company_note_cell8.setHorizontalAlignment(Element.ALIGN_LEFT);
            company_note_cell8.disableBorderSide(Rectangle.TOP);
            company_note_cell8.disableBorderSide(Rectangle.BOTTOM);
            company_note_cell8.disableBorderSide(Rectangle.LEFT);
            company_note_cell8.disableBorderSide(Rectangle.RIGHT);
            company_note_table.addCell(company_note_cell8);
            PdfPCell company_note_cell9 = new PdfPCell(new Paragraph(mContext.getResources().getString(R.string.pdf_company_url_string),FontChinese));
            company_note_cell9.setHorizontalAlignment(Element.ALIGN_RIGHT);
            company_note_cell9.disableBorderSide(Rectangle.TOP);
            company_note_cell9.disableBorderSide(Rectangle.BOTTOM);
            company_note_cell9.disableBorderSide(Rectangle.LEFT);
            company_note_cell9.disableBorderSide(Rectangle.RIGHT);
            company_note_table.addCell(company_note_cell9);
            PdfPCell company_note_cell10 = new PdfPCell(new Paragraph(company_web,FontChinese));
            // Spanning three columns lets the web address fill the rest of the last row.
            company_note_cell10.setColspan(3);
            company_note_cell10.setHorizontalAlignment(Element.ALIGN_LEFT);
            company_note_cell10.disableBorderSide(Rectangle.TOP);
            company_note_cell10.disableBorderSide(Rectangle.BOTTOM);
            company_note_cell10.disableBorderSide(Rectangle.LEFT);
            company_note_cell10.disableBorderSide(Rectangle.RIGHT);
            company_note_table.addCell(company_note_cell10);

            // 设置各列宽度比例
            float[] company_note_cellpercent = { 0.26f, 0.09f, 0.18f, 0.09f,0.18f };
            // These weights sum to 0.80, giving the logo column about 33% and each label column
            // about 11%.
            company_note_table.setWidths(company_note_cellpercent);
            // 表格宽度为页面的%93
            company_note_table.setWidthPercentage(93f);
            // 将表格添加到文档中
            document.add(company_note_table);
            // 责任工程师等信息
            Paragraph company_note_twoline = new Paragraph();
            // A second rule separates the company block from the sign-off table below.
            company_note_twoline.add(new Chunk(new LineSeparator()));
            document.add(company_note_twoline);
            document.add(new Paragraph("\n"));

            // 创建表格
            PdfPTable company_end_table = new PdfPTable(5);
            // 为表格设置边框多宽
            company_end_table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
            // An empty Phrase fills the first column of the first row, pushing the technician
            // label into column two.
            company_end_table.addCell(new Phrase(""));
            PdfPCell company_end_cell = new PdfPCell(new Paragraph(mContext.getResources().getString(R.string.pdf_company_technician_string),FontChinese));
            company_end_cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            company_end_cell.disableBorderSide(Rectangle.TOP);
            company_end_cell.disableBorderSide(Rectangle.BOTTOM);
            company_end_cell.disableBorderSide(Rectangle.LEFT);
            company_end_cell.disableBorderSide(Rectangle.RIGHT);
            company_end_table.addCell(company_end_cell);
            PdfPCell company_end_cell1 = new PdfPCell(new Paragraph(company_employees_name,FontChinese));
            company_end_cell1.setHorizontalAlignment(Element.ALIGN_LEFT);
            company_end_cell1.disableBorderSide(Rectangle.TOP);
            company_end_cell1.disableBorderSide(Rectangle.BOTTOM);
            company_end_cell1.disableBorderSide(Rectangle.LEFT);
            company_end_cell1.disableBorderSide(Rectangle.RIGHT);
            company_end_table.addCell(company_end_cell1);
            PdfPCell company_end_cell2 = new PdfPCell(new Paragraph(mContext.getResources().getString(R.string.pdf_company_signature_string),FontChinese));
            company_end_cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
            company_end_cell2.disableBorderSide(Rectangle.TOP);
            company_end_cell2.disableBorderSide(Rectangle.BOTTOM);
            company_end_cell2.disableBorderSide(Rectangle.LEFT);
            company_end_cell2.disableBorderSide(Rectangle.RIGHT);
            company_end_table.addCell(company_end_cell2);
            // Two spacers: the first ends row one after the signature label, the second starts row
            // two, which then holds phone label, phone, date label and date. No value follows the
            // signature label.
            company_end_table.addCell(new Phrase(""));
            company_end_table.addCell(new Phrase(""));
            PdfPCell company_end_cell3 = new PdfPCell(new Paragraph(mContext.getResources().getString(R.string.pdf_company_tel_string),FontChinese));
            company_end_cell3.setHorizontalAlignment(Element.ALIGN_RIGHT);
            company_end_cell3.disableBorderSide(Rectangle.TOP);
            company_end_cell3.disableBorderSide(Rectangle.BOTTOM);
            company_end_cell3.disableBorderSide(Rectangle.LEFT);
            company_end_cell3.disableBorderSide(Rectangle.RIGHT);
            company_end_table.addCell(company_end_cell3);
            PdfPCell company_end_cell4 = new PdfPCell(new Paragraph(company_tel,FontChinese));
            company_end_cell4.setHorizontalAlignment(Element.ALIGN_LEFT);
            company_end_cell4.disableBorderSide(Rectangle.TOP);
            company_end_cell4.disableBorderSide(Rectangle.BOTTOM);
            company_end_cell4.disableBorderSide(Rectangle.LEFT);
            company_end_cell4.disableBorderSide(Rectangle.RIGHT);
            company_end_table.addCell(company_end_cell4);
            PdfPCell company_end_cell5 = new PdfPCell(new Paragraph(mContext.getResources().getString(R.string.pdf_company_date_string),FontChinese));
            company_end_cell5.setHorizontalAlignment(Element.ALIGN_RIGHT);
            company_end_cell5.disableBorderSide(Rectangle.TOP);
            company_end_cell5.disableBorderSide(Rectangle.BOTTOM);
            company_end_cell5.disableBorderSide(Rectangle.LEFT);
            company_end_cell5.disableBorderSide(Rectangle.RIGHT);
            company_end_table.addCell(company_end_cell5);
            // The report date is today on the device clock, as year-month-day, formatted with an
            // English locale so the digits are ASCII.
            PdfPCell company_end_cell6 = new PdfPCell(new Paragraph(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date()),FontChinese));
            company_end_cell6.setHorizontalAlignment(Element.ALIGN_LEFT);
            company_end_cell6.disableBorderSide(Rectangle.TOP);
            company_end_cell6.disableBorderSide(Rectangle.BOTTOM);
            company_end_cell6.disableBorderSide(Rectangle.LEFT);
            company_end_cell6.disableBorderSide(Rectangle.RIGHT);
            company_end_table.addCell(company_end_cell6);

            // 设置各列宽度比例
            float[] company_end_cellpercent = { 0.26f, 0.09f, 0.2f, 0.09f,0.2f };
            // These weights sum to 0.84, so the first column gets about 31% of the table.
            company_end_table.setWidths(company_end_cellpercent);
            // 表格宽度为页面的%93
            company_end_table.setWidthPercentage(93f);
            // 将表格添加到文档中
            document.add(company_end_table);
            //关闭文档
            document.close();
            // 通知媒体库更新文件
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // Rebuilt with the same expression used to open the writer, so it names the file just
            // written.
            File file = null;
            //详情导出
            if(type == 1){
                file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator
                        + "iENV"+ File.separator + "DMDocument" + File.separator + log_name_text + ".pdf");
            }
            //设置预览
            else if(type == 2){
                file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator
                        + "iENV"+ File.separator + "DMDocument" + File.separator + pdf_name + ".pdf");
            }
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            // Reached only when every step above succeeded; any failure goes straight to the catch
            // without a broadcast.
            mContext.sendBroadcast(intent);
        } catch (Exception e) {
            // Catching Exception covers iText DocumentException, IOException from images and
            // fonts, and runtime errors such as a missing device note; all are only printed.
            e.printStackTrace();
        } finally {
            // If the try ended early the document is still open; closing it here ends the PDF with
            // whatever was already added and releases the output stream. After a normal run close
            // already happened above and isOpen is false.
            if (document.isOpen()) {
                try {
                    // close can itself throw; that is printed and ignored so the finally block
                    // never throws.
                    document.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
