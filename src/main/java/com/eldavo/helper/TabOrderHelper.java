/*
 * Reorders beans to follow a saved id order and reads their ids back out. Both merge methods copy
 * the default list into a pending list, then for each entry of the order move the first pending
 * bean with a matching id into the result. They finish by appending whatever is left in default
 * order. buildSortedIfmIds gives the matching id list for a bean list.
 */
package com.eldavo.helper;

import com.eldavo.bean.ifmBean;

import java.util.ArrayList;
import java.util.List;

public final class TabOrderHelper {

    private TabOrderHelper() {
    }

    /**
     * Returns a new list and never changes either argument; a null default list gives an empty
     * result, and a null order gives a copy of the defaults.
     */
    public static ArrayList<ifmBean> mergeByIds(List<ifmBean> defaultBeans, List<Integer> orderIds) {
        ArrayList<ifmBean> result = new ArrayList<ifmBean>();
        ArrayList<ifmBean> pending = new ArrayList<ifmBean>();
        if (defaultBeans != null) {
            pending.addAll(defaultBeans);
        }
        if (orderIds != null) {
            // Example: defaults with ids 1, 2, 3 and order 3, 9, 1 give ids 3, 1, 2; id 9 matches
            // nothing and is skipped, and a repeated id finds nothing the second time because its
            // bean was already removed from pending.
            for (int index = 0; index < orderIds.size(); index++) {
                Integer id = orderIds.get(index);
                if (id == null) {
                    continue;
                }
                for (int pendingIndex = 0; pendingIndex < pending.size(); pendingIndex++) {
                    ifmBean bean = pending.get(pendingIndex);
                    if (bean.getIfm_id() == id) {
                        // Removing the match from pending keeps each default bean in the result at
                        // most once.
                        result.add(pending.remove(pendingIndex));
                        break;
                    }
                }
            }
        }
        // Beans the order never named keep their default relative order at the end.
        result.addAll(pending);
        return result;
    }

    /**
     * Same merge as mergeByIds, but the order comes from another bean list and only its ids are
     * compared.
     */
    public static ArrayList<ifmBean> mergeByBeans(List<ifmBean> defaultBeans, List<ifmBean> orderBeans) {
        ArrayList<ifmBean> result = new ArrayList<ifmBean>();
        ArrayList<ifmBean> pending = new ArrayList<ifmBean>();
        if (defaultBeans != null) {
            pending.addAll(defaultBeans);
        }
        if (orderBeans != null) {
            for (int index = 0; index < orderBeans.size(); index++) {
                ifmBean orderBean = orderBeans.get(index);
                for (int pendingIndex = 0; pendingIndex < pending.size(); pendingIndex++) {
                    ifmBean bean = pending.get(pendingIndex);
                    if (bean.getIfm_id() == orderBean.getIfm_id()) {
                        result.add(pending.remove(pendingIndex));
                        break;
                    }
                }
            }
        }
        result.addAll(pending);
        return result;
    }

    /**
     * Ids come out in the list's own order, with no sorting here; a null list yields an empty
     * list.
     */
    public static List<Integer> buildSortedIfmIds(List<ifmBean> beans) {
        List<Integer> ifmIds = new ArrayList<Integer>();
        if (beans == null) {
            return ifmIds;
        }
        for (int index = 0; index < beans.size(); index++) {
            ifmIds.add(beans.get(index).getIfm_id());
        }
        return ifmIds;
    }
}
