/*
 * Drives the cart screen. loadCartPage takes paging numbers from the view and requests one page.
 * loadCartProduct checks a cart entry's product id before asking ProductApi about it, and
 * deleteCartItem removes the entry whose id the view supplies. Each request gets a new callback
 * bound to this presenter, and those callbacks share the view.
 */
package com.elnenia.rigar.flowerdating.presenter;

import android.os.Handler;
import android.os.Looper;

import com.elnenia.rigar.flowerdating.api.CartApi;
import com.elnenia.rigar.flowerdating.api.ProductApi;
import com.elnenia.rigar.flowerdating.util.StringUtils;
import com.elnenia.rigar.flowerdating.entity.Cart;
import com.elnenia.rigar.flowerdating.ui.view.CartView;

import java.util.List;

public class CartPresenter {
    CartView view;
    List<Cart> cartItems;
    /**
     * Bound to the main looper, so messages such as the out-of-range page signal are handled on
     * the UI thread.
     */
    Handler handler = new PagedListHandler(this,Looper.getMainLooper());

    public CartPresenter(CartView cartView) {
        view=cartView;
    }

    public void loadCartPage() {
        int page=view.nextPage();
        int pageSize=view.getPageSize();
        int pageCount=view.getPageCount();

        // showLoading runs before the range check, so it also runs when the page is out of range
        // and the handler gets the message.
        view.showLoading();
        CartCallback callback = new CartCallback(this,page);
        // A page equal to pageCount is still requested. Only a larger value goes to the handler.
        if(page<=pageCount){
            try {
                CartApi.getCartList(page,pageSize,callback);
            }catch (Exception e){
                e.printStackTrace();
            }

        }else{
            // the requested page is past the last one
            handler.sendEmptyMessage(3);
        }

    }

    public void loadCartProduct(Cart item) {
        view.showLoading();
        if(item!=null){
            // +"" turns the id into text. Only ids of 13 or more characters are verified: a
            // 13-digit id goes to ProductApi, while "42" just hides loading.
            String pid=item.getProductId()+"";
            if (pid.length()>=13){
                ProductApi.verifyProductId(pid,new CartProductCallback(this,item));
                return;
            }
        }
        view.hideLoading();


    }

    public void deleteCartItem() {
        //先从view 获得删除的id
        String cartId=view.getCartId();
        // An empty id stops here with a toast, and loading is never shown.
        if(StringUtils.isEmpty(cartId)){
            view.showToast("删除异常");
        }else{
            view.showLoading();
            DeleteCallback callback = new DeleteCallback(this);
            try {
                CartApi.deleteCart(callback,cartId);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
