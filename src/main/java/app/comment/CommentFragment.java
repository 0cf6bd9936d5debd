/*
 * Shows one article's comments as a paged list with an input row above it, and lets a logged-in
 * user post a comment or report another user's comment as offensive. onCreate reads the handoff
 * map and the bundle arguments. bindViews registers for the SSO profile and requests the comment
 * count, while the base class asks buildRequest for each page. Every request uses this fragment as
 * its listener, so onRequestSuccess and onRequestError branch on the REQ_ ids. Reporting runs
 * onCommentClick, showReportDialog, reportComment and then handleRatingResponse; those steps share
 * userInfo, selectedComment, reason and the two dialog fields.
 */
package app.comment;

import app.sso.ProfileRequestListener;

import app.user.ApiError;
import app.user.UserProfile;

import app.recycler2.CompositeAdapter;
import app.recycler2.ItemListAdapter;
import app.recycler2.RequestRecyclerAdapter;
import analytics.AnalyticsEvents;
import app.fragment.BundleArgs;
import app.analytics3.OffensiveContentCache;
import app.recyclerview.SpacingItemDecoration;
import app.home.ObjectHandoffHolder;
import network.json.RawJsonPostRequest;
import app.image.StringRequest;
import app.home2.NewsListFragment;
import news.app.SharedCacheHolder;
import app.recycler.BaseRecyclerFragment;
import resources.R;
import app.sms.SsoManager;
import app.attribution.AnalyticsBridge;
import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;
import app.feed.DmpAnalytics;
import app.feed.TextStyles;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontRadioButton;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.AuthFailureError;
import com.ixvevel.np.android.volley.NetworkError;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.data.model.news.detail.comment.COMMENT;
import com.ixvevel.np.data.model.news.detail.comment.COMMENTCOUNT;
import com.ixvevel.np.data.model.news.detail.comment.COMMENTITEM;
import com.ixvevel.np.data.model.news.detail.comment.COMMENTRATING;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
import com.ixvevel.np.shared.ui.widget.LanguageFontEditText;

import in.til.core.integrations.TILSDKExceptionDto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

public class CommentFragment extends NewsListFragment implements CommentAdapter.OnCommentClickListener, ProfileRequestListener {
    /**
     * Taken from the "sectionName" argument; shown as the screen title and used to build
     * analyticsPath.
     */
    private String sectionName4;
    /**
     * Taken from the "sectionType" argument and passed to the input row; the value 7 makes
     * postComment send the rating variant of the post parameters.
     */
    private int sectionType2;
    /**
     * Taken from the "detailID" argument; it goes into the post parameters and replaces
     * <commentid> in the report URL.
     */
    private String detailId;
    /**
     * Key of the report reason picked in the dialog; an empty string means the free-text "other"
     * option was chosen.
     */
    private String reason;
    /**
     * Last profile received from SSO, null until one arrives; it supplies the report name, the
     * ssoid and the post parameters.
     */
    private UserProfile userInfo;
    private ManagersHub dataManager;
    /**
     * URL of the comment-count request, taken from the "urlExtra" argument.
     */
    private String urlExtra;
    /**
     * Input row at the top of the list; it stays null until setupAdapters runs.
     */
    private FontSizeItem inputAdapter;
    /**
     * One progress dialog shared by posting and reporting; showProgressSafely replaces it and
     * dismissProgressDialog closes it.
     */
    private Dialog progressDialog;


    private int commentCount;
    /**
     * Report dialog; every showReportDialog call replaces it, and its buttons and the report
     * responses dismiss it.
     */
    private AlertDialog optionsDialog;
    private String articleUrl;
    private String articleCategory;
    /**
     * "comment/<sectionName>", prefixed with "Home/" when screenPath is exactly "Home"; used for
     * screen and comment tracking.
     */
    private String analyticsPath;
    private String screenPath;
    /**
     * Comment being reported; showReportDialog sets it, handleRatingResponse reads its message id
     * and then clears it.
     */
    private COMMENTITEM selectedComment;
    private String contentType;
    /**
     * Draft comment text restored from saved state and put back into the input row.
     */
    private String savedText;
    private final String commentTextKey="comment_text";

