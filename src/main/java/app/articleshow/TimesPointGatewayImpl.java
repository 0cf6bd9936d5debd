/*
 * Implements the points gateway with most features inert: points are reported disabled, the check,
 * snackbar and click methods do nothing, and the icon string is empty. Only animateTpIcon has an
 * effect, handing the view and count to TpIconAnimator.
 */
package app.articleshow;

import android.content.Context;
import android.view.View;

import app.notify.TpIconAnimator;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.gateway.gateway.TimesPointGateway;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.subjects.BehaviorSubject;

public class TimesPointGatewayImpl implements TimesPointGateway {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final PublishSubject<Integer> tpEarnedSubject = PublishSubject.create();


    public TimesPointGatewayImpl(Context context) {


    }

    @Override
    public void checkAndAnimateTpIcon(Object holders, Object item) {
    }

    @Override
    public void showSnackBar(Object item, Object publicationInformation) {


    }

    @Override
    public void animateTpIcon(Object holder, int earnedTP) {
        // holder must be a View; any other object fails the cast with ClassCastException.
        TpIconAnimator.animate((View) holder, earnedTP);


    }

    @Override
    public String getTpIcon() {
        return "";
    }

    @Override
    public void tpIconClickArticle(PublicationInformation publicationInformation) {

    }

    @Override
    public void tpIconClickVideo(PublicationInformation publicationInformation) {

    }

    @Override
    public Observable<Boolean> isTimesPointEnabled() {
        // Emits false once and then completes, so callers see points as switched off.
        return Observable.just(false);
    }

    @Override
    public Observable<Integer> observeTimesPointEarned() {
        return this.tpEarnedSubject;
    }

    @Override
    public Observable<Object> logTimesPointReadActivity(String s) {
        // A new BehaviorSubject holding no value, so subscribers receive neither items nor
        // completion.
        return BehaviorSubject.create();
    }

    @Override
    public Observable<Object> observeTimesPointMessagesForVideos() {
        return BehaviorSubject.create();
    }

    @Override
    public void dispose() {
        this.disposables.dispose();
    }
}
