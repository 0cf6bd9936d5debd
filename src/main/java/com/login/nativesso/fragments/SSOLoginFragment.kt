package com.login.nativesso.fragments

import adapter.ImagePagerAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import callback.TruecallerCallback
import com.login.nativesso.model.event.SSOEventType
import com.login.nativesso.model.event.SSOScreenType
import com.login.nativesso.utils.SSOLoginInputType
import com.login.nativesso.utils.SSOSocialLoginOptions
import com.login.nativesso.widget.setEndIconSafeOnClickListener
import com.login.nativesso.widget.setSafeOnClickListener
import app.login2.SsoConfig
import databinding.SsoLoginBinding
import `in`.til.core.integrations.TILSDKExceptionDto
import resources.Strings
import app.sso.SsoInputValidator
import util.UrlBuilder

class SSOLoginFragment : BaseSSOFragment() {

    private var binding: SsoLoginBinding? = null
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    override val screenName: String
        get() = "SSOLoginFragment"

    override val screenType: SSOScreenType
        get() = SSOScreenType.LOGIN

    /**
     * Config holds seconds and postDelayed takes milliseconds, so a value of 3 becomes 3000 ms.
     */
    private fun readAutoScrollInterval(): Long = SsoConfig.autoScrollIntervalSeconds() * 1000L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = SsoLoginBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // The login state is reset on every resume, including a return from another screen.
        viewModel.resetLoginState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
        // The binding is cleared so the fragment keeps no view references between onDestroyView
        // and the next onCreateView.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { binding ->
            setupInputViews(binding)
            updateInputType(binding)
            populateSocialLoginOptions(binding)
            setupImageCarousel(binding)
        }
        // The session check runs after the views are set up, whether or not the binding was
        // available.
        viewModel.checkGlobalSession()
    }

    /**
     * Configures and displays the social login options (e.g., Google, Facebook, TrueCaller)
     * as dictated by the [SsoConfig]. This method ensures only the requested providers are visible
     * and clickable.
     *
     * @param binding The layout bindings containing the social login button views.
     */
    private fun populateSocialLoginOptions(binding: SsoLoginBinding) {
        // 1. Reset Visibility: Start by hiding all social buttons and the main container.
        // This ensures the state is clean and that only what should be shown, is shown.
        binding.googleLogin.isVisible = false
        // Every button starts hidden, so a provider missing from config, or one whose setup fails,
        // stays invisible.
        binding.facebookLogin.isVisible = false
        binding.trueCallerLogin.isVisible = false
        binding.passkeyLogin.isVisible = false
        binding.socialLoginGroup.isVisible = false

        // 2. Fetch Configuration: Get the list of desired social logins from the global configuration.
        // If the list is null or empty, we exit early.
        val useSocialLoginOptions = SsoConfig.socialLoginOptions()
        // With null or empty options the whole social group stays hidden.
        if (useSocialLoginOptions.isNullOrEmpty()) {
            return
        }

        // 3. Reveal the Container: The main group is made visible since we have at least one provider.
        binding.socialLoginGroup.isVisible = true

        // 4. Configure Individual Providers: Iterate through the list and enable/configure each one.
        useSocialLoginOptions.forEach { socialLoginOption ->
            when (socialLoginOption) {
                // --- GOOGLE ---
                SSOSocialLoginOptions.GOOGLE_PLUS -> {
                    binding.googleLogin.isVisible = true
                    binding.googleLogin.setSafeOnClickListener {
                        viewModel.vibrate(it)
                        trackEvent(SSOEventType.LOGIN_GOOGLE)
                        viewModel.loginWithSocialOption(socialLoginOption)
                    }
                }

                // --- FACEBOOK ---
                SSOSocialLoginOptions.FACEBOOK -> {
                    binding.facebookLogin.isVisible = true
                    binding.facebookLogin.setSafeOnClickListener {
                        viewModel.vibrate(it)
                        trackEvent(SSOEventType.LOGIN_FACEBOOK)
                        viewModel.loginWithSocialOption(socialLoginOption)
                    }
                }

                // --- TRUECALLER ---
                SSOSocialLoginOptions.TRUECALLER -> {
                    // Initialize Truecaller SDK with a callback.
                    // Note: The visibility of the button is decided based on the SDK's ready state in the callback.
                    UrlBuilder.init(requireContext(), object : TruecallerCallback {
                        // The callback can arrive after the fragment has left its host, so views
                        // are touched only while it is added.
                        override fun onTruecallerReady() {
                            // Ensure the fragment is still active before accessing views.
                            if (!isAdded) return

                            // Consult the UrlBuilder to see if Truecaller is actually usable on this device.
                            binding.trueCallerLogin.isVisible = UrlBuilder.isTruecallerUsable()
                            // The click listener is attached even when isTruecallerUsable hides
                            // the button.
                            binding.trueCallerLogin.setSafeOnClickListener {
                                viewModel.vibrate(it)
                                trackEvent(SSOEventType.LOGIN_TRUECALLER)
                                viewModel.loginWithSocialOption(socialLoginOption)
                            }
                        }

                        // The button was hidden during the reset above, so an SDK error leaves it
                        // hidden.
                        override fun onError(exception: TILSDKExceptionDto) {
                            // Silent failure: The Truecaller button remains hidden if an error occurs.
                        }
                    })
                }

                SSOSocialLoginOptions.PASSKEY -> {
                    // Passkey is offered only when viewModel.isUserLoggedIn() is true. Otherwise
                    // it stays hidden even if configured.
                    if (viewModel.isUserLoggedIn()) {
                        binding.passkeyLogin.isVisible = true
                        binding.passkeyLogin.setOnClickListener {
                            onPasskeyClicked(it)
                        }
                    }
                }

                // Handle any enhanced or future types without crashing.
                else -> { /* No-op for unsupported options */
                }
            }
        }
    }

    /**
     * Handles clicks on the Passkey Login button.
     */
    private fun onPasskeyClicked(view: View) {
        trackEvent(SSOEventType.LOGIN_PASSKEY)
        viewModel.loginWithPasskey()
    }

    /**
     * A null image list leaves the pager without an adapter. A single image disables swiping and
     * posts no auto-scroll task. Two or more images start at index 1 and loop.
     */
    private fun setupImageCarousel(binding: SsoLoginBinding) {
        val imagesViewPager = binding.viewPager
        val images = SsoConfig.carouselImages()
        if (images != null) {
            val imagePagerAdapter = ImagePagerAdapter(images)
            imagesViewPager.adapter = imagePagerAdapter

            // Do not proceed if fragment is detached
            if (!isAdded) return

            // If multiple images, enable auto-scroll
            if (images.size > 1) {
                // Set initial position to the first actual item (position 1 in the extended list)
                imagesViewPager.setCurrentItem(1, false) // 'false' for instant jump

                // Enable user input
                imagesViewPager.isUserInputEnabled = true

                // Handle infinite looping by jumping away from the edge pages
                registerPageListener(binding, images.size + 2)

                // Set up auto-scrolling
                handler.postDelayed(
                    AutoScrollTask(imagesViewPager, imagePagerAdapter),
                    readAutoScrollInterval(),
                )
            } else {
                // For a single image, disable user input and auto-scrolling
                imagesViewPager.isUserInputEnabled = false
            }
        }
    }

    private fun setupInputViews(binding: SsoLoginBinding) {
        // Pre-fill field with a saved input if available
        val savedInput = viewModel.getEmailOrMobile()
        if (savedInput.isNotEmpty()) {
            // Prefill is disabled before the text is set, so the saved value is applied only once.
            viewModel.disableEmailPrefill()
            // The prefill happens before the TextWatcher is added, so setting this text does not
            // call onInputChanged.
            binding.emailMobileEt.setText(savedInput)
        }

        // Add input change listener
        binding.emailMobileEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                onInputChanged(binding)
            }
        })

        // Continue button click trigger
        // Click triggered on clicking on the end icon of editText or primary button
        binding.emailMobileLayout.setEndIconSafeOnClickListener {
            continueLogin(binding, it)
        }
        binding.continueButton.setSafeOnClickListener {
            continueLogin(binding, it)
        }

        binding.footerText.text = SsoConfig.footerText()
        binding.footerText.movementMethod = SsoConfig.footerMovementMethod()
    }

    private fun updateInputType(binding: SsoLoginBinding) {
        val inputType = SsoConfig.loginInputType()
        val hint: Int
        val input: Int
        // The when covers every SSOLoginInputType, so hint and input are always assigned before
        // use.
        when (inputType) {
            SSOLoginInputType.EMAIL -> {
                // Email mode
                hint = Strings.email_placeholder
                input = InputType.TYPE_CLASS_TEXT
            }

            SSOLoginInputType.PHONE -> {
                // Phone mode
                hint = Strings.mobile_placeholder
                // Phone mode uses the numeric keyboard. BOTH needs letters for email, so it stays
                // on TYPE_CLASS_TEXT.
                input = InputType.TYPE_CLASS_NUMBER
            }

            SSOLoginInputType.BOTH -> {
                // Email and phone mode
                hint = Strings.email_or_mobile_placeholder
                input = InputType.TYPE_CLASS_TEXT
            }
        }

        binding.emailMobileLayout.placeholderText = getString(hint)
        binding.emailMobileEt.inputType = input
        binding.emailMobileEt.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(binding, v, actionId, event)
        }
    }

    private fun onEditorAction(
        binding: SsoLoginBinding,
        v: TextView,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        // Only IME_ACTION_DONE is consumed. Returning false for other actions leaves them to the
        // default editor handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            continueLogin(binding)
            return true
        }
        return false
    }

    private fun onInputChanged(binding: SsoLoginBinding) {
        val currentText = binding.emailMobileEt.text
        val isValidInput = currentText?.isNotEmpty() ?: false
        // The button shows while there is text. Empty text stops here. Non-empty text is passed
        // to the view model as if focus were lost.
        binding.continueButton.isVisible = isValidInput
        if (!isValidInput) {
            return
        }
        viewModel.onEmailFieldFocusLost(binding.emailMobileEt, currentText.toString())
    }

    private fun continueLogin(binding: SsoLoginBinding, view: View? = null) {
        // The keyboard Done path passes a null view here.
        viewModel.vibrate(view)
        trackEvent(SSOEventType.CONTINUE)
        val text = binding.emailMobileEt.text.toString()
        // Vibration and CONTINUE tracking always fire. Only an enabled button leads to hiding the
        // keyboard and checking the input.
        if (binding.continueButton.isEnabled) {
            SsoInputValidator.Validator.hideKeyboard(binding.emailMobileEt)
            viewModel.checkEmailOrMobile(text)
        }
    }

    /**
     * This is called once per onViewCreated and adds a new callback on each call. listSize must
     * match images.size + 2, as passed from setupImageCarousel.
     */
    private fun registerPageListener(binding: SsoLoginBinding, listSize: Int) {
        val imagesViewPager = binding.viewPager
        val pageChangeCallback = CarouselPageListener(binding, listSize)
        imagesViewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * A Runnable task responsible for automatically scrolling the ViewPager2 to the next item.
     * This task reschedules itself to create a continuous, looping auto-scroll effect.
     *
     * @param pager The ViewPager2 instance to be scrolled.
     * @param adapter The adapter for the ViewPager2, used here to determine the total number of items.
     */
    private inner class AutoScrollTask(
        private val pager: ViewPager2,
        private val adapter: ImagePagerAdapter,
    ) : Runnable {
        /**
         * The page is changed before the isAdded check, so a run that fires after detach still
         * moves the pager once. After that it stops rescheduling itself.
         */
        override fun run() {
            // Get the index of the currently visible page.
            val currentItem = pager.currentItem

            // From the last page jump back to the first without animation,
            // otherwise smoothly scroll to the next page.
            val nextItem: Int
            val smoothScroll: Boolean
            // The last adapter index wraps to 0 without animation. Every other index advances by
            // one with a smooth scroll.
            if (currentItem == adapter.itemCount - 1) {
                nextItem = 0
                smoothScroll = false
            } else {
                nextItem = currentItem + 1
                smoothScroll = true
            }
            pager.setCurrentItem(nextItem, smoothScroll)

            // Check if the fragment is still added to prevent crashes if it's detached.
            if (isAdded) {
                // Re-schedule this task after the configured interval,
                // creating the continuous auto-scroll effect.
                handler.postDelayed(this, readAutoScrollInterval())
            }
        }
    }

    /**
     * A listener that detects when the ViewPager2 has finished scrolling.
     * This is essential for implementing the seamless transition between the last page and the first page.
     *
     * @param binding The binding associated with the ViewPager, used to access it externally.
     * @param listSize The total number of items in the adapter's data set.
     */

    private class CarouselPageListener(
        private val binding: SsoLoginBinding,
        private val listSize: Int,
    ) : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
        }

        /**
         * Jumps happen only once a scroll settles, so a drag or animation is never cut short. This
         * assumes the two edge pages (index 0 and listSize - 1) are copies. With 3 images,
         * listSize is 5, so settling on 4 moves to 1 and settling on 0 moves to 3.
         */
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            // The state listener fires when the scroll action changes (e.g., from dragging to idle).
            // SCROLL_STATE_IDLE means the user has stopped interacting and the animation is complete.
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                // Get the index of the page where the scroll has settled.
                val pageIndex = binding.viewPager.currentItem

                // Check if the user has scrolled to the very last item in the list.
                if (pageIndex == listSize - 1) {
                    // If it's the last item, instantly move the ViewPager to the first item.
                    // The 'false' argument disables the scrolling animation for an instant jump.
                    binding.viewPager.setCurrentItem(1, false)
                }
                // Check if the user has scrolled to the very first item in the list.
                else if (pageIndex == 0) {
                    // If it's the first item, instantly move to the second-to-last item,
                    // creating the illusion of a continuous backward loop.
                    binding.viewPager.setCurrentItem(listSize - 2, false)
                }
            }
        }
    }
}
