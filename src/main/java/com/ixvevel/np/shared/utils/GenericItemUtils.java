/*
 * Turns deep link data into a minimal GenericListItem. createGenericItem first resolves a language
 * from the data. It then returns an anonymous DorlaViaNewsListItem that reports only the given
 * type, title, item id, language and the link's original URL. Every other getter returns null or
 * false, and refresh and reset do nothing.
 */
package com.ixvevel.np.shared.utils;

import android.text.TextUtils;
import android.util.JsonReader;

import app.deeplink.DeeplinkData;

import com.ixvevel.np.android.volley.ImageUrl;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.imagedata.ImageUrlData;
import com.ixvevel.np.data.model.news.DorlaViaNewsListItem;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.io.IOException;
import java.util.List;

public class GenericItemUtils
{
    /**
     * data must not be null, since its getters are called at once; the title, uid and language
     * values are fixed when the item is created.
     */
    public static GenericListItem createGenericItem(final int type, String headline, DeeplinkData data)
    {
        final CharSequence title = headline;
        PublicationsManager.PubLang pubLang = null;

        // A sub-publication whose id parses to -1 leaves pubLang null, so the language falls back
        // to the publication key below.
        if (!TextUtils.isEmpty(data.getSubPub()))
        {
            int langIntId = PublicationsManager.PubLang.parseId(data.getSubPub());
            if (langIntId != -1)
                pubLang = PublicationsManager.PubLang.create(langIntId, data.getSubPub());
        }
        final String langId;
        final String langName;
        // Without a publication key, both language values stay null, even if a sub-publication
        // language was found above.
        if (!TextUtils.isEmpty(data.getPub()))
        {
            PublicationsManager.PubLang fromKey = PublicationsManager.PubLang.fromKey(data.getPub());
            // The sub-publication language wins over the one found from the publication key. The
            // key lookup still runs first in either case, and its result is used only when pubLang
            // is null.
            if (pubLang != null)
            {
                langId = String.valueOf(pubLang.languageId);
                langName = pubLang.shortName;
            } else
            {
                langId = String.valueOf(fromKey.languageId);
                langName = fromKey.shortName;
            }
        } else
        {
            langId = null;
            langName = null;
        }
        final String uid = data.getItemId();
        return new DorlaViaNewsListItem(null, null)
        {
            public void refresh()
            {

            }

            @Override
            public DorlaViaNewsListItem parse(JsonReader reader) throws IOException
            {
                return null;
            }

            @Override
            public int getType()
            {
                return type;
            }

            @Override
            public List<GenericListItem> getChildren()
            {
                return null;
            }

            @Override
            public ImageUrl getThumbnail()
            {
                return null;
            }

            public String getAuthor()
            {
                return null;
            }

            @Override
            public String getCategory()
            {
                return null;
            }

            public String getLangId()
            {
                return langId;
            }

            public String getLangName()
            {
                return langName;
            }

            @Override
            public ImageUrlData getImageData()
            {
                return null;
            }

            @Override
            public CharSequence getTitle()
            {
                return title;
            }

            @Override
            public String getDescription()
            {
                return null;
            }

            public String getThumbnailUrl()
            {
                return null;
            }

            public String getPublisher()
            {
                return null;
            }

            @Override
            public String getUID()
            {
                return uid;
            }

            @Override
            public String getDeepLink()
            {
                // Read from data on each call rather than captured when the item was built.
                return data.getOriginalUrl();
            }

            @Override
            public void reset()
            {
                //nothing to do
            }

            @Override
            public List<GenericListItem> getSubItems()
            {
                return null;
            }

            public boolean isPlayable()
            {
                return false;
            }
        };
    }

}