    /**
     * Passed as the method argument of the StringRequest in postComment.
     */
    private static final int HTTP_POST_COMMENT = 1;
    /**
     * Ids that tell the shared callbacks apart: list pages, count, submission, report and
     * reaction.
     */
    private static final int REQ_COMMENT = 1001;
    private static final int REQ_COMMENT_COUNT = 1002;
    private static final int REQ_COMMENT_SUBMISSION = 1003;
    private static final int REQ_COMMENT_REPORT = 1004;
    private static final int REQ_COMMENT_REACTION = 1005;



    /**
     * Copies the bundle arguments into fields. For example, sectionName "Sports" with screenPath
     * "Home" gives analyticsPath "Home/comment/Sports", and any other screenPath leaves
     * "comment/Sports". When there are no arguments, every field stays null or zero.
     */
    public void readArguments() {

        Bundle args = getArguments();
        if (null != args) {
            this.sectionName4 = args.getString("sectionName");
            this.sectionType2 = args.getInt("sectionType");
            this.urlExtra = args.getString("urlExtra");
            this.detailId = args.getString("detailID");
            this.analyticsPath = "comment/" + sectionName4;
            this.screenPath = getArguments().getString("screenPath");
            if (!TextUtils.isEmpty(screenPath)) {
                if (screenPath.equals("Home")) {
                    this.analyticsPath = screenPath + "/" + this.analyticsPath;
                }
            }
            this.contentType=getArguments().getString("content_type");
        }
    }

    /**
     * Prefills the name field of the report dialog; it gives an empty string when no profile has
     * been loaded.
     */
    public String getUserName() {
        return null !=userInfo?userInfo.getName(): "";
    }

    /**
     * Callback for registerLoginListener: it keeps the profile and pushes it to the input row.
     */
    @Override
    public void onProfileLoaded(UserProfile profile) {

        userInfo=profile;
        applyLoginInfo(profile);

    }

    /**
     * applyLoginInfo ignores null, so a failed lookup leaves userInfo and the input row as they
     * were.
     */
    @Override
    public void onFailure(ApiError error) {


        applyLoginInfo(null);

    }

    @Override
    public void onError(TILSDKExceptionDto result) {

        applyLoginInfo(null);
    }

    /**
     * Comment rows report clicks back to onCommentClick.
     */
    @Override
    protected ItemListAdapter<?> createAdapter() {
        CommentAdapter _adapter = new CommentAdapter(R.layout.frag_comment_item, lang);
        _adapter.setOnCommentClickListener(CommentFragment.this);
        return _adapter;
    }

    /**
     * Builds the request for the given page of the comment feed.
     */
    @Override
    protected Request<?> buildRequest(int page, Uri targetFeed) {
        showEmptyView();

        //modify the targetFeed Uri by adding page parameter for paging
        Uri.Builder builder = targetFeed.buildUpon();
        builder.appendQueryParameter("curpg", String.valueOf(page));

        String uri = String.valueOf(builder.build().toString());
        Request<COMMENT> request = new RawJsonPostRequest<COMMENT>(COMMENT.class, uri, this, this) {
            @Override
            protected COMMENT createModel() throws IllegalAccessException, java.lang.InstantiationException {
                COMMENT comment = super.createModel();
                comment.setUrls(getUrls());
                return comment;
            }
        };
        request.setReqId(REQ_COMMENT);
        return request;
    }

    /**
     * A failed count request is rebuilt through fetchCommentCount, which also submits it again;
     * every other request id goes to the base class.
     */
    @Override
    protected Request<?> retryRequest(Request request) {
        if (request.getReqId() == REQ_COMMENT_COUNT) {
            return fetchCommentCount(urlExtra);
        }
        return super.retryRequest(request);

    }

    @Override
    protected boolean shouldShowErrorView(VolleyError error) {
        return false;
    }


    @Override
    protected boolean shouldRetry(VolleyResponse response) {
        return false;
    }

    @Override
    protected BaseRecyclerFragment.BaseRecyclerHolder createHolder(View view) {
        return new CommentViewHolder(view, R.id.recyclerView, lang.languageId);
    }


    /**
     * Reads the article category and URL from the handoff map under the keys "acategory" and
     * "aurl".
     */
    public void readFloatingArgs(HashMap<String, String> args) {
        articleCategory = args.get("acategory");
        articleUrl = args.get("aurl");
    }


