/*
 * Builds publication information synchronously from two int values and an app version string,
 * unlike the Observable-returning stores beside it.
 */
package com.fentatro.dorlavia.gateway.store;

import com.fentatro.dorlavia.entity.PublicationInformation;

public interface PublicationInformationDataStore {
    PublicationInformation getPublicationInformation(int publicationId, int languageCode, String appVersion);
}
