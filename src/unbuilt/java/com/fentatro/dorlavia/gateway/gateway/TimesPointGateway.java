package com.fentatro.dorlavia.gateway.gateway;

import Lc.e_2;

import com.fentatro.dorlavia.entity.PublicationInformation;

public interface TimesPointGateway {

    e_2<Integer> observeTimesPointEarned();

    e_2<Object> observeTimesPointMessagesForVideos();

    e_2<Object> logTimesPointReadActivity(String activityInput);

    e_2<Boolean> isTimesPointEnabled();

    void tpIconClickArticle(PublicationInformation publicationInformation);

    void tpIconClickVideo(PublicationInformation publicationInformation);

    /**
     * Object parameters mean the compiler checks nothing; callers must pass what implementations
     * expect.
     */
    void showSnackBar(Object messages, Object publicationInfo);

    /**
     * What dispose releases is left to implementations.
     */
    void dispose();

    void animateTpIcon(Object holder, int position);

    void checkAndAnimateTpIcon(Object holder, Object messages);

    String getTpIcon();

}
