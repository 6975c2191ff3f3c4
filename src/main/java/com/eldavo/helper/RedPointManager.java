/*
 * Keeps unread markers in the list held by ZingGrowApp and turns them into badge states. Pushes
 * append to that list and a server sync replaces it; each change posts a RedPointEventBus with the
 * stored list itself. Entering a channel or cycle removes its markers and returns a copy, which
 * the caller later hands to the shouldRefresh checks to spot a marker that came back during a
 * re-entry. Ids are matched as strings, and 0 counts as unset.
 */
package com.eldavo.helper;

import com.eldavo.ZingGrowApp;
import com.eldavo.bean.RedPointInfo;
import com.eldavo.bean.ifmBean;
import com.eldavo.event.RedPointEventBus;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import q.rorbin.badgeview.Badge;

/**
 * 红点管理：红点列表保存在 ZingGrowApp 中。频道红点以 ifmId 标识（视频频道的 category 为"视频"），
 * 报告周期红点以 cycleId 标识。列表变化后发送 RedPointEventBus。
 */
public class RedPointManager {

    /**
     * Category that sends a channel marker to the video badge rather than the monitoring badge.
     */
    private static final String VIDEO = "视频";

    public static List<RedPointInfo> getCurrentRedPoints() {
        return ZingGrowApp.getRedPointInfoList();
    }

    /**
     * Replaces the list with the server's and tells every screen.
     */
    public static List<RedPointInfo> syncRedPoints(List<RedPointInfo> serverList) {
        // A null server list becomes a new empty list, so the stored list is not null after a
        // sync.
        List<RedPointInfo> list = serverList == null ? new ArrayList<RedPointInfo>() : serverList;
        ZingGrowApp.setRedPointInfoList(list);
        EventBus.getDefault().post(new RedPointEventBus(list));
        return list;
    }

    public static void onPushCycleArrived(int cycleId) {
        RedPointInfo redPointInfo = new RedPointInfo();
        redPointInfo.setCycleId(cycleId);
        redPointInfo.setCategory("");
        add(redPointInfo);
    }

    public static void onPushIfmArrived(int ifmId, String category) {
        RedPointInfo redPointInfo = new RedPointInfo();
        redPointInfo.setIfmId(ifmId);
        redPointInfo.setCategory(category);
        add(redPointInfo);
    }

    private static void add(RedPointInfo redPointInfo) {
        List<RedPointInfo> list = getCurrentRedPoints();
        // Appends in place, so duplicates are kept; a later consume removes every match at once.
        list.add(redPointInfo);
        EventBus.getDefault().post(new RedPointEventBus(list));
    }

    /**
     * Badges 0 to 2 are monitoring, video and reports; badge 3 belongs to renderUpgradeBadge.
     */
    public static void renderHomeBottomTabBadges(List<Badge> badges, List<RedPointInfo> list) {
        // Each flag is set if any marker qualifies. Example: ifmId 12 with category 视频 sets video,
        // ifmId 7 with any other category sets monitor, and cycleId 3 sets report.
        boolean monitor = false;
        boolean video = false;
        boolean report = false;
        for (RedPointInfo info : list) {
            if (info.getIfmId() != 0) {
                if (VIDEO.equals(info.getCategory())) {
                    video = true;
                } else {
                    monitor = true;
                }
            }
            if (info.getCycleId() != 0) {
                report = true;
            }
        }
        // Needs at least three badges; with fewer, get throws IndexOutOfBoundsException.
        show(badges.get(0), monitor, "");
        show(badges.get(1), video, "");
        show(badges.get(2), report, "");
    }

    public static void renderUpgradeBadge(Badge badge, boolean isUpGrade) {
        show(badge, isUpGrade, "");
    }

    public static void renderInformationTopTabBadge(Badge badge, ifmBean ifm, List<RedPointInfo> list, String text) {
        show(badge, hasIfm(list, ifm.getIfm_id()), text);
    }

    public static void renderVideoSourceTabBadges(List<Badge> badges, List<ifmBean> videoSource, List<RedPointInfo> list) {
        // Badge i pairs with source i. The loop stops at the shorter list, so any extra badges are
        // left as they were.
        for (int i = 0; i < badges.size() && i < videoSource.size(); i++) {
            show(badges.get(i), hasIfm(list, videoSource.get(i).getIfm_id()), "");
        }
    }

