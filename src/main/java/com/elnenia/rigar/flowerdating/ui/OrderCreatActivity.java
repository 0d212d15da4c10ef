/*
 * Drives the screen where a user orders one product, choosing a delivery address, date, time slot,
 * specification options and quantity. onCreate reads the product id, an optional address id and a
 * start code from the intent, builds the views, and asks the presenter to load the product, time
 * arrangement, saved addresses and areas. The OrderCreateView methods let the presenter push that
 * data into the widgets and read the filled-in form back out. The buy button validates the form
 * and either saves the address along with the order or only creates the order. A created order
 * opens PayActivity, and its return closes this screen.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elnenia.rigar.flowerdating.AppContext;
import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.common.AppConstants;
import com.elnenia.rigar.flowerdating.common.CommonUtils;
import com.elnenia.rigar.flowerdating.util.DateUtils;
import com.elnenia.rigar.flowerdating.util.StringUtils;
import com.elnenia.rigar.flowerdating.util.ToastUtils;
import com.elnenia.rigar.flowerdating.dao.AddressDao;
import com.elnenia.rigar.flowerdating.dao.AreaDao;
import com.elnenia.rigar.flowerdating.entity.Address;
import com.elnenia.rigar.flowerdating.entity.AddressItem;
import com.elnenia.rigar.flowerdating.entity.Area;
import com.elnenia.rigar.flowerdating.entity.Order;
import com.elnenia.rigar.flowerdating.entity.Product;
import com.elnenia.rigar.flowerdating.entity.SelectionItem;
import com.elnenia.rigar.flowerdating.entity.Specification;
import com.elnenia.rigar.flowerdating.entity.TimeArrange;
import com.elnenia.rigar.flowerdating.presenter.ProductOrderPresenter;
import com.elnenia.rigar.flowerdating.ui.base.BaseActivity;
import com.elnenia.rigar.flowerdating.ui.view.OrderCreateView;
import com.elnenia.rigar.flowerdating.ui.widget.CompoundButtonExs;
import com.elnenia.rigar.flowerdating.ui.widget.CompoundButtonExs.Column_type;
import com.elnenia.rigar.flowerdating.ui.widget.LocationSelector;
import com.elnenia.rigar.flowerdating.ui.widget.WidgetNumChoice;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OrderCreatActivity extends BaseActivity implements View.OnClickListener, OrderCreateView {

    ProductOrderPresenter presenter;
    /**
     * Every delivery slot of the day built by showTimeArrange, in order; this is the list the time
     * spinner shows.
     */
    List<SelectionItem> timeSlots;
    /**
     * The slots that start late enough to be booked today; showDatePicker only checks whether this
     * list is empty.
     */
    List<SelectionItem> availableTimeSlots;

    private AppContext appContext;

    // 配送详情页面控件
    private TextView addressText;
    private EditText addressDetailEdit;
    LocationSelector addressPicker;
    private List<Address> addresses;
    private List<Area> areas;
    AddressItem addressItem;
    /**
     * Start code from the intent, defaulting to 1; loadData accepts only 0 or 1 and closes the
     * screen for any other value.
     */
    private int startFrom;
    /**
     * Address id from the intent, possibly null; getAddressId falls back to it while no address is
     * selected.
     */
    private String addressId;

    private View orderItemView;
    private View receiverNameView;
    private View phoneView;
    private View dateView;
    private View timeView;
    private View wishesView;
    private View remarkView;
    Button buyButton;

    private EditText receiverEdit;
    private EditText phoneEdit;
    private EditText timeEdit;
    private EditText wishesEdit;
    private EditText remarkEdit;
    TextView dateText;
    private ImageView dateImage;
    Spinner timeSpinner;
    private LinearLayout labelLayout;
    private ImageView addressIcon;

    // 产品部分控件
    private WidgetNumChoice quantityChoice;
    private TextView productNameText;
    private TextView productPriceText;
    private TextView carriagePriceText;
    private SimpleDraweeView productImage;
    private String imageBaseUrl = AppConstants.imageBaseUrl;
    private ProgressDialog progressDialog;
    Product product;

    // 数据属性
    private String productId;
    /**
     * Set by showAddress or selectAndRememberAddress; validateInput refuses to order while it is
     * null, and onClick compares its fields with the inputs.
     */
    private Address selectedAddress = null;
    /**
     * Starts at 1, matching the initial and minimum value given to the quantity widget; it feeds
     * getQuantity and the total sent to PayActivity.
     */
    int quantity = 1;
    /**
     * Date part of the delivery time, null until a date is picked; validateInput requires it and
     * getDeliveryTime puts it first.
     */
    String date = null;
    /**
     * -1 means no date has been picked yet, so the date dialog opens on today's month and day
     * instead.
     */
    int selectedMonth = -1;
    int selectedDay = -1;
    /**
     * Days ahead the user may book; 0 makes showDatePicker allow 15 days.
     */
    private int advanceDays = 0;

    /**
     * One radio group per product specification, added in the same order as the product's
     * specification list.
     */
    private List<CompoundButtonExs> specViews = new ArrayList<CompoundButtonExs>();

    /**
     * Each input row is a shared layout with an item_name label, so the row's title is set through
     * that child.
     */
    private void setItemName(View itemBase, String name) {
        TextView itemNameText = itemBase.findViewById(R.id.item_name);
        itemNameText.setText(name);
    }

    private void setInputHint(EditText input, String hint) {
        input.setHint(hint);
    }

    /**
     * The input rows reuse one layout, so their inner widgets share ids like item_edittext and
     * must be looked up inside each row view rather than through the activity.
     */
    private void initViews() {
        orderItemView = findViewById(R.id.content_order_creat_order_item);
        receiverNameView = findViewById(R.id.content_order_creat_input_name);
        phoneView = findViewById(R.id.content_order_creat_input_phone);
        dateView = findViewById(R.id.content_order_creat_input_date);
        timeView = findViewById(R.id.content_order_creat_input_time);
        wishesView = findViewById(R.id.content_order_creat_input_wishes);
        remarkView = findViewById(R.id.content_order_creat_input_ps);
        buyButton = findViewById(R.id.content_store_detail_buy_btn);
        receiverEdit = receiverNameView.findViewById(R.id.item_edittext);
        phoneEdit = phoneView.findViewById(R.id.item_edittext);
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        timeEdit = timeView.findViewById(R.id.item_edittext);
        wishesEdit = wishesView.findViewById(R.id.item_edittext);
        remarkEdit = remarkView.findViewById(R.id.item_edittext);
        dateText = dateView.findViewById(R.id.item_textview);
        dateImage = dateView.findViewById(R.id.item_imageview);
        timeSpinner = timeView.findViewById(R.id.item_spinner);
        // 对填写项名称进行赋值
        setItemName(receiverNameView, getResources().getString(R.string.order_create_receiver_name));
        setItemName(phoneView, getResources().getString(R.string.order_create_receiver_telephone));
        setItemName(dateView, getResources().getString(R.string.order_create_receive_date));
        setItemName(timeView, getResources().getString(R.string.order_create_receive_time));
        setItemName(wishesView, getResources().getString(R.string.tip_order_create_wish));
        setItemName(remarkView, getResources().getString(R.string.tip_order_create_remark));
        // 设置输入框提示文字
        setInputHint(receiverEdit, "请输入收货人");
        setInputHint(phoneEdit, "请输入收货人联系电话");
        dateText.setText("请选择送货日期");
        setInputHint(wishesEdit, "请输入祝福");
        setInputHint(remarkEdit, "请输入备注");
        // 加减标签控件
        quantityChoice = findViewById(R.id.item_content_purchase_card_choose);
        productNameText = findViewById(R.id.item_content_purchase_card_item_name);
        productPriceText = findViewById(R.id.item_content_purchase_card_item_price);
        carriagePriceText = findViewById(R.id.item_content_purchase_card_item_carrige_price);
        productImage = findViewById(R.id.item_content_purchase_card_img);
        // Init and minimum value 1 keep the widget in step with the quantity field, so an order
        // can never be for zero items.
        quantityChoice.setInitValue(1);
        quantityChoice.setMinValue(1);
        // The purchase card's delete control has no use on this screen and is hidden.
        findViewById(R.id.item_content_purchase_card_delete).setVisibility(View.GONE);
        // 收货地址
        addressText = findViewById(R.id.content_order_creat_address);
        addressDetailEdit = findViewById(R.id.content_order_creat_address_detail);

        labelLayout = findViewById(R.id.content_order_creat_lable_ll);

        addressIcon = findViewById(R.id.content_order_creat_address_icon);
    }

    /**
     * Runs after bindListeners, so a shown address replaces the locate hint that bindListeners
     * puts in addressText.
     */
    private void loadData() {
        if (startFrom == 1 || startFrom == 0) {
            // 没有地址id时显示本地保存的地址，否则按id加载地址
            if (StringUtils.isEmpty(addressId)) {
                appContext = (AppContext) getApplication();
                // Without an address id the address kept in AppContext is shown; showAddress
                // dereferences it directly. getAddress never returns null: id 0 means none was
                // kept yet, and then the field stays empty so the check asks for an address.
                Address lastAddress = appContext.getAddress();
                if (lastAddress.getId() != 0) {
                    this.showAddress(lastAddress);
                }
            } else {
                presenter.loadAddress();
            }

        } else {
            // Any start code other than 0 or 1 shows an error toast and closes the screen without
            // loading an address.
            ToastUtils.showMessage(this, R.string.app_run_code_error);
            finish();
        }
    }

    /**
     * The date label and the date icon each get their own OrderDateClick, so tapping either one
     * responds the same way.
     */
    private void bindListeners() {
        quantityChoice.setOnTextChangeListener(new OrderQuantityListener(this));

        dateText.setOnClickListener(new OrderDateClick(this));

        dateImage.setOnClickListener(new OrderDateClick(this));

        buyButton.setOnClickListener(this);

        addressIcon.setOnClickListener(this);
        // Placeholder until an address is shown; validateInput shows the same text as the error
        // when no address is selected.
        addressText.setText(R.string.tip_order_create_locate);
        addressText.setOnClickListener(this);
    }

    /**
     * The year always starts at the current year; only month and day reuse an earlier pick.
     */
    final void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dateDialog = new DatePickerDialog(
                OrderCreatActivity.this,
                new OrderDatePickListener(this),
                calendar.get(Calendar.YEAR),
                selectedMonth == -1 ? calendar.get(Calendar.MONTH) : selectedMonth,
                selectedDay == -1 ? calendar.get(Calendar.DAY_OF_MONTH) : selectedDay);

        DatePicker datePicker = dateDialog.getDatePicker();

        //设置日期的显示最小值
        int miniDay = calendar.get(Calendar.DATE);
        // The list is null until showTimeArrange runs and empty when no slot today starts late
        // enough, so in both cases today is blocked and the earliest date is tomorrow.
        if (availableTimeSlots == null || availableTimeSlots.size() == 0) {
            miniDay = miniDay + 1;
        }
        // A day one past the month's end rolls over through the lenient Calendar, for example the
        // 31st plus one becomes the 1st of the next month.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), miniDay, 0, 0, 0);
        datePicker.setMinDate(calendar.getTimeInMillis());
        //设置日期的显示最大值：从今天算起，而不是从上面设的最小日期
        calendar = Calendar.getInstance();
        // For example, with advanceDays 7 on the 10th, the last choosable day is the 17th; with
        // advanceDays 0 it would be the 25th.
        calendar.set(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE) + (advanceDays == 0 ? 15 : advanceDays), 0, 0, 0);
        datePicker.setMaxDate(calendar.getTimeInMillis());
        dateDialog.show();
    }

    /**
     * Saved addresses and areas are read from the local DAOs only when the lists are still empty;
     * a fresh LocationSelector is built on every open.
     */
    private void showAddressPicker() {
        if (addresses == null || addresses.size() == 0) {
            addresses = AddressDao.getInstance().queryForAll();
        }
        if (areas == null || areas.size() == 0) {
            areas = AreaDao.getInstance().queryForAll();
        }

        addressPicker = new LocationSelector(OrderCreatActivity.this);
        addressPicker.init();
        addressPicker.setPositiveButton(getResources().getString(
                R.string.str_certain), new AddressPickClick(this));
        addressPicker.setNegativeButton(getResources().getString(
                R.string.str_cancel), new AddressCloseClick(this));
        addressPicker.setHistory(addresses);
        // Shown before the districts are set: selecting the first district may report at once and
        // hide the positive button, which exists only once the dialog is shown.
        addressPicker.showDialog();
        addressPicker.setSquares(areas);
        addressPicker.hidePositiveButton();
    }

    /**
     * Checks run in a fixed order and stop at the first failure: address, detail, receiver, phone
     * present, phone valid, date. Only that field gets an error and focus. Without a loaded
     * product it returns false silently.
     */
    private boolean validateInput() {
        boolean isValidate = false;
        if (product != null) {
            if (selectedAddress != null) {
                String addressDetail = addressDetailEdit.getText().toString();
                if (!StringUtils.isEmpty(addressDetail)) {
                    String receiverInput = receiverEdit.getText().toString();
                    if (!StringUtils.isEmpty(receiverInput)) {
                        String phoneInput = phoneEdit.getText().toString();
                        if (!StringUtils.isEmpty(phoneInput)) {
                            if (StringUtils.isValidPhone(phoneInput)) {
                                if (!StringUtils.isEmpty(date)) {
                                    isValidate = true;
                                } else {
                                    ToastUtils.showMessage(this,
                                            getResources().getString(R.string.tip_order_create_date_empty));
                                }
                            } else {
                                phoneEdit.setError(getResources().getString(R.string.tip_order_create_telephone_error));
                                phoneEdit.requestFocus();
                            }
                        } else {
                            phoneEdit.setError(getResources().getString(R.string.tip_order_create_telephone_empty));
                            phoneEdit.requestFocus();
                        }
                    } else {
                        receiverEdit.setError(getResources().getString(R.string.tip_order_create_receiver_empty));
                        receiverEdit.requestFocus();
                    }
                } else {
                    addressDetailEdit.setError(getResources()
                            .getString(R.string.tip_order_create_location_detail_empty));
                    addressDetailEdit.requestFocus();
                }
            } else {
                addressText.setError(getResources().getString(R.string.tip_order_create_locate));
                // The placeholder text turns red so the missing address stands out, since a
                // TextView shows its error icon less plainly than an input.
                addressText.setTextColor(getResources().getColor(R.color.red));
                addressText.requestFocus();
            }
        }

        return isValidate;
    }

    @Override
    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.load_ing));
        }
        progressDialog.show();
    }

    @Override
    public void showError(AppException e) {
        e.makeToast(this);
    }

    @Override
    public void selectAndRememberAddress(Address address) {
        ((AppContext) getApplicationContext()).saveAddress(address);

        selectedAddress = address;
    }

    @Override
    public void showOrder(Order order) {
        ToastUtils.showMessage(OrderCreatActivity.this, getString(R.string.order_creat));

        Intent intent = new Intent(OrderCreatActivity.this, PayActivity.class);
        intent.putExtra("orderName", product.getName());
        intent.putExtra("desciption", product.getDescription());
        intent.putExtra("orderPicUrl", product.getPrimaryPic());
        intent.putExtra("orderPrice", new DecimalFormat("######0.00").format(quantity * product.getPrice().doubleValue()
                + product.getCarriagePrice().doubleValue()));
        intent.putExtra("orderNum", quantity);
        intent.putExtra("orderId", "" + order.getId());
        // Request code 1 makes onActivityResult close this screen once payment returns.
        startActivityForResult(intent, 1);
    }

    @Override
    public void showProduct(Product product) {
        this.product = product;
        productNameText.setText(product.getName());
        productPriceText.setText("价格：¥" + product.getPrice());
        carriagePriceText.setText("配送费：¥" + product.getCarriagePrice());
        productImage.setImageURI(Uri.parse(imageBaseUrl + product.getPrimaryPic() + "@!PRODUCT_COMMON_M"));
        String buyText = new DecimalFormat("######0.00").format(this.product.getPrice().doubleValue()
                + this.product.getCarriagePrice().doubleValue());
        buyButton.setText("购买：¥" + buyText);
        if (product.getHasSpecification() == Specification.HAVE_SPECIFICATION
                && product.getSpecificationList() != null && product.getSpecificationList().size() != 0) {
            int size = product.getSpecificationList().size();
            Specification specification;
            CompoundButtonExs spec;
            List<String> dims;
            int dimSize;
            int col = 0;
            LinearLayout.LayoutParams lp;
            LinearLayout specView;
            for (int i = 0; i < size; i++) {
                specView = (LinearLayout) getLayoutInflater()
                        .inflate(R.layout.com_input_radiogroup, null);
                specification = product.getSpecificationList().get(i);
                // 为自定义radiogrup赋值
                ((TextView) specView.findViewById(R.id.item_name)).setText(specification
                        .getSpecification_title());
                dims = specification.getSpecification_content();
                dimSize = dims.size();
                // 确定自定义radiogrup每个项在屏幕上的摆放方式
                col = 0;
                for (int j = 0; j < dimSize; j++) {
                    if (dims.get(j).length() > col) {
                        col = dims.get(j).length();
                    }
                }
                // The longest option length picks the layout value passed to populate: up to 3
                // characters gives 3, 4 gives 2, longer gives 1; options "S", "M", "XL" (longest
                // 2) give 3.
                col = col <= 2 ? 3 : col <= 3 ? 3 : col <= 4 ? 2 : 1;

                spec = specView.findViewById(R.id.item_radiogroup);
                spec.populate(this, Specification.speciToSelection(product
                        .getSpecificationList().get(i)), Column_type.radio,
                        col);
                // specViews keeps the order of the specification list; getSpecification relies on
                // index i matching in both.
                specViews.add(spec);

                // 设置弹出的组件与原先的组件有间隔
                lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // A 1-pixel top margin leaves a thin gap between each group and the row above it.
                lp.setMargins(0, 1, 0, 0);
                specView.setLayoutParams(lp);
                labelLayout.addView(specView);
            }
        }
    }

    @Override
    public void showTimeArrange(TimeArrange timeArrange) {
        timeSlots = new ArrayList<SelectionItem>();
        availableTimeSlots = new ArrayList<SelectionItem>();
        advanceDays = timeArrange.getDays();
        // Both values are parsed before the try, so only a ParseException from the date strings is
        // caught below.
        int step = Integer.parseInt(timeArrange.getLongTime());
        int advanceTimes = Integer.parseInt(timeArrange.getDaylongTime());
        try {
            Date curStart = DateUtils.parse(timeArrange.getStart(), "HH:mm");
            Date end = DateUtils.parse(timeArrange.getEnd(), "HH:mm");
            Date curEnd = DateUtils.addMinutes(curStart, step);
            Date now = DateUtils.parse(timeArrange.getNowTime(), "yyyy-MM-dd HH:mm:ss");
            // The current time is reduced to HH:mm on the same base day as the parsed slot times,
            // so the comparisons use only time of day.
            Date hhmmNow = DateUtils.parse(DateUtils.format(now, "HH:mm"), "HH:mm");
            while (curEnd.getTime() <= end.getTime()) {
                timeSlots.add(new SelectionItem("", DateUtils.format(curStart, "HH:mm") + "-"
                        + DateUtils.format(curEnd, "HH:mm"), ""));
                // For example, now 08:30 with 60 minutes of notice gives 09:30, so a 09:00 slot is
                // not available but a 10:00 slot is; notice that runs past midnight leaves no slot
                // available.
                Date earlist = DateUtils.addMinutes(hhmmNow, advanceTimes);
                if (curStart.getTime() >= earlist.getTime()) {
                    availableTimeSlots.add(new SelectionItem("", DateUtils.format(curStart, "HH:mm") + "-"
                            + DateUtils.format(curEnd, "HH:mm"), ""));
                }
                // Without this stop, the else branch below would set both bounds to end and the
                // loop condition would stay true forever.
                if (curEnd.getTime() == end.getTime()) {
                    break;
                }
                // If a full step would pass end, the last slot is cut short to end; the check
                // above then ends the loop after it is added.
                if (DateUtils.addMinutes(curEnd, step).getTime() <= end.getTime()) {
                    curStart = curEnd;
                    curEnd = DateUtils.addMinutes(curEnd, step);
                } else {
                    curStart = curEnd;
                    curEnd = end;
                }
            }
            // The spinner gets every slot, starting on the first one; on a parse failure the error
            // is only printed and the spinner is not set up.
            CommonUtils.setupSpinner(timeSpinner, timeSlots, OrderCreatActivity.this, 0);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showToast(String toast) {
        ToastUtils.showMessage(this, toast);
    }

    @Override
    public void showAddresses(List<Address> addresses) {
        // Applies only while a picker exists; otherwise showAddressPicker loads the list from the
        // DAO when it opens.
        if (addressPicker != null)
            addressPicker.setHistory(addresses);
    }

    @Override
    public void hideLoading() {
        // Expects showLoading to have run first, since the dialog is only created there.
        progressDialog.dismiss();
    }

    @Override
    public void showAddress(Address address) {
        selectedAddress = address;
        addressText.setText(selectedAddress.getAddress());
        addressDetailEdit.setText(selectedAddress.getDetail());

        receiverEdit.setText(selectedAddress.getContactName());
        phoneEdit.setText(selectedAddress.getContactPhone());
        if (addressPicker != null) {
            addressPicker.addHistory(address);
        }
    }

    @Override
    public void showAreas(List<Area> areas) {
        if (addressPicker != null)
            addressPicker.setSquares(areas);
    }

    @Override
    public String getProductId() {
        return productId;
    }

    @Override
    public void rememberAddress(Address address) {
        ((AppContext) getApplicationContext()).saveAddress(address);
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public String getAddressId() {
        // The selected address's numeric id as text, or the intent's id (possibly null) while none
        // is selected.
        return selectedAddress == null ? addressId : selectedAddress.getId() + "";
    }

    @Override
    public String getDeliveryTime() {
        SelectionItem selectedTime = (SelectionItem) timeSpinner.getSelectedItem();
        // Uses the end of the chosen slot; for date d and slot "09:00-10:00" it returns "d
        // 10:00:00".
        return date + " " + selectedTime.getName().split("-")[1] + ":00";
    }

    @Override
    public String getWishes() {
        return wishesEdit.getText().toString();
    }

    @Override
    public String getQuantity() {
        // The quantity field as text, starting at "1".
        return quantity + "";
    }

    @Override
    public String getRemark() {
        return remarkEdit.getText().toString();
    }

    @Override
    public String getAddressDetail() {
        return addressDetailEdit.getText().toString();
    }

    @Override
    public String getReceiverName() {
        return receiverEdit.getText().toString();
    }

    @Override
    public String getReceiverPhone() {
        return phoneEdit.getText().toString();
    }

    @Override
    public void showOrderFailed() {
        ToastUtils.showMessage(this, getResources().getString(R.string.toast_order_create_order_fail));
    }

    @Override
    public AddressItem getAddressItem() {
        return addressItem;
    }

    @Override
    public void navigateToLogin() {
        ((AppContext) getApplicationContext()).logout();
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the PayActivity request (code 1) is handled, and it closes this screen whatever the
        // result code.
        switch (requestCode) {
            case 1:
                finish();
                break;
            default:

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_order_creat_address:
            case R.id.content_order_creat_address_icon:
                showAddressPicker();
                break;
            case R.id.content_store_detail_buy_btn:
                if (this.validateInput()) {
                    // An abstract-type address is always saved along with the order. Any other
                    // address is saved again only if its detail, receiver or phone differs from
                    // the inputs; for example a changed phone number takes the save path, and no
                    // changes only create the order.
                    if (selectedAddress.getType().intValue() == Address.TYPE_ABSTRACT) {
                        presenter.saveAddressAndOrder();
                    } else {
                        boolean isUpdate = false;
                        if (!selectedAddress.getDetail().equals(getAddressDetail())) {
                            isUpdate = true;
                        }
                        if (!selectedAddress.getContactName().equals(getReceiverName())) {
                            isUpdate = true;
                        }
                        if (!selectedAddress.getContactPhone().equals(getReceiverPhone())) {
                            isUpdate = true;
                        }
                        if (isUpdate) {
                            presenter.saveAddressAndOrder();
                        } else {
                            presenter.createOrder();
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_creat);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The order matters: views must exist before listeners bind to them, and loadData may fill
        // those views right away. The presenter loads only after all three steps.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        productId = getIntent().getStringExtra("product_id");
        addressId = getIntent().getStringExtra("addressId");
        this.startFrom = getIntent().getIntExtra("start_from", 1);

        presenter = new ProductOrderPresenter(this);
        // initialize views
        initViews();
        // set up the listener for buttons
        bindListeners();
        // load the delivery address
        loadData();
        presenter.loadProduct();
        presenter.loadTimeArrange();
        presenter.loadAddresses();
        presenter.loadAreas();
    }

    @Override
    public String getSpecification() {
        if (specViews == null || specViews.size() == 0) {
            return null;
        } else {
            StringBuffer tags = new StringBuffer();
            int size = specViews.size();
            List<Specification> specifications = product.getSpecificationList();
            for (int i=0; i<size; i++) {
                if (i !=0) {
                    tags.append(";");
                }
                tags.append(specifications.get(i).getSpecification_title())
                        .append(":")
                        .append(specViews.get(i).getSelectedItem().getName())
                ;
            }
            return tags.toString();
        }
    }
}
