package com.elnenia.rigar.flowerdating.ui.view;

import com.elnenia.rigar.flowerdating.entity.Cart;

import java.util.List;

/**
 * Cart (collection) screen: gives the presenter paging state and the cart id to delete, and receives
 * carts and their total count.
 */
public interface CartView extends BaseView {
    void stopRefreshing();

    String getCartId();

    void refreshCart();

    void navigateToLogin();

    void showLoadComplete(boolean complete);

    void showCarts(List<Cart> carts);

    int nextPage();

    void finishPage();

    void appendCartItems(List<Cart> carts);

    int getPageSize();

    void showCartItem(Cart cart);

    void setTotalCount(int totalCount);

    int getPageCount();
}