    public static void renderReportCycleTabBadges(List<Badge> badges, ArrayList<ifmBean> titleList, List<RedPointInfo> list) {
        for (int i = 0; i < badges.size() && i < titleList.size(); i++) {
            // Each title's getIfm_id is matched against cycleId, not against ifmId.
            show(badges.get(i), hasCycle(list, titleList.get(i).getIfm_id()), "");
        }
    }

    public static boolean hasMonitorCategoryRedPoint(List<RedPointInfo> list, List<ifmBean> group) {
        for (ifmBean ifm : group) {
            if (hasIfm(list, ifm.getIfm_id())) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasMonitorTabRedPoint(List<RedPointInfo> list, int ifmId) {
        return hasIfm(list, ifmId);
    }

    /**
     * Removes the channel's points when it is shown. Returns a copy of what is left, which the
     * caller keeps for its re-entry check.
     */
    public static List<RedPointInfo> consumeIfmOnEnter(ifmBean ifm) {
        return consume(String.valueOf(ifm.getIfm_id()), false);
    }

    public static List<RedPointInfo> consumeIfmOnEnter(String ifmId) {
        return consume(ifmId, false);
    }

    public static List<RedPointInfo> consumeCycleOnEnter(ifmBean cycle) {
        return consume(String.valueOf(cycle.getIfm_id()), true);
    }

    private static List<RedPointInfo> consume(String id, boolean cycle) {
        // Removes through the iterator from the stored list itself, so every holder of that list
        // sees the change.
        List<RedPointInfo> list = getCurrentRedPoints();
        boolean removed = false;
        Iterator<RedPointInfo> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (matches(iterator.next(), id, cycle)) {
                iterator.remove();
                removed = true;
            }
        }
        // No event is posted when nothing matched, so entering an unmarked channel sends nothing.
        if (removed) {
            EventBus.getDefault().post(new RedPointEventBus(list));
        }
        // Returns a copy, so later pushes and consumes leave the caller's snapshot unchanged.
        return new ArrayList<>(list);
    }

    /**
     * True on a re-entry (the caller consumed before, and visibleNumb counts this showing) when a
     * new point for the channel has arrived since.
     */
    public static boolean shouldRefreshIfmOnReentry(List<RedPointInfo> consumed, ifmBean ifm, int visibleNumb) {
        // Example: the first showing consumes and gets a copy, and visibleNumb 1 gives false. A
        // push for this channel then arrives, and the second showing (visibleNumb 2) finds it in
        // the stored list and gives true. The copy is tested only for null.
        return consumed != null && visibleNumb > 1 && hasIfm(getCurrentRedPoints(), ifm.getIfm_id());
    }

    public static boolean shouldRefreshCycleOnReentry(List<RedPointInfo> consumed, ifmBean cycle, int visibleNumb) {
        return visibleNumb > 1 && shouldRefreshCycleOnReentry(consumed, cycle);
    }

    public static boolean shouldRefreshCycleOnReentry(List<RedPointInfo> consumed, ifmBean cycle) {
        // There is no visibleNumb check here: a non-null snapshot and a current cycle marker are
        // enough.
        return consumed != null && hasCycle(getCurrentRedPoints(), cycle.getIfm_id());
    }

    private static boolean hasIfm(List<RedPointInfo> list, int ifmId) {
        return has(list, String.valueOf(ifmId), false);
    }

    private static boolean hasCycle(List<RedPointInfo> list, int cycleId) {
        return has(list, String.valueOf(cycleId), true);
    }

    private static boolean has(List<RedPointInfo> list, String id, boolean cycle) {
        // A null list counts as having no marker.
        if (list != null) {
            for (RedPointInfo info : list) {
                if (matches(info, id, cycle)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unset ids are 0: a channel point has no cycle and a cycle point no channel.
     */
    private static boolean matches(RedPointInfo info, String id, boolean cycle) {
        // Example: with cycle false, ifmId 12 and id "12" match, while ifmId 0 never matches, even
        // against id "0".
        int value = cycle ? info.getCycleId() : info.getIfmId();
        return value != 0 && String.valueOf(value).equals(id);
    }

    /**
     * An empty or short text shows the badge, number 0 hides it.
     */
    private static void show(Badge badge, boolean visible, String text) {
        if (visible) {
            badge.setBadgeText(text);
        } else {
            badge.setBadgeNumber(0);
        }
    }
}
