package com.eldavo.event;

/**
 * 新闻收藏有变化，收藏列表需刷新
 */
public class NewsCollectionChangedEvent {
}
