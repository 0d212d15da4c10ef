/*
 * Animator listener for LoginFrag that acts only when an animation ends, showing the progress bar
 * while a request is still marked as running.
 */
package com.elnenia.rigar.flowerdating.ui.fragment;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class LoginAnimFadeListener implements Animator.AnimatorListener {

    final LoginFrag frag;

    LoginAnimFadeListener(LoginFrag loginFrag){
        this.frag = loginFrag;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // LoginAnimEndListener shares this flag and clears it.
        if(frag.requesting){
            frag.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

}
