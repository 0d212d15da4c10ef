package com.elnenia.rigar.flowerdating.ui.view;

import com.elnenia.rigar.flowerdating.entity.Cart;

import java.util.List;

/**
 * Cart screen: gives the presenter selection state and ids, and receives carts, totals and counts.
 */
public interface CartView extends BaseView {
    void checkAll();

    String getCartIds();

    void refreshCart();

    void refreshPrice();

    void setAllChecked(boolean checked);

    void showCarts(List<Cart> carts);

    int getSelectedCount();

    void submitOrder();

    void showEmpty(List<Cart> carts);

    int getTotalCount();

    void removeCart(Cart cart);

    void setCount(int totalCount);

    int getCheckedCount();
}
