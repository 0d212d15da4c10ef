/*
 * Animator listener for LoginFrag. When the animation starts it hides the progress bar; when it
 * ends it clears requesting and finishes the host activity.
 */
package com.elnenia.rigar.flowerdating.ui.fragment;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class LoginAnimEndListener implements Animator.AnimatorListener {

    final LoginFrag frag;

    LoginAnimEndListener(LoginFrag loginFrag){
        this.frag = loginFrag;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        frag.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Cleared before finishing, so LoginAnimFadeListener no longer shows the progress bar if
        // it ends later.
        frag.requesting = false;
        frag.getActivity().finish();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

}
