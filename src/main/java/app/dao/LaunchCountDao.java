/*
 * Blocking read and replace of the launch count; LaunchCountDaoImpl implements it.
 */
package app.dao;

import app.db.LaunchCount;

public interface LaunchCountDao {
    LaunchCount getCount();

    void insert(LaunchCount launchCount);
}