    @Override
    public void saveState(Bundle outState) {

        if(inputAdapter!=null) {
            outState.putString(commentTextKey, inputAdapter.getCurrentText());
        }
        super.saveState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The bundle carries only an id; the handoff map itself is fetched from
        // ObjectHandoffHolder, and it is read only when the object is a Map.
        Bundle args = getArguments();
        if (null != args) {
            int handoffId = args.getInt("floatingArgsIdentifier");
            Object fargs = ObjectHandoffHolder.retrieve(handoffId);
            if (null != fargs && fargs instanceof Map) {
                readFloatingArgs((HashMap<String, String>) fargs);
            }
        }

        // Arguments are read before super.onCreate, so the section fields are already set while
        // the base class's onCreate runs.
        readArguments();
        super.onCreate(savedInstanceState);
        setFeedSize(5);
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) { // *** OS android callback on return from intent
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the stored SSO user on every resume, so a login made on another screen reaches
        // the input row.
        applyLoginInfo(SsoManager.getInstance(getActivity()).loadUser());
        trackScreenView();

        hideLoading();

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.frag_comment;
    }

    @Override
    protected void bindViews(BaseRecyclerFragment.BaseRecyclerHolder holder, Bundle savedInstanceState) {
        super.bindViews(holder, savedInstanceState);
        // Looks up the profile with this fragment as listener; the result arrives in
        // onProfileLoaded, onFailure or onError.
        registerLoginListener();
        dataManager = ManagersHub.getInstance(getActivity());
        CommentViewHolder vh=(CommentViewHolder) holder;
        // Sets the plain translated "Comments" title first; a positive count later replaces it.
        AppUtils.showFragmentMessage(this, dataManager.getTranslationsById(lang.languageId).getComments(), lang.languageId);

        vh.titleView.setText(sectionName4);
        // Saved state holds the draft only after saveState has run; otherwise savedText keeps its
        // previous value.
        if(savedInstanceState!=null){
            savedText=savedInstanceState.getString(commentTextKey);
        }

        if(!TextUtils.isEmpty(savedText)) {
            inputAdapter.setCurrentText(savedText);
        }

        // Sends the count request at once, separately from the paged list requests.
        fetchCommentCount(urlExtra);

    }


    private void registerLoginListener() {
        if (getActivity() != null)
            SsoManager.getInstance(getActivity()).getUserOrFetch(this);
    }

    /**
     * Does nothing unless both the profile and the input row exist; a null profile never clears
     * userInfo.
     */
    private void applyLoginInfo(UserProfile profile){


        if(profile!=null&&null!= inputAdapter){
            userInfo = profile;
            inputAdapter.setSelectedLanguage(userInfo);
            }
    }

    @Override
    protected void onRequestSuccess(VolleyResponse response, Object result) {
        super.onRequestSuccess(response, result);

        Request<?> request = response.networkResponse.request;
        // A COMMENT result is a list page. The language view of the input row is shown only when
        // that page has no items.
        if (result instanceof COMMENT) {
            hideLoading();

            COMMENT comment = (COMMENT) result;

            List<COMMENTITEM> commentItems = comment.getCommentItems();
            inputAdapter.setShowLanguageView(commentItems == null || commentItems.size() == 0);

        } else if (request.getReqId() == REQ_COMMENT_REPORT) {

            // The report response carries an error code that handleRatingResponse turns into a
            // toast; both dialogs are then closed.
            handleRatingResponse((COMMENTRATING) result);
            dismissOptionsDialog();
            dismissProgressDialog();

        } else if (request.getReqId() == REQ_COMMENT_COUNT) {

            // For example, a count of 12 sets the title to the translated "Comments (12)". A count
            // of 0 keeps the title set in bindViews.
            if (result != null && result instanceof COMMENTCOUNT) {
                COMMENTCOUNT commentcount = (COMMENTCOUNT) result;
                commentCount = commentcount.getCount();
                if (commentCount > 0) {
                    String title = (dataManager.getTranslationsById(lang.languageId).getComments() + " (" + commentCount + ")");
                    AppUtils.showFragmentMessage(this, title, lang.languageId);

                }
            }
        }

    }

    @Override
    protected void onRequestError(VolleyError error) {
        super.onRequestError(error);
        hideLoading();
        dismissProgressDialog();
        if (getHolder() != null) {
            // The request id is read from the response attached to the error.
            Request<?> request = error.getNetworkResponse().request;
            if (request.getReqId() == REQ_COMMENT_REPORT) {
                // A network error shows the "network unavailable" text; any other error shows the
                // report-failure text. The text comes from the app's language code, and the toast
                // uses the fragment's language id.
                int langCode = AppUtils.getLanguageCodeOrDefault(getActivity(), lang.languageId);
                if (error instanceof NetworkError) {

                    AppUtils.showToast(lang.languageId, getActivity(),dataManager.getTranslationsById(langCode).getNetworkUnavailable());
                } else {

                    AppUtils.showToast(lang.languageId, getActivity(),dataManager.getTranslationsById(langCode).getCommentOffensiveFailure());
                }
                dismissOptionsDialog();

            } else if (request.getReqId() == REQ_COMMENT) {
                if (shouldShowErrorView(error)) {
                    showLoadingView();
                }
            }
        }
    }

