/*
 * Single setting by id; SettingDao answers null when none matches.
 */
package app.dao;

import com.lornelin.kpoppocket.data.Setting;

public interface SettingQueryDao {
    Setting getSetting(String id);
}
