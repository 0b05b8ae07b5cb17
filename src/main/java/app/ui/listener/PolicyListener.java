package app.ui.listener;

import black.orange.background.changer.corner.ui.activity.Activity_Policy;

import e.h.b.a.a.b_2;

public class PolicyListener extends b_2 {
    public final Activity_Policy activity;

    public PolicyListener(Activity_Policy policy) {
        this.activity = policy;
    }

    @Override
    public void a(int progress) {

    }

    /**
     * Closes the policy screen on the no-argument callback; progress callbacks do nothing.
     */
    @Override
    public void a() {
        activity.finish();
    }
}
