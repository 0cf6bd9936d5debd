/*
 * Holds one navigation menu entry parsed from a JSON object, used by both DrawerGroup and
 * TopMenuModel. parse fills the fields, then tags both deep links with a navigation flag and
 * copies the menu code into cachedCode. compareTo treats entries with the same text, icon, deep
 * link and comparator text as equal. The sorting in DrawerGroup and TopMenuModel uses its own
 * order comparator instead of compareTo. A few setters let callers build entries by hand, as
 * TopMenuModel does for padding.
 */
package com.ixvevel.np.data.model.navigation;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class NavigationMenuItem implements IJsonModel,Cloneable,Comparable<NavigationMenuItem> {

    private int group;
    /**
     * Not read from JSON; only setIndex changes it.
     */
    private int index;
    private int order;
    private String icon;
    private String menuCode;
    private String url;
    private String deeplink;
    private String text;
    private int loopCount;
    private String durationStart;
    private String durationEnd;
    private int gap;
    private boolean showAnim;
    private String alternateDeeplink;
    private String cachedCode;
    private String comparatorText;

    @Override
    public int compareTo(NavigationMenuItem div)
    {
        // Content equality calls equals on the other entry's getters, so the other entry's text,
        // icon, deep link and comparator text must be non-null.
        int contentDiff = (div.getText().equals(this.getText()) && div.getIcon().equals(this.getIcon()) && div.getDeeplink().equals(this.getDeeplink()) && div.getComparatorText().equals(this.getComparatorText())) ? 0 : 1;

        if (contentDiff != 0) {
            // Computed as the other entry's order minus this one's, so this entry at order 2
            // against one at order 5 gives 3.
            int orderDiff = div.getOrder() - this.getOrder();
            if (orderDiff == 0) {
                return orderDiff;
            }

            if (div.isShowAnim() || this.isShowAnim()) {
                // When the orders differ and either entry animates, only the URL decides: equal
                // URLs give 0, otherwise 1. The other entry's URL must be non-null.
                return div.getUrl().equals(this.getUrl()) ? 0 : 1;
            }
            return orderDiff;
        }

        return contentDiff;

    }

    public String getDeeplink() { return deeplink; }
    @Override
    public IJsonModel parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }

            if("icon".equals(name)) {
                icon = reader.nextString();

            } else if("order".equals(name)) {
                // The order arrives as a string and goes through Integer.parseInt, so a
                // non-numeric value throws NumberFormatException out of parse. The same holds for
                // group.
                order = Integer.parseInt(reader.nextString());

            } else if("dl".equals(name)) {
                deeplink = reader.nextString();
            } else if("alternateDeeplink".equals(name)) {
                alternateDeeplink = reader.nextString();

            } else if("group".equals(name)) {
                group = Integer.parseInt(reader.nextString());

            } else if("text".equals(name)) {
                text = reader.nextString();

            } else if("mcode".equals(name)) {
                menuCode = reader.nextString();
            } else if("showAnim".equals(name)) {
                showAnim = reader.nextBoolean();
            }  else if("durationStart".equals(name)) {
                durationStart = reader.nextString();
            }  else if("durationEnd".equals(name)) {
                durationEnd = reader.nextString();
            }  else if("url".equals(name)) {
                url = reader.nextString();
            } else if("gap".equals(name)) {
                gap = reader.nextInt();
            } else if("loopCount".equals(name)) {
                loopCount = reader.nextInt();
            } else if("comparaterText".equals(name)) {
                comparatorText = reader.nextString();
            } else {
                reader.skipValue();
            }

        }

        // Runs after all keys are read, so it sees the final deep link values in whatever order
        // the keys arrived.
        deeplink = appendNavFlag(deeplink);
        alternateDeeplink = appendNavFlag(alternateDeeplink);
        // A snapshot of the parsed code: later setMenuCode calls change menuCode but not
        // cachedCode.
        cachedCode = menuCode;

        reader.endObject();

        return this;
    }

    private String appendNavFlag(String deeplink) {
        if(!TextUtils.isEmpty(deeplink)) {

            // Only links that already contain the "-$|$-" separator are tagged. "a-$|$-b" becomes
            // "a-$|$-b-$|$-isFromNav=true", while "a", an empty link or a null link is returned
            // unchanged.
            if (deeplink.contains("-$|$-")) {
                StringBuilder builder = new StringBuilder(deeplink);
                builder.append("-$|$-").append("isFromNav=true");
                return builder.toString();
            }
        }
        return deeplink;
    }

    public String getDurationEnd()
    {
        return this.durationEnd;
    }
    public String getDurationStart()
    {
        return this.durationStart;
    }
    public int getIndex()
    {
        return this.index;
    }
    public int getGap()
    {
        return this.gap;
    }
    public String getUrl()
    {
        return this.url;
    }
    public String getIcon()
    {
        return this.icon;
    }

    public int getLoopCount()
    {
        return this.loopCount;
    }

    public String getMenuCode()
    {
        return this.menuCode;
    }

    public int getOrder()
    {
        return this.order;
    }

    public String getText()
    {
        return this.text;
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        // Makes a shallow field copy through Object.clone; because Cloneable is implemented, it
        // does not throw.
        return super.clone();
    }

    public String getAlternateDeeplink()
    {
        return this.alternateDeeplink;
    }

    public String getCachedCode()
    {
        return this.cachedCode;
    }

    public String getCode()
    {
        // Returns the same value as getMenuCode.
        return this.menuCode;
    }

    public boolean isShowAnim()
    {
        return this.showAnim;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public void setIcon(String icon)
    {
        this.icon = icon;
    }

    public void setMenuCode(String menuCode)
    {
        this.menuCode = menuCode;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public void setCachedCode(String cachedCode)
    {
        this.cachedCode = cachedCode;
    }

    public String getComparatorText()
    {
        return this.comparatorText;
    }

}
