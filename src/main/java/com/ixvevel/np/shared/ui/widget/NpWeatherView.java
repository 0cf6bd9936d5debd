/*
 * Card that shows weather and air-pollution data and, on a tap, opens an overflow menu or reports
 * a site link. bind stores the data and listeners, then sets visibility from the two show flags,
 * fills the weather and pollution parts and finally attaches click listeners based on what ended
 * up visible. That order is required: showPollutionLayout reads the stored data, and
 * setClickListeners reads the visibility that bindVisibility chose. Null data is stored but leaves
 * the views untouched.
 */
package com.ixvevel.np.shared.ui.widget;

import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.resources2.ResourceIds;

import app.dorlavia.shape.ShapeUtils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;

import com.ixvevel.np.data.model.weather.NpWeatherWidgetData;
import com.ixvevel.np.data.model.weather.PollutionData;
import com.ixvevel.np.data.model.weather.WeatherData;
import com.ixvevel.np.shared.widget.SharedVolleyNetworkImageView;

public class NpWeatherView extends LinearLayout implements View.OnClickListener {

    private SharedVolleyNetworkImageView weatherIcon, pollutionIcon;
    private ImageView expandedIcon, collapsedIcon, temperatureIcon;
    private LanguageFontTextView weatherCondition, locationText, temperatureText,
            pollutionLabel, pollutionValue, pollutionTag;
    private Group weatherGroup, pollutionGroup;
    private View spacer;
    private CardView cardView;
    /**
     * Latest overflow menu created by onClick; each menu tap replaces it.
     */
    private OverflowMenuCard popup;
    private NpWeatherWidgetData widgetData;
    private OverflowMenuCard.OverflowMenuListener actionListener;
    /**
     * Receives site-link taps; when null, taps on the groups do nothing.
     */
    private WeatherClickListener listener;

    public NpWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void bindVisibility(NpWeatherWidgetData data) {
        // The first pair picks between the location-text layout and the one with pollutionGroup
        // shown; the second pair then sets the menu icons again, so their final state follows
        // showPollution alone. Example: showWeather true and showPollution false give
        // pollutionGroup visible, weatherGroup gone and the collapsed icon visible.
        if (!data.isShowWeather())
            showPollutionLayout();
        else showWeatherLayout();

        if (!data.isShowPollution())
            showCompactLayout();
        else showExpandedLayout();

        // When both flags are off the view becomes GONE. Otherwise it is made visible again.
        if (!data.isShowPollution() && !data.isShowWeather())
            this.setVisibility(View.GONE);
        else this.setVisibility(View.VISIBLE);

    }

    private void bindPollution(NpWeatherWidgetData data) {
        // Each text field changes only when its value is non-empty, so an empty value keeps what
        // an earlier bind set.
        if (data.isShowPollution() && data.getPollution() != null) {

            PollutionData pollution = data.getPollution();
            if (!TextUtils.isEmpty(pollution.getAqiText()))
                pollutionLabel.setText(pollution.getAqiText() + ": ");
            if (!TextUtils.isEmpty(pollution.getAqiLevel()))
                pollutionValue.setText(pollution.getAqiLevel());
            pollutionIcon.setImageUrl(pollution.getIcon());

            // Tag defaults are a grey background and white text, replaced by the payload's colors
            // when given; unreadable color strings make Color.parseColor throw
            // IllegalArgumentException.
            int backgroundColor = Color.parseColor("#878787");
            int textColor = Color.parseColor("#FFFFFF");

            if (!TextUtils.isEmpty(pollution.getTitleBg()))
                backgroundColor = Color.parseColor(pollution.getTitleBg());

            if (!TextUtils.isEmpty(pollution.getTitleColor()))
                textColor = Color.parseColor(pollution.getTitleColor());

            // The colors are applied only when a title exists, so a tag without a title keeps its
            // earlier text and styling.
            if (!TextUtils.isEmpty(pollution.getTitle())) {
                pollutionTag.setText(pollution.getTitle());
                pollutionTag.setBackground(ShapeUtils.createRoundedDrawable(backgroundColor, 8));
                pollutionTag.setTextColor(textColor);
            }
        }
    }

    private void bindWeather(NpWeatherWidgetData data) {
        if (data.isShowWeather() && data.getWeather() != null) {

            WeatherData weather = data.getWeather();

            weatherIcon.setDefaultImageResId(DrawableIds.ic_weather_placeholder);
            weatherIcon.setImageUrl(weather.getIcon());
            if (!TextUtils.isEmpty(weather.getTitle()))
                weatherCondition.setText(weather.getTitle());
            if (!TextUtils.isEmpty(weather.getTitleColor()))
                weatherCondition.setTextColor(Color.parseColor(weather.getTitleColor()));
            temperatureIcon.setImageResource(DrawableIds.ic_temperature);
            // Appends "° C" to the value as given, so 31 shows as "31° C"; no unit conversion
            // happens.
            temperatureText.setText(String.valueOf(weather.getTemp()) + "° C");

        }
    }

    /**
     * Hides weatherGroup and leaves only the collapsed menu icon; used when pollution is not
     * shown.
     */
    private void showCompactLayout() {
        weatherGroup.setVisibility(View.GONE);
        expandedIcon.setVisibility(View.GONE);
        collapsedIcon.setVisibility(View.VISIBLE);
    }


