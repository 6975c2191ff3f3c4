package com.eldavo.event;

/**
 * 报告收藏有变化，收藏列表需刷新
 */
public class ReportCollectionChangedEvent {
}
