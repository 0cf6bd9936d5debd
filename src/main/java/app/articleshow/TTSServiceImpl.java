/*
 * Turns text-to-speech engine callbacks into a stream of TTSEvents, each tagged with a state and
 * an ID. Callbacks arrive only between registerListener and unregisterListener, which add and
 * remove this object on the TextToSpeechDataManager singleton. The gateway also pushes PROCESSING
 * through emitProcessing. The stream is a BehaviorSubject with no default, so subscribers get
 * nothing until the first event and then the latest one.
 */
package app.articleshow;

import android.content.Context;

import io.reactivex.subjects.BehaviorSubject;

import com.fentatro.dorlavia.entity.articleShow.tts.TTSEvents;
import com.fentatro.dorlavia.entity.articleShow.tts.TTSState;
import com.fentatro.dorlavia.gateway.gateway.TTSService;
import com.ixvevel.np.shared.ui.fragment.news.detail.tts.TextToSpeechDataManager;
import com.ixvevel.np.shared.ui.fragment.news.detail.tts.TextToSpeechDataManager.TtsStateListener;

import io.reactivex.Observable;

public class TTSServiceImpl implements TTSService, TtsStateListener {
    private final BehaviorSubject<TTSEvents> ttsEvents;

    private final Context context;

    public TTSServiceImpl(Context context) {
        this.ttsEvents = BehaviorSubject.create();
        this.context = context;
    }

    @Override
    public Observable<TTSEvents> observeTTSEvents() {
        return ttsEvents;
    }

    @Override
    public void onReset(String lastSpokenUID) {
        // A reset is reported as PLAYING for the last spoken ID, not as a stop.
        this.ttsEvents.onNext(
                TTSEvents.builder()
                        .setTtsState(TTSState.PLAYING)
                        .setID(lastSpokenUID)
                        .build());
    }

    public void registerListener() {
        TextToSpeechDataManager.getInstance(context).addListener(this);
    }

    public void emitProcessing(String id) {
        ttsEvents.onNext(TTSEvents.builder()
                .setTtsState(TTSState.PROCESSING)
                .setID(id)
                .build());
    }

    public void emitStop() {
        // STOP with an empty ID, for when no particular article is meant.
        ttsEvents.onNext(TTSEvents.builder()
                .setTtsState(TTSState.STOP)
                .setID("")
                .build());
    }

    public void unregisterListener() {
        TextToSpeechDataManager.getInstance(context).removeListener(this);
    }

    @Override
    public void onSpeechStopped(String id) {
        this.ttsEvents.onNext(
                TTSEvents.builder()
                        .setTtsState(TTSState.STOP)
                        .setID(id)
                        .build());
    }

    @Override
    public void onSpeechProgress(String id, float progress) {
        // Only an exact 100.0 stops the engine; any other progress value is ignored, and no event
        // is emitted from here.
        if (progress == 100.0F) {
            TextToSpeechDataManager.getInstance(context).stopIfRunning(context);
        }
    }

    @Override
    public void onSpeechStarted(String id) {
        this.ttsEvents.onNext(
                TTSEvents.builder()
                        .setTtsState(TTSState.PLAYING)
                        .setID(id)
                        .build());
    }
    
}
