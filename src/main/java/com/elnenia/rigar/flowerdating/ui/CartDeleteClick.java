/*
 * Confirms deleting a collection entry. It stores the cart's id on CollectionActivity, closes the
 * dialog, then asks the presenter to delete.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.view.View;

import com.elnenia.rigar.flowerdating.entity.Cart;
import com.elnenia.rigar.flowerdating.ui.widget.DialogBuilder;

/**
 * 删除收藏对话框的确定：把这条收藏的编号交给 getCartId 后删除
 */
class CartDeleteClick implements View.OnClickListener {
    final CollectionActivity activity;
    final Cart cart;
    final DialogBuilder dialog;

    CartDeleteClick(CollectionActivity activity, Cart cart, DialogBuilder dialog) {
        this.activity = activity;
        this.cart = cart;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // deleteCartItem takes no argument, so the id must be on the activity before the call.
        // Concatenating with "" turns the numeric id into text.
        activity.cartId = "" + cart.getId();
        dialog.dismiss();
        activity.presenter.deleteCartItem();
    }
}
