/*
 * Contract between the order-creation screen and its presenter. Every form value, including
 * quantity, comes back as a String, so parsing and checking are left to the caller; getAddressItem
 * is the only getter that returns an object. The show methods push loaded data back to the screen:
 * areas and addresses to pick from, the time arrangement for delivery, the product being ordered,
 * and finally the created order. showOrderFailed is called when creation fails.
 */
package com.elnenia.rigar.flowerdating.ui.view;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.entity.Address;
import com.elnenia.rigar.flowerdating.entity.AddressItem;
import com.elnenia.rigar.flowerdating.entity.Area;
import com.elnenia.rigar.flowerdating.entity.Order;
import com.elnenia.rigar.flowerdating.entity.Product;
import com.elnenia.rigar.flowerdating.entity.TimeArrange;

import java.util.List;

/**
 * Order creation screen. Besides the form fields, it also shows areas, addresses, time arrangement,
 * order and product.
 */
public interface OrderCreateView {
    void showToast(String msg);

    void showLoading();

    void hideLoading();

    void showTimeArrange(TimeArrange timeArrange);

    void showError(AppException error);

    void showAreas(List<Area> areas);

    String getProductId();

    String getAddressId();

    String getDeliveryTime();

    String getWishes();

    String getQuantity();

    String getSpecification();

    void showAddress(Address address);

    String getAddressDetail();

    String getRemark();

    String getReceiverName();

    String getReceiverPhone();

    void navigateToLogin();

    /**
     * Unlike rememberAddress, this also makes the address the current selection.
     */
    void selectAndRememberAddress(Address address);

    void rememberAddress(Address address);

    AddressItem getAddressItem();

    void finishPage();

    void showOrderFailed();

    void showOrder(Order order);

    void showProduct(Product product);

    void showAddresses(List<Address> addresses);
}
