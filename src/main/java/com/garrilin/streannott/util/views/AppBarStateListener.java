/*
 * Turns a Material app bar's scroll offsets into a state value and calls subclass hooks only when
 * that state changes. The layout reports each offset to onOffsetChanged, which picks COLLAPSED or
 * EXPANDED and passes it to setCurrentStateAndNotify; that method compares it with the remembered
 * state, fires the matching hook and then onStateChanged, and stores the new state.
 */
package com.garrilin.streannott.util.views;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED, COLLAPSED, IDLE
    }

    /**
     * Starts as IDLE, so the first reported offset always differs from it and triggers callbacks.
     */
    private State mCurrentState = State.IDLE;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Collapsed only when scrolled fully away: with a total scroll range of 300, offset -300
        // gives 300 - 300 = 0 and COLLAPSED, while -150 gives EXPANDED, so any partial position
        // counts as expanded.
        if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
            setCurrentStateAndNotify(appBarLayout, State.COLLAPSED);
        } else {
            setCurrentStateAndNotify(appBarLayout, State.EXPANDED);
        }
    }

    private void setCurrentStateAndNotify(AppBarLayout appBarLayout, State p_state) {
        if (mCurrentState != p_state) {
            switch (p_state) {
                case EXPANDED:
                    onExpand();
                    break;
                case COLLAPSED:
                    onCollapse();
                    break;
                case IDLE:
                    onIdle();
                    break;
            }
            onStateChanged(appBarLayout, p_state);
        }
        mCurrentState = p_state;
    }

    protected abstract void onStateChanged(AppBarLayout appBarLayout, State p_state);

    protected abstract void onExpand();

    protected abstract void onCollapse();

    protected abstract void onIdle();
}
