/*
 * Base item contract: parsable as an IJsonModel and identified by title, unique id and tag.
 */
package com.ixvevel.np.data.model.common;

import com.ixvevel.np.data.model.IJsonModel;

public interface GenericItem extends IJsonModel {
    CharSequence getTitle();

    String getUID();

    String getTag();

}
