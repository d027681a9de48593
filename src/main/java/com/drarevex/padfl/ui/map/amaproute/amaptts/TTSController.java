/*
 * Turns navigation guidance into speech: AMapNavi hands guidance strings to onGetNavigationText,
 * which passes them through speak to Android's TextToSpeech engine. init must be called first to
 * create the engine. Text is dropped until the engine's asynchronous onInit has set the Chinese
 * language. destroy shuts the engine down and clears the shared instance, so a later getInstance
 * builds a fresh controller.
 */
package com.drarevex.padfl.ui.map.amaproute.amaptts;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import com.amap.api.navi.AMapNaviListener;

import java.util.Locale;

/**
 * Speaks the navigation engine's guidance text with Android's TextToSpeech (Chinese). Registered
 * on AMapNavi as a listener; only onGetNavigationText(String) speaks.
 */
public class TTSController implements AMapNaviListener, TextToSpeech.OnInitListener {
    private static TTSController instance;
    private final Context context;
    private TextToSpeech tts;
    private boolean ready;

    private TTSController(Context context) {
        // Keeps the application context when there is one, so the static instance does not hold on
        // to the caller's context.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    /**
     * The context is used only on the first call after creation or after destroy; later calls
     * return the existing instance and ignore their argument.
     */
    public static synchronized TTSController getInstance(Context context) {
        if (instance == null) {
            instance = new TTSController(context);
        }
        return instance;
    }

    public void init() {
        if (tts == null) {
            // Cleared before the engine is built so that speak stays silent until onInit confirms
            // the language.
            ready = false;
            tts = new TextToSpeech(context, this);
        }
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS && tts != null) {
            int result = tts.setLanguage(Locale.CHINA);
            // ready stays false when initialisation failed or the Chinese voice data is missing or
            // unsupported, and speak then ignores all text.
            ready = result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED;
        }
    }

    public void speak(String text) {
        if (tts != null && ready && !TextUtils.isEmpty(text)) {
            // QUEUE_FLUSH drops anything still queued or playing, so each new guidance line cuts
            // off the previous one.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "navi");
        }
    }

    public void stopSpeaking() {
        if (tts != null) {
            tts.stop();
        }
    }

    public void destroy() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
        ready = false;
        synchronized (TTSController.class) {
            instance = null;
        }
    }

    @Override
    public void onGetNavigationText(String text) {
        speak(text);
    }
}
