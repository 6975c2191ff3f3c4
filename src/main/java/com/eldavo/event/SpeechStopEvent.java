package com.eldavo.event;

/**
 * 语音播放结束
 */
public class SpeechStopEvent {
}