    /**
     * Used when weather is off: pollutionGroup is hidden and the city takes its place, while the
     * spacer still holds its space.
     */
    private void showPollutionLayout() {
        pollutionGroup.setVisibility(View.GONE);
        spacer.setVisibility(View.INVISIBLE);
        expandedIcon.setVisibility(View.VISIBLE);
        collapsedIcon.setVisibility(View.GONE);
        locationText.setVisibility(View.VISIBLE);
        // With no city, locationText keeps whatever text it had before.
        if (!TextUtils.isEmpty(widgetData.getCity()))
            locationText.setText(widgetData.getCity());

    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(ResourceIds.np_weather_view, this, true);

        weatherIcon = view.findViewById(ViewIds.iv_weather_icon);
        pollutionIcon = view.findViewById(ViewIds.iv_pollution_icon);
        collapsedIcon = view.findViewById(ViewIds.iv_collapsed_menu);
        expandedIcon = view.findViewById(ViewIds.iv_expanded_menu);
        temperatureIcon = view.findViewById(ViewIds.iv_temperature);

        weatherCondition = view.findViewById(ViewIds.tv_weather_condition);
        locationText = view.findViewById(ViewIds.tv_location);
        temperatureText = view.findViewById(ViewIds.tv_temperature);
        pollutionLabel = view.findViewById(ViewIds.tv_pollution_label);
        pollutionValue = view.findViewById(ViewIds.tv_pollution_value);
        pollutionTag = view.findViewById(ViewIds.tv_pollution_tag);

        weatherGroup = view.findViewById(ViewIds.group_weather);
        pollutionGroup = view.findViewById(ViewIds.group_pollution);

        spacer = view.findViewById(ViewIds.view_spacer);
        cardView = view.findViewById(ViewIds.weather_card);
    }

    private void setClickListeners() {
        // Since the icons follow showPollution, the expanded icon gets this listener when
        // pollution is shown and the collapsed one otherwise; a listener put on an icon earlier is
        // not removed.
        if (weatherGroup.getVisibility() == VISIBLE && expandedIcon.getVisibility() == VISIBLE) {
            expandedIcon.setOnClickListener(this);
        } else if (collapsedIcon.getVisibility() == VISIBLE)
            collapsedIcon.setOnClickListener(this);

        // A group is clickable only while visible and only when its site URL is present; otherwise
        // the listener is cleared, so a rebind without a link removes the earlier one. These
        // checks also make sure onClick finds non-null pollution or weather data.
        if (weatherGroup.getVisibility() == VISIBLE && widgetData.isShowPollution()
                && widgetData.getPollution() != null && !TextUtils.isEmpty(widgetData.getPollution().getSiteUrl()))
            weatherGroup.setOnClickListener(this);
        else weatherGroup.setOnClickListener(null);
        if (pollutionGroup.getVisibility() == VISIBLE && widgetData.isShowWeather()
                && widgetData.getWeather() != null && !TextUtils.isEmpty(widgetData.getWeather().getSiteUrl()))
            pollutionGroup.setOnClickListener(this);
        else pollutionGroup.setOnClickListener(null);

    }

    private void showExpandedLayout() {
        weatherGroup.setVisibility(View.VISIBLE);
        expandedIcon.setVisibility(View.VISIBLE);
        collapsedIcon.setVisibility(View.GONE);
    }

    private void showWeatherLayout() {
        locationText.setVisibility(View.GONE);
        pollutionGroup.setVisibility(View.VISIBLE);
        weatherIcon.setVisibility(View.VISIBLE);
        weatherCondition.setVisibility(View.VISIBLE);
        temperatureText.setVisibility(View.VISIBLE);
        temperatureIcon.setVisibility(View.VISIBLE);

    }

    public NpWeatherWidgetData getNpWeatherWidgetData() {
        return widgetData;
    }


    public void bind(NpWeatherWidgetData widgetData, OverflowMenuCard.OverflowMenuListener actionListener, WeatherClickListener listener) {
        this.widgetData = widgetData;
        this.actionListener = actionListener;
        this.listener = listener;
        // The fields are assigned before this return, so getNpWeatherWidgetData then returns null.
        if (widgetData == null)
            return;
        bindVisibility(this.widgetData);
        bindWeather(this.widgetData);
        bindPollution(this.widgetData);
        setClickListeners();


    }

    @Override
    public void onClick(View v) {
        // Each menu tap builds a new OverflowMenuCard from the tapped icon and binds it to the
        // data's overflow menu and the action listener.
        if (v.getId() == ViewIds.iv_collapsed_menu) {
            popup = new OverflowMenuCard(getContext(), collapsedIcon);
            popup.bind(widgetData.getOverflowMenuData(), actionListener);
        } else if (v.getId() == ViewIds.iv_expanded_menu) {
            popup = new OverflowMenuCard(getContext(), expandedIcon);
            popup.bind(widgetData.getOverflowMenuData(), actionListener);
        } else if (v.getId() == ViewIds.group_weather) {
            String url = widgetData.getPollution().getSiteUrl();
            String title = widgetData.getPollution().getSiteTitle();
            if (!TextUtils.isEmpty(url) && listener != null)
                listener.onPollutionClick(url, title);
        } else if (v.getId() == ViewIds.group_pollution) {
            String url = widgetData.getWeather().getSiteUrl();
            String title = widgetData.getWeather().getSiteTitle();
            if (!TextUtils.isEmpty(url) && listener != null)
                listener.onWeatherClick(url, title);

        }
    }

    /**
     * Callbacks for taps on the two groups, each given the site URL and its title.
     */
    public interface WeatherClickListener {
        void onWeatherClick(String url, String title);
        void onPollutionClick(String url, String title);
    }
}
