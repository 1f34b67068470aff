/*
 * Builds, on each invoke, a new list holding one Filter per entry of Filter.filterKeys, labelled
 * with the entry at the same index of Filter.filterLabels; Filter.defaultFilters hands INSTANCE to
 * lazy, so this runs once, on first access.
 */
package com.lornelin.kpoppocket.data;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

// Builds the default filters, pairing each filter key with its label
public final class DefaultFiltersInitializer extends Lambda implements Function0 {

    public static final DefaultFiltersInitializer INSTANCE = new DefaultFiltersInitializer();

    @Override
    public Object invoke() {
        Iterable filterKeys = Filter.filterKeys;

        ArrayList filters = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filterKeys, 10));
        int index = 0;
        for (Object item : filterKeys) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String key = (String) item;
            // Mask 12 (4+8) turns excludedVideoId and query into "", so the nulls never reach the
            // non-null checks.
            filters.add(new Filter(key, Filter.filterLabels.get(index), null, null, 12));
            index = nextIndex;
        }

        return filters;
    }

    public DefaultFiltersInitializer() {
        super(0);
    }

}
