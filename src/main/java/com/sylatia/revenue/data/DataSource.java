/*
 * Generic contract to load one bean by uuid, save a bean, and load a list.
 */
package com.sylatia.revenue.data;

import java.util.List;

public interface DataSource<T> {

    T loadDetail(String uuid);

    int saveBean(T bean);

    List<T> loadList(int lastId, T paraBean);
}
