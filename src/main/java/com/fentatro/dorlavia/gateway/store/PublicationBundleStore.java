/*
 * Declares two ways to load configuration data. loadDefault needs no input, while
 * loadConfigurations selects data by publication; both emit results wrapped in ResponseModel.
 */
package com.fentatro.dorlavia.gateway.store;

import io.reactivex.Observable;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.articleShow.ConfigurationData;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;

public interface PublicationBundleStore {
    Observable<ResponseModel<ConfigurationData>> loadDefault();

    Observable<ResponseModel<ConfigurationData>> loadConfigurations(PublicationInformation publicationInformation);
}
