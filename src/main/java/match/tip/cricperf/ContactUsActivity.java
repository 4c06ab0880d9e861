/*
 * Reuses the single-text screen of AboutUsFragment and changes only which string resource it
 * shows.
 */
package match.tip.cricperf;

import match.tip.cricperf.fragment.AboutUsFragment;

/**
 * Shown as the About screen is, with the contact text.
 */
public class ContactUsActivity extends AboutUsFragment {

    @Override
    protected int text() { return R.string.contact_us; }
}