    /**
     * Safe to call before any report dialog exists.
     */
    private void dismissOptionsDialog() {
        if (optionsDialog != null) {
            optionsDialog.dismiss();
        }
    }

    /**
     * Closes the progress dialog only when it exists and is showing.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Matches the server text by case-insensitive substring, checked in order: "success",
     * "abusivecontent", "failure", then any other text. For example, "SUCCESS" takes the first
     * branch. A text that contains both "success" and "failure" also counts as success. Empty or
     * null text gives the generic "something went wrong" toast.
     */
    private void showSubmitResult(String result) {

        int langCode=AppUtils.getLanguageCodeOrDefault(getActivity(),lang.languageId);

        String message;
        if (!TextUtils.isEmpty(result) && result.toLowerCase().contains("success")) {
            // Only an accepted comment is recorded as a "cmt" event, and only then is the input
            // row rebound.
            recordAnalytics("cmt");
            message = dataManager.getTranslationsById(langCode).getCommentSuccessToastMessage();
            inputAdapter.notifyItemRangeChanged(0, inputAdapter.getItemCount());
        } else if (!TextUtils.isEmpty(result) && result.toLowerCase().contains("abusivecontent")) {
            message = dataManager.getTranslationsById(langCode).getCommentAbusiveToastMessage();
        } else if (!TextUtils.isEmpty(result) && result.toLowerCase().contains("failure")) {
            message = dataManager.getTranslationsById(langCode).getCommentFailureToastMessage();
        }else{
            message=dataManager.getTranslationsById(langCode).getToastSomethingWentWrong();
        }
        AppUtils.showToast(lang.languageId, getActivity(), message);
    }

    @Override
    public void onCommentClick(final COMMENTITEM comment) {

        if (getActivity() == null)
            return;
        SsoManager.getInstance(getActivity()).getUserOrFetch(new ProfileRequestListener() {
            @Override
            public void onProfileLoaded(UserProfile profile) {
                if (profile == null) {
                    requestLogin();
                } else {
                    userInfo=profile;
                    showReportDialog(comment);
                }
            }

            @Override
            public void onFailure(ApiError error) {
                requestLogin();
            }

            @Override
            public void onError(TILSDKExceptionDto error) {

            }
        });
    }

    /**
     * Asks SSO to refresh the session. With a profile, it records "CrossWalk" as the login type
     * and opens the "sso_cross_walk" screen; the profile is passed through ObjectHandoffHolder by
     * id. On failure it opens the login screen, and on an SDK error it shows that error's code.
     * Each branch first checks that the fragment is still attached.
     */
    private void requestLogin() {
        if (getActivity() == null)
            return;
        SsoManager.getInstance(getActivity()).refreshSession(new ProfileRequestListener() {
            @Override
            public void onProfileLoaded(UserProfile result) {
                if (getActivity() != null) {
                    SharedCacheHolder.createTracker(getActivity()).putString("key_sso_login_type", "CrossWalk");
                    Bundle args = BundleArgs.withPubLang(null, lang);
                    args.putBoolean("sso_crosswalk_from_settings", false);
                    int oid = ObjectHandoffHolder.store(result);
                    FragmentContentActivity.start(getActivity(), args, "sso_cross_walk", oid);
                }
            }

            @Override
            public void onFailure(ApiError error) {
                if (getActivity() != null)
                    DeeplinkLauncher.openUserLogin(getActivity(), false);
            }

            @Override
            public void onError(TILSDKExceptionDto error) {
                if (getActivity() != null)
                    AppUtils.showErrorMessage(getActivity(), lang.languageId, error.errorCode);
            }
        });
    }

