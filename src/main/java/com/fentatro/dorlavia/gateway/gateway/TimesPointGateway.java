/*
 * Contract for a points feature that mixes streams and direct calls. Earned points, video
 * messages, read-activity logging and the enabled check all return Observables, while icon clicks,
 * snack bars, icon animation and dispose are fire-and-forget. Several parameters are typed Object,
 * so callers must pass what the implementation expects.
 */
package com.fentatro.dorlavia.gateway.gateway;

import io.reactivex.Observable;

import com.fentatro.dorlavia.entity.PublicationInformation;

public interface TimesPointGateway {

    Observable<Integer> observeTimesPointEarned();

    Observable<Object> observeTimesPointMessagesForVideos();

    Observable<Object> logTimesPointReadActivity(String activityInput);

    Observable<Boolean> isTimesPointEnabled();

    void tpIconClickArticle(PublicationInformation publicationInformation);

    void tpIconClickVideo(PublicationInformation publicationInformation);

    void showSnackBar(Object messages, Object publicationInfo);

    void dispose();

    void animateTpIcon(Object holder, int position);

    void checkAndAnimateTpIcon(Object holder, Object messages);

    String getTpIcon();

}
