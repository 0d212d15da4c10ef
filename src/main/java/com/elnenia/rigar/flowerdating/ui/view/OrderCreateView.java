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

    void onSave();

    void onSelectArea();

    void showTimeArrange(TimeArrange timeArrange);

    void showError(AppException error);

    void showAreas(List<Area> areas);

    String getName2();

    String getPhone();

    String getDetail();

    String getArea();

    String getZipCode();

    String getTag();

    void showDefault(Address address);

    String getProvince();

    String getCity();

    String getStreet();

    String getTown();

    void onConfirm();

    void showAddress(Address address);

    void selectAddress(Address address);

    AddressItem getItem();

    void onDelete();

    void onClear();

    void showOrder(Order order);

    void showProduct(Product product);

    void showAddresses(List<Address> addresses);
}