    /**
     * Error code 3 means the report was not taken: "same user" (case-insensitive) means the user
     * reported their own comment; any other message means it was already reported, and the comment
     * is still marked offensive locally. Code 2 means the report was accepted: the comment is
     * marked and the list rebound. Any other code shows the failure toast. This relies on
     * selectedComment being set by showReportDialog.
     */
    private void handleRatingResponse(final COMMENTRATING commentrating) {
        int errorCode = commentrating.getErrorCode();
        int langCode=AppUtils.getLanguageCodeOrDefault(getActivity(),lang.languageId);

        if (errorCode == 3) {
            if ("same user".equalsIgnoreCase(commentrating.getErrorMessage())) {
                AppUtils.showToast(lang.languageId, getActivity(), dataManager.getTranslationsById(langCode).getOffensiveOwnComment());
            } else {
                AppUtils.showToast(lang.languageId, getActivity(), dataManager.getTranslationsById(langCode).getCommentAlreadyOffensive());
                OffensiveContentCache.getInstance(getActivity()).markOffensive(selectedComment.getMessageId());


            }
        } else if (errorCode == 2) {
            OffensiveContentCache.getInstance(getActivity()).markOffensive(selectedComment.getMessageId());
            AppUtils.showToast(lang.languageId, getActivity(), dataManager.getTranslationsById(langCode).getCommentReported());
            refreshAdapter();
        } else {
            AppUtils.showToast(lang.languageId, getActivity(), dataManager.getTranslationsById(langCode).getCommentOffensiveFailure());
        }
        selectedComment = null;
    }

    /**
     * Rebinds every row of the list's adapter after the offensive-content cache has changed.
     */
    private void refreshAdapter() {
        RequestRecyclerAdapter adp = (RequestRecyclerAdapter) getHolder().getRecyclerView().getAdapter();
        adp.notifyItemRangeChanged(0, adp.getItemCount());
    }


    /**
     * Builds the report dialog from a layout. Every label comes from the translations of the
     * fragment's language, and the name field is prefilled from the profile.
     */
    private void showReportDialog(final COMMENTITEM comment) {
        // Kept in a field because the report response arrives later in handleRatingResponse.
        selectedComment = comment;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.frag_report_dailog, null);

        LanguageFontTextView title = dialogView.findViewById(R.id.textReport);
        LanguageFontTextView reason1 = dialogView.findViewById(R.id.textReason1);
        LanguageFontTextView reason2 = dialogView.findViewById(R.id.textReason2);
        LanguageFontTextView reason3 = dialogView.findViewById(R.id.textReason3);
        LanguageFontTextView reportButton = dialogView.findViewById(R.id.button_report);
        LanguageFontTextView cancelButton = dialogView.findViewById(R.id.button_report_cancel);
        LanguageFontEditText name_field = dialogView.findViewById(R.id.name_filed);
        final LanguageFontEditText otherReasonField = dialogView.findViewById(R.id.other_filed);

        title.setLanguage(lang.languageId);
        reason1.setLanguage(lang.languageId);
        reason2.setLanguage(lang.languageId);
        reason3.setLanguage(lang.languageId);
        reportButton.setLanguage(lang.languageId);
        cancelButton.setLanguage(lang.languageId);
        title.setLanguage(lang.languageId);
        title.setLanguage(lang.languageId);
        name_field.setLanguage(lang.languageId);
        otherReasonField.setLanguage(lang.languageId);


        title.setText(dataManager.getTranslationsById(lang.languageId).getOffensiveTitle());
        reason1.setText(dataManager.getTranslationsById(lang.languageId).getReportReason1Text());
        reason2.setText(dataManager.getTranslationsById(lang.languageId).getReportReason2Text());
        reason3.setText(dataManager.getTranslationsById(lang.languageId).getReportReason3Text());
        reportButton.setText(dataManager.getTranslationsById(lang.languageId).getOffensiveReport());
        cancelButton.setText(dataManager.getTranslationsById(lang.languageId).getDialogCancel());
        name_field.setText(getUserName());
        otherReasonField.setVisibility(View.GONE);

        RadioGroup radioGroup = dialogView.findViewById(R.id.reason_group);
        // Radio labels come from the translations, but the reason values sent to the server come
        // from the comment_reason_keys array; the two are matched by position.
        final List<String> reasonData=dataManager.getTranslationsById(lang.languageId).getOffensiveReason();
      final   String[] reasonValues = getResources().getStringArray(R.array.comment_reason_keys);
        populateRadioButtons(radioGroup,reasonData);
       // Starts with the first key, so a report sent without touching the radio group uses
       // reason_1's value.
       reason=reasonValues[0];


        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Hides the free-text field on every change, so it is visible only while reason_4 is
            // checked.
            otherReasonField.setVisibility(View.GONE);

