package com.eldavo.event;

/**
 * 字号等显示设置有变化，列表需重绘
 */
public class NewsDisplayStyleChangedEvent {
}
