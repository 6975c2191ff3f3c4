package com.eldavo.tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.eldavo.event.SpeechStopEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * WhyTTS on the system TextToSpeech engine. The text is cut into pieces the engine accepts and
 * spoken piece by piece; pause stops the engine and resume speaks again from the piece that was
 * playing. When the last piece is done, or nothing can be spoken, SpeechStopEvent is posted.
 * Every getInstance is matched by one release; the last release shuts the engine down and drops
 * the instance, so a screen still open keeps a working engine and the next getInstance starts anew.
 */
public class OriginalTTSManager implements WhyTTS, TextToSpeech.OnInitListener {

    private static OriginalTTSManager instance;
    private static int users = 0;

    private final TextToSpeech textToSpeech;
    private final List<String> pieces = new ArrayList<>();
    private int currentPiece = 0;
    private boolean ready = false;
    private boolean failed = false;
    private boolean playing = false;

    public static synchronized OriginalTTSManager getInstance(Context context) {
        if (instance == null) {
            instance = new OriginalTTSManager(context.getApplicationContext());
        }
        users++;
        return instance;
    }

    private OriginalTTSManager(Context context) {
        textToSpeech = new TextToSpeech(context, this);
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                onPieceDone(utteranceId);
            }

            @Override
            public void onError(String utteranceId) {
                onPieceDone(utteranceId);
            }
        });
    }

    @Override
    public synchronized void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            textToSpeech.setLanguage(Locale.CHINESE);
            ready = true;
            // A speak call that came before the engine was ready starts now.
            if (playing) {
                speakFromCurrentPiece();
            }
        } else {
            failed = true;
            if (playing) {
                finish();
            }
        }
    }

    @Override
    public synchronized void speak(String text) {
        textToSpeech.stop();
        pieces.clear();
        currentPiece = 0;
        int max = TextToSpeech.getMaxSpeechInputLength();
        if (text != null) {
            for (int start = 0; start < text.length(); start += max) {
                pieces.add(text.substring(start, Math.min(text.length(), start + max)));
            }
        }
        playing = true;
        if (pieces.isEmpty() || failed) {
            finish();
        } else if (ready) {
            speakFromCurrentPiece();
        }
    }

    @Override
    public synchronized void pause() {
        playing = false;
        textToSpeech.stop();
    }

    @Override
    public synchronized void resume() {
        if (playing || currentPiece >= pieces.size()) {
            return;
        }
        playing = true;
        if (ready) {
            speakFromCurrentPiece();
        }
    }

    @Override
    public void release() {
        synchronized (OriginalTTSManager.class) {
            stopSpeaking();
            if (instance == this && --users > 0) {
                return;
            }
            textToSpeech.shutdown();
            if (instance == this) {
                instance = null;
                users = 0;
            }
        }
    }

    /**
     * Leaving a screen ends the reading, so every screen resets its play button.
     */
    private synchronized void stopSpeaking() {
        textToSpeech.stop();
        if (playing) {
            finish();
        }
    }

    private void speakFromCurrentPiece() {
        for (int i = currentPiece; i < pieces.size(); i++) {
            textToSpeech.speak(pieces.get(i), TextToSpeech.QUEUE_ADD, null, String.valueOf(i));
        }
    }

    /**
     * Runs on the engine's thread. A piece stopped by pause reports no done, so the piece that was
     * playing is spoken again on resume.
     */
    private synchronized void onPieceDone(String utteranceId) {
        if (!playing) {
            return;
        }
        currentPiece = Integer.parseInt(utteranceId) + 1;
        if (currentPiece >= pieces.size()) {
            finish();
        }
    }

    private void finish() {
        playing = false;
        EventBus.getDefault().post(new SpeechStopEvent());
    }
}
