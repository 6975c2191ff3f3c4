package com.eldavo.helper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Splits a list into groups by key. Groups keep the order in which their keys first appear, items
 * keep their order inside a group, and every returned list can be changed by the caller.
 */
public final class IfmGroupHelper {

    private IfmGroupHelper() {
    }

    public interface KeyProvider<T, K> {
        K getKey(T item);
    }

    public static <T, K> List<List<T>> groupBy(List<T> items, KeyProvider<T, K> keyProvider) {
        // A null key is a key like any other, so items without one share a group.
        Map<K, List<T>> groups = new LinkedHashMap<>();
        if (items != null) {
            for (T item : items) {
                if (item == null) {
                    continue;
                }
                K key = keyProvider.getKey(item);
                List<T> group = groups.get(key);
                if (group == null) {
                    group = new ArrayList<>();
                    groups.put(key, group);
                }
                group.add(item);
            }
        }
        return new ArrayList<>(groups.values());
    }
}
