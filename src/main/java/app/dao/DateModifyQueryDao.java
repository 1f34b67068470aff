/*
 * Blocking read and replace of date_modify rows; DateModifyDao implements it.
 */
package app.dao;

import com.lornelin.kpoppocket.data.DateModify;

public interface DateModifyQueryDao {
    DateModify getDateModify(String id);

    void insert(DateModify dateModify);
}
