/*
 * A DBFlow model for one device row, whose identity for equals and hashCode rests only on
 * device_address.
 */
package cn.com.mitezo.ienv.android.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class DeviceNote extends BaseModel {

    /**唯一标识*/
    public int id;

    /**接腔类型*/
    public int device_type;

    /**接腔蓝牙名称*/
    public String device_name;

    /**接腔MAC地址*/
    public String device_address;

    /**接腔昵称*/
    public String nick_name;

    /**接腔头像地址*/
    public String head_url;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DeviceNote that = (DeviceNote) o;

        // Two notes with the same device_address are equal whatever their id or names, and two
        // with null addresses are also equal; hashCode matches this by returning 0 for a null
        // address.
        return device_address != null ? device_address.equals(that.device_address) : that.device_address == null;
    }

    @Override
    public int hashCode() {
        return device_address != null ? device_address.hashCode() : 0;
    }
}
