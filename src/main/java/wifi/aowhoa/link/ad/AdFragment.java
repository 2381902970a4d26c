/*
 * Subclasses put the action that follows the ad in onAdFinished and call showAd. Here showAd runs
 * onAdFinished right away, inside the same call.
 */
package wifi.aowhoa.link.ad;

import wifi.aowhoa.link.base.BaseFragment;

/**
 * Stand-in for the ad network, which is not rebuilt: showAd() shows no ad and calls onAdFinished()
 * at once, so the action behind the ad goes on.
 */
public abstract class AdFragment extends BaseFragment {

    protected void showAd() {
        onAdFinished();
    }

    /** Called when the ad is over. */
    protected void onAdFinished() {
    }
}
