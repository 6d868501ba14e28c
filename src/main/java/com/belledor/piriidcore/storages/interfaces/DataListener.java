package com.belledor.piriidcore.storages.interfaces;

import java.util.Map;

/**
 * Results of CrudOperation reads, named by the collection they came from.
 */
public interface DataListener {

    /**
     * collection is the name given to the call that failed, e.g. "subscriptions".
     */
    void onFetchError(String error, String collection);

    /**
     * map is empty, never null, when the document read does not exist.
     */
    void onFetchCompleted(Map<String, Object> map, String collection);
}
