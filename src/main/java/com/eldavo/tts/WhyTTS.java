package com.eldavo.tts;

/**
 * Reads text aloud: speak starts over with new text, pause and resume hold and continue it, and
 * release frees the engine.
 */
public interface WhyTTS {
    void speak(String text);

    void pause();

    void resume();

    void release();
}
