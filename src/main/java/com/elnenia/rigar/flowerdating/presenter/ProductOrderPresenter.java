/*
 * Runs the order-creation screen: it loads the product, delivery time slots, the chosen address,
 * the area list and the saved addresses, saves a new location, and submits the order. Methods read
 * their input from the view, check required fields where needed, and give each API call a new
 * callback holding this presenter. Those callbacks reach the screen through the view field. One
 * path depends on order: saveAddressAndOrder saves the address first, and its callback then calls
 * createOrder.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.api.AddressApi;
import com.elnenia.rigar.flowerdating.api.OrderApi;
import com.elnenia.rigar.flowerdating.api.ProductApi;
import com.elnenia.rigar.flowerdating.util.StringUtils;
import com.elnenia.rigar.flowerdating.entity.AddressItem;
import com.elnenia.rigar.flowerdating.ui.view.OrderCreateView;

public class ProductOrderPresenter {
    /**
     * Read directly by the callbacks in this package as presenter.view.
     */
    OrderCreateView view;

    public ProductOrderPresenter(OrderCreateView view) {
        this.view = view;
    }

    public void loadProduct() {
        String productId = view.getProductId();
        String addressId = view.getAddressId();
        // An empty product id closes the page without a request; addressId is sent even when it is
        // empty.
        if(StringUtils.isEmpty(productId)){
            view.showToast("产品异常");
            view.finishPage();
            return;
        }
        ProductApi.getProduct(productId,addressId,new ProductDetailCallback(this));

    }

    public void loadTimeArrange(){
        // Loading is shown here, and TimeArrangeCallback hides it on both success and error.
        view.showLoading();
        OrderApi.getTimeArrange(new TimeArrangeCallback(this));
    }

    public void saveAddressAndOrder() {
        String addressId=view.getAddressId();
        String detail=view.getAddressDetail();
        String receiverName=view.getReceiverName();
        String phone =view.getReceiverPhone();
        // Only addressId is required; detail, name and phone are sent unchecked.
        if(StringUtils.isEmpty(addressId)){
            view.showToast("地址异常");
            return;
        }
        view.showLoading();
        AddressSaveCallback callback = new AddressSaveCallback(this);
        try {
            AddressApi.updateAddress(callback,addressId,detail,phone,receiverName);
        }catch (Exception e){
            // A throw while sending hides loading and reports a runtime AppException.
            e.printStackTrace();
            view.hideLoading();
            view.showError(AppException.run(e));
        }

    }

    public void createOrder() {
        String addressId=view.getAddressId();
        String orderTime=view.getDeliveryTime();
        String wishes=view.getWishes();
        String productId = view.getProductId();
        String count  = view.getQuantity();
        String remark  = view.getRemark();
        String specification=view.getSpecification();

        // Checks stop at the first empty field, so only one toast is shown. wishes, remark and
        // specification are sent even when empty.
        if(StringUtils.isEmpty(addressId)){
            view.showToast("地址异常");
        }else if(StringUtils.isEmpty(orderTime)){
            view.showToast("时间异常");
        }else if(StringUtils.isEmpty(productId)){
            view.showToast("产品异常");
        }else if(StringUtils.isEmpty(count)){
            view.showToast("数量异常");
        }else{
            view.showLoading();
            OrderCallback callback = new OrderCallback(this);
            try {

                // Loading stays up until OrderCallback hides it in handleOrder or onError.
                OrderApi.createOrder(callback,addressId,orderTime,wishes,productId,count,remark,specification);
            }catch (Exception e){
                // Any exception while sending is answered with a toast asking the user to log in
                // again, whatever its cause.
                e.printStackTrace();
                view.hideLoading();
                view.showToast("请重新登录");
            }

        }
    }

    public void loadAddress() {
        String addressId=view.getAddressId();
        // No loading view is shown here, though AddressFetchCallback hides one when the reply
        // arrives.
        AddressFetchCallback callback = new AddressFetchCallback(this);
        try {
            AddressApi.getAddress(callback,addressId);
        }catch (Exception e){
            e.printStackTrace();
            view.showError(AppException.run(e));
        }
    }

    public void saveAddressLocation() {
        AddressItem item = view.getAddressItem();
        AddressAddCallback callback = new AddressAddCallback(this);
        try {
            // Coordinates go out as text, e.g. latitude 31.2 becomes "31.2". A null item or
            // location throws a NullPointerException inside the try, which is reported through
            // showError.
            AddressApi.addAddress(callback,item.getLocation().latitude+"",
                                        item.getLocation().longitude+"",
                                        item.getDistrict(),
                                        item.getAddress());
        }catch (Exception e){
            e.printStackTrace();
            view.showError(AppException.run(e));
        }

    }

    public void loadAreas() {
        // There is no try block here, unlike the address calls, so an exception from getDistricts
        // reaches the caller.
        AddressApi.getDistricts(new AreaListCallback(this));
    }

    public void loadAddresses() {
        AddressListCallback callback = new AddressListCallback(this);
        // Failures are shown through showError, as in loadAddress.
        try {
            AddressApi.getAddresses(callback);
        }catch (Exception e){
            e.printStackTrace();
            view.showError(AppException.run(e));
        }
    }
}