            if (checkedId == R.id.reason_1) {
                reason=reasonValues[0];
            }
            else if (checkedId == R.id.reason_2) {
                reason=reasonValues[1];
            }
            else if (checkedId == R.id.reason_3) {
                reason=reasonValues[2];
            }
            else if(checkedId==R.id.reason_4){
                // An empty reason marks the "other" option; the report button then requires and
                // sends the typed text.
                reason="";
              otherReasonField.setVisibility(View.VISIBLE);
            }
            }
        });


        reportButton.setOnClickListener(new View.OnClickListener() {
            // This language code is computed once, when the dialog is built, and not on each
            // click.
            int langCode=AppUtils.getLanguageCodeOrDefault(getActivity(),lang.languageId);
            @Override
            public void onClick(View v) {

                // The name must be non-empty. The reason is valid if a key is selected or the
                // trimmed free text is non-empty; otherwise a toast is shown and the dialog stays
                // open.
                String user_name = name_field.getText().toString();
                if (TextUtils.isEmpty(user_name)) {
                    name_field.requestFocus();
                    AppUtils.showToast(lang.languageId,getActivity(),dataManager.getTranslationsById(langCode).getToastValidUsername());
                    return;
                }
                if (TextUtils.isEmpty(reason) && TextUtils.isEmpty(String.valueOf(otherReasonField.getText().toString().trim()))) {
                    AppUtils.showToast(lang.languageId,getActivity(),dataManager.getTranslationsById(langCode).getToastValidReason());
                    return;
                }
                //Build complete url
                reportComment(TextUtils.isEmpty(reason) ? otherReasonField.getText().toString().trim() : reason, user_name, comment);
                optionsDialog.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                optionsDialog.dismiss();
            }
        });

        builder.setView(dialogView);
        optionsDialog = builder.show();

    }


    /**
     * Builds "type:pubPath/screenPath", adding "/contentType" when a content type is set. For
     * example, "cmt" with pub path "P", screenPath "Home" and contentType "news" sends
     * "cmt:P/Home/news" as a "ua" event.
     */
    private void recordAnalytics(String type) {
        String from = type + ":" + DmpAnalytics.getPubPath(getActivity(), lang) + "/" + screenPath;

        if (!TextUtils.isEmpty(contentType)) {
            from = from + "/" + contentType;
        }
        DmpAnalytics.sendEventIfAllowed(getActivity(), "ua", from);

    }



    /**
     * Low priority and not cached, so each call fetches a fresh count. The request is submitted
     * here and also returned, so retryRequest can hand it back.
     */
    private Request<?> fetchCommentCount(String url) {
        final Request<?> request = new RawJsonPostRequest<COMMENTCOUNT>(COMMENTCOUNT.class, url, this, this);
        request.setPriority(Request.Priority.LOW);
        request.setReqId(REQ_COMMENT_COUNT);
        request.setShouldCache(false);
        getRequestQueue().submit(request);
        return request;
    }


    /**
     * Fills the template from commentRate2 by regex replacement: "<opinionid>" becomes the
     * comment's message id and "typeid" becomes the type number, such as 103 for a report. Both
     * response and error are ignored. An empty template sends nothing.
     */
    private void sendCommentAction(int type, COMMENTITEM commentitem) {

        String actionUrl = getUrls().commentRate2();
        if (!TextUtils.isEmpty(actionUrl)) {
            actionUrl = actionUrl.replaceAll("<opinionid>", commentitem.getMessageId()).replaceAll("typeid", String.valueOf(type));
            Request<?> request = new StringRequest(Request.Method.GET, actionUrl, new VolleyResponse.ResponseListener<String>() {
                @Override
                public void onResponse(VolleyResponse<String> response, String model) {

                }
            }, new VolleyResponse.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            request.setReqId(REQ_COMMENT_REACTION);
            getRequestQueue().submit(request);
        }
    }

    /**
     * With no cached profile, it starts the login flow and posts nothing. Otherwise it fetches the
     * user again and posts only if that returns a profile; a failure or error drops the comment
     * without a message.
     */
    public void postCommentWithLogin(final String text, final double rating){

        if(userInfo==null){
            requestLogin();
            return;

        }
        if (getActivity() == null)
            return;

        if (getActivity() == null)
            return;
        SsoManager.getInstance(getActivity()).getUserOrFetch(new ProfileRequestListener() {
            @Override
            public void onProfileLoaded(UserProfile profile) {
                if (profile != null) {
                    userInfo=profile;
                    postComment(text,rating);
                }
            }
            @Override
            public void onFailure(ApiError error) {

            }

            @Override
            public void onError(TILSDKExceptionDto error) {

            }
        });

    }




    /**
     * Shows the "posting" progress and records the comment in analytics before the request is
     * built.
     */
    private void postComment( final String comment, final double rating) {



        final int langCode=AppUtils.getLanguageCodeOrDefault(getActivity(),lang.languageId);
        showProgressSafely(false, dataManager.getTranslationsById(langCode).getPostingComment());
        AnalyticsEvents.trackComment(getActivity(), lang, "Comment", analyticsPath);
        if(getActivity()!=null) {
            AnalyticsBridge volumeAnalytics = AnalyticsBridge.Companion.getInstance(getActivity().getApplicationContext());
            if (volumeAnalytics != null)
                volumeAnalytics.trackEvent("article.commented");
        }

        // Both listeners close the progress dialog and then act only for the
        // REQ_COMMENT_SUBMISSION id. On success the server text goes to showSubmitResult and the
        // input row is cleared.
        StringRequest request = new StringRequest(HTTP_POST_COMMENT, getUrls().postComment(),new VolleyResponse.ResponseListener<String>() {
            @Override
            public void onResponse(VolleyResponse<String> response,String model) {

                dismissProgressDialog();
                if (response.networkResponse.request.getReqId() == REQ_COMMENT_SUBMISSION) {

                    showSubmitResult(model);
                    inputAdapter.setCurrentText("");

                }

            }
        }, new VolleyResponse.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                dismissProgressDialog();
                if (error.getNetworkResponse().request.getReqId() == REQ_COMMENT_SUBMISSION) {
                    // A network error shows the "network unavailable" text; any other error shows
                    // the comment-failure text.
                    if (error instanceof NetworkError) {
                        AppUtils.showToast(lang.languageId,getActivity(), dataManager.getTranslationsById(langCode).getNetworkUnavailable());

                    } else {
                        AppUtils.showToast(lang.languageId,getActivity(), dataManager.getTranslationsById(langCode).getCommentFailureToastMessage());

                    }

                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {


                final Map<String, String> params;

                if (sectionType2 != 7) {
                    params = CommentPostParams.buildParams(comment, userInfo, detailId, dataManager, lang);
                } else {
                    params = CommentPostParams.buildParamsWithRating(comment, userInfo, detailId, dataManager, rating, lang);
                }

                return params;

            }
        };
        request.setReqId(REQ_COMMENT_SUBMISSION);
        // Not cached, so every submission goes to the server.
        request.setShouldCache(false);
        getRequestQueue().submit(request);

    }

    /**
     * Sends the screen event only while attached and marked visible to the user.
     */
    private void trackScreenView() {
        if (getActivity() != null && getUserVisibleHint()) {
            DmpAnalytics.sendScreenEvent(getActivity(),ScreenTemplate.OTHERS,analyticsPath,lang);
        }
    }


    /**
     * Fills the placeholders of the commentRate3 template and sends the report. When the template
     * is empty, it shows the failure toast and sends nothing to that endpoint. In both cases the
     * type-103 action is still sent through sendCommentAction.
     */
    private void reportComment(String reason, String name, COMMENTITEM comment) {

        // Type number passed to sendCommentAction for a report.
        final int REPORT_ABUSIVECONTENT_TYPE_ID = 103;
        String url = getUrls().commentRate3();
        int langCode=AppUtils.getLanguageCodeOrDefault(getActivity(),lang.languageId);

        if (!TextUtils.isEmpty(url)) {
            showProgressSafely(false, dataManager.getTranslationsById(langCode).getPostOffenceComment());
            // the name is typed by the user, so it is quoted to be taken literally
            url = url.replaceAll("<uname>", Matcher.quoteReplacement(name));
            // Name and reason are passed through quoteReplacement, so "$" or "\" in user text
            // stays literal. For example, the name "A$1" is inserted as "A$1", with no group
            // reference.
            url = url.replaceAll("<reason>", Matcher.quoteReplacement(reason));
            url = url.replaceAll("<commenteroid>", comment.getMessageId());
            url = url.replaceAll("<channelid>", dataManager.getPubConfig(lang).getPostCommentRchid());
            url = url.replaceAll("<commentid>", detailId);
            // Only logged-in users reach this point, so the logged-in flag is always sent as "1".
            url = url.replaceAll("<userloggedin>", "1");
            // Needs a loaded userInfo; onCommentClick sets it before the dialog opens.
            url = url.replaceAll("<ssoid>", userInfo.getSsoId());
            url = url.replaceAll("<user_email>", userInfo.getSsoId());

            // The URL is normalized after every placeholder is replaced and before the request is
            // built.
            url = AppUtils.normalizeUrl(url);
            Request<?> request = new RawJsonPostRequest<COMMENTRATING>(COMMENTRATING.class, url, this, this);
            request.setReqId(REQ_COMMENT_REPORT);
            request.setCacheType(1);
            getRequestQueue().submit(request);
        } else {
            AppUtils.showToast(lang.languageId,getActivity(),dataManager.getTranslationsById(langCode).getCommentOffensiveFailure());
        }
        sendCommentAction(REPORT_ABUSIVECONTENT_TYPE_ID, comment);

    }


    /**
     * Holds the title view and the comment list of this screen.
     */
    private static class CommentViewHolder extends NewsListFragment.ListHolder {

        public LanguageFontTextView titleView;

        /**
         * Finds the title view and adds vertical spacing between rows.
         */
        public CommentViewHolder(View parent, int recyclerViewId, int language) {
            super(parent, recyclerViewId);

            titleView = (LanguageFontTextView) parent.findViewById(R.id.frag_comment_item);


            // Converts 6dp to pixels for the current screen. For example, a density of 2.0 gives
            // 12px between items.
            int padRecyclerItem = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, parent.getContext().getResources().getDisplayMetrics());


            getRecyclerView().addItemDecoration(new SpacingItemDecoration(padRecyclerItem, LinearLayoutManager.VERTICAL));
             titleView.setLanguage(language);
        }

        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            // Vertical, not reversed, so the newest-first order of the feed (if any) comes from
            // the data, not from the layout.
            return new LinearLayoutManager(getRootView().getContext(), LinearLayoutManager.VERTICAL, false);

        }
    }

    /**
     * The input row is appended before super adds the list, so it stays first. inputAdapter exists
     * only from here on, which is why other methods check it for null.
     */
    @Override
    protected void setupAdapters(CompositeAdapter adapter) {
        inputAdapter = new FontSizeItem(R.layout.item_layout_comment_input, sectionType2,lang);
        // The input row reports back to this fragment through its listener.
        inputAdapter.setListener(this);
        adapter.appendAdapter(inputAdapter);

        super.setupAdapters(adapter);
    }

    @Override
    public void resetState() {
        // Hides the keyboard of the focused view after the base class resets its state.
        super.resetState();
        AppUtils.hideKeyboard(getActivity().getCurrentFocus());
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder, View view, RecyclerView recyclerView) {

    }


    /**
     * The message gets a trailing space and a typeface span for the app language, and is shown in
     * an indeterminate dialog with an empty title.
     */
    private void showProgress(boolean cancelable, String message) {
        int langCode=AppUtils.getLanguageCodeOrDefault(getActivity(),lang.languageId);
        final SpannableString ss = TextStyles.buildTypefaceSpannable(getActivity(), message + " ",langCode);
        progressDialog = ProgressDialog.show(getActivity(), "", ss, true, cancelable);


    }

    /**
     * Any dialog still showing is dismissed first, so at most one progress dialog is open. Any
     * exception thrown while showing is caught and ignored.
     */
    private void showProgressSafely(boolean cancelable, String message) {
        try {
            if (progressDialog == null)
                showProgress(cancelable, message);
            else if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                showProgress(cancelable, message);
            } else {
                showProgress(cancelable, message);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Labels radio buttons by their child index in the group, not by a count of radio buttons. So
     * data needs an entry at the index of every radio child, or List.get throws. Children that are
     * not LanguageFontRadioButton are skipped, but their index is still used up.
     */
    private void populateRadioButtons(RadioGroup group, List<String> data) {
        LanguageFontRadioButton button;
        View child;
        for (int i = 0; i <group.getChildCount(); i++) {
            child = group.getChildAt(i);
            if(child instanceof LanguageFontRadioButton){
                button=(LanguageFontRadioButton) child;
                button.setLanguage(lang.languageId);
                button.setText(data.get(i));

            }

        }

    }
}
