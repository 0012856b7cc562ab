/*
 * Tells DBFlow which database each table class belongs to, and which adapter and container serve
 * it. The constructor fills the holder and the inherited maps before any query runs. The database
 * name and version come from the AppDatabase constants.
 */
package cn.com.mitezo.ienv.android.db;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * The definition of AppDatabase that DBFlow's annotation processor would generate: its name and
 * version, and the adapter and container of each of its twelve tables.
 */
public final class AppDatabaseAppDatabase_Database extends DatabaseDefinition {

    /**
     * The same holder is used in two ways. This definition registers itself in it for each table
     * class, and each adapter and container receives it as an argument. A model class left out of
     * these lists is not mapped to this database by this constructor.
     */
    public AppDatabaseAppDatabase_Database(DatabaseHolder holder) {
        // Each entry maps a model class to this definition, so a lookup by class, such as
        // Select().from(DeviceNote.class), finds this database.
        holder.putDatabaseForTable(CompanyNote.class, this);
        holder.putDatabaseForTable(CustomerNote.class, this);
        holder.putDatabaseForTable(DeviceNote.class, this);
        holder.putDatabaseForTable(DeviceNoteSetting.class, this);
        holder.putDatabaseForTable(DeviceTimeBean.class, this);
        holder.putDatabaseForTable(DeviceWindSpeed.class, this);
        holder.putDatabaseForTable(HumidityMeter.class, this);
        holder.putDatabaseForTable(HumiditySetting.class, this);
        holder.putDatabaseForTable(LightMeter.class, this);
        holder.putDatabaseForTable(LightSetting.class, this);
        holder.putDatabaseForTable(NoiseMeter.class, this);
        holder.putDatabaseForTable(NoiseSetting.class, this);
        // modelAdapters is keyed by model class. Each adapter handles inserts, updates and reads
        // of rows for its table.
        modelAdapters.put(CompanyNote.class, new CompanyNote_Adapter(holder));
        modelAdapters.put(CustomerNote.class, new CustomerNote_Adapter(holder));
        modelAdapters.put(DeviceNote.class, new DeviceNote_Adapter(holder));
        modelAdapters.put(DeviceNoteSetting.class, new DeviceNoteSetting_Adapter(holder));
        modelAdapters.put(DeviceTimeBean.class, new DeviceTimeBean_Adapter(holder));
        modelAdapters.put(DeviceWindSpeed.class, new DeviceWindSpeed_Adapter(holder));
        modelAdapters.put(HumidityMeter.class, new HumidityMeter_Adapter(holder));
        modelAdapters.put(HumiditySetting.class, new HumiditySetting_Adapter(holder));
        modelAdapters.put(LightMeter.class, new LightMeter_Adapter(holder));
        modelAdapters.put(LightSetting.class, new LightSetting_Adapter(holder));
        modelAdapters.put(NoiseMeter.class, new NoiseMeter_Adapter(holder));
        modelAdapters.put(NoiseSetting.class, new NoiseSetting_Adapter(holder));
        // The container adapters are registered for the same classes in the same way. They serve
        // the container form of each model rather than the model object itself.
        modelContainerAdapters.put(CompanyNote.class, new CompanyNote_Container(holder));
        modelContainerAdapters.put(CustomerNote.class, new CustomerNote_Container(holder));
        modelContainerAdapters.put(DeviceNote.class, new DeviceNote_Container(holder));
        modelContainerAdapters.put(DeviceNoteSetting.class, new DeviceNoteSetting_Container(holder));
        modelContainerAdapters.put(DeviceTimeBean.class, new DeviceTimeBean_Container(holder));
        modelContainerAdapters.put(DeviceWindSpeed.class, new DeviceWindSpeed_Container(holder));
        modelContainerAdapters.put(HumidityMeter.class, new HumidityMeter_Container(holder));
        modelContainerAdapters.put(HumiditySetting.class, new HumiditySetting_Container(holder));
        modelContainerAdapters.put(LightMeter.class, new LightMeter_Container(holder));
        modelContainerAdapters.put(LightSetting.class, new LightSetting_Container(holder));
        modelContainerAdapters.put(NoiseMeter.class, new NoiseMeter_Container(holder));
        modelContainerAdapters.put(NoiseSetting.class, new NoiseSetting_Container(holder));
    }

    @Override
    public final String getDatabaseName() {
        // DBFlow opens the database file under this name, so changing it leaves any existing data
        // in the file under the old name.
        return AppDatabase.NAME;
    }

    @Override
    public final int getDatabaseVersion() {
        // SQLite compares this number with the version stored in the database file. Raising it
        // makes existing installs take the upgrade path.
        return AppDatabase.VERSION;
    }
}
