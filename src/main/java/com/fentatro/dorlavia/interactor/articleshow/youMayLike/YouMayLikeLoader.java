/*
 * Builds the you-may-like list shown with an article and inserts inline ads into it. For each
 * article display response from the given observable, a failed response yields one model with an
 * empty list. A successful one starts a load through YouMayLikeInteractor, whose result is mapped
 * to add ads. Ads go in only when the article's ad config is enabled and has ad objects and the
 * loaded list succeeded and is non-empty. Each ad becomes an ArticleElementItem built from its ad
 * object and the article's section names.
 */
package com.fentatro.dorlavia.interactor.articleshow.youMayLike;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.fentatro.dorlavia.entity.articleShow.ads.AdObject;
import com.fentatro.dorlavia.entity.articleShow.ads.AdType;
import com.fentatro.dorlavia.entity.articleShow.ads.StoryInlineAdObject;
import com.fentatro.dorlavia.entity.articleShow.ads.YouMayLikeInlineAdsConfig;
import com.fentatro.dorlavia.entity.articleShow.display.AdsSlotType;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleAdItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleDisplayResponse;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementType;
import com.fentatro.dorlavia.entity.articleShow.youMayLike.YouMayLikeResponse;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;

import java.util.ArrayList;

public class YouMayLikeLoader {

    private final YouMayLikeInteractor youMayLikeInteractor;

    public YouMayLikeLoader(YouMayLikeInteractor youMayLikeInteractor) {
        this.youMayLikeInteractor = youMayLikeInteractor;
    }

    /**
     * Picks the element type from the ad type: CTN_SMALL and CTN_BIG map to the element types of
     * the same name, and every other ad type falls back to DFP.
     */
    private ArticleElementItem createAdItemMiddleSlot(AdObject adObject, int storyIndex,
            ArticleDisplayResponse articleDisplayResponse) {
        ArticleAdItem.Builder builder = createArticleAdItemBuilder(adObject, storyIndex);
        ArticleAdItem adItem = createArticleAdItem(builder, articleDisplayResponse);
        switch (adObject.getAdType()) {
            case CTN_SMALL:
                return ArticleElementItem.createResponse(ArticleElementType.CTN_SMALL, adItem, articleDisplayResponse);
            case CTN_BIG:
                return ArticleElementItem.createResponse(ArticleElementType.CTN_BIG, adItem, articleDisplayResponse);
            default:
                return ArticleElementItem.createResponse(ArticleElementType.DFP, adItem, articleDisplayResponse);
        }
    }

    private ArticleAdItem createArticleAdItem(ArticleAdItem.Builder builder, ArticleDisplayResponse articleDisplayResponse) {
        String sectionName = articleDisplayResponse.getSectionName();
        String sectionNameEng = articleDisplayResponse.getSectionNameEng();
        return builder.setSectionName(sectionName).setSectionNameEng(sectionNameEng).build();
    }

    /**
     * The slot type is always CTN_TYPE_SLOT_DETAIL, and the position stored is the list index the
     * ad will occupy after insertion, not the configured position.
     */
    private ArticleAdItem.Builder createArticleAdItemBuilder(AdObject adObject, int storyIndex) {
        ArticleAdItem.Builder builder = ArticleAdItem.builder()
                .setAdCode(adObject.getAdCode())
                .setPosition(storyIndex)
                .setSlotType(AdsSlotType.CTN_TYPE_SLOT_DETAIL)
                .setTimeOutForDFPResponse(adObject.getDFPResponseTimeOut())
                .setCTNBackFillCode(adObject.getCtnBackFillAdCode());
        // The backfill slot type is left unset when no backfill ad type is given.
        if (adObject.getBackFillAdType() != null)
            setCTNBackFillSlotType(adObject.getBackFillAdType(), builder);

        return builder;
    }

    /**
     * Used when the article itself failed, so that subscribers still get a list, just with no
     * items.
     */
    private YouMayLikeResponse createEmptyYouMayLikeResponse() {
        return YouMayLikeResponse.builder()
                .setDataList(new ArrayList<>())
                .build();
    }

    private ObservableSource<ResponseModel<YouMayLikeResponse>> handleResponseSuccess(ArticleDisplayResponse articleDisplayResponse) {
        return youMayLikeInteractor.loadYouMayLikeData(articleDisplayResponse)
                .map(response -> mixResponseWithAdsWhenSuccess(response, articleDisplayResponse));
    }

