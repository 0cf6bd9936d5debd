package com.ixvevel.np.shared.ui.activity;

/**
 * Entry point of the deep links that notifications open directly. It resolves and opens the link
 * the same way as DeeplinkTransitionActivity, under its own name so that the push code can tell
 * the two entries apart.
 */
public class DirectDeeplinkActivity extends DeeplinkTransitionActivity {
}
