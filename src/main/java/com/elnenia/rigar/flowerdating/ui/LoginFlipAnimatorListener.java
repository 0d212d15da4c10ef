/*
 * Runs at the end of each fade-out of the login screen's top image. It sets up the next pair of
 * pictures and starts the fade again, so the loop continues until the activity finishes.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.widget.ImageView;

import com.nineoldandroids.animation.Animator;

/**
 * 背景图淡出后换成下一张，下层换成再下一张，然后继续淡出
 */
class LoginFlipAnimatorListener implements Animator.AnimatorListener {
    final LoginActivity activity;
    final ImageView image;

    LoginFlipAnimatorListener(LoginActivity activity, ImageView image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Returning when the activity is finishing ends the loop; otherwise fadeOutImage would
        // start it again.
        if (activity.isFinishing()) {
            return;
        }
        image.setImageResource(activity.loginIcons[activity.iconIndex]);
        image.setAlpha(1f);
        // The bottom image shows the icon after the top one, wrapping with modulo. With 3 icons
        // and index 2, it shows icon 0.
        activity.bottomImage.setImageResource(activity.loginIcons[(activity.iconIndex + 1) % activity.loginIcons.length]);
        activity.fadeOutImage(image);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