    /**
     * Inserts into dataList itself and returns that same list, so the caller's list object grows
     * with every ad added.
     */
    private ArrayList<ArticleElementItem> insertAdsInStoryItems(ArrayList<ArticleElementItem> dataList, ArrayList<StoryInlineAdObject> storyInlineAdObjects,
            ArticleDisplayResponse articleDisplayResponse) {
        for (int i = 0; i < storyInlineAdObjects.size(); i++) {
            StoryInlineAdObject storyInlineAdObject = storyInlineAdObjects.get(i);
            // each ad inserted before this one shifts the target index by one
            int numTokenToIncrease = i + 1;
            // Worked case: with 5 items and ads at positions 1 and 3, the first goes to index
            // 1+1=2 and the size becomes 6. The second goes to 3+2=5, which is accepted since 5 <=
            // 6-1, giving 7 items.
            int storyIndex = storyInlineAdObject.getPosition() + numTokenToIncrease;

            // The bound uses the current size, which already counts earlier ads. An index equal to
            // the size, which would append at the end, is skipped. In the case above, an ad at
            // position 10 would be skipped.
            if (storyIndex <= (dataList.size() - 1))
                dataList.add(storyIndex, createAdItemMiddleSlot(storyInlineAdObject.getAdObject(), storyIndex, articleDisplayResponse));
        }
        return dataList;
    }

    private ResponseModel<YouMayLikeResponse> mixResponseWithAd(ArrayList<StoryInlineAdObject> storyInlineAdObjects, ArrayList<ArticleElementItem> dataList,
            ArticleDisplayResponse articleDisplayResponse) {
        dataList = insertAdsInStoryItems(dataList, storyInlineAdObjects, articleDisplayResponse);
        // The mixed result is always flagged as success with no exception, since only successful
        // loads reach this point.
        return ResponseModel.createResponse(true, YouMayLikeResponse.createResponse(dataList), null);
    }

    private ResponseModel<YouMayLikeResponse> mixResponseWithAdsWhenSuccess(ResponseModel<YouMayLikeResponse> responseModel,
            ArticleDisplayResponse articleDisplayResponse) {
        YouMayLikeInlineAdsConfig ytLikeInlineAdsPositionRes = articleDisplayResponse.getYouMayLikeAdsConfig();
        // All four checks must hold, or the loaded response passes through unchanged, whether it
        // succeeded or failed. Because of short-circuit order, getData is read only after
        // isSuccess has passed.
        if (ytLikeInlineAdsPositionRes.isAdEnabled() && !ytLikeInlineAdsPositionRes.getStoryInlineAdObjects().isEmpty() && responseModel.isSuccess()
                && !responseModel.getData().getDataList().isEmpty())
            return mixResponseWithAd(ytLikeInlineAdsPositionRes.getStoryInlineAdObjects(), responseModel.getData().getDataList(), articleDisplayResponse);
        else
            return responseModel;

    }

    private ObservableSource<ResponseModel<YouMayLikeResponse>> processResponse(ResponseModel<ArticleDisplayResponse> articleDisplayModel) {
        if (articleDisplayModel.isSuccess()) {
            return handleResponseSuccess(articleDisplayModel.getData());

        } else {
            // A failed article still emits a model flagged true, with an empty list and the
            // article's exception carried along.
            return Observable.just(ResponseModel.createResponse(true, createEmptyYouMayLikeResponse(), articleDisplayModel.getException()));
        }
    }

    private void setCTNBackFillSlotType(AdType adType, ArticleAdItem.Builder builder) {
        // Only the two ATF backfill types map to a slot type, and any other value leaves the
        // builder as it was.
        switch (adType) {
            case CTN_ATF_50:
                builder.setCTNBackFillSlotType(AdsSlotType.CTN_TYPE_SLOT_ATF_SMALL);
                break;
            case CTN_ATF_100:
                builder.setCTNBackFillSlotType(AdsSlotType.CTN_TYPE_SLOT_ATF_BIG);
                break;
        }
    }

    public Observable<ResponseModel<YouMayLikeResponse>> loadYouMayLikeData(Observable<ResponseModel<ArticleDisplayResponse>> articleShowDisplay) {
        // flatMap starts a new you-may-like load for every article emission, and results from
        // separate loads may interleave in the output.
        return articleShowDisplay.flatMap(this::processResponse);
    }
}
